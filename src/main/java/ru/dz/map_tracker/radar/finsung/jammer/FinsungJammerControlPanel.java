/*
 * Shows a jammer's name, the version, serial number and model from its last heartbeat, the last
 * update time and the current error message. fill creates the labels and doReload writes them from
 * the jammer and its state.
 */
package ru.dz.map_tracker.radar.finsung.jammer;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ru.dz.map_tracker.info.AbstractControlPanel;
import ru.dz.map_tracker.radar.finsung.jammer.pojo.MsgHeartBeat;

public class FinsungJammerControlPanel extends AbstractControlPanel {

    private final  FinsungJammer iam;
    private JLabel rName;
    private JLabel rVer;
    private JLabel rSerial;
    private JLabel rModel;
    private JLabel rUpdTime;

    public FinsungJammerControlPanel(FinsungJammer radar) {
        super(radar);
        iam = radar;
        reload();
    }

    @Override
    protected void doReload() {
        rName.setText(iam.getName());

        FinsungJammerState state = iam.getState();
        MsgHeartBeat hb = state.getHeartBeat();
        // Until a heartbeat arrives, the version, serial and model labels keep their previous
        // text.
        if( hb != null ) {
            rVer.setText(hb.getVersion());
            rSerial.setText(hb.getSerialNumber());
            rModel.setText(hb.getModel());
        }

        // String concatenation turns whatever getLastUpdateTime returns into the label text.
        rUpdTime.setText(""+iam.getLastUpdateTime());

        String err = state.getErrorMessage();
        setErrorMessage(err);

    }
    @Override
    protected void fill(JPanel infop) {

        rName = addPair("Подавитель Райт Хантер");
        addVerticalSeparator(info);

        addVerticalSpacer(info);
        addVerticalSpacer(info);

        rVer = addPair("Версия");
        rSerial = addPair("Серийный номер");
        rModel = addPair("Модель");

        addVerticalSeparator(info);
        addVerticalSeparator(info);

        rUpdTime = addPair("Последний апдейт");
    }
}
