/*
 * Holds one immutable target report (id, position, height, speed, azimuth, type code, size, event
 * and receive times, a typed payload and an update kind) and moves it between a builder, the GUI,
 * JSON and the TargetUpdate SQL table. Instances are built from a TargetUpdateBuilder, and an
 * optional ITargetCorrection shifts height and scales size at that point. store and storeBatch
 * bind every field through fillInsertData. load runs the reverse path, rebuilding each row through
 * a builder chosen by whether the data column is filled. The only mutable state is the transient
 * selected and current flags used by list views; the nested subclasses fix the payload type.
 */
package ru.dz.map_tracker.api.pojo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.JsonAPI.IInterface;
import ru.dz.map_tracker.db.TargetUpdateType;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.radar.ITargetCorrection;
import ru.dz.map_tracker.radar.TargetTypes;
import ru.dz.map_tracker.radar.finsung.detector.FinSungDetection;
import ru.dz.map_tracker.ui.panels.IListableItem;
import ru.dz.map_tracker.ui.panels.ITableItem;
import ru.dz.map_tracker.ui.windows.GenericObjectWindow;
import ru.dz.map_tracker.ui.windows.ObjectWindow;

// TODO: логика сравнения разных апдейтов должна быть
//  внутри этого класса, а насчет разных сервисов - внутри конетйнера

public class TargetUpdate<T extends IInterface> implements IListableItem, TargetTypes, ITableItem, IInterface, TargetUpdateContainer {
    /**
     * Drives equality, hashing and IdComparator ordering; its id string and source fill the first
     * two insert columns.
     */
    private final TargetId id;

    private final double lat;
    private final double lon;
    private final double height;
    /**
     * Kept as a plain meters-per-second value; getSpeed wraps it back into a Speed on every call.
     */
    private final double speed;
    private final Azimuth direction;
    /**
     * Numeric target type code; getTypeName turns it into display text through TargetTypes.
     */
    private final int type;
    private final double size;
    /**
     * isNew tests for 1 and isLast for 2, so any other value makes both return false.
     */
    private final int oldNew; // 1 - new, 2 - last

    // Время, указанное в сырой записи.
    private final Instant time;

    // Время, когда произошла запись в таблицу
    private final Instant createdTime;

    /**
     * Payload of the subtype's parameter class; when it is null, or serializes to null, the data
     * column is written as SQL NULL.
     */
    private final T data;

    /**
     * Not part of equals or hashCode; written to the last insert column.
     */
    private final TargetUpdateType updateType;

    // --------------------------- aux / util classes -------------------------------------

    public static class IdComparator implements Comparator<TargetUpdate<?>> {
        @Override
        public int compare(TargetUpdate<?> o1, TargetUpdate<?> o2) {
            // Compares ids only, so two updates of the same target rank equal whatever their times
            // or positions.
            return o1.id.compareTo(o2.id);
        }
    }

    // --------------------------- JSON API -------------------------------------

    @Override
    public String serialize() {
        // Delegates to JsonAPI, which wraps this object with its type tag.
        return JsonAPI.wrapTaggedObject(this);
    }

    /**
     * Вытащить из упаковки и распарсить json-версию
     * @param data
     */
    private static StrizhSignalParameters deserialize(String data) {
            // Decodes the JSON tree, calls unwrapClassName on the object, then parses the inner
            // JSON as StrizhSignalParameters; load repeats these same steps inline for each row.
            JsonElement      jt =           JsonAPI.decodeJsonTree( data );
            JsonObject       jo =   jt.getAsJsonObject();
            JsonAPI.unwrapClassName(jo);
            return JsonAPI.getGson().fromJson(JsonAPI.unwrapObjectJson(jo), StrizhSignalParameters.class);
    }

    @Override
    public TargetId getTargetId() {
        return id;
    }

    // --------------------------- constructors -------------------------------------

    // This should be used only by subclasses ctors
    TargetUpdate(TargetUpdateBuilder<T> src, ITargetCorrection c) {
        id = src.getId();
        lat = src.getLat();
        lon = src.getLon();
        // The correction is applied once, here; for example a reported height of 100 with a
        // correction worth 5 m is stored as 105, and with no correction object it stays 100.
        height = src.getHeight() + ((c!= null) ? c.getTargetHeightCorrection().toMeters() : 0);
        // A missing speed becomes 0 m/s rather than staying null.
        speed = src.getSpeed() == null ? 0. : src.getSpeed().toMetersPerSecond();
        direction = src.getDirection();
        type = src.getType();
        // Without a correction object the factor is 1, so size is stored as the source reported
        // it; with one, size is the source value times getTargetEdaCorrection().
        size = src.getSize() * (( c!= null) ? c.getTargetEdaCorrection() : 1);
        oldNew = src.getOldNew();
        time = src.getTime();
        createdTime = src.getCreatedTime();
        data = src.getData();
        updateType = src.getUpdateType();
    }



