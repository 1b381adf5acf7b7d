/*
 * Checks and unpacks one received 7-byte Pelco-D frame. The constructor validates the start byte
 * and checksum before assigning any field, so an instance exists only for a frame that passed both
 * checks. The decoded bytes stay package-visible for the protocol driver to read.
 */
package ru.dz.map_tracker.api.pelcod;

import ru.dz.map_tracker.net.RadarProtocolException;

public class PelcoDDecoder implements PelcoDDefs{

    final int address;
    final int command1;
    final int command2;
    final int param1;
    final int param2;
    final int paramInt;

    /**
     * The buffer must hold at least 7 bytes. Bytes past index 6 are ignored.
     */
    public PelcoDDecoder(byte[] dataBuf) throws RadarProtocolException {
        // Check start byte
        if( dataBuf[0] != (byte) 0xFF ) {
            throw new RadarProtocolException("PelcoDDecoder: invalid start byte");
        }
        // Checksum
        byte checkSum = 0;
        // The byte sum wraps modulo 256, matching how PelcoDEncoder fills index 6.
        for (int i = 1; i < 6; i++) {
            checkSum += dataBuf[i];
        }
        if( dataBuf[6] != checkSum ) {
            throw new RadarProtocolException("PelcoDDecoder: invalid checksum");
        }

        address = dataBuf[1]&0xFF;
        command1 = dataBuf[2]&0xFF;
        command2 = dataBuf[3]&0xFF;
        param1 = dataBuf[4]&0xFF;
        param2 = dataBuf[5]&0xFF;
        // For example, bytes 0x23 and 0x28 give 0x2328 = 9000.
        paramInt = (param1 << 8) & 0xFF00 | param2;
    }


}
