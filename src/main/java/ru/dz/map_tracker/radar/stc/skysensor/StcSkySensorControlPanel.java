/*
 * Shows a live control view for one StcSkySensor. fill lays out the name, last update time and an
 * events text area, and doReload refreshes them from the sensor and its current state, including
 * recent detections and the error message.
 */
package ru.dz.map_tracker.radar.stc.skysensor;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import ru.dz.map_tracker.info.AbstractControlPanel;
import ru.dz.map_tracker.util.HistoryList;

public class StcSkySensorControlPanel extends AbstractControlPanel {


    private final StcSkySensor iam;
    private JLabel rName;
    private JLabel rUpdTime;
    private JTextArea events;

    public StcSkySensorControlPanel(StcSkySensor radar) {
        super(radar);
        iam = radar;
        // doReload reads iam, so iam has to be assigned before this call.
        reload();
    }


    private boolean once = true;

    @Override
    protected void doReload() {

        final StcSkySensorState state = iam.getState();

        rName.setText(iam.getName());

        if(once) {
            once = false;
        }


        rUpdTime.setText(""+iam.getLastUpdateTime());

        // Recent detections are listed one per line using forEachReverse with a limit of 10; the
        // initial capacity only presizes the buffer.
        StringBuilder sevents = new StringBuilder(10000);
        HistoryList<StcSkyAnalyseResult> det = iam.getState().getDetections();

        det.forEachReverse(result -> {
            sevents.append(result.toAlertString());
            sevents.append('\n');
        }, 10);

        events.setText( sevents.toString() );

        String err = state.getErrorMessage();

        // A null or empty message from the state is passed through to the inherited error display
        // unchanged.
        setErrorMessage( err );
    }

    @Override
    protected void fill( JPanel info ) {

        rName = addPair("СТЦ РЛС");
        addVerticalSeparator(info);

        rUpdTime = addPair("Последний апдейт");
        addVerticalSpacer(info);

        addVerticalSpacer(info);
        addVerticalSeparator(info);

        events = addTextArea( info, "События", "Информация о распознанных целях");
        info.add( events );

    }

}
