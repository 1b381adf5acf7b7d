/*
 * Polls a network device over SNMP and keeps the settings for that polling: address, port,
 * community name and a list of named OID parameters. These settings are serialized to JSON, while
 * the driver, state, info panel and derived OID data are transient runtime parts. start rebuilds
 * the derived OID array and name map via updateOIDs, then creates or reuses a SnmpDisplayProtocol,
 * which reads getRequestOIDs on every tick. Each reply is stored in SnmpDisplayState, which calls
 * updateInfoPanel so an open info panel shows the new values.
 */
package ru.dz.map_tracker.radar.snmp;

import java.beans.PropertyChangeListener;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

import org.jxmapviewer.viewer.GeoPosition;
import org.snmp4j.smi.OID;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.OperatorAction;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.AbstractDevice;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.IProtocolDriver;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.util.GlobalUtil;

/**
 * SNMP client and displayer.
 *
 */
public class SnmpDisplay extends AbstractDevice {
    private final static Logger log = Logger.getLogger(SnmpDisplay.class.getName());
    /**
     * @return Human readable instance name
     */
    public static final String getInstanceTypeName() { return "запрос SNMP"; }

    /**
     * Created on the first start in master mode and kept across stop and start, so getProtocol
     * returns null until then.
     */
    private transient SnmpDisplayProtocol prot;
    private transient SnmpDisplayState state = new SnmpDisplayState(this );
    /**
     * Holds the panel most recently built by getInfoPanel; earlier panels are no longer refreshed
     * by updateInfoPanel.
     */
    private transient SnmpDisplayInfoPanel iPanel = null;
    private InetAddress address;
    /**
     * Standard SNMP agent port.
     */
    private int port = 161;
    private String communityName = "public";
    private List<SnmpRequestParameters> parametersList = new ArrayList<>();
    /**
     * Derived from parametersList by updateOIDs; it stays empty until that runs.
     */
    private transient OID[] requestOIDs = new OID[0];
    /**
     * Maps each active OID to its parameter's name for display; updateOIDs replaces it wholesale.
     */
    private transient Map<OID, String> nameMap = new HashMap<>();

    /**
     * Create with defaults, for creation via editUI()
     */
    public SnmpDisplay() {
        this.setName( "SNMP" );
        // getLocalHost can throw a checked exception, which is handed to the error log helper; in
        // that case address stays null.
        ErrorLogDialog.logException(() -> this.address = InetAddress.getLocalHost());
    }

    /**
     * The copy edited in the settings dialog gets its own runtime parts, so once applied it does not
     * run on the original's driver or state.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        SnmpDisplay c = (SnmpDisplay) super.clone();
        c.prot = null;
        c.state = new SnmpDisplayState(c);
        // Keeps the same radar id so the edited copy still identifies the same device.
        c.state.setRadarId(state.getRadarId());
        return c;
    }

    @Override
    public void initDefaults() {

    }

    public static final String PREFIX = "snmp";

    @Override
    public String getPrefix() {
        return PREFIX;
    }

    public synchronized String saveToJson() {
        // Clears the modified flag before serializing, so the saved text matches an unmodified
        // device.
        resetModified();
        return JsonAPI.wrapTaggedObject(this);
    }

    @Override
    public void updateFrom(IDevice so) {
        SnmpDisplay s = (SnmpDisplay) so;
        this.id = s.id;
        this.address = s.address;
        this.port = s.port;
        this.communityName = s.communityName;
        // Shares the other device's list instance rather than copying it.
        this.parametersList = s.parametersList;
        // Rebuilds the OID array so the driver's next tick polls the new list. Address, port and
        // community take effect only when startDriver creates a new client.
        updateOIDs();
    }

    public static String formatHeader() { return " SNMP клиент  Адрес"; }

    @Override
    public String toString() {
        // Offline devices get a '!' marker in the first column.
        char errorc = isOnline() ? ' ' : '!';

        // %-10.10s pads or truncates the name to exactly 10 characters, e.g. "RouterMainHall"
        // becomes "RouterMain".
        return String.format("%c %-10.10s %s", errorc, getName(), address);
    }

    @Override
    public synchronized AbstractInfoPanel getInfoPanel( MapFrame mf) {
        iPanel = new SnmpDisplayInfoPanel(mf, this);
        return iPanel;
    }

    /** Internal event action */
    void updateInfoPanel() {
        // Called by the state on every stored reply; it does nothing until an info panel has been
        // built.
        if( iPanel != null) iPanel.reload();
    }

