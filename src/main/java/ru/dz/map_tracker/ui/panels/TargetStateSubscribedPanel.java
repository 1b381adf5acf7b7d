/*
 * Base panel that keeps a subclass in step with one TargetState. Every constructor stores the
 * state and calls init, which registers one listener that forwards each change event to
 * onTargetStateUpdate. onDispose removes that same listener, so a disposed panel stops reacting to
 * the state.
 */
package ru.dz.map_tracker.ui.panels;

import java.awt.LayoutManager;
import java.beans.PropertyChangeListener;

import ru.dz.map_tracker.pipe.TargetState;

public abstract class TargetStateSubscribedPanel extends DisposeAwarePanel {

    /**
     * Kept in a field so that init and onDispose pass the same listener object to add and remove.
     */
    private final PropertyChangeListener onTargetStateUpdateListener = event -> onTargetStateUpdate();
    protected final TargetState targetState;

    public TargetStateSubscribedPanel(LayoutManager layout, boolean isDoubleBuffered, TargetState targetState) {
        super(layout, isDoubleBuffered);
        this.targetState = targetState;
        init();
    }

    public TargetStateSubscribedPanel(LayoutManager layout, TargetState targetState) {
        super(layout);
        this.targetState = targetState;
        init();
    }

    public TargetStateSubscribedPanel(boolean isDoubleBuffered, TargetState targetState) {
        super(isDoubleBuffered);
        this.targetState = targetState;
        init();
    }

    public TargetStateSubscribedPanel(TargetState targetState) {
        super(true);
        this.targetState = targetState;
        init();
    }

    /**
     * Called from every constructor, so it runs before any subclass constructor body or subclass
     * field initializer.
     */
    public void init() {
        targetState.addTargetStateChangeListener(onTargetStateUpdateListener);
    }

    protected abstract void onTargetStateUpdate();

    @Override
    public void onDispose() {
        targetState.removeTargetStateChangeListener(onTargetStateUpdateListener);
    }

}
