/*
 * Holds minor user settings (display options, alarm and relevance thresholds, bookmarks, last
 * login and license data) as one process-wide instance persisted through AbstractSavedState. The
 * instance starts with the field defaults; load() replaces it from the default file and save()
 * writes the current one back.
 */
package ru.dz.map_tracker;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.licenser.server.pojo.LicenseRecord;

public class MinorState extends AbstractSavedState
{
	public boolean autoSaveSetup = true;

	public String lastLogin = "demo";

	public boolean showTipOfDay = true;
	public Set<String> userDisabledTips = new HashSet<String>();
	
	public int lastBuild = -1;

	public GeoPosition startPosition = new GeoPosition(55.7522, 37.6156);
	public Map<String, GeoPosition> bookmarks = new HashMap<String, GeoPosition>();
	
	// Show target icons on map by default
	public boolean displayMapTargetIcons = true;
	public boolean displayMapDeviceIcons = true;
	// Show semi-transparent trace under target icon
	public boolean displayTraceOpacity = true;
	
	public boolean displayTargetHeightDiagram = false;
	public boolean displayTargetOnSector = true;
	public boolean animateRadarScanSector = true;
	
	public boolean useAlarmBeep = true;
	public boolean useAlarmBorder = true;

	public int deactivateAlarmTime = 0;

	// Sector alarm visible time
	public int sectorAlarmTime = 15;

	// Options for auto-tag for alarms
	public int relevanceMinSpeed = 3;
	public int relevanceMaxSpeed = 10;
	public int relevanceMinNPoint = 3;
	public int relevanceMaxNPoint = 8;
	public int relevanceMinSize = 4000;
	public int relevanceMaxSize = 20000;
	public int relevanceYoungTime = 5;

	public int suppressMinSize = 3;
	public boolean suppressShortTargets = false;
	
	public int traceThickness = 3;
	
	public byte[] lastMacAddress = null;	
	
	/**
	 * "Default" is one of the names initLookAndFeel's switch handles, and it selects the platform
	 * look.
	 */
	public String customLookName = "Default";
	
	public volatile boolean hideNonDisplayed = false;
	public boolean showAutoTaggedOnSelectedWindow = false;

    public String licenseKey;
    public LicenseRecord licenseInfo;
	
	private static final String defaultSaveName = ".maptracker.minor";
	/**
	 * get() returns whatever this holds at call time, so a reference taken before load() still
	 * points to the replaced default instance.
	 */
	private static MinorState ss;
	static
	{
		ss = new MinorState();
	}

	public static MinorState get()
	{
		return ss;
	}
	
	public static void load()
	{
		Path fName = getDefaultFilePath(defaultSaveName);
		try
		{
			// Any failure, including a missing or unreadable file, falls back to a fresh instance
			// with field defaults and reports the file and the error.
			ss = (MinorState) load(fName);
		} 
		catch( Exception e )
		{
			ss = new MinorState();
			errorMessage(fName, e);
		}
	}
	
	public static void save()
	{
		save(getDefaultFilePath(defaultSaveName),ss);
	}
	
}
