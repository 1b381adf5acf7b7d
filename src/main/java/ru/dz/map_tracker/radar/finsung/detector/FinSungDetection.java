/*
 * Decodes one drone detection packet field by field in the order of the table above. It stores the
 * radio values (frequency, bandwidth, SNR, probability, time) in inherited fields and keeps
 * positions, heights, distance, azimuth and speed in its own fields. The annotated getters feed
 * the generic object window. Drone and remote-control coordinates count as known only when both
 * latitude and longitude are non-zero. apply passes the decoded detection to the detector, and
 * serialize wraps it as tagged JSON.
 */
package ru.dz.map_tracker.radar.finsung.detector;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.c.BitOps;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.DroneDetectionData;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.radar.TargetTypes;
import ru.dz.map_tracker.ui.panels.ITableItem;
import ru.dz.map_tracker.ui.windows.GenericObjectWindow;
import ru.dz.map_tracker.ui.windows.ObjectWindow;

/*
 * Детекция
 * Название поля	            Размер	    Формат	            Комментарий
 * targetId	                        16	    byte[16]
 * targetNumber	                    4	    int
 * nameLength	                    4	    int
 * name	                            length	char[length]
 * dronePositionX	                4	    float	            долгота
 * dronePositionY	                4	    float	            широта
 * heightSea	                    4	    int
 * heightLand	                    4	    int
 * azimuth	                        4	    int	                -1, если угол не вычислен
 * distanceToObject	                4	    int
 * rcPositionX	                    4	    float	            долгота
 * rcPositionY	                    4	    float	            широта
 * curFrequency	                    8	    double
 * curBandwidth	                    8	    double
 * averageSnr	                    8	    double
 * droneProbability	                1	    byte	            вероятность в процентах
 * detectionTime	                4	    int	                время от начала дня в мс
 * droneSpeed	                    8	    double	            скорость цели в метрах в секунду
 */

