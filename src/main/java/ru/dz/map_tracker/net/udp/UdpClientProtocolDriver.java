/*
 * UDP client driver that owns its own datagram socket, created in the constructor either on any
 * free port or on a given one. Stopping closes the socket and starting reopens it. receiveSocket
 * blocks without a timeout, so closing the socket is what frees the receive thread.
 */
package ru.dz.map_tracker.net.udp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public abstract class UdpClientProtocolDriver extends AbstractUdpClientProtocolDriver {

    private static final Logger log = Logger.getLogger(UdpClientProtocolDriver.class.getName());

    private DatagramSocket ds;
    private int port; // 0: any free port

    final private IProtocolOwner config;

    public UdpClientProtocolDriver(IProtocolOwner config) {
        super(config);
        this.config = config;

        ErrorLogDialog.logException(() -> ds = new DatagramSocket());
    }

    public UdpClientProtocolDriver(IProtocolOwner config, int port) {
        super(config);
        this.config = config;
        this.port = port;
        try {
            log.fine("listen UDP "+port);
            ds = new DatagramSocket(port);
        } catch (SocketException e) {
            log.log(Level.SEVERE, getName(), e);
        }
    }

    /**
     * A socket closed by stopDriver is opened again on the same port.
     */
    @Override
    public void startDriver() {
        if(ds != null && ds.isClosed())
            ErrorLogDialog.logException(() -> ds = new DatagramSocket(port));
        super.startDriver();
    }

    @Override
    public void stopDriver() {
        super.stopDriver();
        if(ds != null)
            ds.close();
    }

    @Override
    protected boolean haveSocket() {
        // Only null is checked, so a socket closed by stopDriver still counts until startDriver
        // reopens it.
        if(ds != null)
            return true;
        return false;
    }

    @Override
    protected void sendSocket(DatagramPacket dpSend) throws IOException {
        ds.send(dpSend);
    }

    private final byte[] buffer = new byte[MAX_PACKET_SIZE];
    private final DatagramPacket packet = new DatagramPacket(buffer, MAX_PACKET_SIZE);

    @Override
    protected byte[] receiveSocket() throws IOException {
        ds.receive(packet);
        if( log.isLoggable(Level.FINER))
            log.finer("recv from "+packet.getAddress());

        // Copied out at the received length because buffer and packet are reused by the next
        // receive.
        byte[] rawBytes = new byte[packet.getLength()];
        System.arraycopy(buffer, 0, rawBytes, 0, packet.getLength());

        return rawBytes;
    }

}
