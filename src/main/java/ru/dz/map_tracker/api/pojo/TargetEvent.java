/*
 * Models one logged event about a target, a device or a user action, shown in UI lists and object
 * windows, queued for output and kept in the TargetEvent SQL table. Instances come from the
 * constructors, which all except the ResultSet one chain to TargetEvent(EventType), or from
 * Builder via makeBuilder. write() only enqueues the event in GlobalState, store() inserts one
 * row, and load() and the ResultSet constructor read rows back. Displayed time is objectTime when
 * set, otherwise regTime.
 */
package ru.dz.map_tracker.api.pojo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.IStartStop;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.panels.IListableItem;
import ru.dz.map_tracker.ui.panels.ITableItem;
import ru.dz.map_tracker.ui.windows.GenericObjectWindow;
import ru.dz.map_tracker.ui.windows.ObjectWindow;
import ru.dz.map_tracker.util.alert.IAlertTrigger;

public final class TargetEvent implements IListableItem, ITableItem {
    private static final Logger log = Logger.getLogger( TargetEvent.class.getName() );


    // FIXME We have object+parameter and TargetId

    private final EventType type;
    /**
     * Name or id of what the event is about; the TargetUpdate constructor and
     * Builder.with(TargetUpdate) fill it from the TargetId string form.
     */
    private String object;
    private Instant objectTime = null; //  When the object was observed
    private String parameter = null; // null means "not defined"
    private Instant regTime = Instant.now(); // When the event was registered (now)
    private String message = null;
    /**
     * Written to a jsonb column by store(); the ResultSet constructor does not read it back, so
     * loaded events keep null here.
     */
    private String data = null;
    private final String hostId;
    /**
     * UI highlight flag set through setCurrent; it is neither stored nor loaded.
     */
    private boolean current;
    private final String userLogin;


    /**
     * Set only by the TargetUpdate constructor, so builder-built and loaded events return null
     * from getTargetId.
     */
    private transient TargetId targetId = null;

    /**
     * Chaining to the type-only constructor captures hostId and userLogin when build() runs, not
     * when the builder was created.
     */
    public TargetEvent( Builder builder ) {
        this( builder.type );

        // The rest copies builder fields, including the builder's time.
        this.object = builder.object;
        this.objectTime = builder.time;
        this.parameter= builder.parameter;
        this.message = builder.message;
        this.data = builder.data;
    }

    /**
     * Constructor.
     * @param type Type of event
     */
    public TargetEvent( EventType type ) {
        this.type = type;
        // hostId and userLogin are final and taken from the running process, so an event records
        // the host and login active when it was created.
        this.hostId = HostId.get();
        this.userLogin = GlobalState.get().access.getLogin();
    }

    /**
     * Constructor.
     *

     * @param type Type of event
     * @param object Name, id
     */
    public TargetEvent( EventType type, String object ) {
        this(type);
        this.object = object;
    }

    /**
     *
     * @param type
     * @param object
     * @param time When the object was seen by device or null for device events
     * @param message
     */
    public TargetEvent( EventType type, String object, Instant time, String message ) {
        this(type, object);
        this.objectTime = time;
        this.message = message;
    }

    public TargetEvent( EventType type, String object, Instant time, String parameter, String message ) {
        this( type, object, time, message );
        this.parameter = parameter;
    }
    public TargetEvent(EventType type, String object, Instant time, String parameter, String message, String data) {
        this(type, object, time, parameter, message );
        this.data = data;
    }

    public TargetEvent( EventType type, TargetUpdate<?> u, String parameter, String message ) {
        // The object text is TargetId.toString(), i.e. the source's visible id, a colon, then the
        // id.
        this( type, u.getId().toString(), u.getTime(), parameter, message );
        this.targetId = u.getId();
    }

    /**
     * Reads one row written by store(); getTimestamp(...).toInstant() throws NullPointerException
     * if a time column is null, while store() always fills both.
     */
    public TargetEvent( ResultSet r ) throws SQLException {
        this.objectTime = r.getTimestamp( "objectTime" ).toInstant();
        this.regTime = r.getTimestamp( "regTime" ).toInstant();

        int typeOrd = r.getInt( "eventType" );
        // The type is stored as its ordinal, so reordering EventType constants changes the meaning
        // of existing rows, and an out-of-range value throws ArrayIndexOutOfBoundsException.
        this.type = EventType.values()[typeOrd];

        this.object = r.getString( "object" );
        this.parameter = r.getString( "parameter" );
        this.message = r.getString( "messageText" );
        this.hostId = r.getString( "hostId" );
        this.userLogin = r.getString( "userLogin" );
    }

