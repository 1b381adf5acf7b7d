/*
 * Decodes and encodes the detector's band list packet: a short count followed by that many 12-byte
 * band records. Decoding fills an owned list that apply copies into the detector state.
 * encodeSetParametersRequest builds the outgoing little-endian request from any collection of
 * bands.
 */
package ru.dz.map_tracker.radar.finsung.detector;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*
 * Формат пакета
 *  Название     |  Размер   |  Формат
 *  bandsCount   |   2       | short
 *  bands        | 12 * n    | array of band
 *
 * Формат band
 *  f            |   4       | float
 *  count        |   4       | Integer
 *  gain         |   4       | Integer
 */
public class FinSungBands implements IFinSungDetectorPacket {

    private final List<FinSungBand>     bands = new ArrayList<>();

    public FinSungBands( FinsungDetectorGenericPacket p )
    {
        ByteBuffer buf = p.getBuffer();
        // Rewound so decoding always starts at the count field, whatever earlier code read from
        // the buffer.
        buf.rewind();

        // A zero or negative count leaves the list empty, because the loop condition fails at
        // once.
        int nBands = buf.getShort();

        while (nBands-- > 0) {
            bands.add( new FinSungBand( buf ) );
        }
    }

    public FinSungBands( List<FinSungBand> bands )
    {
        // Each band is deep-copied, so changes the caller makes to its band objects later do not
        // reach this packet.
        for( FinSungBand b : bands )
            this.bands.add( new FinSungBand( b ) );
    }


    @Override
    public void apply(FinsungDetector iam) {
        iam.getState().setBands(bands);
    }

    @Override
    public String toString() {
        return String.format("FinSungBands [bands=%s]", bands);
    }

    static byte[] encodeSetParametersRequest( Collection<FinSungBand> bands )
    {
        int count = bands.size();
        // Two bytes for the count plus 12 per band, so three bands take 2 + 36 = 38 bytes.
        int bSize = 2+12*count;

        byte[] data = new byte[bSize];

        ByteBuffer buf = ByteBuffer.wrap( data ).order(ByteOrder.LITTLE_ENDIAN);
        // The count is narrowed to a short to match the two-byte field.
        buf.putShort( (short) count );

        for( FinSungBand band : bands )
            band.encode( buf );

        return data;
    }

    public Collection<FinSungBand> getBands() {
        // Returns the internal list itself, not a copy.
        return bands;
    }



}
