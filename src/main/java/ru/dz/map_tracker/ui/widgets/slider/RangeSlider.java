package ru.dz.map_tracker.ui.widgets.slider;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * Slider with two thumbs: the lower value is the slider value, the upper value is value + extent.
 * A drag that starts nearer the upper thumb moves the upper value.
 */
public class RangeSlider extends JSlider {
	private static final long serialVersionUID = 1L;

	public RangeSlider(int min, int max) {
		super(min, max);
		setValue(min);
		setExtent(max - min);
	}

	public int getUpperValue() {
		return getValue() + getExtent();
	}

	public void setUpperValue(int value) {
		int lower = getValue();
		int upper = Math.min(Math.max(value, lower), getMaximum());
		setExtent(upper - lower);
	}

	@Override
	public void setValue(int value) {
		// Moving the lower thumb keeps the upper value in place.
		int upper = getUpperValue();
		int lower = Math.min(Math.max(value, getMinimum()), upper);
		getModel().setRangeProperties(lower, upper - lower, getMinimum(), getMaximum(), getValueIsAdjusting());
	}

	@Override
	public void updateUI() {
		setUI(new RangeSliderUI(this));
		updateLabelUIs();
	}

	private static class RangeSliderUI extends BasicSliderUI {
		private final Rectangle upperThumb = new Rectangle();
		private boolean draggingUpper = false;

		RangeSliderUI(RangeSlider s) {
			super(s);
		}

		private RangeSlider rs() {
			return (RangeSlider) slider;
		}

		private void placeUpperThumb() {
			upperThumb.setSize(thumbRect.width, thumbRect.height);
			if( slider.getOrientation() == HORIZONTAL )
				upperThumb.setLocation(xPositionForValue(rs().getUpperValue()) - thumbRect.width / 2, thumbRect.y);
			else
				upperThumb.setLocation(thumbRect.x, yPositionForValue(rs().getUpperValue()) - thumbRect.height / 2);
		}

		private boolean preferUpper(MouseEvent e) {
			boolean horiz = slider.getOrientation() == HORIZONTAL;
			int du = horiz ? Math.abs(e.getX() - upperThumb.x - upperThumb.width / 2) : Math.abs(e.getY() - upperThumb.y - upperThumb.height / 2);
			int dl = horiz ? Math.abs(e.getX() - thumbRect.x - thumbRect.width / 2) : Math.abs(e.getY() - thumbRect.y - thumbRect.height / 2);
			if( du != dl )
				return du < dl;
			return rs().getUpperValue() < slider.getMaximum();
		}

		@Override
		public void paint(Graphics g, javax.swing.JComponent c) {
			super.paint(g, c);
			placeUpperThumb();
			Rectangle lower = new Rectangle(thumbRect);
			thumbRect.setBounds(upperThumb);
			paintThumb(g);
			thumbRect.setBounds(lower);
		}

		@Override
		protected TrackListener createTrackListener(JSlider s) {
			return new TrackListener() {
				@Override
				public void mousePressed(MouseEvent e) {
					placeUpperThumb();
					draggingUpper = slider.isEnabled() && upperThumb.contains(e.getPoint()) && (!thumbRect.contains(e.getPoint()) || preferUpper(e));
					if( !draggingUpper )
						super.mousePressed(e);
				}

				@Override
				public void mouseDragged(MouseEvent e) {
					if( !draggingUpper ) {
						super.mouseDragged(e);
						return;
					}
					int v = slider.getOrientation() == HORIZONTAL ? valueForXPosition(e.getX()) : valueForYPosition(e.getY());
					rs().setUpperValue(v);
					slider.repaint();
				}

				@Override
				public void mouseReleased(MouseEvent e) {
					if( draggingUpper )
						draggingUpper = false;
					else
						super.mouseReleased(e);
				}
			};
		}
	}
}
