/*
 * Keeps an alert raised while at least one cause is registered with it: causes register and
 * unregister themselves through addBlocker and removeBlocker, and whether the alert is active
 * depends only on whether that set is empty. Operator actions (acknowledge, reset, comment) go
 * through userAction or enqueueAlertEvent, which silence the signal, may post a TargetEvent to the
 * global queue, and pass true to each cause's removeSector callback. Each change ends with
 * fireModified so listeners see the new state. Causes also supply the last target id and the
 * action-window callback that the trigger reuses.
 */
package ru.dz.map_tracker.util.alert;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.util.blocker.IBlockable;
import ru.dz.map_tracker.util.weak.WeakHashSet;

/** Trigger with multiple independent causes, active until all causes are cleared.
 * Each cause is unique and independent.
 * The alarm window lists it only while its device is held by the DeviceManager
 * (DeviceManager.listAlert), not when built for a copy that never runs.
 */
public final
class MultiAlertTrigger extends AbstractAlertTrigger implements IBlockable<MultiAlertTriggerCause>
{
    private static final Logger log = Logger.getLogger(MultiAlertTrigger.class.getName() );

    /**
     * Registered causes; only causes whose getOwner() is this trigger are ever added.
     */
    private final WeakHashSet<MultiAlertTriggerCause> blockers = new WeakHashSet<MultiAlertTriggerCause>();
    /**
     * MultiAlertTriggerCause.setOpenActionWindowAction also sets this field, so it holds the
     * callback of whichever cause set one most recently.
     */
    private Runnable openActionWindowAction;

    public             MultiAlertTrigger(String description)
    {
        super(description);
    }

    public             MultiAlertTrigger(String description, boolean autoReset)
    {
        super(description);
        setAutoReset(autoReset);
    }

    @Override
    public List<MultiAlertTriggerCause> getBlockers()
    {
        // Copies the set into a fresh list, so a caller can change the result without touching the
        // registered causes.
        List<MultiAlertTriggerCause> ret = new ArrayList<>();

        blockers.forEach( b-> ret.add(b) );
        return ret;
    }

    @Override
    public void addBlocker( MultiAlertTriggerCause b )
    {
        // A cause built for another trigger is logged and ignored, leaving this trigger's state
        // and listeners untouched.
        if( b.getOwner() != this )
        {
            log.severe( "cause " + b + " is not mine: " + this );
            return;
        }

        blockers.add( b );
        setActive(); // makes alert
        fireModified();
    }

    @Override
    public void removeBlocker( MultiAlertTriggerCause b )
    {
        if( b.getOwner() != this )
        {
            log.severe( "cause " + b + " is not mine: " + this );
            return;
        }

        blockers.remove( b );
        // isActive only means 'any causes left', so the base trigger is reset only once the last
        // cause is gone; super.reset is called directly because the reset override here would fire
        // a second modification.
        if( !isActive() )
            super.reset();
        fireModified();
    }

    /** @deprecated it removes the sectors of all causes in the list */
    @Override @Deprecated
    public synchronized void acknowledge()
    {
        // Acknowledges the base trigger, then passes true to every cause's removeSector callback,
        // skipping causes that have none.
        super.acknowledge();
        blockers.forEach( b-> {
            Consumer<Boolean> removeSector = b.getRemoveSector();
            if( removeSector != null )
                removeSector.accept(true);
        });
        fireModified();
    }

    public synchronized void acknowledge( String comment )
    {
        // Uses the trigger's last target id, which MultiAlertTriggerCause.setTargetId updates.
        acknowledge(comment, getLastTargetId());
    }

    public synchronized void acknowledge( String comment, TargetId targetId )
    {
        userAction( EventType.AlertAcknowledge, "Взять на сопровождение", comment, targetId );
    }

    public synchronized void reset( String comment )
    {
        reset(comment, getLastTargetId());
    }

    public synchronized void reset( String comment, TargetId targetId )
    {
        userAction( EventType.AlertReset, "Ложная тревога", comment, targetId );
    }

