/*
 * Turns start and stop requests for an Enot radar into driver actions on an EnotRadarProtocol.
 * Requests go to the state machine, executeStart and executeStop do the driver work, and cmdStart
 * and cmdStop send protocol commands. The protocol is created on the first successful executeStart
 * and kept afterwards, and commands sent while it is null are only logged.
 */
package ru.dz.map_tracker.radar.enot;

import java.util.function.Consumer;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.replicant.cmd.ActionDeviceCommand;
import ru.dz.map_tracker.radar.AbstractDeviceController;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class EnotRadarDeviceController extends AbstractDeviceController {
    private static final Logger log = Logger.getLogger( EnotRadarDeviceController.class.getName() );

    private final EnotRadar powner;

    private EnotRadarProtocol prot;

    public EnotRadarDeviceController( EnotRadar owner) {
        super(owner);
        powner = owner;

        // The stateMachine field initializer runs before this constructor body, so the machine
        // exists here. The command fields can call getOwner in their initializers because
        // super(owner) has already run.
        stateMachine.start();
    }

    public EnotRadar getPOwner() { return powner; }

    private void doProtocol( Consumer<EnotRadarProtocol> c )
    {
        // For example, cmdStart before any executeStart lands here and the command is dropped with
        // a warning.
        if( prot == null ) {
            log.warning("Attemp to call protocol action on null");
            return;
        }
        c.accept(prot);
    }


    private final transient ActionDeviceCommand startCmd =
            new ActionDeviceCommand( getOwner(),
                    "start", () -> doProtocol( EnotRadarProtocol::sendStart ) );

    synchronized public void cmdStart() {
        logEvent("Команда Старт");
        startCmd.execute();
    }




    private final transient ActionDeviceCommand stopCmd =
            new ActionDeviceCommand( getOwner(),
                    "stop", () -> doProtocol( EnotRadarProtocol::sendStop ) );

    synchronized public void cmdStop() {
        logEvent("Команда Стоп");
        stopCmd.execute();
    }

    EnotRadarStateMachine stateMachine = new EnotRadarStateMachine(this);

    @Override
    public void requestDeviceStart() {
        stateMachine.requestStart();
    }

    @Override
    public void requestDeviceStop() {
        stateMachine.requestStop();
    }

    @Override
    public String getStateInfo() {
        return stateMachine.getStateInfo();
    }


    @Override
    public void executeStart() {
        logEvent("Старт");

        // Only a master-mode owner opens the driver; otherwise the start is logged and nothing
        // else happens.
        if( !getOwner().isMasterMode() ) return;

        // A driver that is already running is not started a second time.
        if( prot != null && prot.isRunning() )
            return;
        ErrorLogDialog.logException( () -> {
            // The protocol is created once and reused, so a later restart calls startDriver on the
            // same object.
            if( prot == null ) {
                prot = new EnotRadarProtocol(powner);

            }
            prot.startDriver();
        });
    }

    @Override
    public void executeStop() {
        logEvent("Стоп");
        // Stopping keeps prot, so getProtocol still returns it afterwards.
        if( prot != null )
            prot.stopDriver();
    }

    @Override
    public boolean isStoppable() { return stateMachine.isStoppable(); }

    public EnotRadarProtocol getProtocol() { return prot; }

    @Override
    public boolean isRunning() {
        // The controller counts as running only when a protocol exists and reports that it is
        // running.
        if ((prot!=null) && prot.isRunning() )
            return true;

        return false;
    }


}
