/*
 * Holds a vertical split whose top is a tabbed pane of device list and table panels and whose
 * bottom, once set, is the info panel of the chosen object. Each tab appears only while its panel
 * has content; reload refreshes every panel, then the info panel, then adds or removes tabs to
 * match. The divider stays hidden until an info panel is set, and its position is remembered in
 * UiState when the tabbed pane is resized while a bottom panel exists.
 */
package ru.dz.map_tracker.ui.panels;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.UiState;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.integrator.IntegratorDevice;
import ru.dz.map_tracker.radar.snmp.SnmpListPanel;
import ru.dz.map_tracker.radar.stc.phaeton.StcPhaetonDetector;
import ru.dz.map_tracker.radar.stc.skysensor.StcSkySensor;
import ru.dz.map_tracker.ui.UiDefaults;

/* Панель-раздели, в первой части замещается списком БПЛА (и прочей
 * радиоэлектроники
 * В нижней части появляется подробная информация по выбранной цели
 */
public class RightTabPanel extends JSplitPane
        implements UiDefaults
{
  private final static  int DIVIDER_SIZE = 3;
  final   JTabbedPane tabbedPane = new JTabbedPane();
  private final List<RightTabItem> items = new ArrayList<>();

  public RightTabPanel(final MapFrame mapFrame)
  {
    super(SwingConstants.HORIZONTAL, true);
    Dimension preferredSize = getPreferredSize();
    // Asks for only 1 pixel of width, leaving the surrounding layout to size the pane.
    preferredSize.width = 1;
    setPreferredSize(preferredSize);
    items.add(new RightTabItem(new RadarDeviceTablePanel(mapFrame), "РЛС"));
    items.add(new RightTabItem(new JammerDeviceTablePanel(mapFrame), "РЭП"));
    items.add(new RightTabItem(new DetectorDeviceTablePanel(mapFrame), "РЭР"));
    items.add(new RightTabItem(new AdsbTablePanel(mapFrame), "ADS-B"));
    items.add(new RightTabItem(new SnmpListPanel(mapFrame), "SNMP"));
    items.add(new RightTabItem(new StcPhaetonDetectorTablePanel(mapFrame), StcPhaetonDetector.getInstanceTypeName()));
    items.add(new RightTabItem(new StcSkySensorTablePanel(mapFrame), StcSkySensor.getInstanceTypeName()));
    items.add(new RightTabItem(new SimulatorListPanel(mapFrame), "Симуляторы"));
    items.add(new RightTabItem(new IntegratorDeviceTablePanel(mapFrame), IntegratorDevice.getInstanceTypeName()));

    tabbedPane.setAlignmentX(Component.LEFT_ALIGNMENT);
    tabbedPane.setOpaque(true);
    tabbedPane.addComponentListener(new ComponentAdapter()
    {
      @Override
      public void componentResized(ComponentEvent e)
      {
        int dividerLocation = getDividerLocation();
        // Only a positive location with an info panel present is saved, so the hidden-divider
        // state never overwrites the remembered split.
        if(dividerLocation > 0 && getBottomComponent() != null)
          UiState.get().rightPanelTopDividerLocation = dividerLocation;
      }
    });
    setTopComponent(tabbedPane);
    // Zero size hides the divider until setInfoPanel sets DIVIDER_SIZE.
    setDividerSize(0);
    if (!GlobalState.get().isCustomLook())
      setBackground(getBg());
    setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

    items.forEach(RightTabItem::setTabsState);
  }

  public void reloadInfoPanel()
  {
    if(infoPanel != null)
      infoPanel.reload();
  }

  public void reload()
  {
    // Items are reloaded before setTabsState so tab visibility is decided on fresh content counts.
    items.forEach(RightTabItem::reload);
    if(infoPanel != null)
      infoPanel.reload();
    items.forEach(RightTabItem::setTabsState);
  }

  /**
   * Wraps one tab's panel, either a GenericListPanel or a GenericTablePanel; isTable picks which
   * field is set, and the other stays null.
   */
  class RightTabItem  {
    public RightTabItem(GenericListPanel item, String name) {
      this.itemList = item;
      this.name = name;
      this.isTable = false;
      itemList.setAlignmentX(Component.LEFT_ALIGNMENT);
    }

    public RightTabItem(GenericTablePanel item, String name) {
      this.itemTable = item;
      this.name = name;
      this.isTable = true;
      itemTable.setAlignmentX(Component.LEFT_ALIGNMENT);
    }

    public void reload() {
      if(isTable)
        itemTable.reload();
      else
        itemList.reload();
    }

    public void setTabsState() {
      boolean need = !isEmpty();
      // has records whether the panel is in the tabbed pane, so a tab is added or removed only
      // when emptiness flips. addTab appends, so tab order follows the order panels became
      // non-empty, not the order of items.
      if(need != has) {
        has = need;
        if(isTable) {
          if(need)
            tabbedPane.addTab(name, itemTable);
          else
            tabbedPane.remove(itemTable);
        } else {
          if (need)
            tabbedPane.addTab(name, itemList);
          else
            tabbedPane.remove(itemList);
        }
      }
    }

    private boolean isEmpty() {
      if(isTable) {
        if (itemTable.getContentCount() == 0)
          return true;
        else
          return false;
      } else {

        if (itemList.getContentCount() == 0)
          return true;
        else
          return false;
      }
    }

    private GenericListPanel itemList;
    private GenericTablePanel itemTable;
    private boolean isTable = false;
    private final String name;
    private boolean has = false;
  }

  private AbstractInfoPanel infoPanel;
  public void setInfoPanel(AbstractInfoPanel panel)
  {
    // A null panel is only recorded, so later reloads skip it; the bottom component and divider
    // are left as they were.
    if(panel != null) {
      Dimension size = panel.getPreferredSize();
      size.height += 40;  // Запас по высоте
      panel.setMinimumSize(size);
      panel.setSize(size);
      setBottomComponent(panel);
      setDividerSize(DIVIDER_SIZE);
      // The panel gets its preferred height plus 40, and the divider is placed so that much shows,
      // capped by the remembered location. Example: split height 800 and preferred 300 give 340
      // and location 460; a remembered 400 moves it to 400.
      int dividerLocation = getHeight() - panel.getHeight();
      if(dividerLocation > UiState.get().rightPanelTopDividerLocation)
        dividerLocation = UiState.get().rightPanelTopDividerLocation;
      setDividerLocation(dividerLocation);
    }
    infoPanel = panel;
  }
}
