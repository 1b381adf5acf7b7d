/*
 * Builds the detector's info panel of buttons and keeps their selected and enabled states in step
 * with the detector state. GlobalState's custom look flag picks one of two layouts: fill builds
 * one set of toolbar rows for it and another otherwise, and reload touches only the buttons of the
 * set that was built. Each button runs its action and also logs the press under the device's full
 * name, using the button's tooltip or text. The scanner and auto toggles send controller commands
 * and then call reload, so the buttons show what the device state reports rather than just the
 * click.
 */
package ru.dz.map_tracker.radar.finsung.detector;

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
 * Информационная панель
 */
public class FinsungDetectorInfoPanel extends AbstractDeviceInfoPanel {
    private static final Logger log = Logger.getLogger(FinsungDetectorInfoPanel.class.getName());
    private JLabel rName1;
    private JLabel rName2;
    /**
     * The detector shown here, the same object handed to the superclass, kept with its concrete
     * type for the controller and window calls.
     */
    private final FinsungDetector iam;
    private JLabel rUpdTime;
    private JLabel rScan;
    private JButton startScanButton;
    private JButton stopScanButton;
    private JToggleButton autoButton;
    private JToggleButton scannerButton;
    private JLabel rMessage;

    public FinsungDetectorInfoPanel(MapFrame mf, FinsungDetector dev )
    {
        super(mf, dev);
        iam = dev;
        reload();

        // The custom look gets 240 pixels of height for its four toolbar rows; the plain look has
        // two rows and gets 50.
        if( GlobalState.get().isCustomLook() )
            setPreferredSize( new Dimension( 100, 240 ) );
        else
            setPreferredSize( new Dimension( 100, 50 ) );
    }


