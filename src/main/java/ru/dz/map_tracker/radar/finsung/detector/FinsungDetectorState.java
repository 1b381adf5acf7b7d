/*
 * Keeps the state of a FinSung detector: the sectors currently lit, a history of all detections,
 * and the scanner flag, version, auto-start flag, error text, bands and status. processSignal
 * handles each detection. It first publishes a target update; if the detection carries
 * coordinates, it also lights a sector, autostarts the jammer and may raise an alert. It then
 * writes a TargetAppeared event and a history entry, and only after that advances the static id.
 * Setters end in triggerModified, which also makes the device reload, while loadFromJson copies
 * part of a Gson-built state and calls fireModified. Lit sectors leave again through fadeSectors
 * or the alert's remove callback.
 */
package ru.dz.map_tracker.radar.finsung.detector;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.radar.AbstractDeviceState;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.util.HistoryList;
import ru.dz.map_tracker.util.alert.MultiAlertTriggerCause;

public class FinsungDetectorState extends AbstractDeviceState<FinsungDetector> {

    /** Currently detected signals */
    private final Set<FinSungDetection> sectors = new HashSet<>();

    /** List of all detections we got, even if not detected in the moment */
    private HistoryList<FinSungDetection> history = new HistoryList<>();

    private boolean scannerActive;
    private String version = "?";
    private boolean autoStart = false;
    private String errorMessage = "";

    /**
     * Both stay null until setBands, setStatus or loadFromJson assigns them.
     */
    private List<FinSungBand> bands;
    private FinSungStatus status;

    // assigned to each target separately.
    private static int nextId = 1;

    public FinsungDetectorState(FinsungDetector iam) {
        super(iam);
        // The flag starts from the device's setting, and loadFromJson never overwrites it, nor
        // version, sectors or history.
        autoStart = iam.isAutoStartEnabled();
    }

    @Override
    public synchronized void loadFromJson(JsonObject jObject) {
        // Gson builds a whole temporary state, but only bands, status, scanner flag and error text
        // are copied into this one.
        FinsungDetectorState newState = JsonAPI.getGson().fromJson(jObject, FinsungDetectorState.class);
        this.bands = newState.bands;
        this.status = newState.status;
        this.scannerActive = newState.scannerActive;
        this.errorMessage = newState.errorMessage;

        getDevice().touch();
        fireModified();
    }


    @Override
    public void triggerModified() {
        // Runs after the base notification, so every setter here that calls triggerModified() also
        // makes the device reload.
        super.triggerModified();
        getDevice().reload();
    }

    @Override
    public void onTimer() {
    }


    public void updateSystemState(boolean mainState, boolean jammerStartedHere) {
        setScannerActive(mainState);
    }


    /**
     * The object name uses the current nextId, which processSignal advances only after the event
     * is written, so it matches the id given to the matching update.
     */
    public void makeTargetEvent(FinSungDetection signal) {
        String data = signal.serialize();
        // The event parameter gets a prefix only when the device is not in master mode.
        String replText = getDevice().isMasterMode() ? "" : "репликант ";
        TargetEvent.makeBuilder(EventType.TargetAppeared)
                .setObjectName(new TargetId(getDevice().getMasterId(), nextId).toString())
                .setMessage("Новая цель")
                .setParameter(replText + UiHelpers.getInstanceTypeName(getDevice().getClass(), "unknown type") + " " + getDevice().getName())
                .setData(data)
                .build()
                .write();
    }

    public void makeTargetUpdate(int id, FinSungDetection data) {
        // Used when a detection carries no coordinates, so the target is placed at the device's
        // own position.
        makeTargetUpdate(id, getDevice().getPosition(), data);
    }

    public void makeTargetUpdate(int id, GeoPosition position, FinSungDetection data) {
        // The target id pairs the device's master id with the given number, and the direction
        // comes from the sector azimuth.
        new TargetUpdateBuilder.FinsungDetectorTargetUpdateBuilder(new TargetId(getDevice().getMasterId(), id), getDevice())
                .setPosition(position)
                .setDirection(data.getSectorAzimuth())
                .setType(data.getTargetType())
                .setData(data)
                .buildAndAcceptInput();
    }

