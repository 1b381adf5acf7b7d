package ru.dz.map_tracker.ui.help;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * A window with a help page (F1), the function-key hooks and a tip of the day. Implemented by
 * AbstractFrame, AbstractDialog and AbstractMsgDialog, which supply getRootPane() and
 * addWindowListener().
 */
public interface WindowWithHelp {

	JRootPane getRootPane();

	void addWindowListener(WindowListener l);

	/**
	 * Page under help/ for this window; null shows the index page.
	 */
	default String getHelpFileName() {
		return null;
	}

	/**
	 * F1 on frame f opens its help page.
	 */
	default void setF1Hook(JFrame f) {
		bindKey(f.getRootPane(), KeyEvent.VK_F1, () -> UiHelpers.showHelp(f));
	}

	/**
	 * F1 on this window opens its help page.
	 */
	default void setF1Hook() {
		bindKey(getRootPane(), KeyEvent.VK_F1, () -> UiHelpers.showHelp((Window) this));
	}

	/**
	 * F3-F9, F12 and Backspace open the windows and tools of GlobalState's key handlers from any
	 * window.
	 */
	default void setFHooks() {
		JRootPane rp = getRootPane();
		bindKey(rp, KeyEvent.VK_F3, GlobalState::onF3Key);
		bindKey(rp, KeyEvent.VK_F4, GlobalState::onF4Key);
		bindKey(rp, KeyEvent.VK_F5, GlobalState::onF5Key);
		bindKey(rp, KeyEvent.VK_F6, GlobalState::onF6Key);
		bindKey(rp, KeyEvent.VK_F7, GlobalState::onF7Key);
		bindKey(rp, KeyEvent.VK_F8, GlobalState::onF8Key);
		bindKey(rp, KeyEvent.VK_F9, GlobalState::onF9Key);
		bindKey(rp, KeyEvent.VK_F12, GlobalState::onF12Key);
		bindKey(rp, KeyEvent.VK_BACK_SPACE, GlobalState::onBackspaceKey);
	}

	private static void bindKey(JRootPane rp, int key, Runnable r) {
		rp.registerKeyboardAction(e -> r.run(), KeyStroke.getKeyStroke(key, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	/**
	 * When the window first opens, shows the tips written for it (tip ids starting with the
	 * window's class name), if tips are on and the user has not turned them off for it.
	 */
	default void addTipOfTheDay() {
		final String windowName = getClass().getSimpleName();
		addWindowListener(new WindowAdapter() {
			private boolean shown = false;
			@Override
			public void windowOpened(WindowEvent e) {
				if( shown || !MinorState.get().showTipOfDay )
					return;
				shown = true;
				UiHelpers.runOnUiThreadAsync(() -> TipOfTheDayLoader.showWindowTips(e.getWindow(), windowName));
			}
		});
	}

	/**
	 * Shows all tips (Help menu).
	 */
	default void showTipOfTheDay() {
		TipOfTheDayLoader.showAllTips((Window) this);
	}
}
