/*
 * Read-only status panel for one detector. fill creates labelled value fields and an events text
 * area. doReload copies the detector's name, running state and last update time, its most recent
 * detections and the error message of its state into those fields. The constructor stores the
 * detector before calling reload, because the reload path reads it.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import ru.dz.map_tracker.info.AbstractControlPanel;
import ru.dz.map_tracker.util.HistoryList;

/**
 * Control panel for Rubezh detector.
 */
public class RubezhDetectorControlPanel extends AbstractControlPanel
{
    private final RubezhDetector iam;

    private JLabel rName;
    private JLabel rUpdTime;
    private JLabel rDeviceRunning;
    private JLabel rProtocolVersion;
    private JLabel rServerVersion;

    private JTextArea events;

    /**
     * Create panel
     * @param radar for which to create
     */
    public RubezhDetectorControlPanel(RubezhDetector radar)
    {
        super(radar);
        iam = radar;

        // Called only after iam is set, since doReload reads the detector.
        reload();
    }


    @Override
    protected void fill( JPanel info)
    {
        rName             = addPair("Филин");
        rProtocolVersion  = addPair("Протокол");
        rServerVersion    = addPair("Сервер");
        rDeviceRunning    = addPair("Состояние");
        addVerticalSeparator(info);
        rUpdTime          = addPair("Последний апдейт");
        addVerticalSpacer(info);

        events = addTextArea( info, "События", "Частота, МГЦ; девиация, МГц; Кодировка в канале; Сигнал/шум, Дб" );
        // Four placeholder lines are shown until the first reload replaces them.
        events.setText("-\n-\n-\n-");

        addVerticalSpacer(info);
        addVerticalSpacer(info);

    }

    @Override
    protected void doReload()
    {
        RubezhDetectorState state = iam.getState();

        rName.setText(iam.getName());
        rDeviceRunning.setText(iam.isRunning() ? "Работает" : "Остановлен");
        rUpdTime.setText(""+iam.getLastUpdateTime());

        // The initial capacity of 10000 characters leaves ample room for ten short detection
        // lines.
        StringBuilder sevents = new StringBuilder(10000);
        HistoryList<TrapSignalLevel> det = iam.getState().getDetections();

        // Walks the detection history in reverse, with a limit of 10, and writes each entry in
        // short form on its own line.
        det.forEachReverse(s -> {
            sevents.append(s.toStringShort()); sevents.append('\n');
            },
            10);

        events.setText(sevents.toString());

        // Error text comes from the state captured at the start of this reload.
        String err = state.getErrorMessage();
        setErrorMessage(err);
    }



}
