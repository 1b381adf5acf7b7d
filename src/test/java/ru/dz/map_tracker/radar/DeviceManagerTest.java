package ru.dz.map_tracker.radar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.radar.strizh.Strizh;

class DeviceManagerTest
{
	/** Strizh is a jammer through AbstractJammer, so "all jammers on/off" and alert resets reach it. */
	@Test
	void jammerThroughSuperclassMatches()
	{
		Strizh strizh = new Strizh();
		DeviceManager devices = new DeviceManager();
		devices.addOwn( List.of( strizh ) );
		assertEquals( List.of( strizh ), devices.getListForInterface( IJammerDevice.class ) );
	}
}
