/*
 * Builds a `SavedState` filled with many kinds of devices, zones and settings, passes it through
 * `AbstractSavedState.getSerializeState`, and checks that the object handed back matches the
 * original field by field. The private builders at the bottom of the class create each device. The
 * shared setters mirror the device class hierarchy: radar fields first, then map-device position,
 * then the common name, active and stats flags. A second test checks that a track-file simulator
 * keeps its file path across the same save path.
 */
package ru.dz.map_tracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.Instant;
import java.util.HashSet;

import org.junit.jupiter.api.Test;
import org.jxmapviewer.viewer.GeoPosition;
import org.snmp4j.smi.OID;

import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.map.zone.GeoZone;
import ru.dz.map_tracker.map.zone.KmlFileGeoZone;
import ru.dz.map_tracker.pipe.simulator.TrackFileCopterSimulator;
import ru.dz.map_tracker.radar.AbstractDevice;
import ru.dz.map_tracker.radar.AbstractMapDevice;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.ads_b.AdsbReceiver;
import ru.dz.map_tracker.radar.ckb.CkbRadar;
import ru.dz.map_tracker.radar.enot.EnotRadar;
import ru.dz.map_tracker.radar.globus.GlobusRadar;
import ru.dz.map_tracker.radar.kuntcevo.KunRadar;
import ru.dz.map_tracker.radar.radiofit.PiroedJammer;
import ru.dz.map_tracker.radar.serp.SerpBC;
import ru.dz.map_tracker.radar.snmp.SnmpDisplay;
import ru.dz.map_tracker.radar.snmp.SnmpRequestParameters;
import ru.dz.map_tracker.radar.stc.StcRadar;
import ru.dz.map_tracker.radar.strizh.Strizh;
import ru.dz.map_tracker.util.GlobalUtil;

/**
 * Holds no fields, so each test starts from its own new `SavedState` and no state is shared
 * between tests.
 */
