package ru.dz.map_tracker.api.pelcod;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.net.RadarProtocolException;
import ru.dz.map_tracker.net.tcp.TcpConnectProtocolDriver;
import ru.dz.map_tracker.ui.UiHelpers;

/*
 Packet structure:

 Byte1: The synchronization byte 0xFF.
 Byte2: The device address byte.
 Byte3: The Command1 byte.
 Byte4: The Command2 byte.
 Byte5: The Data1 byte.
 Byte6: The Data2 byte.
 Byte7: The Checksum byte.
 */

public class TcpConnectPelcoDProtocol extends TcpConnectProtocolDriver {

    private static final Logger log = Logger.getLogger(TcpConnectPelcoDProtocol.class.getName());
    private final PelcoDController iam;

    public TcpConnectPelcoDProtocol(PelcoDController owner) {
        super(owner);
        iam = owner;
    }


    @Override
    public String getName() {
        return "PelcoDControllerProtocol";
    }

    @Override
    public String getDeviceName() {
        // The camera's address, which the controller is built with.
        return UiHelpers.getInstanceTypeNameOrClassName(iam.getClass()) + " " + iam.getAddress().getHostAddress() ;
    }

    @Override
    public void decode(InputStream is) throws IOException {

        byte[] buf = new byte[PelcoDDefs.PELCO_D_PACKET_SIZE];
        // readNBytes waits for the whole frame however TCP splits it
        int len = is.readNBytes(buf, 0, buf.length);

        // This also covers end of stream before a full frame, which triggers a reconnect instead of a decode.
        if( len != PelcoDDefs.PELCO_D_PACKET_SIZE ) {
            requestReconnect();
            return;
        }

        try {
            PelcoDDecoder recvPkt = new PelcoDDecoder(buf);

            processPacket(recvPkt);

        } catch (RadarProtocolException e) {
            log.log(Level.SEVERE, "packet decode error", e );
            // A frame with a bad sync byte or checksum is rethrown as an IOException so the driver
            // treats it like a stream failure.
            throw new IOException("packet decode error", e);
        }
    }

    private void processPacket(PelcoDDecoder recvPkt) {
        // Only frames with command1 equal to 0 are handled. Any other frame is logged and dropped.
        if(recvPkt.command1 != 0) {
            log.log(Level.SEVERE, "packet decode: command1 != 0 == "+recvPkt.command1 );
            return;
        }

        switch(recvPkt.command2) {
            // This is the reply to queryDeviceTypeCmd (0x6B). Data1 and data2 carry the software
            // and hardware types.
            case 0x6D:
                log.log(Level.INFO, "Device type responce: addr = "+ recvPkt.address +" SW type = "+recvPkt.param1 + " HW type = " + recvPkt.param2 );
                break;
            default :
                log.log(Level.SEVERE, "packet decode: command1 == 0, unknown command2 == "+recvPkt.command2 );
                break;
        }


    }


    public void sendQueryDeviceTypeCmd(int addr) {
        send(PelcoDEncoder.queryDeviceTypeCmd(addr));
    }

    public void sendSetPanPositionCmd(int addr, int pos) {
        send(PelcoDEncoder.setPanPositionCmd(addr,pos));
    }

    public void sendSetTiltPositionCmd(int addr, int pos) {
        send(PelcoDEncoder.setTiltPositionCmd(addr,pos));
    }

    public void sendSetZoomPositionCmd(int addr, int pos) {
        send(PelcoDEncoder.setZoomPositionCmd(addr,pos));
    }

}
