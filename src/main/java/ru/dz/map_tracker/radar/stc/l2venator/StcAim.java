/*
 * Turns a radar coordinates message into target updates. parseCoordList reads the "coordsList"
 * array of a JSON text and builds one StcAim per entry, and each constructor reads speed,
 * distance, coordinates, id, type and two timestamps from its object. toTargetUpdate then maps an
 * aim onto a TargetUpdate keyed by the given device id and the shortened aim id.
 */
package ru.dz.map_tracker.radar.stc.l2venator;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.radar.stc.StcRadar;

public class StcAim {

    private double lat;
    private double lon;
    private double height;
    private final double speed;
    
    private String id;
    private int type;

    private final Instant detectTime;
    private Instant dateTime;
    private final double distance;
    
    /**
     * Every key read here must be present. A missing key makes get return null and the chained
     * call throw NullPointerException, so one malformed aim fails the whole parseCoordList call.
     */
    public StcAim(JsonObject ao) {
        speed = ao.get("speed").getAsDouble();
        distance = ao.get("distance").getAsDouble();

        JsonObject coords = ao.get("coords").getAsJsonObject();
        lat = coords.get("lat").getAsDouble();
        lon = coords.get("lon").getAsDouble();
        height = coords.get("altitudeSeaLevel").getAsDouble();
        
        JsonObject info = ao.get("aimInfo").getAsJsonObject();
        // keep the middle part of an id shaped like "prefix-id-suffix"
        id = info.get("id").getAsString().transform(s->s.substring(s.indexOf('-')+1, s.lastIndexOf('-')));
        type = info.get("type").getAsInt();
        
        // Both stamps are milliseconds since the epoch; toTargetUpdate stamps the update with
        // detectTime.
        long detectTimeMs = ao.get("detectionDateTimeMSSinceEpoch").getAsLong();
        detectTime = Instant.ofEpochMilli(detectTimeMs);
        
        long dateTimeMs = ao.get("dateTime").getAsLong();
        dateTime = Instant.ofEpochMilli(dateTimeMs);
    }

    public TargetUpdate<?> toTargetUpdate(DeviceId did, StcRadar iam) {
        TargetId tid = new TargetId(did, id);
        TargetUpdateBuilder<?> b = new TargetUpdateBuilder<>(tid, iam);
        
        b.setHeight(height);
        b.setLat(lat).setLon(lon);
        // The raw speed value is taken as metres per second.
        b.setSpeed(Speed.fromMetersPerSecond(speed));
        b.setTime(detectTime);
        
        // The numeric aim type goes through StcAimType to become the shared target type.
        StcAimType stype = StcAimType.byId(type);
        b.setType(stype.toTargetType());
        
        return b.build();
    }
    
    
    public static List<StcAim> parseCoordList(CharSequence data) {
        List<StcAim> aimList = new ArrayList<>();

        JsonElement jt = JsonAPI.decodeJsonTree(data.toString());
        JsonElement clist = jt.getAsJsonObject().get("coordsList");

        // Only an absent "coordsList" key yields an empty list. A present value that is not an
        // array, or an entry that is not an object, makes Gson throw IllegalStateException.
        if(clist == null)
            return aimList;
        
        JsonArray aims = clist.getAsJsonArray();
        
        for (JsonElement aim : aims) {
            JsonObject ao = aim.getAsJsonObject();
            aimList.add(new StcAim(ao));
        }

        return aimList;
    }
    
}
