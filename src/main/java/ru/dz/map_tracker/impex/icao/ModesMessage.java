package ru.dz.map_tracker.impex.icao;

/**
 * One decoded Mode S frame (56 or 112 bits). Bit numbers in the comments follow the Mode S
 * specification: bit 1 is the most significant bit of the first byte.
 */
public class ModesMessage {
    /** Generator polynomial of the Mode S 24-bit parity, x^24 term included. */
    private static final int CRC_POLY = 0x1FFF409;
    private static final String CHARSET =
            "#ABCDEFGHIJKLMNOPQRSTUVWXYZ##### ###############0123456789######";

    final byte[] msg;
    final int signal;
    final long timestamp;

    final int df;
    /** Address: from the AA field (DF11/17/18) or recovered from the address/parity field. */
    final int address;
    /** Parity checked: DF11 (with any interrogator code), DF17, DF18. */
    final boolean crcOk;

    int typeCode = -1;
    String flight;
    Integer altitudeFt;
    boolean hasCpr;
    boolean cprOdd;
    int cprLat;
    int cprLon;
    Double speedKt;
    Double headingDeg;
    Integer verticalRateFpm;
    Integer squawk;

    ModesMessage(byte[] msg, int signal, long timestamp) {
        this.msg = msg;
        this.signal = signal;
        this.timestamp = timestamp;
        df = bits(1, 5);
        int n = msg.length * 8;
        int parity = bits(n - 23, 24);
        int crc = crc(msg);
        switch (df) {
        case 11:
            address = bits(9, 24);
            crcOk = ((crc ^ parity) & ~0x7F) == 0;
            break;
        case 17:
        case 18:
            address = bits(9, 24);
            crcOk = crc == parity;
            break;
        default:
            address = crc ^ parity;
            crcOk = false;
        }
        decodeFields();
    }

    /** Remainder of the Mode S parity over all bits but the last 24. */
    static int crc(byte[] m) {
        int crc = 0;
        for (int i = 0; i < m.length - 3; i++) {
            crc ^= (m[i] & 0xFF) << 16;
            for (int b = 0; b < 8; b++) {
                crc <<= 1;
                if ((crc & 0x1000000) != 0)
                    crc ^= CRC_POLY;
            }
        }
        return crc & 0xFFFFFF;
    }

    /** Bits first..first+count-1, numbered from 1. */
    private int bits(int first, int count) {
        int v = 0;
        for (int i = first - 1; i < first - 1 + count; i++)
            v = (v << 1) | ((msg[i >> 3] >> (7 - (i & 7))) & 1);
        return v;
    }

    private void decodeFields() {
        switch (df) {
        case 0: case 4: case 16: case 20:
            altitudeFt = decodeAc13(bits(20, 13));
            break;
        case 5: case 21:
            squawk = decodeId13(bits(20, 13));
            break;
        case 17: case 18:
            if (crcOk) decodeExtendedSquitter();
            break;
        default:
        }
    }

    /** ME field, bits 33..88. */
    private void decodeExtendedSquitter() {
        typeCode = bits(33, 5);
        if (typeCode >= 1 && typeCode <= 4) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++)
                sb.append(CHARSET.charAt(bits(41 + 6 * i, 6)));
            flight = sb.toString().replace('#', ' ').trim();
        } else if ((typeCode >= 9 && typeCode <= 18) || (typeCode >= 20 && typeCode <= 22)) {
            int alt = bits(41, 12);
            if (typeCode <= 18)
                altitudeFt = decodeAc12(alt);
            else if (alt != 0)
                altitudeFt = (int) Math.round(alt * 3.28084); // GNSS height in metres
            cprOdd = bits(54, 1) == 1;
            cprLat = bits(55, 17);
            cprLon = bits(72, 17);
            hasCpr = true;
        } else if (typeCode == 19) {
            decodeVelocity();
        }
    }

    private void decodeVelocity() {
        int st = bits(38, 3);
        int factor = (st == 2 || st == 4) ? 4 : 1;
        if (st == 1 || st == 2) {
            int vew = bits(47, 10), vns = bits(58, 10);
            if (vew != 0 && vns != 0) {
                double vx = (vew - 1) * factor * (bits(46, 1) == 1 ? -1 : 1);
                double vy = (vns - 1) * factor * (bits(57, 1) == 1 ? -1 : 1);
                speedKt = Math.hypot(vx, vy);
                double h = Math.toDegrees(Math.atan2(vx, vy));
                headingDeg = h < 0 ? h + 360 : h;
            }
        } else if (st == 3 || st == 4) {
            if (bits(46, 1) == 1)
                headingDeg = bits(47, 10) * 360.0 / 1024;
            int as = bits(58, 10);
            if (as != 0)
                speedKt = (double) ((as - 1) * factor);
        } else {
            return;
        }
        int vr = bits(70, 9);
        if (vr != 0)
            verticalRateFpm = (vr - 1) * 64 * (bits(69, 1) == 1 ? -1 : 1);
    }

    /** 13-bit altitude code (DF0/4/16/20): M bit 7th, Q bit 9th; only 25 ft coding is decoded. */
    private static Integer decodeAc13(int ac) {
        if (ac == 0 || (ac & 0x40) != 0 || (ac & 0x10) == 0) return null;
        int n = ((ac & 0x1F80) >> 2) | ((ac & 0x20) >> 1) | (ac & 0xF);
        return n * 25 - 1000;
    }

    /** 12-bit altitude of the airborne position (Q bit 8th); only 25 ft coding is decoded. */
    private static Integer decodeAc12(int ac) {
        if (ac == 0 || (ac & 0x10) == 0) return null;
        int n = ((ac & 0xFE0) >> 1) | (ac & 0xF);
        return n * 25 - 1000;
    }

    /** 13-bit identity C1 A1 C2 A2 C4 A4 X B1 D1 B2 D2 B4 D4 to the 4-digit octal Mode A code. */
    private static int decodeId13(int id) {
        int c = ((id >> 12) & 1) | (((id >> 10) & 1) << 1) | (((id >> 8) & 1) << 2);
        int a = ((id >> 11) & 1) | (((id >> 9) & 1) << 1) | (((id >> 7) & 1) << 2);
        int b = ((id >> 5) & 1) | (((id >> 3) & 1) << 1) | (((id >> 1) & 1) << 2);
        int d = ((id >> 4) & 1) | (((id >> 2) & 1) << 1) | ((id & 1) << 2);
        return a * 1000 + b * 100 + c * 10 + d;
    }

    public int getDownlinkFormat() {
        return df;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("*");
        for (byte b : msg)
            sb.append(String.format("%02X", b & 0xFF));
        sb.append(String.format("; DF%d %06X", df, address));
        if (!crcOk && (df == 11 || df == 17 || df == 18)) sb.append(" CRC error");
        if (flight != null) sb.append(" flight ").append(flight);
        if (altitudeFt != null) sb.append(" alt ").append(altitudeFt).append(" ft");
        if (hasCpr) sb.append(cprOdd ? " odd" : " even").append(" CPR ").append(cprLat).append(',').append(cprLon);
        if (speedKt != null) sb.append(String.format(" %.0f kt", speedKt));
        if (headingDeg != null) sb.append(String.format(" hdg %.1f", headingDeg));
        if (squawk != null) sb.append(String.format(" squawk %04d", squawk));
        return sb.toString();
    }
}
