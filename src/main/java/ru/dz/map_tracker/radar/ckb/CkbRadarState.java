/*
 * Runtime state of a CkbRadar. loadFromJson parses the JSON into a separate CkbRadarState, then
 * touches the radar and signals a change. onTimer does nothing.
 */
package ru.dz.map_tracker.radar.ckb;

import com.google.gson.JsonObject;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.radar.AbstractDeviceState;

public class CkbRadarState
    extends AbstractDeviceState<CkbRadar>
{

    public CkbRadarState( CkbRadar iam ) {
        super( iam );
        this.iam = iam;
    }

    @Override
    public void loadFromJson( JsonObject jObject ) {
        CkbRadarState newState = JsonAPI.getGson().fromJson( jObject, CkbRadarState.class );
        iam.touch();
        fireModified();
    }

    @Override
    public void onTimer() {
        // do nothing
    }

    /**
     * Because the field is transient, Gson skips it when serializing and deserializing.
     */
    private final transient CkbRadar iam;
}
