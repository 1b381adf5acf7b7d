/*
 * Handles one accepted chat socket. Each decode call reads one UTF-8 line, parses it as JSON and
 * passes an object to the owning ChatServer, with this connection as its source. On connect it
 * asks the server to replay history and then joins the broadcast list; on disconnect it leaves
 * that list. The stored HostInfoChatMessage lets IChatConnection skip sending messages back to the
 * host on the far side.
 */
package ru.dz.map_tracker.api.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.net.tcp.TcpAcceptProtocolDriver;
import ru.dz.map_tracker.net.tcp.TcpListenProtocolDriver;

/**
 * Server part of chat connection. This driver allows sending
 * messages to connected client. Messages received from client
 * are passed to the holding ChatServer.
 */
public class ChatTcpAcceptProtocolDriver extends TcpAcceptProtocolDriver implements IChatConnection {
    private static final Logger log = Logger.getLogger(ChatTcpAcceptProtocolDriver.class.getName());

    private final ChatServer iam;

    public ChatTcpAcceptProtocolDriver(ChatServer iam, Socket socket, TcpListenProtocolDriver link) throws IOException {
        super(socket, link);
        this.iam = iam;
        log.fine(getName() + " accepted connection from "+socket.getInetAddress());
    }

    @Override
    public String getName() {
        return "ChatServerConnection";
    }

    private BufferedReader reader = null;
    private HostInfoChatMessage hostInfo;

    @Override
    protected void decode(InputStream in) throws IOException {
        // The reader is built once and kept, since any text it has buffered past the current line
        // would be lost if a new reader were made on each call.
        if(reader == null) {
            reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        if(reader == null) {
            throw new IOException("Can't build BufferedReader");
        }

        String line = reader.readLine();
        // readLine returns null only at end of stream, which means the peer closed the socket.
        if(line == null) {
            // EOF
            disconnect();
            return;
        }

        JsonElement jt = JsonAPI.decodeJsonTree(line);
        if(!jt.isJsonObject()) {
            log.severe("Not JSON object in ChatServerConnection");
            return;
        }

        JsonObject jo = jt.getAsJsonObject();

        iam.acceptIncomingJson(jo, this);
    }

    @Override
    public String getDeviceName() {
        return "Драйвер чата";
    }

    @Override
    protected void onConnected() {
        // History is sent before the connection is registered, so stored messages reach it before
        // any broadcast does.
        super.onConnected();
        iam.resendAll(this);
        iam.registerClient(this);
    }

    @Override
    protected void onDisconnected() {
        super.onDisconnected();
        iam.forgetClient(this);
    }

    @Override
    public void setHostInfo(HostInfoChatMessage hi) {
        hostInfo = hi;
    }

    @Override
    public HostInfoChatMessage getHostInfo() { return hostInfo; }
}
