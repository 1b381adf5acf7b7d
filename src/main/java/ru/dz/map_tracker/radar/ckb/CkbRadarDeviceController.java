/*
 * Controls the driver of one CkbRadar behind a state machine. Start and stop requests go to the
 * state machine, while executeStart and executeStop do the actual work on the CkbRadarProtocol.
 * The driver is created on the first start that happens in master mode and is then kept. Later
 * starts reuse it, and a stop only stops it without dropping it. isRunning and getProtocol report
 * on that single driver.
 */
package ru.dz.map_tracker.radar.ckb;

import java.util.function.Consumer;
import java.util.logging.Logger;

import ru.dz.map_tracker.radar.AbstractDeviceController;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class CkbRadarDeviceController
    extends AbstractDeviceController
{
    private static final Logger log = Logger.getLogger( CkbRadarDeviceController.class.getName() );

    public CkbRadarDeviceController( CkbRadar owner )
    {
        super( owner );
        powner = owner;
        // stateMachine was built by its field initializer right after super returned, and its
        // constructor already issued requestStop, so start() begins from a stopped request.
        stateMachine.start();
    }

    public CkbRadar getPOwner()
    {
        return powner;
    }

    // ----------------------------------------------------------------
    // reactions on events
    // ----------------------------------------------------------------

    private void doProtocol( Consumer<CkbRadarProtocol> c )
    {
        // Protocol actions run only after the driver exists. Before the first start they are
        // logged and dropped.
        if( prot == null )
        {
            log.warning("Attemp to call protocol action on null");
            return;
        }
        c.accept(prot);
    }

    // ----------------------------------------------------------------
    // state machine front
    // ----------------------------------------------------------------

    CkbRadarStateMachine stateMachine = new CkbRadarStateMachine( this );

    @Override
    public void requestDeviceStart()
    {
        stateMachine.requestStart();
    }

    @Override
    public void requestDeviceStop()
    {
        stateMachine.requestStop();
    }

    @Override
    public String getStateInfo()
    {
        return stateMachine.getStateInfo();
    }

    @Override
    public void executeStart()
    {
        logEvent( "Старт" );

        // The event is logged in every mode, but only master mode opens the listening port.
        if( !getOwner().isMasterMode() ) return;

        // A second start while the driver is running does nothing, so the port is never bound
        // twice.
        if( prot != null && prot.isRunning()) return; // just ignore double start

        // Exceptions from creating or starting the driver go to ErrorLogDialog.logException
        // instead of reaching the caller.
        ErrorLogDialog.logException( () -> {
            if( prot == null )
            {
                // Created once and kept. A start after a stop restarts this same object, which
                // re-reads the port in startDriver.
                prot = new CkbRadarProtocol( powner );
            }

            prot.startDriver();
        });
    }

    @Override
    public void executeStop()
    {
        logEvent( "Стоп" );
        // A stop before any start has no driver to stop and only logs the event.
        if( prot != null )
        {
            prot.stopDriver();
        }
    }

    @Override
    public boolean isStoppable()
    {
        return stateMachine.isStoppable();
    }

    // ----------------------------------------------------------------
    // state machine back
    // ----------------------------------------------------------------

    public CkbRadarProtocol getProtocol()
    {
        return prot;
    }


    @Override
    public boolean isRunning()
    {
        // False both when no driver exists yet and when one exists but is stopped.
        if( prot == null || !prot.isRunning() ) return false;
        return true;
    }

    private       CkbRadarProtocol prot;
    private final CkbRadar         powner;


}
