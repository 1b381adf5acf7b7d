/*
 * Base for operator alerts. It holds the description, activation id, trigger time and
 * acknowledgement time, and keeps the message-bar icon, the signaller and the second-screen list
 * in step with that state. setActive starts an activation, acknowledge records the operator's
 * response, and reset ends the activation. Activation and reset each write a TargetEvent naming
 * the last target. Selection flags and a property-change hub serve list views, and change notices
 * are delivered on the UI thread.
 */
package ru.dz.map_tracker.util.alert;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.bar.MsgBarIconAlertMessage;
import ru.dz.map_tracker.ui.dialogs.misc.SimpleErrorDialog;
import ru.dz.map_tracker.ui.windows.SecondScreenWindow;

public abstract class AbstractAlertTrigger implements IAlertTrigger {
    /**
     * The two leading spaces and the local zone give list entries such as "  14:03:27".
     */
    static final DateTimeFormatter formatterSec = DateTimeFormatter.ofPattern("  HH:mm:ss").withZone(ZoneId.systemDefault());
    private String description;
    private boolean autoReset = false;
    private Instant triggerTime = null;
    protected Instant ackTime = null;
    /**
     * A non-null id means an activation is in progress. setActive gives each activation a new id,
     * and reset clears it.
     */
    protected AlertId id = null;

    /**
     * Created in the constructor with a reference to this trigger, so the icon can reach its
     * alert.
     */
    protected final MsgBarIconAlertMessage barIcon;

    public AbstractAlertTrigger( String description ) {
        this.description = description;
        barIcon = new MsgBarIconAlertMessage(this);
    }
    
    /**
     * Resets first so the signal stops and the reset event is written before the icon and the list
     * entry go away.
     */
    public void close() {
        reset();
        barIcon.close();
        SecondScreenWindow.removeTrigger(this);
    }
    
    @Override
    public void setDescription(String desc) {
        this.description = desc;
        barIcon.setMessage(desc);
        updateWindow();
    }

    @Override
    public String getDescription() {
        return description;
    }
    protected void setAutoReset(boolean autoReset) {
        this.autoReset = autoReset;
    }
    @Override
    public boolean isAutoReset() {
        return autoReset;
    }
    MsgBarIconAlertMessage getBarIcon() {
        return barIcon;
    }

    @Override
    public Instant getTriggerTime() {
        return triggerTime;
    }
    protected Instant getAckTime() {
        return ackTime;
    }
    @Override
    public AlertId getId() {
        return id;
    }

    protected void turnSignalOn() {
        AlertSignaller.add(this);
    }
    protected void turnSignalOff() {
        AlertSignaller.remove(this);
    }
    protected void updateWindow() {
        SecondScreenWindow.reloadAlerts();
    }

    @Override
    public void reset() {
        reset(EventType.AlertReset);
    }
    @Override
    public void openActionWindow() { }

    /**
     * Returns without doing anything if no activation is in progress, so repeated resets write a
     * single event. An alert reset before acknowledgement still gets an acknowledgement time, so
     * the list has a value to show. The event parameter joins the description with the last target
     * id, which prints "null" if none was set.
     */
    public void reset( EventType eventType ) {
        if( id == null ) return;
        if( ackTime == null ) {
            ackTime = Instant.now(); // Pretend to be acknowledged
        }
        turnSignalOff();
        TargetEvent.makeBuilder(eventType)
        .with(this)
        .setMessage("Сброс тревоги")
        .setParameter(getDescription() + " цель: " + lastTargetId)
        .build()
        .write();

        // Clearing the id last means a later reset call sees no activation and returns early.
        id = null;
        barIcon.setActive(false);
        updateWindow();
    }

    /**
     * Keeps the first acknowledgement time if called twice. With auto-reset, acknowledgement ends
     * the alert and writes an AlertAcknowledge event. Otherwise it only silences the signal, and
     * the id and bar icon stay active.
     */
    @Override
    public void acknowledge() {
        if( ackTime == null ) {
            ackTime = Instant.now();
        }
        if( isAutoReset() ) {
            reset(EventType.AlertAcknowledge);
        } else {
            turnSignalOff();
        }
        updateWindow();
    }

    /**
     * Each activation gets a fresh AlertId and clears the previous acknowledgement time.
     */
    protected void setActive() {
        turnSignalOn();
        barIcon.setActive(true);
        id = new AlertId();
        triggerTime = Instant.now();
        ackTime = null;

        TargetEvent.makeBuilder(EventType.AlertTrigger)
        .with(this)
        .setMessage("Срабатывание тревоги")
        .setParameter(getDescription() + " цель: " + lastTargetId)
        .buildAndWrite();

        updateWindow();
    }

    @Override
    public String toString() {
        return description + ", сброс по квитированию=" + autoReset;
    }
    // Action that opens the details window, if any
    private Runnable detailsWindowAction = null;
    public void setDetailsWindowAction( Runnable r ) {
        detailsWindowAction = r;
    }

    @Override
    public void openDetailsWindow() {
        if( detailsWindowAction != null ) {
            // The window action is queued onto the UI thread rather than run on the caller's
            // thread.
            UiHelpers.runOnUiThreadAsync( detailsWindowAction );
        } else {
            new SimpleErrorDialog(GlobalState.getMf(), "Для этой тревоги нет дополнительной информации", "Подробностей нет");
        }
    }

    // Selectable overrides
    
    private boolean selected = false;
    private boolean current = false;
    @Override
    public boolean isSelected() {
        return selected;
    }
    @Override
    public void toggleSelected() {
        selected = !selected;
    }
    @Override
    public void setCurrent( boolean b ) {
        this.current = b;
    }
    @Override
    public boolean isCurrent() {
        return current;
    }

    // IChangeListen

    private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

    protected void fireModified() {
        // Old and new values are both null, and PropertyChangeSupport still delivers such an
        // event. So every call notifies listeners, on the UI thread.
        UiHelpers.runOnUiThreadAsync( () -> pcs.firePropertyChange("", null, null) );
    }

    @Override
    public void addChangeListener( PropertyChangeListener listener )
    {
        pcs.addPropertyChangeListener(listener);

    }
    @Override
    public void removeChangeListener( PropertyChangeListener listener )
    {
        pcs.removePropertyChangeListener(listener);
    }

    /**
     * Appears in the trigger and reset event parameters, so set it before setActive for the event
     * to name the target.
     */
    protected TargetId lastTargetId = null;
    public TargetId getLastTargetId() {
        return lastTargetId;
    }
    public void setLastTargetId( TargetId lastTargetId ) {
        this.lastTargetId = lastTargetId;
    }
}
