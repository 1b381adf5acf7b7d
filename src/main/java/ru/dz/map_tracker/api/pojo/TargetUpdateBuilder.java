/*
 * Collects the fields of one target position report: identity, coordinates, height, speed,
 * heading, type, size, timestamps and an optional source-specific payload. The fields come from
 * chained setters, from a copy of another update, or from one database row, and the builder then
 * passes itself to a TargetUpdate constructor. Each nested subclass fixes the payload type and
 * overrides build so that the matching TargetUpdate subclass is created. buildAndAcceptInput is
 * the path into live processing: it builds the update and hands it to the pipe held in
 * GlobalState. The builder is mutable and has no synchronization.
 */
package ru.dz.map_tracker.api.pojo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Instant;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.radar.ITargetCorrection;
import ru.dz.map_tracker.radar.finsung.detector.FinSungDetection;

/**
 * Collects target update fields and builds a {@link TargetUpdate}.
 *
 * @param <T> type of the source-specific data attached to the update
 */
public class TargetUpdateBuilder<T extends JsonAPI.IInterface> {

    private TargetId id;
    private double lat;
    private double lon;
    private double height;
    private Speed speed;
    /**
     * Defaults to north, so a builder whose direction is never set still has a non-null heading.
     */
    private Azimuth direction = Azimuth.NORTH;
    private int type;
    private double size;
    private int oldNew;
    /**
     * Both timestamps are taken when the builder is created. The ResultSet constructor and
     * withTargetUpdate overwrite both, setTime changes only time, and createdTime has no setter.
     */
    private Instant time = Instant.now();
    private Instant createdTime = Instant.now();
    /**
     * Passed unchanged to the built TargetUpdate; stays null for builders created from a
     * ResultSet.
     */
    protected ITargetCorrection correctionSource;
    /**
     * Payload of type T; stays null unless setData is called or a subclass constructor supplies
     * it.
     */
    protected T data = null;
    /**
     * Set only by the ResultSet constructor or setUpdateType; otherwise null.
     */
    private ru.dz.map_tracker.db.TargetUpdateType updateType;

    public TargetUpdateBuilder<T> setId(TargetId id) {
        this.id = id;
        return this;
    }

    public TargetUpdateBuilder<T> setType(int type) {
        this.type = type;
        return this;
    }

    public TargetUpdateBuilder<T> setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public TargetUpdateBuilder<T> setLon(double lon) {
        this.lon = lon;
        return this;
    }

    public TargetUpdateBuilder<T> setHeight(double height) {
        this.height = height;
        return this;
    }

    public TargetUpdateBuilder<T> setSpeed(Speed speed) {
        this.speed = speed;
        return this;
    }

    public TargetUpdateBuilder<T> setDirection(Azimuth direction) {
        this.direction = direction;
        return this;
    }

    public TargetUpdateBuilder<T> setSize(double size) {
        this.size = size;
        return this;
    }

    public TargetUpdateBuilder<T> setTime(Instant time) {
        this.time = time;
        return this;
    }

    /**
     * Overwrites both lat and lon, the same fields that setLat and setLon write.
     */
    public TargetUpdateBuilder<T> setPosition(GeoPosition point) {
        this.lat = point.getLatitude();
        this.lon = point.getLongitude();
        return this;
    }

    public TargetUpdateBuilder<T> setData(T data) {
        this.data = data;
        return this;
    }

    public T getData() {
        return data;
    }

    public TargetId getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    /**
     * Creates a new GeoPosition from the current lat and lon on each call.
     */
    public GeoPosition getPosition() {
        return new GeoPosition(lat, lon);
    }

    public double getHeight() {
        return height;
    }

    public Speed getSpeed() {
        return speed;
    }

    public Azimuth getDirection() {
        return direction;
    }

    public int getType() {
        return type;
    }

    public double getSize() {
        return size;
    }

    public Instant getTime() {
        return time;
    }

    public Instant getCreatedTime() {
        return createdTime;
    }

    public int getOldNew() {
        return oldNew;
    }

    /**
     * All other fields keep their defaults: zero coordinates, height and size, null speed, north
     * heading and the creation time.
     */
    public TargetUpdateBuilder(TargetId id, ITargetCorrection correctionSource) {
        this.id = id;
        this.correctionSource = correctionSource;
    }

