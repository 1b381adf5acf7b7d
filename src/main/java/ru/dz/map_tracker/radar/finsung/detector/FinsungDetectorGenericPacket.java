package ru.dz.map_tracker.radar.finsung.detector;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicLong;

import ru.dz.c.BitOps;
import ru.dz.map_tracker.net.RadarProtocolException;

/**
 * <p>
 * Пакет от детектора был в формате
 * <table border=1>
 * <tr><td> Value   </td><td> size, byte    </td><td> comment </td></tr>
 * <tr><td> 0xEE EE EE EE </td><td> 4       </td><td> Начало пакета </td></tr>
 * <tr><td> VersionMajor  </td><td> 1       </td><td> Версия протокола - 3.2 </td></tr>
 * <tr><td> VersionMinor  </td><td> 1       </td><td> </td></tr>
 * <tr><td> ByteLength    </td><td> 4       </td><td> Полная длина пакета, включая префикс, суффикс и контрольную сумму.</td></tr>
 * <tr><td> DeviceTime    </td><td> 9       </td><td> Время по часам детектора </td></tr>
 * <tr><td> DetectionType </td><td> 2       </td><td> Тип пакета </td></tr>
 * <tr><td> Packet number </td><td> 8       </td><td> Номер пакета </td></tr>
 * <tr><td> Data          </td><td>  ??     </td><td> Данные. Зависят от типа пакета.</td></tr>
 * <tr><td> Checksum      </td><td>  1      </td><td> Контрольная сумма </td></tr>
 * <tr><td> 0xAA AA AA AA </td><td>  4      </td><td> Конец пакета </td></tr>
 * </table>
 *
 */
public class FinsungDetectorGenericPacket implements FinsungDetectorPacketType 
{
    private static final boolean DEBUG = false;
    
    /**
     * Covers version (2), length (4), device time (9), type (2) and packet number (8) after the
     * prefix: 2+4+9+2+8 = 25 bytes.
     */
    private static final int RAW_HEADER_SIZE = 25;
    private static final int CHECKSUM_SIZE = 1;
    private static final byte[] PREFIX = { (byte)0xEE, (byte)0xEE, (byte)0xEE, (byte)0xEE };
    private static final byte[] SUFFIX = { (byte)0xAA, (byte)0xAA, (byte)0xAA, (byte)0xAA };
    
    private static final int VER_MAJOR = 3;
    private static final int VER_MINOR = 2;
    private static final AtomicLong nextPacketNo = new AtomicLong();
    private int packetType;
    private long packetNo;
    private PacketDateTime datetime;
    private int len; // full length
    private IFinSungDetectorPacket ret;
    private int rawSize;

    private byte[] data;

    /**
     * From stream
     * @param is stream
     * @throws IOException
     * @throws RadarProtocolException
     */
    public FinsungDetectorGenericPacket(InputStream is) throws IOException, RadarProtocolException {
        read( is );
    }
    /**
     * From buffer
     * @param buff packet buffer
     * @throws RadarProtocolException
     */
    public FinsungDetectorGenericPacket(byte[] buff) throws RadarProtocolException {
        decodePacket(buff);
    }

    public int getPacketType() {    return packetType;            }
    public PacketDateTime getDatetime() { return datetime; }
    public IFinSungDetectorPacket getPacket() { return ret; }
    public int getRawSize() { return rawSize; }


    private static byte[] compose(byte[] data, short packetType)
    {
        // Length includes prefix, header, checksum and suffix, e.g. an empty payload gives
        // 0+4+4+25+1 = 34 bytes.
        int len = data.length + PREFIX.length + SUFFIX.length + RAW_HEADER_SIZE + CHECKSUM_SIZE;
        byte[] ret = new byte[len];

        ByteBuffer buf = ByteBuffer.wrap(ret).order(ByteOrder.LITTLE_ENDIAN);

        // prefix
        buf.put(PREFIX);

        // version
        buf.put((byte) VER_MAJOR);
        buf.put((byte) VER_MINOR);

        // Written back as the full packet length, the same value decodeHeader reads at offset 6
        // and checks against the minimum size.
        buf.putInt(len);

        PacketDateTime dt = new PacketDateTime();
        dt.encode(buf);

        buf.putShort(packetType);
        buf.putLong(nextPacketNo.incrementAndGet());
        buf.put(data);
        // Must run before the checksum and suffix are put, since calcCheckSum sums up to the
        // checksum slot and relies on those bytes still being zero.
        byte checkSum = calcCheckSum(ret); // checksum and suffix bytes are still zero here
        buf.put(checkSum);
        buf.put(SUFFIX);

        return ret;
    }

    /**
     * Sums bytes from just after the prefix up to, but not including, the checksum byte, keeping
     * the low 8 bits; e.g. bytes summing to 0x1F3 give 0xF3.
     */
    private static byte calcCheckSum( byte[] pkt )
    {
        int end = pkt.length - SUFFIX.length - 1;
        int sum = 0;
        for (int i = PREFIX.length; i < end; i++)
            sum += pkt[i] & 0xFF;
        return (byte)(sum & 0xFF);
    }

    /* ********************************************
    *
    * Static encoding
    *
    *********************************************/
    public static byte[] encodeSetParametersRequest(Collection<FinSungBand> bands) {
        byte[] pdata = FinSungBands.encodeSetParametersRequest(bands);
        return compose(pdata, PKT_TYPE_SET_PARAMETERS_REQUEST);
    }

    public static byte[] encodeQueryParametersRequest() {
        return compose(new byte[0], PKT_TYPE_BANDS_REQUEST);
    }

