package ru.dz.map_tracker.radar.finsung.jammer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.radar.finsung.jammer.pojo.EFrequencyBand;

class FinsungJammerProtocolTest {

    @Test
    void heartbeatReachesTheState() {
        FinsungJammer jammer = new FinsungJammer();
        FinsungJammerProtocol prot = new FinsungJammerProtocol(jammer);

        prot.decodeIncomingLine("{\"type\":\"heartbeat\",\"version\":\"2.1\",\"serialNumber\":\"SN-77\",\"model\":\"J6\"}");

        assertEquals("2.1", jammer.getState().getHeartBeat().getVersion());
        assertEquals("SN-77", jammer.getState().getHeartBeat().getSerialNumber());
        assertEquals("J6", jammer.getState().getHeartBeat().getModel());
    }

    @Test
    void brokenLineIsReportedAsError() {
        FinsungJammer jammer = new FinsungJammer();

        new FinsungJammerProtocol(jammer).decodeIncomingLine("{\"type\":");

        assertFalse(jammer.getState().getErrorMessage().isBlank());
    }

    @Test
    void jamOnSwitchesEveryChannel() {
        List<String> sent = new ArrayList<>();
        FinsungJammerProtocol prot = new FinsungJammerProtocol(new FinsungJammer()) {
            @Override
            public void send(String cmd) {
                sent.add(cmd);
            }
        };

        prot.sendChannelsEnable(true);

        JsonObject msg = JsonParser.parseString(sent.get(0)).getAsJsonObject();
        assertEquals("channelEnable", msg.get("type").getAsString());
        assertEquals(EFrequencyBand.values().length, msg.getAsJsonArray("channels").size());
        for (JsonElement ch : msg.getAsJsonArray("channels"))
            assertTrue(ch.getAsJsonObject().get("enabled").getAsBoolean());
    }
}
