/*
 * Holds the display state of one Strizh device: the lit direction sectors, a history of received
 * signals, jammer channel states, scanner and jammer flags, two version strings, climate data, an
 * error message and named bits. Incoming signals enter through processSignal. A signal with a
 * location lights a sector and sends a target update at the drone or device position; one without
 * a location only sends an update at the device position. processSignal then stores a history
 * entry with a target-appeared event and advances a counter shared by every instance. Most setters
 * end in triggerModified, which here also reloads the device. Each fadeSectors call removes at
 * most one sector, the first one whose reduceTransparencyModifier returns true.
 */
package ru.dz.map_tracker.radar.strizh;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.StrizhSignalParameters;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.radar.AbstractDeviceState;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.util.HistoryList;

/**
 * Each controlled Strizh has some state to show on UI.
 */
public class StrizhState extends AbstractDeviceState<Strizh> {
    /**
     * Next target id; static, so one counter is shared by every StrizhState in the process, and
     * processSignal uses it before incrementing it.
     */
    private static int id = 1;
    /**
     * A HashSet, so a signal already present by equals/hashCode is not stored twice, and the
     * drawing order is unspecified.
     */
    private Set<StrizhSignalParameters> sectors = new HashSet<>();
    private HistoryList<StrizhSignalParameters> history = new HistoryList<>();
    /**
     * Known jammer channels, matched by isTheSameOne in updateJammerState and findJammerState.
     */
    private List<StrizhJammerState> jammers = new ArrayList<>();

    private boolean scannerActive;
    private boolean jammerActive;
    /**
     * Two entries, index 0 and 1, which read "?" until setVersion fills them in.
     */
    private String[] version = new String[]{"?", "?"};
    private StrizhClimateDevState climateState;
    private boolean autoStart = false;
    private String errorMessage = "";
    /**
     * Named boolean flags; setBitValue writes one entry without notifying, while setBits replaces
     * the whole map and notifies.
     */
    private Map<String, Boolean> bits = new HashMap<>();

    public StrizhState(Strizh iam) {
        super(iam);
        // autoStart starts from the device setting; after that only setAutoStart changes it,
        // because loadFromJson leaves it alone.
        this.autoStart = iam.isAutoStartEnabled();
    }

    /**
     * This replaces most of state with what is supplied in JSON.
     * Do not use for normal code.
     * @param jObject json with the new state
     */
    @Override
    public synchronized void loadFromJson(JsonObject jObject) {
        // Gson builds a throwaway StrizhState from the JSON, and selected fields are copied from
        // it; climateState, autoStart and history are not among them, so they keep their current
        // values.
        StrizhState newState = JsonAPI.getGson().fromJson(jObject, StrizhState.class);
        sectors = newState.sectors;
        scannerActive = newState.scannerActive;
        jammerActive = newState.jammerActive;
        version = newState.version;

        jammers = newState.jammers;
        bits = newState.bits;

        errorMessage = newState.errorMessage;
        // Notifies through fireModified, not through the triggerModified override below.
        getDevice().touch();
        fireModified();
    }

    @Override
    public void onTimer() {
    }

    @Override
    public void triggerModified() {
        // Runs the base notification first, then reloads the device, so every setter here that
        // calls triggerModified() also causes a reload.
        super.triggerModified();
        // any state change reloads the device config
        getDevice().reload();
    }

    /**
     * @param scannerActive value from protobuf
     * @param jammerActive value from protobuf
     */
    public void updateSystemState(boolean scannerActive, boolean jammerActive) {
        // Each setter compares the new value with the old one, so a repeated poll with unchanged
        // flags passes false to triggerModified.
        setScannerActive(scannerActive);
        setJammerActive(jammerActive);
    }

    /**
     * Writes a "target appeared" event for the received signal.
     * @param signal signal received from Strizh
     */
    public void makeTargetEvent(StrizhSignalParameters signal) {
        // Uses the static id, not a parameter. It is called from processSignal via addHistory
        // before id++, so the event carries the same id as the target update just sent.
        String data = signal.serialize();

        // The parameter text gets a replica prefix when the device is not in master mode, followed
        // by the device type name (or "unknown type") and the device name.
        String replText = getDevice().isMasterMode() ? "" : "репликант ";
        TargetEvent.makeBuilder(EventType.TargetAppeared)
                .setObjectName(new TargetId(getDevice().getMasterId(), id).toString())
                .setMessage("Новая цель")
                .setParameter("" + replText + UiHelpers.getInstanceTypeName(getDevice().getClass(), "unknown type") + " " +getDevice().getName())
                .setData(data)
                .build().write();
    }

    /**
     * Places the target at the device's own position.
     */
    public void makeTargetUpdate(int id, StrizhSignalParameters data) {
        makeTargetUpdate(id, getDevice().getPosition(), data);
    }
    public void makeTargetUpdate(int id, GeoPosition position, StrizhSignalParameters data) {

        // The target id pairs the master id with the given id; the direction is the sector
        // azimuth, and buildAndAcceptInput passes the finished update on.
        new TargetUpdateBuilder.StrizhTargetUpdateBuilder(new TargetId(getDevice().getMasterId(), id), getDevice())
                .setPosition(position)
                .setDirection(data.getSectorAzimuth())
                .setType(data.getTargetType())
                .setData(data)
                .buildAndAcceptInput();

    }

