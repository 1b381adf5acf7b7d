/*
 * Builds the body of request id 2, writing the parameter fields in little-endian order.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Write params request, same field layout as {@link ParamReadResponce}.
 */
public class ParamSetRequest implements IAbstractOutgoingPacket {
	private final RubezhDetectorParameters p;

	public ParamSetRequest(RubezhDetectorParameters param) {
		p = param;
	}

	@Override
	public int getId() {
		return 2;
	}

	@Override
	public byte[] getData() {
		// The fields fill the first 16 bytes (2+1+1+1+4+4+1+1+1); the last 7 stay zero.
		byte[] body = new byte[23];
		ByteBuffer buf = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);

		buf.rewind();
		// Narrowing casts keep only the low bits, so a hold time above 32767 wraps to a negative
		// value.
		buf.putShort((short) p.holdMaxMsec());
		buf.put((byte) p.noiseLevelDBm());
		buf.put((byte) p.dymamiscDb());
		buf.put((byte) p.nBins());
		buf.putInt((int) p.maxBandWidth().toKHz());
		buf.putInt((int) p.minBandWidth().toKHz());
		buf.put((byte) p.avgStart());
		buf.put((byte) p.avgEnd());
		buf.put((byte) p.mode());

		return body;
	}
}
