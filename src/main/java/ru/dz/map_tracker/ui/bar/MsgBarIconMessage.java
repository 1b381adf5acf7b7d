package ru.dz.map_tracker.ui.bar;

import ru.dz.map_tracker.ui.UiHelpers;

/**
 * Informational status bar message; a click runs the reset action given with onReset.
 */
public class MsgBarIconMessage extends MsgBarIcon {
	private static final long serialVersionUID = 1L;

	private Runnable onReset = null;

	public MsgBarIconMessage(MsgBarIconContainer container, String message) {
		super(container, message, UiHelpers.getIcon("icons8-low-risk-16.png"));
	}

	public void onReset(Runnable r) {
		onReset = r;
	}

	@Override
	protected void onClick() {
		if( onReset != null )
			onReset.run();
	}
}
