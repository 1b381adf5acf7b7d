/*
 * Paints a speech-bubble panel: a filled rounded-rectangle body with a small triangular pointer,
 * outlined by a 3-pixel antialiased stroke in bubbleColor. The rightBubble flag, set through
 * setRightForm, setLegtForm or setRightBubble, puts the pointer on the right or left edge.
 * paintComponent recomputes bottomLineY from the current height before either paint path uses it.
 */
package ru.dz.map_tracker.ui.widgets.scroll;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JPanel;

public class AbstractBubble extends JPanel {
    protected final int strokeThickness = 3;
    protected final int radius = 10;
    protected final int arrowSize = 12;
    protected final int padding = 1;

    protected Color bubbleColor = new Color(0.8f,0.5f,0.5f);
    private boolean rightBubble = false;
    private int bottomLineY;

    public void setBubbleColor(Color bubbleColor) {
        this.bubbleColor = bubbleColor;
    }

    public Color getBubbleColor() {
        return bubbleColor;
    }

    public void setRightForm() {
        rightBubble = true;
    }
    public void setLegtForm() {
        rightBubble = false;
    }

    protected void setRightBubble(boolean rightBubble) {
        this.rightBubble = rightBubble;
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D)g;

        // Keeps the stroke inside the bottom edge; for example, a 40-pixel-high panel gives
        // bottomLineY 37, which is used as the body height.
        bottomLineY = getHeight()-strokeThickness;

        g2d.setColor(bubbleColor);

        g2d.setRenderingHints(new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON));

        g2d.setStroke(new BasicStroke(strokeThickness));

        if(rightBubble)
            paintRight(g2d);
        else
            paintLeft(g2d);

    }

    private void paintLeft(Graphics2D g2d) {
        // The left-form body starts after the pointer: 12 + 1 + 3 = 16 pixels from the left.
        int x = arrowSize + padding + strokeThickness;


        int width = getWidth() - arrowSize - strokeThickness * 2;
        g2d.fillRect(x, padding, width, bottomLineY);
        RoundRectangle2D.Double rect = new RoundRectangle2D.Double(
                x, padding, width, bottomLineY, radius, radius
        );
        Area area = new Area(rect);
        area.add(getLeftArrow());
        g2d.draw(area);
    }

    private Area getLeftArrow() {
        Polygon arrow = new Polygon();
        // strokeThickness / 2 is the integer 1, so the tip sits at (0, 10) and the base at x 20
        // spans y 8 to 12.
        arrow.addPoint(2 * radius, radius - padding - strokeThickness / 2);
        arrow.addPoint(0, radius);
        arrow.addPoint(2 * radius, radius + padding + strokeThickness / 2);
        return new Area(arrow);
    }

    private void paintRight(Graphics2D g2d) {
        int x = padding;

        int width = getWidth() - arrowSize - strokeThickness * 2;
        g2d.fillRect(x, padding, width, bottomLineY);
        RoundRectangle2D.Double rect = new RoundRectangle2D.Double(
                x, padding, width, bottomLineY, radius, radius
        );
        Area area = new Area(rect);
        area.add(getRightArrow(width));
        g2d.draw(area);
    }

    private Area getRightArrow(int width) {
        Polygon arrow = new Polygon();
        // The base sits at x = width, just inside the body's right end at 1 + width. The tip is 12
        // pixels further right, at y = radius.
        arrow.addPoint(width, radius-padding-strokeThickness/2);
        arrow.addPoint(arrowSize + width, radius);
        arrow.addPoint(width, radius+padding+strokeThickness/2);
        return new Area(arrow);
    }
}
