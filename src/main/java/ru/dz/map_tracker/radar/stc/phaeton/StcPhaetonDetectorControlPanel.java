/*
 * Shows a status window for one detector: its name, protocol and server versions, running state,
 * last update time and the most recent detections. fill creates the labels and the event text
 * area, and doReload copies current values from the detector and its state into them.
 */
package ru.dz.map_tracker.radar.stc.phaeton;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import ru.dz.map_tracker.info.AbstractControlPanel;
import ru.dz.map_tracker.util.HistoryList;

public class StcPhaetonDetectorControlPanel extends AbstractControlPanel {
    private final StcPhaetonDetector iam;
    
    private JLabel rName;
    private JLabel rUpdTime;
    
    private JLabel rDeviceRunning;
    
    private JLabel rProtocolVersion;
    private JLabel rServerVersion;

    private JTextArea events;

    
    public StcPhaetonDetectorControlPanel(StcPhaetonDetector radar) {
        super(radar);
        iam = radar;

        // reload runs after iam is assigned, because the detector is needed to fill the values.
        reload(); // fill first rows of data    
    }
    @Override
    protected void fill(JPanel info) {
        rName = addPair( "Филин" );
        rProtocolVersion = addPair( "Протокол" );
        rServerVersion = addPair( "Сервер" );
        
        rDeviceRunning = addPair( "Состояние" );
        
        addVerticalSeparator(info);

        rUpdTime = addPair( "Последний апдейт" );
        
        addVerticalSpacer(info);
        
        events = addTextArea(info, "События", "Частота, МГЦ; девиация, МГц; Кодировка в канале; Сигнал/шум, Дб");
        // Four dash lines stand in the text area until doReload overwrites its text.
        events.setText("-\n-\n-\n-");

        addVerticalSpacer(info);
        addVerticalSpacer(info);
    }
    @Override
    protected void doReload() {
        StcPhaetonDetectorState state = iam.getState();
        
        rName.setText(iam.getName());
        rUpdTime.setText(""+iam.getLastUpdateTime());
        
        StcPhaetonDetectorStatusResult status = state.getStatus();

        // The version and running labels keep their previous text while the state has no status
        // yet.
        if( status != null ) {
            rProtocolVersion.setText(""+status.protocolVersion);
            rServerVersion.setText(""+status.serverVersion);
            
            rDeviceRunning.setText(status.getShortStatus());
        }

        StringBuilder sevents = new StringBuilder(10000);
        HistoryList<StcPhaetonDetectorParams> det = iam.getState().getDetections();
        // forEachReverse is called with a limit of 10 and lists the detections newest first, one
        // short line each.
        det.forEachReverse( s -> { sevents.append(s.toStringShort()); sevents.append('\n'); }, 10 );
        events.setText(sevents.toString());
        
        
        // The state's error message is passed on every reload, whether or not one is set.
        String err = state.getErrorMessage();
        setErrorMessage(err);
    }


}
