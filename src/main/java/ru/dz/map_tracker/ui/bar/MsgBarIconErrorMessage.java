package ru.dz.map_tracker.ui.bar;

import ru.dz.map_tracker.ui.UiHelpers;

/**
 * Error message (e.g. no connection to a device) in the status bar.
 */
public class MsgBarIconErrorMessage extends MsgBarIcon {
	private static final long serialVersionUID = 1L;

	/**
	 * Shown in the main frame's informer, once there is one.
	 */
	public MsgBarIconErrorMessage(String message) {
		this(null, message);
	}

	public MsgBarIconErrorMessage(MsgBarIconContainer container, String message) {
		super(container, message, UiHelpers.getIcon("icons8-high-risk-16.png"));
	}
}
