package ru.dz.map_tracker.radar.enot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;

/**
 * Binary trajectory frames as the Enot server sends them, fed to the stream client; the target
 * updates it hands to the protocol are caught where the protocol would pass them to the pipe.
 */
class EnotTrajectoriesWebsocketClientTest {

    /** Header: u8 stream, u8 frame, u8 format, u8 compression, i64 epoch ms; then the JSON. */
    private static EnotStreamHeader frame(String json) {
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        ByteBuffer bb = ByteBuffer.allocate(12 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        bb.put((byte) 1).put((byte) 1).put((byte) 0).put((byte) 0).putLong(System.currentTimeMillis()).put(data);
        return EnotStreamHeader.decode(bb.array());
    }

    @Test
    void newPointBecomesTargetUpdate() throws Exception {
        EnotRadar radar = new EnotRadar();
        List<TargetUpdate<?>> got = new ArrayList<>();
        EnotRadarProtocol prot = new EnotRadarProtocol(radar) {
            @Override
            public void acceptUpdate(TargetUpdate<?> u) {
                got.add(u);
            }
        };
        EnotTrajectoriesWebsocketClient client = new EnotTrajectoriesWebsocketClient(prot, radar, "127.0.0.1:3001", 7);

        client.processStreamData(frame("{\"new_points\":[{\"id\":{\"track_id\":42},\"enot_data\":{\"position\":"
                + "{\"position\":{\"latitude\":55.75,\"longitude\":37.62,\"altitude\":120.0},\"track_speed\":12.5,\"course\":90.0}}}]}"));
        assertEquals(1, got.size());
        TargetUpdate<?> u = got.get(0);
        assertEquals(new TargetId(radar.getMasterId(), "42"), u.getId());
        assertEquals(55.75, u.getLat(), 1e-9);
        assertEquals(37.62, u.getLon(), 1e-9);
        assertEquals(120.0, u.getHeight(), 1e-9);
        assertEquals(12.5, u.getSpeed().toMetersPerSecond(), 1e-6);
        assertEquals(90.0, u.getDirection().toDegreesCw(), 1e-6);

        // A frame without new points fails validation and gives no update.
        client.processStreamData(frame("{\"removed\":[]}"));
        assertTrue(got.size() == 1);
    }
}
