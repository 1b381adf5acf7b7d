package ru.dz.map_tracker.net.rtsp;

/**
 * RTP packet (RFC 3550): 12-byte fixed header, CSRC list, optional header extension, payload,
 * optional padding.
 */
public class RTPPacket {
    private final int version;
    private final boolean marker;
    private final int payloadType;
    private final int sequenceNumber;
    private final long timeStamp;
    private final long ssrc;
    private final byte[] header;
    private final byte[] payload;

    public RTPPacket(byte[] packet, int packetSize) {
        version = (packet[0] >> 6) & 3;
        boolean padding = (packet[0] & 0x20) != 0;
        boolean extension = (packet[0] & 0x10) != 0;
        int csrcCount = packet[0] & 0x0F;
        marker = (packet[1] & 0x80) != 0;
        payloadType = packet[1] & 0x7F;
        sequenceNumber = ((packet[2] & 0xFF) << 8) | (packet[3] & 0xFF);
        timeStamp = readUInt32(packet, 4);
        ssrc = readUInt32(packet, 8);

        int headerSize = 12 + 4 * csrcCount;
        if (extension)
            headerSize += 4 + 4 * (((packet[headerSize + 2] & 0xFF) << 8) | (packet[headerSize + 3] & 0xFF));
        int end = packetSize;
        if (padding)
            end -= packet[packetSize - 1] & 0xFF;

        header = java.util.Arrays.copyOfRange(packet, 0, headerSize);
        payload = java.util.Arrays.copyOfRange(packet, headerSize, Math.max(end, headerSize));
    }

    private static long readUInt32(byte[] b, int off) {
        return ((long) (b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
    }

    public int getsequencenumber() {
        return sequenceNumber;
    }

    public long gettimestamp() {
        return timeStamp;
    }

    public int getpayloadtype() {
        return payloadType;
    }

    public int getpayload_length() {
        return payload.length;
    }

    public int getpayload(byte[] data) {
        System.arraycopy(payload, 0, data, 0, payload.length);
        return payload.length;
    }

    public void printheader() {
        StringBuilder sb = new StringBuilder();
        for (byte b : header) {
            String s = Integer.toBinaryString(b & 0xFF);
            sb.append("00000000".substring(s.length())).append(s).append(' ');
        }
        System.out.println(sb + String.format(" V=%d M=%b PT=%d SSRC=%d", version, marker, payloadType, ssrc));
    }
}
