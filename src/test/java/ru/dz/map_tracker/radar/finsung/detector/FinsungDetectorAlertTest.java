package ru.dz.map_tracker.radar.finsung.detector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.ui.windows.GenericTableWindow;

class FinsungDetectorAlertTest {

	/**
	 * The alarm rebuilt by recreateAlert (GlobalState calls it once the main window is built)
	 * names the device, and its details action opens the detection history.
	 */
	@Test
	void recreatedAlertNamesTheDeviceAndOpensHistory() throws Exception {
		FinsungDetector d = new FinsungDetector();
		d.setName("РХ-7");
		d.recreateAlert();
		assertEquals("Райт Хантер срабатывание (РХ-7)", d.getAlertOwner().getDescription());

		Thread t = new Thread(() -> d.getAlertOwner().openDetailsWindow());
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
