/*
 * Exposes the detector's actions as named device commands: each public cmd method logs an event
 * and runs a command, which then calls a private execute method or a protocol action. The protocol
 * object is made on first start, and actions that need it do nothing while it is absent. Start and
 * stop requests go to a state machine started in the constructor, while executeStart and
 * executeStop create, start and stop the protocol driver. isRunning and isConnected report true
 * only when a protocol exists and says so.
 */
package ru.dz.map_tracker.radar.finsung.detector;

import java.util.function.Consumer;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.replicant.cmd.ActionDeviceCommand;
import ru.dz.map_tracker.api.replicant.cmd.BooleanDeviceCommand;
import ru.dz.map_tracker.api.replicant.cmd.ObjectDeviceCommand;
import ru.dz.map_tracker.radar.AbstractDeviceController;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/***
 *
 * Device controller for FinsungDetector: wraps protocol actions
 * into device commands and manages the driver life cycle.
 *
 */

public class FinsungDetectorDeviceController extends AbstractDeviceController {
    private static final Logger log = Logger.getLogger(FinsungDetectorDeviceController.class.getName());

    /**
     * Constructor
     * @param owner always an FinsungDetector
     */
    public FinsungDetectorDeviceController( FinsungDetector owner ) {
        // Field initializers, the command objects and state machine, run after this call and
        // before the next line, so they rely on getOwner() while powner is still null.
        super( owner );
        powner = owner;
        // Started only after powner is set, because the state machine is handed this controller.
        stateMachine.start();
    }

    public FinsungDetector getPOwner() {
        return powner;
    }

    private final FinsungDetector powner;

    private FinsungDetectorProtocol prot;

    /**
     * @param action null-insecure
     */
    private void doProtocol( Consumer<FinsungDetectorProtocol> action ) {
        // Without a protocol, as before the first start, the action is dropped with a warning
        // instead of failing.
        if( prot == null ) {
            log.warning("Attemp to call protocol action on null");
            return;
        }
        action.accept(prot);
    }

    void onTimer() {
    }

    @SuppressWarnings("unused")
    private void executeOnOff( boolean b ) {
    }

    private final BooleanDeviceCommand onoffCmd = new BooleanDeviceCommand( getOwner(), "onoff", this::executeOnOff );
    public void cmdTurnOn() {
        logEvent("Включение");
        onoffCmd.execute(true);
    }
    public void cmdTurnOff() {
        logEvent("Выключение");
        onoffCmd.execute(false);
    }

    /**
     * Changes only the stored state flag; no protocol is involved, so it works before the driver
     * starts.
     */
    public void executeAutoStart( boolean on ) {
        powner.getState().setAutoStart(on);
    }
    private final BooleanDeviceCommand autostartCmd = new BooleanDeviceCommand( getOwner(), "autostart", this::executeAutoStart );
    public void cmdAutoStart( boolean on ) {
        logEvent("Автостарт "+on);
        autostartCmd.execute(on);
    }

    /**
     * Synchronized like cmdScanner, so a scanner change runs under this controller's lock.
     */
    private synchronized void executeScanner( boolean on ) {
        if(prot != null) {
            prot.setScannerEnabled(on);
        }
    }
    private final BooleanDeviceCommand scannerCmd = new BooleanDeviceCommand( getOwner(), "scanner", this::executeScanner );
    public synchronized void cmdScanner( boolean on ) {
        logEvent("Режим сканирования "+on);
        scannerCmd.execute(on);
    }


    /**
     * Sent only when a protocol exists; otherwise the gains are dropped without error.
     */
    private void executeSetParameters( FinSungBands param ) {
        if(prot != null) {
            prot.setParameters( param );
        }
    }
    private final ObjectDeviceCommand<FinSungBands> setParametersCmd =  new ObjectDeviceCommand<>( getOwner(), "setParameters", FinSungBands.class, this::executeSetParameters );
    public void setParameters( FinSungBands params ) {
        logEvent("Применение параметров");
        setParametersCmd.execute(params);
    }

    private final ActionDeviceCommand rebootCmd = new ActionDeviceCommand( getOwner(), "reboot", () -> doProtocol(FinsungDetectorProtocol::deviceReboot ));

    public void cmdReboot() {
        logEvent("Перезагрузка устройства");
        rebootCmd.execute();
    }

    //--- Life Management  ---------------------------------------------------------------------------------------

    FinsungDetectorStateMachine stateMachine = new FinsungDetectorStateMachine(this);

    @Override
    public void requestDeviceStart() {
        stateMachine.requestStart();
    }
    @Override
    public void requestDeviceStop()    { stateMachine.requestStop(); }

    @Override
    public String getStateInfo() { return stateMachine.getStateInfo(); }

    @Override
    public void executeStart() {
        logEvent("Старт");
        // Only a master-mode owner starts the driver, and an already running driver is left alone.
        if( !getOwner().isMasterMode() ) return;
        if( prot != null && prot.isRunning() ) return;

        ErrorLogDialog.logException( () -> {
            // An existing protocol is reused, so a stopped driver is restarted on the same object;
            // creation and start run inside ErrorLogDialog.logException.
            if( prot == null ) prot = new FinsungDetectorProtocol(powner);
            if( !prot.isRunning() ) prot.startDriver();
        });
    }

    @Override
    public void executeStop() {
        logEvent("Стоп");
        // The protocol object is kept after stopping, so a later start reuses it.
        if(prot != null)
            prot.stopDriver();
    }

    @Override
    public boolean isStoppable() {
        return stateMachine.isStoppable();
    }

    @Override
    public boolean isRunning() {
        if( prot != null && prot.isRunning() ) return true;
        return false;
    }

    boolean isConnected() {
        if( prot != null && prot.isConnected() )
            return true;
        return false;
    }

}
