/*
 * Decodes a ranges reply into a list of ScanRange records, one for each whole 32-byte block of the
 * body.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import ru.dz.map_tracker.geo.Frequency;

/**
 * Read ranges response: a sequence of fixed size scan range records.
 */
public class RangesReadResponce implements IAbstractIncomingPacket {
	private static final int RANGE_RECORD_SIZE = 32;
	private final List<ScanRange> ranges = new ArrayList<>();

	public RangesReadResponce(IncomingBinaryPacket p) {
		ByteBuffer buf = ByteBuffer.wrap(p.data).order(ByteOrder.LITTLE_ENDIAN);

		buf.rewind();
		// Integer division drops a trailing partial record; a 70-byte body yields 2 ranges and
		// leaves 6 bytes unread.
		int nRanges = p.len/RANGE_RECORD_SIZE;

		while( nRanges-- > 0 ) {
			// Each record is read as 4+2+1+1 bytes then six 4-byte kHz bounds, exactly 32 bytes,
			// so the next record starts aligned.
			int freq = buf.getInt();
			// The index is read signed, while attenuation is masked to 0..255.
			int fIndex = buf.getShort();
			int atten = 0xff & buf.get();
			boolean mask = buf.get() != 0;
			Frequency mask1start = Frequency.fromKiloHertz(buf.getInt());
			Frequency mask1end = Frequency.fromKiloHertz(buf.getInt());
			Frequency mask2start = Frequency.fromKiloHertz(buf.getInt());
			Frequency mask2end = Frequency.fromKiloHertz(buf.getInt());
			Frequency mask3start = Frequency.fromKiloHertz(buf.getInt());
			Frequency mask3end = Frequency.fromKiloHertz(buf.getInt());

			ScanRange r = new ScanRange(Frequency.fromKiloHertz(freq), fIndex, atten, mask, mask1start, mask1end, mask2start, mask2end, mask3start, mask3end);
			ranges.add(r);
			System.out.println("range = "+r);
		}
	}

	@Override
	public void apply( RubezhDetector iam )
	{
	}

}
