/*
 * Paints the detector's detection area on the map as a filled, contoured circle around the render
 * context's center, but only while the saved showRadarArea setting is on.
 */
package ru.dz.map_tracker.radar.stc.phaeton;

import java.awt.Graphics2D;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.radar.AbstractDeviceMapUI;

public class StcPhaetonDetectorMapUI extends AbstractDeviceMapUI {

	private final StcPhaetonDetector iam;

	public StcPhaetonDetectorMapUI(StcPhaetonDetector iam) {
		super(iam);
		this.iam = iam;
	}

	@Override
	public void paintOnMap(Graphics2D g, MapRenderContext c) {

		int km = (int)c.getPixelsPerKilometer();

		int wx = c.getCenterX();
		int wy = c.getCenterY();

		if( SavedState.get().showRadarArea )
		{
			GeoDistance detectionRadius = iam.getTargetDetectionRadius();

			// TODO local coords instead?
			int detectionRadiusPx = (int) detectionRadius.toPixels(c);

			// The oval's bounding box is the center minus the radius on each axis, with side
			// 2*radius; a 40 px radius at center (300,200) gives the box (260,160,80,80).
			int x = wx-detectionRadiusPx;
			int y = wy-detectionRadiusPx;
			int width = detectionRadiusPx*2;
			int height = width;

			setCircleColor(g);
			g.fillOval(x,y,width,height);

			paintCircleContour(g, c, detectionRadius.toKilometers() );
		}

	}

	private void setCircleColor(Graphics2D g) {
		float t = 1.0f;
		// The fill depends on the connection: the active or disabled color when the matching flag
		// is set, otherwise noColor.
		if( iam.isConnected() )
			g.setColor(iam.isFillActiveColor() ? iam.getActiveFillColor() : noColor);
		else
			g.setColor(iam.isFillDisableColor() ? iam.getDisableFillColor() : noColor);
	}
}
