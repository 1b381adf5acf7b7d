/*
 * Placeholder info panel whose column holds only two 4-pixel spacers and vertical glue; reload,
 * drag transfer and popup menu do nothing.
 */
package ru.dz.map_tracker.info;

import java.awt.datatransfer.Transferable;

import javax.swing.Box;
import javax.swing.JPanel;

import ru.dz.map_tracker.map.MapFrame;

public class EmptyInfoPanel extends AbstractInfoPanel {

    public EmptyInfoPanel(MapFrame mf) {
        super(mf);
    }

    @Override
    protected void fill(JPanel info) {
        addVerticalSpacer(info);
        addVerticalSpacer(info);
        info.add(Box.createVerticalGlue());

    }

    @Override
    public void reload() {

    }

    @Override
    protected Transferable getTransferable() {
        return null;
    }

    @Override
    protected void fillPopUpMenu() {

    }

}
