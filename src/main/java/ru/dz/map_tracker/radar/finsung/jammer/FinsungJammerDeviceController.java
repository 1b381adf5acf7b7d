package ru.dz.map_tracker.radar.finsung.jammer;

import java.util.function.Consumer;
import java.util.logging.Logger;

import ru.dz.map_tracker.radar.AbstractJammerDeviceController;
import ru.dz.map_tracker.radar.IProtocolDriver;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * Starts and stops the jammer's driver and switches jamming through it.
 */
public class FinsungJammerDeviceController extends AbstractJammerDeviceController {
    private static final Logger log = Logger.getLogger(FinsungJammerDeviceController.class.getName());

    private final FinsungJammer powner;

    /**
     * Created on the first start in master mode; until then protocol commands do nothing.
     */
    private FinsungJammerProtocol prot;

    public FinsungJammerDeviceController(FinsungJammer owner) {
        super(owner);
        powner = owner;
    }

    public IProtocolDriver getProtocol() {
        return prot;
    }

    private void doProtocol(Consumer<FinsungJammerProtocol> action) {
        if (prot == null) {
            log.warning("Attemp to call protocol action on null");
            return;
        }
        action.accept(prot);
    }

    @Override
    protected void executeJammer(boolean b) {
        powner.getState().setJammerActive(b);
        doProtocol(p -> p.sendChannelsEnable(b));
    }

    //--- Life Management  ---------------------------------------------------------------------------------------

    @Override
    public void requestDeviceStart() {
        executeStart();
    }

    @Override
    public void requestDeviceStop() {
        executeStop();
    }

    @Override
    public void executeStart() {
        logEvent("Старт");
        // Only the master instance opens the driver.
        if (!getOwner().isMasterMode()) return;
        if (prot != null && prot.isRunning()) return;

        ErrorLogDialog.logException(() -> {
            if (prot == null) prot = new FinsungJammerProtocol(powner);
            if (!prot.isRunning()) prot.startDriver();
        });
    }

    @Override
    public void executeStop() {
        logEvent("Стоп");
        if (prot != null)
            prot.stopDriver();
    }

    @Override
    public boolean isStoppable() {
        return isRunning();
    }

    @Override
    public boolean isRunning() {
        return prot != null && prot.isRunning();
    }
}