    @Override
    protected void fill(JPanel info) {

        info.add(Box.createVerticalGlue());

        // This is the usable row width for the sized buttons. With the preferred width of 400 that
        // AbstractInfoPanel gives the panel during fill() it is 400 - 18 = 382.
        int pw = getPreferredSize().width - 18;

        // Separator width in the custom rows; the sized buttons in a row subtract it so buttons
        // plus separator add up to pw.
        int sw = 6;

        if( GlobalState.get().isCustomLook() ) {
            JToolBar tb = addToolBar();
            addToolButton( tb, "Центрировать карту на объекте", 24, "Центрировать карту на устройстве", "Центрировать карту на устройстве", c -> mf.centerMapAt(iam.getPosition()), pw )
                    .addActionListener(e -> addLogForPressButton( UiHelpers.getFullNameDevice( iam ), ((JButton) e.getSource()).getToolTipText() ));
        }

        if( GlobalState.get().isCustomLook() ) {
            JToolBar tb = addToolBar();
            scannerButton =  addToolToggleButton( tb, "Включить радар", 30, "Сканирование", "Сканирование", c -> toggleScanner(), pw);
            scannerButton.addActionListener(e -> addLogForPressButton( UiHelpers.getFullNameDevice( iam ), ((JToggleButton)e.getSource()).getToolTipText() ));
        }

        if( GlobalState.get().isCustomLook() ) {
            JToolBar tb = addToolBar();
            autoButton = addToolToggleButton( tb, "Автоматическое подавление БПЛА", 30, "Автоматическое подавление"  , "Автоматическое подавление"  ,c -> toggleAuto(), 278 );
            autoButton.addActionListener(e -> addLogForPressButton( UiHelpers.getFullNameDevice( iam ), ((JToggleButton)e.getSource()).getToolTipText() ));
            tb.addSeparator( toolbarSeparatorSize( sw ) );
            // The alarm button takes what is left of the row after the 278-pixel auto toggle and
            // the separator: for pw = 382 that is 382 - 278 - 6 = 98, so the row sums to exactly
            // pw.
            addToolButton( tb, "Тревога", 24, "Тревога" , "Проверка оповещения", c -> iam.testAlert(), pw - 278 - sw )
                    .addActionListener(e -> addLogForPressButton( UiHelpers.getFullNameDevice( iam ), ((JButton)e.getSource()).getText() ));
        }

        if( GlobalState.get().isCustomLook() ) {
            JToolBar tb = addToolBar();
            tb.setLayout( new HorizontalLayout() );
            // The two buttons split the row equally after the separator. With pw = 382 and sw = 6,
            // each is (382 - 6) / 2 = 188.
            addToolButton( tb, "Открыть отдельное окно", 24, "Открыть окно" , "Таблица срабатываний", c -> iam.openHistoryWindow(), (pw - sw)/2 )
                    .addActionListener(e -> addLogForPressButton( UiHelpers.getFullNameDevice( iam ), ((JButton)e.getSource()).getText() ));
            tb.addSeparator( toolbarSeparatorSize( sw ) );
            addToolButton( tb, "Панель управления радаром", 24, "Настройки","Панель управления", c -> iam.openControlPanel(), (pw - sw)/2 )
                    .addActionListener(e -> addLogForPressButton( UiHelpers.getFullNameDevice( iam ), ((JButton)e.getSource()).getText() ));
        }

        // The plain look uses separate start and stop buttons instead of one scanner toggle, so
        // reload manages their enabled states instead of a selection.
        if( !GlobalState.get().isCustomLook() ) {
            JToolBar tb = addToolBar();
            tb.setBackground( getBg() );
            startScanButton = addToolButton( tb, "Включить радар", 32, "Включить сканирование", c -> iam.getController().cmdScanner(true) );
            startScanButton.addActionListener(e -> addLogForPressButton( UiHelpers.getFullNameDevice( iam ), ((JButton)e.getSource()).getToolTipText() ));
            tb.addSeparator( toolbarSeparatorSize() );
            stopScanButton = addToolButton( tb, "Остановить радар", 32, "Остановить сканирование", c -> iam.getController().cmdScanner(false) );
            stopScanButton.addActionListener(e -> addLogForPressButton( UiHelpers.getFullNameDevice( iam ), ((JButton)e.getSource()).getToolTipText() ));
            tb.addSeparator( toolbarSeparatorSize() );
            autoButton = addToolToggleButton( tb, "Автоматическое подавление БПЛА", 32, "Автоматическое подавление", c -> toggleAuto() );
            autoButton.addActionListener(e ->
                    addLogForPressButton( UiHelpers.getFullNameDevice( iam ), ((JToggleButton)e.getSource()).getToolTipText() ));
            autoButton.setOpaque(true);
        }

        if( !GlobalState.get().isCustomLook() ) {
            JToolBar tb = addToolBar();
            tb.setBackground( getBg() );
            addToolButton( tb, "Центрировать карту на объекте", 32, "Центрировать карту на устройстве", c -> mf.centerMapAt(iam.getPosition()) )
                    .addActionListener(e -> addLogForPressButton( UiHelpers.getFullNameDevice( iam ), ((JButton)e.getSource()).getToolTipText() ));
            tb.addSeparator( toolbarSeparatorSize() );
            addToolButton( tb, "Тревога", 32, "Проверка оповещения", c -> iam.testAlert() )
                    .addActionListener(e -> addLogForPressButton( UiHelpers.getFullNameDevice( iam ), ((JButton)e.getSource()).getToolTipText() ));
            tb.addSeparator( toolbarSeparatorSize() );
            addToolButton( tb, "Открыть отдельное окно", 32, "Таблица срабатываний", c -> iam.openHistoryWindow() )
                    .addActionListener(e -> addLogForPressButton( UiHelpers.getFullNameDevice( iam ), ((JButton)e.getSource()).getToolTipText() ));
            tb.addSeparator( toolbarSeparatorSize() );
            addToolButton( tb, "Панель управления радаром", 32, "Панель управления", c -> iam.openControlPanel() )
                    .addActionListener(e -> addLogForPressButton( UiHelpers.getFullNameDevice( iam ), ((JButton)e.getSource()).getToolTipText() ));
        }
    }

    private void toggleScanner() {
        // The toggle has already flipped when the action runs, so its selected state is the
        // requested scanner state; reload then resets it from getState.
        var isS = scannerButton.isSelected();
        iam.getController().cmdScanner(isS);
        reload();
    }

    private void toggleAuto() {
        var isA = autoButton.isSelected();
        iam.getController().cmdAutoStart(isA);
        // Turning auto mode off also sends an explicit scanner-on command after the auto-start
        // command.
        if( !isA )
            iam.getController().cmdScanner( true );
        reload();
    }

    @Override
    public void reload()
    {
        // На этой версии устройства нет комманды вкл/выкл сканирования, зато есть флажок режима работы сканер+автоподавление
        FinsungDetectorState ds = iam.getState();
        boolean isS = ds.isScannerActive();
        boolean isA = ds.isAutoStart();

        // The buttons read here are created in fill for the same look, so fill must have run first
        // or these fields are still null.
        if( GlobalState.get().isCustomLook() ) {
            scannerButton.setSelected(isS);
            autoButton.setSelected(isA);
            // The scanner toggle cannot be used while auto mode is on.
            scannerButton.setEnabled( !isA );
        } else {
            // Start is enabled only when neither auto mode nor the scanner is on, stop only when
            // the scanner is on and auto is off; for isA = false, isS = true only stop is enabled,
            // and with isA = true both are disabled.
            startScanButton.setEnabled( !isA && !isS);
            stopScanButton.setEnabled( !isA && isS);
            autoButton.setSelected(isA);
        }
    }

    @Override
    protected Transferable getTransferable()
    {
        return null;
    }

    @Override
    protected void fillPopUpMenu() {
        return;
    }

}
