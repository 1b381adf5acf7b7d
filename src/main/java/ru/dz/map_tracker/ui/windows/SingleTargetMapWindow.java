/*
 * Opens a window for one target that shows its track on a map panel and its details in a side
 * panel. When user scripts and their debug option are both enabled in saved settings, it also
 * shows a scrollable text area with the target's analysis text. A Swing timer, started when the
 * window opens and stopped when it closes, refreshes the details and debug text every two seconds
 * and repaints. The toolbar gets a callback that switches the map panel back to following the
 * target.
 */
package ru.dz.map_tracker.ui.windows;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Objects;

import javax.swing.Box;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.TargetStateTextInfo;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.ui.AbstractFrame;
import ru.dz.map_tracker.ui.ScreenManager;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.panels.SingleTargetDetailsPanel;
import ru.dz.map_tracker.ui.panels.SingleTargetMapPanel;
import ru.dz.map_tracker.ui.panels.SingleTargetToolBar;

public class SingleTargetMapWindow extends AbstractFrame implements UiDefaults {

    private final TargetState ts;
    /**
     * Fires on the Swing event thread every 2000 ms, so reload and repaint need no extra thread
     * handling.
     */
    private final Timer timer = new Timer(2000, a -> onTimer());
    private final SingleTargetMapPanel mapPanel;
    private final SingleTargetDetailsPanel detailsPanel;
    private final JTextArea debugInfoTextArea;
    private final JScrollPane debugInfoScrollPane;
    private final boolean showDebugPanel;

    public SingleTargetMapWindow(TargetState ts) {
        // requireNonNull throws a NullPointerException for a null target while the title is being
        // built, before the frame exists.
        super("Траектория цели " + Objects.requireNonNull(ts), true);
        this.ts = ts;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        showDebugPanel = SavedState.get().userScriptSettings.isUseScripts() && SavedState.get().userScriptSettings.isDebugInfoInTargetWindowDisplay();
        mapPanel = new SingleTargetMapPanel(ts);
        mapPanel.setAlignmentX(LEFT_ALIGNMENT);
        Box horizontalBox = Box.createHorizontalBox();
        detailsPanel = new SingleTargetDetailsPanel(ts);
        detailsPanel.reload(ts);

        horizontalBox.add(detailsPanel);

        debugInfoTextArea = new JTextArea();
        debugInfoScrollPane = new JScrollPane(debugInfoTextArea);
        // A hidden debug panel gets zero width and is not added, so the minimum window width stays
        // 800; when shown it adds 600.
        int debugPanelWidth = showDebugPanel? 600 : 0;
        debugInfoScrollPane.setPreferredSize(new Dimension(debugPanelWidth, 1200));
        if (showDebugPanel) horizontalBox.add(debugInfoScrollPane);

        // Fills the text area even when the panel is hidden; reload refreshes it only while the
        // panel is shown.
        updateDebugInfo(TargetStateTextInfo.analyze(ts));

        getContentPane().setBackground(getBg());

        SingleTargetToolBar toolBar = new SingleTargetToolBar(ts, true);
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(horizontalBox, BorderLayout.EAST);
        getContentPane().add(mapPanel, BorderLayout.CENTER);
        toolBar.setFollowTargetEnabler(() -> mapPanel.getTargetFollowContext().setFollowingEnabled(true));
        setMinimumSize(new Dimension(800 + debugPanelWidth, 700));
        // Moves to the target monitor only when more than one screen is attached.
        if (ScreenManager.countScreens() > 1) {
            ScreenManager.moveToScreen(this, ScreenManager.TARGET_MONITOR);
        }

        setVisible(true);
    }

    /**
     * Keeps the reader's place when the text is replaced. If the view was at the bottom, within
     * one pixel (value 900 plus extent 100 reaches maximum 1000 minus 1), it jumps to the new
     * bottom; otherwise the old value is restored. The restore is deferred because the scroll
     * range reflects the new text only after layout.
     */
    private void updateDebugInfo(String ts) {
        JScrollBar verticalScrollBar = debugInfoScrollPane.getVerticalScrollBar();
        int value = verticalScrollBar.getValue();
        int extent = verticalScrollBar.getModel().getExtent();
        boolean wasAtBottom = (value + extent >= verticalScrollBar.getMaximum() - 1);
        debugInfoTextArea.setText(ts);
        SwingUtilities.invokeLater(() -> {
            verticalScrollBar.setValue(wasAtBottom ? verticalScrollBar.getMaximum() : value);
        });
    }

    private void onTimer() {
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

    private void reload() {
        detailsPanel.reload(ts);
        if (showDebugPanel) {
            String newText = TargetStateTextInfo.analyze(ts);
            // Skipping identical text avoids resetting the scroll position and selection on every
            // tick.
            if (!debugInfoTextArea.getText().equals(newText)) {
                updateDebugInfo(newText);
            }
        }
    }
}
