/*
 * Frames a request body behind an 8-byte little-endian header: fixed type, id, zero ack, body
 * length.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

import java.util.Arrays;

import ru.dz.c.BitOps;

public class OugoingBinaryPacket implements ProtocolDefs {

	private final byte[] data;
	private final byte[] prefix;

	public OugoingBinaryPacket( byte[] data, int id ) {
		this.data = data;

		byte[] buf = new byte[8];

		BitOps.WRITE_LE_UINT16(buf,0,42323);
		buf[2] = (byte) (id & 0xff);
		buf[3] = 0;
		BitOps.WRITE_LE_UINT32(buf,4, data.length);

		prefix = buf;
	}

	public byte[] encodePacket() {
		// copyOf zero-pads to full size before the body is copied in; a 16-byte body gives a
		// 24-byte packet.
		byte[] ret = Arrays.copyOf(prefix,8+ data.length);
		System.arraycopy( data, 0, ret, 8,  data.length);
		return ret;
	}
}
