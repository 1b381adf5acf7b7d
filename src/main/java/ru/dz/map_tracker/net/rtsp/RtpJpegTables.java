package ru.dz.map_tracker.net.rtsp;

import javax.imageio.plugins.jpeg.JPEGQTable;

/**
 * Quantization tables for Q 1..99 (RFC 2435, appendix A): the JPEG K.1/K.2 tables scaled by Q,
 * in zig-zag order as a DQT segment holds them.
 */
public class RtpJpegTables implements IQTables {
    /** Natural index of each zig-zag position. */
    static final int[] ZIGZAG = {
        0, 1, 8, 16, 9, 2, 3, 10, 17, 24, 32, 25, 18, 11, 4, 5,
        12, 19, 26, 33, 40, 48, 41, 34, 27, 20, 13, 6, 7, 14, 21, 28,
        35, 42, 49, 56, 57, 50, 43, 36, 29, 22, 15, 23, 30, 37, 44, 51,
        58, 59, 52, 45, 38, 31, 39, 46, 53, 60, 61, 54, 47, 55, 62, 63 };

    private final byte[] luma;
    private final byte[] chroma;

    public RtpJpegTables(int q) {
        int factor = Math.max(1, Math.min(99, q));
        factor = factor < 50 ? 5000 / factor : 200 - factor * 2;
        luma = make(JPEGQTable.K1Luminance.getTable(), factor);
        chroma = make(JPEGQTable.K2Chrominance.getTable(), factor);
    }

    private static byte[] make(int[] natural, int factor) {
        byte[] t = new byte[64];
        for (int i = 0; i < 64; i++)
            t[i] = (byte) Math.max(1, Math.min(255, (natural[ZIGZAG[i]] * factor + 50) / 100));
        return t;
    }

    @Override
    public byte[] getLumaTable() {
        return luma;
    }

    @Override
    public byte[] getChromaTable() {
        return chroma;
    }
}
