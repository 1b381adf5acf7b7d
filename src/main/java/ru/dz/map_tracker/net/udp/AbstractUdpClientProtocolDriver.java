/*
 * Base for UDP drivers that exchange datagrams with the one peer given by the owner's address and
 * port, while subclasses supply the socket through haveSocket, sendSocket and receiveSocket. send
 * hands bytes to the send engine, whose writeOut builds the datagram. A daemon thread calls
 * readInput while the driver runs and passes each payload to decode.
 */
package ru.dz.map_tracker.net.udp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.util.logging.Logger;

import ru.dz.map_tracker.net.AbstractProtocolDriver;
import ru.dz.map_tracker.net.AsyncSendEngine;
import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public abstract class AbstractUdpClientProtocolDriver extends AbstractProtocolDriver {

    private static final Logger log = Logger.getLogger(AbstractUdpClientProtocolDriver.class.getName());

    private final IProtocolOwner config;
    protected abstract boolean haveSocket();
    protected abstract void sendSocket(DatagramPacket dpSend) throws IOException;
    protected abstract byte[] receiveSocket() throws IOException;

    public AbstractUdpClientProtocolDriver(IProtocolOwner config) {
        super(config);
        this.config = config;
    }

    @Override
    public void startDriver() {
        super.startDriver();
        // Reported as connected as soon as the driver starts, since UDP has no handshake to wait
        // for.
        onConnected();
    }

    @Override
    public void stopDriver() {
        super.stopDriver();
        onDisconnected();
    }

    // Outgoing packets are sent from a separate thread
    private final AsyncSendEngine sendEngine = new AsyncSendEngine(this) {
        @Override
        protected void writeOut(byte[] spacket) throws IOException {

            // Without a socket the packet is dropped silently and is not counted as sent.
            if(!haveSocket())
                return;

            DatagramPacket DpSend =
                    new DatagramPacket(spacket, spacket.length, config.getAddress(), config.getPort());
            sendSocket(DpSend);
            incrementSentMessages();
        }
    };

    /**
     * 65507 is the largest UDP payload over IPv4: 65535 minus 8 UDP and 20 IP header bytes.
     * Receive buffers are sized with it.
     */
    final static int MAX_PACKET_SIZE = 65507;

    @Override
    protected final void startSendLoop() {
        sendEngine.startSendLoop();
    }

    protected void send(byte[] ba) {
        // Bytes are counted when queued, so a packet later dropped for lack of a socket still
        // shows in these statistics.
        statsMarkOutgoing(ba.length );
        sendEngine.send(ba);
    }

    // Receive part
    final int TIMEOUT = 60*1000;
    @Override
    protected final void startRecvLoop() {
        Thread t = new Thread(() -> recvLoop());
        t.setDaemon(true);
        t.setName("Recv: "+getName());
        t.start();
    }

    private void recvLoop() {
        while(isRunning()) {
            try {
                readInput();
            } catch (Throwable e) {
                if(isRunning()) // else stopDriver closed the socket under receive()
                    ErrorLogDialog.addException(e);
            }
        }
    }

    private void readInput() throws IOException {

        if(!haveSocket()) {
            log.severe(getName()+" no socket!");
            stopDriver();
            return;
        }

        // If decode throws, the message goes uncounted and the loop logs the exception.
        decode( receiveSocket() );
        incrementRecvMessages();
    }

    protected abstract void decode(byte[] data) throws IOException;
}
