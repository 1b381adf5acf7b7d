// Stand-in for the STC Phaeton detector (radar.stc.phaeton): a websocket server on 127.0.0.1 that
// speaks the JSON-RPC 2.0 text messages StcPhaetonDetectorWsClient sends and reads. "status" is
// answered with protocol and server version and the search state, "start" and "stop" (printed)
// switch the search on and off and are answered with an empty result. While searching, every
// second each CSV target is reported as a "detection" notification with its position, speed and
// carrier 2400+10*id MHz, confidence 0.9. Stop it and start it again on the same port to see the
// tracker reconnect.
// Run: java -cp "$CP" stubs/StcPhaetonStandIn.java <port> <targets.csv>
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONObject;

public class StcPhaetonStandIn {

	record Target(int id, double lat, double lon, double height, double speed, double course) {
		double[] at(double t) {
			double d = speed * t, c = Math.toRadians(course);
			return new double[] { lat + d * Math.cos(c) / 111320.0,
					lon + d * Math.sin(c) / (111320.0 * Math.cos(Math.toRadians(lat))) };
		}
	}

	static final List<Target> targets = new ArrayList<>();
	static final long start = System.currentTimeMillis();

	public static void main(String[] args) throws Exception {
		List<String> lines = Files.readAllLines(Path.of(args[1]));
		for (String l : lines.subList(1, lines.size())) {
			String[] f = l.split(",");
			targets.add(new Target(Integer.parseInt(f[0]), Double.parseDouble(f[1]), Double.parseDouble(f[2]),
					Double.parseDouble(f[3]), Double.parseDouble(f[4]), Double.parseDouble(f[5])));
		}
		ServerSocket ss = new ServerSocket(Integer.parseInt(args[0]), 5, InetAddress.getLoopbackAddress());
		System.out.println("STC Phaeton stand-in on ws://127.0.0.1:" + args[0] + "/, " + targets.size() + " targets");
		while (true) {
			Socket s = ss.accept();
			new Thread(() -> serve(s)).start();
		}
	}

	static void serve(Socket s) {
		boolean[] searching = { false };
		try (s) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			handshake(in, out);
			System.out.println("tracker connected " + s.getRemoteSocketAddress());
			Thread det = new Thread(() -> {
				try {
					while (true) {
						Thread.sleep(1000);
						if (!searching[0]) continue;
						double t = (System.currentTimeMillis() - start) / 1000.0;
						for (Target tg : targets) {
							double[] p = tg.at(t);
							JSONObject params = new JSONObject().put("detection-result", "drone")
									.put("object-identity", "Target " + tg.id()).put("transmitter-carrier", 2_400_000_000L + tg.id() * 10_000_000L)
									.put("object-speed", tg.speed()).put("position-latitude", p[0]).put("position-longitude", p[1])
									.put("detection-confidence", 0.9);
							send(out, new JSONObject().put("jsonrpc", "2.0").put("method", "detection").put("params", params));
						}
					}
				} catch (Exception e) {
					System.out.println("detections end: " + e);
				}
			});
			det.setDaemon(true);
			det.start();
			while (true) {
				String text = readText(in);
				if (text == null) break;
				JSONObject req = new JSONObject(text);
				String method = req.getString("method");
				JSONObject result = new JSONObject();
				if (method.equals("status"))
					result.put("protocol-version", "1.0").put("server-version", "stand-in").put("state", searching[0] ? "поиск" : "ожидание");
				else {
					searching[0] = method.equals("start") || (!method.equals("stop") && searching[0]);
					System.out.println("command: " + method);
				}
				send(out, new JSONObject().put("jsonrpc", "2.0").put("id", req.get("id")).put("result", result));
			}
		} catch (Exception e) {
			System.out.println("link: " + e);
		}
		System.out.println("tracker disconnected");
	}

	static void handshake(DataInputStream in, OutputStream out) throws Exception {
		BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.ISO_8859_1), 1);
		String key = null;
		for (String l = r.readLine(); l != null && !l.isEmpty(); l = r.readLine())
			if (l.toLowerCase().startsWith("sec-websocket-key:")) key = l.substring(18).trim();
		byte[] sha = MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
		out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
				+ Base64.getEncoder().encodeToString(sha) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
	}

	/** One client frame (masked); returns the text, or null on a close frame. */
	static String readText(DataInputStream in) throws Exception {
		int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
		long len = b1 & 0x7f;
		if (len == 126) len = in.readUnsignedShort();
		else if (len == 127) len = in.readLong();
		byte[] mask = new byte[4];
		if ((b1 & 0x80) != 0) in.readFully(mask);
		byte[] data = new byte[(int) len];
		in.readFully(data);
		for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
		if ((b0 & 0x0f) == 8) return null;
		return new String(data, StandardCharsets.UTF_8);
	}

	static synchronized void send(OutputStream out, JSONObject o) throws Exception {
		byte[] d = o.toString().getBytes(StandardCharsets.UTF_8);
		out.write(0x81);
		if (d.length < 126) out.write(d.length);
		else { out.write(126); out.write(d.length >> 8); out.write(d.length & 0xff); }
		out.write(d);
		out.flush();
	}
}
