package ru.dz.map_tracker.radar.stc.phaeton;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import org.junit.jupiter.api.Test;

class StcPhaetonDetectorProtocolTest {

	/** Answers the websocket handshake of the client on this socket. */
	private static void handshake(Socket s) throws Exception {
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
		String key = null;
		for (String l = in.readLine(); l != null && !l.isEmpty(); l = in.readLine())
			if (l.toLowerCase().startsWith("sec-websocket-key:"))
				key = l.substring(18).trim();
		byte[] sha = MessageDigest.getInstance("SHA-1")
				.digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
		s.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
				+ "Sec-WebSocket-Accept: " + Base64.getEncoder().encodeToString(sha) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
	}

	/** Reads one masked text frame of the client (payload under 64 KiB). */
	private static String readText(DataInputStream in) throws Exception {
		in.readUnsignedByte();
		int len = in.readUnsignedByte() & 0x7F;
		if (len == 126)
			len = in.readUnsignedShort();
		byte[] mask = in.readNBytes(4), data = in.readNBytes(len);
		for (int i = 0; i < len; i++)
			data[i] ^= mask[i % 4];
		return new String(data, StandardCharsets.UTF_8);
	}

	/**
	 * When the detector drops the link, the driver connects again once the detector is back, and
	 * asks it to start again.
	 */
	@Test
	void reconnectsAfterTheLinkDrops() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			server.setSoTimeout(15000);
			StcPhaetonDetector detector = new StcPhaetonDetector();
			detector.setAddress(InetAddress.getLoopbackAddress());
			detector.setPort(server.getLocalPort());
			StcPhaetonDetectorProtocol prot = new StcPhaetonDetectorProtocol(detector);
			new Thread(prot::startDriver).start();
			try {
				try (Socket s = server.accept()) {
					handshake(s);
				}
				try (Socket s = server.accept()) {
					handshake(s);
					s.setSoTimeout(5000);
					String text = "";
					while (!text.contains("\"start\""))
						text = readText(new DataInputStream(s.getInputStream()));
				}
			} finally {
				prot.stopDriver();
			}
		}
	}
}
