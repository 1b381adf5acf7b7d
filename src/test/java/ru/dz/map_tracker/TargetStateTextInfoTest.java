package ru.dz.map_tracker;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.Instant;

import org.junit.jupiter.api.Test;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.ITargetCorrection;

class TargetStateTextInfoTest {

    @Test
    void simulatorTargetWithoutDevice() {
        TargetState ts = new TargetState(new TargetUpdateBuilder<>(new TargetId(new DeviceId("#c", 0), 70),
                ITargetCorrection.getNullCorrection()).setPosition(new GeoPosition(50.1, 30.1)).setTime(Instant.now()).build());

        String text = TargetStateTextInfo.analyze(ts);

        assertTrue(text.contains("[50.1,30.1]"), text);
        assertFalse(text.contains("dist from radar"));
    }
}
