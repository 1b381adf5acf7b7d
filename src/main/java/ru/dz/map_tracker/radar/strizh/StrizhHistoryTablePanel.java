/*
 * Table panel for one Strizh's detection list, shown through the given data model. Its toolbar
 * buttons center the map on that Strizh, open its alert action window, and switch UAV jamming on
 * or off through cmdJammer. Separators between the buttons are added only in custom look.
 */
package ru.dz.map_tracker.radar.strizh;

import javax.swing.JToolBar;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.StrizhSignalParameters;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.panels.GenericListDataModel;
import ru.dz.map_tracker.ui.panels.GenericTablePanel;

public class StrizhHistoryTablePanel extends GenericTablePanel<StrizhSignalParameters> {
    /**
     * The Strizh that every toolbar action works on.
     */
    private final Strizh iam;

    public StrizhHistoryTablePanel(Strizh iam, MapFrame mf, GenericListDataModel<StrizhSignalParameters> dataModel) {
        super(mf, dataModel);
        this.iam = iam;
    }

    @Override
    public String getWindowName() {
        return "Стриж: обнаружения";
    }

    @Override
    public String getHelpFileName() {
        // Returns the name of the help page that this panel opens.
        return "StrizhHistoryLisyList.html";
    }

    @Override
    public void fillToolBar(JToolBar tb ) {
        addToolButton(tb, "Центрировать карту на объекте", 24, "Центрировать карту на Стриже", c->  GlobalState.getMf().centerMapAt(iam.getPosition()) );
        // Separators are added only in custom look, so the default look shows the buttons side by
        // side.
        if(GlobalState.get().isCustomLook()) tb.addSeparator(toolbarSeparatorSize(1));
        addToolButton(tb, "Тревога", 24, "Сброс тревоги", c->  iam.getAlertOwner().openActionWindow() );

        if(GlobalState.get().isCustomLook()) tb.addSeparator(toolbarSeparatorSize(1));
        // Both jamming buttons call the same cmdJammer method, differing only in the flag, true or
        // false.
        addToolButton(tb, "Подавление БПЛА", 24, "Включить подавление БПЛА", c->  iam.cmdJammer(true) );
        if(GlobalState.get().isCustomLook()) tb.addSeparator(toolbarSeparatorSize(1));
        addToolButton(tb, "Выключить подавление БПЛА", 24, "Выключить подавление БПЛА", c->  iam.cmdJammer(false) );
    }

}
