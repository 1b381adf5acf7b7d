package ru.dz.map_tracker.radar.kuntcevo.protocol;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.logging.Logger;

import ru.dz.map_tracker.net.tcp.TcpAcceptProtocolDriver;
import ru.dz.map_tracker.net.tcp.TcpListenProtocolDriver;
import ru.dz.map_tracker.radar.kuntcevo.KunRadar;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * Server socket, it's the child of whole server, not directly visible
 */
public class KunRadarTcpAcceptProtocolDriver extends TcpAcceptProtocolDriver {
    private static final Logger log = Logger.getLogger(KunRadarTcpAcceptProtocolDriver.class.getName());

    private final KunRadar iam;
    private final Socket socket;
    private final KunRadarTcpListenProtocolDriver proto;

    /**
     * Use this to accept connection from socket, returned
     * by ServerSocket.accept()
     *
     * @param socket accepted by ServerSocket
     * @param link   to parent
     * @throws IOException
     */
    public KunRadarTcpAcceptProtocolDriver(KunRadarTcpListenProtocolDriver proto,
                                           KunRadar iam,
                                           Socket socket,
                                           TcpListenProtocolDriver link) throws IOException {
        // The superclass is built first, so getName and logging below see its state.
        super(socket, link);
        this.proto = proto;
        this.iam = iam;
        this.socket = socket;
        log.fine(getName() + " accepted connection from " + socket.getInetAddress());
        // Makes this connection the one the listener sends through, replacing any earlier one.
        proto.setConnection( this );
    }

    @Override
    public String getName() {
        return "KunRadarServerConnection";
    }

    // ================ Input decoder

    /**
     * Read messages from client side (locator)
     *
     * @param in input stream
     * @throws IOException
     */
    @Override
    protected void decode(InputStream in) throws IOException {
        // All parsing is delegated to the listening protocol so one decoder serves any connection.
        proto.decode( in );
    }

    // =========== Driver methods
    @Override
    public String getDeviceName() {
        return UiHelpers.getInstanceTypeNameOrClassName(iam.getClass()) + " " + iam.getName();
    }

    @Override
    protected void onConnected() {
        super.onConnected();
        iam.logEvent("Соединение установлено");
    }

    @Override
    protected void onDisconnected() {
        super.onDisconnected();
        // Logs the peer address so a dropped radar link can be traced.
        iam.logEvent("Соединение потеряно: "+socket.getInetAddress());
    }
}
