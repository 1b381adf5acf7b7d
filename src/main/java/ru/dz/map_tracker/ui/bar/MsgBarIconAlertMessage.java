package ru.dz.map_tracker.ui.bar;

import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.util.alert.AbstractAlertTrigger;

/**
 * Status bar icon of an alert trigger, shown while the alert is active; a click opens the
 * trigger's action window.
 */
public class MsgBarIconAlertMessage extends MsgBarIcon {
	private static final long serialVersionUID = 1L;

	private final AbstractAlertTrigger trigger;

	public MsgBarIconAlertMessage(AbstractAlertTrigger trigger) {
		super(null, trigger.getDescription(), UiHelpers.getIcon("Тревога", 16));
		this.trigger = trigger;
	}

	@Override
	protected void onClick() {
		trigger.openActionWindow();
	}

	/**
	 * The trigger is closed: the icon goes away.
	 */
	public void close() {
		setActive(false);
	}
}