    /**
     * Lights a sector and sends a target update for a located signal.
     * @param id target id
     * @param ssp StrizhSignalParameters
     */
    public void modifyStateOnSignal(int id, StrizhSignalParameters ssp) {
            // Adds the sector, which triggers a reload, before the update is built.
            lightASector(ssp);

            // Jammer autostart is requested on every located signal; what happens then depends on
            // the device.
            getDevice().jammerAutostart();

            // Drone coordinates take priority: a signal that has them is placed at the drone, and
            // any other located signal at the station.
            if(ssp.hasDroneCoordinates()) {
                makeTargetUpdate(id, ssp.getDronePosition(), ssp);
            } else {
                makeTargetUpdate(id, getDevice().getPosition(), ssp);
            }
    }

    /**
     * Synchronized so that adding a sector does not interleave with forTargetSectors or
     * fadeSectors iterating over the set.
     */
    private synchronized void lightASector(StrizhSignalParameters ssp) {
        sectors.add(ssp);
        triggerModified();
    }


    public void processSignal(StrizhSignalParameters ssp) {
        // Signals without a location only update the target at the device position; they light no
        // sector and skip jammerAutostart.
        if (ssp.hasLocation()) {
            modifyStateOnSignal(id, ssp);
        } else {
            makeTargetUpdate(id, ssp);
        }
        // The history entry and the event both use the id before it is incremented. For example,
        // with id 5 the update, event and history entry all belong to target 5, and the next
        // signal gets 6.
        addHistory(ssp);
        id++;
    }

    /**
     * @param c function to call for each sector i.e. to draw it
     */
    public synchronized void forTargetSectors( Consumer<StrizhSignalParameters> c ) {
        // Runs the consumer while holding this object's lock, so a slow consumer delays the
        // synchronized setters and fadeSectors.
        for( StrizhSignalParameters s : sectors ) {
            c.accept(s);
        }
    }

    public boolean isScannerActive() {
        return scannerActive;
    }

    public boolean isJammerActive() {
        return jammerActive;
    }

    public synchronized void setJammerActive(boolean jammerActive) {
        // XOR is true only when the flag changes (old false and new true pass true), and
        // triggerModified runs before the field is written.
        triggerModified( this.jammerActive ^ jammerActive );
        this.jammerActive = jammerActive;
    }

    public synchronized void setScannerActive(boolean scannerActive) {
        // Uses the same change test as setJammerActive.
        triggerModified( this.scannerActive ^ scannerActive );
        this.scannerActive = scannerActive;
    }

    public synchronized void setVersion(int nDevice, String version) {
        // nDevice must be 0 or 1; any other index throws ArrayIndexOutOfBoundsException.
        this.version[nDevice] = version;
        triggerModified();
    }

    public String getVersion(int nDevice) {
        return version[nDevice];
    }

    public String getVersion() {
        // Joins both entries with a slash, giving "?/?" before any setVersion call.
        String v = "";
        v += version[0];
        v += "/";
        v += version[1];
        return v;

    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public synchronized void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        triggerModified();
    }

    public synchronized void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        triggerModified();
    }
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setClimateState(StrizhClimateDevState cs) {
        climateState = cs;
        triggerModified();
    }

    public boolean hasClimateState() {
        if(climateState != null)
            return true;
        return false;
    }

    public StrizhClimateDevState getClimateState() {
        return climateState;
    }

    public synchronized void fadeSectors() {
        // Asks each sector, in set order, to fade; the first one that returns true is removed.
        for( Iterator<StrizhSignalParameters> i = sectors.iterator(); i.hasNext(); ) {
            StrizhSignalParameters s = i.next();
            if( s.reduceTransparencyModifier() ) {
                sectors.remove(s);
                // The break is required, because calling i.next() after removing through the set
                // instead of the iterator would throw ConcurrentModificationException.
                break; // remove one sector per call
            }
        }
    }

    public synchronized void updateJammerState(StrizhJammerState js )
    {
        // An identical entry for the same jammer causes no notification, a changed one is updated
        // in place, and a jammer not yet in the list is appended.
        for( StrizhJammerState s : jammers )
        {
            if( s.isTheSameOne(js) )
            {
                if( s.equals( js ) )
                {
                    return;
                }
                s.updateFrom(js);
                triggerModified();
                return;
            }
        }
        jammers.add(js);
        triggerModified();
    }

    public List<StrizhJammerState> getJammers()
    {
        // Returns the live list, not a copy.
        return jammers;
    }
    public StrizhJammerState findJammerState(String ip, int channel)
    {
        // Returns the first entry matching ip and channel, or null when none matches.
        for( StrizhJammerState s : jammers )
        {
            if( s.isTheSameOne(ip, channel) )
                return s;
        }
        return null;
    }

    public synchronized void addHistory(StrizhSignalParameters ssp) {
        // The target-appeared event is written before the entry is stored in history.
        makeTargetEvent(ssp);
        history.add(ssp);
        triggerModified();
    }
    public synchronized void setHistory(HistoryList<StrizhSignalParameters> history) {
        this.history = history;
        triggerModified();
    }

    public HistoryList<StrizhSignalParameters> getHistory() {
        return history;
    }

    public static int getId() {
        // Returns the next id to be assigned, not the last one used.
        return id;
    }

    public synchronized void setBitValue(String name, boolean value) {
        // Stores the value without calling triggerModified, so no notification or reload follows.
        bits.put(name, value);
    }

    public synchronized void setBits(Map<String, Boolean> bits) {
        this.bits = bits;
        triggerModified();
    }

    public Map<String,Boolean> getBits() {
        return bits;
    }

    void removeSector(StrizhSignalParameters ssp) {
        // Removes the sector without calling triggerModified.
        sectors.remove(ssp);
    }
}
