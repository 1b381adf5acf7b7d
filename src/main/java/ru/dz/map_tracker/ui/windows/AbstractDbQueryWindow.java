/*
 * A frame that queries a database for a time range picked in two date-time pickers and shows the
 * result in a table panel supplied by a subclass. The subclass constructor calls initPanels, which
 * lays out the subclass's select panel above the table and starts the first reload. Each reload
 * runs dbReqThread on a new background thread. On the first run that thread loads the dates that
 * hold data, which the pickers use to grey out empty days. It then checks the range, fills rows
 * with setRows off the UI thread and shows them with reloadList on the Swing thread, while
 * enableUi keeps the controls disabled until the request ends. Closing the window closes the
 * shared connection.
 */
package ru.dz.map_tracker.ui.windows;

import com.github.lgooddatepicker.components.DatePickerSettings;
import com.github.lgooddatepicker.components.DateTimePicker;
import com.github.lgooddatepicker.components.TimePickerSettings;
import com.github.lgooddatepicker.zinternaltools.HighlightInformation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Closeable;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.db.AutoDbConnector;
import ru.dz.map_tracker.db.IDbConnector;
import ru.dz.map_tracker.ui.AbstractFrame;
import ru.dz.map_tracker.ui.ScreenManager;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.ui.panels.GenericTablePanel;
import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;

/**
 * Abstract window with DB request and table as result and UI stuff needed for that.
 * Has:
 * - Time Picker with visible dates available in DB
 * - requester to load data from DB in separate thread
 * - select panel with select button and optional filter button
 * - generic table panel
 *
 *  Must call initPanels() at the end of constructor
 *
 *  Must set up the table rows in given period
 *  Must reload window data in sync with table rows
 */
public abstract class AbstractDbQueryWindow  extends AbstractFrame implements UiDefaults, Closeable, IConfigUiDefaults {

    /**
     * Created by addSelectButtonBox. Clicking it starts a new request.
     */
    protected JButton selectButton;
    protected final DateTimePicker dateFrom = new DateTimePicker();
    protected final DateTimePicker dateTo = new DateTimePicker();
    /**
     * Status label, also created by addSelectButtonBox. reload and dbReqThread write to it, so the
     * subclass's fillSelectPanel must call addSelectButtonBox before initPanels triggers the first
     * reload, or it stays null.
     */
    protected JLabel message;
    /**
     * True until the first successful getDates, so the date list is fetched once per window, not
     * on every request.
     */
    private boolean loadDates = true;
    /**
     * Days that have data, compared as start-of-day values by the picker highlight policy in
     * addDateTimeBox.
     */
    private List<LocalDateTime> dates;

    /**
     * One connector per window, released in close when the window is closed.
     */
    protected final IDbConnector conn = new AutoDbConnector();


