/*
 * Client side of the chat link: a TCP protocol driver that reads newline-delimited JSON from the
 * server and hands each object to the ChatController, which decodes and relays it. It also keeps
 * the host info last announced over this connection, which the controller sets when such a message
 * arrives.
 */
package ru.dz.map_tracker.api.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.net.tcp.TcpConnectProtocolDriver;

public class ChatClient extends TcpConnectProtocolDriver implements IChatConnection
{
    private static final Logger log = Logger.getLogger(ChatClient.class.getName());

    private final ChatController iam;


    public ChatClient(ChatController iam, IProtocolOwner server)
    {
        super(server);
        this.iam = iam;
    }

    @Override
    public String getName()
    {
        return "ChatClient";
    }

    @Override
    public String getDeviceName()
    {
        return "Чат клиент";
    }

    @Override
    protected void onDisconnected()
    {
        super.onDisconnected();
        reader = null;
    }

    /**
     * Created once per connection and kept across decode calls, because a BufferedReader may hold
     * read-ahead bytes that a fresh reader would lose; onDisconnected clears it so the next
     * connection starts clean.
     */
    private BufferedReader reader = null;

    @Override
    protected void decode(final InputStream in) throws IOException
    {
        if( reader == null )
        {
            reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }
        if( reader == null )
            throw new IOException("Can't build BufferedReader in ChatClient");
        final String line = reader.readLine();
        // A null line means the server closed the stream, so the client pauses briefly and drops
        // the connection.
        if( line == null  )
        {
            sleep(50);
            disconnect();
            return;
        }
        if( line.isBlank() )
            return;
        if( log.isLoggable(Level.FINEST) )
            log.finest(getName() + " get line " + line);
        // Malformed JSON throws from the parser and leaves decode; valid JSON that is not an
        // object is logged and skipped.
        JsonElement jt = JsonAPI.decodeJsonTree(line);
        if( !jt.isJsonObject() )
        {
            log.severe("Not JSON object in ChatClient: '" + line + "'");
            return;
        }
        JsonObject jo = jt.getAsJsonObject();
        iam.acceptIncomingJson(jo, this);
    }

    @Override
    public void setHostInfo(HostInfoChatMessage hi)
    {
        this.hostInfo = hi;
    }

    private HostInfoChatMessage hostInfo;

    @Override
    public HostInfoChatMessage getHostInfo()
    {
        return hostInfo;
    }

}
