// Stand-in for an NTP server (RFC 4330, the 48-byte packet of ru.dz.map_tracker.net.ntp.NtpPacket)
// for the NtpClient program. Each client request (mode 3) is answered as a server (mode 4, stratum 1):
// originate timestamp = the request's transmit timestamp, receive and transmit timestamps = this
// machine's clock plus the offset given on the command line, so the client prints about that offset.
// Prints each request, decoded.
// Run: java stubs/NtpStandIn.java [port [offset ms]]   (defaults 47123, 0), listens on 127.0.0.1
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.time.Instant;

public class NtpStandIn {
	/** Seconds from 1900-01-01 to 1970-01-01. */
	private static final long OFFSET_1900 = 2208988800L;

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 47123;
		long offset = args.length > 1 ? Long.parseLong(args[1]) : 0;
		try (DatagramSocket socket = new DatagramSocket(port, InetAddress.getByName("127.0.0.1"))) {
			System.out.println("NTP stand-in on udp 127.0.0.1:" + port + ", offset " + offset + " ms");
			while (true) {
				DatagramPacket p = new DatagramPacket(new byte[48], 48);
				socket.receive(p);
				long received = System.currentTimeMillis() + offset;
				ByteBuffer b = ByteBuffer.wrap(p.getData());
				int version = (b.get(0) >> 3) & 7, mode = b.get(0) & 7;
				long clientTransmit = b.getLong(40);
				System.out.println("request from " + p.getSocketAddress() + ": version " + version + ", mode " + mode
						+ ", client transmit " + Instant.ofEpochMilli(millis(clientTransmit)));
				if (p.getLength() < 48 || mode != 3)
					continue;
				b.put(0, (byte) ((version << 3) | 4)).put(1, (byte) 1).put(2, (byte) 0).put(3, (byte) -20);
				b.putInt(4, 0).putInt(8, 0).put(12, "LOCL".getBytes());
				b.putLong(16, raw(received)).putLong(24, clientTransmit).putLong(32, raw(received));
				b.putLong(40, raw(System.currentTimeMillis() + offset));
				socket.send(p);
			}
		}
	}

	private static long raw(long millis) {
		return ((Math.floorDiv(millis, 1000L) + OFFSET_1900) << 32) | ((Math.floorMod(millis, 1000L) << 32) / 1000L);
	}

	private static long millis(long raw) {
		return ((raw >>> 32) - OFFSET_1900) * 1000L + (((raw & 0xFFFFFFFFL) * 1000L) >>> 32);
	}
}
