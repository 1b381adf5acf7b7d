/*
 * Hosts one window listing significant targets through SelectedTargetsListDataModel inside a
 * generic table panel, with a toolbar that tracks the current row. The static get, display and
 * destroy methods manage a single lazily created instance, and updateData hands fresh waypoint
 * lists to the table. Selecting a row pushes it into the toolbar, the popup menu applies map and
 * tag actions to the selected waypoint, and a shift-press on a row flags its target as hidden from
 * this window.
 */
package ru.dz.map_tracker.ui.windows;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.tag.TargetTagId;
import ru.dz.map_tracker.map.RadarTargetWaypoint;
import ru.dz.map_tracker.ui.AbstractFrame;
import ru.dz.map_tracker.ui.ScreenManager;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.panels.GenericListDataModel;
import ru.dz.map_tracker.ui.panels.GenericTablePanel;
import ru.dz.map_tracker.ui.panels.SelectedTargetsToolBar;

public class SelectedTargetsWindow extends AbstractFrame implements UiDefaults {
    private final SelectedTargetsToolBar selectedTargetsToolBar = new SelectedTargetsToolBar();

    /**
     * Private, so instances come only from get(). Field initializers, including the table declared
     * below, run before this body, so initPanels finds the table and toolbar already built.
     */
    private SelectedTargetsWindow() {
        super("Значимые цели", true);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Closing disposes the frame but leaves the static instance set, so a later get() or
        // display() reuses the same frame rather than building a new one.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                dispose();
            }
        });
        BoxLayout bl = new BoxLayout(getContentPane(), BoxLayout.Y_AXIS);
        setLayout(bl);
        ScreenManager.moveToScreen(this, ScreenManager.TARGET_MONITOR);
        initPanels();
    }

    /**
     * The anonymous panel reports null window and help names and adds no toolbar buttons; only its
     * popup menu is customised.
     */
    private final GenericTablePanel<RadarTargetWaypoint> table = new GenericTablePanel<>(
            GlobalState.getMf(), new SelectedTargetsListDataModel()) {
        @Override
        public String getWindowName() {
            return null;
        }

        @Override
        public String getHelpFileName() {
            return null;
        }

        @Override
        public void fillToolBar(JToolBar tb) {

        }

        @Override
        protected void fillPopUpMenu() {
            // Each action calls getSelected() when the item is chosen, not when the menu is built.
            popMi("Показать на карте", a -> getSelected().showOnMainMap());
            popMi(TargetTagId.critical.title + " цель", a -> getSelected().getState().setCriticalTag());
            popMi(TargetTagId.ignore.title + " цель", a -> getSelected().getState().setIgnoredTag());
            popMi(TargetTagId.attention.title + " цель", a -> getSelected().getState().setAttentionTag());
            popMi(TargetTagId.generateTargetTypeMenu(() -> this.getSelected().getState()));
        }
    };

    protected void initPanels() {
        JPanel tp = new JPanel();
        tp.setAlignmentX(LEFT_ALIGNMENT);
        tp.setLayout(new BorderLayout());
        tp.setName("TabPanel");
        tp.setBackground(getBg());

        table.setAlignmentX(LEFT_ALIGNMENT);
        tp.add(table, BorderLayout.CENTER);
        tp.add(selectedTargetsToolBar, BorderLayout.NORTH);

        getContentPane().add(tp);
        getContentPane().setBackground(getBg());

        JTable jTable = table.getTable();
        // Single selection keeps the toolbar bound to one waypoint; the listener forwards whatever
        // getSelected returns on each selection change.
        jTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jTable.getSelectionModel().addListSelectionListener(
                e -> selectedTargetsToolBar.setTargetState(table.getSelected()));

        // A single press with Shift held sets the hidden flag on the selected target; the model
        // drops the row only at its next setData, and only if the row was shown through the
        // auto-tag rule rather than the LeftPanel filter.
        jTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent mouseEvent) {
                RadarTargetWaypoint selected = table.getSelected();
                if (mouseEvent.getClickCount() == 1) {
                    if (mouseEvent.isShiftDown() && selected != null) {
                        selected.getState().setHideFromSelected(true);
                    }
                }
            }
        });
        // onInit needs the built table so it can size columns from the table's font; the default
        // sort then orders rows descending by the TIME column.
        GenericListDataModel<RadarTargetWaypoint> dataModel = table.getDataModel();
        dataModel.onInit(table.getTable());
        table.getTable().getRowSorter().setSortKeys(
                List.of(new RowSorter.SortKey(SelectedTargetsListDataModel.Column.TIME.ordinal(),
                        SortOrder.DESCENDING)));

        setMinimumSize(new Dimension(1000, 700));

        setVisible(true);

    }

    private static SelectedTargetsWindow instance;

    public static SelectedTargetsWindow get(){
        if (instance == null) {
            instance = new SelectedTargetsWindow();
        }
        return instance;
    }

    /**
     * Hides, disposes and clears the reference, so the next get() builds a fresh window.
     */
    public static void destroy() {
        if (instance != null) {
            instance.setVisible(false);
            instance.dispose();
            instance = null;
        }
    }

    /**
     * Creates the window on first use; later calls make the existing frame visible again.
     */
    public static void display() {
        get();
        instance.setVisible(true);
    }

    public void updateData(List<RadarTargetWaypoint> t) {
        table.setData(t);
    }
}
