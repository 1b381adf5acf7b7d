package ru.dz.map_tracker.radar.serp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Component;
import java.awt.Container;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.net.udp.UdpSharedSocket;
import ru.dz.map_tracker.ui.bar.MsgBarIcon;

/**
 * A SerpBC started against a device stand-in on this machine: the device answers the enum request
 * with its panels, then a jam command sends each panel its modules mode.
 */
class SerpBCRadarProtocolTest {

    private static byte[] receive(DatagramSocket dev, DatagramPacket p, SerpBCMessageType type) throws Exception {
        while (true) {
            dev.receive(p);
            if ((p.getData()[0] & 0xff) == type.typeCode)
                return java.util.Arrays.copyOf(p.getData(), p.getLength());
        }
    }

    /** Enum answer: 34-byte header, then 10-byte panel records. */
    private static byte[] enumAnswer(int serial, int... panelSerials) {
        ByteBuffer bb = ByteBuffer.allocate(1 + 34 + 10 * panelSerials.length).order(ByteOrder.LITTLE_ENDIAN);
        bb.put((byte) SerpBCMessageType.EnumAnswer.typeCode);
        bb.putInt(serial).putShort((short) SerpBCRadarProtocol.SB124_MODEL).put((byte) 3).put((byte) 2);
        bb.put((byte) 0).put((byte) 0).put((byte) 0).putInt(0).put(new byte[6]);
        bb.putInt(1000).put((byte) 60).put((byte) 35).put((byte) 1).putShort((short) 0).putShort((short) 0).put((byte) 0);
        bb.put((byte) panelSerials.length);
        for (int ps : panelSerials)
            bb.putInt(ps).putShort((short) 30).putShort((short) 0).put((byte) 0).put((byte) 20);
        return bb.array();
    }

    /**
     * The driver's shared reply socket is fixed to UDP 8052; another process holding it (e.g. a
     * second suite run on this machine) leaves the driver without a socket. The socket stays open
     * once a test opened it. Each test's device has its own loopback address, since a stopped
     * driver's reader may still be waiting on the shared socket.
     */
    private static void assumeReplyPort() {
        if (opened) return;
        try (DatagramSocket probe = new DatagramSocket(8052)) {
        } catch (SocketException e) {
            assumeTrue(false, "UDP 8052 is held by another process");
        }
        opened = true;
    }

    private static boolean opened;

    private static SerpBC startSerp(DatagramSocket dev) {
        SerpBC serp = new SerpBC();
        serp.setAddress(dev.getLocalAddress());
        serp.setPort(dev.getLocalPort());
        serp.setMasterMode(true);
        serp.start();
        return serp;
    }

