/*
 * Listens on the replicant port and wraps each accepted socket in a new
 * ReplicantTcpAcceptProtocolDriver bound to the same server, starting it immediately.
 */
package ru.dz.map_tracker.api.replicant;

import java.net.Socket;

import ru.dz.map_tracker.net.tcp.TcpListenProtocolDriver;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class ReplicantTcpListenProtocolDriver extends TcpListenProtocolDriver {
    private final ReplicantServer iam;

    public ReplicantTcpListenProtocolDriver(ReplicantServer iam, int port) {
        super(port, iam);
        this.iam = iam;
    }

    @Override public String getName() { return "ReplicantListen"; }

    @Override
    protected void serveIncomingConnection(Socket clientSocket) {
        // Construction and start are wrapped in ErrorLogDialog.logException, so a failure on one
        // socket goes through that handler.
        ErrorLogDialog.logException(()->
                new ReplicantTcpAcceptProtocolDriver(iam, clientSocket, ReplicantTcpListenProtocolDriver.this).startDriver()
        );
    }
    @Override
    public String getDeviceName() { return "Репликант сервер"; }
}
