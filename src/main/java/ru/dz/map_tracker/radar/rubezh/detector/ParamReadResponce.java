package ru.dz.map_tracker.radar.rubezh.detector;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import ru.dz.map_tracker.geo.Frequency;

/**
 * Read params response, little endian: hold time (int16), noise level (int8),
 * dynamic range, number of bins, max and min bandwidth (int32, kHz),
 * spectrum averaging start and end, mode.
 */
public class ParamReadResponce implements IAbstractIncomingPacket {
	private final RubezhDetectorParameters param;

	public ParamReadResponce(IncomingBinaryPacket p) {
		// A body shorter than the fixed layout makes the reads throw BufferUnderflowException.
		ByteBuffer buf = ByteBuffer.wrap(p.data).order(ByteOrder.LITTLE_ENDIAN);

		// Fields are read in this exact order; ParamSetRequest writes the same order and must stay
		// in step with it.
		buf.rewind();
		int holdMaxMsec = buf.getShort();
		// Noise level is kept signed, unlike the unsigned bytes that follow it.
		int noiseLevelDBm = buf.get();
		// Masking with 0xff turns a byte into 0..255, for example 0xC8 gives 200, not -56.
		int dymamiscDb = buf.get() & 0xff;
		int nBins = buf.get() & 0xff;
		// Bandwidths arrive as kHz in signed 32 bit ints.
		Frequency maxBandWidth = Frequency.fromKiloHertz(buf.getInt());
		Frequency minBandWidth = Frequency.fromKiloHertz(buf.getInt());
		int avgStart = buf.get() & 0xff;
		int avgEnd = buf.get() & 0xff;
		int mode = buf.get() & 0xff;

		param = new RubezhDetectorParameters(holdMaxMsec, noiseLevelDBm, dymamiscDb, nBins, maxBandWidth, minBandWidth, avgStart, avgEnd, mode);
	}

	@Override
	public void apply( RubezhDetector iam )
	{
		iam.getState().setParameters(param);
	}
}
