package ru.dz.map_tracker.ui.panels;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * A panel nested in a window is told once when that window is closed, so subscribed panels
 * (TargetStateSubscribedPanel) let go of their target.
 */
class DisposeAwarePanelTest {

    @Test
    void onDisposeRunsOnceWhenTheWindowCloses() throws Exception {
        assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
        AtomicInteger disposed = new AtomicInteger();
        DisposeAwarePanel panel = new DisposeAwarePanel(true) {
            @Override
            public void onDispose() {
                disposed.incrementAndGet();
            }
        };

        JFrame[] frame = new JFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            JPanel holder = new JPanel();
            holder.add(panel);
            frame[0] = new JFrame();
            frame[0].add(holder);
            frame[0].pack();
        });
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(0, disposed.get());

        SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, disposed.get());
    }
}
