package ru.dz.map_tracker.radar.radiofit;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.radar.AbstractJammerMapUI;

/**
 * Draws the jammer's suppression circle, filled while the relay is on.
 */
public class PiroedJammerMapUI extends AbstractJammerMapUI {
    private final PiroedJammer iam;

    public PiroedJammerMapUI(PiroedJammer iam) {
        super(iam);
        this.iam = iam;
    }

    @Override
    public void paintOnMap(Graphics2D g, MapRenderContext c) {
        if (!SavedState.get().showRadarArea) return;

        double radiusKm = iam.getTargetSuppressionRadius();

        if (iam.getState().isJammerActive() && iam.isActiveSuppressionFillEnabled()) {
            int r = (int) Math.round(radiusKm * c.getPixelsPerKilometer());
            g.setColor(iam.getActiveSuppressionFillColor());
            g.fill(new Ellipse2D.Float(c.getCenterX() - r, c.getCenterY() - r, r * 2, r * 2));
        }

        paintCircleContour(g, c, radiusKm);
    }
}
