package ru.dz.map_tracker.radar.finsung.jammer;

import com.google.gson.JsonObject;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.radar.AbstractDeviceState;
import ru.dz.map_tracker.radar.finsung.jammer.pojo.MsgHeartBeat;

/**
 * What the jammer last reported (its heartbeat), the last error and whether jamming is on.
 */
public class FinsungJammerState extends AbstractDeviceState<FinsungJammer> {

    private MsgHeartBeat heartBeat;
    private String errorMessage = "";
    private boolean jammerActive;

    public FinsungJammerState(FinsungJammer iam) {
        super(iam);
    }

    @Override
    public synchronized void loadFromJson(JsonObject jObject) {
        // Gson builds a throwaway instance; only the reported fields are copied.
        FinsungJammerState newState = JsonAPI.getGson().fromJson(jObject, FinsungJammerState.class);
        this.heartBeat = newState.heartBeat;
        this.errorMessage = newState.errorMessage;
        this.jammerActive = newState.jammerActive;

        getDevice().touch();
        fireModified();
    }

    @Override
    public void triggerModified() {
        super.triggerModified();
        getDevice().reload();
    }

    @Override
    public void onTimer() {
    }

    /**
     * @return the last heartbeat, null until the first one arrives
     */
    public MsgHeartBeat getHeartBeat() {
        return heartBeat;
    }

    /**
     * A heartbeat also clears the error message.
     */
    public synchronized void setHeartBeat(MsgHeartBeat heartBeat) {
        this.heartBeat = heartBeat;
        this.errorMessage = "";
        triggerModified();
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public synchronized void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        triggerModified();
    }

    public boolean isJammerActive() {
        return jammerActive;
    }

    public synchronized void setJammerActive(boolean jammerActive) {
        this.jammerActive = jammerActive;
        triggerModified();
    }
}
