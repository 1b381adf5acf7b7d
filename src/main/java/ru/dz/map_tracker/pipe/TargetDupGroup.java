package ru.dz.map_tracker.pipe;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import ru.dz.map_tracker.api.pojo.TargetUpdate;

/**
 * Groups target states judged to be the same real object; only the one with the longest history
 * stays unsuppressed.
 */
public class TargetDupGroup {

    private static final int MIN_HISTORY = 5;
    private static final double START_SIMILARITY = 0.8;
    private static final double MIN_SIMILARITY = 0.6;
    private static final int REQ_COUNT = 50;

    /**
     * TreeSet requires TargetState to be comparable; equal-comparing states collapse into one
     * entry.
     */
    private final Set<TargetState> group = new TreeSet<>();

    private void add( TargetState s ) {
        group.add(s);
        s.setGroup(this);
    }

    private void remove( TargetState s ) {
        group.remove(s);
        s.setGroup(null);
    }

    private void selectPrimaryTarget( TargetState primary ) {
        for( TargetState s : group ) {
            // Every group member except the primary is suppressed.
            s.setSuppressed( s != primary );
        }
    }

    public static double similarity( TargetState a, TargetState b ) {

        // Different target types are never duplicates.
        if( a.getType() != b.getType() )
            return 0;

        List<TargetUpdate<?>> ha = a.getHistory();
        List<TargetUpdate<?>> hb = b.getHistory();

        if(ha.size() < MIN_HISTORY)
            return 0;
        if(hb.size() < MIN_HISTORY)
            return 0;

        double s = 0;

        int ia = 0;
        int ib = 0;
        {
            // Sort of orientation: find what history is new for both sides by 2 element shift
            if (ha.get(0).isSimilar(hb.get(0)) < START_SIMILARITY) {
                if (ha.get(1).isSimilar(hb.get(0)) >= START_SIMILARITY)
                    ia++;
                else if (ha.get(0).isSimilar(hb.get(1)) >= START_SIMILARITY)
                    ib++;
                else
                    return 0; // Neither shift matches, histories cannot be aligned
            }
            // The entries used for alignment are skipped, so they do not count toward the average.
            ia++;
            ib++;
        }

        int count = 0;
        while( ia < ha.size() && ib < hb.size() ) {
            double t = ha.get(ia).isSimilar( hb.get(ib) );
            ia++;
            ib++;
            // s accumulates per-entry similarity; s/count is the running average.
            s += t;
            count++;
            if( s/count < MIN_SIMILARITY ) // If current s is already low
                return 0;
            // At most REQ_COUNT + 1 pairs are compared, bounding cost for long histories.
            if( count > REQ_COUNT )
                break; // Done counting
        } // done common size enough

        // If alignment consumes one history entirely, count is 0 and the result is NaN, which
        // does not count as similar.
        return s/count;
    }

    public static boolean isSimilar( TargetState sa, TargetState sb ) {
        double sim = similarity( sa, sb );
        if( sim > MIN_SIMILARITY )
            return true;

        return false;
    }

    /**
     * Make new {@link TargetDupGroup} from two {@link TargetState}'s,
     * or put one new to existing group.
     * @param sa - first target
     * @param sb - second target
     * @return {@link TargetDupGroup} both targets belong to
     */
    public static TargetDupGroup makeGroup( TargetState sa, TargetState sb ) {
        // If both states already have different groups, only sa's group is used and sb moves into
        // it.
        if( sa.isInGroup() ) {
            TargetDupGroup g = sa.getGroup();
            g.add(sb);
            return g;
        }
        if( sb.isInGroup() ) {
            TargetDupGroup g = sb.getGroup();
            g.add(sa);
            return g;
        }

        // Nobody is has group yet
        TargetDupGroup g = new TargetDupGroup();
        g.add(sa);
        g.add(sb);
        return g;
    }

    public void choosePrimaryTarget() {

        Iterator<TargetState> i = group.iterator();
        // Assumes the group is non-empty; ties keep the first state in set order.
        TargetState s = i.next();
        int sz = s.getHistory().size();
        while(i.hasNext()) {
            TargetState s1 = i.next();
            int sz1 = s1.getHistory().size();
            if( sz1 > sz ) {
                sz = sz1;
                s = s1;
            }
        }

        selectPrimaryTarget(s);
    }
}
