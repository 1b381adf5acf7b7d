/*
 * Shows the current radar targets as a three-column table, sorted by relevance on each reload, and
 * opens a target's info panel when a row is selected. Selecting a row also logs a target-selection
 * event with the target's id before the map frame shows the panel.
 */
package ru.dz.map_tracker.ui.panels;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;

import javax.swing.JToolBar;

import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.info.IHasInfoPanel;
import ru.dz.map_tracker.map.MainModel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.map.RadarTargetWaypoint;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class RadarTargetTablePanel extends GenericTablePanel<RadarTargetWaypoint>
{
  private final static Logger log = Logger.getLogger(RadarTargetListPanel.class.getName());

  public RadarTargetTablePanel(MapFrame mf)
  {
    super(mf, new GenericListDataModel<RadarTargetWaypoint>() {
      @Override
      public void reload()
      {
        // The targets are read once per reload, not on every cell read; the array is sorted in
        // place before wrapping, so rows follow relevance order.
        RadarTargetWaypoint[] ra = MainModel.getRadarTargets();
        Arrays.sort(ra, new RadarTargetWaypoint.RelevanceComparator());
        list = new ArrayList<>(Arrays.asList(ra));
        super.reload();
      }

      @Override
      protected String[] getColumnNames()
      {
        return new String[] { "Цель", "Высота, км", "Тип"};
      }

      @Override
      public Object getValueAt(int row, int column)
      {
        RadarTargetWaypoint waypoint = getRow(row);
        Object o;
        switch (column)
        {
        case 0:
          // A leading "*" marks a target inside the zone and a space marks the rest, so names stay
          // aligned; an in-zone target "T1" shows as "*T1".
          o =  (waypoint.isInZone() ? "*" : " ") + waypoint.getName();
          break;
        // Height is divided by 1000 and shown with three decimals in the default locale, so a
        // height of 1250 shows as 1.250, matching the km header.
        case 1: o = String.format("%4.3f", waypoint.getHeight()/1000.0); break;
        case 2: o = waypoint.getTypeName(); break;
        default: o = "?";
        }

        return o;
      }
    });
    // Обработчики событий
    getTable().getSelectionModel().addListSelectionListener(e ->
    {
      // Any throwable from logging or from showing the panel is caught and dropped, so a failing
      // selection never escapes the listener.
      try
      {
        ErrorLogDialog.addEvent(EventType.SelectTarget, getSelected().getId().toString(),
                Instant.now(), "panel", "Выбор цели", null);
        mf.showInfoPanel((IHasInfoPanel) getSelected());
      }
      catch (Throwable e1) { }
    });
  }

  @Override
  public String getWindowName()
  {
    return null;
  }

  @Override
  public String getHelpFileName()
  {
    return null;
  }

  @Override
  public void fillToolBar(JToolBar tb)
  {

  }
}
