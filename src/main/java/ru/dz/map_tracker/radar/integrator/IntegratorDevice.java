/*
 * Represents a device with no data exchange of its own: it only checks that a configured host
 * answers a ping and reports the result as its online status. Each instance owns three transient
 * runtime parts: a protocol driver created on the first start, a state object and a map UI. clone
 * replaces these so an edited copy runs on its own. setId keeps the numeric id, the master
 * DeviceId and the state's radar id in step. start and acceptAction do nothing unless the device
 * is in master mode.
 */
package ru.dz.map_tracker.radar.integrator;

import java.beans.PropertyChangeListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.OperatorAction;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.AbstractMapDevice;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.IProtocolDriver;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class IntegratorDevice  extends AbstractMapDevice {
    /**
     * The driver field stays null until the first start in master mode, so callers below check it
     * before use.
     */
    private static final Logger log = Logger.getLogger(IntegratorDevice.class.getName());
    private transient IntegratorDeviceProtocol prot;
    public static String getInstanceTypeName(){ return "Модуль интеграции"; }
    private transient IntegratorDeviceInfoPanel iPanel = null;
    private transient IntegratorDeviceState state = new IntegratorDeviceState(this);
    private transient IntegratorDeviceMapUI mapUi = new IntegratorDeviceMapUI(this);
    private InetAddress address;
    /**
     * Prefix of the master DeviceId, paired with the numeric id.
     */
    public static final String PREFIX = "id";

    @Override
    public String getPrefix() {return PREFIX;}

    public IntegratorDevice() {
        // Takes the next free number for this class: if the largest existing id is 3, this device
        // gets 4.
        id = GlobalState.getDevices().getMaxIdForClass(this.getClass()) + 1;
        setMasterId(new DeviceId(PREFIX, id));
        // If the local host lookup throws, address is not assigned here.
        ErrorLogDialog.logException(() -> address = InetAddress.getLocalHost());
    }

    /**
     * The copy edited in the settings dialog gets its own runtime parts, so once applied it does not
     * run on the original's driver, state or map UI.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        IntegratorDevice c = (IntegratorDevice) super.clone();
        c.prot = null;
        c.state = new IntegratorDeviceState(c);
        // The copy keeps the original's radar id even though its state object is new.
        c.state.setRadarId(state.getRadarId());
        c.mapUi = new IntegratorDeviceMapUI(c);
        // Clears the copied delegate, so the copy's map UI comes from createMapUiDelegate, which
        // returns its own mapUi.
        c.setMapUiDelegate(null);
        return c;
    }

    @Override
    public void initDefaults() {
        setPosition(GlobalState.getMapCenter());
        setName("Новый " + getInstanceTypeName());
        try {
            // Going through setAddress also marks the device modified; a failed lookup leaves the
            // previous address.
            setAddress(InetAddress.getLocalHost());
        } catch (UnknownHostException e) {}
    }

    @Override
    public void dispose() {
        // Only stops the driver; prot is kept, so a later start reuses the same driver object.
        stop();
    }

    public synchronized String saveToJson() {
        resetModified();        // We will serialize it now - it's not modified from now on
        return JsonAPI.wrapTaggedObject(this);
    }
    @Override
    public void updateFrom(IDevice so) {
        IntegratorDevice s = (IntegratorDevice) so;
        // Goes through setId rather than assigning id, so master id and state radar id follow;
        // only id and address are copied.
        setId(s.id);
        this.address = s.address;
    }

    public static String formatHeader() {
        return " Модуль      Широта    Долгота";
    }

    @Override
    public synchronized AbstractInfoPanel getInfoPanel(MapFrame mf) {
        // Each call builds a new panel and replaces iPanel, so updateInfoPanel refreshes only the
        // panel handed out last.
        iPanel = new IntegratorDeviceInfoPanel(mf, this);
        return iPanel;
    }
    void updateInfoPanel() {
        if(iPanel != null) {
            // Reload is queued to the UI thread, so callers on timer or driver threads do not
            // touch Swing directly.
            UiHelpers.runOnUiThreadAsync(() -> {
                iPanel.reload();
            });
        }
    }
    @Override
    public void onTimer() {
    }

    @Override
    public void editUI(Runnable onUpdate) {
        new IntegratorDeviceConfigDialog(GlobalState.getMf(), this, onUpdate);
    }
    @Override
    public void viewUI() {
        new IntegratorDeviceConfigDialog(GlobalState.getMf(), this, false, null);
    }


    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
        // Rebuilds the master id and passes it to the state, so all three identities change
        // together.
        setMasterId(new DeviceId(PREFIX, id));
        state.setRadarId(getMasterId());
    }

    /** In integrator it's a host address to ping */
    @Override
    public InetAddress getAddress() {
        return address;
    }

    /** In integrator it's a host address to ping */
    public void setAddress(InetAddress a) {
        address = a;
        // Only marks the device modified; a driver that already exists keeps pinging the address
        // it read when it was created.
        triggerModified();
    }

    @Override
    public int getPort() {return 0;}

    @Override
    public IntegratorDeviceState getState() {
        return state;
    }
    @Override
    public IProtocolDriver getProtocol() {
        return prot;
    }
    @Override
    public void start() {
        if(!isMasterMode()) return;
        // A running driver is left as is, so repeated start calls are harmless.
        if(prot != null && prot.isRunning() ) return;
        ErrorLogDialog.logException(() -> {
            if(prot==null) {
                // Created only once; its ping host is the address at this moment.
                prot = new IntegratorDeviceProtocol(this);
            }
            prot.startDriver();
        });
    }
    @Override
    public void stop() {
        if(prot!=null) {
            prot.stopDriver();
        }
    }
    @Override
    public void addStartStopListener(PropertyChangeListener listener) {
        // Has no effect before the first start, because prot is still null then.
        if(null != prot) prot.addStartStopListener(listener);
    }
    @Override
    public void removeStartStopListener(PropertyChangeListener listener) {
        if(null != prot) prot.removeStartStopListener(listener);
    }
    @Override
    public boolean isConnected() {
        // Without a driver the device counts as not connected.
        if(prot!=null && prot.isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    public void acceptAction(OperatorAction a) {
        if(!isMasterMode()) return;
        switch (a.getCommandName()) {
        }
        log.warning("No target cmd " +a.getCommandName()+" for "+a.getTargetClass());
    }

    @Override
    public synchronized void openControlPanel() {
    }

    @Override
    public String getIconFileName() {
        return "icons8-up-down-arrow-30.png";
    }
    @Override
    protected AbstractWaypoint createMapUiDelegate() {
        return mapUi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        IntegratorDevice that = (IntegratorDevice) o;
        return id == that.id &&
               Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), address, id);
    }

    @Override
    public String toString() {
        // Offline devices get a leading '!'. Example: an offline device named "Новый Модуль
        // интеграции" at latitude 55.75 in the plain look prints "!" plus the name cut to 13
        // characters, "Новый Модуль ", then "55.750000".
        char errorc = isOnline() ? ' ' : '!';
        String place = getPlace();
        // A non-empty place replaces the coordinates in the line.
        if(null != place && !place.isEmpty()) {
            if(GlobalState.get().isCustomLook()) {
                return String.format("%c %-20.20s %-19.19s", errorc, getName(), place);
            } else {
                return String.format("%c %-13.13s %-19.19s", errorc, getName(), place);
            }
        }
        // With no position both coordinates print as 0.000000.
        double lat=0,lon=0;
        if(null != getPosition()) {
            lat = getPosition().getLatitude();
            lon = getPosition().getLongitude();
        }
        if(GlobalState.get().isCustomLook()) {
            return String.format("%c %-20.20s %9.6f %9.6f", errorc, getName(), lat, lon);
        } else {
            return String.format("%c %-13.13s %9.6f %9.6f", errorc, getName(), lat, lon);
        }
    }
    @Override
    public void openDetailedView() {
    }

}
