/*
 * A network-connected detector device shown on the map, configured by address, port and sector
 * azimuth. Its runtime parts (device controller, state, map UI, alert) are transient and built per
 * instance. A 100 ms daemon timer drives onTimer, which fades sectors and updates the state on
 * every instance, but runs the controller only in master mode. Detections arrive through
 * acceptDetection, are dropped while paused, and otherwise go to the state. Info and control
 * panels are created on demand, remembered, and refreshed on the UI thread by reload.
 */
package ru.dz.map_tracker.radar.finsung.detector;

import java.awt.Dimension;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.ReconnectionSettings;
import ru.dz.map_tracker.api.replicant.cmd.ICommander;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.IDetectorDevice;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.IProtocolDriver;
import ru.dz.map_tracker.radar.ITargetCorrection;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.ui.panels.GenericTablePanel;
import ru.dz.map_tracker.util.alert.MultiAlertTrigger;
import ru.dz.map_tracker.util.alert.MultiAlertTriggerCause;

public class FinsungDetector extends AbstractRadar implements IDetectorDevice, ITargetCorrection, ICommander
{
    private static final Logger log = Logger.getLogger(FinsungDetector.class.getName());
    /**
     * getPrefix returns the same literal without referring to this constant, so changing one does
     * not change the other.
     */
    public static final String PREFIX = "rhd";

    public static String getInstanceTypeName()
    {
        return "РЭР Райт Хантер";
    }

    /**
     * Transient, so it is not part of persisted settings. clone gives the copy its own controller.
     */
    private transient FinsungDetectorDeviceController controller = new FinsungDetectorDeviceController(this);

    /**
     * Stays null until getInfoPanel runs; reload skips a null panel.
     */
    private transient FinsungDetectorInfoPanel ip = null;
    private transient FinsungDetectorControlPanel cp;
    private transient FinsungDetectorState state = new FinsungDetectorState( this );

    private transient FinsungDetectorMapUI mapUi = new FinsungDetectorMapUI(this);

    /** Reconnection settings */
    private transient ReconnectionSettings reconnectionSettings = new ReconnectionSettings();
    /**
     * setName dereferences this field, so it must exist before any setName call. The constructor
     * creates it through recreateAlert.
     */
    transient MultiAlertTrigger alert;

    /**
     * The constructor sets this to the local host. If that lookup fails, the exception goes to the
     * error log dialog and the field stays null.
     */
    private InetAddress address; // defaults to local machine
    /** Sector center absolute angle (0 north, 180 south) */
    private Azimuth angle = Azimuth.NORTH;
    private boolean alertEnabled = true;
    /** Controlled by way of config dialog checkbox. */
    private boolean autoStartEnabled = false;
    /**
     * This field is not compared in equals or hashCode, not copied by updateFrom, and its setter
     * does not call triggerModified.
     */
    private boolean jamAggregate = true;

    /**
     * Set by pauseDetection. While true, acceptDetection discards every incoming detection.
     */
    private boolean pause;

    public FinsungDetector()
    {
        super();
        // The default port, used until the settings dialog or updateFrom sets another.
        port = 10100;
        try {
            address = InetAddress.getLocalHost();
        } catch( UnknownHostException e ) {
            ErrorLogDialog.addException( e );
        }
        // Creates the alert before the timer starts, so the first tick never finds alert unset.
        recreateAlert();

        startTimer();
    }

    private void startTimer() {
        // The daemon flag keeps this thread from holding the JVM open. The first run is after 100
        // ms, then every 100 ms at a fixed rate. Each call starts a separate timer thread.
        Timer timer = new Timer(true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() { onTimer(); }
        };
        timer.scheduleAtFixedRate(task, 100, 100);
    }

