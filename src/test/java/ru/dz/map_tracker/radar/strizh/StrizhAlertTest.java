package ru.dz.map_tracker.radar.strizh;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.radar.DeviceManager;
import ru.dz.map_tracker.ui.windows.GenericTableWindow;
import ru.dz.map_tracker.ui.windows.SecondScreenWindow;
import ru.dz.map_tracker.util.alert.IAlertTrigger;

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

	/**
	 * The constructor's alarm and each rebuilt one (and the climate unit's failure alarm) are not
	 * all left in the alarm window.
	 */
	@Test
	void recreatedAlertReplacesTheOldOne() throws Exception {
		Strizh strizh = new Strizh();
		strizh.setName("Стриж-8");
		strizh.setMasterMode(true);
		strizh.setClimateUnitEnabled(true);
		for (int i = 0; i < 2; i++) { // once as a detector, once as a jammer, as GlobalState does
			strizh.recreateAlert();
			DeviceManager.listAlert(strizh);
		}
		Field f = SecondScreenWindow.class.getDeclaredField("triggers");
		f.setAccessible(true);
		assertEquals(1, ((List<?>) f.get(null)).stream()
				.filter(t -> ((IAlertTrigger) t).getDescription().equals("Стриж сработывание (Стриж-8)")).count());
		assertEquals(1, ((List<?>) f.get(null)).stream()
				.filter(t -> ((IAlertTrigger) t).getDescription().equals("Стриж отказ (Стриж-8)")).count());
	}
}
