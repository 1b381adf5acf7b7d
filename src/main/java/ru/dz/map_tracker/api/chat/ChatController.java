/*
 * Runs the chat between instances on the replicant network. It starts either one chat server or
 * one client per configured server address, and passes every message, local or received, through
 * relayMessage. relayMessage drops repeats and over-relayed messages, keeps the last 100 for the
 * window and for clients that join later, and then forwards the message to the links. A
 * configuration change restarts everything through stop and then start; start also loads stored
 * history when chat storage is on and announces this host's info. start, stop, relayMessage and
 * resendAll hold the controller's lock.
 */
package ru.dz.map_tracker.api.chat;

import com.codahale.metrics.MetricRegistry;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.IpAddressPort;
import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.db.AutoDbConnector;
import ru.dz.map_tracker.db.DbParameters;
import ru.dz.map_tracker.db.IDbConnector;
import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.ui.dialogs.misc.SimpleErrorDialog;
import ru.dz.map_tracker.ui.widgets.scroll.BubbleChatWindow;
import ru.dz.map_tracker.util.LruCache;

public class ChatController
{
    private static final Logger log = Logger.getLogger(ChatController.class.getName());

    private static final int STORE_MSGS = 100;
    private static final int LRU_SIZE = 1000;
    /**
     * A message is dropped once its relay count, after this host's increment, exceeds this value;
     * a new local message leaves with count 1, so at most ten hosts, the sender included, handle
     * it.
     */
    private static final int MAX_RELAY_COUNT = 10;

    private ChatServer server;
    /**
     * One client for each server of the replicant client.
     */
    private final List<ChatClient> clients = new ArrayList<>();
    private final List<AbstractChatMessage> messages = new ArrayList<>();

    private synchronized void start()
    {
        final SavedState ss = SavedState.get();
        // Server mode takes precedence when both flags are set; with neither flag set, nothing
        // starts.
        boolean active = ss.enableReplicantServer || ss.enableReplicantClient;
        boolean serverMode = ss.enableReplicantServer;
        if( ! active )
        {
            log.info("No replicant network active, chat is not started");
            return;
        }
        if( ! serverMode )
        {
            final IProtocolOwner[] servers = new IProtocolOwner[ss.replicantServerAddresses.size()];
            for( int i = 0; i < ss.replicantServerAddresses.size(); i++ )
            {
                final IpAddressPort serverAddress = ss.replicantServerAddresses.get(i);
                log.info("Start chat client, connect to " + serverAddress.getHost() + " port " + ss.chatPort);
                // Every client uses the same chatPort, and only the host differs from one address
                // to the next; these owners return null for metrics.
                servers[i] = new IProtocolOwner()
                {
                    @Override
                    public int getPort()
                    {
                        return ss.chatPort;
                    }

                    @Override
                    public InetAddress getAddress()
                    {
                        return serverAddress.getHost();
                    }

                    @Override
                    public void logEvent(final String text)
                    {
                        ChatController.log.info(text);
                    }

                    @Override
                    public MetricRegistry getMetrics()
                    {
                        return null;
                    }
                };
            }
            for( IProtocolOwner s : servers )
            {
                ChatClient client = new ChatClient(this, s);
                clients.add(client);
                client.startDriver();
            }
        } else
        {
            log.info("Start chat server");
            server = new ChatServer(this, ss.chatPort);
            server.startDriver();
        }
        if( ss.dbStoreChat )
        {
            ErrorLogDialog.logException(this::loadMessages);
        }
        // Announces this host to the network, which lets other instances map its messages to a
        // user name.
        sendHostInfo();
    }

    private synchronized void stop()
    {
        if( server != null )
        {
            log.info("stop server");
            server.stopDriver();
            server = null;
        }
        for( ChatClient client : clients )
        {
            log.info("stop client");
            client.stopDriver();
        }
        // Clearing the list lets the next start build fresh clients; the seen cache and the stored
        // messages are kept across restarts.
        clients.clear();
    }

    /**
     * No window is made in headless mode; openWindow creates one on demand.
     */
    private BubbleChatWindow cw = Main.isHeadless() ? null : new BubbleChatWindow(this);

    public synchronized  void openWindow()
    {
        if( cw == null )
            cw = new BubbleChatWindow(this);

        final SavedState ss = SavedState.get();
        // Shows an error dialog instead of the window while neither replicant mode is enabled.
        boolean active = ss.enableReplicantServer || ss.enableReplicantClient;
        if( ! active )
        {
            new SimpleErrorDialog(GlobalState.getMf(), "Сеть не активирована в настройках", "Чат недоступен");
        } else {
            cw.reload(messages);
            cw.setVisible(true);
        }
    }

    public void destroy()
    {
        if( cw != null )
        {
            cw.setVisible(false);
            cw.dispose();
            cw = null;
        }
    }