    /**
     * The copy edited in the settings dialog gets its own runtime parts, so once applied it does not
     * run on the original's driver, state or map UI; it gets its own timer as well.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly. Fields not replaced below, such as alert, ip, cp,
        // htable and reconnectionSettings, still point to the original's objects.
        FinsungDetector c = (FinsungDetector) super.clone();
        c.state = new FinsungDetectorState(c);
        // Keeps the original's radar id on the fresh state, so the copy still identifies the same
        // radar.
        c.state.setRadarId(state.getRadarId());
        c.mapUi = new FinsungDetectorMapUI(c);
        // Clears the copied reference to the original's map delegate, so the copy does not draw
        // through it.
        c.setMapUiDelegate(null);
        c.controller = new FinsungDetectorDeviceController(c);
        c.startTimer();
        return c;
    }

    @Override public void initDefaults()
    {
        setPosition(GlobalState.getMapCenter());
        setName("Новый " + getInstanceTypeName() );
    }

    @Override
    public void setName(String name)
    {
        super.setName(name);
        // Uses getName after the superclass stores the value, so the alert text follows whatever
        // name was actually kept.
        alert.setDescription("Райт Хантер срабатывание (" + getName() + ")");
    }

    @Override
    public void updateFrom(IDevice so)
    {
        super.updateFrom(so);
        // The cast throws ClassCastException if the source is another device type. Only address,
        // port, angle and alertEnabled are copied here.
        FinsungDetector s = (FinsungDetector) so;
        this.address = s.address;
        this.port = s.port;
        this.angle = s.angle;
        this.alertEnabled = s.alertEnabled;

    }

    /**
     *  Run every 0.1s
     */
    @Override
    public void onTimer()
    {
        // Runs on the timer thread, not the UI thread. Fading and the state tick happen on every
        // instance; only the master instance drives the controller.
        state.fadeSectors();
        state.onTimer();
        if( !isMasterMode() ) return;
        controller.onTimer();
    }

    /**
     * Only writes an event to the log; nothing here starts anything.
     */
    public void jammerAutostart()
    {
        logEvent("Детектирование цели ");
    }


    public void reload()
    {
        // Both refreshes are posted asynchronously, so this returns before the panels have
        // updated.
        if( ip != null ) UiHelpers.runOnUiThreadAsync( () -> ip.reload() );
        if( cp != null ) UiHelpers.runOnUiThreadAsync( () -> cp.reload() );
    }

    @Override
    public void pauseDetection(boolean pause)
    {
        this.pause = pause;
        if( pause ) logEvent("Детектирование заблокировано запуском подавления");
        else        logEvent("Детектирование разблокировано (конец подавления)");
    }

    @Override
    public boolean isAlertEnabled()
    {
        return alertEnabled;
    }

    @Override
    public void setAlertEnabled(boolean ctl)
    {
        alertEnabled = ctl;
    }

    @Override
    public void acknowledgeAlert()
    {
        alert.acknowledge();
    }

    @Override
    public void recreateAlert()
    {
        // The previous alarm leaves the alarm window, so each detector is listed once
        if (alert != null) alert.close();
        // The description built here is the same text setName writes, so both stay in step after a
        // rename.
        alert = new MultiAlertTrigger("Райт Хантер срабатывание (" + getName() + ")", true);
        // The alert's details action opens the same history window as the UI.
        alert.setDetailsWindowAction( () -> openHistoryWindow() );
    }

    @Override
    public MultiAlertTrigger getAlertOwner()
    {
        return alert;
    }

    // Test alert ----------------------------------------------

    public void testAlert()
    {
        // Fires through the real alert owner, so a test shows up exactly like a detection alert.
        MultiAlertTriggerCause cause = new MultiAlertTriggerCause( getAlertOwner(), "Тест" );
        cause.trigger();
    }

    @Override
    public IProtocolDriver getProtocol()
    {
        // Returns no protocol driver; connection status is taken from the controller instead.
        return null;
    }

    @Override
    public boolean isConnected()
    {
        return controller.isConnected();
    }

    /** Table window panel */
    private transient GenericTablePanel<FinSungDetection> htable;

    /**
     * Creates (once) and displays the detection history window.
     */
    public synchronized void openHistoryWindow()
    {
        // Synchronized and created only once, so calls from the alert action and the UI share one
        // panel. Its data model wraps the history list of whichever state was current at creation.
        if( htable == null ) {
            FinsungDetectorHistoryListDataModel dm = new FinsungDetectorHistoryListDataModel(getState().getHistory());
            htable = new FinsungDetectorHistoryTablePanel(this, GlobalState.getMf(), dm);
            htable.setMinimumSize(new Dimension(800, 600)); // Initial size even if no one sets layout manager
        }
        htable.openPanelWindow();
    }

    public void acceptDetection(FinSungDetection d)
    {
        // While paused, a detection is dropped without reaching the state or the history.
        if( pause ) return;

        state.processSignal(d);
    }

// ----------------------------------------------------------------------------
// ITargetCorrection
// ----------------------------------------------------------------------------

