/*
 * Parses a trap-signal packet into a list of levels, read as little-endian 12-byte records. apply
 * then hands each level to the detector in the order it was received.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

import java.net.ProtocolException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.Frequency;

public class TrapSignals implements IAbstractIncomingPacket {
    private final static int SIGNAL_RECORD_SIZE = 12;
    private final List<TrapSignalLevel> levels = new ArrayList<>();

    public TrapSignals(IncomingBinaryPacket packet ) throws ProtocolException {
        // Integer division drops a partial record; for example, len 30 gives 2 records and the
        // last 6 bytes are ignored.
        int nSignals = packet.len/SIGNAL_RECORD_SIZE;
        ByteBuffer buf = ByteBuffer.wrap(packet.data).order(ByteOrder.LITTLE_ENDIAN);
        buf.rewind();
        while( nSignals-- > 0 ) {
                int freq   = buf.getInt();
                int bandWidth = buf.getInt();
                // Masking reads the antenna byte unsigned, so 0xFF becomes 255 instead of -1 and
                // goes to the default case.
                int antenneNo = (0xFF)&(int)buf.get();
                // The level stays a signed byte, in the range -128 to 127.
                int level =     buf.get();
                buf.get(); // skip unused byte
                buf.get(); // skip unused byte

                // An unknown antenna index throws from the constructor, so the whole packet is
                // rejected, including any records already read.
                Azimuth azimuth = switch(antenneNo) {
                    case 0 ->  Azimuth.NORTH;
                    case 1 ->  Azimuth.EAST;
                    case 2 ->  Azimuth.SOUTH;
                    case 3 ->  Azimuth.WEST;
                    default -> throw new ProtocolException( "wrong azimuth");
                };

                // The timestamp is the local receipt time; frequency and bandwidth are read in
                // kilohertz.
                TrapSignalLevel sig = new TrapSignalLevel( Instant.now(), Frequency.fromKiloHertz(freq), Frequency.fromKiloHertz(bandWidth), azimuth, level);
                levels.add(sig);
                System.out.println("sig level = "+sig);
        }
    }

    @Override
    public void apply(RubezhDetector iam) {
        for (TrapSignalLevel l : levels) {
            iam.accept(l);
        }
    }
}
