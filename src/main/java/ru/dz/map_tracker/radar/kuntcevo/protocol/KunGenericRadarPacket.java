package ru.dz.map_tracker.radar.kuntcevo.protocol;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import ru.dz.c.BitOps;
import ru.dz.map_tracker.net.AbstractProtocolDriver;

/**
 * Generic packet from/to radar
 *
 * Simply byte array with type code
 *
 */
public class KunGenericRadarPacket {
    /**
     * Holds the raw type byte; read() stores it as 0..255.
     */
    private int descriptor;
    private byte[] data;


    public int getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(int descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * Read packet from stream and create new instance
     *
     * @param is
     * @throws IOException
     */
    public KunGenericRadarPacket(InputStream is, AbstractProtocolDriver proto) throws IOException {
        read(is, proto);
    }

    public KunGenericRadarPacket(int descriptor) {
        this.descriptor = descriptor;
    }

    /**
     * Frame layout is 2-byte little-endian total length, 1 type byte, payload; a 5-byte payload
     * gives length 8.
     */
    public byte[] compose() {

        // The length counts its own two bytes and the type byte.
        var len = data.length + 3; // + 2 (len) + 1(type)
        var ret = new byte[len];
        BitOps.WRITE_LE_UINT16(ret, 0, len);
        ret[2] = (byte) descriptor;
        System.arraycopy(data, 0, ret, 3, data.length);
        return ret;
    }

    public void decompose(byte[] pkt) {
        int len = BitOps.READ_LE_UINT16(pkt, 0);
        // Signed byte here, so a type above 127 comes out negative, unlike read().
        descriptor = pkt[2];
        data = new byte[len-3];
        System.arraycopy(pkt, 3, data, 0, len-3);
    }

    /**
     * Read packet from stream and initialize with it
     *
     * @param is
     * @throws IOException
     */
    public void read(InputStream is, AbstractProtocolDriver proto) throws IOException {
        // Incoming frame starts with a 2-byte little-endian length field.
        byte[] buf = new byte[2];
        if (2 != is.readNBytes(buf, 0, 2))
            throw new IOException("no length");

        int len = BitOps.READ_LE_UINT16(buf, 0);
        // Lengths above 10000 are rejected before any payload is allocated.
        if (len > 10000)
            throw new IOException("strange length " + Integer.toHexString(len));
        int type = is.read();
        if (type < 0)
            throw new IOException("no type");

        // On the stream the length covers the type byte and payload, not the two length bytes,
        // unlike compose().
        len--; // minus type field
        // readNBytes may return fewer bytes at end of stream, so data can be shorter than the
        // length says.
        data = is.readNBytes(len);

        // Counts payload bytes only.
        proto.statsMarkIncoming(data.length);

        descriptor = type;
    }

    /**
     * Wrap data in little endian buffer for
     * children to read
     */
    public ByteBuffer getBuffer() {
        // Each call wraps the same array in a new buffer at position 0; writes through it change
        // data.
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    public void setBuffer(ByteBuffer bb) {
        // Takes the whole backing array regardless of position, so the buffer must be filled to
        // capacity.
        data = bb.array();
    }

    /**
     * Decode packet of unknown type to one of KunXXXPacket classes
     *
     * @return known packet as an instance
     */
    public IAbstractIncomingKunPacket decode() {
        // Maps the type byte to the matching incoming packet class; an unknown type throws.
        IAbstractIncomingKunPacket packet = switch( descriptor ) {
            case 1 -> new KunStatePacket(this);
            case 8 -> new KunGeopositionPacket(this);
            case 3 -> new KunTargetPacket(this);
            case 4 -> new KunTargetLostPacket(this);
            case 7 -> new KunAckPacket(this);

            default -> throw new IllegalArgumentException("Unexpected packet descriptor: " + descriptor);
        };

        var p = packet;
        // Guards against a case label and a class's getDescriptor disagreeing.
        if( p.getDescriptor() != descriptor )
            throw new IllegalArgumentException("Wrong packet descriptor: " + descriptor);
        return p;
    }
}
