package ru.dz.map_tracker.radar.serp;

import java.awt.datatransfer.Transferable;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ru.dz.map_tracker.info.AbstractDeviceInfoPanel;
import ru.dz.map_tracker.map.MapFrame;

/**
 * Info panel of the SerpBC: the state its driver reads (serial, model, versions, work time,
 * temperatures, switch and failure state, panels, detected frequencies).
 */
public class SerpBCInfoPanel extends AbstractDeviceInfoPanel {

    private final SerpBC iam;

    private JLabel rName;
    private JLabel rSerial;
    private JLabel rModel;
    private JLabel rVersion;
    private JLabel rWorkTime;
    private JLabel rTemperature;
    private JLabel rSwitchState;
    private JLabel rPanels;
    private JLabel rFrequencies;
    private JLabel rUpdTime;

    public SerpBCInfoPanel(MapFrame mf, SerpBC device) {
        super(mf, device);
        iam = device;

        reload();
    }

    @Override
    protected void fill(JPanel info) {
        rName = addPair(SerpBC.getInstanceTypeName());

        addVerticalSeparator(info);
        addVerticalSpacer(info);
        rSerial = addPair("Серийный номер");
        rModel = addPair("Модель");
        rVersion = addPair("Версия ПО / протокола");
        rWorkTime = addPair("Время работы");
        addThinVerticalSeparator(info);
        rTemperature = addPair("Температура / макс.");
        rSwitchState = addPair("Ключи / отказы");
        rPanels = addPair("Панели");
        rFrequencies = addPair("Частоты обнаружения");
        addVerticalSeparator(info);
        rUpdTime = addPair("Последний апдейт");
        addVerticalSpacer(info);
    }

    @Override
    public void reload() {
        if (iam == null || iam.getState() == null) return;

        SerpBCRadarState state = iam.getState();

        rName.setText(iam.getName());
        rSerial.setText(String.format("%X", state.getSerialNumber()));
        rModel.setText("" + state.getModelNumber());
        rVersion.setText(state.getFwVersion() + " / " + state.getProtoVersion());
        rWorkTime.setText("" + state.getWorkTime());
        rTemperature.setText(state.getCurTemperature() + " / " + state.getMaxTemperature());
        rSwitchState.setText(String.format("0x%X / 0x%X", state.getSwitchState(), state.getFailedState()));
        List<SerpBCPanel> panels = state.getPanels();
        rPanels.setText(panels == null ? "нет" : panels.stream().map(p -> String.format("%X", p.getSerial())).collect(Collectors.joining(", ")));
        rFrequencies.setText(state.getDetectorStatus().toString());
        rUpdTime.setText("" + iam.getLastUpdateTime());
    }

    @Override
    protected Transferable getTransferable() {
        return null;
    }

    @Override
    protected void fillPopUpMenu() {
    }
}