    @Override
    public String toString() {
        // The object is right-aligned in 16 characters and the "-> parameter" part appears only
        // when a parameter is set.
        if( parameter != null )
            return String.format("%s %16s: %s -> %s (%s)", timeToString(), object, type, parameter, message );
        else
            return String.format("%s %16s: %s (%s)", timeToString(), object, type, message );
    }

    @ObjectWindow(isDisplayed = false)
    public static String getListHeader() {
        return "Время           Объект          Тип                     Инфо";
    }

    public String toStringForTargetInfo() {
        return String.format("%s %s", timeToStringShort(), message );
    }

    /**
     * The pattern has no year and formats in the JVM default time zone.
     */
    private static final SimpleDateFormat formatter = new SimpleDateFormat("dd/MM HH:mm:ss");

    @ObjectWindow(displayName = "Время")
    public String timeToString() {
        Instant time = getBestTime();

        // Placeholder text when neither objectTime nor regTime is set.
        if( time == null ) return "?t";
        final Date date = Date.from( time );

        return formatter.format(date);
    }

    private static final SimpleDateFormat formatterShort = new SimpleDateFormat("HH:mm:ss");

    public String timeToStringShort() {
        Instant time = getBestTime();

        if( time == null ) return "?t";
        final Date date = Date.from( time );

        return formatterShort.format(date);
    }

    /**
     * Pass this event to event queue to write it into some sinks.
     */
    public void write() {
        // Does not touch the database; store() is what inserts a row.
        GlobalState.get().enqueueEvent( this );
    }

    /**
     * Inserts one row; the ?::jsonb cast is PostgreSQL syntax, so data must be valid JSON text or
     * null.
     */
    public void store( Connection connection ) throws SQLException {
        try (PreparedStatement preparedStatement = connection.prepareStatement(
                "INSERT INTO TargetEvent (objectTime, regTime, eventType, object, parameter, messageText, hostId, data, userLogin)"
                        + "VALUES( ?, ?, ?, ?, ?, ?, ?, ?::jsonb, ?);")) {
            // Missing times are replaced with now and kept in the fields before binding, since
            // Timestamp.from(null) throws; later displays show the stored time.
            if (objectTime == null) objectTime = Instant.now();
            if (regTime == null) regTime = Instant.now();
            preparedStatement.setTimestamp(1, Timestamp.from(objectTime));
            preparedStatement.setTimestamp(2, Timestamp.from(regTime));
            preparedStatement.setInt(3, type.ordinal() );
            preparedStatement.setString(4, object);
            preparedStatement.setString(5, parameter);
            preparedStatement.setString(6, message);
            preparedStatement.setString(7, hostId);
            preparedStatement.setString(8, data);
            preparedStatement.setString(9, userLogin);
            preparedStatement.executeUpdate();
        }
    }

    /**
     * Both bounds are inclusive and are turned into Timestamps in the JVM default zone; returns an
     * empty list when no row matches.
     */
    public static List<TargetEvent> load(Connection connection, LocalDateTime from, LocalDateTime to) throws SQLException {
        try (PreparedStatement s = connection.prepareStatement("SELECT * FROM TargetEvent WHERE "
                + " objectTime >= ? AND objectTime <= ?;")) {
            int pos=1;
            log.finer("from "+from+" to "+to);

            s.setTimestamp( pos++, Timestamp.valueOf( from ) );
            s.setTimestamp( pos, Timestamp.valueOf( to ) );

            List<TargetEvent> out = new ArrayList<>();

            try( ResultSet r = s.executeQuery() ) {
                while( r.next() ) {
                    out.add( new TargetEvent( r ) );
                }
            }
            return out;
        }
    }

    public static List<LocalDateTime> loadUniqueDates(Connection connection) throws SQLException {
        // Yields one entry per distinct calendar date of objectTime, each at midnight; the query
        // has no ORDER BY, so the order is up to the database.
        try (PreparedStatement s = connection.prepareStatement("SELECT DISTINCT cast(objectTime as DATE) FROM TargetEvent ;")) {
            List<LocalDateTime> out = new ArrayList<>();

            try( ResultSet r = s.executeQuery() ) {
                while( r.next() ) {
                    Timestamp timestamp = r.getTimestamp(1);
                    LocalDateTime localDateTime = timestamp.toLocalDateTime();
                    out.add( localDateTime );
                }
            }
            return out;
        }
    }