class SavedStateTest {
    /**
     * Fills every collection and most scalar settings with distinct values, round-trips the state
     * once, then compares each part, so one failing assertion points to the field that did not
     * survive.
     */
    @Test
    void readWrite() throws Exception {
        // A fresh state, so the lists filled below hold only what this test adds.
        SavedState state = new SavedState();
        // The int angle 5 is passed to `Azimuth.fromRadians` in the helper, so it is read as 5
        // radians, not degrees. The update time comes from `Instant.now()`, so the check depends
        // on the exact instant coming back unchanged.
        state.radars.add(getCkbRadar(
                "Test1",
                new GeoPosition(55.77d, 37.85d),
                5,
                "123",
                "456",
                789,
                5,
                6,
                GeoDistance.fromKilometers(56.25d),
                GeoDistance.fromMeters(85.65f),
                false,
                false,
                false,
                8569,
                Instant.now(),
                true
        ));
        // Same shape as the first CKB radar with every boolean flipped, so both values of master
        // mode, active and keep-stats are carried through the round trip.
        state.radars.add(getCkbRadar(
                "Test2",
                new GeoPosition(55.78d, 37.86d),
                6,
                "124",
                "457",
                780,
                6,
                7,
                GeoDistance.fromKilometers(56.26f),
                GeoDistance.fromMeters(85.66f),
                true,
                true,
                true,
                8560,
                Instant.now(),
                false
        ));

        // Strizh units go into `detectors`, not `radars`. The helper sets the climate address to
        // the local host, so this call needs the local host name to resolve, or it throws
        // `UnknownHostException`.
        state.detectors.add(getStrizh(
                89844,
                Azimuth.SOUTH,
                GeoDistance.fromKilometers(56.3f),
                false,
                true,
                true,
                988,
                88455,
                65.3698d,
                85.36658d,
                "hsgfdh",
                false,
                false
        ));
        state.detectors.add(getStrizh(
                548668,
                Azimuth.EAST,
                GeoDistance.fromKilometers(56.346f),
                true,
                true,
                false,
                945688,
                487512,
                65.369458d,
                85.3665458d,
                "bvcbxcbx",
                true,
                false
        ));
        // Argument order matters here: in the helper `passwd` comes before `login`, and height
        // correction comes before detection radius. So "8569" becomes the password, "546" the
        // login, 89 m the height correction and 9 km the detection radius.
        state.radars.add(getGlobusRadar(
                58,
                "gvjhg",
                false,
                false,
                new GeoPosition(56.965d, 85.36),
                545,
                878965,
                true,
                "8569",
                "546",
                GeoDistance.fromMeters(89d),
                GeoDistance.fromKilometers(9d)
        ));
        // The first Globus radar sends pings and this one does not, so the `sendPing` flag is
        // saved with both values.
        state.radars.add(getGlobusRadar(
                558,
                "gvdfgjhg",
                false,
                false,
                new GeoPosition(56.9685d, 85.396),
                5435,
                8748965,
                false,
                "85699",
                "5426",
                GeoDistance.fromMeters(189d),
                GeoDistance.fromKilometers(19d)
        ));
        state.radars.add(getGlobusRadar(
                59,
                "dgfdf",
                true,
                true,
                new GeoPosition(56.984965d, 85.3986),
                5468,
                5168,
                false,
                "8984",
                "884",
                GeoDistance.fromMeters(859d),
                GeoDistance.fromKilometers(90d)
        ));
        // Latitude and longitude are passed as separate doubles, and the helper combines them into
        // a `GeoPosition` before setting the shared radar fields.
        state.detectors.add(getSerpBC(
                Azimuth.SOUTH,
                false,
                132,
                7987,
                55.366d,
                89.2654d,
                "hgjhf",
                false,
                false
        ));
        state.detectors.add(getSerpBC(
                Azimuth.EAST,
                true,
                1352,
                798457,
                55.3566d,
                89.26554d,
                "hfghdgjhf",
                true,
                true
        ));
        // Uses the same argument values as the call above. Because detectors are later compared as
        // `HashSet`s, the check depends on how `SerpBC` defines equality, not on how many entries
        // the list holds.
        state.detectors.add(getSerpBC(
                Azimuth.EAST,
                true,
                1352,
                798457,
                55.3566d,
                89.26554d,
                "hfghdgjhf",
                true,
                true
        ));
        // The STC angle 45 is passed to `Azimuth.fromDegrees`, unlike the CKB builder, which
        // treats its int angle as radians. The first argument sets the `wsPort`, which is separate
        // from the device port.
        state.radars.add(getStcRadar(
                84684,
                GeoDistance.fromKilometers(45f),
                GeoDistance.fromMeters(85f),
                45,
                565,
                456,
                new GeoPosition(55.36d, 85.36d),
                "gjjhbjh",
                false,
                false
        ));
        // Each STC radar is given a different combination of active and keep-stats, so both flags
        // are checked independently.
        state.radars.add(getStcRadar(
                846584,
                GeoDistance.fromKilometers(455f),
                GeoDistance.fromMeters(895f),
                5,
                5645,
                4546,
                new GeoPosition(55.3456d, 85.3656d),
                "gjj456hbjh",
                true,
                false
        ));
        state.radars.add(getStcRadar(
                84684564,
                GeoDistance.fromKilometers(457f),
                GeoDistance.fromMeters(855f),
                46,
                56455,
                4456,
                new GeoPosition(55.347896d, 85.3645d),
                "gj5645jhbjh",
                false,
                true
        ));
        // ADS-B receivers are kept in their own `adsbList`. Their helper sets only id, port and
        // the map-device fields, skipping the radar-specific setup.
        state.adsbList.add(getAdsbReceiver(
                655,
                56865342,
                new GeoPosition(55.3456d, 98.23456d),
                "hj456fgf",
                false,
                true
        ));
        state.adsbList.add(getAdsbReceiver(
                635,
                56863242,
                new GeoPosition(55.3645d, 98.23136d),
                "hjfg42f",
                true,
                true
        ));
        state.adsbList.add(getAdsbReceiver(
                645,
                56864242,
                new GeoPosition(55.36456d, 98.24636d),
                "hj489fgf",
                false,
                false
        ));

        // Arguments are port, id, name, active, keep-stats, then strings for two request
        // parameters. The second OID string is not used by the helper, while the first is used as
        // the base of both parameter names.
        state.snmpList.add(getSnmpDisplay(
                546654,
                564,
                "fgfghgf",
                false,
                false,
                "jdfgg",
                "1.2.840.113556.1.5.9",
                "1.4.850.113556.1.9.9",
                "2.9.850.113556.1.0.9"
        ));
        // This display reuses id 564 from the previous one, so `snmpList` entries differ only in
        // port, name, flags and parameters.
        state.snmpList.add(getSnmpDisplay(
                5467654,
                564,
                "fgfghfgf",
                true,
                false,
                "jdf56gg",
                "1.9.840.113556.1.5.9",
                "1.4.850.113556.1.5.9",
                "2.9.850.113556.1.5.9"
        ));
        state.snmpList.add(getSnmpDisplay(
                5654,
                564,
                "hfgjhg",
                false,
                true,
                "jd535fgg",
                "1.2.040.116556.1.5.2",
                "1.4.850.113566.1.9.9",
                "2.9.830.113516.1.0.9"
        ));

        // The jammer helper always names the device the same fixed string, so the three jammers
        // differ only in login, password, id, port, position and flags.
        state.detectors.add(getPiroedJammer(
                "dgfdh",
                "dxfgfhf",
                654,
                6546,
                new GeoPosition(45.265d, 85.2658d),
                false,
                true
        ));


        state.detectors.add(getPiroedJammer(
                "dgdhgfdh",
                "dxghfghhfgfhf",
                65454,
                655446,
                new GeoPosition(45.26456465d, 85.26867858d),
                false,
                false
        ));

        state.detectors.add(getPiroedJammer(
                "dgfhghdh",
                "dxfgfszdfsdfhf",
                655214,
                6546454,
                new GeoPosition(45.265566d, 85.264868658d),
                true,
                false
        ));


        // Enot and Kun radars take a plain int angle and two distances: the kilometre value is the
        // detection radius and the metre value is the height correction.
        state.radars.add(getEnotRadar(
                46,
                GeoDistance.fromKilometers(456f),
                GeoDistance.fromMeters(8f),
                5654,
                5455,
                new GeoPosition(56.23699d, 45.268d),
                "jbjbjh",
                false,
                false
        ));

        state.radars.add(getEnotRadar(
                56,
                GeoDistance.fromKilometers(6f),
                GeoDistance.fromMeters(7f),
                564554,
                545655,
                new GeoPosition(56.236553299d, 45.2468268d),
                "jbjb456jh",
                true,
                false
        ));

        state.radars.add(getEnotRadar(
                6,
                GeoDistance.fromKilometers(5f),
                GeoDistance.fromMeters(6f),
                56564,
                545895,
                new GeoPosition(56.235482699d, 45.2685d),
                "jb56445jbjh",
                false,
                true
        ));

        // Built the same way as the Enot radars, so both radar types have their angle, radius and
        // height correction saved and compared alike.
        state.radars.add(getKunRadar(
                85,
                GeoDistance.fromKilometers(9f),
                GeoDistance.fromMeters(2f),
                546,
                8798465,
                new GeoPosition(45.32d, 96.35d),
                "wdtwyt",
                false,
                false
        ));

        state.radars.add(getKunRadar(
                35,
                GeoDistance.fromKilometers(8f),
                GeoDistance.fromMeters(3f),
                5787846,
                87938465,
                new GeoPosition(45.3456452d, 96.39875d),
                "wdt565wyt",
                true,
                false
        ));

        state.radars.add(getKunRadar(
                15,
                GeoDistance.fromKilometers(7f),
                GeoDistance.fromMeters(4f),
                5464566,
                8464555,
                new GeoPosition(45.3456312d, 96.3125d),
                "wdt130wyt",
                false,
                true
        ));

        // Goes through `setAirportZone` rather than `add`, so the airport slot is saved along with
        // the ordinary zones, and all of them are checked together by the single zones equality
        // check.
        state.zones.setAirportZone(getGeoZone(
                "132h",
                Color.RED,
                false,
                new GeoPosition(23.365d, 58.659d),
                0.5d,
                false,
                true,
                0.7d,
                new GeoPosition(45.26d, 96.65d),
                new GeoPosition(45.27d, 96.67d),
                new GeoPosition(45.36d, 96.75d)
        ));

        // Each geometric zone gets three corner points appended in order. Active and alert flags
        // are swapped between consecutive zones so both values of each are saved.
        state.zones.add(getGeoZone(
                "132j",
                Color.GRAY,
                false,
                new GeoPosition(23.366d, 58.669d),
                0.6d,
                true,
                false,
                0.8d,
                new GeoPosition(45.256d, 96.654d),
                new GeoPosition(45.227d, 96.697d),
                new GeoPosition(45.376d, 96.795d)
        ));

        state.zones.add(getGeoZone(
                "132df",
                Color.DARK_GRAY,
                false,
                new GeoPosition(23.386d, 58.679d),
                0.7d,
                false,
                true,
                0.9d,
                new GeoPosition(45.256d, 96.695d),
                new GeoPosition(45.297d, 96.677d),
                new GeoPosition(45.346d, 96.755d)
        ));

        state.zones.add(getGeoZone(
                "132fh",
                Color.WHITE,
                false,
                new GeoPosition(23.396d, 58.699d),
                0.8d,
                true,
                false,
                0.6d,
                new GeoPosition(45.266d, 96.655d),
                new GeoPosition(45.277d, 96.672d),
                new GeoPosition(45.336d, 96.757d)
        ));

        // KML zones store the Windows-style path as a plain string. The position argument is
        // accepted by the helper but not set on the zone, and the int is the zone's relevance.
        state.zones.add(getKmlFileZone(
                "45jh6",
                Color.GRAY,
                new GeoPosition(25.364654d, 56.2369456875d),
                5,
                "c:\\work\\DZ\\config\\info.kml"
        ));
        state.zones.add(getKmlFileZone(
                "45ghj6",
                Color.BLUE,
                new GeoPosition(25.3645654d, 56.236569875d),
                6,
                "c:\\work\\DZ\\config\\info2.kml"
        ));
        state.zones.add(getKmlFileZone(
                "45fghj6",
                Color.BLACK,
                new GeoPosition(25.3645654d, 56.2369456875d),
                7,
                "c:\\work\\DZ\\config\\info3.kml"
        ));



        // A mix of true and false values, so a boolean that loses its value during the round trip
        // shows up as a mismatch in one of the checks below.
        state.showSplashScreen = false;
        state.maximizeOnStart = false;
        state.clockShowMsec = false;
        state.animate = false;
        state.enableSimulator = true;
        state.killDuplicates = false;
        state.zabbixj = false;
        state.showRadarArea = false;
        state.showTargetId = false;
        state.showTargetTail = false;
        state.showZoneLabel = false;
        state.showZoneMark = true;
        state.loadAirports = true;

        // Two separate database credential sets, so a save path that swaps or merges them would
        // fail the checks below.
        state.db1UserName = "user";
        state.db1Password = "1";
        state.db1Connect = "jdbc:postgresql://127.0.0.1:5432/postgress";

        state.db2UserName = "post";
        state.db2Password = "16546";
        state.db2Connect = "jdbc:postgresql://127.0.0.1:5432/arierguard";

        state.dbStore = false;
        state.dbStoreChat = true;

        // Numeric target settings, checked below with `assertEquals` on their boxed values.
        state.targetStateTimeout = 300;
        state.targetStateRelFactor = 100;

        state.enableReplicantServer = false;
        state.enableReplicantClient = true;

        // Both replicant entries use the same local host and differ only by port, so the set
        // comparison below shows that port is kept per entry.
        state.replicantServerPort = 5533;
        state.replicantServerAddresses.add(new IpAddressPort(InetAddress.getLocalHost(), 4569));
        state.replicantServerAddresses.add(new IpAddressPort(InetAddress.getLocalHost(), 11111));
        state.replicantServerSendTargets = false;

        state.zabbixPort = 10025;
        // Passing a literal IP string to `InetAddress.getByName` parses it without a name lookup,
        // so this line does not need network access.
        state.zabbixHost = InetAddress.getByName("203.0.113.36");

        state.chatPort = 11111;
        state.chatName = "dkmcsl5";


        // `fg` is built from RGB components rather than a named constant, so a colour that is not
        // one of the predefined instances is also round-tripped.
        state.bg = Color.BLACK;
        state.bgSelected = Color.RED;
        state.fg = new Color(5, 5, 6);
        state.fgHighlited = Color.DARK_GRAY;
        state.fgRunning = Color.GRAY;
        state.fgFailed = Color.ORANGE;
        state.fgDim = Color.RED;
        state.bgText = Color.RED;
        state.fgText = Color.WHITE;
        state.fgCaret = Color.BLACK;
        state.fgTextInactive = Color.DARK_GRAY;

        // The returned object is cast back to `SavedState`. Every check below compares this copy
        // with the original `state`.
        SavedState copy = (SavedState) AbstractSavedState.getSerializeState(state);

        // Wrapping both lists in `HashSet`s makes the check ignore order and relies on each device
        // class's `equals` and `hashCode`.
        assertEquals(new HashSet<>(copy.radars), new HashSet<>(state.radars));
        assertEquals(new HashSet<>(copy.detectors), new HashSet<>(state.detectors));
        assertEquals(new HashSet<>(copy.adsbList), new HashSet<>(state.adsbList));
        // SNMP displays are compared with `GlobalUtil.equalsCollections` instead of set equality,
        // so the outcome depends on how that helper compares collections.
        assertTrue(GlobalUtil.equalsCollections(copy.snmpList, state.snmpList));
        // Compares the whole zone container in one call, covering the airport zone, the geometric
        // zones and the KML zones at once.
        assertEquals(state.zones, copy.zones);


        // Scalar settings are compared one by one, so a failure names the single field that
        // changed.
        assertEquals(state.showSplashScreen, copy.showSplashScreen);
        assertEquals(state.maximizeOnStart, copy.maximizeOnStart);
        assertEquals(state.clockShowMsec, copy.clockShowMsec);
        assertEquals(state.animate, copy.animate);
        assertEquals(state.enableSimulator, copy.enableSimulator);
        assertEquals(state.killDuplicates, copy.killDuplicates);
        assertEquals(state.zabbixj, copy.zabbixj);

        assertEquals(state.showRadarArea, copy.showRadarArea);
        assertEquals(state.showTargetId, copy.showTargetId);
        assertEquals(state.showTargetTail, copy.showTargetTail);
        assertEquals(state.showZoneLabel, copy.showZoneLabel);
        assertEquals(state.showZoneMark, copy.showZoneMark);

        assertEquals(state.loadAirports, copy.loadAirports);

        assertEquals(state.db1UserName, copy.db1UserName);
        assertEquals(state.db1Password, copy.db1Password);
        assertEquals(state.db1Connect, copy.db1Connect);

        assertEquals(state.db2UserName, copy.db2UserName);
        assertEquals(state.db2Password, copy.db2Password);
        assertEquals(state.db2Connect, copy.db2Connect);

        assertEquals(state.dbStore, copy.dbStore);
        assertEquals(state.dbStoreChat, copy.dbStoreChat);

        assertEquals(state.targetStateTimeout, copy.targetStateTimeout);
        assertEquals(state.targetStateRelFactor, copy.targetStateRelFactor);

        assertEquals(state.enableReplicantServer, copy.enableReplicantServer);
        assertEquals(state.enableReplicantClient, copy.enableReplicantClient);

        assertEquals(state.replicantServerPort, copy.replicantServerPort);
        // Addresses are compared as sets, so order does not matter, but each host and port pair
        // must come back.
        assertEquals(new HashSet<>(state.replicantServerAddresses), new HashSet<>(copy.replicantServerAddresses));
        assertEquals(state.replicantServerSendTargets, copy.replicantServerSendTargets);

        assertEquals(state.zabbixPort, copy.zabbixPort);
        // `InetAddress` equality compares the raw address bytes, so the copy must hold the same
        // IP, whatever host name it carries.
        assertEquals(state.zabbixHost, copy.zabbixHost);

        assertEquals(state.chatPort, copy.chatPort);
        assertEquals(state.chatName, copy.chatName);

        assertEquals(state.bg, copy.bg);
        assertEquals(state.bgSelected, copy.bgSelected);
        assertEquals(state.fg, copy.fg);
        assertEquals(state.fgHighlited, copy.fgHighlited);
        assertEquals(state.fgRunning, copy.fgRunning);
        assertEquals(state.fgFailed, copy.fgFailed);
        assertEquals(state.fgDim, copy.fgDim);
        assertEquals(state.bgText, copy.bgText);
        assertEquals(state.fgText, copy.fgText);
        assertEquals(state.fgCaret, copy.fgCaret);
        assertEquals(state.fgTextInactive, copy.fgTextInactive);
    }

