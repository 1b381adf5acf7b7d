/*
 * Builds and shows a frame with a heading strip on top, a scrollable BlueprintPanel drawn from a
 * BlueprintModel in the centre and a one-line message label at the bottom. The constructor
 * assembles the three areas, loading the model once while it builds the centre, then packs and
 * displays the frame. While the window is open, a Swing timer re-reads the model and refreshes the
 * panel every two seconds. The timer starts when the window opens and stops when it closes.
 */
package ru.dz.map_tracker.ui.blueprint;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ru.dz.map_tracker.ui.AbstractFrame;
import ru.dz.map_tracker.ui.UiDefaults;

public class BlueprintWindow extends AbstractFrame implements UiDefaults {
    /**
     * Fires every 2000 ms on the Swing event thread; it is created stopped and runs only between
     * onWindowOpened and onWindowClosed.
     */
    private final javax.swing.Timer timer = new javax.swing.Timer(2000, (e) -> onTimer() );


    public BlueprintWindow() {
        super("Схема системы", true);

        Box controlPanel = fillControlPanel();
        controlPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        // The model and blueprintPanel field initializers have already run here, because fields
        // are initialized before the constructor body, so the panel can be loaded now.
        JComponent circuitPanel = fillCircuitPanel();
        circuitPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

        JScrollPane scrollPane = new JScrollPane(circuitPanel);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

        this.getContentPane().add(controlPanel, BorderLayout.NORTH);
        this.getContentPane().add(scrollPane, BorderLayout.CENTER);
        this.getContentPane().add(fillMsgPanel(), BorderLayout.SOUTH);

        // pack uses this 1800x1200 preferred size, and the frame cannot be shrunk below 1000x600.
        this.setPreferredSize(new Dimension(1800,1200));
        this.setMinimumSize(new Dimension(1000, 600));
        this.pack();
        this.setVisible(true);
    }

    private JComponent fillMsgPanel() {
        JPanel bp = new JPanel();
        bp.setBackground(getBg());
        bp.setBorder(bgBorder(6));
        bp.setLayout(new BoxLayout(bp, BoxLayout.X_AXIS));
        bp.setAlignmentX(0);
        // The label is assigned here, so setMessage works only after the constructor has built
        // this panel.
        message = new JLabel("");
        message.setAlignmentX(0);
        message.setForeground(getFg());
        bp.add(message);
        return bp;
    }

    private JLabel message;

    public void setMessage(String msg) {
        message.setText(msg);
    }


    // == Logic =====================================================================================================

    private void onTimer() {
        // Data is reloaded before the repaint so that each tick draws the fresh state.
        reload();
        repaint();
    }


    @Override
    protected void onWindowOpened() {
        super.onWindowOpened();
        timer.start();
    }

    @Override
    protected void onWindowClosed() {
        super.onWindowClosed();
        timer.stop();
    }

    private Box fillControlPanel() {
        Box controlPanel = Box.createVerticalBox();
        controlPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        Box cpBox = Box.createHorizontalBox();
        cpBox.setAlignmentX(Component.LEFT_ALIGNMENT);

        JLabel l = new JLabel("Схема системы ");
        l.setAlignmentX(Component.LEFT_ALIGNMENT);

        cpBox.add(l);
        controlPanel.add(cpBox);
        controlPanel.add(defaultVerticalStrut());
        return controlPanel;
    }

    private final BlueprintModel model = new BlueprintModel();
    private final BlueprintPanel blueprintPanel = new BlueprintPanel(model);

    private BlueprintPanel fillCircuitPanel() {
        reload();
        return blueprintPanel;
    }

    public void reload() {
        // The model is refreshed first and the panel second, since the panel was built around this
        // model.
        model.reload();
        blueprintPanel.reload();

    }
}
