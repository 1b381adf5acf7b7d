/*
 * Represents one operator command as a command name, a target class name, a target id and a
 * parameter given either as text or as one JSON object, stamped with its creation time and a new
 * ActionId. toJson and fromJson convert it through JsonAPI, and send hands it to GlobalState. On
 * the receiving side, receive maps the target class name to a handler. Device classes go through
 * findActionTarget, which looks up every registered device of that class whose master id matches.
 * MapFrame and AlertReplicantConnector take the action directly. tooOld lets callers drop actions
 * that have expired.
 */
package ru.dz.map_tracker.api.pojo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Objects;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.ckb.CkbRadar;
import ru.dz.map_tracker.radar.enot.EnotRadar;
import ru.dz.map_tracker.radar.finsung.detector.FinsungDetector;
import ru.dz.map_tracker.radar.finsung.jammer.FinsungJammer;
import ru.dz.map_tracker.radar.globus.GlobusRadar;
import ru.dz.map_tracker.radar.kuntcevo.KunRadar;
import ru.dz.map_tracker.radar.radiofit.PiroedJammer;
import ru.dz.map_tracker.radar.rubezh.detector.RubezhDetector;
import ru.dz.map_tracker.radar.serp.SerpBC;
import ru.dz.map_tracker.radar.stc.StcRadar;
import ru.dz.map_tracker.radar.stc.phaeton.StcPhaetonDetector;
import ru.dz.map_tracker.radar.stc.skysensor.StcSkySensor;
import ru.dz.map_tracker.radar.strizh.Strizh;
import ru.dz.map_tracker.radar.vector.radar.VectorRadar;
import ru.dz.map_tracker.util.alert.AlertReplicantConnector;

public class OperatorAction {

    /**
     * Used only by receive, to report a class name that no case handles.
     */
    private static final Logger log = Logger.getLogger(OperatorAction.class.getName());

    /**
     * Actions created more than ten minutes before now are expired.
     */
    public boolean tooOld(Instant now) {
        // The check is strictly after: created at t and checked at exactly t+10min gives t+10min
        // isBefore t+10min, which is false, so the action is not yet old.
        return created.plus(10, ChronoUnit.MINUTES).isBefore(now);
    }

    public void logEvent() {
        // Records this action as a TargetEvent of type Action.
        new TargetEvent.Builder(EventType.Action).with(this).buildAndWrite();
    }

    /**
     * Set once from Instant.now() at construction, and part of equals and hashCode together with
     * id.
     */
    private final Instant created;
    private final ActionId id;
    private final String commandName;
    /**
     * Holds the fully qualified class name, not the Class object, so it can be compared with the
     * string cases in receive.
     */
    private final String targetClass;
    private final String target;
    /**
     * Each constructor fills one of these two and leaves the other null, so readers must check
     * which form the command carries.
     */
    private String parameterString = null;
    private JsonObject parameterJson = null;

    public OperatorAction(String op, Class<? extends IActionTarget> targetClass, String targetId, String param ) {
        this.created = Instant.now();
        this.id = new ActionId();
        this.commandName = op;
        this.targetClass = targetClass.getName();
        this.target = targetId;
        this.parameterString = param;
    }

    public OperatorAction(String op, Class<? extends IActionTarget> targetClass, String targetId, JsonObject jo ) {
        this.created = Instant.now();
        this.id = new ActionId();
        this.commandName = op;
        this.targetClass = targetClass.getName();
        this.target = targetId;
        this.parameterJson = jo;
    }

    public ActionId getId() {
        return id;
    }

    public Instant getCreated() {
        return created;
    }

    public String getCommandName() {
        return commandName;
    }

    /**
     * Target device id, matched against IDevice.getMasterId().
     */
    public String getTarget() {
        return target;
    }

    /**
     * Class name of the target, used to dispatch the action in receive().
     */
    public String getTargetClass() { return targetClass; }

    /**
     * Either Param lines...
     */
    public String getParameterString() {
        return parameterString;
    }

    /**
     * ...Or one json object
     */
    public JsonObject getParameterJson() {
        return parameterJson;
    }

    public boolean getParameterStringAsBoolean() {
        // Gives true only for "true" in any letter case; null or any other text gives false, not
        // an error.
        return Boolean.parseBoolean(parameterString);
    }

    public int getParameterStringAsInteger() {
        // Throws NumberFormatException when the parameter is null, JSON-only, or not a whole
        // number.
        return Integer.parseInt(parameterString);
    }

    public double getParameterStringAsDouble() {
        // Throws NullPointerException when the parameter is null, and NumberFormatException on
        // text that is not a number.
        return Double.parseDouble(  parameterString );
    }

    public String toJson() {
        return JsonAPI.wrapTaggedObject(this);
    }

    public static OperatorAction fromJson(JsonElement js) {
        return JsonAPI.decodeOperatorAction(js.getAsJsonObject());
    }

