package ru.dz.map_tracker.net.rtsp;

import java.util.Arrays;

/**
 * RTP/JPEG payload headers (RFC 2435, 3.1): main header, restart marker header for types 64..127,
 * quantization table header for Q 128..255 in the first fragment; the rest is the scan data.
 */
public class RtpJpegHeader {
    final int typeSpecific;
    final int fragmentOffset;
    final int type;
    final int q;
    /** Pixels (the header carries 8-pixel units). */
    final int width;
    final int height;
    final int restartInterval;
    private IQTables qTables;
    private final byte[] payload;

    public RtpJpegHeader(byte[] p) {
        typeSpecific = p[0] & 0xFF;
        fragmentOffset = ((p[1] & 0xFF) << 16) | ((p[2] & 0xFF) << 8) | (p[3] & 0xFF);
        type = p[4] & 0xFF;
        q = p[5] & 0xFF;
        width = (p[6] & 0xFF) * 8;
        height = (p[7] & 0xFF) * 8;
        int pos = 8;
        if (type >= 64 && type <= 127) {
            restartInterval = ((p[pos] & 0xFF) << 8) | (p[pos + 1] & 0xFF);
            pos += 4;
        } else {
            restartInterval = 0;
        }
        if (q >= 128 && fragmentOffset == 0) {
            int precision = p[pos + 1] & 0xFF;
            int length = ((p[pos + 2] & 0xFF) << 8) | (p[pos + 3] & 0xFF);
            pos += 4;
            if (length > 0) {
                int lsize = (precision & 1) != 0 ? 128 : 64;
                int csize = (precision & 2) != 0 ? 128 : 64;
                qTables = new InBandRtpJpegTables(Arrays.copyOfRange(p, pos, pos + lsize),
                        Arrays.copyOfRange(p, pos + lsize, pos + lsize + csize));
            }
            pos += length;
        }
        payload = Arrays.copyOfRange(p, pos, p.length);
    }

    public boolean hasQTables() {
        return qTables != null;
    }

    public IQTables getQTables() {
        return qTables;
    }

    public byte[] getPayload() {
        return payload;
    }

    @Override
    public String toString() {
        return String.format("RtpJpegHeader(offset %d, type %d, q %d, %dx%d, payload %d)",
                fragmentOffset, type, q, width, height, payload.length);
    }
}
