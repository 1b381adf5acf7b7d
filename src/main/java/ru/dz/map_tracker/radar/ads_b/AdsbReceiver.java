/*
 * Models one ADS-B receiver device on the map. Its own saved settings are an address and a port,
 * while the protocol driver, state, info panel and map UI are transient runtime parts. start
 * creates the driver on first use and only in master mode. stop, connection checks, listener
 * registration and the aircraft list all go through that driver, and while it is null they do
 * nothing or report disconnected or empty. The driver calls back through touch and
 * updateInfoPanel, and updateInfoPanel reloads any open info panel on the UI thread.
 */
package ru.dz.map_tracker.radar.ads_b;

import java.beans.PropertyChangeListener;
import java.net.InetAddress;
import java.util.Objects;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.OperatorAction;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.AbstractMapDevice;
import ru.dz.map_tracker.radar.IAbstractRadarState;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.IProtocolDriver;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class AdsbReceiver extends AbstractMapDevice {
    private static final Logger log = Logger.getLogger(AdsbReceiver.class.getName());

    /**
     * Stays null until start runs in master mode, and clone resets it to null; every use below
     * checks for null first.
     */
    private transient AdsbReceiverProtocol prot;

    public static String getInstanceTypeName() { return "ADS-B"; }

    /**
     * Holds only the most recently created panel, which is the one updateInfoPanel refreshes; null
     * until getInfoPanel is called.
     */
    private transient AdsbReceiverInfoPanel iPanel = null;
    private transient AdsbReceiverState state = new AdsbReceiverState(this);
    private transient AdsbReceiverMapUI mapUi = new AdsbReceiverMapUI(this);

    private InetAddress address;
    /**
     * Default port, changed through setPort and copied by updateFrom.
     */
    private int port = 30005;

    @Override
    public String getPrefix() { return PREFIX; }
    public static final String PREFIX = "adsb";

    // --------------------------------------------------------------------
    //  Class Code - ctor, devinit, save, load, update from another instance
    // --------------------------------------------------------------------

    public AdsbReceiver() {
        // The default address is the local host. The lookup runs inside
        // ErrorLogDialog.logException, so if it throws, address is not assigned here.
        ErrorLogDialog.logException(() -> address = InetAddress.getLocalHost());
    }

    /**
     * The copy edited in the settings dialog gets its own runtime parts, so once applied it does not
     * run on the original's driver, state or map UI.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        AdsbReceiver c = (AdsbReceiver) super.clone();
        c.prot = null;
        c.state = new AdsbReceiverState(c);
        // The radar id is carried over so the copy's fresh state keeps the original's identity.
        c.state.setRadarId(state.getRadarId());
        c.mapUi = new AdsbReceiverMapUI(c);
        // Clears the map UI delegate that super.clone copied from the original, so the copy does
        // not share it.
        c.setMapUiDelegate(null);
        return c;
    }

    @Override
    public void initDefaults() {
        setPosition(GlobalState.getMapCenter());
        setName("Новый " + getInstanceTypeName());
    }

    @Override
    public void dispose() {
        stop();
    }

    public synchronized String saveToJson() {
        // The modified flag is cleared before serializing, so a save marks the device as
        // unmodified.
        resetModified();

        return JsonAPI.wrapTaggedObject(this);
    }

    @Override
    public void updateFrom(IDevice so) {
   	    // Only id, address and port are copied, and other fields of this instance keep their
   	    // values. The cast throws ClassCastException if the argument is another device type.
   	    AdsbReceiver s = (AdsbReceiver) so;

        id = s.id;
        address = s.address;
        port = s.port;
    }

    public static String formatHeader() {
        return " ADS-B       Широта    Долгота";
    }

    // --------------------------------------------------------------------
    //                           Texts & icons
    // --------------------------------------------------------------------

    @Override
    public synchronized AbstractInfoPanel getInfoPanel(MapFrame mf) {
	   // Each call builds a new panel and replaces the stored one, so only the latest panel
	   // receives updates.
	   iPanel = new AdsbReceiverInfoPanel(mf, this);
       return iPanel;
    }

    void updateInfoPanel() {
        // Posts reload to the UI thread asynchronously, so the protocol's update listener can call
        // it off that thread. It does nothing before any info panel exists.
        if( iPanel != null )
            UiHelpers.runOnUiThreadAsync( () -> iPanel.reload() );
    }

    @Override
    public synchronized void openControlPanel() {

    }

    @Override
    public String getIconFileName() {
        return "icons8-up-down-arrow-30.png";
    }

    // --------------------------------------------------------------------
    //                        Periodic processing
    // --------------------------------------------------------------------

    @Override
    public void onTimer() {

    }

    // --------------------------------------------------------------------
    //                                 UI
    // --------------------------------------------------------------------

    @Override
    public void editUI(Runnable onUpdate) {
        // The three-argument dialog constructor opens the dialog editable and passes onUpdate
        // along.
        new AdsbReceiverConfigDialog(GlobalState.getMf(), this, onUpdate );
    }

    @Override
    public void viewUI() {
        // Opens the same dialog with editing off and no update callback.
        new AdsbReceiverConfigDialog(GlobalState.getMf(), this, false, null );
    }

    @Override
    public void openDetailedView() {

    }

    @Override
    protected AbstractWaypoint createMapUiDelegate() {
        // Hands back the map UI held in mapUi rather than building a new one.
        return mapUi;
    }


    // ------------------------------------------------------------------------
    //                           INTERFACE
    // ------------------------------------------------------------------------

    @Override
    public InetAddress getAddress() { return address; }
    /**
     * Both setters call triggerModified, so edits made from the settings dialog mark the device as
     * changed.
     */
    public void setAddress(InetAddress a) { address = a; triggerModified(); }

    @Override
    public int getPort() { return port; }
    public void setPort(int port) { this.port = port; triggerModified(); }


    @Override
    public IAbstractRadarState getState() {
        return state;
    }

    @Override
    public IProtocolDriver getProtocol() {
        return prot;
    }

    @Override
    public void start() {
        // Outside master mode no driver is created or started. A driver that is already running is
        // left alone, so repeated calls have no effect.
        if( ! isMasterMode() ) return;
        if( prot != null && prot.isRunning() ) return;
        // The driver is assigned before startDriver runs, so if startup throws inside
        // logException, the same instance is kept and tried again on the next start.
        ErrorLogDialog.logException( () -> {
            if( prot == null )
                prot = new AdsbReceiverProtocol(this);
            prot.startDriver();
        });
    }

    @Override
    public void stop() {
        // Does nothing if start never created a driver. The driver object is kept after stopping,
        // so a later start reuses it.
        if( prot != null )
            prot.stopDriver();
    }

    @Override
    public void addStartStopListener(PropertyChangeListener listener) {
        // A listener passed in before the driver exists is not stored anywhere, so callers must
        // register after start.
        if( prot != null )
            prot.addStartStopListener( listener );
    }

    @Override
    public void removeStartStopListener(PropertyChangeListener listener) {
        if( prot != null )
            prot.removeStartStopListener( listener );
    }

    @Override
    public boolean isConnected() {
        if( prot != null && prot.isConnected() )
                return true;
        return false;
    }

    public void openAircraftsWindow() {
        if(prot != null)
            prot.openListWindow();
    }

    public String getShortPlaneList() {
        if(prot != null)
            return prot.getShortPlaneList();
        return "";
    }

    @Override
    public void acceptAction(OperatorAction a) {
        // Actions are ignored outside master mode. In master mode every command reaches the
        // default branch and is logged as having no target.
        if( ! isMasterMode() ) return;

        switch(a.getCommandName()) {
            default: log.warning("No target cmd "+a.getCommandName() + " for " + a.getTargetClass());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        AdsbReceiver that = (AdsbReceiver) o;
        // Equality adds port, id and address on top of the superclass check, and hashCode mixes
        // the same fields so equal receivers hash alike.
        return port == that.port && id == that.id && Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), address, port, id);
    }
}
