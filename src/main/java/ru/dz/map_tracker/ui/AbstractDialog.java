/*
 * Base for the application's dialogs. The constructor sets the app icons and the content border,
 * binds Escape to onEscapeKey, installs the F1 and other function-key hooks, and adds the tip of
 * the day. addDoCancelButtons builds the bottom button row, which calls the abstract doOperation
 * or doCancel. By default, Cancel and Escape both just hide the dialog.
 */
package ru.dz.map_tracker.ui;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import ru.dz.map_tracker.ui.help.WindowWithHelp;

public abstract class AbstractDialog extends JDialog implements WindowWithHelp, UiDefaults
{
	public AbstractDialog(Window mf, String name )
	{
		super(mf, name);
		setIconImages(UiHelpers.getMainAppIcon() );

		JPanel cp = (JPanel) getContentPane();
		cp.setBorder(defaultBorder(getBackground()));
		// Escape fires while any component in this dialog has focus, and by default reaches
		// doCancel.
		getRootPane().registerKeyboardAction(e -> onEscapeKey(),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		setF1Hook();
		setFHooks();

		addTipOfTheDay();
	}

	/**
	 * With opName null, only Cancel is added and Enter triggers it; otherwise Enter triggers the
	 * operation button.
	 */
	protected void addDoCancelButtons(final String opName) {
		final float alignmentx = getAlignDialogButtons();

		JPanel buttonsPanel = new JPanel();
		buttonsPanel.setName("ButtonPanel");
		buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.X_AXIS));

		JButton cancel = new JButton("Отмена");
		cancel.addActionListener(a -> doCancel());

		cancel.setAlignmentX(alignmentx);

		if( opName != null) {
			JButton enter = new JButton(opName);
			enter.addActionListener(a -> doOperation());
			enter.setAlignmentX(alignmentx);

			getRootPane().setDefaultButton(enter);
			// Glue before the buttons pushes them right or toward center; with alignment 0.5 the
			// row is glue, operation, spacer, Cancel, glue, which centers the pair.
			if( alignmentx != 0 )
				buttonsPanel.add(Box.createHorizontalGlue());

			buttonsPanel.add(enter);
			buttonsPanel.add(defaultInterButtonSpacer());
		} else
			getRootPane().setDefaultButton(cancel);

		buttonsPanel.add(cancel);
		if( alignmentx == 0.5f )
			buttonsPanel.add(Box.createHorizontalGlue());

		// Placed at the south edge, which assumes the content pane uses BorderLayout.
		add(buttonsPanel, BorderLayout.SOUTH);
	}

	protected void addVerticalSpacer() {
		add( defaultVerticalStrut());
	}

	protected void addVerticalSpacer(JPanel ctl) {
		ctl.add( defaultVerticalStrut());
	}

	protected abstract void doOperation();

	protected void doCancel(){
		// Hides the dialog without disposing it.
		setVisible(false);
	}

	protected void onEscapeKey() { doCancel(); }
}
