/*
 * Shows alerts in a frame that is moved to the alert monitor when more than one screen is present.
 * One static window is kept by create, getInstance and destroy. The static trigger list is
 * separate from the window, so triggers added while no window exists are used once create runs.
 * reloadAlerts hands that list to the alert panel on the UI thread.
 */
package ru.dz.map_tracker.ui.windows;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;

import ru.dz.map_tracker.ui.AbstractFrame;
import ru.dz.map_tracker.ui.ScreenManager;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.panels.ComplexAlertListPanel;
import ru.dz.map_tracker.util.Version;
import ru.dz.map_tracker.util.alert.IAlertTrigger;

/**
 * Окно тревог на втором мониторе
 */
public class SecondScreenWindow extends AbstractFrame implements UiDefaults {

    private JLabel message;
    private final ComplexAlertListPanel alertPanel = new ComplexAlertListPanel();

    public SecondScreenWindow() {
        super( Version.getProgramName() + " - тревоги");

        BoxLayout bl = new BoxLayout(getContentPane(), BoxLayout.Y_AXIS);
        setLayout(bl);

        alertPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);

        Box controlPanel = fillSelectPanel();
        controlPanel.setAlignmentX(JComponent.LEFT_ALIGNMENT);

        getContentPane().add(controlPanel);
        getContentPane().add(alertPanel);

        setMinimumSize(new Dimension(950, 600));
    }

    protected Box fillSelectPanel() {

        Box rightPanel = Box.createVerticalBox();
        rightPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        Box cpBox = Box.createHorizontalBox();
        cpBox.setAlignmentX(JComponent.LEFT_ALIGNMENT);

        rightPanel.add(cpBox);
        rightPanel.add(defaultVerticalStrut());

        Box cpBox1 = Box.createHorizontalBox();
        cpBox1.setAlignmentX(JComponent.LEFT_ALIGNMENT);

        message = new JLabel("");
        cpBox1.add(message);

        rightPanel.add(cpBox1);

        return rightPanel;
    }

    private static SecondScreenWindow ssw;

    public static SecondScreenWindow getInstance() {
        return ssw;
    }

    /**
     * Repeated calls reuse the window but move it to the alert monitor again and refresh the
     * alerts.
     */
    public static void create() {
        if (ssw == null) {
            ssw = new SecondScreenWindow();
        }

        if (ScreenManager.countScreens() > 1) {
            ScreenManager.moveToScreen(ssw, ScreenManager.ALERT_MONITOR);
        }

        ssw.setVisible(true);

        reloadAlerts();

    }

    public static void destroy() {
        if (ssw != null) {
            ssw.setVisible(false);
            ssw.dispose();
            ssw = null;
        }
    }

    /**
     * Because the list is static, it outlives destroy. addTrigger skips an entry already present
     * by equals, so each trigger is kept at most once.
     */
    private static java.util.List<IAlertTrigger> triggers = new ArrayList<>();

    public static void addTrigger(IAlertTrigger at) {
        if (!triggers.contains(at))
            triggers.add(at);
    }

    public static void removeTrigger(IAlertTrigger at) {
        triggers.remove(at);
    }

    public static void reloadAlerts() {
        if (ssw != null) {
            // The reload runs asynchronously on the UI thread, so callers on any thread may use
            // it. Without a window it does nothing.
            UiHelpers.runOnUiThreadAsync(() -> ssw.alertPanel.reload(triggers));
        }
    }

}
