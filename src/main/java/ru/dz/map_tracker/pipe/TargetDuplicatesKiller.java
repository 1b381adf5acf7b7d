package ru.dz.map_tracker.pipe;

import java.util.Collection;
import java.util.Iterator;

import ru.dz.map_tracker.SavedState;

public class TargetDuplicatesKiller {

    /**
     * Static method to perform single state to states list compare for similarity
     * @param modifiedState target state to compare with rest
     * @param statesForCheck states to compare with
     */
    public static synchronized void killDuplicates( TargetState modifiedState, Collection<TargetState> statesForCheck ) {
        // Synchronized on the class so per-update and timer-tick grouping never run at the same
        // time.
        if( !SavedState.get().killDuplicates )
            return;

        // Already grouped states are not regrouped.
        if( modifiedState.isInGroup() )
            return;

        for( TargetState sb : statesForCheck ) {
            if( sb == modifiedState )
                continue;
            if(TargetDupGroup.isSimilar(modifiedState, sb)) {
                TargetDupGroup g = TargetDupGroup.makeGroup(modifiedState, sb);
                g.choosePrimaryTarget();

                if( modifiedState.isInGroup() )
                    return;
            }
        }
    }

    /**
     * Static method to perform states list self compare for similarity
     * @param statesForCheck states to compare
     */
    public static synchronized void killDuplicates( Collection<TargetState> statesForCheck ) {
        if( !SavedState.get().killDuplicates )
            return;

        for( TargetState sa : statesForCheck ) {
            if( sa.isInGroup() )
                continue;

            for( TargetState sb : statesForCheck ) {
                if( sb == sa )
                    continue;
                if(TargetDupGroup.isSimilar(sa, sb)) {
                    TargetDupGroup g = TargetDupGroup.makeGroup(sa, sb);
                    g.choosePrimaryTarget();

                    // Stops scanning for sa once it has a group; further matches would add
                    // nothing.
                    if( sa.isInGroup() )
                        break;
                }
            }
        }
    }
}
