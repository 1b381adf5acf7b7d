/*
 * Side panel for one CkbRadar with three label rows (name, id, last update time) and a toolbar
 * button that centres the map on the radar. fill creates the labels and the toolbar, and reload
 * writes the current values into them. reload dereferences the labels without null checks, so fill
 * must run before it; the constructor calls reload right after the superclass constructor. Exactly
 * one toolbar variant is built, chosen by the global custom-look flag.
 */
package ru.dz.map_tracker.radar.ckb;

import java.awt.datatransfer.Transferable;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.info.AbstractDeviceInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.UiHelpers;

public class CkbRadarInfoPanel extends AbstractDeviceInfoPanel {
    private final CkbRadar radar;
    private JLabel rName, rId;
    private JLabel rUpdTime;

    public CkbRadarInfoPanel(MapFrame mf, CkbRadar r) {
        super(mf, r);
        radar = r;
        reload();
    }

    @Override
    protected Transferable getTransferable() {
        // The panel offers no drag-and-drop data.
        return null;
    }

    @Override
    protected void fill(JPanel info) {

        rName = addPair( "Радар" );
        addVerticalSeparator( info );
        addVerticalSpacer( info );

        rId = addPair( "Идентификатор" );
        addVerticalSeparator( info );

        addVerticalSeparator( info );
        addVerticalSpacer( info );
        rUpdTime = addPair( "Последний апдейт" );

        addVerticalSpacer( info );
        info.add( Box.createVerticalGlue() );

        // Only the custom-look button receives this width, which is 18 less than the panel's
        // preferred width.
        int width = getPreferredSize().width - 18;

        // This branch and the one below test the same flag in opposite senses, so exactly one
        // toolbar is added. The two differ in the size argument (24 versus 32), the extra tooltip
        // text and the width.
        if (GlobalState.get().isCustomLook()) {
            // Только для нового внешнего вида
            JToolBar tb = addToolBar();

            // Добавляем кнопки в панель инструментов
            addToolButton(tb,"Центрировать карту на объекте", 24, "Центрировать карту на радаре", "Центрировать карту на радаре", c -> mf.centerMapAt(radar.getPosition()), width).addActionListener(e -> {
                // Each press is also logged, with the device's full name and the button's tooltip.
                addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton) e.getSource()).getToolTipText());
                }
            );
        }

        if (!GlobalState.get().isCustomLook()) {
            // Только для старого внешнего вида:
            JToolBar tb = addToolBar();
            tb.setBackground(getBg());

            // Добавляем кнопки в панель инструментов
            addToolButton(tb,"Центрировать карту на объекте",32,"Центрировать карту на радаре", c -> mf.centerMapAt( radar.getPosition() )).addActionListener(e -> {
                        addLogForPressButton(UiHelpers.getFullNameDevice(radar), ((JButton) e.getSource()).getToolTipText());
                    }
            );
        }

    }

    @Override
    public void reload() {
        rName.setText( radar.getName() );
        // Concatenating with "" turns the values into text; a null update time is shown as "null".
        rId.setText( "" + radar.getId() );
        rUpdTime.setText("" + radar.getLastUpdateTime() );
    }

    @Override
    protected void fillPopUpMenu() {

    }
}
