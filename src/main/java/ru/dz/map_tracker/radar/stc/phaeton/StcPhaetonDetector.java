/*
 * Represents one detector on the map. It keeps persistent settings (address, angle, detection
 * radius, height and EDA corrections, alert and auto start flags) and owns transient runtime
 * parts: protocol driver, state, map UI, controller and alert trigger. start creates the protocol
 * on first use and runs its driver only in master mode, and timer ticks go to the state. Each
 * detection passed to accept is stored in the state history. It becomes a quadcopter target when
 * its confidence is above 0.2, and it raises the alert when alerts are enabled. Setters call
 * triggerModified after they change a persistent field.
 */
package ru.dz.map_tracker.radar.stc.phaeton;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.api.replicant.cmd.ICommander;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.ITargetCorrection;
import ru.dz.map_tracker.radar.TargetTypes;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.ui.panels.GenericTablePanel;
import ru.dz.map_tracker.util.alert.MultiAlertTrigger;
import ru.dz.map_tracker.util.alert.MultiAlertTriggerCause;

public class StcPhaetonDetector extends AbstractRadar implements ICommander, ITargetCorrection {
    private static final Logger log = Logger.getLogger(StcPhaetonDetector.class.getName());

    public static final String PREFIX = "fi";
    static final int MAX_RADAR_MODULES = 3;

    public static String getInstanceTypeName() { return "СТЦ Филин"; }

    /**
     * Stays null until the first start in master mode, so getProtocol can return null, and the
     * start/stop listener methods do nothing before then.
     */
    private transient StcPhaetonDetectorProtocol prot;
    private transient StcPhaetonDetectorState state = new StcPhaetonDetectorState(this);
    private transient StcPhaetonDetectorMapUI mapUi = new StcPhaetonDetectorMapUI(this);
    private transient StcPhaetonDetectorInfoPanel iPanel = null;
    private transient StcPhaetonDetectorControlPanel cp = null;

    private transient StcPhaetonDetectorDeviceController controller = new StcPhaetonDetectorDeviceController(this);
    /**
     * setName refreshes its description, so alerts carry the device's current name.
     */
    private final transient MultiAlertTrigger alert;

    // / Persistent properties:
    private InetAddress address;
    private Azimuth angle = Azimuth.NORTH;
    private GeoDistance targetDetectionRadius = GeoDistance.fromKilometers(6);
    private GeoDistance targetHeightCorrection = GeoDistance.fromMeters(0);
    private double targetEdaCorrection = 1; // multiplier
    private boolean alertEnabled = true;
    private boolean autoStartEnabled = false;

    /**
     * Defaults to port 80 and the local host address; the lookup is wrapped in
     * ErrorLogDialog.logException.
     */
    public StcPhaetonDetector() {
        port = 80;
        ErrorLogDialog.logException(() -> address = InetAddress.getLocalHost());
        
        // setName uses alert, so it must exist before setName is called on this instance.
        alert = new MultiAlertTrigger("Филин срабатывание (?)");
    }

    /**
     * The copy edited in the settings dialog gets its own runtime parts, so once applied it does not
     * run on the original's driver, state or map UI.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        StcPhaetonDetector c = (StcPhaetonDetector) super.clone();
        c.prot = null;
        c.state = new StcPhaetonDetectorState(c);
        // The copy gets a fresh state object but keeps the same radar id.
        c.state.setRadarId(state.getRadarId());
        c.mapUi = new StcPhaetonDetectorMapUI(c);
        c.setMapUiDelegate(null);
        c.controller = new StcPhaetonDetectorDeviceController(c);
        return c;
    }

    @Override
    public void initDefaults() {
        setPosition(GlobalState.getMapCenter());
        setName("Новый " + getInstanceTypeName());        
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        alert.setDescription("Филин срабатывание ("+getName()+")");
    }

    @Override
    public String getIconFileName() { return "rls-30.png"; }
    @Override
    protected AbstractWaypoint createMapUiDelegate() { return mapUi; }
    /**
     * Copies address, angle, detection radius, alert flag, height correction, EDA multiplier and
     * auto start from so. The cast throws if so is a different device
     * type.
     */
    @Override
    public void updateFrom(IDevice so) {
        super.updateFrom(so);
        StcPhaetonDetector s = (StcPhaetonDetector) so;
        address = s.address;
        angle = s.angle;
        targetDetectionRadius = s.targetDetectionRadius;
        alertEnabled = s.alertEnabled;
        targetHeightCorrection = s.targetHeightCorrection;
        targetEdaCorrection = s.targetEdaCorrection;
        autoStartEnabled = s.autoStartEnabled;
    }

    @Override
    public String getPrefix() { return PREFIX; }

    public static String formatHeader() {
        return " РЛС        Широта    Долгота  Азимут";
    }

    @Override
    public synchronized AbstractInfoPanel getInfoPanel(MapFrame mf) {
        iPanel = new StcPhaetonDetectorInfoPanel(mf, this);
        return iPanel;
    }
    /**
     * Does nothing until getInfoPanel has been called at least once.
     */
    public void updateInfoPanel() {
        if(iPanel != null) iPanel.reload();
    }

    @Override
    public void onTimer() {
        state.onTimer();
    }

    // /////////////////////////////////////////////////////////////////////////
    // Dialog and map support
    @Override
    public void editUI(Runnable onUpdate) {
        new StcPhaetonDetectorConfigDialog(GlobalState.getMf(), this, onUpdate);
    }

