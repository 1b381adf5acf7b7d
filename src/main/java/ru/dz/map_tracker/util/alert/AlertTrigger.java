/*
 * Concrete alert driven by a triggered flag. trigger and reset act only when the flag changes,
 * acknowledge only while it is set, and each of them notifies listeners. The constructor adds the
 * alert to the second-screen list.
 */
package ru.dz.map_tracker.util.alert;

import ru.dz.map_tracker.ui.windows.SecondScreenWindow;

public class AlertTrigger extends AbstractAlertTrigger {

    private boolean triggered = false;


    public AlertTrigger( String description, boolean autoReset )
    {
        super(description);
        setAutoReset(autoReset);
        SecondScreenWindow.addTrigger(this);
    }

    /**
     * Synchronized with acknowledge and reset, so a second concurrent trigger sees the flag and
     * returns.
     */
    public synchronized void trigger() {
        if( triggered )
            return;
        triggered = true;
        setActive();
        fireModified();
    }

    @Override
    public synchronized void acknowledge()
    {
        if( !triggered )
            return;
        super.acknowledge();
        fireModified();
    }

    @Override
    public synchronized void reset() {
        if( !triggered )
            return;
        // The flag is cleared before the base reset runs, so isActive already reports false while
        // listeners and the window reload.
        triggered = false;

        super.reset();
        fireModified();
    }

    public void setTrigger(boolean b)
    {
        if( b )
            trigger();
        else
            reset();
    }

    @Override
    public boolean isActive() {
        return triggered;
    }

    @Override
    public String toStringForList() {
        String ack = "";
        String tt = "";
        if( getAckTime() != null )
            ack= formatterSec.format(getAckTime());
        if( getTriggerTime() != null )
            tt = formatterSec.format(getTriggerTime());

        // The description is left-aligned in 30 columns, followed by trigger and acknowledgement
        // times right-aligned in 10 columns each. An unset time shows as blanks.
        return String.format("%-30s %10s     %10s", getDescription(), tt, ack);
    }

}