    @Override public GeoDistance getTargetHeightCorrection() { return GeoDistance.fromMeters(0); }
    /**
     * Fixed neutral values: a height correction of 0 m and a factor of 1.
     */
    @Override public double getTargetEdaCorrection() { return 1; }

    /**
     * A fixed detection radius of 10 km, with no setting behind it.
     */
    public GeoDistance getTargetDetectionRadius() { return GeoDistance.fromKilometers(10); }
    @Override public void openDetailedView(){}

    @Override
    public synchronized FinsungDetectorInfoPanel getInfoPanel(MapFrame mf)
    {
        // Builds a new panel on every call and keeps only the latest, which is the one reload
        // refreshes.
        ip = new FinsungDetectorInfoPanel(mf, this);
        return ip;
    }

    @Override
    public void editUI(Runnable onUpdate)
    {
        // The dialog shows itself from its constructor; this is the editable form, with the
        // caller's callback.
        new FinsungDetectorConfigDialog(GlobalState.getMf(), this, onUpdate);
    }

    @Override
    public void viewUI()
    {
        // Read-only form of the same dialog, with no update callback.
        new FinsungDetectorConfigDialog(GlobalState.getMf(), this, false, null);
    }

    @Override
    public FinsungDetectorState getState()
    {
        return state;
    }

    @Override
    public FinsungDetectorDeviceController getController()
    {
        return controller;
    }

    @Override
    public String getIconFileName()
    {
        return "rep-30.png";
    }

    @Override
    protected AbstractWaypoint createMapUiDelegate()
    {
        return mapUi;
    }

    @Override
    public String getPrefix()
    {
        return "rhd";
    }

    @Override
    public synchronized void openControlPanel()
    {
        // Replaces any earlier control panel reference, so reload refreshes only the latest one.
        cp = new FinsungDetectorControlPanel(this);
        cp.showControlPanelWindow();
    }

    @Override
    public InetAddress getAddress() { return address; }

    public void setAddress(InetAddress address)
    {
        this.address = address;
        // As with the other configuration setters, it reports the change through triggerModified.
        triggerModified();
    }

    public Azimuth getAngle() { return angle; }
    public void setAngle(Azimuth angle)
    {
        this.angle = angle;
        triggerModified();
    }

    public boolean isAutoStartEnabled() { return autoStartEnabled; }

    public void setAutoStartEnabled(boolean autoStartEnabled)
    {
        this.autoStartEnabled = autoStartEnabled;
        triggerModified();
    }

    public boolean isJamAggregate()
    {
        return jamAggregate;
    }

    public void setJamAggregate(boolean jamAggregate)
    {
        this.jamAggregate = jamAggregate;
    }

    public void setReconnectionSettings(ReconnectionSettings reconnectionSettings)
    {
        // Null is turned into fresh default settings, so getReconnectionSettings never returns
        // null after this call.
        this.reconnectionSettings = Objects.requireNonNullElseGet( reconnectionSettings, ReconnectionSettings::new );
    }

    public ReconnectionSettings getReconnectionSettings()
    {
        return reconnectionSettings;
    }

    @Override public boolean equals(Object o)
    {
        // Compares configuration only: the superclass fields plus port, address, both alert flags
        // and angle. hashCode uses the same set, so equal detectors hash alike.
        if( this == o ) return true;
        if( o == null || getClass() != o.getClass() ) return false;
        if( !super.equals(o) ) return false;
        FinsungDetector strizh = (FinsungDetector) o;
        return port == strizh.port &&
               Objects.equals(address, strizh.address) &&
                alertEnabled == strizh.alertEnabled &&
                autoStartEnabled == strizh.autoStartEnabled &&
                Objects.equals(angle, strizh.angle);
    }

    @Override public int hashCode()
    {
        return Objects.hash(super.hashCode(), address, port, angle, alertEnabled, autoStartEnabled);
    }

    public static String formatHeader()
    {
        // A column header for listings of detectors.
        return " Райт Хантер      Широта    Долгота  Азимут";
    }

    @Override public String toString()
    {
        // Appends the angle as clockwise degrees, rounded and padded to width 3; for example, 45.6
        // becomes " 46".
        return super.toString() + String.format(" %3.0f", angle.toDegreesCw() );
    }
}