    private static void texts(Container c, List<String> out) {
        for (Component x : c.getComponents()) {
            if (x instanceof JLabel l) out.add(l.getText());
            if (x instanceof Container cc) texts(cc, out);
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier c) throws InterruptedException {
        long until = System.currentTimeMillis() + 5000;
        while (!c.getAsBoolean() && System.currentTimeMillis() < until)
            Thread.sleep(20);
    }

    @Test
    void enumAnswerThenJamCommandPerPanel() throws Exception {
        assumeReplyPort();
        InetAddress lo = InetAddress.getLoopbackAddress();
        try (DatagramSocket dev = new DatagramSocket(0, lo)) {
            dev.setSoTimeout(5000);
            SerpBC serp = new SerpBC();
            serp.setAddress(lo);
            serp.setPort(dev.getLocalPort());
            serp.setMasterMode(true);
            serp.start();
            try {
                DatagramPacket p = new DatagramPacket(new byte[100], 100);
                receive(dev, p, SerpBCMessageType.EnumRequest);
                byte[] a = enumAnswer(0x1234, 0x111, 0x222);
                dev.send(new DatagramPacket(a, a.length, p.getSocketAddress()));

                long until = System.currentTimeMillis() + 5000;
                while (serp.getState().getPanels() == null && System.currentTimeMillis() < until)
                    Thread.sleep(20);
                List<SerpBCPanel> panels = serp.getState().getPanels();
                assertNotNull(panels);
                assertEquals(0x1234, serp.getState().getSerialNumber());
                assertEquals(SerpBCRadarProtocol.SB124_MODEL, serp.getState().getModelNumber());
                assertEquals(35, serp.getState().getCurTemperature());

                // Only the first panel jams, with modules 0 and 2.
                serp.getState().setPanelsBitMask(0b01);
                serp.getState().setModulesBitMask(0b101);
                serp.cmdJammer(true);

                int[][] expected = {{0x111, 0b101}, {0x222, 0}};
                for (int[] e : expected) {
                    byte[] cmd = receive(dev, p, SerpBCMessageType.RelayCmdRequest);
                    assertEquals(14, cmd.length);
                    ByteBuffer bb = ByteBuffer.wrap(cmd).order(ByteOrder.LITTLE_ENDIAN);
                    bb.get();
                    assertEquals(55, bb.get());
                    assertEquals(13, bb.get());
                    assertEquals(e[0], bb.getInt());
                    assertEquals(30, bb.getShort());
                    assertEquals(0, bb.getShort());
                    assertEquals(e[1], bb.getShort());
                    int sum = 0;
                    for (int i = 1; i < 13; i++) sum += cmd[i] & 0xff;
                    assertEquals((byte) ~sum, bb.get());
                }
            } finally {
                serp.stop();
            }
        }
    }

    /**
     * A packet from a sender no SerpBC waits for is dropped; the device's answer after it is read.
     */
    @Test
    void strayPacketIsDropped() throws Exception {
        assumeReplyPort();
        try (DatagramSocket dev = new DatagramSocket(0, InetAddress.getByName("127.0.0.5"));
                DatagramSocket stray = new DatagramSocket(0, InetAddress.getByName("127.0.0.2"))) {
            dev.setSoTimeout(5000);
            SerpBC serp = startSerp(dev);
            try {
                DatagramPacket p = new DatagramPacket(new byte[100], 100);
                receive(dev, p, SerpBCMessageType.EnumRequest);
                stray.send(new DatagramPacket(new byte[3], 3, InetAddress.getLoopbackAddress(), 8052));
                byte[] a = enumAnswer(0x5E4B, 0x111);
                dev.send(new DatagramPacket(a, a.length, p.getSocketAddress()));

                waitFor(() -> serp.getState().getSerialNumber() != 0);
                assertEquals(0x5E4B, serp.getState().getSerialNumber());
            } finally {
                serp.stop();
            }
        }
    }

    /**
     * A copy of a started SerpBC, started as Settings applies it, shares the open reply socket
     * instead of binding UDP 8052 again.
     */
    @Test
    void appliedCopySharesTheReplySocket() throws Exception {
        assumeReplyPort();
        List<String> severe = new ArrayList<>();
        Handler h = new Handler() {
            @Override public void publish(LogRecord r) { if (r.getLevel() == Level.SEVERE) severe.add(r.getMessage() + " " + r.getThrown()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        Logger log = Logger.getLogger(UdpSharedSocket.class.getName());
        log.addHandler(h);
        try (DatagramSocket dev = new DatagramSocket(0, InetAddress.getByName("127.0.0.3"))) {
            SerpBC serp = startSerp(dev);
            SerpBC copy = (SerpBC) serp.clone();
            serp.stop();
            copy.start();
            copy.stop();
            assertEquals(List.of(), severe);
        } finally {
            log.removeHandler(h);
        }
    }

    /**
     * The info panel shows the state the driver read from the device's enum answer.
     */
    @Test
    void infoPanelShowsTheState() throws Exception {
        assumeReplyPort();
        try (DatagramSocket dev = new DatagramSocket(0, InetAddress.getByName("127.0.0.4"))) {
            dev.setSoTimeout(5000);
            SerpBC serp = startSerp(dev);
            try {
                SerpBCInfoPanel ip = (SerpBCInfoPanel) serp.getInfoPanel(null);
                DatagramPacket p = new DatagramPacket(new byte[100], 100);
                receive(dev, p, SerpBCMessageType.EnumRequest);
                byte[] a = enumAnswer(0x5E4B, 0x111, 0x222);
                dev.send(new DatagramPacket(a, a.length, p.getSocketAddress()));

                waitFor(() -> serp.getState().getPanels() != null);
                List<String> texts = new ArrayList<>();
                texts(ip, texts);
                assertTrue(texts.contains("5E4B"), texts.toString());
                assertTrue(texts.contains("111, 222"), texts.toString());
            } finally {
                serp.stop();
            }
        }
    }

    /**
     * A new main frame recreates the no-link message; the one it replaces leaves the status bar.
     */
    @Test
    void recreatedAlertHidesTheOldOne() throws Exception {
        SerpBCRadarProtocol p = new SerpBCRadarProtocol(new SerpBC());
        MsgBarIcon old = noLinkMessage(p);
        p.recreateAlert();
        assertFalse(old.isActive());
    }

    /**
     * A stopped driver (its device replaced by Settings or stopped) takes its no-link message off.
     */
    @Test
    void stoppedDriverHidesItsNoLinkMessage() throws Exception {
        SerpBCRadarProtocol p = new SerpBCRadarProtocol(new SerpBC());
        p.stopDriver();
        assertFalse(noLinkMessage(p).isActive());
    }

    private static MsgBarIcon noLinkMessage(SerpBCRadarProtocol p) throws Exception {
        java.lang.reflect.Field f = SerpBCRadarProtocol.class.getDeclaredField("msg");
        f.setAccessible(true);
        return (MsgBarIcon) f.get(p);
    }

    /**
     * The first answer to a copy started in place of a stopped SerpBC (as Settings applies it)
     * reaches the copy, not the stopped driver still waiting on the shared socket.
     */
    @Test
    void appliedCopyGetsTheEnumAnswer() throws Exception {
        assumeReplyPort();
        try (DatagramSocket dev = new DatagramSocket(0, InetAddress.getByName("127.0.0.6"))) {
            dev.setSoTimeout(5000);
            SerpBC serp = startSerp(dev);
            DatagramPacket p = new DatagramPacket(new byte[100], 100);
            receive(dev, p, SerpBCMessageType.EnumRequest);
            SerpBC copy = (SerpBC) serp.clone();
            serp.stop();
            copy.start();
            try {
                receive(dev, p, SerpBCMessageType.EnumRequest);
                byte[] a = enumAnswer(0x5E4B, 0x111);
                dev.send(new DatagramPacket(a, a.length, p.getSocketAddress()));
                waitFor(() -> copy.getState().getSerialNumber() != 0);
                assertEquals(0x5E4B, copy.getState().getSerialNumber());
            } finally {
                copy.stop();
            }
        }
    }
}