    @Override
    public void viewUI() {
        new StcPhaetonDetectorConfigDialog(GlobalState.getMf(), this, false, null);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Properties
    @Override
    public InetAddress getAddress() { return address; }
    public void setAddress(InetAddress a) { address = a; triggerModified(); }
    
    public Azimuth getAngle() { return angle; }
    public void setAngle(Azimuth angle) { this.angle = angle; triggerModified(); }
    public void setAngle(int angle) { this.angle = Azimuth.fromDegrees(angle); triggerModified(); }

    public GeoDistance getTargetDetectionRadius() { return targetDetectionRadius; }
    public void setTargetDetectionRadius(GeoDistance targetDetectionRadius) { this.targetDetectionRadius = targetDetectionRadius; triggerModified(); }

    @Override
    public GeoDistance getTargetHeightCorrection() { return targetHeightCorrection; }
    public void setTargetHeightCorrection(GeoDistance targetHeightCorrection) { this.targetHeightCorrection = targetHeightCorrection; triggerModified(); }

    @Override
    public double getTargetEdaCorrection() { return targetEdaCorrection; }
    public void setTargetEdaCorrection(double targetEdaCorrection) { this.targetEdaCorrection = targetEdaCorrection; triggerModified(); }

    @Override
    public StcPhaetonDetectorState getState() {
        return state;
    }

    @Override
    public StcPhaetonDetectorProtocol getProtocol() {
        return prot;
    }

    // ////////////////////////////////////////////////////////////////////////
    // IDevice

    @Override
    public void start() {
        logEvent("Старт");
        // Outside master mode the start is only logged, and no driver is created.
        if( ! isMasterMode() ) return;

        // A driver that is already running is left alone, so repeated starts do not restart it.
        if (prot != null && prot.isRunning())
            return;

        ErrorLogDialog.logException( () -> {
            // Once created, the same protocol object is reused across later stop and start cycles.
            if (prot == null)
                prot = new StcPhaetonDetectorProtocol(this);
                
            prot.startDriver();
        } );
    }

    @Override
    public void stop() {
        logEvent("Стоп");
        if (prot != null)
            prot.stopDriver();
    }

    @Override
    public void addStartStopListener(PropertyChangeListener listener) {
        if (prot != null)
            prot.addStartStopListener(listener);
    }

    @Override
    public void removeStartStopListener(PropertyChangeListener listener) {
        if (prot != null)
            prot.removeStartStopListener(listener);
    }

    // /////////////////////////////////////////////////////////////////////////
    // ICommander
    //

    public synchronized void cmdStart() {
        // cmdStart and cmdStop are synchronized on the detector, so controller commands do not
        // interleave with each other or with the synchronized panel openers.
        controller.cmdStart();
    }

    public synchronized void cmdStop() {
        controller.cmdStop();
    }

    @Override
    public synchronized void openControlPanel() {
        cp = new StcPhaetonDetectorControlPanel(this);
        cp.showControlPanelWindow();
    }

    @Override
    public void openDetailedView() {
        // no such window
    }

    public synchronized void openHistoryWindow() {
        // The history panel is built once and reused. If building it throws IOException, the error
        // is logged and htable stays null, so the next call tries again.
        if (htable == null) {
            try {
                StcPhaetonDetectorHistoryListDataModel dm = new StcPhaetonDetectorHistoryListDataModel(getState().getDetections());
                htable = new StcPhaetonDetectorTablePanel(this, GlobalState.getMf(), dm);
                htable.setMinimumSize(new Dimension(800, 600) );
            } catch (IOException e) {
                log.log(Level.SEVERE, "openHistoryWindow", e);
                logEvent("Ошибка окна истории: "+e.getLocalizedMessage());
                return;
            }
        }
        htable.openPanelWindow();
    }
    private transient  GenericTablePanel<StcPhaetonDetectorParams> htable;
    

    public void accept(StcPhaetonDetectorParams dp) {
        state.getDetections().add(dp);
        
        // only confident detections are turned into targets
        if( dp.detectionConfidence > 0.2) {
    
            // Target ids pair the master id with a per-instance counter that starts at 0: the
            // first confident detection gets 0, the next 1, and so on.
            TargetId tid = new TargetId( getMasterId(), nextTid.getAndIncrement() );
            TargetUpdateBuilder b = new TargetUpdateBuilder<>( tid, this );
            
            b.setType(TargetTypes.TARGET_TYPE_QUADROCOPTER);
            // Height is always the constant 10; only latitude and longitude come from the
            // detection.
            b.setHeight(10);
            b.setLat(dp.positionLatitude);
            b.setLon(dp.positionLongitude);
            
            GlobalState.getPipe().acceptInput(b.build());
        }
        
        // The alert does not depend on the 0.2 confidence cut: a detection with confidence 0.1
        // creates no target but still triggers an alert cause, set to reset after 120.
        if( isAlertEnabled() ) {
            MultiAlertTriggerCause cause = new MultiAlertTriggerCause(alert, dp.toAlertString());
            cause.resetAfter(120);
            cause.trigger();
        }
    }

    public boolean isAlertEnabled() { return alertEnabled; }
    public void setAlertEnabled(boolean alertEnabled) { this.alertEnabled = alertEnabled; triggerModified(); }
    public void acknowledgeAlert() { alert.acknowledge(); }
    @Override public MultiAlertTrigger getAlertOwner() { return alert; }

    public boolean isAutoStartEnabled() { return autoStartEnabled; }
    public void setAutoStartEnabled(boolean autoStartEnabled) { this.autoStartEnabled = autoStartEnabled; triggerModified(); }

    /**
     * AtomicInteger hands out distinct numbers even though accept itself is not synchronized.
     */
    private transient AtomicInteger nextTid = new AtomicInteger();
    

}
