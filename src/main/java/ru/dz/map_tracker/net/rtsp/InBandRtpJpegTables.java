/*
 * Holds luma and chroma quantization tables taken from a packet and hands back the same arrays it
 * was given.
 */
package ru.dz.map_tracker.net.rtsp;

/**
 * Quantization tables carried in-band in the RTP/JPEG header.
 */
public class InBandRtpJpegTables implements IQTables {

    private final byte[] lqt;
    private final byte[] cqt;

    public InBandRtpJpegTables(byte[] lqt, byte[] cqt) {
        this.lqt = lqt;
        this.cqt = cqt;
    }

    public byte[] getLumaTable() {
        return lqt;
    }

    public byte[] getChromaTable() {
        return cqt;
    }
}
