package ru.dz.map_tracker.radar;

import com.google.gson.JsonObject;

import ru.dz.map_tracker.api.pojo.DeviceId;

/**
 * State of one radar: saved to and loaded from JSON and updated on timer ticks.
 */
public interface IAbstractRadarState extends IChangeListen {

    String getName();

    boolean isModified();

    /** @return represent of this state in JSON */
    String saveToJson();

    void loadFromJson(JsonObject jo);

    /**
     * Called periodically, so implementations should return quickly.
     */
    void onTimer();

    /** get id of object, this state represents */
    DeviceId getRadarId();

    /** set id of object, this state represents */
    void setRadarId(DeviceId deviceId);
}
