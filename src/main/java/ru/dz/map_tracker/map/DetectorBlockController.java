/*
 * Keeps the set of active reasons blocking detection, and keeps the detector devices and a
 * status-bar message in step with it. Each reason added or removed pauses every detector device
 * while at least one reason remains, resumes them when none do, and notifies change listeners on
 * the UI thread. Resetting the status-bar message clears all reasons.
 */
package ru.dz.map_tracker.map;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.radar.IDetectorDevice;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.bar.MsgBarIconContainer;
import ru.dz.map_tracker.ui.bar.MsgBarIconMessage;
import ru.dz.map_tracker.util.blocker.IBlockable;
import ru.dz.map_tracker.util.weak.WeakHashSet;

public class DetectorBlockController  implements IBlockable<DetectorBlockReason> {

    private static final String MSG = "Детекторы автоматически заблокированы";

    private static final Logger log = Logger.getLogger(DetectorBlockController.class.getName());
    private final WeakHashSet<DetectorBlockReason> blockers = new WeakHashSet<>();

    /**
     * Blocked exactly while the set holds at least one reason.
     */
    public boolean isBlocked() {
        return !blockers.isEmpty();
    }

    public void resetBlockers() {
        blockers.forEach( b -> removeBlocker(b) );
    }

    public List<DetectorBlockReason> getBlockers() {
        List<DetectorBlockReason> ret = new ArrayList<>();
        blockers.forEach( b -> ret.add(b));
        return ret;
    }

    /**
     * Only reasons whose owner is this controller are accepted; others are logged and ignored
     * without notifying anyone. Adding a reason already present leaves one entry but still
     * refreshes the devices and the message.
     */
    public void addBlocker( DetectorBlockReason b ) {
        if( b.getOwner() != this ) {
            log.severe("cause "+b+" is not mine: "+this);
            return;
        }
        blockers.add(b);
        fireModified();
    }

    public void removeBlocker( DetectorBlockReason b ) {
        if( b.getOwner() != this ) {
            log.severe("cause "+b+" is not mine: "+this);
            return;
        }
        blockers.remove(b);
        fireModified();
    }

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private MsgBarIconMessage barMessage = null;

    /**
     * Listeners get an unnamed event with null old and new values, which PropertyChangeSupport
     * always delivers. The message is created on first use, so the main frame's informer must
     * exist by then.
     */
    protected void fireModified() {
        UiHelpers.runOnUiThreadAsync(() -> pcs.firePropertyChange("", null, null));
        boolean pause = isBlocked();

        GlobalState.getDevices().forInterface(IDetectorDevice.class, d-> ((IDetectorDevice)d).pauseDetection(pause) );

        if( barMessage == null ) {
            MsgBarIconContainer inf = GlobalState.getMf().getInformer();
            barMessage = new MsgBarIconMessage(inf, MSG);
            barMessage.onReset(this::resetBlockers);
        }
        barMessage.setActive(pause);
    }

    @Override
    public void addChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }

    @Override
    public void removeChangeListener(PropertyChangeListener listener) {
        pcs.removePropertyChangeListener(listener);
    }
}
