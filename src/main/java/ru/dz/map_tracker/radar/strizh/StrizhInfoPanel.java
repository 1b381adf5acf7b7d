/*
 * Builds the info-window panel for one Strizh device. Its buttons send scanner, jammer and
 * auto-suppression commands, and the panel mirrors the device state back onto those buttons.
 * fill() creates one of two button sets, chosen by GlobalState's custom-look flag: toggle buttons,
 * or separate start/stop buttons. reload() checks the same flag to decide which button fields it
 * touches, so it relies on fill() having already built the set for the current look. Every button
 * also gets a second listener that logs the press under the device's full name. Each command
 * handler ends with reload(), so the buttons settle on the state the device reports.
 */
package ru.dz.map_tracker.radar.strizh;

import java.awt.Dimension;
import java.awt.datatransfer.Transferable;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import org.jdesktop.swingx.HorizontalLayout;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.info.AbstractDeviceInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * Panel in InfoWindow for Strizh object
 */
public class StrizhInfoPanel extends AbstractDeviceInfoPanel
{

    private static final Logger log = Logger.getLogger(StrizhInfoPanel.class.getName());

    private JLabel rName1;
    private JLabel rName2;
    /**
     * The device this panel shows and commands; every button handler and reload() go through it.
     */
    private final Strizh iam;

    private JLabel rUpdTime;

    private JLabel rScan;
    private JLabel rJam;
    private JButton startScanButton;
    private JButton stopScanButton;
    private JButton startJamButton;
    private JButton stopJamButton;
    private JToggleButton autoButton;
    private JLabel rMessage;

    public StrizhInfoPanel( MapFrame mf, Strizh dev )
    {
        super(mf, dev);

        iam = dev;

        // Brings the button states in line with the device's current scanner, jammer and
        // auto-start flags. It dereferences the button fields, so those must already exist for the
        // active look.
        reload();

        // fill() sizes the custom-look buttons from this preferred width minus 18, so the wider
        // custom layout also gives the buttons their room.
        if (GlobalState.get().isCustomLook())
        {
            setPreferredSize(new Dimension(100, 240));
        }
        else
        {
            setPreferredSize(new Dimension(100, 50));
        }
    }

    /**
     * Created only in the custom look and left null otherwise; reload() touches them only under
     * the same flag.
     */
    private JToggleButton scannerButton;
    private JToggleButton jamButton;

