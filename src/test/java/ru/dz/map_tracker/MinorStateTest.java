/*
 * Checks that a MinorState survives a serialization round trip through
 * AbstractSavedState.getSerializeState. Fields are filled with values unlike their defaults, so a
 * copy that came back with a field at its default would fail. The copy is then compared to the
 * original field by field.
 */
package ru.dz.map_tracker;

import java.net.InetAddress;
import java.net.NetworkInterface;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.licenser.server.pojo.LicenseRecord;

class MinorStateTest
{

  @Test
  void readWrite() throws Exception
  {
     MinorState actual = new MinorState();
     
     // Set strange values not matching usual defaults
     
     actual.autoSaveSetup = false;
     actual.lastLogin = "123";
     
     actual.showTipOfDay = false;
     actual.userDisabledTips.add("Test1");
     actual.userDisabledTips.add("Test2");
     
     actual.lastBuild = 896;
     
     // Differs slightly from the class default position, so a copy left at the default would not
     // be equal to it.
     actual.startPosition = new GeoPosition(55.7523, 37.6157);
     
     actual.bookmarks.put("Test1", new GeoPosition(55.77, 37.85));
     actual.bookmarks.put("Test2", new GeoPosition(55.78, 37.84));

     actual.displayMapTargetIcons = false;
     actual.displayTraceOpacity = false;
     actual.displayTargetHeightDiagram = false; // default
     actual.animateRadarScanSector = false;
     
     actual.relevanceMinSpeed = 30;
     actual.relevanceMaxSpeed = 100;
     actual.relevanceMinNPoint = 30;
     actual.relevanceMaxNPoint = 80;
     actual.relevanceMinSize = 40000;
     actual.relevanceMaxSize = 200000;
     actual.relevanceYoungTime = 50;

     actual.suppressMinSize = 96;
     actual.suppressShortTargets = true;
     
     actual.traceThickness = 5;

     // Compared with equals further down, so this check relies on LicenseRecord equality still
     // holding after the round trip.
     actual.licenseInfo = LicenseRecord.getEmpty();
     
     // Reads the hardware address of the interface that carries the local host address, so the
     // bytes depend on the machine. When getHardwareAddress returns null, the field round-trips as
     // null and assertArrayEquals still passes.
     actual.lastMacAddress = NetworkInterface.getByInetAddress(InetAddress.getLocalHost()).getHardwareAddress();
     
     // Here "expected" is the deserialized copy and "actual" the original, the reverse of the
     // usual naming; this only swaps the two values in failure messages.
     MinorState expected = (MinorState) AbstractSavedState.getSerializeState(actual);

     Assertions.assertEquals(expected.autoSaveSetup, actual.autoSaveSetup);
     Assertions.assertEquals(expected.lastLogin, actual.lastLogin);
     
     Assertions.assertEquals(expected.showTipOfDay, actual.showTipOfDay);
     // Set and map equality ignore order, so the two tips and the two bookmarks match whatever
     // their iteration order is after deserialization.
     Assertions.assertEquals(expected.userDisabledTips, actual.userDisabledTips);
     
     Assertions.assertEquals(expected.lastBuild, actual.lastBuild);
     
     Assertions.assertEquals(expected.startPosition, actual.startPosition);
     
     Assertions.assertEquals(expected.bookmarks, actual.bookmarks);

     Assertions.assertEquals(expected.displayMapTargetIcons, actual.displayMapTargetIcons);
     Assertions.assertEquals(expected.displayTraceOpacity, actual.displayTraceOpacity);
     Assertions.assertEquals(expected.displayTargetHeightDiagram, actual.displayTargetHeightDiagram);
     Assertions.assertEquals(expected.animateRadarScanSector, actual.animateRadarScanSector);
     
     Assertions.assertEquals(expected.relevanceMinSpeed, actual.relevanceMinSpeed);
     Assertions.assertEquals(expected.relevanceMaxSpeed, actual.relevanceMaxSpeed);
     Assertions.assertEquals(expected.relevanceMinNPoint, actual.relevanceMinNPoint);
     Assertions.assertEquals(expected.relevanceMaxNPoint, actual.relevanceMaxNPoint);
     Assertions.assertEquals(expected.relevanceMinSize, actual.relevanceMinSize);
     Assertions.assertEquals(expected.relevanceMaxSize, actual.relevanceMaxSize);
     Assertions.assertEquals(expected.relevanceYoungTime, actual.relevanceYoungTime);
     
     Assertions.assertEquals(expected.suppressMinSize, actual.suppressMinSize);
     Assertions.assertEquals(expected.suppressShortTargets, actual.suppressShortTargets);
     
     Assertions.assertEquals(expected.traceThickness, actual.traceThickness);
     Assertions.assertEquals(expected.licenseInfo, actual.licenseInfo);
     
     Assertions.assertArrayEquals(expected.lastMacAddress, actual.lastMacAddress);
  }
  
}
