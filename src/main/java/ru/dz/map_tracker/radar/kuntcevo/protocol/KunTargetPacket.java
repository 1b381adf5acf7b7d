/*
 * Parses a target report, type code 3, from a fixed 38-byte little-endian layout whose byte
 * offsets are noted beside each field, and forwards it to the global pipe as a target update. The
 * update carries position, travel direction, height, speed and a remapped type. Bearing azimuth,
 * distance, elevation angle, detection status and the extrapolation flag are decoded but not
 * forwarded.
 */
package ru.dz.map_tracker.radar.kuntcevo.protocol;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.radar.kuntcevo.KunRadar;

/**
 * Target report from radar
 */
public class KunTargetPacket implements IAbstractIncomingKunPacket {

    private int radarNumber;
    private int targetId;
    private float targetHeight;
    private Azimuth targetAzimuth;
    private int targetDistance;
    private float targetHeightAngle;
    private int targetDetectionStatus;
    private int targetType;
    private float targetSpeedModule;
    private Azimuth targetDirection;
    private float lat;
    private float lon;
    private boolean extrapolation;

    public KunTargetPacket(KunGenericRadarPacket p) {
        decode(p);
    }

    @Override
    public int getDescriptor() {
        return 3;
    }

    @Override
    public void decode(KunGenericRadarPacket p) {
        var buf = p.getBuffer();
        buf.rewind();
        radarNumber = buf.get() & 0xFF; // 0
        // The id is read signed, so values of 0x8000 and above arrive negative and go into the
        // TargetId that way.
        targetId = buf.getShort();      // 1
        targetHeight = buf.getFloat();      // 3
        // Angles arrive as float degrees and are wrapped with Azimuth.fromDegrees. The direction
        // at offset 25 uses the same encoding.
        targetAzimuth = Azimuth.fromDegrees(buf.getFloat());    // 7
        targetDistance = buf.getInt();      // 11
        targetHeightAngle = buf.getFloat();     // 15
        targetDetectionStatus = buf.get() & 0xFF;     // 19
        targetType = buf.get() & 0xFF;          // 20
        targetSpeedModule = buf.getFloat();     // 21
        targetDirection = Azimuth.fromDegrees(buf.getFloat());      // 25
        lat = buf.getFloat();   // 29
        lon = buf.getFloat();   // 33
        // The last field ends at offset 37, so a shorter payload makes the buffer read throw
        // before apply is reached.
        extrapolation = (buf.get() & 0xFF) != 0;   // 37


    }

    public int getRadarNumber() {
        return radarNumber;
    }

    public float getLat() {
        return lat;
    }

    public float getLon() {
        return lon;
    }

    public GeoPosition getPosition() {
        return new GeoPosition(lat,lon);
    }

    public int getTargetId() {
        return targetId;
    }

    public float getTargetHeight() {
        return targetHeight;
    }

    public Azimuth getTargetAzimuth() {
        return targetAzimuth;
    }

    public int getTargetDistance() {
        return targetDistance;
    }

    public float getTargetHeightAngle() {
        return targetHeightAngle;
    }

    public int getTargetDetectionStatus() {
        return targetDetectionStatus;
    }

    public int getTargetType() {
        return targetType;
    }

    public float getTargetSpeedModule() {
        return targetSpeedModule;
    }

    public Azimuth getTargetDirection() {
        return targetDirection;
    }

    public boolean isExtrapolation() {
        return extrapolation;
    }


    @Override
    public void apply(KunRadar iam) {
        // The update key pairs this radar's master id with the radar-local target id.
        TargetUpdateBuilder tb = new TargetUpdateBuilder(new TargetId(iam.getMasterId(), targetId), iam);
        // TODO move to adapter
/*
        0 - заведенная трасса
        1 - автозахват
        2 - сработавший радиоконтраст
        3 - сработавшая нассечка
        4 - захват оператором
*/
        int tt = switch (targetType) {
            // Radar types 0 and 1 keep their codes, 2 becomes 5, 3 becomes 4 and 4 becomes 2. Any
            // other value, for example 9, falls back to 0.
            case 0 -> 0;
            case 1 -> 1;
            case 2 -> 5;
            case 3 -> 4;
            case 4 -> 2;
            default -> 0;
        };

        // setDirection receives targetDirection, not targetAzimuth. Speed is converted from metres
        // per second into a Speed value.
        tb
                .setPosition(getPosition())
                .setDirection(targetDirection)
                .setHeight(targetHeight)
                .setSpeed(Speed.fromMetersPerSecond(targetSpeedModule))
        .setType(tt);
        // Each received report produces exactly one built update, which is handed to the global
        // input pipe.
        GlobalState.getPipe().acceptInput(tb.build());
    }
}