    @Override
    protected void fill(JPanel info)
    {
        JToolBar toolbar;
        JButton buttn;


        info.add(Box.createVerticalGlue());
        // Base width for buttons that share a row. The second button of a pair takes what is left
        // after the first and the gap. For example, if width were 300, the two window buttons
        // below would each get (300 - 6) / 2 = 147.
        int width = getPreferredSize().width - 18;
        int gap = 6;

        // Custom look: scanner, jam and auto are toggle buttons. Their selected state after a
        // click is the command to send, read by toggleScanner, jamScanner and toggleAuto.
        if (GlobalState.get().isCustomLook()) {

            toolbar = addToolBar();
            buttn = addToolButton(toolbar, "Центрировать карту на объекте", 24, "Центрировать карту на Стриже", "Центрировать карту на Стриже", c -> mf.centerMapAt(iam.getPosition()), width);
            // Logging is a separate listener from the action passed to addToolButton, and it
            // labels the press with the button's tooltip.
            buttn.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton) e.getSource()).getToolTipText()));

            toolbar = addToolBar();
            scannerButton = addToolToggleButton(toolbar, "Включить радар", 30, "Сканирование", "Сканирование", c-> toggleScanner(), 170);
            scannerButton.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JToggleButton) e.getSource()).getToolTipText()));
            
            toolbar.addSeparator(toolbarSeparatorSize(6));

            jamButton = addToolToggleButton(toolbar, "Подавление БПЛА", 30, "Подавление БПЛА", "Подавление БПЛА", c-> jamScanner(), width - 170 - gap);
            jamButton.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JToggleButton) e.getSource()).getToolTipText()));

            toolbar = addToolBar();
            autoButton = addToolToggleButton(toolbar, "Автоматическое подавление БПЛА", 30, "Автоматическое подавление", "Автоматическое подавление", c-> toggleAuto(), 278);
            autoButton.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JToggleButton) e.getSource()).getToolTipText()));
            toolbar.addSeparator(toolbarSeparatorSize(6));
            buttn = addToolButton(toolbar, "Тревога", 24, "Тревога", "Проверка оповещения", c-> iam.testAlert(), width - 278 - gap );
            // Unlike the other log listeners, this one logs the button text rather than its
            // tooltip.
            buttn.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton) e.getSource()).getText()));

            toolbar = addToolBar();
            toolbar.setLayout(new HorizontalLayout()); // разные размеры кнопок в тулбаре
            buttn = addToolButton(toolbar, "Открыть отдельное окно", 24, "Открыть окно", "Таблица срабатываний", c -> iam.openHistoryWindow(), (width - gap)/2);
            buttn.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton) e.getSource()).getToolTipText()));
            toolbar.addSeparator(toolbarSeparatorSize(6));
            buttn = addToolButton(toolbar, "Панель управления радаром", 24, "Настройки", "Панель управления", c-> iam.openControlPanel(), (width - gap)/2);
            buttn.addActionListener(e -> addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton) e.getSource()).getToolTipText()));

        }


        // Classic look: separate start and stop buttons each send a fixed on or off command.
        // reload() then enables only the ones that make sense for the current state.
        if (!GlobalState.get().isCustomLook())
        {
            JToolBar toolbar1 = addToolBar();
            toolbar1.setBackground( getBg() );

            // включить сканер

            startScanButton = addToolButton(toolbar1,"Включить радар", 32,"Включить сканирование",c->{
                iam.getController().cmdScanner(true);
            });
            startScanButton.addActionListener(e->{
                addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText());
            });


            // разделитель

            toolbar1.addSeparator(toolbarSeparatorSize());


            // выключить сканер

            stopScanButton = addToolButton(toolbar1,"Остановить радар",32,"Остановить сканирование",c->{
                iam.getController().cmdScanner(false);
            });
            stopScanButton.addActionListener(e->{
                addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText());
            });

            // разделитель

            toolbar1.addSeparator(toolbarSeparatorSize());


            // подавление


            startJamButton = addToolButton(toolbar1,"Подавление БПЛА", 32,"Включить подавление БПЛА",c->{
                // Jammer commands here go through the device itself, while the custom-look jam
                // toggle calls the controller's cmdJammer.
                iam.cmdJammer(true);
            });
            startJamButton.addActionListener(e->{
                addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText());
            });


            // выключить подавление

            toolbar1.addSeparator(toolbarSeparatorSize());
            stopJamButton = addToolButton(toolbar1,"Выключить подавление БПЛА",32,"Выключить подавление БПЛА",c->{
                iam.cmdJammer(false);
            });
            stopJamButton.addActionListener(e->{
                addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText());
            });

            // разделитель

            toolbar1.addSeparator(toolbarSeparatorSize());


            // The auto toggle shares toggleAuto with the custom look, so both layouts keep the
            // same rule of switching the scanner back on when auto is turned off.
            autoButton = addToolToggleButton(toolbar1,"Автоматическое подавление БПЛА", 32,"Автоматическое подавление",c->{
                    toggleAuto();
                }
            );
            autoButton.addActionListener(e->{
                addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JToggleButton)e.getSource()).getToolTipText());
            });
            autoButton.setOpaque(true); // восстанавливает подсветку вкл/выкл

        }



        // Second classic toolbar: map centring, alert test, history window and control panel.
        // These actions do not depend on device state, so reload() never enables or disables them.
        if (!GlobalState.get().isCustomLook())
        {
            JToolBar toolbar2 = addToolBar();
            toolbar2.setBackground( getBg() );


            // центровка

            buttn = addToolButton(toolbar2, "Центрировать карту на объекте", 32,"Центрировать карту на Стриже",c -> mf.centerMapAt(iam.getPosition()) );
            buttn.addActionListener(e->{
                addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText());
            });


            // разделитель

            toolbar2.addSeparator(toolbarSeparatorSize());


            // проверка оповещения

            buttn = addToolButton( toolbar2, "Тревога", 32,"Проверка оповещения",c-> {
                    iam.testAlert();
                }
            );
            buttn.addActionListener(e->{
                addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText());
            });


            // разделитель

            toolbar2.addSeparator(toolbarSeparatorSize());


            // открыть отдельное окно

            buttn = addToolButton(toolbar2, "Открыть отдельное окно", 32, "Таблица срабатываний", c-> iam.openHistoryWindow() );
            buttn.addActionListener(e->{
                addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText());
            });


            // разделитель

            toolbar2.addSeparator(toolbarSeparatorSize());


            // панель управления

            buttn = addToolButton(toolbar2, "Панель управления радаром", 32, "Панель управления", c-> iam.openControlPanel() );
            buttn.addActionListener(e->{
                addLogForPressButton(UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText());
            });


        }
        
    }
    
    private void toggleScanner()
    {
        // Swing flips the toggle's selection before firing the action, so isSelected() already
        // holds the requested state.
        boolean on = scannerButton.isSelected();
        iam.getController().cmdScanner(on);
        // Overwrites the selection with what getState() reports, so the button shows the device's
        // state rather than just the click.
        reload();
    }

    private void jamScanner()
    {
        boolean on = jamButton.isSelected();
        iam.getController().cmdJammer(on);
        reload();
    }

    private void toggleAuto()
    {
        // Read before any command is sent; the value is used both for the auto-start command and
        // to decide whether to turn the scanner on.
        boolean on_state = autoButton.isSelected();
        
        iam.getController().cmdAutoStart(on_state);

        // при выключении автоматики включаем сканер
        if (!on_state)
            iam.getController().cmdScanner(true);

        reload();
    }

    @Override
    public void reload()
    {

        StrizhState state = iam.getState();
        boolean scsignal = state.isScannerActive();
        boolean jamsignal = state.isJammerActive();
        boolean autostart = state.isAutoStart();

        if (GlobalState.get().isCustomLook())
        {
            scannerButton.setSelected( scsignal );
            jamButton.setSelected( jamsignal );

            autoButton.setSelected( autostart );
            // While auto-start is on, the manual scanner and jam toggles are disabled, but they
            // still show the live state.
            scannerButton.setEnabled( !autostart );
            jamButton.setEnabled( !autostart );

        }
        else
        {

            // Starting a scan is offered only when nothing is running and auto is off. For
            // example, with scanning on, jamming off and auto off, this gives start-scan off,
            // stop-scan on, start-jam on and stop-jam off. Any auto-start disables all four
            // buttons.
            startScanButton.setEnabled(!autostart && (!scsignal && !jamsignal));
            stopScanButton.setEnabled(!autostart &&  scsignal);

            startJamButton.setEnabled(!autostart && !jamsignal);
            stopJamButton.setEnabled(!autostart &&  jamsignal);

            autoButton.setSelected( autostart );
        }
    }




    @Override
    protected Transferable getTransferable() { return null; }

    @Override
    protected void fillPopUpMenu() {
        
    }
    
}
