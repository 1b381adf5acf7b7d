package ru.dz.map_tracker.radar.radiofit;

import java.util.logging.Logger;

import ru.dz.map_tracker.net.rodos.RodosEthernetRelayProtocol;
import ru.dz.map_tracker.radar.AbstractJammerDeviceController;
import ru.dz.map_tracker.radar.IProtocolDriver;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * Switches the jammer through relay RELAY of the Ethernet relay board.
 */
public class PiroedJammerDeviceController extends AbstractJammerDeviceController {
    private static final Logger log = Logger.getLogger(PiroedJammerDeviceController.class.getName());

    /**
     * Number of the relay the jammer is wired to; not known from the code, chosen here.
     */
    static final int RELAY = 1;

    private final PiroedJammer powner;
    private RodosEthernetRelayProtocol prot;

    public PiroedJammerDeviceController(PiroedJammer owner) {
        super(owner);
        powner = owner;
    }

    public IProtocolDriver getProtocol() {
        return prot;
    }

    @Override
    protected void executeJammer(boolean b) {
        powner.getState().setJammerActive(b);
        if (prot == null) {
            log.warning("Attemp to call protocol action on null");
            return;
        }
        prot.setRelayState(RELAY, b);
    }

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
        if (!getOwner().isMasterMode()) return;
        if (prot != null && prot.isRunning()) return;

        // Login and password are taken at start, so edits apply on the next start.
        ErrorLogDialog.logException(() -> {
            if (prot == null) prot = new RodosEthernetRelayProtocol(powner);
            prot.setLogin(powner.getLogin());
            prot.setPassword(powner.getPassword());
            prot.startDriver();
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
