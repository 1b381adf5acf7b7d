package ru.dz.map_tracker.radar.kuntcevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;

import javax.swing.JToggleButton;

import org.junit.jupiter.api.Test;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.util.auth.IAccessRights;
import ru.dz.map_tracker.util.auth.IAuth;

class KunRadarTest {

    /** The listener binds its port on its own thread, so the radar stand-in retries for a while. */
    private static Socket connect(int port) throws Exception {
        long until = System.currentTimeMillis() + 5000;
        while (true) {
            try {
                return new Socket(InetAddress.getLoopbackAddress(), port);
            } catch (java.net.ConnectException e) {
                if (System.currentTimeMillis() > until) throw e;
                Thread.sleep(20);
            }
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** The settings dialog edits a copy; once applied, the copy listens on its own port. */
    @Test
    void appliedCopyListensOnItsOwnPort() throws Exception {
        KunRadar radar = new KunRadar();
        radar.setPort(freePort());
        radar.setMasterMode(true);
        radar.start();

        KunRadar copy = (KunRadar) radar.clone();
        int newPort = freePort();
        copy.setPort(newPort);
        radar.stop();
        copy.start();
        try (Socket s = connect(newPort)) {
            long until = System.currentTimeMillis() + 5000;
            while (!copy.getProtocol().isConnected() && System.currentTimeMillis() < until)
                Thread.sleep(20);
            assertTrue(copy.getProtocol().isConnected());
        } finally {
            copy.stop();
        }
    }

    @Test
    void sectorEditedOnTheCopyLeavesTheRadarAlone() throws Exception {
        KunRadar radar = new KunRadar();
        KunRadar copy = (KunRadar) radar.clone();
        copy.getSectors()[0].setTo(Azimuth.fromDegrees(90));

        assertEquals(0, radar.getSectors()[0].getTo().toDegreesCw());
        assertNotEquals(radar, copy);
    }

    @Test
    void secondRadarConnectionIsRefused() throws Exception {
        int port = freePort();
        KunRadar radar = new KunRadar();
        radar.setPort(port);
        radar.setMasterMode(true);
        radar.start();
        InetAddress lo = InetAddress.getLoopbackAddress();
        try (Socket first = connect(port)) {
            long until = System.currentTimeMillis() + 5000;
            while (!radar.getProtocol().isConnected() && System.currentTimeMillis() < until)
                Thread.sleep(20);
            assertTrue(radar.getProtocol().isConnected());
            try (Socket second = new Socket(lo, port)) {
                second.setSoTimeout(5000);
                assertEquals(-1, second.getInputStream().read());
            }
        } finally {
            radar.stop();
        }
    }

    /** A stopped radar releases its port at once, so settings applied on the same port listen again. */
    @Test
    void restartedRadarListensOnTheSamePort() throws Exception {
        int port = freePort();
        KunRadar radar = new KunRadar();
        radar.setPort(port);
        radar.setMasterMode(true);
        radar.start();
        connect(port).close();
        radar.stop();
        KunRadar copy = (KunRadar) radar.clone();
        copy.start();
        try (Socket s = connect(port)) {
            long until = System.currentTimeMillis() + 5000;
            while (!copy.getProtocol().isConnected() && System.currentTimeMillis() < until)
                Thread.sleep(20);
            assertTrue(copy.getProtocol().isConnected());
        } finally {
            copy.stop();
        }
    }

    /** Stopping a connected radar counts its link off once, so after a restart a new link shows as connected. */
    @Test
    void restartedRadarShowsItsNewConnection() throws Exception {
        int port = freePort();
        KunRadar radar = new KunRadar();
        radar.setPort(port);
        radar.setMasterMode(true);
        try {
            for (int i = 0; i < 2; i++) {
                Set<Thread> before = Thread.getAllStackTraces().keySet();
                radar.start();
                try (Socket s = connect(port)) {
                    long until = System.currentTimeMillis() + 5000;
                    while (!radar.getProtocol().isConnected() && System.currentTimeMillis() < until)
                        Thread.sleep(20);
                    assertTrue(radar.getProtocol().isConnected());
                    radar.stop();
                    for (Thread t : Thread.getAllStackTraces().keySet())
                        if (!before.contains(t) && t.getName().startsWith("Recv: "))
                            t.join(5000);
                }
            }
        } finally {
            radar.stop();
        }
    }

    /** Custom look: switching the scanning toggle on sends start. */
    @Test
    void scannerToggleOnSendsStart() {
        IAccessRights access = GlobalState.get().access;
        String look = MinorState.get().customLookName;
        GlobalState.get().access = IAuth.getRights("demo", "demo");
        MinorState.get().customLookName = "Dark";
        StringBuilder sent = new StringBuilder();
        KunRadar radar = new KunRadar() {
            final KunRadarDeviceController c = new KunRadarDeviceController(this) {
                @Override public void cmdStart() { sent.append("start"); }
                @Override public void cmdStop() { sent.append("stop"); }
            };
            @Override public KunRadarDeviceController getController() { return c; }
        };
        radar.setPosition(new GeoPosition(55.75, 37.62));
        try {
            var panel = new KunRadarInfoPanel(null, radar);
            toggle(panel).doClick();
            assertEquals("start", sent.toString());
        } finally {
            GlobalState.get().access = access;
            MinorState.get().customLookName = look;
        }
    }

    private static JToggleButton toggle(Container c) {
        return UiHelpers.getDescendantsOfType(JToggleButton.class, c, true).get(0);
    }
}
