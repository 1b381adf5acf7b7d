package ru.dz.map_tracker.ui.panels;

import java.awt.Dimension;
import java.util.function.Predicate;

import javax.swing.BorderFactory;
import javax.swing.JSplitPane;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.UiState;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.map.RadarTargetWaypoint;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.ui.UiDefaults;

/**
 * Left side of the main window: the target table on top, the info panel of the selected target
 * below.
 */
public class LeftPanel extends JSplitPane implements UiDefaults {
    private static final int DIVIDER_SIZE = 3;

    /**
     * Which targets count as significant (the F12 window shows them): those the operator marked as
     * favourite, critical or for attention, unless hidden from that window.
     */
    public static Predicate<RadarTargetWaypoint> filter = w -> {
        TargetState s = w.getState();
        return !s.isHideFromSelected() && (s.isFavorite() || s.isCritical() || s.isAttention());
    };

    private final RadarTargetTablePanel targets;
    private AbstractInfoPanel infoPanel;

    public LeftPanel(MapFrame mf) {
        super(VERTICAL_SPLIT, true);
        targets = new RadarTargetTablePanel(mf);
        Dimension preferredSize = getPreferredSize();
        preferredSize.width = 1;
        setPreferredSize(preferredSize);

        setTopComponent(targets);
        setBottomComponent(null);
        // No divider until an info panel is shown.
        setDividerSize(0);
        addPropertyChangeListener(DIVIDER_LOCATION_PROPERTY, e -> {
            int location = getDividerLocation();
            if( location > 0 && infoPanel != null ) {
                UiState.get().leftPanelTopDividerLocation = location;
                UiState.get().leftPanelBottomDividerLocation = getHeight() - location;
            }
        });
        if( !GlobalState.get().isCustomLook() )
            setBackground(getBg());
        setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    }

    /** Shows the info panel of the selected target below the table; null removes it. */
    public void setInfoPanel(AbstractInfoPanel panel) {
        infoPanel = null;   // the divider moves below; that is not the operator's choice
        if( panel == null ) {
            setBottomComponent(null);
            setDividerSize(0);
            return;
        }
        Dimension size = panel.getPreferredSize();
        size.height += 40;
        panel.setMinimumSize(size);
        setBottomComponent(panel);
        setDividerSize(DIVIDER_SIZE);
        // Fit the panel at the bottom, but never lower than where the operator left the divider.
        int location = getHeight() - size.height;
        if( location <= 0 || location > UiState.get().leftPanelTopDividerLocation )
            location = UiState.get().leftPanelTopDividerLocation;
        setDividerLocation(location);
        infoPanel = panel;
    }

    public void reload() {
        targets.reload();
        if( infoPanel != null )
            infoPanel.reload();
    }
}
