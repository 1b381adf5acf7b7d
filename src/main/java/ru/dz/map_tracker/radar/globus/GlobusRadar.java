/*
 * Models one Globus radar on the map: it holds connection, orientation and target-correction
 * settings, owns a protocol driver while in master mode, and turns batches of trace points into
 * target updates for the global pipe. Package-private methods keep a per-target tail of received
 * points keyed by time, and a shared timer prunes tails whose targets the pipe no longer reports.
 * Operator commands go to the driver in master mode. Otherwise they are sent as OperatorActions
 * with the master id, and the master's acceptAction routes them back to the same cmd methods. The
 * driver exists only after start, so commands and follow requests before that reach nothing.
 */
package ru.dz.map_tracker.radar.globus;

import java.beans.PropertyChangeListener;
import java.net.InetAddress;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.OperatorAction;
import ru.dz.map_tracker.api.pojo.ReconnectionSettings;
import ru.dz.map_tracker.api.pojo.TargetComplexUpdate;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.db.TargetUpdateType;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.geo.GeoTools;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.IProtocolDriver;
import ru.dz.map_tracker.radar.IRadarDevice;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.ui.dialogs.GlobusRadarConfigDialog;

public class GlobusRadar extends AbstractRadar implements IRadarDevice {
    static private final Logger log = Logger.getLogger(GlobusRadar.class.getName());

    // One daemon timer thread shared by all instances for the periodic tail cleanup.
    static private final Timer tailTimer = new Timer("GlobusRadar tails", true);

    public static final String PREFIX = "gr";

    @Override public String getIconFileName() { return "rls-30.png"; }

    public static String getInstanceTypeName() { return "РЛС Глобус"; }

