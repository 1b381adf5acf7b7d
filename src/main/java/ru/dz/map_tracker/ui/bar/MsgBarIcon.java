package ru.dz.map_tracker.ui.bar;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * An icon with a short text in the status bar informer, shown while active. Built without a
 * container, it uses the main frame's informer at the time it is shown (none before a frame
 * exists and in headless mode: then it is only remembered as active).
 */
public abstract class MsgBarIcon extends JLabel {
	private static final long serialVersionUID = 1L;

	private final MsgBarIconContainer container;
	private MsgBarIconContainer shownIn = null;
	private volatile boolean active = false;

	protected MsgBarIcon(MsgBarIconContainer container, String message, Icon icon) {
		super(message, icon, LEADING);
		this.container = container;
		setName("MessageBarLabel");
		setToolTipText(message);
		setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				onClick();
			}
		});
	}

	/** Called on a mouse click. */
	protected void onClick() {}

	public boolean isActive() {
		return active;
	}

	/**
	 * Shows (true) or hides the icon in its container; may be called from any thread.
	 */
	public MsgBarIcon setActive(boolean active) {
		this.active = active;
		UiHelpers.runOnUiThreadAsync(this::update);
		return this;
	}

	public void setMessage(String message) {
		UiHelpers.runOnUiThreadAsync(() -> {
			setText(message);
			setToolTipText(message);
		});
	}

	private void update() {
		MsgBarIconContainer c = container != null ? container : GlobalState.getInformer();
		if( shownIn != null && shownIn != c )
			shownIn.showIcon(this, false);
		shownIn = c;
		if( c != null )
			c.showIcon(this, active);
	}
}
