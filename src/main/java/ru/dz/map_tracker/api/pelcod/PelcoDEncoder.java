/*
 * Builds 7-byte Pelco-D frames to send. Each builder fills the start byte, the device address, two
 * command bytes and two data bytes, then passes the buffer to encodeCheckSum, which writes the
 * last byte. The position and query builders go through the two encodeCmd overloads, while the
 * motion, camera and scan builders fill their own buffers.
 */
package ru.dz.map_tracker.api.pelcod;

public class PelcoDEncoder implements PelcoDDefs {
    /**
     * Only the sign of each argument picks a flag bit in the second command byte, and zero sets
     * neither bit. Pan and tilt magnitudes also become the data bytes. Zoom contributes only its
     * sign, so its magnitude is discarded.
     */
    static byte[] ptzCmd(int address485, int panSpeedP, int tiltSpeedP, int zoomSpeed)
    {
        byte[] dataBuf = new byte[PELCO_D_PACKET_SIZE];
        byte command2 = 0;

        int panSpeed = panSpeedP, tiltSpeed = tiltSpeedP;

        if(panSpeed < 0) { command2 |=  0x04; panSpeed *= -1; }
        else if(panSpeed > 0) { command2 |=  0x02; }

        if(tiltSpeed < 0) { command2 |=  0x10; tiltSpeed *= -1; }
        else if(tiltSpeed > 0) { command2 |=  0x08; }

        if(zoomSpeed < 0) { command2 |=  0x40; }
        else if(zoomSpeed > 0) { command2 |=  0x20; }

        dataBuf[0] = (byte)0xFF;
        dataBuf[1] = (byte)(address485);
        dataBuf[2] = 0;
        dataBuf[3] = command2;
        // Magnitudes are scaled by 63/100 with integer division, so 100 gives 63 and 50 gives 31.
        // A pan of -50 sets bit 0x04 and also sends 31.
        dataBuf[4] = (byte)(panSpeed*63/100);
        dataBuf[5] = (byte)(tiltSpeed*63/100);

        return encodeCheckSum(dataBuf);
    }

    /**
     * The first command byte is 0x08, or 0x88 when camTurnOn is true. The data bytes are left at
     * zero.
     */
    static byte[] cameraOnCmd(int address485, boolean camTurnOn)
    {
        byte[] dataBuf = new byte[PELCO_D_PACKET_SIZE];
        byte command1 = 8;

        if(camTurnOn) command1 |=  0x80;

        dataBuf[0] = (byte)0xFF;
        dataBuf[1] = (byte)(address485);
        dataBuf[2] = command1;
        dataBuf[3] = 0;
        dataBuf[4] = 0; // Pan speed
        dataBuf[5] = 0; // Tilt speed

        return encodeCheckSum(dataBuf);
    }

    /**
     * Same layout as cameraOnCmd, with a first command byte of 0x10, or 0x90 when scanTurnOn is
     * true.
     */
    static byte[] autoscanOnCmd(int address485, boolean scanTurnOn)
    {
        byte[] dataBuf = new byte[PELCO_D_PACKET_SIZE];
        byte command1 = 16;

        if(scanTurnOn) command1 |=  0x80;

        dataBuf[0] = (byte)0xFF;
        dataBuf[1] = (byte)(address485);
        dataBuf[2] = command1;
        dataBuf[3] = 0;
        dataBuf[4] = 0; // Pan speed
        dataBuf[5] = 0; // Tilt speed

        return encodeCheckSum(dataBuf);
    }

    public static byte[] queryDeviceTypeCmd(int address485) {
        return encodeCmd(address485, 0,0x6B);
    }

    public static byte[] setPanPositionCmd(int address485,int angle) {
        return encodeCmd(address485, 0,0x4B, angle);
    }

    public static byte[] setTiltPositionCmd(int address485, int angle) {
        return encodeCmd(address485, 0,0x4D, angle);
    }

    public static byte[] setZoomPositionCmd(int address485, int zoom) {
        return encodeCmd(address485, 0,0x4F, zoom);
    }

    private static byte[] encodeCmd(int address485, int command1, int command2 )
    {
        byte[] dataBuf = new byte[PELCO_D_PACKET_SIZE];

        dataBuf[0] = (byte)0xFF;
        dataBuf[1] = (byte)(address485);
        dataBuf[2] = (byte)(command1);
        dataBuf[3] = (byte)(command2);
        dataBuf[4] = 0;
        dataBuf[5] = 0;

        return encodeCheckSum(dataBuf);
    }

    /**
     * Only the low 16 bits of the parameter reach the frame, high byte first. For example, 9000
     * (0x2328) is sent as 0x23 then 0x28.
     */
    private static byte[] encodeCmd(int address485, int command1, int command2, int twoByteParameter )
    {
        byte[] dataBuf = new byte[PELCO_D_PACKET_SIZE];

        dataBuf[0] = (byte)0xFF;
        dataBuf[1] = (byte)(address485);
        dataBuf[2] = (byte)(command1);
        dataBuf[3] = (byte)(command2);
        dataBuf[4] = (byte)(twoByteParameter >> 8    ); // Parameter high
        dataBuf[5] = (byte)(twoByteParameter & 0xFF);   // Parameter low

        return encodeCheckSum(dataBuf);
    }


    /**
     * Fills the buffer in place and returns the same array. The start byte is left out of the sum,
     * and the sum wraps to a byte. Address 1 with command bytes 0 and 0x6B gives a checksum of
     * 0x6C.
     */
    private static byte[] encodeCheckSum(byte[] dataBuf) {

        byte checkSum = 0;
        for (int i = 1; i < 6; i++) {
            checkSum += dataBuf[i];
        }
        dataBuf[6] = checkSum;

        return dataBuf;
    }

}