    public void modifyStateOnSignal(int id, FinSungDetection ssp) {
        // Light up the sector
        lightASector(ssp);
        getDevice().jammerAutostart();

        // Target

        GeoPosition position = getDevice().getPosition();
        // The later assignment wins. With both RC and drone coordinates the RC position is used,
        // and with neither the device position stays.
        if(ssp.hasDroneCoordinates()) position = ssp.getDronePosition();
        if(ssp.hasRcCoordinates()) position = ssp.getRcPosition();
        makeTargetUpdate(id, position, ssp);

        // Alert

        if( getDevice().isAlertEnabled() ) {
            MultiAlertTriggerCause cause = new MultiAlertTriggerCause(getDevice().getAlertOwner(), ssp.toAlertString());
            // The callback removes this detection's lit sector only when it is called with true;
            // resetAfter then gets 120.
            cause.setRemoveSector(remove -> {if(remove) sectors.remove(ssp);});
            cause.resetAfter(2*60);
            cause.trigger();
        }
    }

    private synchronized void lightASector(FinSungDetection ssp) {
        sectors.add(ssp);
        triggerModified();
    }

    public void processSignal(FinSungDetection ssp) {
        System.out.println("RughtHanter target");

        // Only detections with coordinates light a sector, start the jammer and may alert. Any
        // other detection yields just a target update at the device position.
        if( ssp.hasRcCoordinates() || ssp.hasDroneCoordinates() )
            modifyStateOnSignal(nextId, ssp);
        else
            makeTargetUpdate(nextId, ssp);

        // addHistory writes the event with the still unchanged nextId. Moving nextId++ above this
        // line would give the event a different id than the update sent above.
        addHistory(ssp);
        nextId++;
    }



    /**
     * The consumer runs while this state's lock is held, so synchronized mutators such as
     * fadeSectors wait until it finishes.
     */
    public synchronized void forTargetSectors( Consumer<FinSungDetection> c ) {
        for( FinSungDetection s : sectors) {
            c.accept(s);
        }
    }

    public boolean isScannerActive() {
        return scannerActive;
    }
    public synchronized void setScannerActive(boolean scannerActive) {
        // The XOR is true only when the flag changes: false to true gives true, true to true gives
        // false. It must be read before the assignment below.
        triggerModified(this.scannerActive ^ scannerActive);
        this.scannerActive = scannerActive;
    }

    public synchronized void setVersion(String version) {
        this.version = version;
        triggerModified();
    }
    public String getVersion() {
        return version;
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

    public synchronized void fadeSectors() {
        for( FinSungDetection s : sectors) {
            // At most one sector is removed per call: the first whose reduceTransparencyModifier
            // returns true. Sectors after it are not reduced on that call. The break leaves the
            // loop before the iterator touches the changed HashSet, which would throw
            // ConcurrentModificationException.
            if( s.reduceTransparencyModifier() ) {
                sectors.remove(s);
                break;
            }
        }
    }

    public synchronized void addHistory(FinSungDetection r) {
        makeTargetEvent(r);
        history.add(r);
        triggerModified();
    }
    public synchronized void setHistory(HistoryList<FinSungDetection> history) {
        this.history = history;
        triggerModified();
    }
    public HistoryList<FinSungDetection> getHistory() {
        return history;
    }
    /**
     * Returns the id the next processed signal will get; nextId is static, so it is shared by
     * every instance.
     */
    public static int getId() {
        return nextId;
    }

    public synchronized void setBands(List<FinSungBand> bands) {
        this.bands = bands;
        triggerModified();
    }

    public List<FinSungBand> getBands() {
        return bands;
    }

    public synchronized void setStatus(FinSungStatus status) {
        this.status = status;
        triggerModified();
    }

    public FinSungStatus getStatus() {
        return status;
    }
}
