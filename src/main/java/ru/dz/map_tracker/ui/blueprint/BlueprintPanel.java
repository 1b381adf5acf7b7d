package ru.dz.map_tracker.ui.blueprint;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.JComponent;

import ru.dz.map_tracker.ui.UiDefaults;

/**
 * Draws the system diagram: this workstation on the left, the integration units in the middle
 * column, the devices on the right, each device linked to the unit it is connected via, or
 * directly to the workstation.
 */
public class BlueprintPanel extends JComponent implements UiDefaults {
    private static final int MARGIN = 20;
    private static final int COLUMN_GAP = 120;
    private static final int ROW_GAP = 16;

    private final BlueprintModel model;
    private final Workstation workstation = new Workstation();

    public BlueprintPanel(BlueprintModel model) {
        this.model = model;
        setOpaque(true);
    }

    /** Places the nodes anew after a model reload. */
    public void reload() {
        int step = AbstractBlueprintItemUI.HEIGHT + ROW_GAP;
        int colStep = AbstractBlueprintItemUI.WIDTH + COLUMN_GAP;

        int row = 0;
        for( IntegratorBlueprintItem i : model.getIntegrators() )
            i.getUI().setLocation(MARGIN + colStep, MARGIN + step * row++);
        int rows = row;
        row = 0;
        for( DeviceBlueprintItem d : model.getDevices() )
            d.getUI().setLocation(MARGIN + 2 * colStep, MARGIN + step * row++);
        rows = Math.max(Math.max(rows, row), 1);
        workstation.getUI().setLocation(MARGIN, MARGIN + step * (rows - 1) / 2);

        setPreferredSize(new Dimension(2 * MARGIN + 2 * colStep + AbstractBlueprintItemUI.WIDTH,
                2 * MARGIN + step * rows));
        revalidate();
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g0) {
        Graphics2D g = (Graphics2D) g0.create();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(getBg());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(normalFont());

        g.setColor(getFg());
        for( IntegratorBlueprintItem i : model.getIntegrators() )
            link(g, workstation.getUI(), i.getUI());
        for( DeviceBlueprintItem d : model.getDevices() ) {
            IntegratorBlueprintItem via = model.getIntegratorFor(d);
            link(g, via != null ? via.getUI() : workstation.getUI(), d.getUI());
        }

        workstation.getUI().paint(g);
        for( IntegratorBlueprintItem i : model.getIntegrators() )
            i.getUI().paint(g);
        for( DeviceBlueprintItem d : model.getDevices() )
            d.getUI().paint(g);
        g.dispose();
    }

    private void link(Graphics2D g, AbstractBlueprintItemUI from, AbstractBlueprintItemUI to) {
        Point a = from.getRightAnchor();
        Point b = to.getLeftAnchor();
        int midX = (a.x + b.x) / 2;
        g.setColor(getFg());
        g.drawLine(a.x, a.y, midX, a.y);
        g.drawLine(midX, a.y, midX, b.y);
        g.drawLine(midX, b.y, b.x, b.y);
    }

    /** This computer, which devices without an integration unit are connected to. */
    private static class Workstation extends AbstractBlueprintItem {
        private final AbstractBlueprintItemUI ui = new AbstractBlueprintItemUI(this) { };

        Workstation() {
            super(BlueprintItemType.Device, "Этот компьютер");
        }

        @Override
        public String getTypeName() {
            return "АРМ";
        }

        @Override
        public AbstractBlueprintItemUI getUI() {
            return ui;
        }
    }
}
