package ru.dz.map_tracker.ui.bar;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The informer part of the status bar: a row of message icons.
 */
public class MsgBarIconContainer extends JPanel {
	private static final long serialVersionUID = 1L;

	public MsgBarIconContainer() {
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setOpaque(false);
	}

	/**
	 * Adds or removes the icon; called on the UI thread.
	 */
	void showIcon(MsgBarIcon icon, boolean visible) {
		boolean present = icon.getParent() == this;
		if( visible && !present )
			add(icon);
		else if( !visible && present )
			remove(icon);
		else
			return;
		revalidate();
		repaint();
	}
}
