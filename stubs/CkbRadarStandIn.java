// Stand-in for the CKB radar (ru.dz.map_tracker.radar.ckb). The tracker listens on a UDP port; every
// second this program sends it one data record per target of the CSV file, moved along its course,
// in the envelope of CkbProtocolRecord: 0x10 0x02, body with each 0x10 doubled, 0x10 0x03; the body
// is u8 length, u32 packet number, u8 type 1, then (little-endian) i32 id, f64 latitude and f64
// longitude in radians, i32 height m, i16 speed m/s, f64 course in radians, u8 target type,
// f64 size, u8 new (1 on the first report), f64 time in epoch seconds. The link has no commands.
// CSV: id,latitude,longitude,height,speed,course (header line; m, m/s, degrees).
// Run: java -cp "$CP" stubs/CkbRadarStandIn.java <tracker UDP port> <targets.csv>
import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class CkbRadarStandIn {

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		List<String[]> targets = Files.readAllLines(Path.of(args[1])).stream().skip(1).filter(l -> !l.isBlank()).map(l -> l.split(",")).toList();
		InetAddress tracker = InetAddress.getByName("127.0.0.1");
		long start = System.currentTimeMillis();
		int packet = 0;
		try (DatagramSocket ds = new DatagramSocket()) {
			System.out.println("Sending " + targets.size() + " targets to 127.0.0.1:" + port + " every second");
			while (true) {
				long now = System.currentTimeMillis();
				double t = (now - start) / 1000.0;
				for (String[] tg : targets) {
					double speed = Double.parseDouble(tg[4]), course = Double.parseDouble(tg[5]);
					double lat = Double.parseDouble(tg[1]), d = speed * t;
					double lon = Double.parseDouble(tg[2]) + d * Math.sin(Math.toRadians(course)) / (111320 * Math.cos(Math.toRadians(lat)));
					lat += d * Math.cos(Math.toRadians(course)) / 111320;
					ByteBuffer b = ByteBuffer.allocate(6 + 52).order(ByteOrder.LITTLE_ENDIAN);
					b.put((byte) 58).putInt(++packet).put((byte) 1);
					b.putInt(Integer.parseInt(tg[0])).putDouble(Math.toRadians(lat)).putDouble(Math.toRadians(lon));
					b.putInt((int) Double.parseDouble(tg[3])).putShort((short) speed).putDouble(Math.toRadians(course));
					b.put((byte) 4).putDouble(1.0).put((byte) (packet <= targets.size() ? 1 : 0)).putDouble(now / 1000.0);
					byte[] frame = frame(b.array());
					ds.send(new DatagramPacket(frame, frame.length, tracker, port));
					System.out.printf("#%d target %s %.6f %.6f %s m%n", packet, tg[0], lat, lon, tg[3]);
				}
				Thread.sleep(1000);
			}
		}
	}

	static byte[] frame(byte[] body) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(0x10);
		out.write(0x02);
		for (byte v : body) {
			if (v == 0x10)
				out.write(0x10);
			out.write(v);
		}
		out.write(0x10);
		out.write(0x03);
		return out.toByteArray();
	}
}
