package ru.dz.map_tracker.radar.finsung.spoofer;

import java.awt.Graphics2D;
import java.net.InetAddress;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.radar.AbstractDeviceMapUI;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.IJammerDevice;
import ru.dz.map_tracker.radar.IProtocolDriver;

/**
 * Navigation spoofer. Its link and protocol are not known from the code, so it has no driver: it
 * is configured, placed and shown on the map, and starting it does nothing.
 */
public class FinsungSpoofer extends AbstractRadar {

    /** Id prefix; not known from the code, chosen here. */
    public static final String PREFIX = "rhsp";

    public static String getInstanceTypeName() {
        return "Спуфер навигации";
    }

    private final transient FinsungSpooferState state = new FinsungSpooferState(this);
    private final transient AbstractDeviceMapUI mapUi = new AbstractDeviceMapUI(this) {
        @Override
        public void paintOnMap(Graphics2D g, MapRenderContext c) {
        }
    };

    @Override
    public void initDefaults() {
        setPosition(GlobalState.getMapCenter());
        setName("Новый " + getInstanceTypeName());
    }

    @Override
    public String getPrefix() {
        return PREFIX;
    }

    @Override
    public String getIconFileName() {
        return IJammerDevice.ICON_NAME;
    }

    @Override
    protected AbstractWaypoint createMapUiDelegate() {
        return mapUi;
    }

    @Override
    public AbstractInfoPanel getInfoPanel(MapFrame mf) {
        return new FinsungSpooferInfoPanel(mf, this);
    }

    @Override
    public void editUI(Runnable onUpdate) {
        new FinsungSpooferConfigDialog(GlobalState.getMf(), this, true, onUpdate);
    }

    @Override
    public void viewUI() {
        new FinsungSpooferConfigDialog(GlobalState.getMf(), this, false, null);
    }

    @Override
    public FinsungSpooferState getState() {
        return state;
    }

    /**
     * @return null: no protocol is known for this device
     */
    @Override
    public IProtocolDriver getProtocol() {
        return null;
    }

    /**
     * @return null: the spoofer's address is not known from the code, so it has none
     */
    @Override
    public InetAddress getAddress() {
        return null;
    }

    @Override
    public void openControlPanel() {
    }

    @Override
    public void openDetailedView() {
    }
}