    // =================================== accessors ===========================

    @Override
    public boolean equals(Object obj) {
        // Field comparison runs only when the argument's runtime class is exactly TargetUpdate;
        // instances of the nested subclasses fall back to Object identity.
        if( obj.getClass().equals(TargetUpdate.class) ) {
            @SuppressWarnings("unchecked")
            TargetUpdate<?> src = (TargetUpdate<?>)obj;
            // Doubles are compared with ==, so values that differ in the last bit count as
            // different; data and updateType are not compared.
            if( Objects.equals(this.id, src.id) &&
                    this.lat == src.lat &&
                    this.lon == src.lon &&
                    this.height == src.height &&
                    this.speed == src.speed &&
                    Objects.equals(this.direction, src. direction) &&
                    this.type == src.type &&
                    this.size == src.size &&
                    this.oldNew == src.oldNew &&
                    Objects.equals( this.time, src.time) &&
                    Objects.equals( this.createdTime, src.createdTime)
                    )
                return true;
            else
                return false;
        }
        else
            return super.equals(obj);
    }

    /**
     * Leaves out data and updateType, the same fields equals skips.
     */
    @Override
    public int hashCode() {
        // XOR of every hashed field; id, time and createdTime must be non-null here or
        // this throws.
        return Double.hashCode(lat) ^ 
                Double.hashCode(lon) ^
                Objects.hashCode(direction) ^
                Double.hashCode(size) ^
                Double.hashCode(height) ^
                Double.hashCode(speed) ^
                id.hashCode() ^
                type ^ oldNew ^
                time.hashCode() ^
                createdTime.hashCode();
    }



    // These are auto-picked by Generic Object Window to show in the GUI
    // Window text is read from the annotation.
    @ObjectWindow(displayName="ID цели")
    public TargetId getId() {return id;}

    @ObjectWindow(isDisplayed=false)
    public double getLat() {return lat;}

    @ObjectWindow(isDisplayed=false)
    public double getLon() {return lon;}

    /**
     * A new GeoPosition is built from the stored latitude and longitude on each call.
     */
    @ObjectWindow(displayName="Координаты")
    public GeoPosition getPosition() {
        return new GeoPosition(lat, lon);
    }

    @ObjectWindow(displayName="Высота")
    public double getHeight() {return height;}

    @ObjectWindow(displayName="Скорость")
    public Speed getSpeed() {
        return Speed.fromMetersPerSecond(speed);
    }

    @ObjectWindow(displayName="Азимут")
    public Azimuth getDirection() {return direction;}

    @ObjectWindow(isDisplayed = false)
    public int getType() {return type;}

    @ObjectWindow(displayName="Размер")
    public double getSize() {return size;}

    public TargetUpdateType getUpdateType() {return updateType;}

    /**
     * Hidden from the object window, as is every accessor marked isDisplayed=false.
     */
    @ObjectWindow(isDisplayed = false)
    public boolean isNew() {return oldNew == 1;} // TODO - constant?

    @ObjectWindow(isDisplayed = false)
    public boolean isLast() {return oldNew == 2;}

    @ObjectWindow(isDisplayed = false)
    public Instant getTime() {return time;}

    @ObjectWindow(isDisplayed = false)
    public Instant getCreatedTime() {return createdTime;}

    @ObjectWindow(displayName="Данные")
    public T getData() {return data;}


    @Override
    public String toString() {
        // Prints latitude and longitude to four decimals, followed by the type name and both times
        // as HH:mm:ss.
        return String.format("id %s @%.4f,%.4f %s %s %s", id, lat, lon, getTypeName(), timeToString(), createdTimeToString() );
    }

    /**
     * Shared by both time formatters; it keeps only the time of day and uses the JVM default time
     * zone, so the date part is dropped.
     */
    private final static SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");


    /**
     * @return time of event in the original radar
     */
    @ObjectWindow(displayName="Время")
    public String timeToString() {
        // A null event time is shown as "?t" instead of throwing.
        if( time == null ) return "?t";
        Date date = Date.from(time);
        return formatter.format(date);
    }

