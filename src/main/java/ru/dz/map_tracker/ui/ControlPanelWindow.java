/*
 * Frame that shows a device's control panel in tabs, with its driver log and, when the device
 * exposes metrics, a statistics tab fed by a reporter. A toolbar centres the map on the device
 * position and starts or stops its driver, writing an event for each. driverStateChanged keeps the
 * button states and the title in step with the device. The reporter starts when the window opens
 * and is stopped and closed when closing is requested. The frame shows itself at the end of its
 * constructor.
 */
package ru.dz.map_tracker.ui;

import com.codahale.metrics.MetricRegistry;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.concurrent.TimeUnit;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.info.AbstractControlPanel;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.IDeviceController;
import ru.dz.map_tracker.ui.dialogs.ErrorLogTextAreaTab;
import ru.dz.map_tracker.ui.dialogs.stats.WindowStatsReporter;

public class ControlPanelWindow extends AbstractFrame implements UiDefaults{
    private final AbstractControlPanel panel;
    private JButton stopButton;
    private JButton startButton;
    private final ErrorLogTextAreaTab stats = new ErrorLogTextAreaTab("Статистика не собрана");
    private WindowStatsReporter reporter = null;

    public ControlPanelWindow( AbstractControlPanel panel ) {
        super( "Панель управления: "+panel.getDeviceName());
        setAutoRequestFocus(true);
        this.panel = panel;

        IDevice dev = panel.getDevice();

        MetricRegistry metrics = dev.getMetrics();
        // Without a metrics registry, reporter stays null. The statistics tab and the reporter
        // start and stop calls are then all skipped.
        if( metrics != null )
        reporter = WindowStatsReporter.forRegistry(metrics, stats)
                .convertRatesTo(TimeUnit.SECONDS)
                .convertDurationsTo(TimeUnit.MILLISECONDS)
                .build();

        JPanel logTab = panel.getDevice().getDriverLog().makeTab();
        logTab.setBackground(getBg());

        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane.addTab("Управление", panel);
        // Tab order is control, any extra tabs the panel adds, the log, then statistics.
        panel.addCustomTabs(tabbedPane);
        tabbedPane.addTab("Протокол", logTab);
        if( reporter != null )
        tabbedPane.addTab("Статистика", stats.makeTab() );

        getContentPane().add(tabbedPane, BorderLayout.CENTER);
        getContentPane().add(fillToolBar(), BorderLayout.NORTH);
        getContentPane().add(makeErrorMessagePanel(), BorderLayout.SOUTH);

        // reload is called once all tabs and bars exist, before the frame is shown.
        panel.reload();

        setMinimumSize(new Dimension(800, 630));
        // Showing the frame here fires windowOpened through the inherited listener, which starts
        // the reporter.
        setVisible(true);
    }

    private JToolBar fillToolBar() {
        JToolBar t = newToolBar();
        IDevice device = panel.getDevice();

        addToolButton(t, "icons8-collect-30.png", "Центрировать карту на объекте", c -> GlobalState.getMf().centerMapAt(device.getPosition() ));
        t.addSeparator(toolbarSeparatorSize());

        // stopButton and startButton are both assigned before the driverStateChanged call at the
        // end of this method, which reads them.
        stopButton = addToolButton(t, "icons8-pause-30.png", "Остановить драйвер", c ->
        {
            device.stop();
            TargetEvent.makeBuilder(EventType.DeviceStop).with(device).setMessage("Останов устройства").buildAndWrite();
        });
        startButton = addToolButton(t, "icons8-play-30.png", "Запустить драйвер", c ->
                {
                    device.start();
                    TargetEvent.makeBuilder(EventType.DeviceStart).with(device).setMessage("Запуск устройства").buildAndWrite();
                }
        );

        // Start/stop events call driverStateChanged directly. Controller state changes are first
        // posted to the UI thread.
        device.addStartStopListener(evt -> driverStateChanged());
        if( device.getController() != null )
            device.getController().addStateListener( evt -> UiHelpers.runOnUiThreadAsync(this::driverStateChanged));
        // Sets the initial button and title state before any listener fires.
        driverStateChanged();
        return t;
    }

    private void driverStateChanged() {
            IDevice device = panel.getDevice();

            // Start is enabled only while the device is not running. Stop follows isStoppable
            // rather than isRunning.
            startButton.setEnabled(!device.isRunning());
            stopButton.setEnabled(device.isStoppable());
            String run = device.isRunning()?"работает":"остановлен";
            String conn = device.isConnected()?"есть соединение":"нет соединения";

            String state = null;
            IDeviceController c = device.getController();
            if( c != null ) {
                state = c.getStateInfo();
            }

            // The title joins the device name, a running or stopped word, a connection word, and
            // the controller's state text in parentheses when the controller returns one.
            setTitle("Панель управления: "+panel.getDeviceName()+" - "+run+", "+conn+(state != null ? " ("+state+")" : ""));
    }

    @Override
    public String getHelpFileName() {
        return panel.getHelpFileName();
    }

    @Override
    protected void onWindowOpened() {
        panel.onWindowOpened();

        if( reporter != null ) {
            // The reporter publishes into the statistics tab once per second, with rates per
            // second and durations in milliseconds.
            reporter.start(1, TimeUnit.SECONDS);
        }
    }
    @Override
    protected void onWindowClosed() {
        panel.onWindowClosed();

        if( reporter != null ) {
            reporter.stop();
            reporter.close();
        }
    }

    private javax.swing.Box makeErrorMessagePanel() {
        // Axis 0 is BoxLayout.X_AXIS, so the message sits in a horizontal row after a 2-pixel
        // strut.
        javax.swing.Box bp = new javax.swing.Box(0);
        bp.setBackground(getBg());
        bp.setBorder(defaultPanelBorder());
        bp.setMinimumSize(new Dimension(200, 26));
        bp.setOpaque(true);
        bp.add(Box.createHorizontalStrut(2));

        // A single space rather than empty text keeps the label's height while no message is
        // shown.
        message = new JLabel(" ");
        message.setAlignmentX( LEFT_ALIGNMENT );
        message.setForeground(getFgHighlited());
        message.setBackground(getBg());
        bp.add(message);
        bp.setAlignmentX( LEFT_ALIGNMENT );
        return bp;
    }
    private JLabel message;
    public void setMessage(String string) {

        // The update is posted to the UI thread, so setMessage can be called from any thread.
        UiHelpers.runOnUiThreadAsync( () -> message.setText(string));
    }

}