    /**
     * Checks only the simulator list: a state holding one track-file simulator must keep that
     * simulator's file path after the round trip.
     */
    @Test
    void trackFilePathSurvivesSave() {
        SavedState state = new SavedState();
        TrackFileCopterSimulator sim = new TrackFileCopterSimulator();
        // The path is passed as a `File`, and the assertion below compares it with a new `File`
        // built from the same string, relying on `File` equality of abstract paths.
        sim.setPathFileName(new File("/tmp/track.csv"));
        state.simulatorList.add(sim);
        SavedState copy = (SavedState) AbstractSavedState.getSerializeState(state);
        // Index 0 is used because exactly one simulator was added. The cast assumes the copy keeps
        // the concrete simulator type.
        assertEquals(new File("/tmp/track.csv"), ((TrackFileCopterSimulator) copy.simulatorList.get(0)).getPathFileName());
    }



    /**
     * Sets the Kun-specific angle, radius and height correction first, then hands off to the
     * shared radar setter for id, port, position, name and flags.
     */
    private KunRadar getKunRadar(int angle, GeoDistance targetDetectionRadius, GeoDistance targetHeightAboveSeaCorrection,
                                int id, int port, GeoPosition position, String name, boolean active, boolean keepStats) {
        KunRadar radar = new KunRadar();
        radar.setAngle(angle);
        radar.setTargetDetectionRadius(targetDetectionRadius);
        radar.setTargetHeightCorrection(targetHeightAboveSeaCorrection);
        setAbstractRadarFields(radar, id, port, position, name, active, keepStats);
        return radar;
    }

