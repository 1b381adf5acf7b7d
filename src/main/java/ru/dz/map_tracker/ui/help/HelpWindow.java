package ru.dz.map_tracker.ui.help;

import java.awt.Dialog.ModalExclusionType;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import ru.dz.map_tracker.ui.AbstractFrame;
import ru.dz.map_tracker.ui.AbstractHtmlView;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.util.Version;

/**
 * The help viewer: one window showing the pages under help/ in the classpath; links to other
 * pages open in it, http:// links in the browser.
 */
public class HelpWindow extends AbstractFrame {
	private static final Logger log = Logger.getLogger(HelpWindow.class.getName());

	private static HelpWindow hw;

	private final AbstractHtmlView view = new AbstractHtmlView("help/header.html", "help/footer.html", "index.html") {
		@Override
		protected void onHyperLink(String url) {
			display(url);
		}
	};

	private HelpWindow() {
		super(Version.getProgramName() + " - справка");
		// F1 in a modal dialog opens help that must not be blocked by that dialog.
		setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
		add(new JScrollPane(view.getPane()));
		setSize(900, 700);
	}

	/**
	 * Opens the viewer on the page (null: index).
	 */
	public static void showPage(String page) {
		UiHelpers.runOnUiThreadNowOrAsync(() -> {
			if( hw == null )
				hw = new HelpWindow();
			hw.display(page);
			hw.setVisible(true);
			hw.toFront();
		});
	}

	private void display(String page) {
		try {
			view.loadPage(page);
		} catch (RuntimeException e) {
			// A page missing from the resources: show the index instead.
			log.log(Level.SEVERE, "Help page " + page, e);
			view.loadIndexPage();
		}
	}

	/** The page pane of the open viewer, null before the first showPage. */
	static JEditorPane getShownPane() {
		return hw == null ? null : hw.view.getPane();
	}
}