    /**
     * @return time when event was received by this server
     */
    public String createdTimeToString() {
        // TODO some newer time lib
        if( createdTime == null ) return "?t";
        Date date = Date.from(createdTime);
        return formatter.format(date);
    }

    public String toStringForList() {
        // Column widths (id padded to 14 characters, height as %5.1f) line up with the text
        // returned by getListHeader.
        return String.format("%s %14s %.4f:%.4f %5.1f %s", timeToString(),  id, lat, lon, height, getTypeName() );
    }

    @ObjectWindow(isDisplayed = false)
    public static String getListHeader() {
        return "Время   Радар:Ид       Координаты     Высота Тип";
    }


    // --------------------------- storage API -------------------------------------

    private final static String SQL_INSERT = "INSERT INTO TargetUpdate " +
            "(id, source, direction, typeid, oldnewstate, " +
            "latitude, longitude, height, speed, size, " +
            "eventtime, createdtime, data, update_type" +
            ") VALUES(" +
            " ?, ?, ?, ?, ?," +
            " ?, ?, ?, ?, ?," +
            " ?, ?, ?::jsonb, ?" +
            ");";

    /**
     * An empty list returns before the connection is touched; otherwise auto-commit is switched
     * off and left off after the commit, so later statements on this connection are not committed
     * on their own.
     */
    public static void storeBatch(Connection conn, List<TargetUpdate<?>> updates) throws SQLException {

        if( updates.isEmpty() )
            return;
        conn.setAutoCommit(false);


        // try-with-resources statement automatically closes stmt
        try( final PreparedStatement pstmt = conn.prepareStatement(SQL_INSERT);) {
            // Each update binds all 14 parameters before addBatch, so the whole list goes to the
            // database in one executeBatch.
            for( TargetUpdate<?> update: updates) {
                update.fillInsertData(pstmt);
                pstmt.addBatch();
            }
            pstmt.executeBatch();
            conn.commit();
        }
    }

    /**
     * Inserts a single row and leaves committing to the connection's current auto-commit setting.
     */
    public void store(Connection connection) throws SQLException {

        // try-with-resources statement automatically closes stmt
        try(final PreparedStatement preparedStatement = connection.prepareStatement(SQL_INSERT);) {
            fillInsertData(preparedStatement);
            preparedStatement.executeUpdate();
        }
    }

    /**
     * Parameter positions follow the column order in SQL_INSERT; time and createdTime must be
     * non-null, since Timestamp.from throws on null.
     */
    private void fillInsertData(PreparedStatement preparedStatement) throws SQLException {
        preparedStatement.setString(1, id.getId());
        preparedStatement.setString(2, id.getSource().toString());

        if( direction == null) {
            // NULL has to be passed with its SQL type, DOUBLE here
            preparedStatement.setNull(3, java.sql.Types.DOUBLE);
        } else
            preparedStatement.setDouble(3, direction.toRadiansCw());

        preparedStatement.setInt(4, type);
        preparedStatement.setInt(5, oldNew);

        preparedStatement.setDouble(6, lat);
        preparedStatement.setDouble(7, lon);
        preparedStatement.setDouble(8, height);
        preparedStatement.setDouble(9, speed);
        preparedStatement.setDouble(10, size);

        preparedStatement.setTimestamp(11, Timestamp.from(time));
        preparedStatement.setTimestamp(12, Timestamp.from(createdTime));

        // EmptyParameters serializes to null, so a SimpleTargetUpdate also leaves the column NULL,
        // which load later reads back through the plain builder.
        preparedStatement.setString(13, data != null ? data.serialize() : null );

        // The update type goes to a database enum column, so it is passed as Types.OTHER
        preparedStatement.setObject(14, updateType, java.sql.Types.OTHER);
    }

    /**
     * Returns each distinct calendar date of eventtime as a LocalDateTime taken from that DATE
     * value; the list has no guaranteed order because the query has no ORDER BY.
     */
    public static List<LocalDateTime> loadUniqueDates(Connection connection) throws SQLException {

        // try-with-resources statement automatically closes stmt
        try(final PreparedStatement s = connection.prepareStatement(
                "SELECT DISTINCT cast(eventtime as DATE) FROM targetupdate ;"
                );)
        {
            List<LocalDateTime> out = new ArrayList<>();

            try(ResultSet r = s.executeQuery()) {
                while( r.next()) {
                    out.add(r.getTimestamp(1).toLocalDateTime());
                }
            }
            return out;
        }
    }

