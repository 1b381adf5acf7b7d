/*
 * Reads one framed reply from a stream: an 8-byte little-endian header (type, id, ack, length),
 * then a body of the announced length.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

import java.io.IOException;
import java.io.InputStream;

import ru.dz.c.BitOps;
import ru.dz.map_tracker.net.AbstractProtocolDriver;

public class IncomingBinaryPacket implements ProtocolDefs {
	final byte[] data;
	final int type;
	final int id;
	final int ack;
	final int len;

	public IncomingBinaryPacket( InputStream is, AbstractProtocolDriver proto ) throws IOException
	{
		byte[] buf = new byte[8];
		if( 8 != is.readNBytes(buf, 0, 8) ) 	throw new IOException("no pkt prefix");

		type= BitOps.READ_LE_UINT16(buf,0);
		id = buf[2] & 0xff;
		ack = buf[3] & 0xff;
		len = BitOps.READ_LE_UINT32(buf,4);
		// Lengths above 10000 are rejected before the body is read.
		if( len > 10000 ) throw new IOException("strange length "+Integer.toHexString(len));
		// At end of stream readNBytes returns fewer bytes, so data.length may be below len.
		data = is.readNBytes(len);

		proto.statsMarkIncoming(data.length);
	}

	boolean isTrap() {
		if( type == 41311 )
			return true;
		return false;
	}
}
