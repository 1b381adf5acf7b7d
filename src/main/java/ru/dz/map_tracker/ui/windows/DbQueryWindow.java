/*
 * Table window over stored target updates: setRows loads rows for a time range through the shared
 * filter into the table model. The right-hand panel adds date fields, a target-id box, a filter
 * dialog button and a button that opens DbQueryMapWindow on the loaded rows. A single instance is
 * kept in a static field; create builds it or refreshes the existing one, and destroy disposes it
 * and clears the field.
 */
package ru.dz.map_tracker.ui.windows;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import org.jdesktop.swingx.VerticalLayout;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.TargetFilter;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.ui.dialogs.TargetFilterMsgDialog;
import ru.dz.map_tracker.ui.dialogs.misc.SimpleErrorDialog;
import ru.dz.map_tracker.ui.panels.GenericTablePanel;

public class DbQueryWindow extends AbstractDbQueryWindow {

    /**
     * Table with no window name, help file or toolbar buttons; its data model holds the rows that
     * are shown and later passed to the map.
     */
    private final GenericTablePanel<TargetUpdate<?>> table = new GenericTablePanel<>
            (GlobalState.getMf(), new TargetUpdateListDataModel()) {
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
    };

    /**
     * One filter object is reused for every query; the filter dialog gets the same instance, and
     * setRows only overwrites its time range.
     */
    private final TargetFilter filter = new TargetFilter();
    private final JTextField targetId = new JTextField();
    /**
     * Window used by create and destroy; null until created, after destroy, or when construction
     * fails.
     */
    private static DbQueryWindow instance = null;

    public DbQueryWindow() {
        super("История");
        initPeriod();
        initPanels(table);
    }

    @Override
    protected void initPeriod() {
        // The default period is the last five minutes up to now.
        setPeriod(LocalDateTime.now().minusMinutes(5), LocalDateTime.now());
    }

    @Override
    protected void reloadList() {
        table.reload();
    }

    @Override
    protected List<LocalDateTime> getDates() throws SQLException {
        return conn.loadTargetUniqueDates();
    }

    @Override
    protected void setRows(LocalDateTime from, LocalDateTime to) throws SQLException {
        filter.setTimeFilter(from, to);
        // The time limit is switched on for every query, so each query is bounded by the chosen
        // range.
        filter.enableTimeLimit(true);
        ArrayList<TargetUpdate<?>> rows = (ArrayList) conn.loadTargetRows(filter);
        ((TargetUpdateListDataModel) table.getDataModel()).setData(rows);
    }

    @Override
    protected JPanel fillSelectPanel() {
        JPanel rightPanel = new JPanel(new VerticalLayout());
        rightPanel.setName("ChildPanel");
        rightPanel.add(defaultLabelToFieldSpacer());
        rightPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        JButton filterButton = new JButton("Фильтр");
        filterButton.addActionListener(event -> setFilter());
        addDateTimeBox(rightPanel,dateFrom, "C  ");
        addDateTimeBox(rightPanel,dateTo, "По ");
        addTextFieldBox(rightPanel,targetId, "ID цели", 400);
        // Every key release passes the whole field text to the data model and reloads the table,
        // so the list narrows while typing.
        targetId.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                setTargetId();
            }
        });
        addSelectButtonBox(rightPanel, "Выбрать информацию объективного контроля из базы согласно дате и времени", filterButton);
        Box cpBox = Box.createHorizontalBox();
        cpBox.setAlignmentX(Component.LEFT_ALIGNMENT);
        JButton mapButton = new JButton("Показать на карте");
        mapButton.addActionListener(event -> openMap());
        mapButton.setToolTipText("Показать результат выборки на карте");
        cpBox.add(mapButton);
        cpBox.add(defaultLabelToFieldSpacer());
        rightPanel.add(cpBox);
        rightPanel.add(defaultLabelToFieldSpacer());
        return rightPanel;
    }

    private void setTargetId() {
        ((TargetUpdateListDataModel)table.getDataModel()).setTargetId(targetId.getText());
        table.reload();
    }

    private void openMap() {
        // DbQueryMapWindow sorts the list it receives in place; an empty result shows a message
        // instead of opening an empty map.
        List<TargetUpdate<?>> rows = table.getDataModel().getData();
        if (!rows.isEmpty()) {
            new DbQueryMapWindow(rows);
        } else {
            message.setText("Нет данных");
        }
    }

    private void setFilter() {
        new TargetFilterMsgDialog(this, filter);
    }

    @Override
    protected void enableUi(boolean b) {
        // Only the date fields and the select button are toggled; the target-id field and the map
        // button stay usable.
        dateFrom.setEnabled(b);
        dateTo.setEnabled(b);
        selectButton.setEnabled(b);
    }

    public static DbQueryWindow newWindow() {
        DbQueryWindow w = null;
        // Any Throwable from construction is shown as a missing database connection and yields
        // null, which callers must check.
        try {
            w = new DbQueryWindow();
        } catch (Throwable e) {
            new SimpleErrorDialog(GlobalState.getMf(), "Нет связи с базой данных", "Ошибка работы с БД");
        }
        return w;
    }

    public static void create() {
        if (instance == null) {
            instance = newWindow();
        } else {
            // An existing window gets its period reset to the last five minutes before the request
            // is repeated.
            instance.initPeriod();
            instance.doRequest();
        }
        // window creation may have failed, the error dialog is already shown
        if (instance != null) {
            instance.setVisible(true);
        }
    }

    public static void destroy() {
        if (instance != null) {
            instance.setVisible(false);
            instance.dispose();
            instance = null;
        }
    }

}