    @SuppressWarnings("SqlSourceToSinkFlow")
    public static List<TargetUpdate<?>> load(Connection connection, TargetFilter f) throws SQLException {

        // These two flags decide both which conditions go into the SQL text and which parameters
        // are bound, so both must come from the same filter read.
        boolean hl = f.haveHeightLimit();
        boolean tl = f.haveTimeLimit();

        // Optional conditions are appended only when the filter has the limit,
        // parameters are bound in the same order below
        try(final PreparedStatement s = connection.prepareStatement(
                    "SELECT * FROM TargetUpdate WHERE "+
                    " latitude >= ? AND latitude <= ?"+
                    " AND longitude >= ? AND longitude <= ?" +
                    (hl ? " AND height >= ? AND height <= ?"           : "") +
                    (tl ? " AND eventTime >= ? AND eventTime <= ?"     : "") +
                    ";"
                );) {

            // Placeholder positions depend on the flags: with only a height limit the bounds take
            // positions 1 to 6; with both limits the time bounds take 7 and 8; with only a time
            // limit they take 5 and 6.
            int pos = 1;
            // Bounds are narrowed to float, which keeps about seven significant digits, so a
            // latitude such as 55.1234567 may be rounded slightly.
            s.setFloat(pos++, (float) f.getLatFrom());
            s.setFloat(pos++, (float) f.getLatTo());
            s.setFloat(pos++, (float) f.getLonFrom());
            s.setFloat(pos++, (float) f.getLonTo());

            if (hl) {
                s.setFloat(pos++, (float) f.getHeightFrom());
                s.setFloat(pos++, (float) f.getHeightTo());
            }

            if (tl) {
                s.setTimestamp(pos++, Timestamp.valueOf( f.getTimeFrom() ));
                // pos is not advanced here because this is the last placeholder.
                s.setTimestamp(pos, Timestamp.valueOf( f.getTimeTo()) );
            }

            List<TargetUpdate<?>> out = new ArrayList<>();

            try (ResultSet r = s.executeQuery()) {
                while (r.next()) {

                    // TODO do that through JSON API which would handle other types too
                    TargetUpdateBuilder<?> builder;

                    String stringJsonData = r.getString("data");
                    // A filled data column is always parsed as StrizhSignalParameters and built as
                    // a Strizh update; a NULL column gets the generic builder.
                    if(stringJsonData != null) {
                        JsonElement jt = JsonAPI.decodeJsonTree(stringJsonData);
                        JsonObject jo = jt.getAsJsonObject();
                        JsonAPI.unwrapClassName(jo);
                        StrizhSignalParameters params = JsonAPI.getGson().fromJson(JsonAPI.unwrapObjectJson(jo), StrizhSignalParameters.class);
                        builder = new TargetUpdateBuilder.StrizhTargetUpdateBuilder(r, params);
                    } else {
                        builder = new TargetUpdateBuilder<>(r);
                    }
                    // The builder is given the whole row and produces the concrete subclass.
                    out.add(builder.build());
                }
            }
            return out;
        }
    }


    // --------------------------- duplicate checks -------------------------------------

    @Deprecated
    public boolean isDuplicate(TargetUpdate<?> u) {
        // Returns true only when longitude and latitude differ by at most ANGLE_GAP, azimuth by at
        // most 2 radians, height by at most 2 and speed by at most 10 m/s; both updates need a
        // non-null direction.
        if( Math.abs(u.lon - lon) > ANGLE_GAP )
            return false;
        if( Math.abs(u.lat - lat) > ANGLE_GAP )
            return false;

        // We need actual difference
        if( Math.abs(u.direction.toRadiansCw() - direction.toRadiansCw()) > 2 )
            return false;

        if( Math.abs(u.height - height) > 2 )
            return false;

        if( Math.abs(u.speed - speed ) > 10 )
            return false;

        return true;
    }

    /**
     * Тот же id и время не позже, чем у этого апдейта
     * @param u
     * @return
     */
    public boolean isExactDuplicate(TargetUpdate<?> u) {
        // True when u has the same id and its event time equals or precedes this one, so u carries
        // nothing newer for that target.
        boolean sameId = id.equals(u.id);
        if( !sameId) return false;

        boolean rightTime = u.time.equals(time) || u.time.isBefore(time);
        if( !rightTime) return false;
        return true;

    }

