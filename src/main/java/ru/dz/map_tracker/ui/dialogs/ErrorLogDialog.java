/*
 * Keeps one lazily built tabbed dialog showing errors, target events, metrics statistics and a
 * replicant protocol report. Static methods are the entry points. addError and showEvent post text
 * to the UI thread. setupLogHandler routes records of an anonymous logger into addError, so
 * addException and logException end up in the errors tab. setReplicantReport replaces the report
 * text. open and isReady build the dialog on demand, owned by the main frame from GlobalState, and
 * destroy disposes it so the next call builds a new one.
 */
package ru.dz.map_tracker.ui.dialogs;

import java.awt.Window;
import java.time.Instant;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.AbstractDialog;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.stats.WindowStatsReporter;
import ru.dz.map_tracker.util.Version;
import ru.dz.map_tracker.util.alert.IAlertTrigger;

/**
 * GUI for error log.
 */

public class ErrorLogDialog extends AbstractDialog implements UiDefaults {
    @SuppressWarnings("unused")
    private static final Logger        log = Logger.getLogger(ErrorLogDialog.class.getName());

    /**
     * Static, unlike the other three tabs, so its text survives destroy() and is reused by every
     * later dialog instance; the placeholder stays until the first add replaces it.
     */
    private static final ErrorLogTextAreaTab errors = new ErrorLogTextAreaTab("Ошибок не зафиксировано");
    private final ErrorLogTextAreaTab events = new ErrorLogTextAreaTab("Событий не зафиксировано");
    private final ErrorLogTextAreaTab  stats = new ErrorLogTextAreaTab("Статистика не собрана");
    private final ErrorLogTextAreaTab  replicant = new ErrorLogTextAreaTab("Нет данных по протоколу репликант");

    private ErrorLogDialog(Window mf) {
        super(mf, Version.getProgramName() + " - протокол ошибок и событий");

        JTabbedPane tabbedPane = new JTabbedPane( JTabbedPane.TOP );
        tabbedPane.addTab("Ошибки", errors.makeTab());
        tabbedPane.addTab("События", events.makeTab());
        tabbedPane.addTab("Статистика", stats.makeTab());
        tabbedPane.addTab("Репликация", replicant.makeTab());

        add(tabbedPane);
        // The errors tab may have been made under an earlier look and feel.
        SwingUtilities.updateComponentTreeUI(tabbedPane);
        setSize(800, 800);

        JPanel cp = (JPanel) getContentPane();
        cp.setBorder(null);

        // With a modal dialog as owner this one becomes modal too; any other owner, a frame
        // included, leaves the default.
        if (mf instanceof JDialog && ((JDialog) mf).isModal())
            setModal(true);

        // Each constructed dialog starts its own reporter, which writes the application metrics
        // into the stats tab once a second, with rates per second and durations in milliseconds.
        final WindowStatsReporter reporter = WindowStatsReporter.forRegistry(Main.getMetrics(), stats)
                .convertRatesTo(TimeUnit.SECONDS)
                .convertDurationsTo(TimeUnit.MILLISECONDS)
                .build();

        reporter.start(1, TimeUnit.SECONDS);

        setLocationRelativeTo(null);
    }

    /**
     * Single instance shared by the static methods; null until open() or isReady() builds it, and
     * null again after destroy().
     */
    private static ErrorLogDialog ed;

    @Override
    protected void doOperation() {

    }

    @Override
    public String getHelpFileName() {
        return "errorLog.html";
    }


    public static void open() {
        if (ed == null)
            ed = new ErrorLogDialog(GlobalState.getMf());

        ed.setVisible(true);
    }

    /**
     * Should be called from UI thread.
     * @return true when log dialog is visible.
     */
    public static boolean isDialogVisible()
    {
        if (ed == 	null)
            return false;

        return ed.isVisible();
    }

    /**
     * Might be called from different thread.
     * @return true when log window is initialized. After MapFrame is initialized.
     */
    public static boolean isReady() {
        // Answers and also builds the dialog as a side effect: it returns false only while
        // GlobalState has no main frame, otherwise true with ed set.
        if (ed==null)
        {
            if(GlobalState.getMf() == null)
                return false;
            ed = new ErrorLogDialog(GlobalState.getMf());
        }
        return true;
    }

    private static void informMf() {
        MapFrame mf = GlobalState.getMf();

        if (mf != null)
            mf.notifyAboutError();
    }

    /**
     * The update is posted to the UI thread; the errors tab outlives the dialog, so errors
     * reported before the main frame exists are shown too.
     */
    public static void addError(String error) {
        UiHelpers.runOnUiThreadAsync( () -> {
            errors.add(error);
            informMf();
        });
    }

    /**
     * Every addEvent overload wraps its arguments in a TargetEvent and hands it to the event's own
     * write(); text reaches the events tab only through showEvent.
     */
    public static void addEvent(EventType type, String object, Instant time, String message) {
        addEvent(new TargetEvent(type, object, time, message));
    }
    public static void addEvent(EventType type, String object, Instant time, String param, String message, String data) {
        TargetEvent e = new TargetEvent(type, object, time, param, message, data);
        addEvent(e);
    }

    public static void addEvent(EventType type, IAlertTrigger trig) {
        addEvent(new TargetEvent(type, trig.getId().toString(), trig.getTriggerTime(),""));
    }

    public static void addEvent(TargetEvent e) {
        e.write();
    }

    public static void showEvent(TargetEvent e) {
        UiHelpers.runOnUiThreadAsync( () -> {
            if( !isReady() ) return;
            ed.events.add(e.toString());
        });
    }


    /**
     * Exceptions reported through addException go to the errors tab too.
     */
    public static void setupLogHandler() {
        // Each call adds one more handler, so two calls would show every record twice; a record
        // with no throwable yields text ending in ": null".
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                addError(r.getMessage() + ": " + r.getThrown());
            }
            @Override
            public void flush() {
            }
            @Override
            public void close() {
            }
        });
    }

    private static final Logger  logger = Logger.getAnonymousLogger();

    /**
     * Runs the code and swallows any Throwable, Errors included, reporting it through
     * addException; the caller carries on as if nothing was thrown.
     */
    public static void logException(LoggableExceptionCode c)
    {
        try {
            c.execute();
        } catch (Throwable e) {
            addException(e);
        }
    }

    public static void logException(String message, LoggableExceptionCode c)
    {
        try {
            c.execute();
        } catch (Throwable e) {
            addException(message, e);
        }
    }

    public static void addException(Throwable e)
    {
        // Example: an exception with message "timeout" is logged as "An exception was thrown:
        // timeout", and the handler then appends ": " and the exception's text.
        addException("An exception was thrown: "+e.getMessage(), e);
    }


    public static void addException(String message, Throwable e)
    {
        if( null != logger )
            logger.log(Level.SEVERE, message, e);
        else
            System.err.print("NOLOGGER: "+message+ " "+e);
    }


    /**
     * Set log text
     * @param text
     */
    public static synchronized void setReplicantReport(String text)
    {
        if( !isReady() ) return;
        // clear() only empties the stored text, so the following add() sets the area to exactly
        // the new report plus a newline.
        ed.replicant.clear();
        ed.replicant.add(text);
    }

    /**
     * The static errors tab keeps its text; the next open() or isReady() builds a new dialog with
     * fresh events, stats and replication tabs.
     */
    public static void destroy() {
        if( ed != null )
        {
            ed.setVisible(false);
            ed.dispose();
            ed = null;
        }
    }
}
