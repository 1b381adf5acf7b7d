package ru.dz.map_tracker.api.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.api.JsonAPI;

class ChatServerTest {

    @Test
    void joiningClientGetsEarlierMessages() throws Exception {
        ChatController chat = new ChatController();
        chat.sendTextMessage("early");
        ChatServer server = new ChatServer(chat, 0);
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket client = new Socket(InetAddress.getLoopbackAddress(), s.getLocalPort());
             Socket accepted = s.accept()) {
            client.setSoTimeout(10_000);
            new ChatTcpListenProtocolDriver(server, 0).serveIncomingConnection(accepted);

            String line = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)).readLine();
            assertEquals("early", AbstractChatMessage.unwrapIncomingJson(JsonAPI.decodeJsonTree(line).getAsJsonObject()).toString());
        } finally {
            chat.destroy();
        }
    }

    @Test
    void stoppedServerClosesItsConnections() throws Exception {
        ChatController chat = new ChatController();
        ChatServer server = new ChatServer(chat, 0);
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             Socket client = new Socket(InetAddress.getLoopbackAddress(), s.getLocalPort());
             Socket accepted = s.accept()) {
            client.setSoTimeout(10_000);
            new ChatTcpListenProtocolDriver(server, 0).serveIncomingConnection(accepted);
            long end = System.currentTimeMillis() + 10_000;
            while (!server.isConnected() && System.currentTimeMillis() < end)
                Thread.sleep(10);

            server.stopDriver();
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            while (in.readLine() != null) { } // times out while the connection stays open
        } finally {
            chat.destroy();
        }
    }
}
