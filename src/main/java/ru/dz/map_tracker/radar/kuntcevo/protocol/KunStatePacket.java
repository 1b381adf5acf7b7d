package ru.dz.map_tracker.radar.kuntcevo.protocol;

import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.radar.kuntcevo.KunRadar;

/**
 * State report from radar: rotation mode, antenna azimuth, readiness and beam.
 * <p>
 * The payload layout is not known from the code; it is chosen here as (little-endian): u8 radar
 * number, u8 rotation mode (KunRadarRotationMode ordinal: 0 stopped, 1 turn in 2 s, 2 turn in 4 s),
 * f32 azimuth in degrees clockwise, u8 ready (non-zero = ready), u8 beam (non-zero = enabled).
 */
public class KunStatePacket implements IAbstractIncomingKunPacket {

    private int radarNumber;
    private KunRadarRotationMode mode = KunRadarRotationMode.Stopped;
    private Azimuth azimuth = Azimuth.NORTH;
    private boolean ready;
    private boolean beamEnabled;

    /**
     * State before any report: stopped, not ready, beam off.
     */
    public KunStatePacket() {
    }

    public KunStatePacket(KunGenericRadarPacket p) {
        decode(p);
    }

    @Override
    public int getDescriptor() {
        // Must match case 1 in KunGenericRadarPacket.decode.
        return 1;
    }

    @Override
    public void decode(KunGenericRadarPacket p) {
        var buf = p.getBuffer();
        buf.rewind();
        radarNumber = buf.get() & 0xFF;
        int m = buf.get() & 0xFF;
        KunRadarRotationMode[] modes = KunRadarRotationMode.values();
        if (m >= modes.length)
            throw new IllegalArgumentException("Unknown rotation mode " + m);
        mode = modes[m];
        azimuth = Azimuth.fromDegrees(buf.getFloat());
        ready = (buf.get() & 0xFF) != 0;
        beamEnabled = (buf.get() & 0xFF) != 0;
    }

    public KunRadarRotationMode getMode() {
        return mode;
    }

    public Azimuth getAzimuth() {
        return azimuth;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isBeamEnabled() {
        return beamEnabled;
    }

    @Override
    public void apply(KunRadar iam) {
        iam.getState().setActualState(this);
    }
}
