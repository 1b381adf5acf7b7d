/*
 * Drives the STC radar's protocol driver. Start and stop requests are handed to an
 * StcRadarStateMachine, started in the constructor. executeStart creates and starts the
 * StcVenatorProtocol driver, and executeStop stops it. cmdStart and cmdStop send start and stop
 * commands through ActionDeviceCommand. If no protocol exists yet, they only log a warning.
 */
package ru.dz.map_tracker.radar.stc;

import java.util.function.Consumer;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.replicant.cmd.ActionDeviceCommand;
import ru.dz.map_tracker.radar.AbstractDeviceController;
import ru.dz.map_tracker.radar.stc.l2venator.StcVenatorProtocol;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class StcRadarDeviceController extends AbstractDeviceController {

    private static final Logger log = Logger.getLogger(StcRadarDeviceController.class.getName());

    private final StcRadar powner;


    private StcVenatorProtocol prot;

    public StcRadarDeviceController( StcRadar owner ) {
        super(owner);
        powner = owner;
        // Field initializers run before this constructor body, so stateMachine and both commands
        // already exist when the state machine starts.
        stateMachine.start();
    }

    public StcRadar getPOwner() {
        return powner;
    }

    private void doProtocol( Consumer<StcVenatorProtocol> c ) {
        // Reaches the protocol through the owner, whose getProtocol returns the protocol of the
        // owner's current controller.
        StcVenatorProtocol p = powner.getProtocol();
        if( p == null ) {
            log.warning("Attemp to call protocol action on null");
            return;
        }

        c.accept( p );
    }

    private final transient ActionDeviceCommand startCmd = new ActionDeviceCommand(getOwner(),"start", ()->{
        doProtocol( StcVenatorProtocol::sendStart );
    });


    public synchronized void cmdStart() {
        logEvent("Команда Старт");
        startCmd.execute();
    }

    private final transient ActionDeviceCommand stopCmd = new ActionDeviceCommand(getOwner(),"stop", ()->{
        doProtocol( StcVenatorProtocol::sendStop );
    });

    public synchronized void cmdStop() {
        logEvent("Команда Стоп");
        stopCmd.execute();
    }


    StcRadarStateMachine stateMachine = new StcRadarStateMachine(this);

    @Override
    public void requestDeviceStart() { stateMachine.requestStart(); }
    @Override
    public void requestDeviceStop() { stateMachine.requestStop(); }
    @Override
    public String getStateInfo() { return stateMachine.getStateInfo(); }

    @Override
    public void executeStart() {

        logEvent("Старт");

        // A radar that is not in master mode never creates or starts a driver.
        if( !getOwner().isMasterMode() )
            return;


        // A driver that is already running is not started again.
        if( prot != null && prot.isRunning() )
            return;

        ErrorLogDialog.logException( ()-> {
            // The protocol is created once and reused on later starts. Any exception from creating
            // or starting it is logged through ErrorLogDialog.
            if(prot == null)
                prot = new StcVenatorProtocol(powner);
            prot.startDriver();
        });
    }

    @Override
    public void executeStop() {
        logEvent("Стоп");
        // Stopping keeps prot, so the next start reuses the same protocol object.
        if (prot != null) prot.stopDriver();
    }

    @Override
    public boolean isStoppable() { return stateMachine.isStoppable(); }

    @Override
    public boolean isRunning() {
        // Stays false until a driver has been created and reports itself running.
        if( prot != null && prot.isRunning() ) return true;
        return false;
    }

    public StcVenatorProtocol getProtocol() { return prot; }
}