    public static byte[] encodeQueryIpAddressRequest() {
        return compose(new byte[0], PKT_TYPE_GET_IP_REQUEST);
    }

    public static byte[] encodeSetTimeDateRequest() {
        return compose(new byte[0], PKT_TYPE_SET_TIME_REQUEST);
    }

    public static byte[] encodeRebootRequest() {
        return compose(new byte[0], PKT_TYPE_REBOOT_REQUEST);
    }

    /**
     * Needs the prefix plus the 25-byte header, so 29 bytes; fills len, datetime, packetType and
     * packetNo from fixed little-endian offsets.
     */
    public void decodeHeader( byte[] pkt ) throws RadarProtocolException {

        if( pkt.length < RAW_HEADER_SIZE + PREFIX.length )
            throw new RadarProtocolException("Packet is too short");

        if(!Arrays.equals(pkt,0, PREFIX.length, PREFIX, 0, PREFIX.length))
            throw new RadarProtocolException("No packet prefix");

        // len will be at offset PREFIX.length+2
        len = BitOps.READ_LE_UINT32( pkt, 6 );

        // The smallest legal packet is 34 bytes (empty payload); anything shorter would give a
        // negative data range later.
        if( len < RAW_HEADER_SIZE + SUFFIX.length + PREFIX.length + CHECKSUM_SIZE )
            throw new RadarProtocolException("Packet is too short");

        ByteBuffer bb = ByteBuffer.wrap(pkt).order(ByteOrder.LITTLE_ENDIAN);
        // Device time starts at offset 10, right after prefix (4), version (2) and length (4); it
        // ends at 19 where the type begins.
        bb.position(10);
        datetime = new PacketDateTime( bb );

        packetType = BitOps.READ_LE_UINT16( pkt, 19);
        packetNo = BitOps.READ_LE_UINT64( pkt, 21);

    }

    /**
     * Type 9, 17 and 26 share one result decoder; an unknown type yields null, not an exception,
     * so callers must handle a null packet.
     */
    private IFinSungDetectorPacket decodeData() throws RadarProtocolException {
        IFinSungDetectorPacket packet;
        switch( packetType )
        {
            case PKT_TYPE_STATUS:
                packet = new FinSungStatus( this );
                break;

            case PKT_TYPE_DETECTION:
                packet = new FinSungDetection( this );
                break;

            case PKT_TYPE_SET_PARAMETERS_ANSWER:
            case PKT_TYPE_SET_TIME_ANSWER:
            case PKT_TYPE_SET_IP_ANSWER:
                packet = new FinSungResult( this );
                break;

            case PKT_TYPE_BANDS_ANSWER:
                packet = new FinSungBands( this );
                break;

            case PKT_TYPE_REBOOT_ANSWER:
                packet = new FinSungRebootAnswer();
                break;

            default:
                packet = null;
                break;
        }
        return packet;
    }

    private void decodePacket( byte[] pkt ) throws RadarProtocolException {

        decodeHeader(pkt);

        // len comes from the packet itself and may claim more bytes than the buffer holds.
        if( len > pkt.length )
            throw new RadarProtocolException("Packet is too short");

        // Takes only the payload, from offset 29 up to the checksum byte, so data excludes header,
        // checksum and suffix.
        data = Arrays.copyOfRange(pkt,
                RAW_HEADER_SIZE + PREFIX.length,
                len - SUFFIX.length - CHECKSUM_SIZE );

        // Decoding happens before the suffix check, so a packet with a bad suffix still builds its
        // typed packet before the exception is thrown.
        ret = decodeData();

        if(!Arrays.equals(pkt,len - SUFFIX.length, len, SUFFIX, 0, SUFFIX.length))
            throw new RadarProtocolException("No packet suffix");

    }

    public void dump() {
        if( ret != null )
            System.out.printf("%s = %s\n", ret.getClass().getSimpleName(), ret);
        else
            System.out.printf("Unknown pkt type %d\n", packetType);
    }

    /**
     * Reads the 29-byte head first to learn len, then the rest in one call; like the buffer
     * path, data then keeps only the payload.
     */
    public void read(InputStream is) throws RadarProtocolException, IOException {
        int bLen = RAW_HEADER_SIZE + PREFIX.length;
        byte[] buf = new byte[ bLen ];
        if( bLen != is.readNBytes( buf, 0, bLen ) )
            throw new RadarProtocolException("Packet is too short");

        decodeHeader( buf );

        // Caps the length taken from the stream so a corrupted length field cannot trigger a huge
        // read.
        if( len > 10000 )
            throw new RadarProtocolException( "strange length "+Integer.toString( len ));

        // rest of packet: data, checksum and suffix
        data = is.readNBytes( this.len - bLen );

        if( data.length != this.len - bLen )
            throw new RadarProtocolException("Packet is too short");

        if(!Arrays.equals(data, data.length - SUFFIX.length, data.length,
                SUFFIX, 0, SUFFIX.length))
            throw new RadarProtocolException("No packet suffix");

        // Total bytes taken from the stream, i.e. equal to len once the checks above passed.
        rawSize = data.length + bLen;
        data = Arrays.copyOf(data, data.length - SUFFIX.length - CHECKSUM_SIZE);

        ret = decodeData();

    }
    ByteBuffer getBuffer() {
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }
    /**
     * Replaces data with the whole backing array, so the buffer must be array-backed and its full
     * array is the new data.
     */
    void setBuffer(ByteBuffer bbuf) {
        data = bbuf.array();
    }

    byte[] getData() {
        return data;
    }
}
