/*
 * Puts an ErrorLogTextArea's scroll pane into the panel from tabUi, ready to be added as a
 * tabbed-pane page.
 */
package ru.dz.map_tracker.ui.dialogs;

import javax.swing.JPanel;

/**
 * GUI for error log.
 */

public class ErrorLogTextAreaTab extends ErrorLogTextArea {

    public ErrorLogTextAreaTab(String text) {
        super(text);
    }


    public JPanel makeTab() {
        JPanel tab = tabUi();
        tab.add(makeScroll());
        return tab;
    }


}
