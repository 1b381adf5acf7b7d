/*
 * Holds a radar module's settings as Gson maps them from the "settings" object of the module
 * status answer, with each field bound to its JSON key by @SerializedName.
 */
package ru.dz.map_tracker.radar.stc.l2venator;

import com.google.gson.annotations.SerializedName;

public class StcRadarSettings {
/*
    {
	"CarrFreqMHz": 218,
	"DetectionThres": 15,
	"PhaseCodeType": 1,
	"Position": {
		"lat": 0,
		"lon": 0,
		"alt": 0
	},
	"PpsStart": true
}
*/

    @SerializedName("CarrFreqMHz")
	int carrFreqMHz;

    /**
     * Fields that are absent from the JSON keep their Java defaults, 0 or false.
     */
    @SerializedName("DetectionThres")
    int detectionThres;

    @SerializedName("PhaseCodeType")
    int phaseCodeType;

    @SerializedName("PpsStart")
    boolean ppsStart;

    /**
     * Gson fills this from the nested Position object. It stays null when the key is absent, and
     * toString then prints null.
     */
    @SerializedName("Position")
    StcRadarPosition position;
    
    @Override
    public String toString() {
        return String.format(
                "StcRadarSettings [carrFreqMHz=%s, detectionThres=%s, phaseCodeType=%s, ppsStart=%s, position=%s]",
                carrFreqMHz, detectionThres, phaseCodeType, ppsStart, position);
    }
    
    public int getCarrFreqMHz() {
        return carrFreqMHz;
    }

    public int getDetectionThres() {
        return detectionThres;
    }

    public int getPhaseCodeType() {
        return phaseCodeType;
    }

    public boolean getPpsStart() {
        return ppsStart;
    }

    public StcRadarPosition getPosition() {
        return position;
    }

    
}
