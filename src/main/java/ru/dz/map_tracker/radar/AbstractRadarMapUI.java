/*
 * Base map UI for radar devices. It holds an animated overlay painter whose animation flag is
 * copied from the saved settings once, at construction, plus a shared dashed stroke; subclasses
 * supply setLeafColor.
 */
package ru.dz.map_tracker.radar;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.ui.animation.GlobusRadarAnimatedOverlayPainter;

public abstract class AbstractRadarMapUI extends AbstractDeviceMapUI {
    public final GlobusRadarAnimatedOverlayPainter op = new GlobusRadarAnimatedOverlayPainter();

    /**
     * A width of 2 with a one-element dash array gives dashes and gaps that are each 9 units long.
     */
    protected static final Stroke dashed = new BasicStroke(2,
                                                           BasicStroke.CAP_BUTT,
                                                           BasicStroke.JOIN_BEVEL, 0,
                                                           new float[] { 9 }, 0);


    public AbstractRadarMapUI(IRadarDevice iam) {
        // A radar device that is not an AbstractMapDevice fails here with ClassCastException.
        super((AbstractMapDevice) iam);
        op.setAnimated(SavedState.get().animate);
    }


    /** Prepare correctly painting circle from target-specific fill/contour color */
    protected abstract void setLeafColor(Graphics2D g, int i, int j, boolean bPaintTargets, boolean bTargetsFill);

}