public class FinSungDetection extends DroneDetectionData implements IFinSungDetectorPacket, ITableItem, JsonAPI.IInterface
{
    /**
     * Raw 16-byte target id, shown only as a hex dump in toString.
     */
    private final byte[] targetId = new byte[16];
    private final int    targetNumber;
    private final String name;
    private final GeoPosition dronePosition;
    private final GeoDistance heightSea;
    private final GeoDistance heightLand;
    /**
     * Stays null when the packet carries -1, meaning the angle was not computed.
     */
    private Azimuth     azimuth = null;
    private final GeoDistance distance;
    private final GeoPosition rcPosition;
    private final Speed speed;
    /**
     * Formats in UTC, so a millisecond count taken from midnight prints as a time of day with no
     * zone shift.
     */
    static final DateTimeFormatter formatter =  DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneOffset.UTC);

    public FinSungDetection( FinsungDetectorGenericPacket p )
    {
        ByteBuffer buf = p.getBuffer();
        // Rewound so decoding always starts at the target id.
        buf.rewind();
        buf.get( targetId );
        targetNumber = buf.getInt();
        int nameLen = buf.getInt();
        // Checks the length before allocating: a name length of 1000 with only 200 bytes left, or
        // any negative value, throws BufferUnderflowException.
        if( nameLen < 0 || nameLen > buf.remaining() )
            throw new BufferUnderflowException();
        byte[] targetName = new byte[nameLen];
        buf.get(targetName);
        name = new String(targetName, Charset.forName("UTF-8"));
        float droneLon = buf.getFloat();
        float droneLat = buf.getFloat();
        // The packet sends longitude first, but GeoPosition takes latitude first, so the two are
        // swapped here and again for the remote control.
        dronePosition = new GeoPosition( droneLat, droneLon );
        heightSea = GeoDistance.fromMeters( buf.getInt() );
        heightLand = GeoDistance.fromMeters( buf.getInt() );
        long az = buf.getInt();
        if( az != -1 )
            azimuth = Azimuth.fromDegrees( az );
        distance = GeoDistance.fromMeters( buf.getInt() );
        float rcLon = buf.getFloat();
        float rcLat = buf.getFloat();
        rcPosition = new GeoPosition( rcLat, rcLon );
        // The received frequency and bandwidth values are multiplied by 1000 before storage.
        centerFrequency = buf.getDouble()*1000.0;
        bandwidth = buf.getDouble()*1000.0;
        averageSnr = buf.getDouble();
        // Masks the byte to 0–255 before scaling, so a raw byte of 85 gives 0.85 and 0xC8 gives
        // 2.0 instead of a negative value.
        probability = (buf.get() & 0xFF) / 100.0;
        int time = buf.getInt();
        // Treats the ms-since-midnight value as an epoch offset, so 3,723,000 ms becomes
        // 1970-01-01T01:02:03Z and formats as "01:02:03".
        detectionTime = formatter.format( Instant.ofEpochMilli( time ) );
        speed = Speed.fromMetersPerSecond( buf.getDouble() );
    }

    @Override
    public void apply(FinsungDetector iam)
    {
        iam.acceptDetection( this);
    }

    @Override
    public String toString() {
        String ids = BitOps.formatHexDump(targetId);
        return String.format("FinSungDetection [targetNumber=%s, name=%s, dronePosition=%s, heightSea=%s, heightLand=%s, azimuth=%s, distance=%s, rcPosition=%s, frequency=%s, bandwidth=%s, snr=%s, probability=%s, speed=%s, id=%s]",
                targetNumber, name, dronePosition, heightSea, heightLand, azimuth, distance, rcPosition,
                centerFrequency, bandwidth, averageSnr, probability,
                speed,
                ids);
    }

    @Override
    public void openDetailedView() {
        new GenericObjectWindow( this, "Детектор - срабатывание");
    }

    @ObjectWindow(displayName = "Азимут")
    @Override
    public Azimuth getSectorAzimuth() {
        return azimuth;
    }

    @ObjectWindow(displayName = "Координаты дрона")
    @Override
    public GeoPosition getDronePosition() {
        // Returns null unless both coordinates are non-zero.
        return hasDroneCoordinates() ? dronePosition : null;
    }

    @ObjectWindow(displayName = "Координаты пульта")
    @Override
    public GeoPosition getRcPosition() {
        return hasRcCoordinates() ? rcPosition : null;
    }

    @ObjectWindow(isDisplayed = false)
    @Override
    public boolean hasRcCoordinates() {
        // Both values must be non-zero, so a point at latitude 0 and longitude 37.6 counts as
        // having no coordinates.
        if((rcPosition.getLatitude() != 0) && (rcPosition.getLongitude() != 0))
            return true;
        return false;
    }

    @ObjectWindow(isDisplayed = false)
    @Override
    public boolean hasDroneCoordinates() {
        if((dronePosition.getLatitude() != 0) && (dronePosition.getLongitude() != 0))
            return true;
        return false;
    }

    public int getTargetNumber() {
        return targetNumber;
    }

    public String getName() {
        return name;
    }

    public GeoDistance getHeightSea() {
        return heightSea;
    }

    public GeoDistance getHeightLand() {
        return heightLand;
    }

    public GeoDistance getDistance() {
        return distance;
    }

    public Speed getSpeed() {
        return speed;
    }

    // 4 if drone coordinates are known, 6 if only remote control coordinates are known
    public int getTargetType()
    {
        // Drone coordinates take priority, so a detection with both drone and remote-control
        // positions is typed as a quadrocopter.
        if( hasDroneCoordinates() )
            return TargetTypes.TARGET_TYPE_QUADROCOPTER;

        else if( hasRcCoordinates() )
            return TargetTypes.TARGET_TYPE_RC;

        return TargetTypes.TARGET_TYPE_UNKNOWN;
    }

    @Override
    public String serialize()
    {
        // Delegates to JsonAPI's tagged wrapper.
        return JsonAPI.wrapTaggedObject( this );
    }

    public boolean reduceTransparencyModifier()
    {
        // Always false for detector hits.
        return false;
    }

    public String toLogEventString()
    {
        // Log and alert texts both reuse toString, so changing toString changes both.
        return toString();
    }

    public String toAlertString()
    {
        return toString();
    }

}
