package ru.dz.map_tracker.ui.windows;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.painter.Painter;

/**
 * Draws a cross at the centre of the map view, the point a coordinates chooser returns.
 */
class CrossOverlayPainter implements Painter<JXMapViewer> {
	private static final int HALF = 12;

	@Override
	public void paint(Graphics2D g, JXMapViewer map, int width, int height) {
		Graphics2D g2 = (Graphics2D) g.create();
		int cx = width / 2;
		int cy = height / 2;
		g2.setStroke(new BasicStroke(2));
		g2.setColor(Color.RED);
		g2.drawLine(cx - HALF, cy, cx + HALF, cy);
		g2.drawLine(cx, cy - HALF, cx, cy + HALF);
		g2.dispose();
	}
}
