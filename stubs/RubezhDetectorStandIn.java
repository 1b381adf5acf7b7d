// Stand-in for the Rubezh RF detector (radar.rubezh.detector, RubezhDetectorProtocol): a TCP server
// on 127.0.0.1 speaking the detector's binary frames (8-byte header: type LE u16, id, ack, body length
// LE u32; then the body). It answers the tracker's requests: 130 read parameters (its parameters,
// changed by 2 set parameters), 129 read ranges (none), 3 scan on/off, 5 traps on/off, 128 ping,
// 8 save, 9 reboot (bodiless replies), and prints each one. While scanning it sends, each second, a
// trap frame (type 0xA15F, id 145) with one 12-byte record per target within 5 km: frequency and
// bandwidth kHz (2.4 GHz band channel by target id), antenna 0..3 (N/E/S/W) by the bearing from the
// detector, level falling with distance. Targets come from a CSV (id,latitude,longitude,height,speed,
// course; m, m/s, degrees), each moved along its course every second.
// Run: java -cp "$CP" stubs/RubezhDetectorStandIn.java port targets.csv [detectorLat detectorLon]
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

public class RubezhDetectorStandIn {

	static List<double[]> targets;
	static double lat0, lon0;
	static final long T0 = System.currentTimeMillis();
	// hold ms, noise dBm, dynamic dB, bins, max and min bandwidth kHz, averaging start/end, mode
	static byte[] params = ByteBuffer.allocate(17).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 3000).put((byte) -90)
			.put((byte) 60).put((byte) 128).putInt(20000).putInt(100).put((byte) 1).put((byte) 8).put((byte) 0).array();

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		targets = Files.readAllLines(Path.of(args[1])).stream().skip(1).filter(l -> !l.isBlank())
				.map(l -> Arrays.stream(l.split(",")).mapToDouble(Double::parseDouble).toArray()).toList();
		lat0 = args.length > 3 ? Double.parseDouble(args[2]) : 55.75;
		lon0 = args.length > 3 ? Double.parseDouble(args[3]) : 37.60;
		try (ServerSocket server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress())) {
			System.out.println("Rubezh detector stand-in on tcp 127.0.0.1:" + port + ", " + targets.size() + " targets");
			for (;;) {
				Socket s = server.accept();
				System.out.println("tracker connected from " + s.getRemoteSocketAddress());
				new Thread(() -> serve(s)).start();
			}
		}
	}

	static void serve(Socket s) {
		boolean[] scanning = { false };
		try (s) {
			OutputStream out = s.getOutputStream();
			Thread traps = new Thread(() -> {
				try {
					while (!s.isClosed()) {
						Thread.sleep(1000);
						if (scanning[0]) {
							byte[] t = trapBody((System.currentTimeMillis() - T0) / 1000.0);
							if (t.length > 0) send(out, 41311, 145, t);
						}
					}
				} catch (Exception e) {
					// link closed
				}
			});
			traps.setDaemon(true);
			traps.start();
			DataInputStream in = new DataInputStream(s.getInputStream());
			byte[] h = new byte[8];
			for (;;) {
				in.readFully(h);
				ByteBuffer hb = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN);
				int id = h[2] & 0xff, len = hb.getInt(4);
				byte[] body = new byte[len];
				in.readFully(body);
				switch (id) {
				case 130 -> { System.out.println("read parameters"); send(out, 42323, 130, params); continue; }
				case 129 -> System.out.println("read scan ranges");
				case 2 -> { params = Arrays.copyOf(body, 17); System.out.println("set parameters " + paramString()); }
				case 3 -> { scanning[0] = body.length > 0 && body[0] != 0; System.out.println("scan " + (scanning[0] ? "start" : "stop")); }
				case 5 -> System.out.println("traps " + (body.length > 0 && body[0] != 0 ? "on" : "off"));
				case 128 -> System.out.println("ping");
				case 8 -> System.out.println("save to NVRAM");
				case 9 -> System.out.println("reboot");
				default -> System.out.println("request id " + id + ", " + len + " bytes");
				}
				send(out, 42323, id, new byte[0]);
			}
		} catch (IOException e) {
			System.out.println("tracker disconnected: " + e.getMessage());
		}
	}

	static String paramString() {
		ByteBuffer b = ByteBuffer.wrap(params).order(ByteOrder.LITTLE_ENDIAN);
		return String.format("hold %d ms, noise %d dBm, dynamic %d dB, bins %d, bandwidth %d..%d kHz, averaging %d..%d, mode %d",
				b.getShort(), b.get(), b.get() & 0xff, b.get() & 0xff, b.getInt(5), b.getInt(9), b.get(13), b.get(14), b.get(15));
	}

	/** One record per target within 5 km of the detector. */
	static byte[] trapBody(double sec) {
		ByteBuffer b = ByteBuffer.allocate(12 * targets.size()).order(ByteOrder.LITTLE_ENDIAN);
		for (double[] t : targets) {
			double course = Math.toRadians(t[5]), d = t[4] * sec;
			double dn = (t[1] - lat0) * 111320.0 + d * Math.cos(course);
			double de = (t[2] - lon0) * 111320.0 * Math.cos(Math.toRadians(lat0)) + d * Math.sin(course);
			double dist = Math.hypot(dn, de), bearing = (Math.toDegrees(Math.atan2(de, dn)) + 360) % 360;
			if (dist > 5000) continue;
			b.putInt(2_412_000 + 5_000 * (int) t[0]).putInt(20_000).put((byte) (((int) (bearing + 45) / 90) % 4))
					.put((byte) Math.max(1, 99 - dist / 50)).put((byte) 0).put((byte) 0);
		}
		return Arrays.copyOf(b.array(), b.position());
	}

	static synchronized void send(OutputStream out, int type, int id, byte[] body) throws IOException {
		ByteBuffer b = ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN);
		b.putShort((short) type).put((byte) id).put((byte) 1).putInt(body.length).put(body);
		out.write(b.array());
		out.flush();
	}
}