    /**
     * Reads one row. Every column named below must exist, or the getter throws SQLException. The
     * only exception is the target id, which may come from either an id column or a targetId
     * column.
     */
    public TargetUpdateBuilder(ResultSet r) throws SQLException {
        String tidColumnName = "id";
        // Fall back to the "targetId" column when there is no "id" column
        try {
            r.findColumn(tidColumnName); // throws SQLException
        } catch (SQLException e) {
            // Any SQLException from findColumn switches to targetId, not only a missing column.
            tidColumnName = "targetId";
        }
        final String tid = r.getString(tidColumnName);
        final String src = r.getString("source");
        // The target id combines the device named in the source column with the per-device id
        // string.
        id = new TargetId(new DeviceId(src), tid);

        lat = r.getDouble("latitude");
        lon = r.getDouble("longitude");
        height = r.getDouble("height");
        speed = Speed.fromMetersPerSecond(r.getDouble("speed")); // m/s
        // The direction column holds radians.
        direction = Azimuth.fromRadians(r.getDouble("direction"));
        type = r.getInt("typeId");
        // The cast drops any fraction before the value widens back to double, e.g. 3.7 is stored
        // as 3.0.
        size = (int) r.getDouble("size");
        oldNew = r.getInt("oldNewState");

        // A null eventTime or createdTime makes toInstant throw NullPointerException.
        time = r.getTimestamp("eventTime").toInstant();
        createdTime = r.getTimestamp("createdTime").toInstant();
        final String updateTypeString = r.getString("update_type");
        // A null update_type defaults to NEW. Any other string must match a constant name exactly,
        // or valueOf throws IllegalArgumentException.
        updateType = updateTypeString != null ? ru.dz.map_tracker.db.TargetUpdateType.valueOf(updateTypeString)
                : ru.dz.map_tracker.db.TargetUpdateType.NEW;
    }

    /**
     * The base builder produces a plain TargetUpdate; subclasses override this to create their own
     * TargetUpdate type.
     */
    public TargetUpdate<?> build() {
        return new TargetUpdate<>(this, correctionSource);
    }

    /**
     * Builds a fresh update on every call, so two calls submit two separate updates.
     */
    public void buildAndAcceptInput() {
        GlobalState.getPipe().acceptInput(build());
    }

    /**
     * Has no payload; its ResultSet constructor sets data to null explicitly.
     */
    public static class SimpleTargetUpdateBuilder extends TargetUpdateBuilder<TargetUpdate.EmptyParameters> {
        public SimpleTargetUpdateBuilder(TargetId id, ITargetCorrection correctionSource) {
            super(id, correctionSource);
        }

        public SimpleTargetUpdateBuilder(ResultSet r) throws SQLException {
            super(r);
            setData(null);
        }

        @Override
        public TargetUpdate<?> build() {
            return new TargetUpdate.SimpleTargetUpdate(this, correctionSource);
        }
    }

    /**
     * The payload is Strizh signal parameters. When loading from a row the caller supplies them,
     * because the base constructor reads only the common columns.
     */
    public static class StrizhTargetUpdateBuilder extends TargetUpdateBuilder<StrizhSignalParameters> {

        public StrizhTargetUpdateBuilder(TargetId id, ITargetCorrection correctionSource) {
            super(id, correctionSource);
        }

        public StrizhTargetUpdateBuilder(ResultSet r, StrizhSignalParameters params) throws SQLException {
            super(r);
            setData(params);
        }

        @Override
        public TargetUpdate<?> build() {
            return new TargetUpdate.StrizhTargetUpdate(this, correctionSource);
        }
    }

    /**
     * The payload is a FinSungDetection, which the caller passes in alongside the row.
     */
    public static class FinsungDetectorTargetUpdateBuilder extends TargetUpdateBuilder<FinSungDetection> {

        public FinsungDetectorTargetUpdateBuilder(TargetId id, ITargetCorrection correctionSource) {
            super(id, correctionSource);
        }

        public FinsungDetectorTargetUpdateBuilder(ResultSet r, FinSungDetection finSungDetection) throws SQLException {
            super(r);
            setData(finSungDetection);
        }

        @Override
        public TargetUpdate<?> build() {
            return new TargetUpdate.FinsungDetectorTargetUpdate(this, correctionSource);
        }
    }

    @Override
    public String toString() {
        return String.format("TargetUpdateBuilder [id=%s, lat=%s, lon=%s, height=%s, speed=%s, type=%s]", id, lat, lon,
                this.height, speed, type);
    }


    /**
     * Copies every measured field and both timestamps from an existing update. It keeps this
     * builder's id, payload, correction source and update type.
     */
    public TargetUpdateBuilder withTargetUpdate(TargetUpdate<?> u) {
        this.lat = u.getLat();
        this.lon = u.getLon();
        this.height = u.getHeight();
        this.speed = u.getSpeed();
        this.direction = u.getDirection();
        this.type = u.getType();
        this.size = u.getSize();
        this.oldNew = u.getOldNew();
        this.time = u.getTime();
        this.createdTime = u.getCreatedTime();
        return this;
    }

    public ru.dz.map_tracker.db.TargetUpdateType getUpdateType() {
        return updateType;
    }

    public void setUpdateType(ru.dz.map_tracker.db.TargetUpdateType updateType) {
        this.updateType = updateType;
    }
}
