/*
 * Models one radar of this type on the map. It holds the operator settings: TCP port, antenna
 * angle, detection radius, target height and EDA corrections, and four radiation-ban azimuth
 * sectors. It also owns transient runtime parts: the protocol driver, state, map UI, device
 * controller, and info and control panels, which clone() rebuilds rather than shares. start()
 * creates the protocol on first use, only in master mode, and starts its driver. stop() and the
 * start/stop listener methods act on that protocol only once it exists, and onTimer is forwarded
 * to the state.
 */
package ru.dz.map_tracker.radar.kuntcevo;

import java.beans.PropertyChangeListener;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Objects;
import java.util.logging.Logger;
import java.util.stream.IntStream;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.replicant.cmd.ICommander;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.AzimuthSector;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.IRadarDevice;
import ru.dz.map_tracker.radar.kuntcevo.protocol.KunRadarProtocol;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class KunRadar extends AbstractRadar implements IRadarDevice, ICommander {

    private static final Logger log = Logger.getLogger(KunRadar.class.getName());

    public static final String PREFIX = "so";
    static final int MAX_RADAR_MODULES = 3;

    /**
     * Null until the first start() in master mode, and kept after stop(), so a later start reuses
     * the same protocol object.
     */
    private transient KunRadarProtocol prot;

    public static String getInstanceTypeName() {
        return "РЛС Сокол";
    }

    @Override
    public void initDefaults() {
        setPosition(GlobalState.getMapCenter());
        setName("Новый "+getInstanceTypeName());
    }



    public KunRadar() {
        port=43434;
        // Four sectors are created up front because the config dialog reads and writes exactly
        // four entries by index; each starts as an empty sector from 0 to 0 radians.
        sectors=new AzimuthSector[4];
        IntStream.range(0,4).forEach(n-> sectors[n] = new AzimuthSector(Azimuth.fromRadians(0),Azimuth.fromRadians(0)));
    }

    private transient KunRadarState state = new KunRadarState(this);

    @Override
    public KunRadarProtocol getProtocol() {
        return prot;
    }

    @Override
    public KunRadarState getState() {
        return state;
    }

    @Override
    public String getIconFileName() {
        return "rls-30.png";
    }
    @Override
    public String getPrefix() {
        return PREFIX;
    }

    private transient KunRadarMapUI mapUi =  new KunRadarMapUI(this);

    @Override
    protected AbstractWaypoint createMapUiDelegate() {
        return mapUi;
    }

    private transient KunRadarDeviceController controller = new KunRadarDeviceController(this);

    @Override
    public KunRadarDeviceController getController() {
        return controller;
    }

    /**
     * The copy edited in the settings dialog gets its own runtime parts, so once applied it does not
     * run on the original's driver, state or map UI, and its own sectors, which the dialog edits in
     * place.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        KunRadar c = (KunRadar) super.clone();
        c.sectors = Arrays.stream(sectors).map(s -> {
            AzimuthSector n = new AzimuthSector(s.getFrom(), s.getTo());
            n.setBanned(s.isBanned());
            return n;
        }).toArray(AzimuthSector[]::new);
        // The copy starts without a driver; calling start() on it would create its own.
        c.prot = null;
        c.state = new KunRadarState(c);
        // The fresh state keeps the original's radar id.
        c.state.setRadarId(state.getRadarId());
        c.mapUi = new KunRadarMapUI(c);
        c.setMapUiDelegate(null);
        c.controller = new KunRadarDeviceController(c);
        return c;
    }


    @Override
    public void updateFrom(IDevice so) {
        super.updateFrom(so);
        // Throws ClassCastException if given any other device type.
        KunRadar s = (KunRadar) so;

        port = s.port;

        angle = s.angle;
        // The array is adopted by reference, so afterwards both radars hold the same array and the
        // same sector objects.
        sectors = s.sectors;
        targetDetectionRadius = s.targetDetectionRadius;
        targetHeightAboveSeaCorrection = s.targetHeightAboveSeaCorrection;
        targetEdaCorrection = s.targetEdaCorrection;
    }

    public static String formatHeader() {
        return " РЛС        Широта    Долгота  Азимут";
    }

    private transient KunRadarInfoPanel iPanel = null;

    /**
     * Builds a fresh panel on every call and remembers only the latest one for updateInfoPanel,
     * which does nothing before the first call.
     */
    @Override
    public synchronized AbstractInfoPanel getInfoPanel(MapFrame mf) {
        iPanel = new KunRadarInfoPanel(mf, this);
        return iPanel;
    }

    public void updateInfoPanel() {
        if(iPanel != null) iPanel.reload();
    }

    @Override
    public void onTimer() {
        state.onTimer();
    }

    /*
     * Radar conf dialog controls
     */
    @Override
    public void editUI(Runnable onUpdate) {
        new KunRadarConfigDialog(GlobalState.getMf(), this, onUpdate);
    }

    @Override
    public void viewUI() {
        // Read-only variant: editable is false, which the dialog's reload uses to lock the sector
        // controls.
        new KunRadarConfigDialog(GlobalState.getMf(), this, false, null);
    }

    @Override
    public InetAddress getAddress() {
        return null;
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public void setPort(int port) {
        this.port = port;
        triggerModified();
    }

    private Azimuth angle = Azimuth.NORTH;

    public Azimuth getAngle() {
        return angle;
    }

    public void setAngle(Azimuth angle) {
        this.angle = angle;
        triggerModified();
    }

    public void setAngle(int angle) {
        this.angle = Azimuth.fromDegrees(angle);
        triggerModified();
    }

    /*
        Radar's detection radius, set by the operator.
    */
    private GeoDistance targetDetectionRadius = GeoDistance.fromKilometers(6.0);

    public GeoDistance getTargetDetectionRadius() {
        return targetDetectionRadius;
    }

    public void setTargetDetectionRadius(GeoDistance targetDetectionRadius) {
        this.targetDetectionRadius = targetDetectionRadius;
        triggerModified();
    }

    /*
     * Correction of target height above sea.
     */
    private GeoDistance targetHeightAboveSeaCorrection = GeoDistance.fromMeters(0.0);

    @Override
    public GeoDistance getTargetHeightCorrection() {
        return targetHeightAboveSeaCorrection;
    }

    public void setTargetHeightCorrection(GeoDistance targetHeightAboveSeaCorrection) {
        this.targetHeightAboveSeaCorrection = targetHeightAboveSeaCorrection;
        triggerModified();
    }


    /*
     * Multiplier for target's EDA.
     */
    private double targetEdaCorrection = 1.0;

    @Override
    public double getTargetEdaCorrection() {
        return targetEdaCorrection;
    }

    public void setTargetEdaCorrection(double targetEdaCorrection) {
        this.targetEdaCorrection = targetEdaCorrection;
        triggerModified();
    }

    /*
    * Radiation ban sectors, four of them.
     */
    private AzimuthSector[] sectors;

    public AzimuthSector[] getSectors() {
        return sectors;
    }

    public void setSectors(AzimuthSector[] sectors) {
        this.sectors = sectors;
    }

    //////////////////////////////////////////////////////////////////////////
    // ICommander
    //////////////////////////////////////////////////////////////////////////

    @Override
    public void start() {
        // The event is logged before the mode check, so a start outside master mode is still
        // recorded even though it does nothing else.
        logEvent( "Старт");
        // Only in master mode does this instance create and start a protocol.
        if(!isMasterMode()) return;
        // A second start while already running is a no-op.
        if (prot != null && prot.isRunning()) {
            return;
        }

        ErrorLogDialog.logException(()->{
            // Created once and reused on every later start, so listeners registered on it stay
            // attached across restarts.
            if (prot == null) {
                prot = new KunRadarProtocol(this);
            }

            prot.startDriver();
        });
    }

    @Override
    public void stop() {
        logEvent( "Стоп");
        // Before any start there is no protocol, and stop only logs the event.
        if (prot != null) {
            prot.stopDriver();
        }
    }

    @Override
    public void addStartStopListener(PropertyChangeListener listener) {
        // A listener passed in before the protocol exists is not stored anywhere, so callers need
        // to register after start().
        if (prot != null) {
            prot.addStartStopListener(listener);
        }
    }

    @Override
    public void removeStartStopListener(PropertyChangeListener listener) {
        if (prot != null) {
            prot.removeStartStopListener(listener);
        }
    }

    @Override
    public void cmdFollow(TargetId tid) {

    }



    public int getLocatorNumber() {
        return 0;
    }

    private transient KunRadarControlPanel cp = null;

    /**
     * Each call opens a new control panel window; only the latest is kept in cp.
     */
    @Override
    public synchronized void openControlPanel() {
        cp = new KunRadarControlPanel(this);
        cp.showControlPanelWindow();
    }

    @Override
    public void openDetailedView() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        KunRadar kunRadar = (KunRadar) o;
        // Sectors are compared element by element through Arrays.equals, so the result depends on
        // AzimuthSector.equals; hashCode mixes the same fields and must change together with this.
        return Objects.equals(targetDetectionRadius, kunRadar.targetDetectionRadius) &&
                Objects.equals(targetHeightAboveSeaCorrection, kunRadar.targetHeightAboveSeaCorrection) &&
                Objects.equals(angle, kunRadar.angle) &&
                Arrays.equals(sectors, kunRadar.sectors) &&
                targetEdaCorrection == kunRadar.targetEdaCorrection;
    }

    @Override
    public int hashCode() {
        // Sectors are hashed separately with Arrays.hashCode because Objects.hash would hash the
        // array by identity.
        int result = Objects.hash(super.hashCode(), angle, targetDetectionRadius, targetHeightAboveSeaCorrection, targetEdaCorrection);
        result = 31 * result + Arrays.hashCode(sectors);
        return result;
    }
}
