package ru.dz.map_tracker.radar.vector.radar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.pipe.TargetState;

/**
 * A "data" datagram of the radar, in the envelope ParserDriverGson reads, gives its target to the
 * program's pipeline (started without a database, as Main does headless).
 */
class VectorRadarProtocolTest {

    @Test
    void dataDatagramTargetReachesPipeLine() throws Exception {
        SavedState ss = SavedState.get();
        String db1 = ss.db1Connect;
        ss.db1Connect = "";
        try {
            GlobalState.get().startPipeLine();
            VectorRadar radar = new VectorRadar();
            String datagram = "{\"type\":\"data\",\"ts\":" + System.currentTimeMillis() + ",\"targets\":{\"650\":{\"id\":650,"
                    + "\"lat\":55.75,\"lon\":37.62,\"height\":120,\"speed\":15,\"heading\":90,\"trackID\":572}},\"cfar\":[]}";
            new VectorRadarProtocol(radar).decode(datagram.getBytes(StandardCharsets.UTF_8));

            TargetId id = new TargetId(radar.getMasterId(), "650");
            TargetState st = null;
            for (long until = System.currentTimeMillis() + 5000; st == null && System.currentTimeMillis() < until; Thread.sleep(20))
                st = GlobalState.getPipe().stateFor(id);
            assertNotNull(st, "no target in the pipeline");
            assertEquals(55.75, st.getPosition().getLatitude(), 1e-9);
            assertEquals(37.62, st.getPosition().getLongitude(), 1e-9);
            assertEquals(120, st.getHeight(), 1e-3);
            assertEquals(15, st.getSpeed().toMetersPerSecond(), 1e-6);
        } finally {
            GlobalState.getDevices().stopAll(true);
            GlobalState.getPipe().stop();
            ss.db1Connect = db1;
            GlobalState.getDevices().loadFromConfig();
        }
    }
}
