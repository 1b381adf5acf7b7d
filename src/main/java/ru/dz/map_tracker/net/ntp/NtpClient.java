package ru.dz.map_tracker.net.ntp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Date;

public class NtpClient {

    /**
     * Calculate the delta between local clock and NTP time.
     *
     * The value returned is the number of milliseconds the NTP time is ahead
     * of the local clock.
     *
     * @return t(NTP) - t(local)
     */
    public static long synchronize(String address, int port) throws IOException {
        try (DatagramSocket socket = new DatagramSocket()) {
            // A lost reply ends the wait after 2000 ms, and synchronize then throws
            // SocketTimeoutException.
            socket.setSoTimeout(2000);
            NtpPacket req = new NtpPacket();
            long t0 = System.currentTimeMillis();
            req.setTransmitTimestamp(new NtpTimestamp(t0));
            byte[] buf = req.asByteArray();

            DatagramPacket datagramPacket = new DatagramPacket(buf, buf.length, InetAddress.getByName(address), port);
            socket.send(datagramPacket);

            // The request buffer is reused for the reply, so at most buf.length bytes of the reply
            // are kept.
            socket.receive(datagramPacket);
            long t3 = System.currentTimeMillis();
            NtpPacket res = new NtpPacket(ByteBuffer.wrap(datagramPacket.getData()));

            long t1 = res.getReceiveTimestamp().getTimeMillis();
            long t2 = res.getTransmitTimestamp().getTimeMillis();
            // This is the offset ((t1 - t0) + (t2 - t3)) / 2, and the +1 rounds half up. For
            // example, t0=1000, t1=1110, t2=1112, t3=1020 give (2222 - 2020 + 1) / 2 = 101.
            return ((t1 + t2) - (t0 + t3) + 1) / 2;
        }
    }

    //
    // Main program. Arguments: server (default ntp0.cl.cam.ac.uk), port (default 123).
    //
    public static void main(String[] args) throws IOException {
        long diff = synchronize(args.length > 0 ? args[0] : "ntp0.cl.cam.ac.uk", args.length > 1 ? Integer.parseInt(args[1]) : 123);
        System.out.printf("diff = %d msec\ntime = %s\n", diff, new Date(System.currentTimeMillis() + diff));
    }

}
