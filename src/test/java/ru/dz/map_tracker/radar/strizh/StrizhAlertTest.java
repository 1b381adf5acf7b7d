package ru.dz.map_tracker.radar.strizh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.ui.windows.GenericTableWindow;

class StrizhAlertTest {

	/**
	 * The alarm rebuilt by recreateAlert (GlobalState calls it once the main window is built)
	 * names the device, and its details action opens the detection history.
	 */
	@Test
	void recreatedAlertNamesTheDeviceAndOpensHistory() throws Exception {
		Strizh strizh = new Strizh();
		strizh.setName("Стриж-7");
		strizh.recreateAlert();
		assertEquals("Стриж сработывание (Стриж-7)", strizh.getAlertOwner().getDescription());

		Thread t = new Thread(() -> strizh.getAlertOwner().openDetailsWindow());
		t.setDaemon(true);
		t.start();
		long until = System.currentTimeMillis() + 5000;
		while (Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof GenericTableWindow && w.isShowing())
				&& System.currentTimeMillis() < until)
			Thread.sleep(20);
		Window[] windows = Window.getWindows();
		assertTrue(Arrays.stream(windows).anyMatch(w -> w instanceof GenericTableWindow && w.isShowing()));
		Arrays.stream(windows).forEach(Window::dispose);
	}
}
