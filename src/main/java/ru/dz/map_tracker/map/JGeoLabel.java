/*
 * A Swing label tied to a geographic position that can be placed with its center on a given pixel.
 */
package ru.dz.map_tracker.map;

import java.awt.geom.Point2D;

import javax.swing.Icon;
import javax.swing.JLabel;

import org.jxmapviewer.viewer.GeoPosition;

public class JGeoLabel extends JLabel {

	private GeoPosition position;

	public JGeoLabel(Icon icon, GeoPosition pos) {
		super(icon);
		position = pos;
	}

	public GeoPosition getPosition() {
		return position;
	}

	public void setPosition(GeoPosition position) {
		this.position = position;
	}

	/**
	 * Uses the current size, so the label must be sized first; a 20 by 10 label centered at (100,
	 * 50) lands at (90, 45).
	 */
	public void setCenterLocation( Point2D point ) {
		int wx = (int)point.getX();
		int wy = (int)point.getY();
		int lw = getWidth();
		int lh = getHeight();

		setLocation(wx-lw/2, wy-lh/2);
	}
}
