/*
 * Models a FinSung jammer endpoint with an address, a port (19876 by default) and reconnection
 * settings, while its runtime parts are transient. Commands, start/stop, the protocol driver and
 * stoppability are delegated to the device controller. A daemon timer calls onTimer, which ticks
 * the state and then the controller. The info panel is rebuilt on each request and refreshed by
 * reload on the UI thread, while the control panel is created once. The alert methods do nothing,
 * and equality adds the address to the superclass comparison.
 */
package ru.dz.map_tracker.radar.finsung.jammer;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.ReconnectionSettings;
import ru.dz.map_tracker.api.replicant.cmd.ICommander;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.AbstractJammer;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.IJammerDevice;
import ru.dz.map_tracker.radar.IProtocolDriver;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class FinsungJammer extends AbstractJammer implements IJammerDevice, ICommander {
    private static final Logger log = Logger.getLogger(FinsungJammer.class.getName());

    public static String getInstanceTypeName() {
        return "РЭП Райт Хантер";
    }

    /**
     * Transient fields are skipped by Java serialization and, by default, by Gson. The state, map
     * UI and controller are therefore rebuilt by the initializers, the constructor or clone rather
     * than stored.
     */
    private transient FinsungJammerInfoPanel ip = null;
    private transient FinsungJammerControlPanel cp;
    private transient FinsungJammerState state = new FinsungJammerState(this);
    private transient FinsungJammerMapUI mapUi = new FinsungJammerMapUI(this);
    private transient FinsungJammerDeviceController controller;
    private transient ReconnectionSettings reconnectionSettings = new ReconnectionSettings();
    public static final String PREFIX = "rhjam";
    private static final int DEFAULT_PORT = 19876;

    private InetAddress address;

    public FinsungJammer() {
        port = DEFAULT_PORT;
        try {
            // If the local host cannot be resolved, the exception goes to the error log dialog and
            // address stays null.
            address = InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            ErrorLogDialog.addException(e);
        }
        controller = new FinsungJammerDeviceController(this);

        startTimer();
    }

    private void startTimer() {
        // Drives onTimer (jam auto-stop) every 100 ms, as the detectors do.
        Timer timer = new Timer(true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() { onTimer(); }
        };
        // new Timer(true) runs on a daemon thread, so it does not keep the JVM alive. The first
        // run comes after 100 ms, and fixed-rate scheduling makes late runs catch up.
        timer.scheduleAtFixedRate(task, 100, 100);
    }

    /**
     * The copy edited in the settings dialog gets its own runtime parts, so once applied it does not
     * run on the original's driver, state or map UI; it gets its own timer as well.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        FinsungJammer c = (FinsungJammer) super.clone();
        c.state = new FinsungJammerState(c);
        // The fresh state keeps the original's radar id.
        c.state.setRadarId(state.getRadarId());
        c.mapUi = new FinsungJammerMapUI(c);
        c.setMapUiDelegate(null);
        c.controller = new FinsungJammerDeviceController(c);
        c.startTimer();
        return c;
    }

    @Override
    public void initDefaults() {
        setPosition(GlobalState.getMapCenter());
        setName("Новый " + getInstanceTypeName());
    }

    @Override
    public String getIconFileName() {
        return "rep-30.png";
    }

    @Override
    protected AbstractWaypoint createMapUiDelegate() {
        return mapUi;
    }

    @Override
    public void setName(String name) {
        super.setName(name);
    }

    @Override
    public void updateFrom(final IDevice so) {
        super.updateFrom(so);
        FinsungJammer s = (FinsungJammer) so;
        // After the superclass copy, address is the only extra field taken from the other jammer.
        address = s.address;
    }
    @Override
    public String getPrefix() {
        return PREFIX;
    }

    public static String formatHeader() {
        return " Радиофит   Широта    Долгота";
    }

    @Override
    public synchronized FinsungJammerInfoPanel getInfoPanel(MapFrame mf) {
        // Each call builds a new panel and replaces ip, so reload refreshes only the most recent
        // panel.
        ip = new FinsungJammerInfoPanel(mf, this);
        return ip;
    }

    @Override
    public void editUI(Runnable onUpdate) {
        new FinsungJammerConfigDialog(GlobalState.getMf(), this, onUpdate);
    }

    @Override
    public void viewUI() {
        new FinsungJammerConfigDialog(GlobalState.getMf(), this, false, null);
    }

    @Override
    public FinsungJammerState getState() {
        return state;
    }

    @Override
    public FinsungJammerDeviceController getController() {
        return controller;
    }


    @Override
    public void setPort(int port) {
        this.port = port;
        triggerModified();
    }

    @Override
    public InetAddress getAddress() {
        return address;
    }

    public void setAddress(InetAddress a) {
        address = a;
        triggerModified();
    }

    public void setReconnectionSettings(ReconnectionSettings reconnectionSettings) {
        // A null argument becomes a default ReconnectionSettings. Because the initial value is
        // also non-null, the getter never returns null.
        this.reconnectionSettings = Objects.requireNonNullElseGet(reconnectionSettings, ReconnectionSettings::new);
    }

    public ReconnectionSettings getReconnectionSettings() {
        return reconnectionSettings;
    }


    @Override
    public void onTimer() {
        // The state is ticked before the controller on every timer run.
        state.onTimer();
        controller.onTimer();
    }


    @Override
    public synchronized void cmdJammer(boolean on ) {
        controller.cmdJammer(on);
    }

    @Override
    public void cmdToggleJammer() {
        controller.cmdToggleJammer();
    }

    @Override
    public void pauseDetection(boolean pause) {

    }

    public void reload() {
        // Nothing happens until getInfoPanel has been called; the refresh itself is posted to the
        // UI thread.
        if( ip == null ) return;
        UiHelpers.runOnUiThreadAsync(() -> ip.reload());
    }

    @Override
    public IProtocolDriver getProtocol() {
        return controller.getProtocol();
    }


    @Override
    public void start() {
        controller.requestDeviceStart();
    }

    @Override
    public void stop() {
        controller.requestDeviceStop();
    }

    @Override
    public boolean isStoppable() {
        return controller.isStoppable();
    }

    @Override
    public void openDetailedView() {
    }

    @Override
    public synchronized void openControlPanel() {
        // The control panel is created on the first call and reused on later ones.
        if( cp == null ) cp = new FinsungJammerControlPanel(this);
        cp.showControlPanelWindow();
    }

    public double getTargetSuppressionRadius() {
        // The suppression radius is a constant 1 here, whatever the settings.
        return 1;
    }

    @Override
    public void setAlertEnabled(boolean alertEnabled) {
    }

    @Override
    public boolean isAlertEnabled() {
        return false;
    }

    @Override
    public void acknowledgeAlert() {
    }

    @Override
    public void recreateAlert() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a FinsungJammer. Beyond
        // the superclass fields, only address is compared, which matches hashCode.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        FinsungJammer that = (FinsungJammer) o;
        return Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), address);
    }
}
