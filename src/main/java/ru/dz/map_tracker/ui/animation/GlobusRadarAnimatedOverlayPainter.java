package ru.dz.map_tracker.ui.animation;

import java.awt.Graphics2D;

/**
 *
 * Old radar display but with fading.
 *
 * The leaf being updated fades out over the first half of its states
 * and fades back in over the second half.
 */
public class GlobusRadarAnimatedOverlayPainter extends AbstractAnimatedOverlayPainter {

    private static final int LEAF_ANGLE = 45;
    private static final int N_STATES = 27;

    @Override
    protected void doPaint(Graphics2D g) {
    }

    @Override
    protected int getFrameCount() {
        // There are 8 leaves (360/45) times 27 states, giving 216 frames, 27 for each leaf in
        // turn.
        return getNParts()*N_STATES;
    }

    public int getNParts() {
        return 360 / getLeafAngle();
    }

    public int getLeafAngle() {
        return LEAF_ANGLE;
    }

    /**
     * Which leaf of the radar image is currently updated, 0..nParts-1
     */
    int getLeaf() {
        // Ranges from 0 to 7. Each leaf holds for 27 consecutive frames.
        return getCurrentImage()/N_STATES;
    }

    /**
     * What is the transparency of the leaf that's in process of update
     */
    float getTransparency() {
        // The state runs 0..26. Above 13 it mirrors as 26-n, so the factor is 0.95^0 = 1.0 at both
        // ends and about 0.513 (0.95^13) at the midpoint.
        int n = getCurrentImage()%N_STATES;
        if( n > N_STATES/2)
            n = (N_STATES-1) - n;
        return (float) Math.pow(0.95, n);
    }

    /**
     * What is the transparency of a given leaf.
     */
    public float getTransparencyForLeaf(int leaf) {
        // Every leaf except the one being updated is fully opaque.
        if( leaf != getLeaf())
            return 1f;

        return getTransparency();
    }
}
