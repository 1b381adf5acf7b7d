package ru.dz.map_tracker.radar.finsung.spoofer;

import java.awt.datatransfer.Transferable;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.info.AbstractDeviceInfoPanel;
import ru.dz.map_tracker.map.MapFrame;

/**
 * Name and position of the spoofer.
 */
public class FinsungSpooferInfoPanel extends AbstractDeviceInfoPanel {

    private final FinsungSpoofer iam;

    private JLabel rName;
    private JLabel rLatt;
    private JLabel rLong;

    public FinsungSpooferInfoPanel(MapFrame mf, FinsungSpoofer spoofer) {
        super(mf, spoofer);
        iam = spoofer;
        reload();
    }

    @Override
    protected void fill(JPanel info) {
        rName = addPair(FinsungSpoofer.getInstanceTypeName());
        addVerticalSeparator(info);
        rLatt = addPair("Широта");
        rLong = addPair("Долгота");
    }

    @Override
    public void reload() {
        if (iam == null) return;
        rName.setText(iam.getName());
        GeoPosition p = iam.getPosition();
        rLatt.setText(String.format("%6.6f", p.getLatitude()));
        rLong.setText(String.format("%6.6f", p.getLongitude()));
    }

    @Override
    protected Transferable getTransferable() {
        return null;
    }

    @Override
    protected void fillPopUpMenu() {
    }
}
