/*
 * Drains audio RTP packets from the socket and drops each one, since its handler is empty.
 */
package ru.dz.map_tracker.net.rtsp;

import java.net.InetAddress;
import java.net.SocketException;

public class RTPClientAudio extends RTPClient {
    RTPClientAudio(InetAddress serverIPAddr) throws SocketException {
        super(serverIPAddr);
    }

    @Override
    protected void processRTPPacket(RTPPacket rtp_packet) {

    }
}
