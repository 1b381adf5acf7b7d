package ru.dz.map_tracker.impex.icao;

import java.awt.GraphicsEnvironment;
import java.io.BufferedInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import ru.dz.map_tracker.net.tcp.TcpConnectProtocolDriver;
import ru.dz.map_tracker.radar.ads_b.AdsbReceiver;
import ru.dz.map_tracker.radar.ads_b.IIcaoPlaneListWindow;
import ru.dz.map_tracker.radar.ads_b.IcaoLogWindow;
import ru.dz.map_tracker.radar.ads_b.IcaoPlaneListTable;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * Client of a Beast-format Mode S feed over TCP: 0x1A, type '1' (Mode A/C, 2 bytes), '2' (Mode S
 * short, 7 bytes) or '3' (Mode S long, 14 bytes), 6-byte timestamp, 1-byte signal level and the
 * frame; a 0x1A inside is sent twice. Keeps the table of aircraft heard.
 */
public class IcaoBeastClient extends TcpConnectProtocolDriver {
    private static final int ESC = 0x1A;
    private static final int FORGET_SECONDS = 60;
    private static final int SHORT_LIST_LINES = 5;

    private final AdsbReceiver iam;
    private final Map<Integer, Aircraft> aircrafts = new ConcurrentHashMap<>();
    private final List<BiConsumer<Aircraft, ModesMessage>> listeners = new CopyOnWriteArrayList<>();
    private IIcaoPlaneListWindow listWindow;

    private InputStream rawIn;
    private BufferedInputStream in;
    /** Type byte of a frame whose 0x1A was read while reading the previous one. */
    private int pendingType = -1;

    public IcaoBeastClient(AdsbReceiver iam) {
        super(iam);
        this.iam = iam;
    }

    @Override
    public String getDeviceName() {
        return UiHelpers.getInstanceTypeNameOrClassName(iam.getClass()) + " " + iam.getName();
    }

    public void addUpdateListener(BiConsumer<Aircraft, ModesMessage> l) {
        listeners.add(l);
    }

    /** Reads one Beast frame and hands its Mode S message on. */
    @Override
    protected void decode(InputStream is) throws IOException {
        if (is != rawIn) {
            rawIn = is;
            in = new BufferedInputStream(is);
            pendingType = -1;
        }
        int type = pendingType;
        pendingType = -1;
        while (type < 0) {
            if (read() == ESC) {
                int t = read();
                if (t != ESC) type = t;
            }
        }
        int len = type == '1' ? 2 : type == '2' ? 7 : type == '3' ? 14 : -1;
        if (len < 0) return; // status or unknown frame: skipped up to the next 0x1A
        byte[] head = new byte[7];
        byte[] msg = new byte[len];
        if (!readEscaped(head) || !readEscaped(msg)) return;
        long ts = 0;
        for (int i = 0; i < 6; i++) ts = (ts << 8) | (head[i] & 0xFF);
        if (type == '1') return; // Mode A/C replies carry no address
        accept(new ModesMessage(msg, head[6] & 0xFF, ts));
    }

    private int read() throws IOException {
        int b = in.read();
        if (b < 0) throw new EOFException("Beast feed closed");
        return b;
    }

    /** False when a new frame starts inside this one. */
    private boolean readEscaped(byte[] buf) throws IOException {
        for (int i = 0; i < buf.length; i++) {
            int b = read();
            if (b == ESC) {
                int n = read();
                if (n != ESC) {
                    pendingType = n;
                    return false;
                }
            }
            buf[i] = (byte) b;
        }
        return true;
    }

    private void accept(ModesMessage m) {
        statsMarkIncoming(m.msg.length);
        if (!GraphicsEnvironment.isHeadless())
            IcaoLogWindow.addMessage(m.toString());
        Aircraft a;
        if (m.crcOk) {
            a = aircrafts.computeIfAbsent(m.address, Aircraft::new);
        } else if (m.df == 11 || m.df == 17 || m.df == 18) {
            return; // damaged frame
        } else {
            // Address recovered from the parity: trusted only for an aircraft already heard.
            a = aircrafts.get(m.address);
            if (a == null) return;
        }
        a.update(m);
        aircrafts.values().removeIf(x -> x.getSecondsSince() > FORGET_SECONDS);
        for (BiConsumer<Aircraft, ModesMessage> l : listeners)
            l.accept(a, m);
        reloadListWindow();
    }

    private List<Aircraft> sorted() {
        return aircrafts.values().stream().sorted(Comparator.comparingInt(Aircraft::getSecondsSince)).collect(Collectors.toList());
    }

    private synchronized void reloadListWindow() {
        if (listWindow != null)
            listWindow.reload(sorted().stream().map(IcaoPlane::new).collect(Collectors.toList()));
    }

    public synchronized void openListWindow() {
        if (listWindow == null)
            listWindow = new IcaoPlaneListTable();
        listWindow.setVisible(true);
        reloadListWindow();
    }

    public String getShortPlaneList() {
        return sorted().stream().limit(SHORT_LIST_LINES).map(Interactive::getShortListLine).collect(Collectors.joining("\n"));
    }
}
