/*
 * Compact info panel for one detector. fill lays out the name, latitude, longitude, state and
 * update time, then a toolbar with centre-map, start, stop, history-table and control-panel
 * buttons, and finally an error label. Each button has a second listener that logs the press,
 * using the device's full name and the button's tooltip. reload copies the current values from the
 * detector and enables start and stop only for users with actor access.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

import java.awt.Component;
import java.awt.datatransfer.Transferable;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.info.AbstractDeviceInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * Info panel for Rubezh/0 detector.
 */
public class RubezhDetectorInfoPanel extends AbstractDeviceInfoPanel {


    private final RubezhDetector iam;

    /**
     * Set to true only for the duration of reload.
     */
    private boolean inUpdate = false;

    private JLabel rName;
    private JLabel rLatt;
    private JLabel rLong;
    private JLabel rDeviceRunning;
    private JLabel rUpdTime;
    private JLabel errorMessageField;

    private JButton cmdOnButton ;
    private JButton cmdOffButton;


    /**
     * Create panel
     * @param mf  owner
     * @param radar for which to create
     */
    public RubezhDetectorInfoPanel( MapFrame mf, RubezhDetector radar)
    {
        super(mf,radar);
        iam = radar;

        // Called only after iam is assigned, since reload reads the detector.
        reload();
    }


    @Override
    protected void fill( JPanel info)
    {
        rName             = addPair(RubezhDetector.getInstanceTypeName());

        addVerticalSeparator(info);
        addVerticalSpacer(info);
        addVerticalSpacer(info);
        rLatt             = addPair("Широта");
        rLong             = addPair("Долгота");
        addThinVerticalSeparator(info);
        rDeviceRunning    = addPair("Состояние");
        addVerticalSeparator(info);
        rUpdTime          = addPair("Последний апдейт");
        addVerticalSpacer(info);


        // ---------------------------------------------------------------
        //
        //              Toolbar
        //
        // ---------------------------------------------------------------

        JToolBar tb = addToolBar();
        tb.setBackground(getBg());

        // The second listener logs the press, using the tooltip text as the action's description.
        // The same pattern is repeated for each button below.
        addToolButton(tb, "icons8-collect-30.png", "Центрировать карту на детектора", c -> mf.centerMapAt(iam.getPosition() ))
                .addActionListener( e -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText() ) );

        tb.addSeparator( toolbarSeparatorSize());

        // Control commands

        cmdOnButton = addToolButton(tb, "icons8-play-30.png",        "Включить детектор",                                              c -> iam.cmdStart());
        cmdOnButton.addActionListener( e -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText() ) );

        tb.addSeparator( toolbarSeparatorSize());
        cmdOffButton = addToolButton(tb, "icons8-pause-30.png",      "Остановить детектор",                                            c -> iam.cmdStop() );
        cmdOffButton.addActionListener( e -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText() ) );

        tb.addSeparator( toolbarSeparatorSize());
        addToolButton(tb, "icons8-view-details-30.png",     "Таблица срабатываний",                                           c -> iam.openHistoryWindow() )
                .addActionListener( e -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText() ) );

        tb.addSeparator( toolbarSeparatorSize());
        addToolButton(tb, "icons8-adjustment-30.png", "Панель управления",                                  c -> iam.openControlPanel()  )
                .addActionListener( e -> addLogForPressButton( UiHelpers.getFullNameDevice(iam), ((JButton)e.getSource()).getToolTipText() ) );


        // Last line is an error message

        errorMessageField = new JLabel("");
        // A disabled label means no error is currently shown. setErrorMessage enables it when
        // there is text.
        errorMessageField.setEnabled(false);
        errorMessageField.setAlignmentX(Component.LEFT_ALIGNMENT);
        errorMessageField.setForeground( getFgHighlited() );
        info.add(errorMessageField);

    }

    /**
     * Show from object values
     */
    @Override
    public void reload()
    {
        // Returns early with no detector or no state, so reload never fails on missing data.
        if( iam == null || iam.getState() == null ) return;

        inUpdate = true;

        rName.setText(iam.getName());
        GeoPosition p = iam.getPosition();
        // Six decimal places, for example 55.751244.
        rLatt.setText(String.format("%6.6f",p.getLatitude()));
        rLong.setText(String.format("%6.6f",p.getLongitude()));

        RubezhDetectorState state = iam.getState();

        rDeviceRunning.setText(iam.isRunning() ? "Работает" : "Остановлен");
        rUpdTime.setText(""+iam.getLastUpdateTime());

        String err = state.getErrorMessage();
        setErrorMessage(err);

        // Start and stop are enabled only when the current user is an actor. The other buttons are
        // not affected.
        boolean master = GlobalState.get().access.isActor();

        cmdOffButton.setEnabled(master);
        cmdOnButton.setEnabled(master);

        inUpdate = false;
    }

    private void setErrorMessage(String err) {
        // Null or blank text only disables the label and leaves the previous text in place.
        if (err != null && !err.isBlank()) {
            errorMessageField.setEnabled(true);
            errorMessageField.setText(err);
        } else
            errorMessageField.setEnabled(false);
    }


    @Override
    protected Transferable getTransferable() {
        // Returns null, so the panel supplies no data for transfer.
        return null;
    }


    @Override
    protected void fillPopUpMenu()
    {
    }

}
