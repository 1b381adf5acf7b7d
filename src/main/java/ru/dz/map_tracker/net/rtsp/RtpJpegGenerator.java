package ru.dz.map_tracker.net.rtsp;

import java.io.ByteArrayOutputStream;

import javax.imageio.plugins.jpeg.JPEGHuffmanTable;

/**
 * JPEG headers (SOI, DQT, DRI, SOF0, DHT, SOS) that turn RTP/JPEG scan data back into a JPEG
 * file (RFC 2435, appendix B); Huffman tables are the JPEG standard ones.
 */
public class RtpJpegGenerator {

    public static byte[] makeHeaders(int type, int w, int h, IQTables tables, int restartInterval) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        marker(o, 0xD8);

        marker(o, 0xDB);
        u16(o, 2 + 2 * 65);
        o.write(0);
        o.write(tables.getLumaTable(), 0, 64);
        o.write(1);
        o.write(tables.getChromaTable(), 0, 64);

        if (restartInterval != 0) {
            marker(o, 0xDD);
            u16(o, 4);
            u16(o, restartInterval);
        }

        marker(o, 0xC0);
        u16(o, 17);
        o.write(8);
        u16(o, h);
        u16(o, w);
        o.write(3);
        o.write(0); o.write((type & 1) == 0 ? 0x21 : 0x22); o.write(0);
        o.write(1); o.write(0x11); o.write(1);
        o.write(2); o.write(0x11); o.write(1);

        huffman(o, 0x00, JPEGHuffmanTable.StdDCLuminance);
        huffman(o, 0x10, JPEGHuffmanTable.StdACLuminance);
        huffman(o, 0x01, JPEGHuffmanTable.StdDCChrominance);
        huffman(o, 0x11, JPEGHuffmanTable.StdACChrominance);

        marker(o, 0xDA);
        u16(o, 12);
        o.write(3);
        o.write(0); o.write(0x00);
        o.write(1); o.write(0x11);
        o.write(2); o.write(0x11);
        o.write(0); o.write(63); o.write(0);
        return o.toByteArray();
    }

    private static void huffman(ByteArrayOutputStream o, int classAndId, JPEGHuffmanTable t) {
        short[] lengths = t.getLengths();
        short[] values = t.getValues();
        marker(o, 0xC4);
        u16(o, 3 + lengths.length + values.length);
        o.write(classAndId);
        for (short l : lengths) o.write(l);
        for (short v : values) o.write(v);
    }

    private static void marker(ByteArrayOutputStream o, int m) {
        o.write(0xFF);
        o.write(m);
    }

    private static void u16(ByteArrayOutputStream o, int v) {
        o.write(v >> 8);
        o.write(v);
    }
}
