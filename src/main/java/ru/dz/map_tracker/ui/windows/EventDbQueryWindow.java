/*
 * Lists target events from the database for a date-time range, filtered by event type and target
 * id. The window fills in hooks that its base class calls. initPeriod sets the range, getDates and
 * setRows read through conn, setRows puts the rows into the table's TargetEventListDataModel, and
 * reloadList redraws the table. Each filter change is pushed into that same data model and then
 * reloads the table. One static instance is kept by create and destroy, and a repeated create
 * resets the range and reruns the query instead of building a new window.
 */
package ru.dz.map_tracker.ui.windows;

import java.sql.SQLException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import org.jdesktop.swingx.VerticalLayout;
import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.ui.dialogs.misc.SimpleErrorDialog;
import ru.dz.map_tracker.ui.panels.GenericTablePanel;

public class EventDbQueryWindow extends AbstractDbQueryWindow {

    /**
     * The embedded table returns no window name or help file and adds nothing to the toolbar. Its
     * data model is a TargetEventListDataModel, which setRows, setTargetId and setEventType cast
     * back to.
     */
    private final GenericTablePanel<TargetEvent> table = new GenericTablePanel<TargetEvent>(GlobalState.getMf(), new TargetEventListDataModel()) {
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
            // nothing
        }
    };
    private final JComboBox<EventType> eventType = new JComboBox<>();
    private final JTextField targetId = new JTextField();

    public EventDbQueryWindow() {
        super("События");

        initPeriod();
        initPanels(table);
    }

    @Override
    protected void initPeriod() {
        // The default range is the last two minutes up to the moment of the call. For example,
        // opening at 10:05 queries 10:03 to 10:05.
        setPeriod(LocalDateTime.now().minusMinutes(2), LocalDateTime.now());
    }

    @Override
    protected void reloadList() {
        table.reload();
    }

    @Override
    protected java.util.List<LocalDateTime> getDates() throws SQLException {
        return conn.loadEventsUniqueDates();
    }

    @Override
    protected void setRows(LocalDateTime from, LocalDateTime to) throws SQLException {
        // The unchecked cast relies on loadEventRows returning an ArrayList. Any other List
        // implementation would throw ClassCastException here.
        @SuppressWarnings("unchecked")
        var rows = (ArrayList<TargetEvent>)conn.loadEventRows(from, to);

        ((TargetEventListDataModel)table.getDataModel()).setData(rows);
    }

    @Override
    protected JPanel fillSelectPanel() {
        JPanel rightPanel = new JPanel(new VerticalLayout());
        rightPanel.setName("ChildPanel");
        rightPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

        rightPanel.add(defaultLabelToFieldSpacer());

        addDateTimeBox(rightPanel, dateFrom, "C  ");
        addDateTimeBox(rightPanel, dateTo, "По ");

        Box cpBox = Box.createHorizontalBox();
        cpBox.setAlignmentX(JComponent.LEFT_ALIGNMENT);

        addComboBoxBox(cpBox, eventType, "Тип события");
        EventType[] values = EventType.values();

        // The comparator puts All first and sorts the rest by enum constant name. For example, {B,
        // All, A} becomes All, A, B.
        Arrays.sort(values, (o1, o2) -> {
            // All always first
            if(EventType.All.equals(o1)) {return -1;}
            if(EventType.All.equals(o2)) {return 1;}

            return o1.name().compareTo(o2.name());
        });

        eventType.setModel(new DefaultComboBoxModel<>( values ));

        // Making the box editable lets AutoCompleteDecorator complete typed text against the
        // sorted list.
        eventType.setEditable(true);
        ((JTextField) eventType.getEditor().getEditorComponent()).setOpaque(true);

        AutoCompleteDecorator.decorate(eventType);

        // Every action event on the combo box refilters and reloads the table at once.
        eventType.addActionListener((e) -> setEventType() );

        cpBox.add(defaultInterButtonSpacer());

        addTextFieldBox(cpBox, targetId, "ID цели", 200 );
        // A JTextField fires its action event on Enter, so the target-id filter applies only when
        // Enter is pressed.
        targetId.addActionListener((e) -> setTargetId() );

        rightPanel.add(defaultLabelToFieldSpacer());
        rightPanel.add(cpBox);

        addSelectButtonBox(rightPanel, null, null );

        rightPanel.add(defaultLabelToFieldSpacer());

        return rightPanel;
    }

    private void setTargetId() {
        ((TargetEventListDataModel)table.getDataModel()).setTargetId(targetId.getText());
        table.reload();
    }

    private void setEventType() {
        // toString covers both an enum picked from the list and text typed into the editable box.
        // All is passed to the model as an empty string rather than as its name.
        String value = eventType.getSelectedItem().toString();
        if(value.equals(EventType.All.name())) {
            value = "";
        }

        ((TargetEventListDataModel)table.getDataModel()).setEventType(value);
        table.reload();
    }

    @Override
    protected void enableUi(boolean b) {
        selectButton.setEnabled(b);
        eventType.setEnabled(b);
        targetId.setEnabled(b);
        dateFrom.setEnabled(b);
        dateTo.setEnabled(b);
    }

    /**
     * Any Throwable during construction is reported in an error dialog and null is returned.
     * Callers must check for null.
     */
    public static EventDbQueryWindow newWindow()
    {
        EventDbQueryWindow w = null;
        try {
            w = new EventDbQueryWindow();
        } catch (Throwable e) {
            new SimpleErrorDialog(GlobalState.getMf(),
                    "Нет связи с базой данных",
                    "Ошибка работы с БД");
        }

        return w;
    }

    private static EventDbQueryWindow instance;

    public static void create() {
        // If newWindow fails, instance stays null and the next create tries again. Otherwise a
        // later call only resets the two-minute range and reruns doRequest.
        if(instance == null) {
            instance = newWindow();
        }
        else {
            instance.initPeriod();
            instance.doRequest();
        }

        if(instance != null) {
            instance.setVisible(true);
        }
    }

    /**
     * Clearing instance after dispose makes the next create build a new window.
     */
    public static void destroy() {
        if (instance != null) {
            instance.setVisible(false);
            instance.dispose();
            instance = null;
        }
    }

}
