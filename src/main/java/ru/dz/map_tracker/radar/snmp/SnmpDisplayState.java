/*
 * Holds the latest SNMP value received for each OID. The driver calls setResponce for every reply,
 * which stores the value, refreshes the device's info panel and triggers modified. loadFromJson
 * replaces the whole map with one decoded from JSON and marks the device as updated.
 */
package ru.dz.map_tracker.radar.snmp;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.radar.AbstractDeviceState;

public class SnmpDisplayState extends AbstractDeviceState<SnmpDisplay> {
    private final transient SnmpDisplay iam;

    /**
     * Keyed by OID, so a new reply for the same OID overwrites the old value.
     */
    private Map<OID,Variable> responce = new HashMap<>();

    public SnmpDisplayState( SnmpDisplay adsbReceiver ) {
        super(adsbReceiver);
        iam = adsbReceiver;
    }

    @Override
    public void loadFromJson(JsonObject jObject) {
        // Decodes into a temporary state object and keeps only its map.
        SnmpDisplayState s = JsonAPI.getGson().fromJson(jObject, SnmpDisplayState.class);
        responce = s.responce;
        // Loaded data counts as a fresh update for the device.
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

    /**
     * Synchronized on this state object, so concurrent replies are stored one at a time.
     */
    public synchronized void setResponce(OID o, Variable v ) {
        responce.put(o,v);
        updateInfoPanel();
    }

    public Map<OID, Variable> getResponce() {
        return responce;
    }
}
