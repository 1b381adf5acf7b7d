package ru.dz.map_tracker.radar.kuntcevo.protocol;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import ru.dz.map_tracker.net.tcp.TcpListenProtocolDriver;
import ru.dz.map_tracker.radar.kuntcevo.KunRadar;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * Exclusive TCP server for single connection from radar
 *
 */
public abstract class KunRadarTcpListenProtocolDriver extends TcpListenProtocolDriver {
    /**
     * The radar whose port is listened on and whose event log receives connection messages.
     */
    private final KunRadar iam;
    private KunRadarTcpAcceptProtocolDriver realDriver;

    public KunRadarTcpListenProtocolDriver(KunRadar iam, int port) {
        super(port, iam);
        this.iam = iam;
        iam.logEvent("Ожидаем входное соединение, порт = "+port);
    }

    @Override
    public String getName() {
        return "KunRadarListen";
    }

    /**
     * Handle new connection here
     * @param clientSocket accepted by ServerSocket.accept()
     */
    @Override
    protected void serveIncomingConnection(Socket clientSocket) {
        // Refuses an extra connection while one is already counted, keeping the link exclusive.
        if( getChildrenCount() > 0 ) {
            iam.logEvent("Попытка повторного входного соединения, отказано");
            try {
                clientSocket.close();
            } catch (IOException ignored) {
            }
            return;
        }

        iam.logEvent("Входное соединение от "+clientSocket.getInetAddress());
        // Exceptions while creating or starting the driver go to the error log instead of the
        // accept loop.
        ErrorLogDialog.logException(() -> new KunRadarTcpAcceptProtocolDriver(this, iam, clientSocket, this).startDriver());
    }


    /** Stopping the listener also drops the radar's link, so the radar connects to the new one. */
    @Override
    protected void onStop() {
        super.onStop();
        if( realDriver != null && realDriver.isRunning() ) realDriver.stopDriver();
    }

    public abstract void decode(InputStream in) throws IOException;

    protected void setConnection(KunRadarTcpAcceptProtocolDriver kunRadarTcpAcceptProtocolDriver) {
        // The latest accepted connection wins; there is no check against an existing one.
        realDriver = kunRadarTcpAcceptProtocolDriver;
    }

    public KunRadarTcpAcceptProtocolDriver getRealDriver() {
        return realDriver;
    }
}
