package ru.dz.map_tracker.net.ntp;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * main asks the server and port given as arguments: a server one hour ahead gives a diff of an hour.
 */
class NtpClientTest
{
	@Test
	void mainAsksTheServerGivenAsArguments() throws Exception
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try (DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
			Thread t = new Thread(() -> {
				try {
					DatagramPacket p = new DatagramPacket(new byte[48], 48);
					server.receive(p);
					long ahead = new NtpTimestamp(System.currentTimeMillis() + 3600_000).getRaw();
					ByteBuffer.wrap(p.getData()).putLong(32, ahead).putLong(40, ahead);
					server.send(p);
				} catch (Exception e) {
				}
			});
			t.start();
			System.setOut(new PrintStream(printed, true));
			NtpClient.main(new String[] { "127.0.0.1", Integer.toString(server.getLocalPort()) });
		} finally {
			System.setOut(out);
		}
		Matcher m = Pattern.compile("diff = (-?\\d+) msec").matcher(printed.toString());
		assertTrue(m.find(), printed.toString());
		assertTrue(Math.abs(Long.parseLong(m.group(1)) - 3600_000) < 1000, m.group());
	}
}
