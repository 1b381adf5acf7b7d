/*
 * Holds the last known state of a Globus radar: settings, versions, sectors, directions, error
 * text and per-subsystem status. Each setter is synchronized, stores its value, then refreshes the
 * radar's info panel and marks the state modified; getters are unsynchronized plain reads.
 * loadFromJson replaces the settings and lists from a JSON snapshot and fires one modification
 * event. getDetectionRadius and getSubsystemStatusString derive display values from the stored
 * mode and status codes.
 */
package ru.dz.map_tracker.radar.globus;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.radar.AbstractDeviceState;

public class GlobusRadarState extends AbstractDeviceState<GlobusRadar>
{
	/**
	 * Transient, so Gson skips this back-reference when reading or writing the state.
	 */
	private transient final GlobusRadar iam;

	private String appVersion;
	private String serialNumber;
	private double power;
	private double frequency;
	private double threshold;
	/**
	 * Mode code as read by GlobusRadarMode.getByCode; 0 is the 6 km mode.
	 */
	private int mode = 0;
	private int key;

	private double transmitPhase;
	private double receivePhasePhase;

	/**
	 * Replaced as whole lists by the setters and by loadFromJson, not edited in place in this
	 * class.
	 */
	private List<Azimuth> sectors = new ArrayList<>();
	private List<GlobusDirection> directions = new ArrayList<>();
	private String errorMessage = "";
	private int processingStatus;


	public GlobusRadarState(GlobusRadar iam)
	{
		super(iam);

		this.iam = iam;
	}

	@Override
	public void loadFromJson(JsonObject jObject)
	{
		// Parsed into a separate instance so only the fields copied below change. errorMessage,
		// processingStatus and subsystemStatus keep their current values.
		GlobusRadarState parsed = JsonAPI.getGson().fromJson(jObject, GlobusRadarState.class);
		appVersion = parsed.appVersion;
		serialNumber = parsed.serialNumber;
		power = parsed.power;
		frequency = parsed.frequency;
		threshold = parsed.threshold;

		mode = parsed.mode;
		key = parsed.key;
		transmitPhase = parsed.transmitPhase;
		receivePhasePhase = parsed.receivePhasePhase;

		// The parsed lists replace the current ones rather than being merged.
		sectors = parsed.sectors;
		directions = parsed.directions;

		// Touched and fired once for the whole snapshot, not once per field as the setters would
		// do.
		iam.touch();
		fireModified();
	}

	@Override
	public void onTimer()
	{
	}

	// ----------------------------------------------------------------------------
	// Options
	// ----------------------------------------------------------------------------

    private void updateInfoPanel()
   	{
   		// Shared by every setter: refresh the info panel first, then flag the state as modified.
   		iam.updateInfoPanel();
        triggerModified();
   	}

	public synchronized void setAppVersion(String value)
	{
		appVersion = value;
		updateInfoPanel();
    }

	public String getAppVersion()
	{
		return appVersion;
	}

	public synchronized void setSerialNumber(String value)
	{
		serialNumber = value;
		updateInfoPanel();
    }

	public String getSerialNumber()
	{
		return serialNumber;
	}

	public double getPower()
	{
		return power;
	}

	/**
	 *
	 * @param value from 0 to 1
	 */
	public synchronized void setPower(double value)
	{
		power = value;
		updateInfoPanel();
    }

	public double getFrequency()
	{
		return frequency;
	}

	public synchronized void setFrequency(double frequency)
	{
		this.frequency = frequency;
		updateInfoPanel();
	}

	public double getThreshold()
	{
    	return threshold;
	}

	public synchronized void setThreshold(double value)
	{
		threshold = value;
		updateInfoPanel();
	}

    public int getMode()
    {
        return mode;
    }

    public synchronized void setMode(int mode)
    {
        this.mode = mode;
		updateInfoPanel();
    }


    public int getKey()
    {
        return key;
    }

    public synchronized void setKey(int key)
    {
        this.key = key;
		updateInfoPanel();
	}

	public synchronized void setTransmitPhase(double value)
	{
		transmitPhase = value;
		updateInfoPanel();
	}

	public double getTransmitPhase()
	{
		return transmitPhase;
	}

	public synchronized void setReceivePhase(double value)
	{
		receivePhasePhase = value;
		updateInfoPanel();
	}

	public double getReceivePhase()
	{
		return receivePhasePhase;
	}

	public synchronized void setSectors(List<Azimuth> angles)
	{
		sectors = angles;
		updateInfoPanel();
	}

	public List<Azimuth> getSectors()
	{
        return sectors;
    }

	public synchronized void setDirections(List<GlobusDirection> directions)
	{
		this.directions = directions;
		updateInfoPanel();
	}

    public List<GlobusDirection> getDirections()
    {
        return directions;
    }

    public synchronized void setErrorMessage(String value)
	{
		errorMessage = value;
		updateInfoPanel();
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public synchronized void setProcessingStatus(int value)
	{
		processingStatus = value;
		updateInfoPanel();
	}

	public int getProcessingStatus()
	{
		return processingStatus;
	}


    /**
     * Keyed by subsystem tag; reporting a tag again overwrites its status.
     */
    private final Map<String, Integer> subsystemStatus = new HashMap<>();

	public synchronized void setSubsystemStatus(String rootTag, Integer val)
	{
        // Every report is logged, even one that repeats the stored value.
        iam.logEvent("Статус подсистемы РЛС: " + rootTag + " = " + val);

        subsystemStatus.put(rootTag, val);
        updateInfoPanel();
	}

    public Map<String, Integer> getSubsystemStatus()
    {
        return subsystemStatus;
    }


    /**
     * Groups subsystem names by status code and leaves out code 2. For {A=0, B=2, C=5} the result
     * is 'Не настроены: A Отказ: C '. Each name keeps a trailing space, and the group order is
     * fixed while names within a group follow HashMap order. With nothing to report the result is
     * empty.
     */
    public String getSubsystemStatusString()
    {
        String retNotConf = "";
        String retInProgress = "";
        String retFailed = "";

        // Status codes: 0 - not configured, 1 - configuring, 2 - ok, other - failed
        for( String name : subsystemStatus.keySet() )
        {
            int status = subsystemStatus.get(name);
            name = name + " ";

            switch(status)
            {
                case 0:
                    retNotConf += name;
                    break;
                case 1:
                    retInProgress += name;
                    break;
                case 2:
                    break;
                default:
                    retFailed += name;
            }
        }

        String ret = "";
        if( !retNotConf.isBlank() )
            ret = ret + "Не настроены: " + retNotConf;

        if( !retInProgress.isBlank() )
            ret = ret + "Настройка: " + retInProgress;

        if( !retFailed.isBlank() )
            ret = ret + "Отказ: " + retFailed;

        return ret;
    }


	/**
	 * Depends on radar mode
	 */
	public int getDetectionRadius() 
	{
		// For example, mode 3 gives 40, and an unknown mode gives 6 through the getByCode
		// fallback.
		GlobusRadarMode m = GlobusRadarMode.getByCode(mode);
		return m.getModeRange();
    }

}
