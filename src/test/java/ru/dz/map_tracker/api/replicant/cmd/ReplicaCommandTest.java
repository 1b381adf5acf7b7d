package ru.dz.map_tracker.api.replicant.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.IpAddressPort;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.OperatorAction;
import ru.dz.map_tracker.radar.strizh.Strizh;

class ReplicaCommandTest {

    @Test
    void replicaCommandTravelsAsOperatorActionAndRunsOnMaster() throws Exception {
        try (ServerSocket master = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            SavedState ss = SavedState.get();
            boolean server = ss.enableReplicantServer, client = ss.enableReplicantClient;
            List<IpAddressPort> addresses = ss.replicantServerAddresses;
            ss.enableReplicantServer = false;
            ss.enableReplicantClient = true;
            ss.replicantServerAddresses = new ArrayList<>(List.of(new IpAddressPort(InetAddress.getLoopbackAddress(), master.getLocalPort())));
            GlobalState.get().startReplicants();

            Strizh own = new Strizh();
            own.setMasterMode(true);
            GlobalState.getDevices().addOwn(List.of(own));
            Strizh replica = new Strizh();
            replica.setMasterMode(false);
            replica.setMasterId(own.getMasterId());

            try (Socket link = master.accept()) {
                link.setSoTimeout(10_000);
                BufferedReader in = new BufferedReader(new InputStreamReader(link.getInputStream(), StandardCharsets.UTF_8));
                replica.getController().cmdAutoStart(true);

                OperatorAction a = null;
                while (a == null) {
                    JsonObject jo = JsonAPI.decodeJsonTree(in.readLine()).getAsJsonObject();
                    if (OperatorAction.class.getName().equals(JsonAPI.unwrapClassName(jo)))
                        a = OperatorAction.fromJson(JsonAPI.unwrapObjectJson(jo));
                }
                assertEquals("autostart", a.getCommandName());
                assertFalse(replica.getState().isAutoStart());

                OperatorAction.receive(a);
                assertTrue(own.getState().isAutoStart());
            } finally {
                ss.enableReplicantClient = false;
                GlobalState.get().startReplicants(); // stops the client
                ss.enableReplicantServer = server;
                ss.enableReplicantClient = client;
                ss.replicantServerAddresses = addresses;
            }
        }
    }
}
