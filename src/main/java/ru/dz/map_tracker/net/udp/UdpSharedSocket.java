package ru.dz.map_tracker.net.udp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * One UDP socket shared by several drivers; packets are handed out by sender address.
 */
public class UdpSharedSocket {

    private static final Logger log = Logger.getLogger(UdpSharedSocket.class.getName());

    private DatagramSocket socket;
    private final int port;

    public UdpSharedSocket(int port) {
        this.port = port;
    }

    public DatagramSocket getSocket() {
        return socket;
    }

    private final byte[] buffer = new byte[AbstractUdpClientProtocolDriver.MAX_PACKET_SIZE];
    private final DatagramPacket packet = new DatagramPacket(buffer, AbstractUdpClientProtocolDriver.MAX_PACKET_SIZE);
    private boolean havePacket = false;

    /**
     * Addresses of the running drivers, one entry per driver.
     */
    private final List<InetAddress> readers = new CopyOnWriteArrayList<>();

    public void addReader(InetAddress address) {
        readers.add(address);
    }

    public void removeReader(InetAddress address) {
        readers.remove(address);
    }

    /**
     * Returns null when the waiting packet is from another address; it is kept until its driver
     * reads it, blocking all others meanwhile. Packets from an address no driver waits for are
     * dropped.
     */
    public byte[] readFor(InetAddress address, BooleanSupplier running) throws IOException {
        synchronized (this) {
            // Receives while holding the lock, so other readers wait on this receive.
            if (!havePacket) {
                socket.receive(packet);
                havePacket = true;
            }
            if (log.isLoggable(Level.FINEST))
                log.finest("got for " + packet.getAddress() + " wait for " + address);

            if (!readers.contains(packet.getAddress())) {
                havePacket = false;
                return null;
            }

            // A stopped driver's reader leaves the packet to the driver started in its place
            if (packet.getAddress().equals(address) && running.getAsBoolean()) {

                if (log.isLoggable(Level.FINEST))
                    log.finest("read for " + address);

                // Copy out before clearing havePacket, since the next receive overwrites the
                // shared buffer.
                byte[] rawBytes = new byte[packet.getLength()];
                System.arraycopy(buffer, 0, rawBytes, 0, packet.getLength());
                havePacket = false;
                return rawBytes;
            }
        }

        return null;
    }

    /**
     * Opens the socket once; drivers started later share it.
     */
    public void start() {
        if (socket != null)
            return;
        try {
            log.fine("listen UDP "+port);
            socket = new DatagramSocket(port);
        } catch (SocketException e) {
            log.log(Level.SEVERE, "port "+port, e);
        }
    }

}
