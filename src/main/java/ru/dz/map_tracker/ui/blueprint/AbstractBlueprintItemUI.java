package ru.dz.map_tracker.ui.blueprint;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import ru.dz.map_tracker.ui.UiDefaults;

/**
 * Draws a diagram node as a framed box with the type name over the item name; the panel places it.
 */
public abstract class AbstractBlueprintItemUI implements UiDefaults {
    public static final int WIDTH = 260;
    public static final int HEIGHT = 54;

    private final AbstractBlueprintItem item;
    private final Rectangle bounds = new Rectangle(0, 0, WIDTH, HEIGHT);

    public AbstractBlueprintItemUI(AbstractBlueprintItem item) {
        this.item = item;
    }

    public void setLocation(int x, int y) {
        bounds.setLocation(x, y);
    }

    public Rectangle getBounds() {
        return new Rectangle(bounds);
    }

    /** Where a link leaves the box to the right. */
    public Point getRightAnchor() {
        return new Point(bounds.x + bounds.width, bounds.y + bounds.height / 2);
    }

    /** Where a link enters the box from the left. */
    public Point getLeftAnchor() {
        return new Point(bounds.x, bounds.y + bounds.height / 2);
    }

    public void paint(Graphics2D g) {
        g.setColor(item.getType() == BlueprintItemType.IntegrationUnit ? getBgSelected() : getBg());
        g.fillRect(bounds.x, bounds.y, bounds.width, bounds.height);
        g.setColor(getFg());
        g.drawRect(bounds.x, bounds.y, bounds.width, bounds.height);

        FontMetrics fm = g.getFontMetrics();
        int line = fm.getHeight();
        int y = bounds.y + (bounds.height - 2 * line) / 2 + fm.getAscent();
        g.setColor(getFgDim());
        g.drawString(clip(fm, item.getTypeName()), bounds.x + 6, y);
        g.setColor(getFgHighlited());
        g.drawString(clip(fm, item.getName()), bounds.x + 6, y + line);
    }

    private String clip(FontMetrics fm, String s) {
        if( s == null ) return "";
        while( s.length() > 1 && fm.stringWidth(s) > bounds.width - 12 )
            s = s.substring(0, s.length() - 1);
        return s;
    }
}
