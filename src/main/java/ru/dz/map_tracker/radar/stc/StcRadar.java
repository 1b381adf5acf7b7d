/*
 * Models an STC radar device and its settings: host address, HTTP port, websocket port, azimuth,
 * detection radius, height and EDA corrections, and a fixed number of module slots. The runtime
 * parts are transient and belong to each instance: the state receives timer ticks, the map UI
 * draws the azimuth, and the device controller owns the protocol driver that start and stop reach.
 * Setters mark the device modified. updateFrom copies the settings from a copy made by clone and
 * edited in the dialog. equals and hashCode cover the same settings.
 */
package ru.dz.map_tracker.radar.stc;

import java.net.InetAddress;
import java.util.Arrays;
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
import ru.dz.map_tracker.radar.stc.l2venator.StcVenatorProtocol;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class StcRadar extends AbstractRadar implements IRadarDevice, ICommander
{
    private static final Logger log = Logger.getLogger(StcRadar.class.getName());

    public static String getInstanceTypeName() {
        return "РЛС СТЦ";
    }
    public static final String PREFIX= "sr";
    /**
     * The constructor fills every slot, so the config dialog and control panel can index all three
     * modules.
     */
    static final int MAX_RADAR_MODULES = 3;

    /**
     * These runtime objects are rebuilt per copy in clone rather than shared.
     */
    private transient StcRadarState state = new StcRadarState(this);
    private transient StcRadarMapUI mapUi = new StcRadarMapUI(this);
    private transient StcRadarInfoPanel iPanel = null;
    private transient StcRadarControlPanel cp = null;
    private transient StcRadarDeviceController controller;

    private InetAddress address;  // Of the device (master connection)
    private int wsPort = 55556; // Which websocket port to use
    private Azimuth angle = Azimuth.NORTH;
    private GeoDistance targetDetectionRadius = GeoDistance.fromKilometers(6);
    private GeoDistance targetHeightCorrection = GeoDistance.fromMeters(0);
    private double targetEdaCorrection = 1.0;

    private StcRadarModuleSettings[] radarModules = new StcRadarModuleSettings[MAX_RADAR_MODULES];

    public StcRadar() {
        super();
        // The inherited port field serves as the HTTP port, read and written through getHttpPort
        // and setHttpPort. It starts at 55557, while the websocket port starts at 55556.
        port = 55557;

        // Defaults to the local host. If the lookup fails, the exception is logged through
        // ErrorLogDialog and address stays null.
        ErrorLogDialog.logException(()-> address = InetAddress.getLocalHost());

        for(int i = 0; i < MAX_RADAR_MODULES; ++i) {
            radarModules[i] = new StcRadarModuleSettings();
        }
        // The controller is created last, and its constructor already starts its state machine.
        controller = new StcRadarDeviceController(this);
    }

    /**
     * The copy edited in the settings dialog gets its own runtime parts, so once applied it does not
     * run on the original's driver, state or map UI.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        StcRadar c = (StcRadar) super.clone();
        c.state = new StcRadarState(c);
        // The copy keeps the original's radar id even though its state object is new.
        c.state.setRadarId(state.getRadarId());
        c.mapUi = new StcRadarMapUI(c);
        // Clearing the inherited delegate keeps the copy from holding on to the original's map UI,
        // and createMapUiDelegate hands out the copy's own mapUi.
        c.setMapUiDelegate(null);
        c.controller = new StcRadarDeviceController(c);
        return c;
    }

    @Override
    public void initDefaults() {
        setPosition(GlobalState.getMapCenter());
        setName("Новый " + getInstanceTypeName() );
    }

    @Override
    public String getIconFileName()
    {
        return "rls-30.png";
    }

    @Override
    protected AbstractWaypoint createMapUiDelegate() {
        return mapUi;
    }

    @Override
    public StcRadarDeviceController getController() {
        return controller;
    }

    @Override
    public StcVenatorProtocol getProtocol() { return controller.getProtocol(); }

    @Override
    public void updateFrom(IDevice so)
    {
        super.updateFrom(so);

        // A device of any other class throws ClassCastException here.
        StcRadar s = (StcRadar) so;

        // Every field that equals compares is copied here.
        address = s.address;
        wsPort = s.wsPort;
        angle = s.angle;
        // The field is assigned directly, bypassing setAngle, so the map UI must be told the new
        // angle here. triggerModified is not called anywhere in updateFrom.
        mapUi.setAngle(angle);
        targetDetectionRadius = s.targetDetectionRadius;
        targetHeightCorrection = s.targetHeightCorrection;
        targetEdaCorrection = s.targetEdaCorrection;
        // The array reference itself is taken, so both radars then share the same module settings
        // objects.
        radarModules = s.radarModules;
    }

    @Override
    public String getPrefix() { return PREFIX; }
    @Override
    public synchronized AbstractInfoPanel getInfoPanel(MapFrame mf) { iPanel = new StcRadarInfoPanel(mf, this); return iPanel; }
    /**
     * Does nothing until getInfoPanel has been called at least once.
     */
    public void updateInfoPanel() { if(iPanel!=null) iPanel.reload(); }

    @Override
    public void onTimer() {
        state.onTimer();
    }

    @Override
    public void editUI( Runnable onUpdate)
    {
        new StcRadarConfigDialog(GlobalState.getMf(), this, onUpdate);
    }

    @Override
    public void viewUI() {
        new StcRadarConfigDialog(GlobalState.getMf(), this, false, null);
    }


    @Override
    public InetAddress getAddress() {
        return address;
    }
    public void setAddress(InetAddress a) {
        address = a;
        triggerModified();
    }
    public int getHttpPort() {
        return port;
    }
    public int getWsPort() {
        return wsPort;
    }
    public void setHttpPort(int port) {
        this.port = port;
        triggerModified();
    }
    public void setWsPort(int wsPort) {
        this.wsPort = wsPort;
        triggerModified();
    }


    public Azimuth getAngle() {
        return angle;
    }
    public void setAngle(Azimuth angle) {
        this.angle = angle;
        mapUi.setAngle(angle);
        triggerModified();
    }

    public GeoDistance getTargetDetectionRadius() {
        return targetDetectionRadius;
    }
    public void setTargetDetectionRadius(GeoDistance targetDetectionRadius) {
        this.targetDetectionRadius = targetDetectionRadius;
        triggerModified();
    }

    @Override
    public GeoDistance getTargetHeightCorrection() {
        return targetHeightCorrection;
    }
    public void setTargetHeightCorrection(GeoDistance targetHeightCorrection) {
        this.targetHeightCorrection = targetHeightCorrection;
        triggerModified();
    }

    @Override
    public double getTargetEdaCorrection() {
        return targetEdaCorrection;
    }
    public void setTargetEdaCorrection(double targetEdaCorrection) {
        this.targetEdaCorrection = targetEdaCorrection;
        triggerModified();
    }

    public StcRadarModuleSettings[] getRadarModules() {
        return radarModules;
    }
    public void setRadarModules(StcRadarModuleSettings[] radarModules) {
        this.radarModules = radarModules;
        triggerModified();
    }

    @Override
    public StcRadarState getState() {
        return state;
    }

    @Override
    public void start() { controller.requestDeviceStart(); }

    @Override
    public void stop() { controller.requestDeviceStop(); }

    @Override
    public boolean isStoppable() { return controller.isStoppable(); }


    @Override
    public synchronized void openControlPanel()
    {
        // Each call opens a new window and overwrites the reference to the previous one.
        cp = new StcRadarControlPanel(this);
        cp.showControlPanelWindow();
    }

    @Override
    public void openDetailedView() {
    }
    @Override
    public void cmdFollow(TargetId tid) {

    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        StcRadar stcRadar = (StcRadar) o;
        // Only settings take part; state, map UI, controller and panels are ignored. Module slots
        // compare through Arrays.equals, which relies on StcRadarModuleSettings.equals.
        return wsPort == stcRadar.wsPort &&
                Objects.equals(targetDetectionRadius, stcRadar.targetDetectionRadius) &&
                Objects.equals(targetHeightCorrection, stcRadar.targetHeightCorrection) &&
                Objects.equals(address, stcRadar.address) &&
                Objects.equals(angle, stcRadar.angle) &&
                Arrays.equals(radarModules, stcRadar.radarModules) &&
                targetEdaCorrection == stcRadar.targetEdaCorrection;
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(super.hashCode(), address, wsPort, angle, targetDetectionRadius, targetHeightCorrection, targetEdaCorrection);
        // The array is hashed by content with Arrays.hashCode, to match Arrays.equals in equals;
        // passed to Objects.hash, it would hash by identity.
        result = 31 * result + Arrays.hashCode(radarModules);
        return result;
    }
}
