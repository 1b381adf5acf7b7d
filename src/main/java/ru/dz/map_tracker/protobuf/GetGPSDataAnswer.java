/*
 * Holds one GPS reading and the receiver's status as an immutable protocol buffers message with
 * thirteen required fields. These are two device flags, latitude, longitude and altitude, speed
 * and travel angle each with a validity flag, a 64-bit time stamp, a lock flag and two satellite
 * counts. Values are assembled in the nested Builder, which records set fields in a presence bit
 * mask and copies them into a new message in buildPartial. Bytes come in through the static parse
 * methods, which all route to PARSER and then Builder.mergeFrom over a CodedInputStream, and go
 * out through writeTo sized by getSerializedSize. The message caches its initialization check,
 * serialized size and hash code, which holds because only buildPartial0 writes a message's fields,
 * before the message is handed out.
 */
package ru.dz.map_tracker.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code abla_proto.GetGPSDataAnswer}
 */
public final class GetGPSDataAnswer extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:abla_proto.GetGPSDataAnswer)
        GetGPSDataAnswerOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use GetGPSDataAnswer.newBuilder() to construct.
    private GetGPSDataAnswer(GeneratedMessageV3.Builder<?> builder) {
        // Passes the builder to the base class only; field values and presence bits are copied
        // afterwards by Builder.buildPartial0, so until then every field holds its initializer
        // default: false, 0, or -1 for speed and travel angle.
        super(builder);
    }

    /**
     * Backs DEFAULT_INSTANCE and newInstance. It sets speed and travel angle to -1 again, on top
     * of their field initializers, so an absent speed or angle reads as -1 rather than 0, while
     * every other field stays false or zero and no presence bit is set.
     */
    private GetGPSDataAnswer() {
        speed_ = -1D;
        travelAngle_ = -1D;
    }

    /**
     * Lets the base class create an empty instance by reflection; the argument only selects this
     * overload and is ignored.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new GetGPSDataAnswer();
    }

    /**
     * The descriptor is held in StrizhProtos and shared by the message and its Builder; hashCode
     * mixes its hash into every message hash, so equal contents in different message types still
     * tend to hash apart.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return StrizhProtos.internal_static_abla_proto_GetGPSDataAnswer_descriptor;
    }

    /**
     * Reflective access by field descriptor, such as getField on the message or setField on the
     * Builder, goes through this table; ensureFieldAccessorsInitialized binds it to both classes
     * on first use, so both must be named for reflection on either side to work.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return StrizhProtos.internal_static_abla_proto_GetGPSDataAnswer_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GetGPSDataAnswer.class, GetGPSDataAnswer.Builder.class);
    }

    /**
     * Presence mask, where field number n owns bit 1 << (n - 1): 0x1 for is_device_connected up to
     * 0x1000 for visible_satellites. Getters return the stored value whether or not the bit is
     * set, so only the has methods can tell an explicit false or zero from an absent field.
     * writeTo, getSerializedSize, equals and hashCode look only at fields whose bit is set.
     */
    private int bitField0_;
    public static final int IS_DEVICE_CONNECTED_FIELD_NUMBER = 1;
    private boolean isDeviceConnected_ = false;
    /**
     * <code>required bool is_device_connected = 1;</code>
     * @return Whether the isDeviceConnected field is set.
     */
    @Override
    public boolean hasIsDeviceConnected() {
        // Mask 0x1 is 1 << (1 - 1) for field number 1; every mask below follows the same rule,
        // e.g. 0x40 = 1 << 6 for speed, field 7.
        return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required bool is_device_connected = 1;</code>
     * @return The isDeviceConnected.
     */
    @Override
    public boolean getIsDeviceConnected() {
        // Returns false both when the flag was sent as false and when it was never set;
        // hasIsDeviceConnected separates the two.
        return isDeviceConnected_;
    }

    public static final int IS_DEVICE_PRESENTED_FIELD_NUMBER = 2;
    private boolean isDevicePresented_ = false;
    /**
     * <code>required bool is_device_presented = 2;</code>
     * @return Whether the isDevicePresented field is set.
     */
    @Override
    public boolean hasIsDevicePresented() {
        return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>required bool is_device_presented = 2;</code>
     * @return The isDevicePresented.
     */
    @Override
    public boolean getIsDevicePresented() {
        return isDevicePresented_;
    }

    public static final int LAT_FIELD_NUMBER = 3;
    private double lat_ = 0D;
    /**
     * <pre>
     * Координаты
     * </pre>
     *
     * <code>required double lat = 3;</code>
     * @return Whether the lat field is set.
     */
    @Override
    public boolean hasLat() {
        return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <pre>
     * Координаты
     * </pre>
     *
     * <code>required double lat = 3;</code>
     * @return The lat.
     */
    @Override
    public double getLat() {
        // Returns 0.0 when absent, and 0.0 is also a legal latitude, so hasLat is the only way to
        // tell "equator" from "missing".
        return lat_;
    }

    public static final int LON_FIELD_NUMBER = 4;
    private double lon_ = 0D;
    /**
     * <code>required double lon = 4;</code>
     * @return Whether the lon field is set.
     */
    @Override
    public boolean hasLon() {
        return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>required double lon = 4;</code>
     * @return The lon.
     */
    @Override
    public double getLon() {
        // Like latitude, an absent longitude reads as 0.0; check hasLon before using the value.
        return lon_;
    }

    public static final int ALT_FIELD_NUMBER = 5;
    private double alt_ = 0D;
    /**
     * <code>required double alt = 5;</code>
     * @return Whether the alt field is set.
     */
    @Override
    public boolean hasAlt() {
        return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>required double alt = 5;</code>
     * @return The alt.
     */
    @Override
    public double getAlt() {
        // No unit or reference surface is fixed here; the value is passed through as sent.
        return alt_;
    }

    public static final int IS_VALID_SPEED_FIELD_NUMBER = 6;
    private boolean isValidSpeed_ = false;
    /**
     * <pre>
     * Данные о скорости и угле
     * </pre>
     *
     * <code>required bool is_valid_speed = 6;</code>
     * @return Whether the isValidSpeed field is set.
     */
    @Override
    public boolean hasIsValidSpeed() {
        return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <pre>
     * Данные о скорости и угле
     * </pre>
     *
     * <code>required bool is_valid_speed = 6;</code>
     * @return The isValidSpeed.
     */
    @Override
    public boolean getIsValidSpeed() {
        // Carries its own presence bit, independent of speed's, so a message can hold a speed with
        // no validity flag or the reverse; nothing in this class ties the two together.
        return isValidSpeed_;
    }

    public static final int SPEED_FIELD_NUMBER = 7;
    /**
     * Defaults to -1 instead of 0, so a reader that skips hasSpeed sees -1 for a message without
     * speed; the message constructor, Builder field and clearSpeed all keep this same -1 default.
     */
    private double speed_ = -1D;
    /**
     * <code>required double speed = 7;</code>
     * @return Whether the speed field is set.
     */
    @Override
    public boolean hasSpeed() {
        return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>required double speed = 7;</code>
     * @return The speed.
     */
    @Override
    public double getSpeed() {
        // Returns -1 when absent; a value of -1 may also have been set explicitly, in which case
        // hasSpeed is true.
        return speed_;
    }

    public static final int IS_VALID_TRAVEL_ANGLE_FIELD_NUMBER = 8;
    private boolean isValidTravelAngle_ = false;
    /**
     * <code>required bool is_valid_travel_angle = 8;</code>
     * @return Whether the isValidTravelAngle field is set.
     */
    @Override
    public boolean hasIsValidTravelAngle() {
        return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>required bool is_valid_travel_angle = 8;</code>
     * @return The isValidTravelAngle.
     */
    @Override
    public boolean getIsValidTravelAngle() {
        // Independent of travel_angle's presence, just as is_valid_speed is independent of speed.
        return isValidTravelAngle_;
    }

    public static final int TRAVEL_ANGLE_FIELD_NUMBER = 9;
    /**
     * Like speed, the default is -1 rather than 0, in the message and in the Builder.
     */
    private double travelAngle_ = -1D;
    /**
     * <code>required double travel_angle = 9;</code>
     * @return Whether the travelAngle field is set.
     */
    @Override
    public boolean hasTravelAngle() {
        return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>required double travel_angle = 9;</code>
     * @return The travelAngle.
     */
    @Override
    public double getTravelAngle() {
        // Returns -1 when absent; an angle of 0 is therefore never confused with a missing one,
        // but an explicit -1 is, unless hasTravelAngle is checked.
        return travelAngle_;
    }

    public static final int TIME_STAMP_FIELD_NUMBER = 10;
    /**
     * Written as a plain int64 varint, so a negative value always takes 10 bytes on the wire while
     * small positive values take few; no unit or epoch is fixed by this class.
     */
    private long timeStamp_ = 0L;
    /**
     * <code>required int64 time_stamp = 10;</code>
     * @return Whether the timeStamp field is set.
     */
    @Override
    public boolean hasTimeStamp() {
        return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>required int64 time_stamp = 10;</code>
     * @return The timeStamp.
     */
    @Override
    public long getTimeStamp() {
        // Returns 0 when absent, so check hasTimeStamp before treating 0 as a real time.
        return timeStamp_;
    }

    public static final int IS_LOCKED_FIELD_NUMBER = 11;
    private boolean isLocked_ = false;
    /**
     * <code>required bool is_locked = 11;</code>
     * @return Whether the isLocked field is set.
     */
    @Override
    public boolean hasIsLocked() {
        return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <code>required bool is_locked = 11;</code>
     * @return The isLocked.
     */
    @Override
    public boolean getIsLocked() {
        // False both when absent and when explicitly false; hasIsLocked tells them apart.
        return isLocked_;
    }

    public static final int TRACKING_SATELLITES_FIELD_NUMBER = 12;
    /**
     * An int32 written as a varint: a count such as 12 takes 1 byte after its 1-byte tag, while a
     * negative count would be sign-extended to 10 bytes.
     */
    private int trackingSatellites_ = 0;
    /**
     * <code>required int32 tracking_satellites = 12;</code>
     * @return Whether the trackingSatellites field is set.
     */
    @Override
    public boolean hasTrackingSatellites() {
        return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <code>required int32 tracking_satellites = 12;</code>
     * @return The trackingSatellites.
     */
    @Override
    public int getTrackingSatellites() {
        // No relation to visible_satellites is enforced, so tracking may exceed visible if a
        // sender says so.
        return trackingSatellites_;
    }

    public static final int VISIBLE_SATELLITES_FIELD_NUMBER = 13;
    private int visibleSatellites_ = 0;
    /**
     * <code>required int32 visible_satellites = 13;</code>
     * @return Whether the visibleSatellites field is set.
     */
    @Override
    public boolean hasVisibleSatellites() {
        return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <code>required int32 visible_satellites = 13;</code>
     * @return The visibleSatellites.
     */
    @Override
    public int getVisibleSatellites() {
        // Returns 0 when absent, which is also a real count; use hasVisibleSatellites to separate
        // the two.
        return visibleSatellites_;
    }

    /**
     * Cached result of isInitialized: -1 not yet checked, 0 some required field missing, 1 all
     * present.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        // Fast path on the cached answer; only the first call walks the thirteen checks.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Every field is required, so the first missing presence bit decides the answer and caches
        // 0; the order of checks affects only which field is found first, not the result.
        if (!hasIsDeviceConnected()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasIsDevicePresented()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasLat()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasLon()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasAlt()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasIsValidSpeed()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSpeed()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasIsValidTravelAngle()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTravelAngle()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTimeStamp()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasIsLocked()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTrackingSatellites()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasVisibleSatellites()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Reached only when all thirteen bits are set, that is when bitField0_ covers 0x1FFF.
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes each present field in ascending field number with its own tag, then any unknown
     * fields kept from parsing. Absent fields are skipped without error, so a message from
     * buildPartial serializes even with required fields missing.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (((bitField0_ & 0x00000001) != 0)) {
            // writeBool emits tag 8 (field 1, varint wire type 0) and one byte holding 0 or 1.
            output.writeBool(1, isDeviceConnected_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            output.writeBool(2, isDevicePresented_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            // writeDouble emits tag 25, which is 3 << 3 | 1 for field 3 with fixed64 wire type,
            // then the 8 little-endian bytes of the double.
            output.writeDouble(3, lat_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            output.writeDouble(4, lon_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            output.writeDouble(5, alt_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            output.writeBool(6, isValidSpeed_);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            // Speed is written whenever its bit is set, including an explicit -1; a speed that was
            // never set is left out rather than written as -1.
            output.writeDouble(7, speed_);
        }
        if (((bitField0_ & 0x00000080) != 0)) {
            output.writeBool(8, isValidTravelAngle_);
        }
        if (((bitField0_ & 0x00000100) != 0)) {
            output.writeDouble(9, travelAngle_);
        }
        if (((bitField0_ & 0x00000200) != 0)) {
            // int64 varint: e.g. a time stamp of 1000 takes 2 value bytes after tag 80.
            output.writeInt64(10, timeStamp_);
        }
        if (((bitField0_ & 0x00000400) != 0)) {
            output.writeBool(11, isLocked_);
        }
        if (((bitField0_ & 0x00000800) != 0)) {
            // int32 varint with tag 96 for field 12; the satellite counts use the same encoding as
            // the time stamp, only with a 32-bit value.
            output.writeInt32(12, trackingSatellites_);
        }
        if (((bitField0_ & 0x00001000) != 0)) {
            output.writeInt32(13, visibleSatellites_);
        }
        // Unknown fields go last, so data this class has no field for survives a parse-and-write
        // round trip, placed after the known fields.
        getUnknownFields().writeTo(output);
    }

    /**
     * Mirrors writeTo field by field; the two must stay in step, because callers size output
     * buffers from this value before writing. The result is cached in the inherited memoizedSize,
     * where -1 means not yet computed.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
            // Each bool costs 2 bytes: a 1-byte tag and a 1-byte varint.
            size += CodedOutputStream.computeBoolSize(1, isDeviceConnected_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
            size += CodedOutputStream.computeBoolSize(2, isDevicePresented_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
            // Each double costs 9 bytes, a 1-byte tag plus 8 fixed bytes, whatever its value.
            size += CodedOutputStream.computeDoubleSize(3, lat_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
            size += CodedOutputStream.computeDoubleSize(4, lon_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
            size += CodedOutputStream.computeDoubleSize(5, alt_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
            size += CodedOutputStream.computeBoolSize(6, isValidSpeed_);
        }
        if (((bitField0_ & 0x00000040) != 0)) {
            size += CodedOutputStream.computeDoubleSize(7, speed_);
        }
        if (((bitField0_ & 0x00000080) != 0)) {
            size += CodedOutputStream.computeBoolSize(8, isValidTravelAngle_);
        }
        if (((bitField0_ & 0x00000100) != 0)) {
            size += CodedOutputStream.computeDoubleSize(9, travelAngle_);
        }
        if (((bitField0_ & 0x00000200) != 0)) {
            // Varint length depends on the value: 1000 needs 2 bytes plus the 1-byte tag, and any
            // negative value needs 10 plus the tag.
            size += CodedOutputStream.computeInt64Size(10, timeStamp_);
        }
        if (((bitField0_ & 0x00000400) != 0)) {
            size += CodedOutputStream.computeBoolSize(11, isLocked_);
        }
        if (((bitField0_ & 0x00000800) != 0)) {
            size += CodedOutputStream.computeInt32Size(12, trackingSatellites_);
        }
        if (((bitField0_ & 0x00001000) != 0)) {
            size += CodedOutputStream.computeInt32Size(13, visibleSatellites_);
        }
        // Worked total with all fields present: 5 bools × 2 + 5 doubles × 9 = 55, plus 2 + 2 for
        // satellite counts under 128 and 3 for a time stamp of 1000, giving 62 bytes before
        // unknown fields.
        size += getUnknownFields().getSerializedSize();
        // Caching holds because no field changes after construction; a Builder always produces a
        // new message instead.
        memoizedSize = size;
        return size;
    }

    /**
     * Two messages are equal only when the same fields are present and each present field matches;
     * an absent field never equals one explicitly set to its default, e.g. no lat versus lat set
     * to 0.0. Objects of other types fall back to the base class comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetGPSDataAnswer)) {
            return super.equals(obj);
        }
        GetGPSDataAnswer other = (GetGPSDataAnswer) obj;

        // Presence is compared before values, so a missing flag and a flag set to false make the
        // messages unequal.
        if (hasIsDeviceConnected() != other.hasIsDeviceConnected()) return false;
        if (hasIsDeviceConnected()) {
            if (getIsDeviceConnected()
                    != other.getIsDeviceConnected()) return false;
        }
        if (hasIsDevicePresented() != other.hasIsDevicePresented()) return false;
        if (hasIsDevicePresented()) {
            if (getIsDevicePresented()
                    != other.getIsDevicePresented()) return false;
        }
        if (hasLat() != other.hasLat()) return false;
        if (hasLat()) {
            // Comparing raw bit patterns makes NaN equal to NaN and makes 0.0 differ from -0.0,
            // unlike ==; hashCode hashes the same bits, which keeps the two consistent.
            if (Double.doubleToLongBits(getLat())
                    != Double.doubleToLongBits(
                    other.getLat())) return false;
        }
        if (hasLon() != other.hasLon()) return false;
        if (hasLon()) {
            if (Double.doubleToLongBits(getLon())
                    != Double.doubleToLongBits(
                    other.getLon())) return false;
        }
        if (hasAlt() != other.hasAlt()) return false;
        if (hasAlt()) {
            if (Double.doubleToLongBits(getAlt())
                    != Double.doubleToLongBits(
                    other.getAlt())) return false;
        }
        if (hasIsValidSpeed() != other.hasIsValidSpeed()) return false;
        if (hasIsValidSpeed()) {
            if (getIsValidSpeed()
                    != other.getIsValidSpeed()) return false;
        }
        if (hasSpeed() != other.hasSpeed()) return false;
        if (hasSpeed()) {
            if (Double.doubleToLongBits(getSpeed())
                    != Double.doubleToLongBits(
                    other.getSpeed())) return false;
        }
        if (hasIsValidTravelAngle() != other.hasIsValidTravelAngle()) return false;
        if (hasIsValidTravelAngle()) {
            if (getIsValidTravelAngle()
                    != other.getIsValidTravelAngle()) return false;
        }
        if (hasTravelAngle() != other.hasTravelAngle()) return false;
        if (hasTravelAngle()) {
            if (Double.doubleToLongBits(getTravelAngle())
                    != Double.doubleToLongBits(
                    other.getTravelAngle())) return false;
        }
        if (hasTimeStamp() != other.hasTimeStamp()) return false;
        if (hasTimeStamp()) {
            if (getTimeStamp()
                    != other.getTimeStamp()) return false;
        }
        if (hasIsLocked() != other.hasIsLocked()) return false;
        if (hasIsLocked()) {
            if (getIsLocked()
                    != other.getIsLocked()) return false;
        }
        if (hasTrackingSatellites() != other.hasTrackingSatellites()) return false;
        if (hasTrackingSatellites()) {
            if (getTrackingSatellites()
                    != other.getTrackingSatellites()) return false;
        }
        if (hasVisibleSatellites() != other.hasVisibleSatellites()) return false;
        if (hasVisibleSatellites()) {
            if (getVisibleSatellites()
                    != other.getVisibleSatellites()) return false;
        }
        // Unknown fields count too, so messages parsed from inputs with different unrecognized
        // data are unequal even when every known field matches.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    /**
     * Cached in the inherited memoizedHashCode, where 0 means not computed, so a hash that comes
     * out as 0 is simply recomputed on each call. Only present fields contribute, which agrees
     * with equals ignoring absent fields.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Seeds with 41 and the descriptor hash before any field is mixed in.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasIsDeviceConnected()) {
            // Mixing in the field number as well as the value makes the same value in two
            // different fields give different hashes.
            hash = (37 * hash) + IS_DEVICE_CONNECTED_FIELD_NUMBER;
            // hashBoolean gives 1231 for true and 1237 for false, like Boolean.hashCode; from a
            // running hash h, a present true is_device_connected yields 53 × (37 × h + 1) + 1231.
            hash = (53 * hash) + Internal.hashBoolean(
                    getIsDeviceConnected());
        }
        if (hasIsDevicePresented()) {
            hash = (37 * hash) + IS_DEVICE_PRESENTED_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getIsDevicePresented());
        }
        if (hasLat()) {
            hash = (37 * hash) + LAT_FIELD_NUMBER;
            // Doubles hash through their long bits, folded to an int by hashLong, matching the
            // bitwise comparison in equals.
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getLat()));
        }
        if (hasLon()) {
            hash = (37 * hash) + LON_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getLon()));
        }
        if (hasAlt()) {
            hash = (37 * hash) + ALT_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getAlt()));
        }
        if (hasIsValidSpeed()) {
            hash = (37 * hash) + IS_VALID_SPEED_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getIsValidSpeed());
        }
        if (hasSpeed()) {
            hash = (37 * hash) + SPEED_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getSpeed()));
        }
        if (hasIsValidTravelAngle()) {
            hash = (37 * hash) + IS_VALID_TRAVEL_ANGLE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getIsValidTravelAngle());
        }
        if (hasTravelAngle()) {
            hash = (37 * hash) + TRAVEL_ANGLE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getTravelAngle()));
        }
        if (hasTimeStamp()) {
            hash = (37 * hash) + TIME_STAMP_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getTimeStamp());
        }
        if (hasIsLocked()) {
            hash = (37 * hash) + IS_LOCKED_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getIsLocked());
        }
        if (hasTrackingSatellites()) {
            hash = (37 * hash) + TRACKING_SATELLITES_FIELD_NUMBER;
            // int32 values are added as they are; int arithmetic wraps on overflow, which only
            // scrambles the hash further.
            hash = (53 * hash) + getTrackingSatellites();
        }
        if (hasVisibleSatellites()) {
            hash = (37 * hash) + VISIBLE_SATELLITES_FIELD_NUMBER;
            hash = (53 * hash) + getVisibleSatellites();
        }
        // Unknown fields join last with their own multiplier, matching their part in equals.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Every parseFrom overload hands the bytes to PARSER; the AbstractParser entry points called
     * here reject input lacking any required field with InvalidProtocolBufferException, while
     * PARSER.parsePartialFrom on its own accepts it.
     */
    public static GetGPSDataAnswer parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GetGPSDataAnswer parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetGPSDataAnswer parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GetGPSDataAnswer parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GetGPSDataAnswer parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GetGPSDataAnswer parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * InputStream variants go through parseWithIOException, which rethrows an underlying
     * IOException as is rather than wrapped; the stream is read to its end, so use
     * parseDelimitedFrom when several messages share one stream.
     */
    public static GetGPSDataAnswer parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static GetGPSDataAnswer parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so it pairs with
     * writeDelimitedTo and can read several messages from one stream in turn.
     */
    public static GetGPSDataAnswer parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    public static GetGPSDataAnswer parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Parses from a stream the caller already wraps, which lets the caller control limits and read
     * further data after this message.
     */
    public static GetGPSDataAnswer parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    public static GetGPSDataAnswer parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Both routes start from DEFAULT_INSTANCE.toBuilder(), which yields an empty Builder; the
     * prototype overload then copies the prototype's present and unknown fields into it.
     */
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(GetGPSDataAnswer prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance has nothing to copy, so it skips the merge; any other message is copied
     * into the new Builder through mergeFrom and stays unchanged itself.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Used when this message sits inside a parent builder; the parent is handed to the base
     * builder for its change bookkeeping.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code abla_proto.GetGPSDataAnswer}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:abla_proto.GetGPSDataAnswer)
            GetGPSDataAnswerOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return StrizhProtos.internal_static_abla_proto_GetGPSDataAnswer_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return StrizhProtos.internal_static_abla_proto_GetGPSDataAnswer_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            GetGPSDataAnswer.class, Builder.class);
        }

        // Construct using ru.dz.map_tracker.protobuf.GetGPSDataAnswer.newBuilder()
        private Builder() {

        }

        /**
         * Forwards the parent to the base class; field state starts as for the no-argument
         * constructor.
         */
        private Builder(
                BuilderParent parent) {
            super(parent);

        }
        /**
         * Resets every field to the defaults the message uses, including -1 for speed and travel
         * angle, and drops all presence bits; buildPartial then gives a message with nothing
         * present, and build would throw.
         */
        @Override
        public Builder clear() {
            super.clear();
            bitField0_ = 0;
            isDeviceConnected_ = false;
            isDevicePresented_ = false;
            lat_ = 0D;
            lon_ = 0D;
            alt_ = 0D;
            isValidSpeed_ = false;
            speed_ = -1D;
            isValidTravelAngle_ = false;
            travelAngle_ = -1D;
            timeStamp_ = 0L;
            isLocked_ = false;
            trackingSatellites_ = 0;
            visibleSatellites_ = 0;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return StrizhProtos.internal_static_abla_proto_GetGPSDataAnswer_descriptor;
        }

        @Override
        public GetGPSDataAnswer getDefaultInstanceForType() {
            return GetGPSDataAnswer.getDefaultInstance();
        }

        /**
         * Throws UninitializedMessageException when any required field is unset; buildPartial
         * returns the incomplete message instead. The check runs on the new message, so its cached
         * initialization result is filled as a side effect.
         */
        @Override
        public GetGPSDataAnswer build() {
            GetGPSDataAnswer result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Skips the copy when no bit is set, leaving the constructor defaults in place, then calls
         * onBuilt for the base builder's bookkeeping. The builder stays usable and can build
         * again.
         */
        @Override
        public GetGPSDataAnswer buildPartial() {
            GetGPSDataAnswer result = new GetGPSDataAnswer(this);
            if (bitField0_ != 0) { buildPartial0(result); }
            onBuilt();
            return result;
        }

        /**
         * Copies only present fields and their bits into a result whose mask starts at 0. Example:
         * a builder with only lat and speed set has mask 0x44, so the result gets lat_, speed_ and
         * mask 0x44, while every other field keeps its default.
         */
        private void buildPartial0(GetGPSDataAnswer result) {
            int from_bitField0_ = bitField0_;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.isDeviceConnected_ = isDeviceConnected_;
                to_bitField0_ |= 0x00000001;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.isDevicePresented_ = isDevicePresented_;
                to_bitField0_ |= 0x00000002;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.lat_ = lat_;
                to_bitField0_ |= 0x00000004;
            }
            if (((from_bitField0_ & 0x00000008) != 0)) {
                result.lon_ = lon_;
                to_bitField0_ |= 0x00000008;
            }
            if (((from_bitField0_ & 0x00000010) != 0)) {
                result.alt_ = alt_;
                to_bitField0_ |= 0x00000010;
            }
            if (((from_bitField0_ & 0x00000020) != 0)) {
                result.isValidSpeed_ = isValidSpeed_;
                to_bitField0_ |= 0x00000020;
            }
            if (((from_bitField0_ & 0x00000040) != 0)) {
                result.speed_ = speed_;
                to_bitField0_ |= 0x00000040;
            }
            if (((from_bitField0_ & 0x00000080) != 0)) {
                result.isValidTravelAngle_ = isValidTravelAngle_;
                to_bitField0_ |= 0x00000080;
            }
            if (((from_bitField0_ & 0x00000100) != 0)) {
                result.travelAngle_ = travelAngle_;
                to_bitField0_ |= 0x00000100;
            }
            if (((from_bitField0_ & 0x00000200) != 0)) {
                result.timeStamp_ = timeStamp_;
                to_bitField0_ |= 0x00000200;
            }
            if (((from_bitField0_ & 0x00000400) != 0)) {
                result.isLocked_ = isLocked_;
                to_bitField0_ |= 0x00000400;
            }
            if (((from_bitField0_ & 0x00000800) != 0)) {
                result.trackingSatellites_ = trackingSatellites_;
                to_bitField0_ |= 0x00000800;
            }
            if (((from_bitField0_ & 0x00001000) != 0)) {
                result.visibleSatellites_ = visibleSatellites_;
                to_bitField0_ |= 0x00001000;
            }
            // The collected bits are applied in one step after all values are copied.
            result.bitField0_ |= to_bitField0_;
        }

        /**
         * This override and the reflective ones after it only narrow the return type to Builder
         * for chaining; the work is done by the base class through the field accessor table.
         */
        @Override
        public Builder clone() {
            return super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        /**
         * Takes the typed path when the other message is this type; any other Message goes through
         * the reflective base merge, which matches fields by descriptor.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof GetGPSDataAnswer) {
                return mergeFrom((GetGPSDataAnswer)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Overwrites only the fields present in other, so values set here and absent there
         * survive, and present fields in other win even when they hold defaults. Example: this has
         * lat 1.0 and lon 2.0, other has only lon 3.0; afterwards lat is 1.0 and lon 3.0. The
         * identity check against the default instance skips a merge that could change nothing.
         */
        public Builder mergeFrom(GetGPSDataAnswer other) {
            if (other == GetGPSDataAnswer.getDefaultInstance()) return this;
            if (other.hasIsDeviceConnected()) {
                setIsDeviceConnected(other.getIsDeviceConnected());
            }
            if (other.hasIsDevicePresented()) {
                setIsDevicePresented(other.getIsDevicePresented());
            }
            if (other.hasLat()) {
                setLat(other.getLat());
            }
            if (other.hasLon()) {
                setLon(other.getLon());
            }
            if (other.hasAlt()) {
                setAlt(other.getAlt());
            }
            if (other.hasIsValidSpeed()) {
                setIsValidSpeed(other.getIsValidSpeed());
            }
            if (other.hasSpeed()) {
                setSpeed(other.getSpeed());
            }
            if (other.hasIsValidTravelAngle()) {
                setIsValidTravelAngle(other.getIsValidTravelAngle());
            }
            if (other.hasTravelAngle()) {
                setTravelAngle(other.getTravelAngle());
            }
            if (other.hasTimeStamp()) {
                setTimeStamp(other.getTimeStamp());
            }
            if (other.hasIsLocked()) {
                setIsLocked(other.getIsLocked());
            }
            if (other.hasTrackingSatellites()) {
                setTrackingSatellites(other.getTrackingSatellites());
            }
            if (other.hasVisibleSatellites()) {
                setVisibleSatellites(other.getVisibleSatellites());
            }
            // Unknown fields are merged into those already held, not replaced; onChanged then
            // marks the builder as modified once for the whole merge.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * Same test as the message's isInitialized but not cached, since a builder's fields keep
         * changing; build checks the built message instead.
         */
        @Override
        public final boolean isInitialized() {
            if (!hasIsDeviceConnected()) {
                return false;
            }
            if (!hasIsDevicePresented()) {
                return false;
            }
            if (!hasLat()) {
                return false;
            }
            if (!hasLon()) {
                return false;
            }
            if (!hasAlt()) {
                return false;
            }
            if (!hasIsValidSpeed()) {
                return false;
            }
            if (!hasSpeed()) {
                return false;
            }
            if (!hasIsValidTravelAngle()) {
                return false;
            }
            if (!hasTravelAngle()) {
                return false;
            }
            if (!hasTimeStamp()) {
                return false;
            }
            if (!hasIsLocked()) {
                return false;
            }
            if (!hasTrackingSatellites()) {
                return false;
            }
            if (!hasVisibleSatellites()) {
                return false;
            }
            return true;
        }

        /**
         * Reads tags until end of input or an end-group tag, storing each field and its bit as it
         * goes; a field that appears twice keeps the last value. Required fields are not checked
         * here, and fields already set on the builder but absent from the input stay as they were.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected up front even though no field here is an extension, so
            // callers without extensions pass ExtensionRegistryLite.getEmptyRegistry().
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of input, which ends the loop normally.
                        case 0:
                            done = true;
                            break;
                        // Each label is (field number << 3) | wire type: 8 is field 1 as varint,
                        // 25 is field 3 as fixed64 (3 << 3 | 1), 104 is field 13 as varint. A
                        // known field arriving with another wire type has a different tag and
                        // lands in the default branch.
                        case 8: {
                            isDeviceConnected_ = input.readBool();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 8
                        case 16: {
                            isDevicePresented_ = input.readBool();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 16
                        case 25: {
                            lat_ = input.readDouble();
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 25
                        case 33: {
                            lon_ = input.readDouble();
                            bitField0_ |= 0x00000008;
                            break;
                        } // case 33
                        case 41: {
                            alt_ = input.readDouble();
                            bitField0_ |= 0x00000010;
                            break;
                        } // case 41
                        case 48: {
                            isValidSpeed_ = input.readBool();
                            bitField0_ |= 0x00000020;
                            break;
                        } // case 48
                        case 57: {
                            speed_ = input.readDouble();
                            bitField0_ |= 0x00000040;
                            break;
                        } // case 57
                        case 64: {
                            isValidTravelAngle_ = input.readBool();
                            bitField0_ |= 0x00000080;
                            break;
                        } // case 64
                        case 73: {
                            travelAngle_ = input.readDouble();
                            bitField0_ |= 0x00000100;
                            break;
                        } // case 73
                        case 80: {
                            timeStamp_ = input.readInt64();
                            bitField0_ |= 0x00000200;
                            break;
                        } // case 80
                        case 88: {
                            isLocked_ = input.readBool();
                            bitField0_ |= 0x00000400;
                            break;
                        } // case 88
                        case 96: {
                            trackingSatellites_ = input.readInt32();
                            bitField0_ |= 0x00000800;
                            break;
                        } // case 96
                        case 104: {
                            visibleSatellites_ = input.readInt32();
                            bitField0_ |= 0x00001000;
                            break;
                        } // case 104
                        // Unrecognized tags are stored in the unknown field set, so they are
                        // re-emitted by writeTo and count in equals.
                        default: {
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (InvalidProtocolBufferException e) {
                // unwrapIOException rethrows the underlying IOException when the protocol
                // exception only wrapped one, so callers see the original I/O failure.
                throw e.unwrapIOException();
            } finally {
                // Runs even on failure, because fields read before the error have already been
                // stored in the builder.
                onChanged();
            } // finally
            return this;
        }
        /**
         * The builder's own presence mask, laid out like the message's; setters set a bit, clear
         * methods drop it, and buildPartial0 copies it. Of the builder fields only speed_ and
         * travelAngle_ have initializers, at -1; the others start at Java's false or zero.
         */
        private int bitField0_;

        private boolean isDeviceConnected_ ;
        /**
         * <code>required bool is_device_connected = 1;</code>
         * @return Whether the isDeviceConnected field is set.
         */
        @Override
        public boolean hasIsDeviceConnected() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>required bool is_device_connected = 1;</code>
         * @return The isDeviceConnected.
         */
        @Override
        public boolean getIsDeviceConnected() {
            return isDeviceConnected_;
        }
        /**
         * <code>required bool is_device_connected = 1;</code>
         * @param value The isDeviceConnected to set.
         * @return This builder for chaining.
         */
        public Builder setIsDeviceConnected(boolean value) {

            // Setting any value, even false, marks the field present, so it will be written and
            // counted by isInitialized; onChanged records the modification with the base builder.
            isDeviceConnected_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * <code>required bool is_device_connected = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsDeviceConnected() {
            // Drops the bit and restores the default, so the field is no longer written and build
            // fails until it is set again.
            bitField0_ = (bitField0_ & ~0x00000001);
            isDeviceConnected_ = false;
            onChanged();
            return this;
        }

        private boolean isDevicePresented_ ;
        /**
         * <code>required bool is_device_presented = 2;</code>
         * @return Whether the isDevicePresented field is set.
         */
        @Override
        public boolean hasIsDevicePresented() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <code>required bool is_device_presented = 2;</code>
         * @return The isDevicePresented.
         */
        @Override
        public boolean getIsDevicePresented() {
            return isDevicePresented_;
        }
        /**
         * <code>required bool is_device_presented = 2;</code>
         * @param value The isDevicePresented to set.
         * @return This builder for chaining.
         */
        public Builder setIsDevicePresented(boolean value) {

            isDevicePresented_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }
        /**
         * <code>required bool is_device_presented = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsDevicePresented() {
            bitField0_ = (bitField0_ & ~0x00000002);
            isDevicePresented_ = false;
            onChanged();
            return this;
        }

        private double lat_ ;
        /**
         * <pre>
         * Координаты
         * </pre>
         *
         * <code>required double lat = 3;</code>
         * @return Whether the lat field is set.
         */
        @Override
        public boolean hasLat() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <pre>
         * Координаты
         * </pre>
         *
         * <code>required double lat = 3;</code>
         * @return The lat.
         */
        @Override
        public double getLat() {
            return lat_;
        }
        /**
         * <pre>
         * Координаты
         * </pre>
         *
         * <code>required double lat = 3;</code>
         * @param value The lat to set.
         * @return This builder for chaining.
         */
        public Builder setLat(double value) {

            // Any double is stored as given, including NaN and infinities; no latitude range is
            // enforced here.
            lat_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Координаты
         * </pre>
         *
         * <code>required double lat = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearLat() {
            bitField0_ = (bitField0_ & ~0x00000004);
            // Back to 0.0, the same value an absent latitude reads as on the message.
            lat_ = 0D;
            onChanged();
            return this;
        }

        private double lon_ ;
        /**
         * <code>required double lon = 4;</code>
         * @return Whether the lon field is set.
         */
        @Override
        public boolean hasLon() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * <code>required double lon = 4;</code>
         * @return The lon.
         */
        @Override
        public double getLon() {
            return lon_;
        }
        /**
         * <code>required double lon = 4;</code>
         * @param value The lon to set.
         * @return This builder for chaining.
         */
        public Builder setLon(double value) {

            lon_ = value;
            bitField0_ |= 0x00000008;
            onChanged();
            return this;
        }
        /**
         * <code>required double lon = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearLon() {
            bitField0_ = (bitField0_ & ~0x00000008);
            lon_ = 0D;
            onChanged();
            return this;
        }

        private double alt_ ;
        /**
         * <code>required double alt = 5;</code>
         * @return Whether the alt field is set.
         */
        @Override
        public boolean hasAlt() {
            return ((bitField0_ & 0x00000010) != 0);
        }
        /**
         * <code>required double alt = 5;</code>
         * @return The alt.
         */
        @Override
        public double getAlt() {
            return alt_;
        }
        /**
         * <code>required double alt = 5;</code>
         * @param value The alt to set.
         * @return This builder for chaining.
         */
        public Builder setAlt(double value) {

            alt_ = value;
            bitField0_ |= 0x00000010;
            onChanged();
            return this;
        }
        /**
         * <code>required double alt = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearAlt() {
            bitField0_ = (bitField0_ & ~0x00000010);
            alt_ = 0D;
            onChanged();
            return this;
        }

        private boolean isValidSpeed_ ;
        /**
         * <pre>
         * Данные о скорости и угле
         * </pre>
         *
         * <code>required bool is_valid_speed = 6;</code>
         * @return Whether the isValidSpeed field is set.
         */
        @Override
        public boolean hasIsValidSpeed() {
            return ((bitField0_ & 0x00000020) != 0);
        }
        /**
         * <pre>
         * Данные о скорости и угле
         * </pre>
         *
         * <code>required bool is_valid_speed = 6;</code>
         * @return The isValidSpeed.
         */
        @Override
        public boolean getIsValidSpeed() {
            return isValidSpeed_;
        }
        /**
         * <pre>
         * Данные о скорости и угле
         * </pre>
         *
         * <code>required bool is_valid_speed = 6;</code>
         * @param value The isValidSpeed to set.
         * @return This builder for chaining.
         */
        public Builder setIsValidSpeed(boolean value) {

            isValidSpeed_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Данные о скорости и угле
         * </pre>
         *
         * <code>required bool is_valid_speed = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsValidSpeed() {
            bitField0_ = (bitField0_ & ~0x00000020);
            isValidSpeed_ = false;
            onChanged();
            return this;
        }

        private double speed_ = -1D;
        /**
         * <code>required double speed = 7;</code>
         * @return Whether the speed field is set.
         */
        @Override
        public boolean hasSpeed() {
            return ((bitField0_ & 0x00000040) != 0);
        }
        /**
         * <code>required double speed = 7;</code>
         * @return The speed.
         */
        @Override
        public double getSpeed() {
            return speed_;
        }
        /**
         * <code>required double speed = 7;</code>
         * @param value The speed to set.
         * @return This builder for chaining.
         */
        public Builder setSpeed(double value) {

            // No range check: an explicit -1 reads the same as the default but is present,
            // serialized and counted by isInitialized.
            speed_ = value;
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }
        /**
         * <code>required double speed = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearSpeed() {
            bitField0_ = (bitField0_ & ~0x00000040);
            // Restores -1, the same default the message uses, rather than 0.
            speed_ = -1D;
            onChanged();
            return this;
        }

        private boolean isValidTravelAngle_ ;
        /**
         * <code>required bool is_valid_travel_angle = 8;</code>
         * @return Whether the isValidTravelAngle field is set.
         */
        @Override
        public boolean hasIsValidTravelAngle() {
            return ((bitField0_ & 0x00000080) != 0);
        }
        /**
         * <code>required bool is_valid_travel_angle = 8;</code>
         * @return The isValidTravelAngle.
         */
        @Override
        public boolean getIsValidTravelAngle() {
            return isValidTravelAngle_;
        }
        /**
         * <code>required bool is_valid_travel_angle = 8;</code>
         * @param value The isValidTravelAngle to set.
         * @return This builder for chaining.
         */
        public Builder setIsValidTravelAngle(boolean value) {

            isValidTravelAngle_ = value;
            bitField0_ |= 0x00000080;
            onChanged();
            return this;
        }
        /**
         * <code>required bool is_valid_travel_angle = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsValidTravelAngle() {
            bitField0_ = (bitField0_ & ~0x00000080);
            isValidTravelAngle_ = false;
            onChanged();
            return this;
        }

        private double travelAngle_ = -1D;
        /**
         * <code>required double travel_angle = 9;</code>
         * @return Whether the travelAngle field is set.
         */
        @Override
        public boolean hasTravelAngle() {
            return ((bitField0_ & 0x00000100) != 0);
        }
        /**
         * <code>required double travel_angle = 9;</code>
         * @return The travelAngle.
         */
        @Override
        public double getTravelAngle() {
            return travelAngle_;
        }
        /**
         * <code>required double travel_angle = 9;</code>
         * @param value The travelAngle to set.
         * @return This builder for chaining.
         */
        public Builder setTravelAngle(double value) {

            // Any double is accepted; no range or unit is enforced for the angle.
            travelAngle_ = value;
            bitField0_ |= 0x00000100;
            onChanged();
            return this;
        }
        /**
         * <code>required double travel_angle = 9;</code>
         * @return This builder for chaining.
         */
        public Builder clearTravelAngle() {
            bitField0_ = (bitField0_ & ~0x00000100);
            // Restores -1, matching the message default for an absent travel angle.
            travelAngle_ = -1D;
            onChanged();
            return this;
        }

        private long timeStamp_ ;
        /**
         * <code>required int64 time_stamp = 10;</code>
         * @return Whether the timeStamp field is set.
         */
        @Override
        public boolean hasTimeStamp() {
            return ((bitField0_ & 0x00000200) != 0);
        }
        /**
         * <code>required int64 time_stamp = 10;</code>
         * @return The timeStamp.
         */
        @Override
        public long getTimeStamp() {
            return timeStamp_;
        }
        /**
         * <code>required int64 time_stamp = 10;</code>
         * @param value The timeStamp to set.
         * @return This builder for chaining.
         */
        public Builder setTimeStamp(long value) {

            // Any long is accepted, including negatives, which then cost 10 bytes when written.
            timeStamp_ = value;
            bitField0_ |= 0x00000200;
            onChanged();
            return this;
        }
        /**
         * <code>required int64 time_stamp = 10;</code>
         * @return This builder for chaining.
         */
        public Builder clearTimeStamp() {
            bitField0_ = (bitField0_ & ~0x00000200);
            timeStamp_ = 0L;
            onChanged();
            return this;
        }

        private boolean isLocked_ ;
        /**
         * <code>required bool is_locked = 11;</code>
         * @return Whether the isLocked field is set.
         */
        @Override
        public boolean hasIsLocked() {
            return ((bitField0_ & 0x00000400) != 0);
        }
        /**
         * <code>required bool is_locked = 11;</code>
         * @return The isLocked.
         */
        @Override
        public boolean getIsLocked() {
            return isLocked_;
        }
        /**
         * <code>required bool is_locked = 11;</code>
         * @param value The isLocked to set.
         * @return This builder for chaining.
         */
        public Builder setIsLocked(boolean value) {

            isLocked_ = value;
            bitField0_ |= 0x00000400;
            onChanged();
            return this;
        }
        /**
         * <code>required bool is_locked = 11;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsLocked() {
            bitField0_ = (bitField0_ & ~0x00000400);
            isLocked_ = false;
            onChanged();
            return this;
        }

        private int trackingSatellites_ ;
        /**
         * <code>required int32 tracking_satellites = 12;</code>
         * @return Whether the trackingSatellites field is set.
         */
        @Override
        public boolean hasTrackingSatellites() {
            return ((bitField0_ & 0x00000800) != 0);
        }
        /**
         * <code>required int32 tracking_satellites = 12;</code>
         * @return The trackingSatellites.
         */
        @Override
        public int getTrackingSatellites() {
            return trackingSatellites_;
        }
        /**
         * <code>required int32 tracking_satellites = 12;</code>
         * @param value The trackingSatellites to set.
         * @return This builder for chaining.
         */
        public Builder setTrackingSatellites(int value) {

            // Counts are stored as given; neither a negative value nor tracking above visible is
            // rejected.
            trackingSatellites_ = value;
            bitField0_ |= 0x00000800;
            onChanged();
            return this;
        }
        /**
         * <code>required int32 tracking_satellites = 12;</code>
         * @return This builder for chaining.
         */
        public Builder clearTrackingSatellites() {
            bitField0_ = (bitField0_ & ~0x00000800);
            trackingSatellites_ = 0;
            onChanged();
            return this;
        }

        private int visibleSatellites_ ;
        /**
         * <code>required int32 visible_satellites = 13;</code>
         * @return Whether the visibleSatellites field is set.
         */
        @Override
        public boolean hasVisibleSatellites() {
            return ((bitField0_ & 0x00001000) != 0);
        }
        /**
         * <code>required int32 visible_satellites = 13;</code>
         * @return The visibleSatellites.
         */
        @Override
        public int getVisibleSatellites() {
            return visibleSatellites_;
        }
        /**
         * <code>required int32 visible_satellites = 13;</code>
         * @param value The visibleSatellites to set.
         * @return This builder for chaining.
         */
        public Builder setVisibleSatellites(int value) {

            // Stored as given, like the tracking count, with no check against the tracking count.
            visibleSatellites_ = value;
            bitField0_ |= 0x00001000;
            onChanged();
            return this;
        }
        /**
         * <code>required int32 visible_satellites = 13;</code>
         * @return This builder for chaining.
         */
        public Builder clearVisibleSatellites() {
            bitField0_ = (bitField0_ & ~0x00001000);
            visibleSatellites_ = 0;
            onChanged();
            return this;
        }
        /**
         * Both unknown-field methods only narrow the return type; unknown fields are those kept
         * from parsing or merging that have no matching field here.
         */
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:abla_proto.GetGPSDataAnswer)
    }

    // @@protoc_insertion_point(class_scope:abla_proto.GetGPSDataAnswer)
    private static final GetGPSDataAnswer DEFAULT_INSTANCE;
    static {
        // The default instance has no fields present and therefore fails isInitialized; it is the
        // empty starting point for newBuilder and the object that toBuilder and mergeFrom compare
        // against by identity.
        DEFAULT_INSTANCE = new GetGPSDataAnswer();
    }

    /**
     * Returns the one shared empty instance, the same object on every call.
     */
    public static GetGPSDataAnswer getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Deprecated
    public static final Parser<GetGPSDataAnswer>
            PARSER = new AbstractParser<GetGPSDataAnswer>() {
        @Override
        public GetGPSDataAnswer parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Parses into a fresh builder and returns its buildPartial result without requiring
            // all fields; on each failure path the partly filled message is attached to the
            // exception, so callers can see what was read before the error.
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // A missing-field failure is turned into the protocol exception type, so this
                // method throws only InvalidProtocolBufferException.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Plain I/O errors are wrapped the same way, as the method's throws clause allows
                // no other checked exception.
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            // Returns even when required fields are missing; the parseFrom wrappers of
            // AbstractParser are what reject such a message.
            return builder.buildPartial();
        }
    };

    /**
     * Returns PARSER, for code that wants the parser without naming the deprecated field.
     */
    public static Parser<GetGPSDataAnswer> parser() {
        return PARSER;
    }

    /**
     * Lets code holding only a message instance parse more messages of the same type.
     */
    @Override
    public Parser<GetGPSDataAnswer> getParserForType() {
        return PARSER;
    }

    /**
     * Returns the shared empty instance, which mergeFrom uses to skip merges that add nothing.
     */
    @Override
    public GetGPSDataAnswer getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
