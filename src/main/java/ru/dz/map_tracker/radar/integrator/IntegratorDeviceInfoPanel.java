/*
 * Shows an integrator device's name, connection state and last update time as label pairs. The
 * constructor loads the values once. Later refreshes come from the device's updateInfoPanel, which
 * schedules reload on the UI thread. The panel offers no drag data and no popup menu items.
 */
package ru.dz.map_tracker.radar.integrator;

import java.awt.datatransfer.Transferable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import ru.dz.map_tracker.info.AbstractDeviceInfoPanel;
import ru.dz.map_tracker.map.MapFrame;

public class IntegratorDeviceInfoPanel extends AbstractDeviceInfoPanel {
    /**
     * True only while reload writes the labels.
     */
    private boolean inUpdate = false;
    private final IntegratorDevice iam;

    private JLabel rName;
    private JLabel rStatus;
    private JLabel rUpdTime;

    public IntegratorDeviceInfoPanel(MapFrame mf, IntegratorDevice dev) {
        super(mf, dev);
        this.iam = dev;
        reload();
    }

    @Override
    protected Transferable getTransferable() {
        return null;
    }

    @Override
    protected void fillPopUpMenu() {
    }

    @Override
    protected void fill(JPanel info) {
        rName = addPair("Модуль Интеграции");
        rStatus = addPair("Статус");
        rUpdTime = addPair("Последний апдейт");

        addVerticalSeparator(info);
        addVerticalSpacer(info);

        addVerticalSpacer(info);
        addVerticalSeparator(info);
        addVerticalSpacer(info);

        JToolBar tb = addToolBar();
        tb.setBackground(getBg());
    }

    @Override
    public void reload() {
        // Protects from NPE when device or its state is missing
        if(iam == null || iam.getState() == null) return;

        inUpdate = true;
        rName.setText(iam.getName());
        // isConnected is false while the device has no driver, so a device that was never started
        // shows "Нет связи".
        rStatus.setText(iam.isConnected() ? "Есть связь" : "Нет связи");
        rUpdTime.setText("" + iam.getLastUpdateTime());
        inUpdate = false;
    }


}
