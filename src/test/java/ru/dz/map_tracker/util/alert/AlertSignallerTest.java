package ru.dz.map_tracker.util.alert;

import org.junit.jupiter.api.Test;

class AlertSignallerTest
{
	/** Without a main window (--headless) an alert signals and stops without the window's border. */
	@Test
	void alertWithoutMainWindow()
	{
		AlertTrigger alert = new AlertTrigger( "test", false );
		alert.trigger();
		alert.reset();
	}
}
