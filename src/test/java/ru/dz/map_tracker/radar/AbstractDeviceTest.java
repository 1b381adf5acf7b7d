package ru.dz.map_tracker.radar;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.radar.ads_b.AdsbReceiver;
import ru.dz.map_tracker.radar.ckb.CkbRadar;
import ru.dz.map_tracker.radar.finsung.detector.FinsungDetector;
import ru.dz.map_tracker.radar.finsung.jammer.FinsungJammer;
import ru.dz.map_tracker.radar.integrator.IntegratorDevice;
import ru.dz.map_tracker.radar.radiofit.PiroedJammer;
import ru.dz.map_tracker.radar.rubezh.detector.RubezhDetector;
import ru.dz.map_tracker.radar.snmp.SnmpDisplay;
import ru.dz.map_tracker.radar.stc.StcRadar;
import ru.dz.map_tracker.radar.stc.phaeton.StcPhaetonDetector;
import ru.dz.map_tracker.radar.stc.skysensor.StcSkySensor;
import ru.dz.map_tracker.radar.strizh.Strizh;
import ru.dz.map_tracker.radar.vector.radar.VectorRadar;

class AbstractDeviceTest
{
	/**
	 * The settings dialog edits clones and applies them; each copy has its own state and a
	 * controller that drives the copy, so an edited address or port reaches the copy's driver.
	 */
	@Test
	void settingsCopyHasItsOwnControllerAndState() throws Exception
	{
		for( AbstractDevice d : new AbstractDevice[] { new CkbRadar(), new StcRadar(), new VectorRadar(), new Strizh(),
				new PiroedJammer(), new StcPhaetonDetector(), new StcSkySensor(), new FinsungJammer(), new FinsungDetector(),
				new RubezhDetector(), new AdsbReceiver(), new IntegratorDevice(), new SnmpDisplay() } )
		{
			AbstractDevice c = (AbstractDevice) d.clone();
			assertNotSame( d.getState(), c.getState(), d.getClass().getSimpleName() );
			if( d.getController() != null )
				assertSame( c, c.getController().getOwner(), d.getClass().getSimpleName() );
		}
	}
}