    /**
     * Latitude and longitude are compared against this value in the same unit, so the tolerance is
     * one hundredth of a degree.
     */
    static final double ANGLE_GAP = 0.01; // yes, here  it's in DEGREES!


    /**
     * Возвращает 0.0 для совершенно разных объектов и 1.0 для совершенно одинаковых
     * @param a
     * @return
     */
    public double isSimilar(TargetUpdate<?> a) {
        // Each difference counts only beyond its tolerance: for a longitude gap of 0.015, an equal
        // latitude, an azimuth gap of 1 radian and a height gap of 30, diff is 0.005 + 0 + 0 +
        // 10/20 = 0.505, giving 0.495; speed is not considered.
        double diff = 0.;

        diff += Math.max(0, Math.abs(a.lon - lon)- ANGLE_GAP );
        diff += Math.max(0, Math.abs(a.lat - lat)- ANGLE_GAP );

        // We need actual difference
        diff +=   Math.max(0, Math.abs(a.direction.toRadiansCw() - direction.toRadiansCw()) -2) / 20.;
        diff +=   Math.max(0, Math.abs(a.height - height)-20) /20.;

         // Any total above 1 is clamped to 0, so the result always lies between 0 and 1.
         return (diff > 1) ? 0. : 1. - diff;
    }

    // ============================================================ selection state code


    // Current is that latest update for this id, and selected for selected
    private transient boolean current  = false;
    /**
     * Transient flags used by list views; they are skipped by Java serialization and are not part
     * of equals or hashCode.
     */
    private transient boolean selected = false;

    @Override
    @ObjectWindow(isDisplayed = false)
    public boolean isSelected() {return selected;}
    /**
     * Flips the flag on each call, so two calls restore the previous state.
     */
    @Override
    public void toggleSelected() {selected = ! selected;}
    @Override
    public void setCurrent(boolean b) { current = b;}
    @Override
    @ObjectWindow(isDisplayed = false)
    public boolean isCurrent() {return current;}

    // --------------------------- GUI -------------------------------------
    @ObjectWindow(displayName="Тип")
    public String getTypeName() {
        // Used by toString, toStringForList and the object window, so all three show the same type
        // text.
        return TargetTypes.tagretTypeName(type);
    }


    @Override
    public void openDetailedView() {
        // The generic window fills its fields by reading the @ObjectWindow-annotated getters of
        // this object.
        new GenericObjectWindow(this, "История");
    }

    @Override
    public List<TargetUpdate<?>> getNewTargetUpdates() {
        // As a container a single update yields an immutable list holding only itself.
        return List.of(this);
    }
    // --------------------------- Subtypes -------------------------------------


    public static class StrizhTargetUpdate extends TargetUpdate<StrizhSignalParameters> {
        /**
         * Adds an age rule on top of the base class; the payload is StrizhSignalParameters.
         */
        StrizhTargetUpdate(TargetUpdateBuilder.StrizhTargetUpdateBuilder src, ITargetCorrection c) {super(src, c);}

        @Override
        public boolean isDead() {
            // Dead once the event time is more than 20 hours in the past; for example an update
            // stamped 21 hours ago is dead, and one stamped 19 hours ago is not.
            return getTime().isBefore( Instant.now().minus( 20, ChronoUnit.HOURS) );
        }
    }

    public static class FinsungDetectorTargetUpdate extends TargetUpdate<FinSungDetection> {
        /**
         * Adds no behaviour of its own; the payload is FinSungDetection.
         */
        FinsungDetectorTargetUpdate(TargetUpdateBuilder.FinsungDetectorTargetUpdateBuilder src, ITargetCorrection c) {super(src, c);}
    }

    /**
     * Payload for updates that carry no extra data; serializing it gives null, so nothing is
     * stored in the data column.
     */
    public static class EmptyParameters implements IInterface {

        @Override
        public String serialize() {
            return null;
        }
    }

    public static class SimpleTargetUpdate extends TargetUpdate<EmptyParameters> {
        /**
         * Uses EmptyParameters as its payload and keeps the base isDead, which returns false.
         */
        SimpleTargetUpdate(TargetUpdateBuilder.SimpleTargetUpdateBuilder src, ITargetCorrection c) {super(src, c);}
    }

    /**
     * The default never expires an update; StrizhTargetUpdate is the only class here that
     * overrides it.
     */
    public boolean isDead() {
        return false;
    }

    /**
     * Returns the raw code, including values other than 1 and 2, which isNew and isLast cannot
     * report.
     */
    public int getOldNew() {
        return oldNew;
    }
}
