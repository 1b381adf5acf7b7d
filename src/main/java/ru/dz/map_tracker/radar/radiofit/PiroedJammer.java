package ru.dz.map_tracker.radar.radiofit;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.replicant.cmd.ICommander;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.net.rodos.RodosEthernetRelayProtocol;
import ru.dz.map_tracker.radar.AbstractJammer;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.IJammerDevice;
import ru.dz.map_tracker.radar.IProtocolDriver;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * A jammer whose power is switched by an Ethernet relay board (RodosEthernetRelayProtocol): jam on
 * closes the relay, jam off opens it. The board answers nothing the program reads, so the state
 * only knows what was last commanded.
 */
public class PiroedJammer extends AbstractJammer implements IJammerDevice, ICommander {

    public static String getInstanceTypeName() {
        return "РЭП на реле Ethernet";
    }

    public static final String PREFIX = "piroed";

    private transient PiroedJammerInfoPanel ip = null;
    private transient PiroedJammerState state = new PiroedJammerState(this);
    private transient PiroedJammerMapUI mapUi = new PiroedJammerMapUI(this);
    private transient PiroedJammerDeviceController controller;

    private InetAddress address;
    private String login = "";
    private String password = "";

    public PiroedJammer() {
        port = RodosEthernetRelayProtocol.DEFAULT_PORT;
        try {
            address = InetAddress.getLocalHost();
        } catch (UnknownHostException e) {
            ErrorLogDialog.addException(e);
        }
        controller = new PiroedJammerDeviceController(this);

        startTimer();
    }

    private void startTimer() {
        // Drives onTimer (jam auto-stop) every 100 ms.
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
        PiroedJammer c = (PiroedJammer) super.clone();
        c.state = new PiroedJammerState(c);
        c.state.setRadarId(state.getRadarId());
        c.mapUi = new PiroedJammerMapUI(c);
        c.setMapUiDelegate(null);
        c.controller = new PiroedJammerDeviceController(c);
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
        return ICON_NAME;
    }

    @Override
    protected AbstractWaypoint createMapUiDelegate() {
        return mapUi;
    }

    @Override
    public void updateFrom(final IDevice so) {
        super.updateFrom(so);
        PiroedJammer s = (PiroedJammer) so;
        address = s.address;
        login = s.login;
        password = s.password;
    }

    @Override
    public String getPrefix() {
        return PREFIX;
    }

    @Override
    public synchronized PiroedJammerInfoPanel getInfoPanel(MapFrame mf) {
        ip = new PiroedJammerInfoPanel(mf, this);
        return ip;
    }

    @Override
    public void editUI(Runnable onUpdate) {
        new PiroedJammerConfigDialog(GlobalState.getMf(), this, true, onUpdate);
    }

    @Override
    public void viewUI() {
        new PiroedJammerConfigDialog(GlobalState.getMf(), this, false, null);
    }

    @Override
    public PiroedJammerState getState() {
        return state;
    }

    @Override
    public PiroedJammerDeviceController getController() {
        return controller;
    }

    @Override
    public IProtocolDriver getProtocol() {
        return controller.getProtocol();
    }

    @Override
    public InetAddress getAddress() {
        return address;
    }

    public void setAddress(InetAddress a) {
        address = a;
        triggerModified();
    }

    @Override
    public void setPort(int port) {
        this.port = port;
        triggerModified();
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
        triggerModified();
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        triggerModified();
    }

    @Override
    public void onTimer() {
        state.onTimer();
        controller.onTimer();
    }

    @Override
    public synchronized void cmdJammer(boolean on) {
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
        if (ip == null) return;
        UiHelpers.runOnUiThreadAsync(() -> ip.reload());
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

    /**
     * The relay board reports nothing beyond what the info panel shows, so there is no control
     * panel.
     */
    @Override
    public void openControlPanel() {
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

    public double getTargetSuppressionRadius() {
        return 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        PiroedJammer that = (PiroedJammer) o;
        return Objects.equals(address, that.address) && Objects.equals(login, that.login)
                && Objects.equals(password, that.password);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), address, login, password);
    }
}
