/*
 * Decodes one fixed-layout status packet from the detector into a set of immutable fields. The
 * constructor reads the packet's buffer sequentially from the start: 74 bytes of integers, floats,
 * a name and raw status bytes, in a fixed order. apply then hands the finished object to the
 * detector's state. The string helpers turn the raw status bytes into labels for display.
 */
package ru.dz.map_tracker.radar.finsung.detector;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Arrays;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;

public class FinSungStatus implements IFinSungDetectorPacket
{

    /**
     * The first four bytes of the packet, read as an int.
     */
    private final int serialNumber;
    private final String name;
    private final GeoPosition position;
    private final GeoDistance altitude;
    // Device status
    private final boolean status;
    private final Azimuth azimuth;
    private final byte[] equipmentType;

    /**
     * The original note is confirmed by getCompassStatusString: -1 gives "error", 0 gives "ok",
     * and any other value gives "unknown: n".
     */
    private final byte compassStatus; // -1 is error, 0 is ok
    private final byte gpsStatus;
    private final byte receiverStatus;

    // 1 disconnected; 0 the output signal from the antenna, in normal mode; -1
    // antenna initialization is in progress .
    private final byte antennaStatus;
    private final Azimuth antennaSector;

    // there were no doc on these
    private final int deviceId;
    private final float deviceTemperature;
    private final float deviceHumidity;
    private final int parameter3;
    private final int siteNumber;

    public FinSungStatus(FinsungDetectorGenericPacket packet)
    {
        ByteBuffer buf = packet.getBuffer();
        // Resets the position to zero so decoding starts at the packet's first byte, even if this
        // shared buffer was read before. Each field below consumes exactly its width, so
        // reordering any read shifts every later field.
        buf.rewind();
        this.serialNumber = buf.getInt();
        // The name is a fixed 20-byte field. The String keeps the characters of all 20 bytes,
        // padding included.
        final byte[] targetName = new byte[20];
        buf.get( targetName );
        this.name = new String(targetName, Charset.forName("UTF-8"));
        // Longitude comes before latitude on the wire, while GeoPosition takes latitude first,
        // hence the swapped order in the next call.
        float droneLon = buf.getFloat();
        float droneLat = buf.getFloat();
        this.position = new GeoPosition( droneLat, droneLon);
        this.altitude = GeoDistance.fromMeters( buf.getInt() );
        // A two-byte flag: any non-zero value means true, so both 1 and -1 become true.
        this.status = buf.getShort() != 0;
        this.azimuth = Azimuth.fromDegrees( buf.getFloat() );
        this.equipmentType = new byte[4];
        buf.get(equipmentType);

        compassStatus = buf.get();
        gpsStatus = buf.get();
        receiverStatus = buf.get();
        antennaStatus = buf.get();
        // The sector is sent as a whole-number int, which is then converted to an Azimuth in
        // degrees.
        antennaSector = Azimuth.fromDegrees( buf.getInt() );

        // there were no doc on these
        this.deviceId = buf.getInt();
        this.deviceTemperature = buf.getFloat();
        this.deviceHumidity = buf.getFloat();
        this.parameter3 = buf.getInt();
        // This is the last field, at byte offset 70, so the buffer needs at least 74 bytes. A
        // shorter buffer makes a get call throw BufferUnderflowException and the object is never
        // built.
        this.siteNumber = buf.getInt();

    }

    @Override
    public void apply(FinsungDetector detector)
    {
        detector.getState().setStatus( this );
    }

    @Override
    public String toString()
    {
        return String.format("FinSungStatus [serialNumber=%s, name='%s', position=%s, altitude=%s, status=%s, "
                + "azimuth=%s, equipmentType=%s, compassStatus=%s, gpsStatus=%s, receiverStatus=%s, antennaStatus=%s, "
                + "antennaSector=%s, deviceId=%s, deviceTemperature=%s, deviceHumidity=%s, parameter3=%s, siteNumber=%s]",
                serialNumber, name, position, altitude, status, azimuth, Arrays.toString(equipmentType), compassStatus,
                gpsStatus, receiverStatus, antennaStatus, antennaSector, deviceId, deviceTemperature, deviceHumidity,
                parameter3, siteNumber);
    }

    public int getSerialNumber() { return serialNumber; }

    public String getName() { return name; }

    public GeoPosition getPosition() { return position; }

    public GeoDistance getAltitude() { return altitude; }

    public boolean isStatus() { return status; }

    public Azimuth getAzimuth() { return azimuth; }

    /**
     * Returns the internal array itself, so a caller that changes it also changes this status.
     */
    public byte[] getEquipmentType() { return equipmentType; }

    public byte getCompassStatus() { return compassStatus; }

    public byte getGpsStatus() { return gpsStatus; }

    public byte getReceiverStatus() { return receiverStatus; }

    public byte getAntennaStatus() { return antennaStatus; }

    public Azimuth getAntennaSector() { return antennaSector; }

    public int getDeviceId() { return deviceId; }

    public float getDeviceTemperature() { return deviceTemperature; }

    public float getDeviceHumidity() { return deviceHumidity; }

    public int getParameter3() { return parameter3; }

    public int getSiteNumber() { return siteNumber; }

    public String getCompassStatusString() {
        String s;
        switch ( compassStatus) {
            case -1: s = "error"; break;
            case 0: s = "ok"; break;
            default: s = "unknown: " + compassStatus;
        }
        return s;
    }

    public String getGPSStatusString() {
        String s;
        switch ( gpsStatus) {
            case -1: s = "error"; break;
            case 0: s = "ok"; break;
            default: s = "unknown: " + gpsStatus;
        }
        return s;
    }

    public String getReceiverStatusString() {
        String s;
        switch ( receiverStatus) {
            case -1: s = "error"; break;
            case 0: s = "ok"; break;
            default: s = "unknown: " + receiverStatus;
        }
        return s;
    }

    public String getAntennaStatusString() {
        String s;
        switch ( antennaStatus) {
            // The antenna alone has three known codes, matching the field note: -1 initializing, 0
            // ok, 1 disconnected. For example, 2 gives "unknown: 2".
            case -1: s = "initializing"; break;
            case 0: s = "ok"; break;
            case 1: s = "disconnected"; break;
            default: s = "unknown: " + antennaStatus;
        }
        return s;
    }

    /**
     * Decodes the four bytes with the platform default charset, unlike the name, which is decoded
     * as UTF-8.
     */
    public String getEquipmentTypeString() { return new String(equipmentType); }

}
