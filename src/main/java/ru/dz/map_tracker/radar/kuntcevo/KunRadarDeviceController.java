/*
 * Turns operator commands for a KunRadar into protocol calls. Start, stop and rotation-mode
 * commands are wrapped in named device command objects and executed under the instance lock. Each
 * ends in doProtocol, which hands the radar's current protocol to the action, or logs a warning
 * and skips it when the radar has no protocol yet. The lifecycle hooks are empty, isStoppable is
 * false, and isRunning reflects the protocol's running flag.
 */
package ru.dz.map_tracker.radar.kuntcevo;

import java.util.function.Consumer;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.replicant.cmd.ActionDeviceCommand;
import ru.dz.map_tracker.api.replicant.cmd.ObjectDeviceCommand;
import ru.dz.map_tracker.radar.AbstractDeviceController;
import ru.dz.map_tracker.radar.kuntcevo.protocol.KunRadarProtocol;
import ru.dz.map_tracker.radar.kuntcevo.protocol.KunRadarRotationMode;

public class KunRadarDeviceController extends AbstractDeviceController {

    private static final Logger log = Logger.getLogger(KunRadarDeviceController.class.getName());

    private final KunRadar owner;

    public KunRadarDeviceController(KunRadar owner) {
        super(owner);
        this.owner=owner;
    }

    @Override
    public KunRadar getOwner() {
        return (KunRadar) super.getOwner();
    }

    /**
     * The protocol is looked up at each call rather than cached, so commands reach whichever
     * protocol the radar has created since.
     */
    private void doProtocol(Consumer<KunRadarProtocol> c) {
        KunRadarProtocol p = owner.getProtocol();
        if(p==null) {
            log.warning("Attemp to call protocol action on null");
            return;
        }
        c.accept(p);
    }

    @Override
    public void executeStop() {
    }

    @Override
    public void executeStart()
    {
    }

    @Override
    public void requestDeviceStart() {
    }

    @Override
    public void requestDeviceStop() {
    }

    @Override
    public boolean isStoppable() {
        return false;
    }

    @Override
    public boolean isRunning() {
        KunRadarProtocol prot = owner.getProtocol();
        if(prot != null && prot.isRunning()) return true;
        return false;
    }

    /**
     * Field initializers run before this.owner is assigned, so they use getOwner() from the
     * superclass; the lambdas only touch owner later, when executed.
     */
    private final transient ActionDeviceCommand startCmd = new ActionDeviceCommand(getOwner(), "start", () -> doProtocol(KunRadarProtocol::sendStart));

    public synchronized void cmdStart() {
        logEvent( "Команда Старт");
        startCmd.execute();
    }

    private final transient ActionDeviceCommand stopCmd = new ActionDeviceCommand(getOwner(), "stop", () -> doProtocol(KunRadarProtocol::sendStop));

    public synchronized void cmdStop() {
        logEvent( "Команда Стоп");
        stopCmd.execute();
    }

    private final transient ObjectDeviceCommand<KunRadarRotationMode> rotationModeCmd = new ObjectDeviceCommand<>(getOwner(),"rotationMode", KunRadarRotationMode.class, m -> {
        // The desired mode is stored in the state first, so it is recorded even when doProtocol
        // drops the send for lack of a protocol.
        getOwner().getState().setDesiredMode(m);
        doProtocol(p -> p.sendMode(m));
    });

    public synchronized void cmdRotationMode(KunRadarRotationMode m) {
        logEvent("Команда режим вращения "+m);
        rotationModeCmd.execute(m);
    }

}