    public AbstractDbQueryWindow(String name)
    {
        super(name, true);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        // To close DB connection on window close
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e)
            {
                // Failures while closing the connection are passed to the error log instead of
                // propagating out of the listener.
                ErrorLogDialog.logException(AbstractDbQueryWindow.this::close );
                // To remove from window list
                dispose();
            }
        });

        BoxLayout bl = new BoxLayout(getContentPane(), BoxLayout.Y_AXIS);
        setLayout( bl );

        // Places the window on the auxiliary monitor as defined by ScreenManager.
        ScreenManager.moveToScreen(this, ScreenManager.AUX_MONITOR);

    }

    /**
     * Call from constructor of child class to fill in UI
     */
    protected void initPanels(GenericTablePanel<?> table)
    {
        JPanel tp = new JPanel();
        tp.setAlignmentX(LEFT_ALIGNMENT);
        tp.setLayout(new BorderLayout());
        tp.setName("TabPanel");

        table.setAlignmentX(LEFT_ALIGNMENT);

        // Select panel with select button
        JPanel selectPanel = fillSelectPanel();
        selectPanel.setAlignmentX(LEFT_ALIGNMENT);

        tp.add(selectPanel, BorderLayout.NORTH);
        tp.add(table, BorderLayout.CENTER);

        getContentPane().add(tp);

        // The first request also loads the available dates, because loadDates starts out true.
        reload();

        setMinimumSize(new Dimension(800, 700));
        setVisible(true);
    }

    /**
     * Call when 'Request' button clicked
     */
    protected void doRequest() {
        enableUi(false);
        ErrorLogDialog.logException(this::reload);
    }

    /**
     * Reload visible table
     */
    private void reload()
    {
        enableUi(false);
        message.setText("Запрос к БД...");
        new Thread(this::dbReqThread).start();
    }


    @Override
    public void close()
    {
        ErrorLogDialog.logException( conn::close );
    }


    /**
     * Runs off the Swing thread. Every exit path, including the early validation returns and the
     * catch blocks, calls enableUi(true) so the controls are never left disabled.
     */
    private void dbReqThread() {
        try {
            if (loadDates) {
                message.setText("Загрузка диапазона дат...");

                dates = getDates();

                // Cleared only after getDates returns, so a failed date load is retried on the
                // next request.
                loadDates = false;

                UiHelpers.runOnUiThread( () -> {
                    message.setText("");
                    enableUi(true);
                });
            }

            LocalDateTime from = dateFrom.getDateTimeStrict();
            LocalDateTime to = dateTo.getDateTimeStrict();


            // A reversed range is rejected before any query runs.
            if(to.isBefore(from)) {
                message.setText("Некорректный временной интервал");
                enableUi(true);
                return;
            }

            // HOURS.between truncates partial hours. For example, 10:00 to 10:30 the next day
            // counts as 24 and passes, while 10:00 to 11:00 the next day counts as 25 and is
            // rejected.
            if( ChronoUnit.HOURS.between(from, to) > 24) {
                message.setText("Временной интервал не может быть больше суток");
                enableUi(true);
                return;
            }

            // Runs the subclass query on this background thread, and an SQLException reaches the
            // outer catch.
            setRows(from, to);

            try {
                // invokeAndWait blocks this thread until reloadList has finished on the Swing
                // thread, so the finally block re-enables the UI only after the table is redrawn.
                SwingUtilities.invokeAndWait(() -> {
                    message.setText("Загрузка данных...");
                    reloadList();
                    message.setText("");
                });
            } catch (InvocationTargetException | InterruptedException e) {
                message.setText("Ошибка запроса к БД");
                ErrorLogDialog.addException(e);
            } finally {
                // Queued on the UI thread whether the display step succeeded or failed.
                UiHelpers.runOnUiThreadAsync( () -> enableUi(true));
            }
        } catch (Throwable e) {
            ErrorLogDialog.addException(e);
            message.setText("Ошибка при обработке запроса");
            UiHelpers.runOnUiThreadAsync( () -> enableUi(true));
        }
    }

    /**
     * Set visible period in Date Pickers
     * @param from
     * @param to
     */
    protected void setPeriod(LocalDateTime from, LocalDateTime to)
    {
        dateFrom.setDateTimeStrict(from);
        dateTo.setDateTimeStrict(to);
    }

    /**
     * Init period for this window content if not initialized yet. Should set start and end time.
     */
    protected abstract void initPeriod();


    /**
     * Reload list from window table data, should be at Swing thread
     */
    protected abstract void reloadList();

    /**
     * Called on the background thread with a checked range no longer than 24 hours. It should load
     * data only, and leave display to reloadList.
     */
    protected abstract void setRows(LocalDateTime from, LocalDateTime to) throws SQLException;

    /**
     * Get dates available in DB
     *
     * @return
     * @throws SQLException
     */
    protected abstract List<LocalDateTime> getDates() throws SQLException;

    /**
     * Call to enable or disable UI. Must disable all except select panel
     * @param enabled
     */
    protected abstract void enableUi(boolean enabled);


    /**
     * Fill select panel with set of controls
     */
    protected abstract JPanel fillSelectPanel();

    /**
     * Append to right panel
     */
    protected void addDateTimeBox(JPanel rightPanel, DateTimePicker dtPicker, String label )
    {
        Box cpBox = Box.createHorizontalBox();
        cpBox.setAlignmentX(0);

        // Custom look: flattens the borders and applies the shared colours and font to both the
        // date and time parts of the picker.
        if( GlobalState.get().isCustomLook() )
        {
            dtPicker.setBorder(BorderFactory.createEmptyBorder());
            dtPicker.setBackground(rightPanel.getBackground());
            dtPicker.getDatePicker().setBorder(BorderFactory.createEmptyBorder());
            dtPicker.getDatePicker().setBackground(rightPanel.getBackground());
            dtPicker.getDatePicker().getSettings().setGapBeforeButtonPixels(5);
            dtPicker.getDatePicker().getSettings().setColor(DatePickerSettings.DateArea.BackgroundOverallCalendarPanel, getBg());
            dtPicker.getDatePicker().getSettings().setColor(DatePickerSettings.DateArea.BackgroundClearLabel, getBg());
            dtPicker.getDatePicker().getSettings().setColor(DatePickerSettings.DateArea.BackgroundTodayLabel, getBg());
            dtPicker.getDatePicker().getSettings().setColor(DatePickerSettings.DateArea.BackgroundMonthAndYearMenuLabels, getBg());
            dtPicker.getDatePicker().getSettings().setColor(DatePickerSettings.DateArea.TextFieldBackgroundValidDate, getBg());
            dtPicker.getDatePicker().getSettings().setColor(DatePickerSettings.DateArea.DatePickerTextValidDate, getFgText());
            dtPicker.getDatePicker().getSettings().setFontValidDate(defaultMenuFont());

            dtPicker.getDatePicker().getComponentDateTextField().setBorder(BorderFactory.createLineBorder(getBgSelected()));
            setFieldUiParameters(dtPicker.getDatePicker().getComponentDateTextField(), getTextFieldHeight());

            // Time picker part
            dtPicker.timePicker.setBorder(BorderFactory.createEmptyBorder());
            dtPicker.timePicker.setBackground(rightPanel.getBackground());
            // Matte border of 5 pixels on the top, left and bottom, none on the right, in the
            // panel's background colour.
            dtPicker.timePicker.getComponentSpinnerPanel().setBorder(BorderFactory.createMatteBorder(5, 5, 5, 0, rightPanel.getBackground()));
            dtPicker.timePicker.getSettings().setColor(TimePickerSettings.TimeArea.TextFieldBackgroundValidTime, getBg());
            dtPicker.timePicker.getSettings().setColor(TimePickerSettings.TimeArea.TimePickerTextValidTime, getFgText());
            dtPicker.timePicker.getSettings().fontValidTime = defaultMenuFont();
            dtPicker.timePicker.getComponentTimeTextField().setBorder(BorderFactory.createLineBorder(getBgSelected()));
            // The time field gets a fixed width of 100, and the date field keeps its default
            // width.
            setFieldUiParameters(dtPicker.getTimePicker().getComponentTimeTextField(), 100, getTextFieldHeight());
        }

        // Grey out days that have no data in DB
        dtPicker.datePicker.getSettings().setHighlightPolicy(localDate -> {
            // Compares each day's midnight with the list, so getDates must return start-of-day
            // values for a day to match. Days not in the list are drawn grey on white, and a null
            // result keeps the default look.
            if (!dates.contains(localDate.atStartOfDay()))
            {
                return new HighlightInformation( Color.white, Color.GRAY );

            }
            return null;
        });

        dtPicker.timePicker.setEnableArrowKeys(true);
        dtPicker.timePicker.getSettings().setDisplayToggleTimeMenuButton(false);
        // Time changes through spinner buttons and arrow keys instead of the drop-down time menu.
        dtPicker.timePicker.getSettings().setDisplaySpinnerButtons(true);

        cpBox.add( makeHorizontalBox(dtPicker, label, 0) );

        rightPanel.add(cpBox);
    }

    /**
     * Adds an optional filter button before the select button, then the select button and the
     * status label, followed by a 20-pixel vertical strut. A null filterButton leaves only the
     * select button and label.
     */
    protected void addSelectButtonBox(Container rightPanel, String toolTipText, JButton filterButton )
    {
        Box cpBox = Box.createHorizontalBox();
        cpBox.setAlignmentX(0);

        if(filterButton != null) {
            // Any tooltip already on the filter button is replaced by this fixed text.
            filterButton.setToolTipText("Задать дополнительные ограничения по выборке данных");
            cpBox.add(filterButton);
            cpBox.add(defaultLabelToFieldSpacer());
        }

        selectButton = new JButton("Запрос");
        // Clicking disables the UI and starts the same background reload used at startup.
        selectButton.addActionListener(a -> doRequest());
        selectButton.setToolTipText(toolTipText);
        cpBox.add(selectButton);
        cpBox.add(defaultLabelToFieldSpacer());

        message = new JLabel("");
        message.setBackground(rightPanel.getBackground());
        cpBox.add(message);

        rightPanel.add(cpBox);
        rightPanel.add( customVerticalStrut( 20 )  );
    }

    protected void addTextFieldBox(Container rightPanel, JTextField textFilter, String label, int width)
    {
        Box cpBox = Box.createHorizontalBox();
        cpBox.setAlignmentX(0);

        // The field is sized to the given width and the shared text field height.
        setFieldUiParameters(textFilter, width, getTextFieldHeight());
        cpBox.add( makeHorizontalBox(textFilter, label, 0) );

        rightPanel.add(cpBox);
    }

    protected void addComboBoxBox(Container rightPanel, JComboBox comboBox, String label ) {
        Box cpBox = Box.createHorizontalBox();
        cpBox.setAlignmentX(0);

        if (GlobalState.get().isCustomLook()) {

            // The cast requires the combo editor component to be a JTextField, which holds for the
            // standard Swing combo editor.
            JTextField tf = (JTextField)comboBox.getEditor().getEditorComponent();

            tf.setBorder(BorderFactory.createEmptyBorder());
            // The combo box gets a fixed width of 200 only under the custom look. Otherwise it
            // keeps its default size.
            setFieldUiParameters(comboBox, 200, getTextFieldHeight());
        }

        cpBox.add( makeHorizontalBox(comboBox, label, 0) );

        rightPanel.add(cpBox);
    }

}
