/*
 * Frames the Enot stream as a 12-byte little-endian header of four type bytes and a millisecond
 * timestamp, followed by the payload. decode splits a received frame into fields and payload, and
 * encode rebuilds the bytes. The defaults describe a new uncompressed JSON track frame stamped at
 * creation.
 */
package ru.dz.map_tracker.radar.enot;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Arrays;

public class EnotStreamHeader {

	/**
	 * Four one-byte type fields plus an 8-byte epoch-millisecond timestamp.
	 */
	private static final int HEADER_SIZE = 12; // bytes

	private int streamTypeByte = 0; // proto v 1
	private int frameTypeByte = 1; //  TRACK, v 1
	private int formatTypeByte = 0; // JSON, v1
	private int compressionTypeByte = 0; // none, v1

	private Instant frameCreationTime = Instant.now();
	private byte[] data;
	


	public static EnotStreamHeader decode(byte[] raw) {
		return decode( ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN) );			
	}

	/**
	 * Reads from the buffer's position in its current byte order, so callers passing a buffer
	 * directly must set little-endian themselves. Everything after the header becomes the payload,
	 * which may be empty.
	 */
	public static EnotStreamHeader decode(ByteBuffer buf) {
		EnotStreamHeader ret = new EnotStreamHeader();
		// Masked to 0..255 so byte values above 127 do not turn negative.
		ret.streamTypeByte = 0xff & buf.get();
		ret.frameTypeByte = 0xff & buf.get();
		ret.formatTypeByte = 0xff & buf.get();
		ret.compressionTypeByte = 0xff & buf.get();
		long time = buf.getLong();
		ret.frameCreationTime = Instant.ofEpochMilli(time);
		ret.data = new byte[buf.remaining()];
		buf.get(ret.data);
		
		return ret;
	}

	/**
	 * data must be set first; the buffer is sized exactly, e.g. a 5-byte payload gives a 17-byte
	 * frame.
	 */
	public byte[] encode() {
		ByteBuffer buf = ByteBuffer.allocate(data.length + HEADER_SIZE);
		buf.order( ByteOrder.LITTLE_ENDIAN );			
		// header
		buf.put((byte) streamTypeByte);
		buf.put((byte) frameTypeByte);
		buf.put((byte) formatTypeByte);
		buf.put((byte) compressionTypeByte);
		buf.putLong(frameCreationTime.toEpochMilli());

		// payload
		buf.put(data);

		
		byte[] array = buf.array();
		int pos = buf.position();
		return Arrays.copyOf(array, pos);
	}

	
	public boolean isCompressed() {
		return compressionTypeByte != 0;
	}

	public boolean isCBOR() {
		// Any non-zero format byte counts as CBOR; zero means JSON.
		return formatTypeByte != 0;
	}

	public Instant getFrameCreationTime() {
		return frameCreationTime;
	}

	public int getFrameType() {
		return frameTypeByte;
	}

	public int getStreamType() {
		return streamTypeByte;
	}

	public byte[] getData() {
		return data;
	}

	public String getDataAsString() {
		return new String( getData(), StandardCharsets.UTF_8 );
	}

	public void setStringData(String content) {
		data = content.getBytes(StandardCharsets.UTF_8);
	}
	
	@Override
	public String toString() {
		return String.format("EnotStreamHeader [streamTypeByte=%s, frameTypeByte=%s, formatTypeByte=%s, compressionTypeByte=%s, frameCreationTime=%s]", streamTypeByte,
				frameTypeByte, formatTypeByte, compressionTypeByte, frameCreationTime);
	}
	
}