    public synchronized void relayMessage(AbstractChatMessage m)
    {
        log.finest("relayMessage " + m.getId() + ": " + m);
        // The count rises before the duplicate test, so the limit applies to the count that this
        // host would pass on.
        m.incrementRelayCount();
        if( isDuplicate(m) )
            return;
        localDelivery(m);
        // Each link gets the message; any copy that arrives again later is dropped by the seen
        // cache while its id is still held there.
        for( ChatClient client : clients )
            client.sendMessage(m);
        if( server != null )
            server.sendMessage(m);
        GlobalState.get().enqueueChatMessage(m);
    }

    private final LruCache<ChatMessageId, Boolean> seen = new LruCache<>(LRU_SIZE);

    private boolean isDuplicate(AbstractChatMessage m)
    {
        // Only 1000 ids are remembered; once an id is evicted, the same message would be accepted
        // again.
        if( seen.containsKey(m.getId()) )
        {
            return true;
        }
        // This test comes after the seen check and before the put, so a message rejected for its
        // relay count is not recorded as seen.
        if( m.getRelayCount() > MAX_RELAY_COUNT )
        {
            return true;
        }
        seen.put(m.getId(), true);
        return false;
    }

    private void localDelivery(AbstractChatMessage m)
    {
        messages.add(m);
        // Keeps the newest 100 by dropping from the front; with 100 stored, adding one removes the
        // oldest.
        while( messages.size() > STORE_MSGS )
            messages.remove(0);
        if( m instanceof HostInfoChatMessage hi )
            storeHostInfo(hi);
        // The window is rebuilt on the Swing thread, from a copy that later messages leave alone.
        final BubbleChatWindow w = cw;
        final List<AbstractChatMessage> shown = new ArrayList<>(messages);
        if( w != null )
            SwingUtilities.invokeLater(() -> w.reload(shown));
    }

    public void sendTextMessage(final String text)
    {
        relayMessage(new TextChatMessage(text));
    }

    private void sendHostInfo()
    {
        log.fine("Send host info");
        relayMessage(new HostInfoChatMessage());
    }

    /**
     * Messages and seen ids survive the restart, so history that start reloads is filtered out as
     * already seen while its ids are still cached.
     */
    public void configChanged()
    {
        log.fine("configChanged()");
        stop();
        start();
    }

    public void acceptIncomingJson(final JsonObject jo, IChatConnection src)
    {
        final String className = JsonAPI.unwrapClassName(jo);
        final JsonObject unwrapObjectJson = JsonAPI.unwrapObjectJson(jo);
        // A wrapper with no class tag yields a null className, and the switch then throws
        // NullPointerException; unknown classes are logged and dropped.
        switch(className)
        {
        case "ru.dz.map_tracker.api.chat.TextChatMessage":
            TextChatMessage m = JsonAPI.getGson().fromJson(unwrapObjectJson, TextChatMessage.class);
            relayMessage(m);
            break;
        case "ru.dz.map_tracker.api.chat.HostInfoChatMessage":
            HostInfoChatMessage hi = JsonAPI.getGson().fromJson(unwrapObjectJson, HostInfoChatMessage.class);
            // Records which host sits on this connection before relaying, so the host info is
            // not sent back to it.
            src.setHostInfo(hi);
            relayMessage(hi);
            break;
        default:
            log.severe("Unknown class in ChatClient " + className);
            return;
        }
    }


    /**
     * Sends the kept messages to a client that joins the server.
     */
    public synchronized void resendAll(IChatConnection c)
    {
        // Runs under the controller lock, so the list does not change while this call runs.
        c.sendMessages(messages);
    }

    private final Map<String, HostInfoChatMessage> hostInfo = new HashMap<>();
    private void storeHostInfo(HostInfoChatMessage hi)
    {
        final String host = hi.getId().getHost();
        // Keyed by the host of the message id, so a newer announcement from the same host replaces
        // the older one.
        hostInfo.put(host, hi);
    }

    public HostInfoChatMessage getHostInfo(String host)
    {
        return hostInfo.get(host);
    }
    public HostInfoChatMessage getHostInfo(AbstractChatMessage m)
    {
        return getHostInfo(m.getId().getHost());
    }
    public String getMessageUserName(AbstractChatMessage m)
    {
        HostInfoChatMessage hi = getHostInfo(m);
        // Messages from a host whose info has not arrived show the user name as ?.
        if( hi == null )
            return "?";
        return hi.getUserName();
    }


    private void loadMessages()
    {
        final SavedState ss = SavedState.get();

        final DbParameters db1 = new DbParameters(ss.db1Connect, ss.db1UserName, ss.db1Password);
        final DbParameters db2 = new DbParameters(ss.db2Connect, ss.db2UserName, ss.db2Password);

        // Both database parameter sets go to the connector, which the try block closes when
        // loading ends or fails.
        try (
            final IDbConnector dbc = new AutoDbConnector(db1, db2)
        )
        {
            // Loaded rows are marked as seen, so the history that a server resends is not shown
            // or stored again.
            for( AbstractChatMessage m : dbc.loadChatRows(STORE_MSGS) )
                if( !isDuplicate(m) )
                    localDelivery(m);

        } catch( SQLException | IOException e )
        {
            // Database and I/O failures go to the error log, and the chat continues without
            // history.
            ErrorLogDialog.addException(e);
        }


    }

}
