/*
 * Turns start and stop requests from the UI into scan commands on the detector's protocol.
 * cmdStart and cmdStop log an event, then run a prebuilt ActionDeviceCommand. Its action goes
 * through doProtocol, which looks up the owner's current protocol and calls sendStartScan(true) or
 * sendStartScan(false). The controller's own start and stop hooks and the automatic start and stop
 * requests do nothing. Running state is read from the protocol.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

import java.util.function.Consumer;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.replicant.cmd.ActionDeviceCommand;
import ru.dz.map_tracker.radar.AbstractDeviceController;

/**
 * This class is for Detector commands like Send OFF
 */
public class RubezhDetectorDeviceController extends AbstractDeviceController
{
    private static final Logger log = Logger.getLogger(RubezhDetectorDeviceController.class.getName() );

    private final RubezhDetector owner;

    public RubezhDetectorDeviceController(RubezhDetector owner) {
        super(owner);
        this.owner = owner;
    }


    // ----------------------------------------------------------------------------
    //
    // Commands for UI
    //
    // ----------------------------------------------------------------------------

    private void doProtocol(Consumer<RubezhDetectorProtocol> c)
    {
        // The protocol is fetched on every call rather than cached, so a protocol created after
        // construction is still used.
        RubezhDetectorProtocol p = owner.getProtocol();
        // With no protocol, the command only logs a warning and sends nothing.
        if( p == null ) { log.warning("Attemp to call protocol action on null"); return; }
        c.accept(p);
    }


    /**
     * Field initializers run after super(owner) returns, so getOwner() is usable here. The lambda
     * reads owner only when executed, after the constructor has assigned it.
     */
    private final transient ActionDeviceCommand startCmd = new ActionDeviceCommand(getOwner(),"start",() -> doProtocol(p -> p.sendStartScan(true) ));
    /**
     * synchronized, so a start and a stop on the same controller never interleave.
     */
    public synchronized void cmdStart() { logEvent("Команда Старт");startCmd.execute(); }

    private final transient ActionDeviceCommand stopCmd = new ActionDeviceCommand(getOwner(),"stop", () -> doProtocol(p -> p.sendStartScan(false)));
    public synchronized void cmdStop() { logEvent("Команда Стоп");stopCmd.execute(); }


    // ----------------------------------------------------------------------------
    //
    // Start/Stop logic
    //
    // ----------------------------------------------------------------------------


    /**
     * Stop is not handled here.
     */
    @Override
    public void executeStop() {
    }

    /**
     * This device can not be stopped by the controller.
     */
    @Override
    public boolean isStoppable() {
        return false;
    }

    @Override
    public boolean isRunning() {
        RubezhDetectorProtocol prot = owner.getProtocol();
        // Reports running only when a protocol exists and that protocol says it is running.
        // Otherwise the result is false.
        if(prot!=null && prot.isRunning())        return true;
        return false;
    }

    @Override
    public void executeStart() {
    }


    /**
     * Automatic start requests are ignored.
     */
    @Override
    public void requestDeviceStart()
    {
    }

    /**
     * Automatic stop requests are ignored.
     */
    @Override
    public void requestDeviceStop() {
    }

}
