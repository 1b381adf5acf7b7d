package ru.dz.map_tracker.radar.finsung.spoofer;

import com.google.gson.JsonObject;

import ru.dz.map_tracker.radar.AbstractDeviceState;

/**
 * The spoofer reports nothing (no protocol is known), so its state holds only the device id.
 */
public class FinsungSpooferState extends AbstractDeviceState<FinsungSpoofer> {

    public FinsungSpooferState(FinsungSpoofer iam) {
        super(iam);
    }

    @Override
    public void loadFromJson(JsonObject jo) {
    }

    @Override
    public void onTimer() {
    }
}
