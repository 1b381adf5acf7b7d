package ru.dz.map_tracker.util.alert;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AlertSignallerTest
{
	/** Without a main window (--headless) an alert signals and stops without the window's border. */
	@Test
	void alertWithoutMainWindow()
	{
		AlertTrigger alert = new AlertTrigger( "test", false );
		alert.trigger();
		assertTrue(alert.isActive());
		alert.reset();
		assertFalse(alert.isActive());
	}
}
