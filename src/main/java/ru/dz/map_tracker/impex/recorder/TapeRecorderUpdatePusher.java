/*
 * Turns each new target update reaching the pusher into one JSON text record and hands it to the
 * tape recorder. Every record wraps the update's serialized tree together with its runtime class
 * name and the milliseconds elapsed since start(). The start instant stays null until start()
 * runs, so push and getTimeString depend on that call coming first.
 */
package ru.dz.map_tracker.impex.recorder;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateContainer;
import ru.dz.map_tracker.pipe.AbstractUpdatePusher;

public class TapeRecorderUpdatePusher extends AbstractUpdatePusher {
    private static final Logger log = Logger.getLogger(TapeRecorderUpdatePusher.class.getName());
    private final TapeRecorder iam;

    private Instant start = null;


    public TapeRecorderUpdatePusher(TapeRecorder iam) {
        this.iam = iam;
        log.fine("TapeRecorderUpdatePusher start");
    }

    @Override
    protected void push(TargetUpdateContainer uc) {
        uc.getNewTargetUpdates().forEach( u -> iam.recordTargetUpdate( wrap(u) ) );
    }

    private String wrap(TargetUpdate<?> u) {
        Gson gson = JsonAPI.getGson();
        JsonElement jt = gson.toJsonTree(u);
        JsonObject wrapper = new JsonObject();
        // Gson's tree holds only field values, so the concrete class name is stored beside it.
        wrapper.addProperty("class",u.getClass().getName());
        wrapper.addProperty("time",calcTimeShift());
        wrapper.add("object",jt);

        return gson.toJson(wrapper);
    }

    private String calcTimeShift() {
        // Example: an update arriving 1.5 s after start() is stamped "1500".
        long msec = start.until(Instant.now(), ChronoUnit.MILLIS);
        return Long.toString(msec);
    }

    @Override
    protected void start() throws Exception {
        start = Instant.now();
    }

    @Override
    protected void stop() {
        shutDown();
    }

    public String getTimeString() {
        // Hours are not wrapped: 3725 s gives "1:02:05" and 90000 s gives "25:00:00".
        Duration diff = Duration.between( start, Instant.now() );
        String hms = String.format("%d:%02d:%02d",
                diff.toHours(),
                diff.toMinutesPart(),
                diff.toSecondsPart());

        return hms;
    }
}
