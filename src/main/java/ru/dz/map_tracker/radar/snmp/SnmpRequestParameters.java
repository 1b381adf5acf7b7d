/*
 * One named SNMP OID to poll, with an active flag; it is edited in a CRUD dialog and serialized as
 * part of its device. SnmpDisplay.updateOIDs reads getOidObject and isActive to build the request
 * list. The OID can be set or read as a dotted string, where blank means unset. editUI stores a
 * callback that updateOIDs runs so the owning device can rebuild its OIDs.
 */
package ru.dz.map_tracker.radar.snmp;

import java.util.Objects;

import org.snmp4j.smi.OID;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.dialogs.crud.ICrudItem;

public class SnmpRequestParameters implements ICrudItem {
    private String name;
    private OID oid;
    /**
     * Set by editUI; being transient, it is never serialized.
     */
    private transient Runnable onUpdate = null;

    private boolean active = true;

    // for JSON
    public SnmpRequestParameters() {
    }

    /**
     * The device argument is not stored.
     */
    public SnmpRequestParameters(SnmpDisplay iam) {
    }

    public SnmpRequestParameters(SnmpDisplay iam, String name, OID oid) {
        this.name = name;
        this.oid = oid;
    }

    @Override
    public void initDefaults() {
    }


    /**
     * Builds an empty item and opens the dialog on it; the item is returned only if the dialog was
     * accepted, otherwise null.
     */
    public static SnmpRequestParameters createNewUI(SnmpDisplay iam) {
        SnmpRequestParameters rr = new SnmpRequestParameters(iam);
        SnmpRequestParametersConfigDialog rd = new SnmpRequestParametersConfigDialog(GlobalState.getMf(), rr);
        return rd.isAccepted() ? rr : null;
    }

    @Override
    public void editUI(Runnable onUpdate) {
        this.onUpdate = onUpdate;
        new SnmpRequestParametersConfigDialog(GlobalState.getMf(), this);
    }

    @Override
    public void viewUI() {
        new SnmpRequestParametersConfigDialog(GlobalState.getMf(), this, false);
    }

    public void setName(String name) {
        this.name = name;
    }
    @Override
    public String getName() {
        return name;
    }
    public void setOid(String soid) {
        // A null or blank string clears the OID, so updateOIDs skips this parameter.
        if(soid == null || soid.isBlank()) {
            this.oid = null;
        } else {
            this.oid = new OID(soid);
        }
    }
    public String getOid() {
        // Returns "" for an unset OID, which setOid turns back into null.
        if(oid==null) return "";
        return oid.toString();
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive( boolean active ) {
        this.active = active;
    }

    public void updateOIDs() {
        // Runs only the callback stored by editUI; without one it does nothing.
        if(onUpdate != null) onUpdate.run();
    }

    @Override
    public String toString() {
        // Unset fields print as "null".
        return name+"  "+oid;
    }

    public OID getOidObject() {
        return oid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SnmpRequestParameters that = (SnmpRequestParameters) o;
        // Compares name, OID and active flag, the same fields hashCode uses, so the two stay
        // consistent.
        return active == that.active && Objects.equals(name, that.name) && Objects.equals(oid, that.oid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, oid, active);
    }
}
