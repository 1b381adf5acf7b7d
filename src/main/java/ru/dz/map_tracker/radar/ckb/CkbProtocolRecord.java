/*
 * Frames and unframes radar protocol packets. On the wire a packet is SYNC START, an escaped
 * payload, then SYNC END, and every SYNC byte inside the payload is doubled. The payload starts
 * with a 6-byte header: a length byte covering header and body, a little-endian int packet number
 * and a type byte. decode removes the framing and escaping, checks the header and builds the
 * subclass for the type. encode does the reverse for a subclass's body.
 */
package ru.dz.map_tracker.radar.ckb;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import ru.dz.map_tracker.net.RadarProtocolException;

public abstract class CkbProtocolRecord {


    private int nPacket;

    public CkbProtocolRecord(int nPacket) {
        this.nPacket = nPacket;
    }

    private static final byte SYNC_BYTE = 0x10;
    private static final byte START_BYTE = 0x02;
    private static final byte END_BYTE = 0x03;

    protected static final int DATA_RECORD = 1;
    protected static final int LOST_RECORD = 2;
    protected static final int SYNC_RECORD = 3;




    public static CkbProtocolRecord decode(byte[] udpData) throws RadarProtocolException {

        // check for start and end
        if( udpData == null || udpData.length < 4 )
            throw new RadarProtocolException("Packet too short");
        if( udpData[0] != SYNC_BYTE || udpData[1] != START_BYTE )
            throw new RadarProtocolException("No start marker");
        // endPos points at the closing SYNC byte, so the payload lies between index 2 and endPos.
        int endPos = udpData.length - 2;
        if( udpData[endPos+0] != SYNC_BYTE || udpData[endPos+1] != END_BYTE )
            throw new RadarProtocolException("No end marker");


        // remove double SYNC_BYTE
        int cleanDataSize = 0;
        // Unescaped data can never be longer than the packet minus its four marker bytes.
        byte[] cleanData = new byte[udpData.length-4]; // no marks and no escape bytes
        byte value;
        for( int i = 2; i < endPos; i++ ) {
            value = udpData[i];
            // For a doubled SYNC, the first byte is skipped and the next byte is copied, so 10 10
            // becomes a single 10.
            if( value == SYNC_BYTE )
                value = udpData[++i];
            cleanData[ cleanDataSize++ ] = value;
        }
        cleanData = Arrays.copyOf(cleanData, cleanDataSize);

        // The header alone needs 6 bytes: length, a 4-byte packet number and type.
        if( cleanDataSize < 6 )
            throw new RadarProtocolException("Packet too short");

        ByteBuffer buf = ByteBuffer.wrap(cleanData);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.rewind();
        int len = 0xFF & buf.get();
        int nPacket = buf.getInt();
        int type = 0xFF & buf.get();

        // The length includes the header, and any bytes after it are ignored. For example, len 58
        // yields the 52-byte body at offsets 6 to 57.
        if( len < 6 || len > cleanDataSize )
            throw new RadarProtocolException("Bad record length "+len);

        byte[] data =  Arrays.copyOfRange(cleanData, 6, len);

        try {
            switch( type ) {
                case DATA_RECORD: return new CkbProtocolDataRecord(nPacket, data);
                case LOST_RECORD: return new CkbProtocolTargetLostRecord(nPacket, data);
                case SYNC_RECORD: return new CkbProtocolSyncRecord(nPacket, data);
            }
        } catch( java.nio.BufferUnderflowException e ) {
            throw new RadarProtocolException("Record too short, type "+type);
        }

        // Reached when the type matches none of the three record kinds.
        throw new RadarProtocolException("Unknow type "+type);
    }

    public int getnPacket() {
        return nPacket;
    }

    public byte[] encode(byte[] content, int type) {
        ByteBuffer buf = ByteBuffer.allocate(256);
        buf.order(ByteOrder.LITTLE_ENDIAN);
        buf.rewind();

        // The length is a single byte and the buffer holds 256 bytes, so content must stay within
        // 250 bytes.
        buf.put( (byte) (content.length + 6) ); // len
        buf.putInt( nPacket );
        buf.put( (byte) type );
        buf.put(content);

        int size = buf.position();
        byte[] cleanPacket = buf.array();

        byte[] out = new byte[512];
        byte value;
        int pos = 0;
        int cpos = 0;

        out[pos++] = SYNC_BYTE;
        out[pos++] = START_BYTE;

        // escape SYNC_BYTE by doubling it
        while( cpos < size ) {
            value = cleanPacket[cpos++];
            // A 0x10 byte in the header or body is written as 10 10, which decode collapses back
            // to one byte.
            if( value == SYNC_BYTE)
                out[pos++] = SYNC_BYTE;
            out[pos++] = value;
        }

        out[pos++] = SYNC_BYTE;
        out[pos++] = END_BYTE;

        return Arrays.copyOf(out, pos);

    }
}
