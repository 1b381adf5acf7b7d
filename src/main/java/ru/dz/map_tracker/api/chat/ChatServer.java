/*
 * Runs the serving side of the chat. A TCP listener accepts connections, and each accepted
 * connection registers itself here while it is open; messages passed to sendMessage go to every
 * registered connection. JSON received on any connection, and requests to replay history to a new
 * one, are handed to the ChatController given at construction. The clients list is shared with
 * connection threads, so every change to it and the broadcast loop hold its lock.
 */
package ru.dz.map_tracker.api.chat;

import com.codahale.metrics.MetricRegistry;
import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.Timer;

import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.radar.IProtocolDriver;

/**
 * Server part of the "chat" protocol driver. This class manages
 * incoming connections and broadcasts messages to them.
 */
public class ChatServer implements IProtocolDriver, IProtocolOwner {
    private static final Logger log = Logger.getLogger(ChatServer.class.getName());

    private final ChatTcpListenProtocolDriver listener;
    private final Timer updater;
    private final ChatController iam;

    public ChatServer(ChatController iam, int port) {
        this.iam = iam;
        registerStopHook();
        listener = new ChatTcpListenProtocolDriver(this, port);
        updater = new Timer(500, event -> sendUpdates());
    }

    private final List<ChatTcpAcceptProtocolDriver> clients = new ArrayList<>();

    public void registerClient(ChatTcpAcceptProtocolDriver client) {
        log.fine("Got client: "+client);
        synchronized (clients) {
            clients.add(client);
        }
    }

    public void forgetClient(ChatTcpAcceptProtocolDriver client) {
        log.fine("Lost client: "+client);
        synchronized (clients) {
            clients.remove(client);
        }
    }

    @Override
    public boolean isConnected() {
        return !clients.isEmpty();
    }

    private void sendUpdates() {
    }

    public void resendAll(ChatTcpAcceptProtocolDriver c) {
        iam.resendAll(c);
    }

    @Override
    public void startDriver() {
        updater.start();
        listener.startDriver();
        log.fine(getName() + " start");
    }

    @Override
    public void stopDriver() {
        updater.stop();
        listener.stopDriver();
        // The list is copied under the lock and the connections are stopped outside it. A
        // forgetClient call made while a connection stops then neither waits on the lock nor
        // changes the list being walked.
        List<ChatTcpAcceptProtocolDriver> connected;
        synchronized (clients) {
            connected = new ArrayList<>(clients);
        }
        // stopping a connection closes its socket, so its client reconnects to the next server
        connected.forEach(ChatTcpAcceptProtocolDriver::stopDriver);
        log.fine(getName() + " stop");
    }

    @Override
    public String getDeviceName() {
        return "Чат сервер";
    }

    /**
     * Reports no port, address or metrics of its own; the port given to the constructor belongs to
     * the listener.
     */
    @Override
    public int getPort() {
        return 0;
    }

    @Override
    public InetAddress getAddress() {
        return null;
    }

    @Override
    public MetricRegistry getMetrics() {
        return null;
    }

    @Override
    public boolean isRunning() {
        return listener.isRunning();
    }

    /**
     * Each connection skips messages whose id names the host recorded as its remote peer, so a
     * message is not echoed back to where it came from.
     */
    public void sendMessage(AbstractChatMessage m) {
        synchronized (clients) {
            for (ChatTcpAcceptProtocolDriver c : clients) {
                c.sendMessage(m);
            }
        }
    }

    public void acceptIncomingJson(JsonObject jo, IChatConnection src) {
        iam.acceptIncomingJson(jo, src);
    }

    @Override
    public void logEvent(String text) {
        log.info(text);
    }
}
