package ru.dz.map_tracker.ui.bar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * A status bar message is in its informer while active and leaves it when reset.
 */
class MsgBarIconTest {

	@Test
	void activeIconIsShownUntilReset() throws Exception {
		MsgBarIconContainer informer = new MsgBarIconContainer();
		MsgBarIconMessage m = new MsgBarIconMessage(informer, "Обнаружение приостановлено");
		m.onReset(() -> m.setActive(false));

		m.setActive(true);
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(1, informer.getComponentCount());

		m.onClick();
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(0, informer.getComponentCount());
	}
}