    /**
     * Same sequence as `getKunRadar`, applied to `EnotRadar`.
     */
    private EnotRadar getEnotRadar(int angle, GeoDistance targetDetectionRadius, GeoDistance targetHeightAboveSeaCorrection,
                                   int id, int port, GeoPosition position, String name, boolean active, boolean keepStats) {
        EnotRadar radar = new EnotRadar();
        radar.setAngle(angle);
        radar.setTargetDetectionRadius(targetDetectionRadius);
        radar.setTargetHeightCorrection(targetHeightAboveSeaCorrection);
        setAbstractRadarFields(radar, id, port, position, name, active, keepStats);
        return radar;
    }

    /**
     * Passing the jammer to `setAbstractRadarFields` requires `PiroedJammer` to be an
     * `AbstractRadar`. The name argument is fixed inside this method.
     */
    private PiroedJammer getPiroedJammer(String login, String password, int id, int port, GeoPosition position, boolean active, boolean keepStats) {
        PiroedJammer jammer = new PiroedJammer();
        jammer.setLogin(login);
        jammer.setPassword(password);
        setAbstractRadarFields(jammer, id, port, position, "gsgfg", active, keepStats);
        return jammer;
    }

    /**
     * `SnmpDisplay` skips the radar and map-device setters and goes straight to
     * `setAbstractDeviceFields`, so it gets no position. Two request parameters are added: the
     * first inactive, the second active.
     */
    private SnmpDisplay getSnmpDisplay(int port, int id, String name, boolean active, boolean keepStats,
                                       String oidName1, String oidName2, String param1, String param2) {
        SnmpDisplay snmpDisplay = new SnmpDisplay();
        snmpDisplay.setPort(port);
        snmpDisplay.setId(id);
        // Parameter names are `oidName1` with two different suffixes, so the two entries have
        // different names even though both come from the same argument.
        snmpDisplay.getParametersList().add(getSnmpRequestParameters(oidName1 + "45", param1, snmpDisplay, false));
        snmpDisplay.getParametersList().add(getSnmpRequestParameters(oidName1 + "ghj5", param2, snmpDisplay, true));
        setAbstractDeviceFields(snmpDisplay, name, active, keepStats);
        return snmpDisplay;
    }

