/*
 * Holds one Enot radar device: its persisted settings and the runtime parts that drive it. The
 * settings are the HTTP address and port, the antenna angle, the detection radius, the target
 * height correction and the EDA coefficient. Each setter calls triggerModified after storing its
 * value. The state object, map UI, info and control panels and the device controller are transient
 * and belong to one instance, so clone builds new ones for the copy. Timer ticks go to the state,
 * start and stop go through the controller, and equals and hashCode cover the same settings that
 * updateFrom copies.
 */
package ru.dz.map_tracker.radar.enot;

import java.net.InetAddress;
import java.util.Objects;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.replicant.cmd.ICommander;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.IRadarDevice;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class EnotRadar extends AbstractRadar implements IRadarDevice, ICommander {
    private static final Logger log = Logger.getLogger( EnotRadar.class.getName() );

    /**
     * Used as the title of the configuration dialog.
     */
    public static String getInstanceTypeName() {
        return "РЛС Енот";
    }

    /**
     * Returned by getPrefix.
     */
    public static final String PREFIX = "en";

    static final int MAX_RADAR_MODULES = 3;

    // Transient
    private transient EnotRadarState state = new EnotRadarState(this);
    /**
     * Created with the object and returned by createMapUiDelegate; clone replaces it for the copy.
     */
    private transient EnotRadarMapUI mapUi = new EnotRadarMapUI(this);
    /**
     * Stays null until getInfoPanel is first called, which is why updateInfoPanel checks for null.
     */
    private transient EnotRadarInfoPanel iPanel = null;
    private transient EnotRadarControlPanel cp = null;
    /**
     * Assigned in the constructor rather than here, so the controller, which starts its state
     * machine in its own constructor, is created after the port and address are set.
     */
    private transient EnotRadarDeviceController controller;

    // Persistent
    private InetAddress address;
    /**
     * Defaults for a new radar: facing north, 6 km detection radius, no height correction and an
     * EDA coefficient of 1.
     */
    private Azimuth angle = Azimuth.NORTH;
    private GeoDistance targetDetectionRadius = GeoDistance.fromKilometers(6);
    private GeoDistance targetHeightAboveSeaCorrection = GeoDistance.fromMeters(0);
    private double targetEdaCorrection = 1;

    public EnotRadar() {
        super();
        // Overrides the inherited port with 3000; the configuration dialog can change it.
        port = 3000;

        // If getLocalHost throws, the assignment is skipped and address keeps its null default.
        ErrorLogDialog.logException(()-> address = InetAddress.getLocalHost());
        controller = new EnotRadarDeviceController(this);
    }

    @Override
    public void initDefaults() {
        // A new radar is placed at the current map center and given a default name.
        setPosition(GlobalState.getMapCenter());
        setName("Новый Енот");
    }

    @Override
    public String getIconFileName() {
        return "rls-30.png";
    }

    @Override
    protected AbstractWaypoint createMapUiDelegate() {
        return mapUi;
    }

    /**
     * The copy edited in the settings dialog gets its own runtime parts, so once applied it does not
     * run on the original's driver, state or map UI.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        EnotRadar c = (EnotRadar) super.clone();
        c.state = new EnotRadarState(c);
        // The copy keeps the original's radar id, so it still stands for the same device.
        c.state.setRadarId(state.getRadarId());
        c.mapUi = new EnotRadarMapUI(c);
        // super.clone is shallow, so the copy would otherwise hold the original's delegate
        // reference; createMapUiDelegate on the copy returns its own new mapUi.
        c.setMapUiDelegate(null);
        c.controller = new EnotRadarDeviceController(c);
        return c;
    }

    @Override
    public void updateFrom(IDevice so) {
        super.updateFrom(so);
        // The cast throws ClassCastException unless the source device is also an EnotRadar. Height
        // correction and EDA correction are copied here as well, since equals compares them.
        EnotRadar s = (EnotRadar) so;
        address = s.address;
        port = s.port;
        angle = s.angle;
        targetDetectionRadius = s.targetDetectionRadius;
        targetHeightAboveSeaCorrection = s.targetHeightAboveSeaCorrection;
        targetEdaCorrection = s.targetEdaCorrection;
    }

    @Override
    public String getPrefix() {
        return PREFIX;
    }

    @Override
    public synchronized AbstractInfoPanel getInfoPanel(MapFrame mf) {
        iPanel = new EnotRadarInfoPanel( mf, this);
        return iPanel;
    }

    public void updateInfoPanel() {
        if( iPanel != null )
            iPanel.reload();
    }


    @Override
    public void onTimer() {
        // Periodic work is delegated entirely to the state object.
        state.onTimer();
    }

    @Override
    public void editUI(Runnable onUpdate) {
        // The three-argument dialog constructor opens in editable mode. viewUI passes false and no
        // update callback, so it only shows the settings.
        new EnotRadarConfigDialog( GlobalState.getMf(), this, onUpdate);
    }

    @Override
    public void viewUI() {
        new EnotRadarConfigDialog( GlobalState.getMf(), this, false, null);
    }

    @Override
    public InetAddress getAddress() {
        return address;
    }

    public void setAddress(InetAddress a) {
        address = a;
        triggerModified();
    }

    public Azimuth getAngle() {
        return angle;
    }

    public void setAngle(Azimuth angle) {
        this.angle = angle;
        triggerModified();
    }

    /**
     * Whole degrees are converted through Azimuth.fromDegrees, so for example 90 gives an azimuth
     * 90 degrees from north.
     */
    public void setAngle(int angle) {
        this.angle = Azimuth.fromDegrees(angle);
        triggerModified();
    }

    public GeoDistance getTargetDetectionRadius() {
        return targetDetectionRadius;
    }

    public void setTargetDetectionRadius( GeoDistance targetDetectionRadius ) {
        this.targetDetectionRadius = targetDetectionRadius;
        triggerModified();
    }

    @Override
    public GeoDistance getTargetHeightCorrection() {
        return targetHeightAboveSeaCorrection;
    }

    public void setTargetHeightCorrection( GeoDistance targetDetectionCorr) {
        this.targetHeightAboveSeaCorrection = targetDetectionCorr;
        triggerModified();
    }

    @Override
    public double getTargetEdaCorrection() {
        return targetEdaCorrection;
    }

    public void setTargetEdaCorrection( double targetEdaCorrection ) {
        this.targetEdaCorrection = targetEdaCorrection;
        triggerModified();
    }


    @Override
    public EnotRadarState getState() {
        return state;
    }

    @Override
    public EnotRadarDeviceController getController() { return controller; }

    /**
     * Returns null until the controller's executeStart has created a protocol.
     */
    @Override
    public EnotRadarProtocol getProtocol() { return controller.getProtocol(); }

    @Override
    public synchronized void openControlPanel() {
        // Every call opens a new control window; cp refers only to the most recent one.
        cp = new EnotRadarControlPanel( this );
        cp.showControlPanelWindow();
    }

    @Override
    public boolean isStoppable() {
        // Answered by the controller's state machine, not by the driver itself.
        return controller.isStoppable();
    }

    @Override
    public void cmdFollow(TargetId tid) {

    }


    @Override
    public void openDetailedView() {

    }

    @Override
    public boolean equals(Object o) {
        if( this == o ) return true;
        if( o == null || getClass() != o.getClass() ) return false;
        if( !super.equals(o) ) return false;
        EnotRadar enotRadar = (EnotRadar) o;
        // All five settings must match, and the EDA coefficient is compared with exact ==.
        if( Objects.equals(targetDetectionRadius, enotRadar.targetDetectionRadius) &&
                Objects.equals(targetHeightAboveSeaCorrection, enotRadar.targetHeightAboveSeaCorrection) &&
                Objects.equals(address, enotRadar.address) && Objects.equals(angle, enotRadar.angle) &&
                targetEdaCorrection == enotRadar.targetEdaCorrection
        ) return true;
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, together with the inherited hash.
        return Objects.hash(super.hashCode(), address, angle, targetDetectionRadius,
                targetHeightAboveSeaCorrection, targetEdaCorrection);
    }

}
