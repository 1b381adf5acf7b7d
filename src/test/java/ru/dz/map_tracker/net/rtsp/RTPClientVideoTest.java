package ru.dz.map_tracker.net.rtsp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * A frame assembled from RTP/JPEG packets is a complete JPEG: it ends with the EOI marker.
 */
class RTPClientVideoTest
{
	@Test
	void assembledFrameEndsWithEoi() throws Exception
	{
		// RTP header (version 2, payload type 26), then the RTP/JPEG header: offset 0, type 1, Q 50, 8x8
		byte[] packet = { (byte) 0x80, 26, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 50, 1, 1, 0x12, 0x34 };
		RTPClientVideo video = new RTPClientVideo(InetAddress.getLoopbackAddress());
		try {
			ByteArrayOutputStream frame = new ByteArrayOutputStream();
			video.outputStream = frame;
			video.processRTPPacket(new RTPPacket(packet, packet.length));
			video.processRTPPacket(new RTPPacket(packet, packet.length)); // the next frame ends the first
			byte[] jpeg = frame.toByteArray();
			assertArrayEquals(new byte[] { 0x12, 0x34, (byte) 0xFF, (byte) 0xD9 }, Arrays.copyOfRange(jpeg, jpeg.length - 4, jpeg.length));
		} finally {
			for (Frame f : Frame.getFrames())
				f.dispose();
		}
	}
}
