package ru.dz.map_tracker.api.chat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.IpAddressPort;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.db.DbParameters;

/**
 * The chat of a replicant client, joined to server sockets of the test.
 */
class ChatControllerTest {

    private final SavedState ss = SavedState.get();
    private final boolean server = ss.enableReplicantServer, client = ss.enableReplicantClient;
    private final List<IpAddressPort> addresses = ss.replicantServerAddresses;
    private final int chatPort = ss.chatPort;
    private final ChatController chat = new ChatController();

    private void joinServers(ServerSocket s, int count) {
        ss.enableReplicantServer = false;
        ss.enableReplicantClient = true;
        ss.chatPort = s.getLocalPort();
        ss.replicantServerAddresses = new ArrayList<>();
        for (int i = 0; i < count; i++)
            ss.replicantServerAddresses.add(new IpAddressPort(InetAddress.getLoopbackAddress(), 1 + i));
        chat.configChanged();
    }

    @AfterEach
    void restore() {
        ss.enableReplicantClient = false;
        chat.configChanged(); // stops the clients
        chat.destroy();
        ss.enableReplicantServer = server;
        ss.enableReplicantClient = client;
        ss.replicantServerAddresses = addresses;
        ss.chatPort = chatPort;
    }

    /** Skipped when the database of the default settings can't be reached (see README, "Database"). */
    @Test
    void historyResentToALateClientIsTakenOnce() throws Exception {
        DbParameters db = SavedState.getDb1Parameters();
        Connection c;
        try {
            c = DriverManager.getConnection(db.getConnect(), db.getUser(), db.getPassword());
        } catch (SQLException e) {
            assumeTrue(false, "no database at " + db + ": " + e.getMessage());
            return;
        }
        String mark = "chattest-" + UUID.randomUUID();
        TextChatMessage old = new TextChatMessage(mark);
        boolean store = ss.dbStoreChat;
        try (c; ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            old.store(c); // the server's copy
            old.incrementRelayCount();
            old.store(c); // this client's copy, one relay further
            assertEquals(1, AbstractChatMessage.load(c, 100).stream().filter(m -> mark.equals(m.toString())).count());
            ss.dbStoreChat = true;
            joinServers(s, 1);
            try (Socket link = s.accept()) {
                link.setSoTimeout(10_000);
                // the server resends its history, then a new message follows
                String lines = old.saveToJson() + "\n" + new TextChatMessage(mark + "-new").saveToJson() + "\n";
                link.getOutputStream().write(lines.getBytes(StandardCharsets.UTF_8));

                // the client relays each message that it takes, so the history must not come back
                BufferedReader in = new BufferedReader(new InputStreamReader(link.getInputStream(), StandardCharsets.UTF_8));
                for (String line = in.readLine(); !line.contains(mark + "-new"); line = in.readLine())
                    assertFalse(line.contains(mark), line);
            }
        } finally {
            ss.dbStoreChat = store;
            try (Connection d = DriverManager.getConnection(db.getConnect(), db.getUser(), db.getPassword());
                 PreparedStatement p = d.prepareStatement("DELETE FROM chatmessage WHERE messagedata::text LIKE '%' || ? || '%'")) {
                p.setString(1, mark);
                p.executeUpdate();
            }
        }
    }

    @Test
    void hostInfoIsNotSentBackToItsHost() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            joinServers(s, 1);
            try (Socket link = s.accept()) {
                link.setSoTimeout(10_000);
                JsonObject hi = JsonAPI.decodeJsonTree(new HostInfoChatMessage().saveToJson()).getAsJsonObject();
                JsonAPI.unwrapObjectJson(hi).getAsJsonObject("id").addProperty("host", "server-host");
                link.getOutputStream().write((hi + "\n").getBytes(StandardCharsets.UTF_8));
                for (int i = 0; i < 100 && chat.getHostInfo("server-host") == null; i++)
                    Thread.sleep(100);
                chat.sendTextMessage("after");

                BufferedReader in = new BufferedReader(new InputStreamReader(link.getInputStream(), StandardCharsets.UTF_8));
                for (String line = in.readLine(); !line.contains("\"after\""); line = in.readLine())
                    assertFalse(line.contains("server-host"), line);
            }
        }
    }

    @Test
    void clientJoinsEveryServer() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 2, InetAddress.getLoopbackAddress())) {
            s.setSoTimeout(10_000);
            joinServers(s, 2);
            try (Socket first = s.accept(); Socket second = s.accept()) {
                List<Socket> links = List.of(first, second);
                for (int n = 0; n < 2; n++) { // each link is up once its host info has arrived
                    JsonObject hi = JsonAPI.decodeJsonTree(new HostInfoChatMessage().saveToJson()).getAsJsonObject();
                    JsonAPI.unwrapObjectJson(hi).getAsJsonObject("id").addProperty("host", "server-" + n);
                    links.get(n).getOutputStream().write((hi + "\n").getBytes(StandardCharsets.UTF_8));
                    for (int i = 0; i < 100 && chat.getHostInfo("server-" + n) == null; i++)
                        Thread.sleep(100);
                }
                chat.sendTextMessage("to both");
                for (Socket link : links) {
                    link.setSoTimeout(10_000);
                    BufferedReader in = new BufferedReader(new InputStreamReader(link.getInputStream(), StandardCharsets.UTF_8));
                    String line;
                    do line = in.readLine(); while (line != null && !line.contains("\"to both\""));
                    assertNotNull(line);
                }
            }
        }
    }
}