    /**
     * Transient runtime parts; clone replaces them so a copy never shares them with its source.
     */
    private transient GlobusRadarState state = new GlobusRadarState(this);
    private transient GlobusRadarMapUi mapUi = new GlobusRadarMapUi(this);
    private transient GlobusRadarControlPanel cp = null;
    private transient GlobusRadarProtocol prot;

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
        GlobusRadar c = (GlobusRadar) super.clone();
        c.prot = null;
        c.state = new GlobusRadarState(c);
        c.state.setRadarId(state.getRadarId());
        c.mapUi = new GlobusRadarMapUi(c);
        // Clears the delegate on the copy; c.mapUi is the new instance that createMapUiDelegate
        // returns for it.
        c.setMapUiDelegate(null);
        return c;
    }

    public GlobusRadar() {
        port = 11235;
        // Defaults to the local host; a lookup failure is passed to the error log and address
        // stays null.
        ErrorLogDialog.logException(() -> address = InetAddress.getLocalHost());

        // Periodically drop tails of targets that are no longer tracked
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                reloadTargetTails();
            }
        };

        // The first run is after 60 s, then every 60 s. All instances share one daemon Timer
        // thread, so no thread is added per instance and none keeps the application alive.
        tailTimer.scheduleAtFixedRate(task, 60 * 1000, 60 * 1000);
    }

    @Override
    public void initDefaults() {
        port = 11235;
        setPosition(GlobalState.getMapCenter());
        setName("Новый Глобус");
    }

    /**
     * Login, passwd and reconnection settings are not copied here, though equals compares most of
     * them.
     */
    @Override
    public void updateFrom(IDevice so) {
        super.updateFrom(so);
        GlobusRadar s = (GlobusRadar) so;
        address = s.address;
        angle = s.angle;
        sendPing = s.sendPing;
        targetDetectionRadius = s.targetDetectionRadius;
        targetHeightCorrection = s.targetHeightCorrection;
        targetEdaCorrection = s.targetEdaCorrection;
    }

    @Override
    public String getPrefix() {
        return PREFIX;
    }

    @Override
    public GlobusRadarState getState() {
        return state;
    }

    /**
     * Holds only the most recently created panel; updateInfoPanel reloads that one.
     */
    private transient GlobusRadarInfoPanel iPanel = null;
    @Override
    public synchronized AbstractInfoPanel getInfoPanel(MapFrame mf) {
        // Every call builds a new panel and replaces the stored one, so earlier panels stop
        // receiving reloads.
        iPanel = new GlobusRadarInfoPanel(mf, this);
        return iPanel;
    }

    void updateInfoPanel() {
        if( iPanel == null ) return;
        // Reload is queued on the UI thread, so callers on driver threads do not block on the UI.
        UiHelpers.runOnUiThreadAsync(() -> iPanel.reload());
    }

    @Override
    public void onTimer() {
        state.onTimer();
    }

    @Override
    public void editUI(Runnable onUpdate) {
        new GlobusRadarConfigDialog(GlobalState.getMf(), this, onUpdate);
    }

    @Override
    public void viewUI() {
        new GlobusRadarConfigDialog(GlobalState.getMf(), this, false, null);
    }

    private InetAddress address;

    @Override
    public InetAddress getAddress() {
        return address;
    }

    public void setAddress(InetAddress a) {
        address = a;
        triggerModified();
    }

    /**
     * Orientation set by the user; it is stored, compared and copied, but convertRadarCoords uses
     * only the radar position.
     */
    private Azimuth  angle = Azimuth.NORTH;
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

    /**
     * Defaults to 6 km.
     */
    private GeoDistance targetDetectionRadius = GeoDistance.fromKilometers(6.0);

    public GeoDistance getTargetDetectionRadius() {
        return targetDetectionRadius;
    }

    public void setTargetDetectionRadius(GeoDistance targetDetectionRadius) {
        this.targetDetectionRadius = targetDetectionRadius;
    }

    private GeoDistance targetHeightCorrection = GeoDistance.fromMeters(0);


    @Override
    public GeoDistance getTargetHeightCorrection() {
        return targetHeightCorrection;
    }

    public void setTargetHeightCorrection(GeoDistance targetHeightAboveSeaCorrection) {
        this.targetHeightCorrection = targetHeightAboveSeaCorrection;
    }
    /**
     * Default 1.0.
     */
    private double targetEdaCorrection = 1.0;

    @Override
    public double getTargetEdaCorrection() {
        return targetEdaCorrection;
    }

    public void setTargetEdaCorrection(double targetEdaCorrection) {
        this.targetEdaCorrection = targetEdaCorrection;
    }

    private String login = "";
    private String passwd = "";

    public String getLogin() {
        return login;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    private boolean sendPing = false;

    public boolean isSendPing() {
        return sendPing;
    }

    public void setSendPing(boolean sendPing) {
        this.sendPing = sendPing;
    }



    /**
     * Converts a polar reading relative to the radar's position into a map position, e.g. azimuth
     * EAST and 1000 m gives the point 1 km east of the radar.
     */
    GeoPosition convertRadarCoords(Azimuth azimuth, GeoDistance distance) {
        GeoPosition geo = GeoTools.findPositionByAzimuth(getPosition(), azimuth, distance);
        if(log.isLoggable(Level.FINEST)) log.finest(String.format("Conv az %s dist %s lat %f lon %f", azimuth, distance, geo.getLatitude(), geo.getLongitude()));
        return geo;
    }


    /**
     * Azimuth is read in radians, distance in meters and speed in m/s. The same azimuth gives both
     * the position and the update's direction.
     */
    private TargetUpdate<?> makeTargetUpdate(GlobusTracePoint p, TargetId targetId, TargetUpdateType updateType) {
        final GeoPosition gp = convertRadarCoords(Azimuth.fromRadians(p.getAzimuth()), GeoDistance.fromMeters(p.getDistance()));
        TargetUpdateBuilder<?> tb = new TargetUpdateBuilder<>(targetId, this);
        tb
              .setPosition(gp)
              .setHeight(p.getHeight())
              .setSpeed(Speed.fromMetersPerSecond(p.getSpeed()))
              .setTime(p.getTime())
              .setSize(p.getMagnitude())
              .setDirection(Azimuth.fromRadians(p.getAzimuth()))
              .setUpdateType(updateType);
        return tb.build();
    }

    /**
     * Builds one complex update per call for a single target and hands it to the pipe. An
     * all-empty batch returns early, so nothing is sent and no follow command is issued.
     */
    void acceptTraceChanges(int id, List<GlobusTracePoint> newPoints, List<GlobusTracePoint> modifiedPoints, List<GlobusTracePoint> removedPoints) {
        if( newPoints.isEmpty() && modifiedPoints.isEmpty() && removedPoints.isEmpty()) return;
        TargetId targetId = new TargetId(getMasterId(), id);

        // Only new points are ordered by time; modified and removed points keep their input order.
        List<TargetUpdate<?>> newTargetUpdates = newPoints.stream().map(p -> makeTargetUpdate(p, targetId, TargetUpdateType.NEW))
                                                          .sorted(Comparator.comparing(TargetUpdate::getTime))
                                                          .collect(Collectors.toCollection(ArrayList::new));
        List<TargetUpdate<?>> modifiedTargetUpdates = modifiedPoints.stream().map(p -> makeTargetUpdate(p, targetId, TargetUpdateType.MODIFIED))
                                                                    .collect(Collectors.toCollection(ArrayList::new));
        // Removed points are reported as ROLLBACK updates.
        List<TargetUpdate<?>> removed = removedPoints.stream().map(p -> makeTargetUpdate(p, targetId, TargetUpdateType.ROLLBACK))
                                                     .collect(Collectors.toCollection(ArrayList::new));

        TargetComplexUpdate targetComplexUpdate = TargetComplexUpdate.Builder.init(targetId).withModifiedPoints(modifiedTargetUpdates).withNewPoints(newTargetUpdates).withRemovedPoints(removed).build();

        GlobalState.getPipe().acceptInput(targetComplexUpdate);

        // Every update here carries targetId, so this follows the target only when the batch added
        // points and that target is the one chosen in cmdFollow.
        if( !newTargetUpdates.isEmpty() )
            followTarget(newTargetUpdates.iterator().next().getId());
    }

    /**
     * Returns null when the target has no tail or no point was stored at exactly that time.
     */
    GlobusTracePoint getStoredPoint(int targetId, Instant time) {
        Map<Instant, GlobusTracePoint> targetTail = getTargetTail(targetId);
        if( targetTail == null ) return null;
        return targetTail.get(time);
    }

    /**
     * The tail is created on first use. A point with the same time as a stored one replaces it,
     * e.g. two points of target 255 at one instant leave one entry under key "ff".
     */
    void storePoint(int targetId, GlobusTracePoint globusTracePoint) {
        String hexId = Integer.toHexString(targetId);
        Map<Instant, GlobusTracePoint> targetTail = targetTails.get(hexId);
        if( targetTail == null ) {
            HashMap<Instant, GlobusTracePoint> newTailMap = new HashMap<>();
            targetTails.put(hexId, newTailMap);
            targetTail = newTailMap;
        }

        targetTail.put(globusTracePoint.getTime(), globusTracePoint);
    }

    /**
     * Ids are turned into lowercase hex keys, e.g. 10 becomes "a", matching storePoint.
     */
    Map<Instant, GlobusTracePoint> getTargetTail(int targetId) {
        String hexId = Integer.toHexString(targetId);
        return targetTails.get(hexId);
    }

    @Deprecated
    public boolean containPointOld(int targetId, GlobusTracePoint point) {
        String hexId = Integer.toHexString(targetId);
        Map<Instant, GlobusTracePoint> targetTail = targetTails.get(hexId);
        if( targetTail != null) {
            if( targetTail.containsKey(point.getTime()) ) return true;
            targetTail.put(point.getTime(), point);
        } else {
            targetTail = new HashMap<>();
            targetTail.put(point.getTime(), point);
            targetTails.put(hexId, targetTail);
        }
        return false;
    }

    /// Key - target id in hex format
    private final transient Map<String, Map<Instant, GlobusTracePoint>> targetTails = new ConcurrentHashMap<>();

    /**
     * Keeps a tail only while its hex key equals the id string of a target the pipe reports as
     * actual. Removing while iterating is allowed because keys come from a ConcurrentHashMap view.
     */
    private synchronized void reloadTargetTails() {
        Set<TargetId> actualStates = GlobalState.getPipe().getActualTargetIds();
        Set<String> actual = actualStates.stream().map(TargetId::getId).collect(Collectors.toSet());
        for (String id : targetTails.keySet()) {
            if (!actual.contains(id)) {
                targetTails.remove(id); // Нехорошо.  С другой стороны, это старые цели
            }
        }
    }

    @Override
    public IProtocolDriver getProtocol() {
        return prot;
    }

    @Override
    public void start() {
        // Only the master runs a driver; slaves reach the device through forwarded actions.
        if( !isMasterMode() ) return;

        // A running driver is left alone, so repeated start calls do not restart it.
        if(prot != null && prot.isRunning()) return;

        ErrorLogDialog.logException(() -> {
            // The driver is created once and reused on later starts after stop.
            if (prot == null) prot = new GlobusRadarProtocol(this);
            prot.startDriver();
        });
    }

    @Override
    public void stop() {
        if(prot != null) prot.stopDriver();
    }

    @Override
    public void addStartStopListener(PropertyChangeListener listener) {
        // Before the first start there is no driver, so the listener is silently not registered.
        if( prot != null) prot.addStartStopListener(listener);
    }

    @Override
    public void removeStartStopListener(PropertyChangeListener listener) {
        if( prot != null) prot.removeStartStopListener(listener);
    }

    @Override
    public void acceptAction(OperatorAction a) {
        // Slaves ignore actions; only the master, which owns the driver, carries them out.
        if( !isMasterMode()) return;

        switch (a.getCommandName()) {
            case "threshold" -> cmdThreshold(a.getParameterStringAsDouble());
            case "power"     -> cmdPower(a.getParameterStringAsDouble());
            case "mode"      -> cmdMode(a.getParameterStringAsInteger());
            case "key"       -> cmdKey(a.getParameterStringAsInteger());
            case "stop"      -> cmdStop();
            case "start"     -> cmdStart();
            case "reset"     -> cmdReset();
            // The parameter is "transmit;receive", e.g. "3;5" calls cmdElevation(3, 5); "3" or
            // "a;5" is logged and dropped.
            case "elevation" -> {
                String[] spl = a.getParameterString().split(";");
                if( spl.length != 2 ) {
                    log.severe("Incorrect elevation " + a.getParameterString());
                    return;
                }
                try {
                    int xmit = Integer.parseInt(spl[0]);
                    int recv = Integer.parseInt(spl[1]);
                    cmdElevation(xmit, recv);
                } catch (NumberFormatException e) {
                    log.log(Level.SEVERE, "Incorrect elevation " + a.getParameterString());
                    return;
                }
            }
            // Unknown command names are only logged, with the target class for context.
            default ->
              log.warning("No target cmd " + a.getCommandName() + " for " + a.getTargetClass());
        }
    }

    /**
     * Same pattern in every cmd method: a slave forwards the value as text under its master id,
     * e.g. mode 2 becomes "2", and the master parses it back in acceptAction. A master without a
     * driver sends nothing, and send failures are passed to the error log.
     */
    public synchronized void cmdMode(int mode) {
        if (!isMasterMode()) {
            new OperatorAction("mode", GlobusRadar.class, "" + getMasterId(), ""+mode).send();
            return;
        }
        if( prot != null) ErrorLogDialog.logException(() -> prot.sendMode(mode));
    }

    /**
     * Doubles are forwarded with Java's default text form, e.g. 0.5 becomes "0.5", which the
     * master reads with getParameterStringAsDouble.
     */
    public synchronized void cmdThreshold(double threshold) {
        if (!isMasterMode()) {
            new OperatorAction("threshold", GlobusRadar.class, "" + getMasterId(), ""+threshold).send();
            return;
        }
        if( prot != null) ErrorLogDialog.logException(() -> prot.sendThreshold(threshold));
    }

    public synchronized void cmdPower(double power) {
        if (!isMasterMode()) {
            new OperatorAction("power", GlobusRadar.class, "" + getMasterId(), ""+power).send();
            return;
        }
        if( prot != null) ErrorLogDialog.logException(() -> prot.sendPower(power));
    }

    /**
     * Maps the enum to its numeric code and takes the same path as the int overload, including
     * forwarding on a slave.
     */
    public synchronized void cmdMode(GlobusRadarMode mode) {
        cmdMode(mode.getModeCode());
    }

    public synchronized void cmdKey(int key) {
        if (!isMasterMode()) {
            new OperatorAction("key", GlobusRadar.class, "" + getMasterId(), ""+key).send();
            return;
        }
        if( prot != null) ErrorLogDialog.logException(() -> prot.sendKey(key));
    }

    /**
     * Start and stop carry an empty parameter; the command name alone selects the action.
     */
    public synchronized void cmdStart() {
        if (!isMasterMode()) {
            new OperatorAction("start", GlobusRadar.class, "" + getMasterId(), "").send();
            return;
        }
        if( prot != null ) ErrorLogDialog.logException(() -> prot.sendStart());
    }
    public synchronized void cmdStop() {
        if (!isMasterMode()) {
            new OperatorAction("stop", GlobusRadar.class, "" + getMasterId(), "").send();
            return;
        }
        if( prot != null) ErrorLogDialog.logException(() -> prot.sendStop());
    }

    public synchronized void cmdReset() {
        if (!isMasterMode()) {
            new OperatorAction("reset", GlobusRadar.class, "" + getMasterId(), "").send();
            return;
        }
        if( prot != null) ErrorLogDialog.logException(() -> prot.sendReset());
    }

    /**
     * Parameters are joined as "xmit;recv", e.g. 3 and 5 become "3;5", the form acceptAction
     * splits.
     */
    public void cmdElevation(int xmit, int recv) {
        if (!isMasterMode()) {
            new OperatorAction("elevation", GlobusRadar.class, "" + getMasterId(), String.format("%d;%d", xmit, recv)).send();
            return;
        }
        if( prot != null) ErrorLogDialog.logException(() -> prot.sendPhasesShift(xmit, recv));
    }

    /**
     * The target chosen by the operator; the follow command is sent later, when new points for it
     * arrive.
     */
    private transient TargetId targetToFollow = null;

    @Override
    public void cmdFollow(TargetId tid) {
        if (!isMasterMode()) {
            ErrorLogDialog.addError("cmdFollow on slave " + tid);
            return;
        }
        targetToFollow = tid;
        // A non-null target only records the choice; null clears it and tells the driver to stop
        // following at once.
        if( tid == null) ErrorLogDialog.logException(() -> prot.sendStopFollow());

    }

    /**
     * Resends the follow command each time new points arrive for the chosen target.
     */
    private void followTarget(TargetId targetId) {
        if( targetToFollow == null ) return;
        if( !targetId.equals(targetToFollow) ) return;
        ErrorLogDialog.logException(() -> prot.sendFollow(targetToFollow));
    }

    @Override
    public void openDetailedView() {

    }

    @Override
    public synchronized void openControlPanel() {
        // Each call opens a new panel window and keeps a reference to the newest one.
        cp = new GlobusRadarControlPanel(this);
        cp.showControlPanelWindow();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ( o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        GlobusRadar globusRadar = (GlobusRadar) o;
        // Compares configuration fields, including login and password; reconnection settings are
        // left out.
        if(Objects.equals(targetDetectionRadius, globusRadar.targetDetectionRadius)
                && Objects.equals(targetHeightCorrection, globusRadar.targetHeightCorrection)
                && sendPing == globusRadar.sendPing
                && Objects.equals(address, globusRadar.address)
                && Objects.equals(angle, globusRadar.angle)
                && Objects.equals(login, globusRadar.login)
                && Objects.equals(passwd, globusRadar.passwd)
                && targetEdaCorrection == globusRadar.targetEdaCorrection
        ) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, together with the superclass hash.
        return Objects.hash(super.hashCode(), address, angle, targetDetectionRadius, targetHeightCorrection, login, passwd, sendPing, targetEdaCorrection);
    }

    private ReconnectionSettings reconnectionSettings = new ReconnectionSettings();

    public void setReconnectionSettings(ReconnectionSettings reconnectionSettings) {
        // Null is replaced by default settings, so getReconnectionSettings never returns null
        // after a set.
        this.reconnectionSettings = Objects.requireNonNullElseGet(reconnectionSettings, ReconnectionSettings::new);
    }

    public ReconnectionSettings getReconnectionSettings() {
        return reconnectionSettings;
    }
}