    /**
     * Builds one request parameter tied to the given display, parsing the dotted OID string with
     * SNMP4J's `OID` constructor before setting the active flag.
     */
    private SnmpRequestParameters getSnmpRequestParameters(String name, String param1, SnmpDisplay snmpDisplay, boolean active) {
        SnmpRequestParameters parameters = new SnmpRequestParameters(snmpDisplay, name, new OID(param1));
        parameters.setActive(active);
        return parameters;
    }

    /**
     * Passing the receiver to `setAbstractMapDevice` requires `AdsbReceiver` to be an
     * `AbstractMapDevice`. Id and port are set directly on it.
     */
    private AdsbReceiver getAdsbReceiver(int id, int port, GeoPosition position, String name, boolean active, boolean keepStats) {
        AdsbReceiver receiver = new AdsbReceiver();
        receiver.setId(id);
        receiver.setPort(port);
        setAbstractMapDevice(receiver, position, name, active, keepStats);
        return receiver;
    }

    /**
     * The int angle is converted with `Azimuth.fromDegrees`, so 45 means 45 degrees. The shared
     * radar setter runs last.
     */
    private StcRadar getStcRadar(int wsPort, GeoDistance targetDetectionRadius, GeoDistance targetHeightCorrection,
                                 int angle, int id, int port, GeoPosition position, String name, boolean active, boolean keepStats) {
        StcRadar radar = new StcRadar();
        radar.setWsPort(wsPort);
        radar.setTargetDetectionRadius(targetDetectionRadius);
        radar.setTargetHeightCorrection(targetHeightCorrection);

        radar.setAngle(Azimuth.fromDegrees(angle));
        setAbstractRadarFields(radar, id, port, position, name, active, keepStats);
        return radar;
    }

