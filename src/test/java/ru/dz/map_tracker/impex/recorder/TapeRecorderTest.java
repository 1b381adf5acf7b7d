package ru.dz.map_tracker.impex.recorder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.api.pojo.TargetUpdateContainer;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.radar.ITargetCorrection;

class TapeRecorderTest {

    private static TargetUpdate<?> update(int n, double lat) {
        return new TargetUpdateBuilder.SimpleTargetUpdateBuilder(new TargetId(new DeviceId("sim", 1), n), ITargetCorrection.getNullCorrection())
                .setLat(lat).setLon(37.6).setHeight(120).setSpeed(Speed.fromMetersPerSecond(12))
                .setDirection(Azimuth.fromDegrees(45)).setType(4).setTime(Instant.ofEpochMilli(1_700_000_000_000L + n))
                .build();
    }

    @Test
    void recordedTapePlaysBackTheSameUpdates(@TempDir Path dir) throws Exception {
        File tape = dir.resolve("tape.txt").toFile();
        List<TargetUpdate<?>> sent = List.of(update(1, 55.7), update(2, 55.8));

        TapeRecorder recorder = new TapeRecorder();
        TapeRecorderUpdatePusher pusher = recorder.openTape(tape);
        for (TargetUpdate<?> u : sent)
            pusher.push(u);
        recorder.closeTape();

        List<TargetUpdateContainer> played = new ArrayList<>();
        recorder.play(tape, played::add);

        assertEquals(sent.size(), played.size());
        for (int i = 0; i < sent.size(); i++) {
            assertEquals(sent.get(i).getClass(), played.get(i).getClass());
            assertEquals(sent.get(i).serialize(), played.get(i).serialize());
        }
    }
}
