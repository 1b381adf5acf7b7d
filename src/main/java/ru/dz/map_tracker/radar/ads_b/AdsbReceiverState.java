/*
 * Device state for an ADS-B receiver, keeping a back-reference to it. loadFromJson parses the
 * object with the shared Gson, then touches the receiver and fires a modified event.
 */
package ru.dz.map_tracker.radar.ads_b;

import com.google.gson.JsonObject;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.radar.AbstractDeviceState;

public class AdsbReceiverState extends AbstractDeviceState<AdsbReceiver> {
    /**
     * Marked transient, so Gson leaves it out when the state is serialized.
     */
    private final transient AdsbReceiver iam;

    public AdsbReceiverState(AdsbReceiver adsbReceiver) {
        super(adsbReceiver);
        iam = adsbReceiver;
    }

    @Override
    public void loadFromJson(JsonObject jObject) {
        AdsbReceiverState s = JsonAPI.getGson().fromJson(jObject, AdsbReceiverState.class);

        iam.touch();
        fireModified();
    }

    @Override
    public void onTimer() {

    }


    private void updateInfoPanel() {
        iam.updateInfoPanel();
        triggerModified();
    }

}
