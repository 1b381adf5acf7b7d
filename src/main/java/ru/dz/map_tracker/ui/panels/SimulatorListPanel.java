package ru.dz.map_tracker.ui.panels;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.pipe.simulator.AbstractSimulator;
import ru.dz.map_tracker.radar.kuntcevo.KunRadar;

public class SimulatorListPanel
        extends AbstractRadarListPanel<AbstractSimulator>
{
  private final static Logger log = Logger.getLogger(SimulatorListPanel.class.getName());

  public SimulatorListPanel(MapFrame mf)
  {
    super(mf);
  }


  @Override
  protected AbstractSimulator[] getData()
  {
    // Every registered device of AbstractSimulator type, as a fresh array per call. The simulators
    // are subclasses, which getListForClass (exact class) does not match.
    List<AbstractSimulator> out = new ArrayList<>();
    GlobalState.getDevices().forEach(d -> { if( d instanceof AbstractSimulator s ) out.add(s); });
    return out.toArray(AbstractSimulator[]::new);
  }

  @Override
  protected String getListHeader()
  {
    // The header format is shared with KunRadar.
    return KunRadar.formatHeader();
  }
}
