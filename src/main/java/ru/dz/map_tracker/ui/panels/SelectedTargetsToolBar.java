/*
 * Horizontal bar for the currently selected target, showing a SingleTargetToolBar, the target id
 * label and a toggle for showing auto-tagged targets. setTargetState rebuilds the row when the
 * selected target's TargetState changes and disables it when the selection is cleared.
 */
package ru.dz.map_tracker.ui.panels;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.map.RadarTargetWaypoint;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.ITargetCorrection;
import ru.dz.map_tracker.ui.UiDefaults;

public class SelectedTargetsToolBar extends JPanel
        implements UiDefaults
{
  public SelectedTargetsToolBar()
  {
    super(false);
    setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

    horizontalBox = Box.createHorizontalBox();
    // Before any selection the bar holds a disabled SingleTargetToolBar over a TargetState built
    // from an update with empty ids and the null correction, so its controls are laid out from the
    // start.
    TargetUpdate<?> fakeUpdate = new TargetUpdateBuilder<>(
            new TargetId(new DeviceId("", 0), ""), ITargetCorrection.getNullCorrection()).build();
    TargetState dts = new TargetState(fakeUpdate);
    SingleTargetToolBar stb = new SingleTargetToolBar(dts, false);
    stb.setEnabled(false);
    horizontalBox.add(stb);
    horizontalBox.add(Box.createHorizontalStrut(10));
    horizontalBox.add(makeAutoTagToggle());

    add(horizontalBox);
  }


  /**
   * The toggle flips MinorState.showAutoTaggedOnSelectedWindow on each action and starts selected
   * to match its current value, so each rebuilt toggle keeps the setting.
   */
  private JToggleButton makeAutoTagToggle() {
    JToggleButton comp = addToolToggleButton(this, "kskmkC6c2", 24,
            "Показывать автотаггированные цели", c -> MinorState.get().showAutoTaggedOnSelectedWindow = !MinorState.get().showAutoTaggedOnSelectedWindow);
    comp.setSelected(MinorState.get().showAutoTaggedOnSelectedWindow);
    return comp;
  }
  private TargetState state;
  private final Box horizontalBox;

  public void setTargetState(RadarTargetWaypoint radarTargetWaypoint)
  {
      if(radarTargetWaypoint == null) {
        // getComponents returns an array, so removing id labels inside the loop does not disturb
        // the iteration; toolbars are kept but disabled.
        for(Component component : horizontalBox.getComponents()) {
          if(component instanceof JLabel)
            horizontalBox.remove(component);
          else if(component instanceof SingleTargetToolBar)
            component.setEnabled(false);
        }
        revalidate(); repaint();
        state = null;
        return;
      }

      // Compared by identity: the same TargetState object means the row already shows this target
      // and nothing is rebuilt.
      if (radarTargetWaypoint.getState() == state)
        return;
      revalidate(); repaint();

      if(radarTargetWaypoint.getState() == null)
        return;

      state = radarTargetWaypoint.getState();
      horizontalBox.removeAll();
      horizontalBox.add(new SingleTargetToolBar(state, false));
      horizontalBox.add(new JLabel(state.getId().toString()));
      horizontalBox.add(Box.createHorizontalStrut(10));
      horizontalBox.add(makeAutoTagToggle());

      revalidate();
      repaint();
  }

}