    @Override
    public String toString() {

        // A null string picks the JSON form even when parameterJson is also null, which then
        // prints as 'null'.
        if( parameterString == null) {
            return String.format("OperatorAction(%s) on '%s' json '%s'", commandName, target, parameterJson);
        }

        if( parameterJson == null) {
            return String.format("OperatorAction(%s) on '%s' '%s'", commandName, target, parameterString);
        }

        return String.format("OperatorAction(%s) on '%s' '%s' json '%s'", commandName, target, parameterString, parameterJson );
    }

    public String getTargetAndParameters() {
        // Prefers the JSON object when both are set, so the string is shown only when
        // parameterJson is null.
        String p = parameterJson == null ? parameterString : parameterJson.toString();
        return String.format("%s (%s)", target, p );
    }

    @Override
    public boolean equals(Object obj) {
        if( obj instanceof OperatorAction ) {
            OperatorAction o = (OperatorAction) obj;
            // targetClass is not compared, so two actions differing only in target class count as
            // equal here; nullable fields go through Objects.equals.
            if(id.equals(o.id) && created.equals(o.created) && commandName.equals(o.commandName) && Objects.equals(target, o.target) && Objects.equals(parameterString, o.parameterString) && Objects.equals(parameterJson, o.parameterJson) ) {
                return true;
            }
        }
        // For anything that does not match, this falls back to Object identity.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Sums the same fields that equals compares and skips the null ones, so equal actions get
        // equal hashes.
        int h = id.hashCode() + created.hashCode() + commandName.hashCode();
        if(target != null ) { h += target.hashCode(); }
        if(parameterString != null ) { h += parameterString.hashCode(); }
        if(parameterJson != null ) { h += parameterJson.hashCode(); }
        return h;
    }


    public void send() {
        GlobalState.sendAction(this);
    }

    public static void receive(OperatorAction a) {
        String tc = a.getTargetClass();

        // Each case must match targetClass exactly as Class.getName() produces it, so renaming or
        // moving a device class needs the matching case updated here.
        switch (tc) {
            case "ru.dz.map_tracker.radar.ckb.CkbRadar"                     -> findActionTarget(CkbRadar.class,a);
            case "ru.dz.map_tracker.radar.enot.EnotRadar"                   -> findActionTarget(EnotRadar.class,a);
            case "ru.dz.map_tracker.radar.serp.SerpBC"                      -> findActionTarget(SerpBC.class,a);
            case "ru.dz.map_tracker.radar.stc.StcRadar"                     -> findActionTarget(StcRadar.class,a);
            case "ru.dz.map_tracker.radar.radiofit.PiroedJammer"            -> findActionTarget(PiroedJammer.class,a);
            case "ru.dz.map_tracker.radar.strizh.Strizh"                    -> findActionTarget(Strizh.class,a);
            case "ru.dz.map_tracker.radar.kuntcevo.KunRadar"                -> findActionTarget(KunRadar.class,a);
            case "ru.dz.map_tracker.radar.globus.GlobusRadar"               -> findActionTarget(GlobusRadar.class,a);
            case "ru.dz.map_tracker.radar.finsung.detector.FinsungDetector" -> findActionTarget(FinsungDetector.class,a);
            case "ru.dz.map_tracker.radar.finsung.jammer.FinsungJammer"     -> findActionTarget(FinsungJammer.class,a);
            case "ru.dz.map_tracker.radar.rubezh.detector.RubezhDetector"   -> findActionTarget(RubezhDetector.class,a);
            case "ru.dz.map_tracker.radar.stc.phaeton.StcPhaetonDetector"   -> findActionTarget(StcPhaetonDetector.class,a);
            case "ru.dz.map_tracker.radar.stc.skysensor.StcSkySensor"       -> findActionTarget(StcSkySensor.class,a);
            case "ru.dz.map_tracker.radar.vector.radar.VectorRadar"         -> findActionTarget(VectorRadar.class,a);

            // These two targets are single objects reached through accessors, so no id matching is
            // done for them.
            case "ru.dz.map_tracker.map.MapFrame"                           -> GlobalState.getMf().acceptAction(a);
            case "ru.dz.map_tracker.util.alert.AlertReplicantConnector"     -> AlertReplicantConnector.get().acceptAction(a);

            default -> log.severe( "No target class "+tc );
        }
    }

    public static void findActionTarget( Class<? extends IDevice> c, OperatorAction a)
    {
        // Wraps the target string in a DeviceId so it can be compared with each device's
        // getMasterId().
        DeviceId rid = new DeviceId(a.getTarget());
        // Every device of class c with a matching master id gets the action, so duplicate ids
        // would deliver it more than once; with no match, nothing happens and nothing is logged.
        GlobalState.getDevices().forClass(c, s -> {
            if( s.getMasterId().equals(rid) ) {
                // The event is logged on the device before acceptAction runs.
                s.logEvent("Команда от репликанта");
                s.acceptAction(a);
            }
        });
    }

    /**
     * Its acceptAction ignores the action. It is an inner class, so instances need an enclosing
     * OperatorAction. Its name has no case in receive, so receiving an action aimed at it logs a
     * severe message.
     */
    public class TestOperatorActionClass implements IActionTarget {
        @Override
        public void acceptAction(OperatorAction a) {
        }
    }
}
