package ru.dz.map_tracker.impex.icao;

import java.time.Instant;

import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.radar.ITargetCorrection;
import ru.dz.map_tracker.radar.TargetTypes;

/**
 * State of one aircraft collected from its Mode S messages. The airborne position comes from
 * globally unambiguous CPR decoding of an even and an odd frame received within 10 s.
 */
public class Aircraft {
    private static final double FEET = 0.3048;
    private static final double KNOT = 1852.0 / 3600.0;
    private static final long CPR_PAIR_MS = 10_000;
    private static final double CPR_SCALE = 131072.0; // 2^17

    private final IcaoAddress addr;
    private String flight;
    private Integer altitudeFt;
    private Double speedKt;
    private Double headingDeg;
    private Integer squawk;
    private boolean adsb;
    private double lat, lon;
    private boolean position;

    private final int[] cprLat = new int[2];
    private final int[] cprLon = new int[2];
    private final long[] cprTime = new long[2];

    private long seen = System.currentTimeMillis();
    private int messages;
    private long signalSum;

    Aircraft(int address) {
        addr = new IcaoAddress(address);
    }

    void update(ModesMessage m) {
        long now = System.currentTimeMillis();
        seen = now;
        messages++;
        signalSum += m.signal;
        if (m.df == 17 || m.df == 18) adsb = true;
        if (m.flight != null && !m.flight.isEmpty()) flight = m.flight;
        if (m.altitudeFt != null) altitudeFt = m.altitudeFt;
        if (m.speedKt != null) speedKt = m.speedKt;
        if (m.headingDeg != null) headingDeg = m.headingDeg;
        if (m.squawk != null) squawk = m.squawk;
        if (m.hasCpr) {
            int i = m.cprOdd ? 1 : 0;
            cprLat[i] = m.cprLat;
            cprLon[i] = m.cprLon;
            cprTime[i] = now;
            if (cprTime[1 - i] != 0 && now - cprTime[1 - i] <= CPR_PAIR_MS)
                decodeCpr(m.cprOdd);
        }
    }

    /** Global airborne CPR decoding; the most recent frame (odd or even) gives the position. */
    private void decodeCpr(boolean odd) {
        double latE = cprLat[0] / CPR_SCALE, latO = cprLat[1] / CPR_SCALE;
        double lonE = cprLon[0] / CPR_SCALE, lonO = cprLon[1] / CPR_SCALE;
        int j = (int) Math.floor(59 * latE - 60 * latO + 0.5);
        double rlatE = 360.0 / 60 * (Math.floorMod(j, 60) + latE);
        double rlatO = 360.0 / 59 * (Math.floorMod(j, 59) + latO);
        if (rlatE >= 270) rlatE -= 360;
        if (rlatO >= 270) rlatO -= 360;
        if (nl(rlatE) != nl(rlatO)) return; // frames straddle a longitude zone boundary
        double rlat = odd ? rlatO : rlatE;
        int nl = nl(rlat);
        int ni = Math.max(nl - (odd ? 1 : 0), 1);
        int m = (int) Math.floor(lonE * (nl - 1) - lonO * nl + 0.5);
        double rlon = 360.0 / ni * (Math.floorMod(m, ni) + (odd ? lonO : lonE));
        if (rlon >= 180) rlon -= 360;
        lat = rlat;
        lon = rlon;
        position = true;
    }

    /** Number of longitude zones at a latitude, NZ = 15. */
    static int nl(double lat) {
        double a = Math.abs(lat);
        if (a == 0) return 59;
        if (a == 87) return 2;
        if (a > 87) return 1;
        double c = Math.cos(Math.PI / 180 * a);
        return (int) Math.floor(2 * Math.PI / Math.acos(1 - (1 - Math.cos(Math.PI / 30)) / (c * c)));
    }

    public IcaoAddress getIcaoAddress() {
        return addr;
    }

    public IcaoAddress getAddr() {
        return addr;
    }

    public String getHexId() {
        return addr.toString();
    }

    public boolean hasFlight() {
        return flight != null;
    }

    public String getFlight() {
        return flight == null ? "" : flight;
    }

    public boolean hasPosition() {
        return position;
    }



    public TargetUpdate<?> getTargetUpdate(DeviceId source) {
        TargetUpdateBuilder<?> b = new TargetUpdateBuilder<>(new TargetId(source, getHexId()), ITargetCorrection.getNullCorrection())
                .setType(TargetTypes.TARGET_TYPE_PLANE)
                .setLat(lat).setLon(lon)
                .setHeight(altitudeFt == null ? 0 : altitudeFt * FEET)
                .setSpeed(Speed.fromMetersPerSecond(speedKt == null ? 0 : speedKt * KNOT))
                .setTime(Instant.ofEpochMilli(seen));
        if (headingDeg != null) b.setDirection(Azimuth.fromDegrees(headingDeg));
        return b.build();
    }

    public String getModeString() {
        return adsb ? "ADS-B" : "Mode S";
    }

    public String getSquawkString() {
        return squawk == null ? "" : String.format("%04d", squawk);
    }

    /** Metres, as the table column says. */
    public String getAltitudeString() {
        return altitudeFt == null ? "" : String.format("%d", Math.round(altitudeFt * FEET));
    }

    /** km/h. */
    public String getSpeedString() {
        return speedKt == null ? "" : String.format("%d", Math.round(speedKt * 1.852));
    }

    public String getHeadingString() {
        return headingDeg == null ? "" : String.format("%d", Math.round(headingDeg) % 360);
    }

    public String getLatString() {
        return position ? String.format("%.5f", lat) : "";
    }

    public String getLonString() {
        return position ? String.format("%.5f", lon) : "";
    }

    public int getSignalAverage() {
        return messages == 0 ? 0 : (int) (signalSum / messages);
    }

    public int getMessages() {
        return messages;
    }

    public int getSecondsSince() {
        return (int) ((System.currentTimeMillis() - seen) / 1000);
    }
}
