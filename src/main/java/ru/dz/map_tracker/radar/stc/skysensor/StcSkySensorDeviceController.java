/*
 * Turns start and stop search requests for a StcSkySensor into protocol messages. Each public
 * command logs an event and then executes an ActionDeviceCommand whose action goes through
 * doProtocol. The generic start and stop hooks do nothing here, and the running state is read from
 * the protocol.
 */
package ru.dz.map_tracker.radar.stc.skysensor;

import java.util.function.Consumer;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.replicant.cmd.ActionDeviceCommand;
import ru.dz.map_tracker.radar.AbstractDeviceController;

public class StcSkySensorDeviceController extends AbstractDeviceController {

    private static final Logger log = Logger.getLogger(StcSkySensorDeviceController.class.getName());
    private final StcSkySensor owner;

    public StcSkySensorDeviceController(StcSkySensor owner) {
        super(owner);
        this.owner = owner;
    }


    private void doProtocol( Consumer<StcSkySensorProtocol> action )
    {
        // The protocol is fetched on every call rather than cached, so a command uses whatever
        // protocol the sensor holds at that moment; with none, it logs a warning and sends
        // nothing.
        StcSkySensorProtocol p = owner.getProtocol();
        if( p == null ) {
            log.warning("Attemp to call protocol action on null");
            return;
        }
        action.accept(p);
    }


    /**
     * Uses getOwner() because field initializers run before the constructor body assigns owner;
     * the lambda reads owner only when the command executes.
     */
    private final transient ActionDeviceCommand startSearchCmd = new ActionDeviceCommand(getOwner(), "startSearch",
            ()->doProtocol(StcSkySensorProtocol::sendStartSearch));

    /**
     * Synchronized, so a start and a stop command on the same controller never run at the same
     * time.
     */
    synchronized public void cmdStartSearch() {
        logEvent("Команда Старт поиска");
        startSearchCmd.execute();
    }

    private final transient ActionDeviceCommand stopSearchCmd = new ActionDeviceCommand(getOwner(), "stopSearch",
            ()->doProtocol(StcSkySensorProtocol::sendStopSearch));

    synchronized public void cmdStopSearch() {
        logEvent("Команда Стоп поиска");
        stopSearchCmd.execute();
    }

    @Override
    public void executeStop() {

    }

    @Override
    public void executeStart() {

    }

    @Override
    public void requestDeviceStart() {}

    @Override
    public void requestDeviceStop() {}

    @Override
    public boolean isStoppable() {
        return false;
    }

    @Override
    public boolean isRunning() {
        StcSkySensorProtocol p = owner.getProtocol();
        // Reports true only when a protocol exists and it reports running; a missing protocol
        // counts as stopped.
        if( p != null && p.isRunning() ) return true;
        return false;
    }

}