    @Override
    @ObjectWindow(isDisplayed = false)
    public boolean isSelected() {
        // Events are never reported as selected, and toggleSelected does nothing.
        return false;
    }

    @Override
    public void toggleSelected() {
    }

    @Override
    public void setCurrent( boolean b ) {
        this.current = b;
    }

    @Override
    @ObjectWindow(isDisplayed = false)
    public boolean isCurrent() {
        return current;
    }

    @ObjectWindow(displayName = "Тип")
    public EventType getType() {
        return type;
    }

    @ObjectWindow(isDisplayed = false)
    public TargetId getTargetId() {
        return targetId;
    }

    /**
     * Example: an event built with a null objectTime falls back to regTime, the moment it was
     * constructed.
     */
    protected Instant getBestTime() {
        Instant time = objectTime;
        if( time == null )
            time = regTime;
        return time;
    }

    @ObjectWindow(displayName = "Объект")
    public String getObject() {
        return object;
    }

    @ObjectWindow(displayName = "Логин")
    public String getUserLogin() {
        return userLogin;
    }

    @ObjectWindow(displayName = "Инфо")
    public String getMessage() {
        return message;
    }

    @ObjectWindow(displayName = "Параметры")
    public String getParameter() {
        return parameter;
    }

    @Override
    public void openDetailedView() {
        new GenericObjectWindow( this, "Событие" );
    }

    public String getData() {
        return data;
    }

    /**
     * time defaults to the moment the builder was created, so a built event has an objectTime
     * unless setObjectTime(null) is called.
     */
    public static class Builder {
        private final EventType type;
        private String object;
        private Instant time = Instant.now();
        private String parameter;
        private String message;
        private String data;

        /**
         * Package-private; callers outside this package get a builder through makeBuilder.
         */
        Builder( EventType type ) {
            this.type = type;
        }

        public Builder setObjectTime( Instant time ) {
            this.time = time;
            return this;
        }

        public Builder setObjectName( String object ) {
            this.object = object;
            return this;
        }

        public Builder setParameter( String parameter) {
            this.parameter = parameter;
            return this;
        }

        public Builder setMessage( String message) {
            this.message = message;
            return this;
        }

        public Builder setData( String data) {
            this.data = data;
            return this;
        }

        /**
         * Object name is the trigger id's string form and the object time is the trigger time.
         */
        public Builder with( IAlertTrigger trigger ) {
            return
                    setObjectName(trigger.getId().toString())
                    .setObjectTime(trigger.getTriggerTime())
            ;
        }

        public Builder with( TargetUpdate<?> u ) {
                    // Finds the device that reported the target to describe it in the parameter.
                    IDevice device = GlobalState.getDevices().getDeviceByTargetId(u.getId());
                    String parameter = "unknown device";

                    // Without a device the parameter stays "unknown device"; otherwise it is the
                    // type name and device name, with the prefix added only when the device is not
                    // in master mode.
                    if (device != null) {
                        String replText = device.isMasterMode() ? "" : "репликант ";
                        parameter = replText + UiHelpers.getInstanceTypeName(device.getClass(), "unknown type") + " " + device.getName();
                    }
                    return
                            setObjectName(u.getId().toString())
                                    .setParameter(parameter)
                                    .setObjectTime(u.getTime());
        }

        public Builder with( OperatorAction a ) {
            return setMessage(a.getCommandName()).setParameter(a.getTargetAndParameters());
        }

        /**
         * The device's full name becomes the object and its toString() becomes the parameter.
         */
        public Builder with( IStartStop d ) {
            String endPoint = d.toString();
            return setObjectName( UiHelpers.getFullNameDevice(d) ).setParameter( endPoint );
        }

        /** set message and parameter, usually for user actions
         * @param msg Info message
         * @param param Parameter, what it was applied to
         * @return builder
         */
        public Builder with(String msg, String param ) {
            return setMessage( msg ).setParameter( param );
        }

        public TargetEvent build() {
            // The five-argument constructor has no data argument, so data is assigned afterwards.
            TargetEvent t = new TargetEvent( type, object, time, parameter, message );
            t.data = data;
            return t;
        }

        public void buildAndWrite() {
            build().write();
        }
    }

    public static Builder makeBuilder( EventType type) {
        return new Builder(type);
    }

    /**
     * Logs an Action event with no object and the builder's current time as object time.
     */
    public static void logUserAction( String message, String parameter) {
        TargetEvent.makeBuilder(EventType.Action).with( message, parameter).buildAndWrite();
    }
}
