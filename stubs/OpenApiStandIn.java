// Stand-in for the programs on the other end of the tracker's open API and pipe config links
// (outside this project). Three modes:
//   feed PORT CSV   a JSON TCP target feed for the "JSON TCP приёмник" (and a PipeConfig.json
//                   "JsonTcpRecv" record): listens on 127.0.0.1:PORT and writes to each client,
//                   every second, one TargetUpdate JSON line per target of the CSV (id, latitude,
//                   longitude, height m, speed m/s, course deg), each moved along its course.
//   listen PORT     a client of the "JSON TCP передатчик" (or a "JsonTcpSend" record): connects to
//                   127.0.0.1:PORT and prints each target update line the tracker sends.
//   udp PORT json|ckb  a receiver of the PipeConfig.json "JsonSend" (JSON datagrams) or "CkbSend"
//                   (CKB-encoded datagrams) senders: prints each update received on UDP PORT.
// Run: java -cp "$CP" stubs/OpenApiStandIn.java feed 46010 stubs/targets.csv
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OpenApiStandIn {

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[1]);
		switch (args[0]) {
		case "feed" -> feed(port, Path.of(args[2]));
		case "listen" -> listen(port);
		case "udp" -> udp(port, args[2]);
		default -> System.out.println("usage: feed PORT CSV | listen PORT | udp PORT json|ckb");
		}
	}

	private static void feed(int port, Path csv) throws Exception {
		List<String[]> targets = new ArrayList<>();
		for (String line : Files.readAllLines(csv))
			if (!line.isBlank() && !line.startsWith("id,"))
				targets.add(line.split(","));
		long start = System.currentTimeMillis();
		try (ServerSocket ss = new ServerSocket()) {
			ss.bind(new InetSocketAddress("127.0.0.1", port));
			System.out.println("JSON target feed on 127.0.0.1:" + port + ", " + targets.size() + " targets");
			while (true) {
				Socket s = ss.accept();
				System.out.println("client " + s.getRemoteSocketAddress());
				new Thread(() -> {
					try (s; PrintWriter out = new PrintWriter(s.getOutputStream(), true)) {
						while (!out.checkError()) {
							long now = System.currentTimeMillis();
							for (String[] t : targets)
								out.println(update(t, (now - start) / 1000.0, now));
							Thread.sleep(1000);
						}
					} catch (Exception e) {
						System.out.println("client gone: " + e);
					}
				}).start();
			}
		}
	}

	/** One TargetUpdate as the tracker's JSON API writes it, the target moved for t seconds. */
	private static String update(String[] t, double sec, long now) {
		double lat = Double.parseDouble(t[1]), lon = Double.parseDouble(t[2]);
		double speed = Double.parseDouble(t[4]), course = Math.toRadians(Double.parseDouble(t[5]));
		lat += speed * sec * Math.cos(course) / 111320;
		lon += speed * sec * Math.sin(course) / (111320 * Math.cos(Math.toRadians(lat)));
		return String.format(Locale.ROOT, "{\"id\":{\"source\":{\"id\":\"standin.json.1\",\"visibleId\":\"json.1\"},\"id\":\"%s\"},"
				+ "\"lat\":%.7f,\"lon\":%.7f,\"height\":%s,\"speed\":%s,\"direction\":{\"radians\":%.6f,\"degrees\":%s},"
				+ "\"type\":4,\"size\":0.0,\"oldNew\":0,\"time\":%d,\"createdTime\":%d}",
				t[0], lat, lon, t[3], t[4], course, t[5], now, now);
	}

	private static void listen(int port) throws Exception {
		try (Socket s = new Socket(InetAddress.getLoopbackAddress(), port);
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
			System.out.println("connected to 127.0.0.1:" + port);
			for (String line; (line = in.readLine()) != null;)
				System.out.println("update: " + line);
			System.out.println("closed by the tracker");
		}
	}

	private static void udp(int port, String format) throws Exception {
		try (DatagramSocket ds = new DatagramSocket(new InetSocketAddress("127.0.0.1", port))) {
			System.out.println("UDP " + format + " receiver on 127.0.0.1:" + port);
			byte[] buf = new byte[65536];
			while (true) {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				ds.receive(p);
				byte[] data = java.util.Arrays.copyOf(p.getData(), p.getLength());
				System.out.println("update: " + (format.equals("ckb") ? ckb(data) : new String(data, StandardCharsets.UTF_8)));
			}
		}
	}

	/** A CKB datagram: 0x10 0x02, body with 0x10 doubled, 0x10 0x03; body: length, packet number, type, record. */
	private static String ckb(byte[] d) {
		if (d.length < 4 || d[0] != 0x10 || d[1] != 0x02 || d[d.length - 2] != 0x10 || d[d.length - 1] != 0x03)
			return "not a CKB frame, " + d.length + " bytes";
		ByteBuffer b = ByteBuffer.allocate(d.length).order(ByteOrder.LITTLE_ENDIAN);
		for (int i = 2; i < d.length - 2; i++)
			b.put(d[i] == 0x10 ? d[++i] : d[i]);
		b.flip();
		int len = b.get() & 0xFF, packet = b.getInt(), type = b.get() & 0xFF;
		if (type != 1)
			return "packet " + packet + " record type " + type + ", length " + len;
		return String.format(Locale.ROOT, "packet %d id %d lat %.6f lon %.6f height %d speed %d course %.1f type %d size %.1f new %d time %.3f",
				packet, b.getInt(), Math.toDegrees(b.getDouble()), Math.toDegrees(b.getDouble()), b.getInt(), b.getShort(),
				Math.toDegrees(b.getDouble()), b.get() & 0xFF, b.getDouble(), b.get() & 0xFF, b.getDouble());
	}
}
