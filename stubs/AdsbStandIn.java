// Stand-in for an ADS-B receiver's Beast feed (ru.dz.map_tracker.radar.ads_b, read by IcaoBeastClient).
// It listens on the given TCP port; to each client it sends every second, for each target of the CSV
// file moved along its course, four DF17 extended squitters as Beast frames (0x1A '3', 6-byte 12 MHz
// timestamp, signal byte, 14 message bytes, each 0x1A doubled): identification (TC 4, callsign
// "TGT<id>"), airborne position (TC 11, barometric altitude) CPR-encoded even and odd, and airborne
// velocity (TC 19 subtype 1, east-west and north-south knots). The ICAO address is the target id.
// The feed has no commands; it prints each client that connects or leaves.
// CSV: id,latitude,longitude,height,speed,course (header line; m, m/s, degrees).
// Run: java -cp "$CP" stubs/AdsbStandIn.java <port> <targets.csv>
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class AdsbStandIn {

	static final String CHARSET = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ##### ###############0123456789######";
	static List<String[]> targets;
	static long start = System.currentTimeMillis();

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		targets = Files.readAllLines(Path.of(args[1])).stream().skip(1).filter(l -> !l.isBlank()).map(l -> l.split(",")).toList();
		try (ServerSocket ss = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"))) {
			System.out.println("Beast feed of " + targets.size() + " targets on 127.0.0.1:" + port);
			while (true) {
				Socket s = ss.accept();
				new Thread(() -> serve(s)).start();
			}
		}
	}

	static void serve(Socket s) {
		System.out.println("Client connected: " + s.getRemoteSocketAddress());
		try (s) {
			OutputStream os = s.getOutputStream();
			while (true) {
				double t = (System.currentTimeMillis() - start) / 1000.0;
				for (String[] tg : targets) {
					int icao = Integer.parseInt(tg[0]) & 0xFFFFFF;
					double speed = Double.parseDouble(tg[4]), course = Math.toRadians(Double.parseDouble(tg[5]));
					double lat = Double.parseDouble(tg[1]), d = speed * t;
					double lon = Double.parseDouble(tg[2]) + d * Math.sin(course) / (111320 * Math.cos(Math.toRadians(lat)));
					lat += d * Math.cos(course) / 111320;
					long alt = Math.round((Double.parseDouble(tg[3]) / 0.3048 + 1000) / 25);
					long ac = (alt >> 4) << 5 | 0x10 | (alt & 0xF);

					String call = ("TGT" + tg[0] + "        ").substring(0, 8);
					long me = 4L << 51;
					for (int i = 0; i < 8; i++)
						me |= (long) Math.max(CHARSET.indexOf(call.charAt(i)), 0) << (42 - 6 * i);
					send(os, icao, me);
					for (int odd = 0; odd < 2; odd++) {
						long[] cpr = cpr(lat, lon, odd);
						send(os, icao, 11L << 51 | ac << 36 | (long) odd << 34 | cpr[0] << 17 | cpr[1]);
					}
					long ew = Math.round(speed * Math.sin(course) * 3600 / 1852), ns = Math.round(speed * Math.cos(course) * 3600 / 1852);
					send(os, icao, 19L << 51 | 1L << 48 | (ew < 0 ? 1L : 0) << 42 | (Math.abs(ew) + 1) << 32
							| (ns < 0 ? 1L : 0) << 31 | (Math.abs(ns) + 1) << 21);
				}
				os.flush();
				Thread.sleep(1000);
			}
		} catch (Exception e) {
			System.out.println("Client left: " + e.getMessage());
		}
	}

	/** Airborne CPR of the even (0) or odd (1) frame: 17-bit latitude and longitude. */
	static long[] cpr(double lat, double lon, int odd) {
		double dlat = 360.0 / (60 - odd);
		long yz = (long) Math.floor(131072 * mod(lat, dlat) / dlat + 0.5);
		double rlat = dlat * (yz / 131072.0 + Math.floor(lat / dlat));
		double dlon = 360.0 / Math.max(nl(rlat) - odd, 1);
		long xz = (long) Math.floor(131072 * mod(lon, dlon) / dlon + 0.5);
		return new long[] { yz & 0x1FFFF, xz & 0x1FFFF };
	}

	static double mod(double a, double b) {
		return a - b * Math.floor(a / b);
	}

	static int nl(double lat) {
		double a = Math.abs(lat);
		if (a == 0) return 59;
		if (a == 87) return 2;
		if (a > 87) return 1;
		double c = Math.cos(Math.toRadians(a));
		return (int) Math.floor(2 * Math.PI / Math.acos(1 - (1 - Math.cos(Math.PI / 30)) / (c * c)));
	}

	/** DF17, capability 5, address, 56-bit ME and the Mode S parity, in a Beast frame. */
	static void send(OutputStream os, int icao, long me) throws IOException {
		byte[] m = new byte[14];
		m[0] = (byte) (17 << 3 | 5);
		m[1] = (byte) (icao >> 16);
		m[2] = (byte) (icao >> 8);
		m[3] = (byte) icao;
		for (int i = 0; i < 7; i++)
			m[4 + i] = (byte) (me >> (48 - 8 * i));
		int crc = 0;
		for (int i = 0; i < 11; i++) {
			crc ^= (m[i] & 0xFF) << 16;
			for (int b = 0; b < 8; b++) {
				crc <<= 1;
				if ((crc & 0x1000000) != 0)
					crc ^= 0x1FFF409;
			}
		}
		m[11] = (byte) (crc >> 16);
		m[12] = (byte) (crc >> 8);
		m[13] = (byte) crc;

		long ts = (System.currentTimeMillis() - start) * 12000;
		ByteArrayOutputStream f = new ByteArrayOutputStream();
		f.write(0x1A);
		f.write('3');
		byte[] body = new byte[21];
		for (int i = 0; i < 6; i++)
			body[i] = (byte) (ts >> (40 - 8 * i));
		body[6] = (byte) 200;
		System.arraycopy(m, 0, body, 7, 14);
		for (byte b : body) {
			if (b == 0x1A)
				f.write(0x1A);
			f.write(b);
		}
		os.write(f.toByteArray());
	}
}
