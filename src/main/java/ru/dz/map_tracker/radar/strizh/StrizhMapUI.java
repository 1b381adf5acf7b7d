/*
 * Paints one Strizh device on the map: a detection-radius contour, then either the jammer areas or
 * the rotating leaf sectors, the detected target sectors and, optionally, target icons. When the
 * jammer is active, drawActiveJammer paints the suppression and detection areas and nothing else
 * is drawn. Otherwise the helper color setters pick each fill color just before each fillArc call.
 * The shared animated painter supplies per-leaf transparency.
 */
package ru.dz.map_tracker.radar.strizh;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;

import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.pojo.StrizhLocation;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.radar.AbstractDeviceMapUI;
import ru.dz.map_tracker.radar.TargetTypes;
import ru.dz.map_tracker.ui.animation.StrizhAnimatedOverlayPainter;

public class StrizhMapUI extends AbstractDeviceMapUI {
	public final StrizhAnimatedOverlayPainter op;
	private final Strizh iam;
	private static final int LEAF_COUNT = 6;
	private static final int LEAF_ANGLE = 360/LEAF_COUNT; // 60
	private static final float TRANSPARENCY = 0.25F;

	public StrizhMapUI(Strizh iAm) {
		super(iAm);
		iam = iAm;
		op = new StrizhAnimatedOverlayPainter();
		op.setAnimated( SavedState.get().animate );
	}

	@Override
	public void paintOnMap( Graphics2D g, MapRenderContext c ) {

		// detection radius boundary
		paintCircleContour( g, c, iam.getTargetDetectionRadius().toKilometers(), iam.getTargetSuppressionRadius().toKilometers() );

		// An active jammer replaces the whole sector display, so the code returns early and draws
		// no leaves, target arcs or icons.
		if (iam.getState().isJammerActive()) {
			drawActiveJammer(g, c);
			return;
		}
		
		double km = c.getPixelsPerKilometer();

		int wx = c.getCenterX();
		int wy = c.getCenterY();

		int radius = (int) Math.round( iam.getTargetDetectionRadius().toKilometers() * km);

		int x = wx - radius;
		int y = wy - radius;

		
		// radar angle
		
		double azimuthAngle = iam.getAngle().toJavaDegrees();
		
		int size = radius * 2;

	    if( SavedState.get().showRadarArea )
	    {
	    	boolean animate = SavedState.get().animate;
	    	
			int leafAngle = 60;
			int leafFillAngle = leafAngle-1;

			for( int leafIndex = 1; leafIndex <= LEAF_COUNT; leafIndex++ )
			{
				// Each leaf is centred LEAF_ANGLE times its index past the azimuth: with azimuth 0
				// and index 1, the arc starts at 0 + 60 - 30 = 30 and spans 60 degrees, covering
				// 30 to 90.
				int startAngleForIndexLeaf = (int) (azimuthAngle + leafIndex * LEAF_ANGLE - leafAngle / 2.0);

				setLeafColor( g, leafIndex, animate );
				g.fillArc(x, y, size, size, startAngleForIndexLeaf, leafAngle);
			}

	        // outer border, after sectors
			paintCircleContour( g, c, iam.getTargetDetectionRadius().toKilometers(), iam.getTargetSuppressionRadius().toKilometers() );
	    }


		// The lambda below can only capture effectively final locals, so this anonymous object
		// holds the mutable drawn-once state across callbacks.
		var iconDrawnContext = new Object() {
			boolean onCenter = false;
			Set<Azimuth> azimuths = new HashSet<Azimuth>();
		};

		// Paint angle sectors for signals
		iam.getState().forTargetSectors( signal -> {
			StrizhLocation location = signal.getLocation();

			Azimuth imageAzimuth = signal.getSectorAzimuth(); // sector azimuth also defines where the icon is drawn
			// A location angle of exactly 360 marks a full-circle signal, whose icon goes on the
			// centre line rather than on a sector.
			boolean drawOnCenter = (location.getAngle() == 360);
			if ( drawOnCenter) {
				if( iconDrawnContext.onCenter) return;
				iconDrawnContext.onCenter = true; // draw only once, wrong as hell
			} else {
				// Only the first signal for each sector azimuth is drawn; later signals with an
				// equal azimuth skip both the arc and the icon.
				if( iconDrawnContext.azimuths.contains(imageAzimuth) )
					return;
				iconDrawnContext.azimuths.add(imageAzimuth);
				
			}
		
			int startDegree = (int) location.getStartAzimuth().toJavaDegrees() - 1; // one more degree down to cover to the center of the leaf
			setActiveTargetColor(g, (float) signal.getTransparencyModifier());
			// The arc's extent is the location angle truncated to whole degrees.
			g.fillArc(x, y, size, size, startDegree, (int) location.getAngle());


			// мегакостыль
			// TODO move to a widget
			if ( MinorState.get().displayTargetOnSector ) {
				var icon = (ImageIcon) TargetTypes.getIcon(signal.getTargetType());
				if( null != icon )
				{
					var img = icon.getImage();
					
					int ix = wx - icon.getIconWidth() / 2;
					int iy = wy - icon.getIconHeight() / 2;
					
					// Screen y grows downward, so adding the radius puts a full-circle signal's
					// icon on the bottom edge of the detection circle.
					if( drawOnCenter )
						iy += radius; 
					else {
						// Non-centre icons are moved out to the detection circle along the sector
						// azimuth, scaled by its X and Y coefficients.
						ix += (int) (radius * imageAzimuth.getXCoeff() );
						iy += (int) (radius * imageAzimuth.getYCoeff() );
					}
					
					g.drawImage(img, ix, iy, icon.getImageObserver());
				}
			}
		});
	}

