/*
 * Drives a two-head jammer/scanner device and an optional climate unit. Public cmd methods log an
 * event and go through named device commands bound to the owner, and those commands call the
 * private execute methods. Start and stop requests are handed to a StrizhStateMachine, while
 * executeStart and executeStop lazily create, start and stop the prot1, prot2 and climate drivers
 * that every other method shares. Jammer and scanner switching are synchronized and change both
 * heads in a fixed order with pauses between steps. The device counts as single-head when the
 * second PC has port 0 or a null address.
 */
package ru.dz.map_tracker.radar.strizh;

import java.util.logging.Logger;

import ru.dz.map_tracker.api.replicant.cmd.BooleanDeviceCommand;
import ru.dz.map_tracker.api.replicant.cmd.IntegerDeviceCommand;
import ru.dz.map_tracker.api.replicant.cmd.ObjectDeviceCommand;
import ru.dz.map_tracker.net.AbstractDriver;
import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.net.ProxyProtocolOwner;
import ru.dz.map_tracker.radar.AbstractJammerDeviceController;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class StrizhDeviceController extends AbstractJammerDeviceController {
    private static final Logger log = Logger.getLogger(StrizhDeviceController.class.getName());

    /**
     * Same object as the superclass owner, kept with its Strizh type so Strizh-specific getters
     * need no cast.
     */
    private final Strizh powner;

    /**
     * Created with indexes 0 and 1 on the first executeStart and reused afterwards; null before
     * that.
     */
    private StrizhProtocol prot1, prot2; // two protocols for two PCs
    private StrizhClimateProtocol climate;

    public StrizhDeviceController(Strizh owner) {
        super(owner);
        powner = owner;
        // Field initializers, stateMachine among them, have already run once super returns, so the
        // machine exists here.
        stateMachine.start();
    }

    @Override
    public Strizh getPOwner() {
        return powner;
    }

    /**
     * Records the last value passed to executeJammer.
     */
    private boolean jammerRequest = false; // on = true - jammer on.

    private void executeOnOff(boolean on) {
        // The command is dropped silently unless a climate unit exists, its driver runs and it is
        // connected.
        if(climate == null || !climate.isRunning() || !climate.isConnected()) return;
        if(on) climate.sendSetMode(StrizhClimateWorkMode.wmtWork, true); else climate.sendSetMode(StrizhClimateWorkMode.wmtOff, true);
    }

    /**
     * Calling execute on this command with a boolean ends up in executeOnOff with that value.
     */
    private final BooleanDeviceCommand onoffCmd = new BooleanDeviceCommand(getOwner(), "onoff", this::executeOnOff);

    public void cmdTurnOn() {
        logEvent("Включение");
        onoffCmd.execute(true);
    }

    public void cmdTurnOff() {
        logEvent("Выключение");
        onoffCmd.execute(false);
    }


    public void executeAutoStart(boolean on) {
        // Only stores the flag in the owner's state; nothing is sent to the hardware here.
        powner.getState().setAutoStart(on);
    }

    private final BooleanDeviceCommand autostartCmd = new BooleanDeviceCommand(getOwner(), "autostart", this::executeAutoStart);

    public void cmdAutoStart(boolean on) {
        logEvent("Автостарт " + on);
        autostartCmd.execute(on);
    }


    @Override
    protected synchronized void executeJammer(boolean on) {
        jammerRequest = on;

        if (on) {
            prot1.setScannerEnabled(false);
            prot2.setScannerEnabled(false);
            AbstractDriver.sleep(100);

            prot1.setModeJamSelected(true);
            prot2.setModeJamSelected(true);

            powner.alert.acknowledge("Включение подавления цели");
        } else {
            prot1.setModeJamSelected(false);
            prot2.setModeJamSelected(false);
            AbstractDriver.sleep(500);

            prot1.setScannerEnabled(true);
            prot2.setScannerEnabled(true);
        }
    }

    private synchronized void executeScanner(boolean on) {
        // Turning the scanner off leaves jam mode as it is; only turning it on clears jam mode
        // first.
        if (on) { // If we want to turn scanner on, stop jammer.
            prot1.setModeJamSelected(false);
            prot2.setModeJamSelected(false);
            AbstractDriver.sleep(100);
        }

        prot1.setScannerEnabled(on);
        prot2.setScannerEnabled(on);
    }


    private final BooleanDeviceCommand scannerCmd = new BooleanDeviceCommand(getOwner(), "scanner", this::executeScanner);

    public synchronized void cmdScanner(boolean on) {
        logEvent("Режим сканирования " + on);
        scannerCmd.execute(on);
    }


    private void executeApplyParameters(StrizhParametersJammers jammers) {
        // Jammers with no parameter entry (null) are left untouched. Each protocol that exists is
        // then asked to apply the gains.
        for (StrizhJammerState js : powner.getState().getJammers()) {
            Object[] p = jammers.getParametersJammers(js.getId());
            if (p == null) continue;

            js.setEnabled((Boolean) p[0]);
            // p[0] is the enabled flag and p[1] the requested gain, clamped to [min_gain,
            // max_gain]: with 0..30, a request of 45 becomes 30 and -5 becomes 0.
            js.newGain = Math.max(Math.min((int) p[1], js.max_gain), js.min_gain);
        }
        if (prot1 != null) prot1.setGains();
        if (prot2 != null) prot2.setGains();
    }

    private final ObjectDeviceCommand<StrizhParametersJammers> applyParametersCmd
            = new ObjectDeviceCommand<>(getOwner(), "applyParameters", StrizhParametersJammers.class, this::executeApplyParameters);

    public void applyParametersJammer(StrizhParametersJammers p) {
        logEvent("Применение параметров");
        applyParametersCmd.execute(p);
    }

    /**
     * These lambdas do nothing until the climate unit has been created.
     */
    private final IntegerDeviceCommand pcOnOffCmd = new IntegerDeviceCommand(getOwner(), "pcOnOff", nPc -> { if (climate != null) climate.sendPcOnOff(nPc); });
    /**
     * nPc is passed unchanged to the climate unit to pick which PC to act on.
     */
    private final IntegerDeviceCommand pcResetCmd = new IntegerDeviceCommand(getOwner(), "pcReset", nPc -> { if (climate != null) climate.sendPcReset(nPc); });

    public void cmdPcOnOff(int nPc) {
        pcOnOffCmd.execute(nPc);
    }

    public void cmdPcReset(int nPc) {
        pcResetCmd.execute(nPc);
    }

    /*
     * Connection control
     */
    StrizhStateMachine stateMachine = new StrizhStateMachine(this);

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
        if (!getOwner().isMasterMode()) return;

        // Skips only when both heads run. In single-head mode it continues each time, but the
        // checks below keep prot1 from being restarted and prot2 from being started.
        if (prot1 != null && prot1.isRunning() && prot2 != null && prot2.isRunning()) return;

        //Start connection
        ErrorLogDialog.logException(() -> {
            // Address and port are passed as getters on the owner, not as fixed values.
            IProtocolOwner protocolOwner1 = new ProxyProtocolOwner(powner, powner::getPc1Address, powner::getPc1Port);
            if (prot1 == null) prot1 = new StrizhProtocol(powner, protocolOwner1, 0);
            if (!prot1.isRunning()) prot1.startDriver();

            IProtocolOwner protocolOwner2 = new ProxyProtocolOwner(powner, powner::getPc2Address, powner::getPc2Port);
            if (prot2 == null) prot2 = new StrizhProtocol(powner, protocolOwner2, 1);
            // The second head is started only when a non-zero port and a non-null address are
            // configured, which matches oneHead.
            if (!prot2.isRunning() && protocolOwner2.getPort() != 0 && protocolOwner2.getAddress() != null) prot2.startDriver();

            if (powner.isClimateUnitEnabled()) {
                if (climate == null) climate = new StrizhClimateProtocol(powner);
                // A zero climate port leaves the climate driver stopped, and then no work mode is
                // sent.
                if (!climate.isRunning() && powner.getClimatePort() != 0) climate.startDriver();
                if (climate.isRunning()) climate.sendSetMode(StrizhClimateWorkMode.wmtWork, false); // set work mode
            }
        });
    }

    @Override
    public void executeStop() {
        logEvent("Стоп");
        if (prot1 != null) prot1.stopDriver();
        if (prot2 != null) prot2.stopDriver();
        if (climate != null) climate.stopDriver();
    }

    @Override
    public boolean isStoppable() {
        return stateMachine.isStoppable();
    }

    /**
     * True when the second PC has port 0 or no address; isRunning and isConnected then check prot1
     * alone.
     */
    boolean oneHead() {
        if (powner.getPc2Port() == 0 || powner.getPc2Address() == null)
            return true;
        return false;
    }

    @Override
    public boolean isRunning() {
        if (oneHead()) {
            if (prot1 == null || !prot1.isRunning()) return false;
            return true;
        }
        if ((prot1 == null || !prot1.isRunning()) || (prot2 == null || !prot2.isRunning())) return false;
        return true;
    }

    boolean isConnected() {
        if (oneHead()) {
            if (prot1 == null || !prot1.isConnected()) return false;
            return true;
        }
        if ((prot1 == null || !prot1.isConnected()) || (prot2 == null || !prot2.isConnected())) return false;
        return true;
    }

    public String getClimateLastUpdateTime() {
        // Returns "?" until the climate unit has been created.
        return climate == null ? "?" : "" + climate.getLastUpdateTime();
    }

    /**
     * Counts the calls to requestClimateStatus made while the climate unit is connected.
     */
    private transient int climateSkipTimer = 0;
    private static final transient int CLIMATE_SKIP = 20;

    /**
     * Sends a read-state request on every CLIMATE_SKIP-th connected call. With 20, calls 1–19
     * return early and call 20 resets the counter and sends. Calls made while disconnected do not
     * advance the counter.
     */
    void requestClimateStatus() {
        if (climate == null || !climate.isRunning()) return;
        if (!climate.isConnected()) return;
        climateSkipTimer++;
        if(climateSkipTimer < CLIMATE_SKIP) return;
        climateSkipTimer = 0;
        climate.sendReadState();
    }

    /**
     * Forwarded to each head that has been created.
     */
    public void pauseDetection(boolean p) {
        if (prot1 != null) prot1.pauseDetection(p);
        if (prot2 != null) prot2.pauseDetection(p);
    }

}