    /**
     * Declares `UnknownHostException` but does no host lookup itself. It builds the position from
     * the two coordinate doubles.
     */
    private SerpBC getSerpBC(Azimuth angle, boolean alertEnabled, int id, int port, double latitude, double longitude, String name, boolean active, boolean keepStats) throws UnknownHostException {
        SerpBC serpBC = new SerpBC();
        serpBC.setAngle(angle);
        serpBC.setAlertEnabled(alertEnabled);
        setAbstractRadarFields(serpBC, id, port, new GeoPosition(latitude, longitude), name, active, keepStats);
        return serpBC;
    }

    /**
     * Configures the climate unit address and port, alert and auto-start switches and suppression
     * radius, then the shared radar fields.
     */
    private Strizh getStrizh(int climatePort, Azimuth angle, GeoDistance targetSuppressionRadius, boolean alertEnabled,
                             boolean autoStartEnabled, boolean climateUnitEnabled, int id, int port, double latitude, double longitude,
                             String name, boolean active, boolean keepStats) throws UnknownHostException {

        Strizh strizh = new Strizh();
        // `InetAddress.getLocalHost()` is what can throw `UnknownHostException` here, and that
        // exception propagates out through `readWrite`.
        strizh.setClimateAddress(InetAddress.getLocalHost());
        strizh.setClimatePort(climatePort);
        strizh.setAngle(angle);
        strizh.setTargetSuppressionRadius(targetSuppressionRadius);
        strizh.setAlertEnabled(alertEnabled);
        strizh.setAutoStartEnabled(autoStartEnabled);
        strizh.setClimateUnitEnabled(climateUnitEnabled);
        setAbstractRadarFields(strizh, id, port, new GeoPosition(latitude, longitude), name, active, keepStats);
        return strizh;
    }

