package ru.dz.map_tracker.ui.animation;

/**
 * Leaf fading of the six-sector detector displays: six leaves of 60 degrees, numbered 1..6 as the
 * map painters count them, each faded in turn like the radar display.
 */
public class StrizhAnimatedOverlayPainter extends GlobusRadarAnimatedOverlayPainter {

    @Override
    public int getLeafAngle() {
        return 60;
    }

    @Override
    int getLeaf() {
        return super.getLeaf() + 1;
    }
}
