package ru.dz.map_tracker.ui.animation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * The six-leaf detector display fades its leaves in turn; the map painters number them 1..6.
 */
class StrizhAnimatedOverlayPainterTest {

    @Test
    void everyLeafOneToSixFadesOncePerCycle() {
        StrizhAnimatedOverlayPainter p = new StrizhAnimatedOverlayPainter();
        Set<Integer> faded = new TreeSet<>();
        for( int f = 0; f < p.getFrameCount(); f++ ) {
            for( int leaf = 0; leaf <= 7; leaf++ )
                if( p.getTransparencyForLeaf(leaf) < 1f ) faded.add(leaf);
            p.advanceFrame();
        }
        assertEquals(Set.of(1, 2, 3, 4, 5, 6), faded);
    }
}
