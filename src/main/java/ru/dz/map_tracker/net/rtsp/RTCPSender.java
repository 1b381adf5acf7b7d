package ru.dz.map_tracker.net.rtsp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ThreadLocalRandom;
import java.util.logging.Logger;

/**
 * Sends an empty RTCP receiver report (RFC 3550, PT 201) to the server every period while
 * started, so the server keeps the stream going.
 */
public class RTCPSender implements RTSPDefs {
    private static final Logger log = Logger.getLogger(RTCPSender.class.getName());

    private final int periodMs;
    private final InetAddress server;
    private final int ssrc = ThreadLocalRandom.current().nextInt();
    private DatagramSocket socket;
    private Timer timer;

    public RTCPSender(int periodMs, InetAddress server) {
        this.periodMs = periodMs;
        this.server = server;
    }

    public synchronized void startSend() {
        if (timer != null) return;
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
            log.severe("RTCP socket: " + e);
            return;
        }
        timer = new Timer("RTCP", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                send();
            }
        }, 0, periodMs);
    }

    public synchronized void stopSend() {
        if (timer == null) return;
        timer.cancel();
        timer = null;
        socket.close();
    }

    private synchronized void send() {
        if (socket == null || socket.isClosed()) return;
        // V=2, P=0, RC=0; PT=201 (RR); length 1 (in 32-bit words minus one); SSRC
        byte[] rr = { (byte) 0x80, (byte) 201, 0, 1,
                (byte) (ssrc >> 24), (byte) (ssrc >> 16), (byte) (ssrc >> 8), (byte) ssrc };
        try {
            socket.send(new DatagramPacket(rr, rr.length, server, RTCP_RCV_PORT));
        } catch (IOException e) {
            log.fine("RTCP send: " + e);
        }
    }
}
