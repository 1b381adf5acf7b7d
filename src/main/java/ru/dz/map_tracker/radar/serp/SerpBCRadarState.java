/*
 * Holds the last values decoded from the device: header fields, the panel list and the detector
 * frequencies. Each synchronized setter stores its value and then refreshes the owner's info panel
 * and triggers a modification notice. loadFromJson copies the device fields from JSON through
 * Gson. The two bit masks are set only from outside and are read by the protocol's setModeJam;
 * they change without any notification.
 */
package ru.dz.map_tracker.radar.serp;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.radar.AbstractDeviceState;

public class SerpBCRadarState extends AbstractDeviceState<SerpBC> {
    /**
     * Gson skips transient fields, so the owner is neither serialized nor overwritten by
     * loadFromJson.
     */
    private final transient SerpBC iam;

    private int serialNumber;
    private int modelNumber;
    private int fwVersion;
    private int protoVersion;
    private int workTime;
    private int maxTemperature;
    private int curTemperature;
    private int switchState;

    /**
     * Null until the first setPanels or loadFromJson call.
     */
    private List<SerpBCPanel> panels;

    private byte failedState;
    /**
     * Starts empty, so isSomethingDetected is false before the first detector status.
     */
    private List<Integer> frequencies = new ArrayList<>();

    /**
     * -1 sets every bit, so by default all panels and all modules are selected.
     */
    private int modulesBitMask = -1;
    private int panelsBitMask = -1;

    public SerpBCRadarState(SerpBC iam) {
        super(iam);
        this.iam = iam;
    }

    /**
     * Gson builds a temporary instance, and only the fields listed below are copied from it.
     * Frequencies and bit masks keep their current values. touch and fireModified run afterward,
     * so the owner sees the new state.
     */
    @Override
    public void loadFromJson(JsonObject jObject) {
        // Copy known state fields to self
        final SerpBCRadarState s = JsonAPI.getGson().fromJson(jObject, SerpBCRadarState.class);
        serialNumber = s.serialNumber;
        modelNumber = s.modelNumber;
        fwVersion = s.fwVersion;
        protoVersion = s.protoVersion;
        workTime = s.workTime;
        maxTemperature = s.maxTemperature;
        curTemperature = s.curTemperature;
        switchState = s.switchState;
        failedState = s.failedState;
        panels = s.panels;
        // Inform our owner
        iam.touch();
        fireModified();
    }

    @Override
    public void onTimer() {

    }

    /**
     * Runs after every setter, so one enum answer, which calls several setters, refreshes the
     * panel and notifies several times.
     */
    private void updateInfoPanel() {
        iam.updateInfoPanel();
        triggerModified();
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    /**
     * Setters lock on this instance; getters do not.
     */
    public synchronized void setSerialNumber(int sn) {
        serialNumber = sn;
        updateInfoPanel();
    }


    public int getModelNumber() {
        return modelNumber;
    }

    public synchronized void setModelNumber(int modelNumber) {
        this.modelNumber = modelNumber;
        updateInfoPanel();
    }

    public int getFwVersion() {
        return fwVersion;
    }

    public synchronized void setFwVersion(int fwVersion) {
        this.fwVersion = fwVersion;
        updateInfoPanel();
    }

    public int getProtoVersion() {
        return protoVersion;
    }

    public synchronized void setProtoVersion(int protoVersion) {
        this.protoVersion = protoVersion;
        updateInfoPanel();
    }

    public int getWorkTime() {
        return workTime;
    }

    public synchronized void setWorkTime(int workTime) {
        this.workTime = workTime;
        updateInfoPanel();
    }

    public int getMaxTemperature() {
        return maxTemperature;
    }

    public synchronized void setMaxTemperature(int maxTemperature) {
        this.maxTemperature = maxTemperature;
        updateInfoPanel();
    }

    public int getCurTemperature() {
        return curTemperature;
    }

    public synchronized void setCurTemperature(int curTemperature) {
        this.curTemperature = curTemperature;
        updateInfoPanel();
    }

    public int getSwitchState() {
        return switchState;
    }

    public synchronized void setSwitchState(int switchState) {
        this.switchState = switchState;
        updateInfoPanel();
    }

    /**
     * Stores the list reference it is given.
     */
    public synchronized void setPanels(List<SerpBCPanel> panels) {
        this.panels = panels;
        updateInfoPanel();
    }

    public List<SerpBCPanel> getPanels() {
        return panels;
    }

    public synchronized void setFailedState( byte failedState ) {
        this.failedState = failedState;
        updateInfoPanel();
    }

    public byte getFailedState() {
        return failedState;
    }

    public synchronized void setDetectorStatus( List<Integer> frequencies) {
        this.frequencies = frequencies;
        updateInfoPanel();
    }

    public List<Integer> getDetectorStatus() {
        return frequencies;
    }

    public boolean isSomethingDetected() { return ! frequencies.isEmpty(); }

    /**
     * Linear search that returns the first panel with a matching serial, or null if none matches.
     * panels must be non-null.
     */
    public SerpBCPanel getPanelBySerial(int panelSerial) {
        for( SerpBCPanel p : panels ) {
            if( p.getSerial() == panelSerial )
                return p;
        }
        return null;
    }

    /**
     * Prints to standard output; a null panel list is shown as 0 panels.
     */
    public void dump() {
        System.out.printf("Serp model 0x%x serial: %x, %d panels, FW %d proto %d\n", modelNumber, serialNumber, panels != null ? panels.size() : 0, fwVersion, protoVersion );
        System.out.printf("\tSw state 0x%x work time %d, \n", switchState, workTime );

        if( panels != null )
            for( SerpBCPanel p : panels )
                p.dump();

        System.out.printf("\n");
    }


    public int getModulesBitMask() {
        return modulesBitMask;
    }

    /**
     * Plain assignment, with no locking or notification, unlike the device-field setters.
     */
    public void setModulesBitMask(int modulesBitMask) {
        this.modulesBitMask = modulesBitMask;
    }

    public int getPanelsBitMask() {
        return panelsBitMask;
    }

    public void setPanelsBitMask(int panelsBitMask) {
        this.panelsBitMask = panelsBitMask;
    }
}