	private void paintSectorLeafAngleText(int wx, int wy, Graphics2D g, StrizhLocation s)
	{
		var str = " " + (int) s.getStart() + ", " + (int) s.getEnd() + " ";

        // The drawing is done on a copy so that the translate and colors do not leak into the
        // caller's Graphics, and the copy is disposed afterwards.
        Graphics2D g2 = (Graphics2D) g.create();
        Rectangle2D r = g2.getFontMetrics().getStringBounds(str, g2);
        g2.translate(wx-r.getWidth()/2, wy + r.getHeight()/2);
        g2.setColor(Color.red);
        g2.fill(r);

        g2.setColor(Color.white);
        g2.draw(r);
        // actually draw the text
        g2.drawString(str, 0, 0);
        g2.dispose();
		
	}
	
	private void setLeafColor(Graphics2D g, int segment, boolean animate) {
		// Without animation the factor is 1, so each leaf uses the base TRANSPARENCY.
		float t = animate ? op.getTransparencyForLeaf( segment ) : 1;
		setLeafColor( g, TRANSPARENCY * t );
	}

	private void setLeafColor(Graphics2D g, float transparency) {
		if( iam.getState().isScannerActive() )
		{
			Color c = iam.isFillActiveColor() ? iam.getActiveFillColor() : noColor;
			g.setColor(c);
		}
		else
		{
			Color c = iam.isFillDisableColor() ? iam.getDisableFillColor() : noColor;
			g.setColor(c);
		}
	}

	private void setActiveTargetColor(Graphics2D g, float transparency) {
		if (iam.isActiveTargetFillEnabled()) {
			Color c = iam.getActiveTargetFillColor();
			// Only alpha is scaled: an alpha of 200 with a modifier of 0.5 gives (int) 100.
			g.setColor(new Color(c.getRed(), c.getGreen(), c.getBlue(), (int) (c.getAlpha() * transparency )));
		} else {
			g.setColor(noColor);
		}
	}

	private void drawActiveJammer( Graphics2D g, MapRenderContext c ) {
		double km = c.getPixelsPerKilometer();

		int wx = c.getCenterX();
		int wy = c.getCenterY();

		int radius = (int) Math.round( iam.getTargetDetectionRadius().toKilometers() * km);

		int x = wx - radius;
		int y = wy - radius;

		int size = radius * 2;
		
		// The suppression radius is converted to pixels in the same way as the detection radius.
		int rJammer = (int) Math.round(iam.getTargetSuppressionRadius().toKilometers() * km);
		final int xJammer = wx - rJammer;
		final int yJammer = wy - rJammer;
		final int sizeJammer = rJammer * 2;
		
		Ellipse2D jammerArea = new Ellipse2D.Float(xJammer, yJammer, sizeJammer, sizeJammer);
		Ellipse2D droneDetectorArea = new Ellipse2D.Float(x, y, size, size);
		
		if ( iam.isActiveSuppressionFillEnabled() ) {
			g.setColor(iam.getActiveSuppressionFillColor());
			g.fill(jammerArea);

			if ( iam.isFillDisableColor() ) {
				// donut shape
	              Path2D donut = new Path2D.Float(Path2D.WIND_EVEN_ODD);
	              donut.append(droneDetectorArea, false);
	              donut.append(jammerArea, true);
				
	              g.setColor(iam.getDisableFillColor());
	              g.fill(donut);
			}
		} else {
			// With no suppression fill, the whole detection disc gets the disable color, if that
			// fill is enabled.
			if ( iam.isFillDisableColor() ) {
				g.setColor(iam.getDisableFillColor());
				g.fill(droneDetectorArea);
			}
		}	
	}
}
