/*
 * Draws an Enot radar's coverage on the map when the saved showRadarArea option is on. It paints
 * filled sectors around the radar's azimuth, dashed one-kilometre rings when zoomed in, and the
 * outer contour at the detection radius.
 */
package ru.dz.map_tracker.radar.enot;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.radar.AbstractRadarMapUI;
import ru.dz.map_tracker.ui.animation.IAnimatedObject;

public class EnotRadarMapUI extends AbstractRadarMapUI {
	private final EnotRadar iam;
	
	public EnotRadarMapUI(EnotRadar iam) {
		super(iam);
		this.iam = iam;
	}
	
	@Override
	public void paintOnMap(Graphics2D g, MapRenderContext c) {
		// Truncated to whole pixels; used only to decide whether rings are drawn.
		int km = (int) c.getPixelsPerKilometer();

		
		int wx = c.getCenterX();
		int wy = c.getCenterY();
		

		if(!SavedState.get().showRadarArea) return;
		boolean animate = SavedState.get().animate;
		
		Stroke olds = g.getStroke();

		// Detection area bounds in pixels
		int detectionRadiusPx = (int) iam.getTargetDetectionRadius().toPixels(c);
		// Bounding square of the detection circle, centered on the point given by the render
		// context.
		int x = wx-detectionRadiusPx, y = wy-detectionRadiusPx, size = detectionRadiusPx*2;
		
		int leafCount = op.getNParts();
		int leafFillAngle = op.getLeafAngle();
		
		for( int leafIndex = 0; leafIndex < leafCount; ++leafIndex) {
			// Sector start in Java degrees is the azimuth plus i sector widths minus 7; e.g.
			// azimuth 90, width 30 and i = 2 give 143.
			int indexLeafStartAngle = (int) ( iam.getAngle().toJavaDegrees() + leafIndex * op.getLeafAngle() - 7.0 );
			int leafAngle = (int) ( iam.getAngle().toJavaDegrees() +  leafIndex * 15 );
			setLeafColor(g, leafIndex, leafAngle, animate, false);
			
			g.fillArc(x, y, size, size, indexLeafStartAngle, leafFillAngle);
		}
		
		double radius = iam.getTargetDetectionRadius().toKilometers();
		
		g.setStroke(dashed);
		g.setColor(new Color(0,128, 0));
		// Rings are drawn only when a kilometre spans more than 15 px; a 3.5 km radius then gets
		// rings at 1, 2 and 3 km.
		if(km > 15) {
			for (int i = 1; i <= iam.getTargetDetectionRadius().toKilometers(); i++) {
				IAnimatedObject.paintCircle(g, c, iam.getPosition(), i);
			}
		}
		// Restores the caller's stroke so the dashed pattern does not carry into the contour or
		// later drawing.
		g.setStroke(olds);
		
		paintCircleContour(g, c, radius);
	}
	
	@Override
	protected void setLeafColor(Graphics2D g, int segment, int leafAngle, boolean animate, boolean animateCurrent) {
		float t = animate ? op.getTransparencyForLeaf(segment) : 1.0f;
		
		Azimuth.fromJavaDegrees(leafAngle);
		// The sector fill is the radar's disabled color when its flag is set, otherwise noColor.
		g.setColor(iam.isFillDisableColor() ? iam.getDisableFillColor() : noColor);
	}
	
}
