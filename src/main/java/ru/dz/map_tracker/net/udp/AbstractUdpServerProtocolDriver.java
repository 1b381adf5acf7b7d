/*
 * UDP server driver that binds its own datagram socket on a local port when started and receives
 * from any sender on a daemon thread. Each datagram lands in one reused buffer and is copied out
 * at its exact length before decode. Replies go out synchronously through sendMessage on the
 * caller's thread, so the send loop does nothing.
 */
package ru.dz.map_tracker.net.udp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.logging.Logger;

import ru.dz.map_tracker.net.AbstractProtocolDriver;
import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public abstract class AbstractUdpServerProtocolDriver extends AbstractProtocolDriver {

    private static final int MAX_PACKET_SIZE = 65507;
    private final int TIMEOUT = 60*1000;

    private static final Logger log = Logger.getLogger(AbstractUdpServerProtocolDriver.class.getName());

    private int port;

    private DatagramSocket server;

    public AbstractUdpServerProtocolDriver(int port, IProtocolOwner owner) {
        super(owner);
        this.port = port;
    }

    /**
     * Takes effect only at the next startDriver, since the socket is bound there.
     */
    protected void setPort(int port) { this.port = port; }

    @Override
    public void startDriver() {

        try {
            server = new DatagramSocket(port);
            // The 60 s receive timeout makes receive return now and then, so the loop can recheck
            // whether the driver still runs.
            server.setSoTimeout(TIMEOUT);
        } catch (SocketException e) {
            log.severe(getName() + ": Can't create listen UDP socket on port "+port+": " + e);
            // On a bind failure super.startDriver and onConnected are skipped.
            return;
        }
        super.startDriver();
        onConnected();
    }

    @Override
    public void stopDriver() {
        super.stopDriver();
        onDisconnected();
        if(server != null)
            server.close();
        server = null;
    }

    @Override
    protected void startSendLoop() {

    }

    /**
     * Needs a started driver, because the socket exists only between startDriver and stopDriver.
     */
    protected void sendMessage(String msg, InetAddress addr, int sport) throws IOException {
        sendMessage(addr, sport, msg.getBytes("UTF-8"));
    }

    private void sendMessage(InetAddress addr, int sport, byte[] reqb) throws IOException {
        DatagramPacket reqp = new DatagramPacket(reqb, reqb.length, addr, sport);
        server.send(reqp);
    }
    @Override
    protected final void startRecvLoop() {
        Thread t = new Thread(() -> recvLoop());
        t.setDaemon(true);
        t.setName("Recv: "+getName());
        t.start();
    }

    private void recvLoop() {
        while(isRunning()) {
            ErrorLogDialog.logException(() -> readInput());
        }
    }


    private final byte[] buffer = new byte[MAX_PACKET_SIZE];
    private final DatagramPacket packet = new DatagramPacket(buffer, MAX_PACKET_SIZE);

    private void readInput() throws IOException {

        if (server == null) {
            log.severe(getName() + " no socket!");
            stopDriver();
            return;
        }

        try {
            server.receive(packet);
        } catch (SocketTimeoutException ste) {
            return;
        } catch (IOException e) {
            ErrorLogDialog.addException(e);
            return;
        }
        log.finer(getName()+" got packet");

        // The copy uses the received length, for example 12 bytes out of the 65507-byte buffer.
        // This gives decode its own array, which the next receive will not overwrite.
        byte[] rawBytes = new byte[packet.getLength()];
        System.arraycopy(buffer, 0, rawBytes, 0, packet.getLength());

        decode(rawBytes);


        incrementRecvMessages();

    }

    abstract protected  void decode(byte[] data) throws IOException;
}
