/*
 * Listens on the chat port and turns each accepted socket into a started
 * ChatTcpAcceptProtocolDriver bound to the same ChatServer.
 */
package ru.dz.map_tracker.api.chat;

import java.net.Socket;

import ru.dz.map_tracker.net.tcp.TcpListenProtocolDriver;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class ChatTcpListenProtocolDriver extends TcpListenProtocolDriver {

    private final ChatServer iam;

    public ChatTcpListenProtocolDriver(ChatServer iam, int port) {
        super(port, iam);
        this.iam = iam;
    }

    @Override
    public String getName() {
        return "ChatListen";
    }

    @Override
    protected void serveIncomingConnection(Socket clientSocket) {
        // The driver constructor can throw IOException, so creation and start both run inside
        // ErrorLogDialog.logException.
        ErrorLogDialog.logException(() -> new ChatTcpAcceptProtocolDriver(iam, clientSocket, this).startDriver());
    }

    @Override
    public String getDeviceName() {
        return "Чат сервер";
    }
}