    /**
     * The parameter order differs from the order of the setter calls. Callers must pass password
     * before login, and height correction before detection radius.
     */
    private GlobusRadar getGlobusRadar(int angle, String name, boolean active, boolean keepStats, GeoPosition position,
                                       int id, int port, boolean sendPing, String passwd, String login,
                                       GeoDistance targetHeightCorrection, GeoDistance targetDetectionRadius) {
        GlobusRadar radar = new GlobusRadar();

        radar.setAngle(angle);
        radar.setTargetDetectionRadius(targetDetectionRadius);
        radar.setTargetHeightCorrection(targetHeightCorrection);
        radar.setLogin(login);
        radar.setPasswd(passwd);
        radar.setSendPing(sendPing);

        setAbstractRadarFields(radar, id, port, position, name, active, keepStats);
        return radar;
    }

    /**
     * First level of the shared setter chain: sets id and port, then passes the same object on as
     * an `AbstractMapDevice`. This compiles only because `AbstractRadar` is a subtype of it.
     */
    private void setAbstractRadarFields(AbstractRadar abstractRadar, int id, int port, GeoPosition position, String name, boolean active, boolean keepStats) {
        abstractRadar.setId(id);
        abstractRadar.setPort(port);
        setAbstractMapDevice(abstractRadar, position, name, active, keepStats);
    }

