/*
 * Base for device control panels that re-reads device state once a second through a Swing timer
 * started in the constructor. reload() skips devices without state and raises inUpdate only while
 * the subclass's doReload runs. Opening the control window needs master mode and root access;
 * otherwise a status message is shown on the main frame. onWindowOpened and onWindowClosed start
 * and stop the timer.
 */
package ru.dz.map_tracker.info;

import java.awt.datatransfer.Transferable;

import javax.swing.JTabbedPane;
import javax.swing.Timer;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.radar.IControlPanel;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.ui.ControlPanelWindow;

public abstract class AbstractControlPanel extends AbstractInfoPanel implements IControlPanel {
    private final IDevice iam;

    private boolean inUpdate = false;
    private ControlPanelWindow w;

    public AbstractControlPanel(IDevice iam) {
        this(iam, false);
    }

    public AbstractControlPanel(IDevice iAm, boolean withoutFill) {
        super(GlobalState.getMf(), withoutFill);
        iam = iAm;
        // javax.swing.Timer fires on the event thread, so doReload may touch components directly.
        update = new Timer( 1000, a -> reload() );
        update.start();
    }

    private final Timer update;

    @Override
    public IDevice getDevice() {
        return iam;
    }

    /**
     * Show device control panel window; allowed only in master mode and for superuser.
     */
    public synchronized void showControlPanelWindow() {
        if( ! iam.isMasterMode() ) {
            GlobalState.getMf().setMessage("Управление доступно только на центральном компьютере");
            return;
        }

        if( ! GlobalState.get().access.isRoot() ) {
            GlobalState.getMf().setMessage("Управление доступно только для суперпользователя");
            return;
        }

        // A new window is built on every allowed call and replaces w, so setErrorMessage targets
        // the latest one.
        w = new ControlPanelWindow(this);
        if (!w.isVisible()) {
            w.setVisible(true);
        }
    }

    public void onWindowClosed() {
        update.stop();
    }

    public void onWindowOpened() {
        update.start();
    }

    @Override
    protected Transferable getTransferable() {
        return null;
    }

    @Override
    protected void fillPopUpMenu() {

    }

    @Override
    public String getDeviceName() {
        return iam == null ? "?" : iam.getName();
    }

    @Override
    public void reload()
    {
        if( iam == null || iam.getState() == null ) return;

        inUpdate = true;

        try
        {
            doReload();
        }
        finally
        {
            // Cleared in finally so an exception from doReload cannot leave the flag stuck at
            // true.
            inUpdate = false;
        }
    }

    protected abstract void doReload();

    public boolean isInUpdate() {
        return inUpdate;
    }

    /**
     * Show error in control panel window
     *
     * @param err what to show
     */
    protected final void setErrorMessage(String err) {
        // Messages sent before any window has been shown are dropped.
        if(w!=null) w.setMessage(err);
    }


    public void addCustomTabs(JTabbedPane tabbedPane) {
        
    }

}