    public void addComment( String comment, TargetId targetId )
    {
        enqueueAlertEvent(EventType.AlertComment, "Добавление комментария", comment, targetId);
    }

    private synchronized void userAction( EventType eventType, String actionMessage, String comment, TargetId targetId )
    {
        // The first operator action fixes the acknowledge time; later actions keep it.
        if( ackTime == null )
        {
            ackTime = Instant.now();
        }

        // With auto-reset, an event is posted only while id is non-null, and id is cleared
        // afterwards, so a second action on the same alert posts nothing until id is non-null
        // again.
        if( isAutoReset() )
        {
            if( id != null )
            {
                if( ackTime == null )
                    ackTime = Instant.now();

                turnSignalOff();

                // Trimmed only for the event text; a null comment stays null and appears as 'null'
                // in the message.
                if( comment != null )
                    comment = comment.trim();

                enqueueAlertEvent( eventType, actionMessage, comment, targetId );

                id = null;
                barIcon.setActive(false);
            }
        }
        else
        {
            // Without auto-reset the signal is silenced, but no event is posted for the action.
            turnSignalOff();
        }

        updateWindow();

        // Each cause's sector callback runs after any action, whichever branch ran.
        blockers.forEach( b-> {
            Consumer<Boolean> removeSector = b.getRemoveSector();
            if( removeSector != null )
                removeSector.accept(true);
        });
        fireModified();
    }

    private void enqueueAlertEvent( EventType eventType, String actionMessage, String comment, TargetId targetId )
    {
        // The message joins the action label and the quoted comment; label X with comment ok gives
        // "X; Комментарий: 'ok'". The parameter names this trigger's description and the target.
        TargetEvent targetEvent = TargetEvent.makeBuilder( eventType)
                .with(this)
                .setMessage(actionMessage + "; Комментарий: '" + comment + '\'')
                .setParameter(getDescription() + " цель: " + targetId)
                .build();
        GlobalState.get().enqueueEvent( targetEvent );
    }

    @Override
    public void resetBlockers()
    {
        // Resets the base trigger before the callbacks run; the causes stay registered, so
        // isActive keeps returning true while any remain.
        super.reset();

        blockers.forEach( b-> {
            Consumer<Boolean> removeSector = b.getRemoveSector();
            if( removeSector != null )
                removeSector.accept(true);
        });
        fireModified();
    }

    @Override
    public void reset()
    {
        resetBlockers();
    }

    @Override
    public boolean isBlocked()
    {
        return !blockers.isEmpty();
    }

    @Override
    public boolean isActive()
    {
        // Activity follows the cause set alone, not any flag kept by the base class.
        return isBlocked();
    }

    @Override
    public String toStringForList()
    {
        String ack = "";
        String tt = "";
        if( getAckTime() != null )
            ack = formatterSec.format( getAckTime() ) ;
        if( getTriggerTime() != null )
            tt = formatterSec.format( getTriggerTime() );

        // Columns: the description is left-aligned in 30 characters, and the trigger and ack times
        // are right-aligned in 10 each, blank when unset. One-element arrays let the lambda append
        // text and track the first cause, since captured locals must be effectively final.
        String[] ret = { String.format("%-30s %10s     %10s", getDescription(), tt, ack) };
        boolean[] first = { true };
        // With causes whose reasons are A and B, the line ends with four spaces, then "A, B".
        if( !blockers.isEmpty() )
        {
            ret[0] += "   ";
            blockers.forEach( b-> {
                if( first[0] ) {
                    first[0] = false;
                    ret[0] += " " + b.getReason();
                } else
                    ret[0] += ", " + b.getReason();
            });
        }
        return ret[0];
    }

    public void setOpenActionWindowAction(Runnable openActionWindowAction) {
        this.openActionWindowAction = openActionWindowAction;
    }

    @Override
    public void openActionWindow()
    {
        // Does nothing until some cause has supplied a callback.
        if( openActionWindowAction != null )
            openActionWindowAction.run();
    }

}