    /**
     * Second level: sets the map position, then passes the object on for the name and flags common
     * to every `AbstractDevice`.
     */
    private void setAbstractMapDevice(AbstractMapDevice abstractMapDevice, GeoPosition position, String name, boolean active, boolean keepStats) {
        abstractMapDevice.setPosition(position);
        setAbstractDeviceFields(abstractMapDevice, name, active, keepStats);
    }

    /**
     * Last level, shared by every builder that uses the chain: sets name, active and keep-stats.
     */
    private void setAbstractDeviceFields(AbstractDevice device, String name, boolean active, boolean keepStats) {
        device.setName(name);
        device.setActive(active);
        device.setKeepStats(keepStats);
    }

    /**
     * Sets name, colour, integer relevance and path on a new KML zone. The position parameter is
     * not applied to the zone.
     */
    private KmlFileGeoZone getKmlFileZone(String name, Color color, GeoPosition position, int relevance, String filePath) {
        KmlFileGeoZone zone = new KmlFileGeoZone();
        zone.setName(name);
        zone.setColor(color);
        zone.setRelevance(relevance);
        zone.setFilePath(filePath);
        return zone;
    }

    /**
     * Name and relevance go through the constructor, and the other settings through setters.
     * Points are appended to the list returned by `getPoints()`, so they keep the order point1,
     * point2, point3.
     */
    private GeoZone getGeoZone(String name, Color color, boolean isFilledPolygon, GeoPosition position, double relevance,
                               boolean isActive, boolean isAlarm, double alarmRelevance,
                               GeoPosition point1, GeoPosition point2, GeoPosition point3) {
        GeoZone zone = new GeoZone(name, relevance);
        zone.setColor(color);
        zone.setFilledPolygon(isFilledPolygon);
        zone.setActive(isActive);
        zone.setAlert(isAlarm);
        zone.setAlertRelevance(alarmRelevance);
        zone.getPoints().add(point1);
        zone.getPoints().add(point2);
        zone.getPoints().add(point3);
        return zone;
    }

    /**
     * Sets every field directly on the radar instead of using the shared setter chain. Login,
     * password, store interval and height correction are accepted but not applied.
     */
    private CkbRadar getCkbRadar(String name, GeoPosition position, int angle, String login, String password, int storeInterval,
                                 int id, int scanAngle, GeoDistance targetDetectionRadius, GeoDistance targetHeightCorrection, boolean secondLevel,
                                 boolean active, boolean keepStats, int port, Instant updateTime, boolean current) {
        CkbRadar ckbRadar = new CkbRadar();
        ckbRadar.setName(name);
        ckbRadar.setPosition(position);
        // `Azimuth.fromRadians` is used here, so an int such as 5 or 6 is read as radians, unlike
        // the STC builder's degrees.
        ckbRadar.setAngle(Azimuth.fromRadians(angle));
        ckbRadar.setId(id);
        ckbRadar.setScanAngle(scanAngle);
        ckbRadar.setTargetDetectionRadius(targetDetectionRadius);
        // The `secondLevel` argument is what controls the radar's master mode.
        ckbRadar.setMasterMode(secondLevel);
        ckbRadar.setActive(active);
        ckbRadar.setKeepStats(keepStats);
        ckbRadar.setPort(port);
        ckbRadar.setUpdateTime(updateTime);
        ckbRadar.setCurrent(current);
        return ckbRadar;
    }
}
