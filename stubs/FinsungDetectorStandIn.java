// Stand-in for the Finsung ("Райт Хантер") RF detector (radar.finsung.detector): a TCP server on
// 127.0.0.1 speaking the packets FinsungDetectorGenericPacket reads and writes: EE EE EE EE, version
// 3.2, u32 length, date/time (9 bytes), u16 type, u64 number, data, checksum (sum of the bytes
// after the prefix), AA AA AA AA; little-endian. Requests are printed and answered: set bands
// (8 -> 9 "RESULT:SUCCESSED", bands kept), query bands (10 -> 11 the kept bands, at start 433, 915,
// 2400 and 5800 MHz), set time (16 -> 17), query address (27 -> 26), reboot (29 -> 30). Every second
// it sends a status (1) with its serial, name, position, height, equipment type "RH-D" and
// temperature, and a detection (56) per CSV target: the drone's position (no remote-control
// position), heights, speed, frequency 2400+10*id MHz.
// Run: java -cp "$CP" stubs/FinsungDetectorStandIn.java <port> <targets.csv> [latitude longitude [height [serial [name]]]]
// (defaults 55.754 37.615, 150 m, serial 24139, name FS-STAND-IN)
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FinsungDetectorStandIn {

	record Target(int id, double lat, double lon, double height, double speed, double course) {
		double[] at(double t) {
			double d = speed * t, c = Math.toRadians(course);
			return new double[] { lat + d * Math.cos(c) / 111320.0,
					lon + d * Math.sin(c) / (111320.0 * Math.cos(Math.toRadians(lat))) };
		}
	}

	static final List<Target> targets = new ArrayList<>();
	static final long start = System.currentTimeMillis();
	static long packetNo;
	static double lat0 = 55.754, lon0 = 37.615;
	static int height0 = 150, serial = 0x5E4B;
	static String name = "FS-STAND-IN";
	// count, then frequency MHz, count, gain per band
	static byte[] bands = buf(2 + 4 * 12).putShort((short) 4).putFloat(433f).putInt(1).putInt(40).putFloat(915f).putInt(1)
			.putInt(40).putFloat(2400f).putInt(4).putInt(60).putFloat(5800f).putInt(8).putInt(60).array();

	public static void main(String[] args) throws Exception {
		List<String> lines = Files.readAllLines(Path.of(args[1]));
		for (String l : lines.subList(1, lines.size())) {
			String[] f = l.split(",");
			targets.add(new Target(Integer.parseInt(f[0]), Double.parseDouble(f[1]), Double.parseDouble(f[2]),
					Double.parseDouble(f[3]), Double.parseDouble(f[4]), Double.parseDouble(f[5])));
		}
		if (args.length > 3) {
			lat0 = Double.parseDouble(args[2]);
			lon0 = Double.parseDouble(args[3]);
		}
		if (args.length > 4) height0 = Integer.parseInt(args[4]);
		if (args.length > 5) serial = Integer.parseInt(args[5]);
		if (args.length > 6) name = args[6];
		ServerSocket ss = new ServerSocket(Integer.parseInt(args[0]), 5, InetAddress.getLoopbackAddress());
		System.out.println("Finsung detector stand-in on 127.0.0.1:" + args[0] + ", " + targets.size() + " targets");
		while (true) {
			Socket s = ss.accept();
			System.out.println("tracker connected " + s.getRemoteSocketAddress());
			new Thread(() -> serve(s)).start();
		}
	}

	static synchronized void send(OutputStream out, int type, byte[] data) throws Exception {
		int len = 4 + 25 + data.length + 1 + 4;
		ByteBuffer b = ByteBuffer.allocate(len).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(0xEEEEEEEE).put((byte) 3).put((byte) 2).putInt(len);
		LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
		b.putShort((short) now.getYear()).put((byte) now.getMonthValue()).put((byte) now.getDayOfMonth())
				.put((byte) now.getHour()).put((byte) now.getMinute()).put((byte) now.getSecond()).putShort((short) 0);
		b.putShort((short) type).putLong(++packetNo).put(data);
		int sum = 0;
		for (int i = 4; i < b.position(); i++) sum += b.get(i) & 0xff;
		b.put((byte) sum).putInt(0xAAAAAAAA);
		out.write(b.array());
		out.flush();
	}

	static ByteBuffer buf(int n) {
		return ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN);
	}

	static byte[] status() {
		ByteBuffer b = buf(4 + 20 + 4 + 4 + 4 + 2 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4 + 4);
		b.putInt(serial).put(Arrays.copyOf(name.getBytes(StandardCharsets.UTF_8), 20));
		b.putFloat((float) lon0).putFloat((float) lat0).putInt(height0).putShort((short) 1).putFloat(0f)
				.put("RH-D".getBytes(StandardCharsets.US_ASCII));
		b.put((byte) 1).put((byte) 1).put((byte) 1).put((byte) 1).putInt(360).putInt(1)
				.putFloat(30f + (System.currentTimeMillis() - start) / 60000f).putFloat(40f).putInt(0).putInt(1);
		return b.array();
	}

	static byte[] detection(Target tg, double t) {
		double[] p = tg.at(t);
		byte[] name = ("Target " + tg.id()).getBytes(StandardCharsets.UTF_8);
		ByteBuffer b = buf(16 + 4 + 4 + name.length + 4 * 8 + 8 * 3 + 1 + 4 + 8);
		b.put(new byte[15]).put((byte) tg.id()).putInt(tg.id()).putInt(name.length).put(name);
		b.putFloat((float) p[1]).putFloat((float) p[0]).putInt((int) tg.height() + height0).putInt((int) tg.height())
				.putInt((int) tg.course()).putInt(0).putFloat(0f).putFloat(0f);
		b.putDouble(2_400_000 + 10_000 * tg.id()).putDouble(10_000).putDouble(20).put((byte) 90)
				.putInt((int) System.currentTimeMillis()).putDouble(tg.speed());
		return b.array();
	}

	static void serve(Socket s) {
		Thread reports = new Thread(() -> {
			try {
				while (true) {
					Thread.sleep(1000);
					send(s.getOutputStream(), 1, status());
					double t = (System.currentTimeMillis() - start) / 1000.0;
					for (Target tg : targets) send(s.getOutputStream(), 56, detection(tg, t));
				}
			} catch (Exception e) {
				System.out.println("reports end: " + e);
			}
		});
		reports.setDaemon(true);
		reports.start();
		try (s) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			while (true) {
				byte[] h = new byte[29];
				in.readFully(h);
				ByteBuffer hb = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN);
				byte[] rest = new byte[hb.getInt(6) - 29];
				in.readFully(rest);
				int type = hb.getShort(19);
				byte[] data = java.util.Arrays.copyOf(rest, rest.length - 5);
				switch (type) {
				case 8 -> {
					bands = data;
					ByteBuffer d = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
					StringBuilder sb = new StringBuilder();
					for (int n = d.getShort(); n > 0; n--) sb.append(String.format(" %.1f MHz x%d gain %d;", d.getFloat(), d.getInt(), d.getInt()));
					System.out.println("command: set bands" + sb);
					send(out, 9, "RESULT:SUCCESSED".getBytes(StandardCharsets.UTF_8));
				}
				case 10 -> { System.out.println("request: query bands"); send(out, 11, bands); }
				case 16 -> { System.out.println("command: set time"); send(out, 17, "RESULT:SUCCESSED".getBytes(StandardCharsets.UTF_8)); }
				case 27 -> { System.out.println("request: query address"); send(out, 26, "RESULT:SUCCESSED;Info:127.0.0.1".getBytes(StandardCharsets.UTF_8)); }
				case 29 -> { System.out.println("command: reboot"); send(out, 30, new byte[0]); }
				default -> System.out.println("request type " + type);
				}
			}
		} catch (Exception e) {
			System.out.println("tracker link closed: " + e);
		}
	}
}
