/*
 * Drives one radar's UDP protocol through a state machine. Start and stop requests go to the
 * machine, while executeStart and executeStop create, start and stop the protocol. The protocol
 * object is made on the first start in master mode and then reused across stops and restarts.
 * isRunning and getProtocol read that same field.
 */
package ru.dz.map_tracker.radar.vector.radar;

import java.util.function.Consumer;
import java.util.logging.Logger;

import ru.dz.map_tracker.radar.AbstractDeviceController;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class VectorRadarDeviceController extends AbstractDeviceController
{
    private static final Logger log = Logger.getLogger(VectorRadarDeviceController.class.getName());

    private final VectorRadar powner;

    private VectorRadarProtocol prot;

    public VectorRadarDeviceController(VectorRadar owner ) {
        super(owner);
        powner = owner;
        // Field initializers run after super(owner) returns, so stateMachine already exists here.
        // It was built with a stop request already made before this start() call.
        stateMachine.start();
    }

    public VectorRadar getPOwner() {
        return powner;
    }

    private void doProtocol( Consumer<VectorRadarProtocol> c )
    {
        if(prot == null) {
            log.warning("Attemp to call protocol action on null");
            return;
        }

        c.accept(prot);
    }

    private final VectorRadarStateMachine stateMachine = new VectorRadarStateMachine(this);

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

    @Override public void executeStart() {
        logEvent("Старт");
        // Outside master mode nothing is started, and a second start while the driver runs does
        // nothing.
        if (!getOwner().isMasterMode()) return;
        if( prot != null && prot.isRunning() ) return;

        ErrorLogDialog.logException( () ->
        {
            // prot is assigned before startDriver, so the same instance is kept for later starts
            // whatever startDriver does.
            if(prot == null) prot = new VectorRadarProtocol(powner);
            prot.startDriver();
        });
    }

    @Override public void executeStop() {
        logEvent("Стоп");
        if(prot != null) prot.stopDriver();
    }

    @Override
    public boolean isStoppable() {
        return stateMachine.isStoppable();
    }

    public VectorRadarProtocol getProtocol() {
        return prot;
    }

    @Override
    public boolean isRunning() {
        if( prot != null && prot.isRunning() ) return true;
        return false;
    }
}
