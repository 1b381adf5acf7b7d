// Stand-in for the Enot radar (ru.dz.map_tracker.radar.enot). On the given port it answers the
// tracker's HTTP GET /sources/info with one source of type ENOT_RADAR; on the port after it, a
// websocket server takes the trajectories subscription (a binary frame: EnotStreamHeader of 12
// bytes, then JSON with read_config and read_streams), prints it, and then every second sends the
// targets of the CSV file, moved along their course, as binary trajectory changes frames: header
// (stream 1, frame 1, format 0 JSON, compression 0, u64 little-endian time in ms) and the JSON
// {"new_points":[{"id":{"track_id":…},"enot_data":{"position":{"position":{"latitude","longitude",
// "altitude"},"track_speed","course"}}}]} for the source it asked for.
// CSV: id,latitude,longitude,height,speed,course (header line; m, m/s, degrees).
// Run: java -cp "$CP" stubs/EnotRadarStandIn.java <http port> <targets.csv> [source id]
// (the websocket listens on <http port>+1; the source id is 1 unless given).
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EnotRadarStandIn {

	static List<String[]> targets;
	static long sourceId = 1;
	static long start = System.currentTimeMillis();

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		targets = Files.readAllLines(Path.of(args[1])).stream().skip(1).filter(l -> !l.isBlank()).map(l -> l.split(",")).toList();
		if (args.length > 2)
			sourceId = Long.parseLong(args[2]);

		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/sources/info", ex -> {
			System.out.println("HTTP " + ex.getRequestMethod() + " " + ex.getRequestURI());
			byte[] body = ("{\"sources\":[{\"id\":" + sourceId + ",\"type\":\"ENOT_RADAR\"}]}").getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json");
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		});
		http.start();
		System.out.println("Enot stand-in: http://127.0.0.1:" + port + "/sources/info, websocket ws://127.0.0.1:" + (port + 1));

		try (ServerSocket ss = new ServerSocket(port + 1, 5, InetAddress.getByName("127.0.0.1"))) {
			while (true) {
				Socket s = ss.accept();
				new Thread(() -> serve(s)).start();
			}
		}
	}

	static void serve(Socket s) {
		try (s) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream os = s.getOutputStream();
			String key = null, line;
			while (!(line = readLine(in)).isEmpty())
				if (line.toLowerCase(Locale.ROOT).startsWith("sec-websocket-key:"))
					key = line.substring(18).trim();
			String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
					.digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
			os.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
					+ accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
			os.flush();
			System.out.println("Websocket opened from " + s.getRemoteSocketAddress());

			Thread sender = new Thread(() -> sendTrajectories(os));
			sender.setDaemon(true);
			while (true) {
				int op = in.readUnsignedByte() & 0x0F;
				int len = in.readUnsignedByte() & 0x7F;
				if (len == 126)
					len = in.readUnsignedShort();
				else if (len == 127)
					len = (int) in.readLong();
				byte[] mask = new byte[4], data = new byte[len];
				in.readFully(mask);
				in.readFully(data);
				for (int i = 0; i < len; i++)
					data[i] ^= mask[i % 4];
				if (op == 8) {
					System.out.println("Websocket close: " + (len > 2 ? new String(data, 2, len - 2, StandardCharsets.UTF_8) : ""));
					synchronized (os) {
						os.write(new byte[] { (byte) 0x88, 0 });
					}
					return;
				}
				if (op == 2 && len >= 12) {
					String request = new String(data, 12, len - 12, StandardCharsets.UTF_8);
					System.out.println("Subscription: " + request);
					Matcher m = Pattern.compile("\"source_id\":(\\d+)").matcher(request);
					if (m.find() && Long.parseLong(m.group(1)) == sourceId && request.contains("TRAJECTORIES") && !sender.isAlive())
						sender.start();
				} else if (op == 9) {
					synchronized (os) {
						os.write(new byte[] { (byte) 0x8A, 0 });
					}
				}
			}
		} catch (Exception e) {
			System.out.println("Websocket ended: " + e);
		}
	}

	static void sendTrajectories(OutputStream os) {
		try {
			while (true) {
				double t = (System.currentTimeMillis() - start) / 1000.0;
				StringBuilder sb = new StringBuilder("{\"new_points\":[");
				for (String[] tg : targets) {
					double speed = Double.parseDouble(tg[4]), course = Double.parseDouble(tg[5]);
					double lat = Double.parseDouble(tg[1]), d = speed * t;
					double lon = Double.parseDouble(tg[2]) + d * Math.sin(Math.toRadians(course)) / (111320 * Math.cos(Math.toRadians(lat)));
					lat += d * Math.cos(Math.toRadians(course)) / 111320;
					if (sb.charAt(sb.length() - 1) == '}')
						sb.append(',');
					sb.append(String.format(Locale.ROOT, "{\"id\":{\"track_id\":%s},\"enot_data\":{\"position\":{\"position\":"
							+ "{\"latitude\":%.7f,\"longitude\":%.7f,\"altitude\":%s},\"track_speed\":%s,\"course\":%s}}}",
							tg[0], lat, lon, tg[3], tg[4], tg[5]));
				}
				byte[] json = sb.append("]}").toString().getBytes(StandardCharsets.UTF_8);
				ByteBuffer b = ByteBuffer.allocate(12 + json.length).order(ByteOrder.LITTLE_ENDIAN);
				b.put((byte) 1).put((byte) 1).put((byte) 0).put((byte) 0).putLong(System.currentTimeMillis()).put(json);
				synchronized (os) {
					os.write(0x82);
					if (b.capacity() < 126)
						os.write(b.capacity());
					else {
						os.write(126);
						os.write(b.capacity() >> 8);
						os.write(b.capacity());
					}
					os.write(b.array());
					os.flush();
				}
				Thread.sleep(1000);
			}
		} catch (Exception e) {
			System.out.println("Trajectories stopped: " + e);
		}
	}

	static String readLine(DataInputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		int c;
		while ((c = in.read()) >= 0 && c != '\n')
			if (c != '\r')
				sb.append((char) c);
		if (c < 0)
			throw new IOException("connection closed in the handshake");
		return sb.toString();
	}
}
