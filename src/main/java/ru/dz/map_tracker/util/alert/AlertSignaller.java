/*
 * Drives the alarm for all active local triggers. While the trigger list is non-empty, a 750 ms
 * timer beeps and/or flashes a red border on the main window's glass pane. An optional stop timer
 * silences the alarm after the configured time even if triggers remain. Alerts reported by
 * replicant clients are kept separately in a map keyed by alert id and are logged as trigger
 * events.
 */
package ru.dz.map_tracker.util.alert;

import java.awt.Color;
import java.awt.Toolkit;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.Timer;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class AlertSignaller {
    private static final Logger log = Logger.getLogger(AlertSignaller.class.getName());

    /**
     * Holds each active trigger once, because add skips duplicates. Any non-empty list keeps the
     * signal on.
     */
    private static List<IAlertTrigger> triggers = new ArrayList<>();

    public static void add( IAlertTrigger alertTrigger ) {
        if( !triggers.contains(alertTrigger)) {
            triggers.add(alertTrigger);
        }

        // Checked after every change, so the last remove stops the signal.
        checkSignal();
    }

    public static void remove( IAlertTrigger alertTrigger ) {
        triggers.remove(alertTrigger);

        checkSignal();
    }

    private static void checkSignal() {
        if( triggers.isEmpty() )
            stopSignal();
        else
            startSignal();
    }

    /**
     * A non-null signalTimer means the signal is running.
     */
    private static Timer signalTimer = null;
    private static Timer stopTimer = null;
    private static boolean showBorderColor = true;
    private static synchronized void startSignal() {
        MinorState ms = MinorState.get();

        // The stop timer is created only when deactivateAlarmTime is non-zero. For example, 60
        // gives a 60000 ms delay, after which stopSignal runs.
        if( stopTimer == null && ms.deactivateAlarmTime != 0 ) {
            stopTimer = new Timer( ms.deactivateAlarmTime * 1000, event -> { stopSignal(); } );
        }

        // Already signalling: a further add only restarts the stop countdown, which extends the
        // alarm.
        if( signalTimer != null ) {
            if( stopTimer != null ) {
                stopTimer.restart();
            }
            return;
        }

        boolean useBeep = ms.useAlarmBeep;
        MapFrame mapFrame = GlobalState.getMf();
        // No border without a main window (--headless).
        boolean useBorder = ms.useAlarmBorder && mapFrame != null;
        
        // With neither beep nor border enabled, no timer is created, and the next add will check
        // again.
        if( !(useBeep || useBorder )) 
            return;
        
        showBorderColor = true;
        
        if( useBorder ) {
            // The glass pane is replaced only once. Later starts reuse the pane that already has
            // the 10-pixel red border.
            if( ! (mapFrame.getGlassPane() instanceof MapFrameGlassPane ) ) {
                MapFrameGlassPane pane = new MapFrameGlassPane();
                mapFrame.setGlassPane(pane);
                pane.setBorder(BorderFactory.createMatteBorder(10,10,10,10,Color.red));
            }
        }
        
        // showBorderColor starts true, so the first tick hides the border and the next one shows
        // it. The border is visible 750 ms out of every 1500 ms.
        signalTimer = new Timer( 750, event -> {
            if( useBeep )
                Toolkit.getDefaultToolkit().beep();
            if( useBorder ) {
                showBorderColor  = ! showBorderColor;
                mapFrame.getGlassPane().setVisible( showBorderColor );
            }
        } );
        signalTimer.start();
        if( stopTimer != null ) {
            stopTimer.start();
        }
    }

    public static void stopSignal() {
        if( signalTimer != null ) {
            signalTimer.stop();
        }
        if( stopTimer != null ) {
            stopTimer.stop();
        }
        
        // Clearing both timers lets the next startSignal build new ones from the current settings.
        signalTimer = null;
        stopTimer = null;
        if( GlobalState.getMf() != null )
            GlobalState.getMf().getGlassPane().setVisible( false);
    }

    private static Map<String,ReplicantAlertTriggerEvent> replicas = new HashMap<String,ReplicantAlertTriggerEvent>();

    /**
     * An unparsable time is logged and replaced by the current time, so the replica is still
     * recorded.
     */
    public static void setReplicatntTrigger( String id, String desc, String time ) {
        Instant itime;
        try {
            itime = Instant.parse(time);
        } catch ( DateTimeParseException e ) {
            log.severe("Unparsable time from replicant: " + time);
            itime = Instant.now();
        }

        ErrorLogDialog.addEvent(new TargetEvent( EventType.AlertTrigger, id, itime, "replicant"));

        ReplicantAlertTriggerEvent e = new ReplicantAlertTriggerEvent(id, desc, itime);
        // A second trigger with the same id replaces the earlier entry.
        replicas.put(id, e);
    }

    public static void resetReplicatntTrigger( String id ) {
        replicas.remove( id );
    }

    /**
     * Value holder for a replicated alert. Equality and hash cover id, description and time
     * together.
     */
    static class ReplicantAlertTriggerEvent {
        private final String id;
        private final String description;
        private final Instant time;

        public ReplicantAlertTriggerEvent(String id, String description, Instant time) {
            this.id = id;
            this.description = description;
            this.time = time;
        }

        @Override
        public int hashCode() {
            return Objects.hash(description, id, time);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            ReplicantAlertTriggerEvent other = (ReplicantAlertTriggerEvent) obj;
            if( Objects.equals(description, other.description) && Objects.equals(id, other.id) && Objects.equals(time, other.time) )
                return true;
            else
                return false;
        }

        public String getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public Instant getTime() {
            return time;
        }


    }

    static public class MapFrameGlassPane extends JPanel
    {
        public MapFrameGlassPane()
        {
            setOpaque( false );
        }

        // this passes all mouse events to lower components
        @Override
        public boolean contains(int x, int y)
        {
            // Reporting no point as inside lets clicks fall through to the map beneath the border.
            return false;
        }
    }
}
