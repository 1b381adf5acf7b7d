/*
 * Represents one reason a MultiAlertTrigger is raised: the inherited blocker logic calls
 * addBlocker and removeBlocker, which register or unregister this cause with its owner. Each cause
 * carries a target id, a sector-removal callback and an action-window callback, and it pushes the
 * target id and the window callback up to the owner as they are set.
 */
package ru.dz.map_tracker.util.alert;

import java.util.function.Consumer;

import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetId;

public
class MultiAlertTriggerCause extends AbstractBlocker<MultiAlertTrigger>
{
    private final MultiAlertTrigger owner;
    private Consumer<Boolean> removeSector = null;
    private TargetId targetId;
    private Runnable openActionWindowAction;
    /**
     * Null until this cause is acknowledged or reset; then it records which of the two it was.
     */
    private EventType ackType = null;


    public MultiAlertTriggerCause(MultiAlertTrigger owner, String reason)
    {
        super(owner, reason);
        this.owner = owner;
    }

    @Override
    protected void addBlocker()
    {
        owner.addBlocker( this );
    }

    @Override
    protected void removeBlocker()
    {
        owner.removeBlocker( this );
    }

    public Consumer<Boolean> getRemoveSector()
    {
        return removeSector;
    }

    public void setRemoveSector(Consumer<Boolean> removeSector) {
        this.removeSector = removeSector;
    }

    public void setOpenActionWindowAction(Runnable openActionWindowAction) {
        this.openActionWindowAction = openActionWindowAction;
        owner.setOpenActionWindowAction(openActionWindowAction);
    }

    public void openActionWindow()
    {
        if( openActionWindowAction != null )
            openActionWindowAction.run();
    }

    public void setTargetId( TargetId targetId )
    {
        this.targetId = targetId;
        owner.setLastTargetId( targetId );
    }

    public TargetId getTargetId()
    {
        return targetId;
    }

    public synchronized void acknowledge( String comment, TargetId targetId )
    {
        // The inherited reset runs first, then the action type is recorded, then the owner's
        // acknowledge runs, which also runs every cause's sector callback.
        reset();
        ackType = EventType.AlertAcknowledge;
        owner.acknowledge( comment, targetId );
    }

    public synchronized void reset( String comment, TargetId targetId )
    {
        reset();
        ackType = EventType.AlertReset;
        owner.reset( comment, targetId );
    }

    public synchronized void addComment( String comment, TargetId targetId )
    {
        owner.addComment( comment, targetId );
    }

    public EventType getAckType() {
        return ackType;
    }
}