    @Override
    public void editUI(Runnable onUpdate) {
        new SnmpDisplayConfigDialog(GlobalState.getMf(), this,onUpdate);
    }

    @Override
    public void viewUI() {
        new SnmpDisplayConfigDialog(GlobalState.getMf(), this, false, null);
    }

    @Override
    public InetAddress getAddress() {
        return address;
    }

    /**
     * Set address and triggerModified()
     * @param a
     */
    public void setAddress(InetAddress a) {
        address = a;
        triggerModified();
    }

    @Override
    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
        triggerModified();
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
        triggerModified();
    }

    @Override
    public SnmpDisplayState getState() {
        return state;
    }

    @Override
    public IProtocolDriver getProtocol() {
        return prot;
    }

    @Override
    public void start() {
        // Only a master-mode instance polls; other instances ignore start.
        if( !isMasterMode() ) return;
        // Keeps a second start from creating or restarting a driver that is already polling.
        if(prot != null && prot.isRunning()) return;
        // Rebuilds the OIDs before starting so the first tick uses the current parameter list.
        updateOIDs();
        ErrorLogDialog.logException(()->{
            if( prot == null ) {
                prot = new SnmpDisplayProtocol(this);
            }
            prot.startDriver();
        });
    }

    @Override
    public void stop() {
        // Does nothing if the device was never started.
        if(prot != null)
        prot.stopDriver();
    }

    @Override
    public void addStartStopListener( PropertyChangeListener listener) {
        // Listeners attach only to an existing driver; before the first start this call does
        // nothing.
        if(prot != null)
            prot.addStartStopListener(listener);
    }

    @Override
    public void removeStartStopListener( PropertyChangeListener listener) {
        if(prot != null)
            prot.removeStartStopListener(listener);
    }

    @Override
    public void acceptAction( OperatorAction a ) {
        if( !isMasterMode() ) return;

        // No command is handled, so every action only logs a warning.
        switch( a.getCommandName() ) {
            default -> log.warning("No target cmd "+a.getCommandName()+" for "+a.getTargetClass() );
        }
    }

    @Override
    public synchronized void openControlPanel() {

    }

    public OID[] getRequestOIDs() {
        return requestOIDs;
    }

    /**
     * SNMP device request interval in milliseconds
     * @return
     */
    public int getInterval() {
        // The driver uses this as both the initial delay and the period.
        return 1000;
    }

    @Override
    public GeoPosition getPosition() {
        return null;
    }

    @Override
    public String getIconFileName() {
        return null;
    }

    public List<SnmpRequestParameters> getParametersList() {
        return parametersList;
    }

    public void setParametersList(List<SnmpRequestParameters> parametersList) {
        // Does not rebuild the derived OIDs; updateOIDs must run before polling sees the new list.
        this.parametersList = parametersList;
    }

    public void setNameMap(Map<OID, String> nameMap) {
        this.nameMap = nameMap;
    }

    public Map<OID, String> getNameMap() {
        return nameMap;
    }

    public String getNameFor(OID key) {
        String pname = nameMap.get(key);
        // OIDs with no active parameter show as "?".
        return pname != null ? pname : "?";
    }

    public void updateOIDs() {
        // Sized for every parameter, then trimmed: with 3 parameters of which one is inactive,
        // roids has length 3, pos ends at 2, and requestOIDs gets 2 entries.
        OID[] roids = new OID[parametersList.size()];
        Map<OID, String> map = new HashMap<>();

        int pos = 0;
        for( SnmpRequestParameters p: parametersList ) {
            OID oid = p.getOidObject();
            // Parameters with a blank OID or that are switched off are not requested.
            if( oid != null && p.isActive() ) {
                roids[pos++] = oid;
                // If two parameters share an OID, both copies go into the request array, and the
                // later name wins in the map.
                map.put(oid, p.getName());
            }
        }
        // Both are replaced by new objects, so an array already returned by getRequestOIDs is
        // never changed.
        nameMap = map;
        requestOIDs = Arrays.copyOf(roids, pos);
    }

    @Override
    public void openDetailedView() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SnmpDisplay that = (SnmpDisplay) o;
        // Compares port, id, address and parameter list; community name and the runtime parts take
        // no part.
        return port == that.port && id == that.id && Objects.equals(address, that.address) && GlobalUtil.equalsCollections(parametersList, that.parametersList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), address, port, id, parametersList);
    }
}
