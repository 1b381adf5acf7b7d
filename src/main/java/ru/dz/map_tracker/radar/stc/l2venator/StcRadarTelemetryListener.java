/*
 * Applies each radar telemetry message to the device owned by the protocol driver. It moves the
 * device when the reported position differs, records the temperature when the message carries one,
 * and replaces the working sector list in the device state with the new sectors sorted by id.
 */
package ru.dz.map_tracker.radar.stc.l2venator;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.api.JsonAPI;

public class StcRadarTelemetryListener extends StcWebSocketClient {

    private final static Logger log = Logger.getLogger(StcRadarTelemetryListener.class.getName());
    private final StcVenatorProtocol proto;

    public StcRadarTelemetryListener(String host, String path, StcVenatorProtocol proto) throws InterruptedException, ExecutionException {
        super(host, path);
        this.proto = proto;
    }

    @Override
    protected void processIncomingText(String text) {
        // A message that arrives while the constructor still connects, before proto is set, is
        // dropped, as in the coordinates listener.
        if(proto == null || !proto.isRunning()) return;
        if( log.isLoggable(Level.FINEST) )
            log.finest("telemetry: "+text);

        // devicePosition_lat, devicePosition_lon and workingSectors are required; a missing one
        // makes get return null and the next call throw.
        JsonObject jt = JsonAPI.decodeJsonTree(text).getAsJsonObject();
        double lat = jt.get("devicePosition_lat").getAsDouble();
        double lon = jt.get("devicePosition_lon").getAsDouble();
        
        GeoPosition pos = proto.getDevice().getPosition();
        // The exact comparison means a new GeoPosition is set only when a coordinate changes, so
        // repeated identical telemetry leaves the device position alone.
        if( pos.getLatitude() != lat  || pos.getLongitude() != lon ) {
            pos = new GeoPosition(lat,lon);
            proto.getDevice().setPosition(pos);
        }
        
        JsonElement params = jt.get("params");
        // params and its temperature key are optional and are skipped when absent.
        if(params != null) {
            JsonElement temp = params.getAsJsonObject().get("Температура");
            if(temp != null)
                proto.getDevice().getState().setTemperature(temp.getAsDouble());
        }

        List<WorkingSector> sl = new ArrayList<>();
        
        JsonArray workingSectors = jt.get("workingSectors").getAsJsonArray();        
        for (JsonElement sector : workingSectors) {
            WorkingSector ws = JsonAPI.getGson().fromJson(sector, WorkingSector.class); // NOSONAR
            sl.add(ws);
        }

        // The list is built fresh for each message and sorted before it is handed over, so the
        // state receives a complete, ordered list.
        Collections.sort(sl, WorkingSector.getIdComparator());
        proto.getDevice().getState().setWorkingSectors(sl);
        
    }
}
