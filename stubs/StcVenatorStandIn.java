// Stand-in for the STC Venator radar (radar.stc.l2venator, StcVenatorProtocol). On 127.0.0.1 it serves
//  - HTTP (httpPort): GET /DeviceProvidersManagerMicroservice, the provider list naming one
//    "DroneCoordinates" microservice (path /drones) and one "Telemetry" microservice (path /telemetry);
//    and the radar module's calls on the same port: /RadiationControl?radiation=true|false and
//    /RadarControl?cmd=status|settingsStatus|presets|switchPreset&preset=…;
//  - WebSocket (wsPort): after the client's subscription {"path":…}, /drones gets each second
//    {"coordsList":[…]} with one aim per target while radiating, /telemetry gets at once and then
//    every 5 s the device position, temperature and working sector.
// Targets come from a CSV (id,latitude,longitude,height,speed,course; m, m/s, degrees), each moved
// along its course every second. Every HTTP call and subscription is printed.
// Run: java -cp "$CP" stubs/StcVenatorStandIn.java httpPort wsPort targets.csv [radarLat radarLon]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

public class StcVenatorStandIn {

	static List<double[]> targets;
	static double lat0, lon0;
	static final long T0 = System.currentTimeMillis();
	static volatile boolean radiating = true;
	static volatile String preset = "default";
	static final List<String> PRESETS = List.of("default", "near", "far");

	public static void main(String[] args) throws Exception {
		int httpPort = Integer.parseInt(args[0]), wsPort = Integer.parseInt(args[1]);
		targets = Files.readAllLines(Path.of(args[2])).stream().skip(1).filter(l -> !l.isBlank())
				.map(l -> Arrays.stream(l.split(",")).mapToDouble(Double::parseDouble).toArray()).toList();
		lat0 = args.length > 4 ? Double.parseDouble(args[3]) : 55.75;
		lon0 = args.length > 4 ? Double.parseDouble(args[4]) : 37.60;

		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), httpPort), 0);
		http.createContext("/", StcVenatorStandIn::http);
		http.start();
		System.out.println("STC Venator stand-in: http 127.0.0.1:" + httpPort + ", websocket 127.0.0.1:" + wsPort + ", " + targets.size() + " targets");
		try (ServerSocket ws = new ServerSocket(wsPort, 5, InetAddress.getLoopbackAddress())) {
			for (;;) {
				Socket s = ws.accept();
				new Thread(() -> websocket(s)).start();
			}
		}
	}

	static void http(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath(), q = ex.getRequestURI().getQuery();
		System.out.println("GET " + ex.getRequestURI());
		String body;
		if (path.equals("/DeviceProvidersManagerMicroservice")) {
			body = "{\"createatedDeviceProviders\":["
					+ "{\"info\":{\"type\":{\"typeName\":\"PathProcessorProviderType\"}},\"microservices\":[{\"name\":\"DroneCoordinates\",\"path\":\"/drones\"}]},"
					+ "{\"info\":{\"type\":{\"typeName\":\"RLSProviderType\"}},\"microservices\":[{\"name\":\"Telemetry\",\"path\":\"/telemetry\"}]}]}";
		} else if (path.equals("/RadiationControl") && q != null && q.startsWith("radiation=")) {
			radiating = q.equals("radiation=true");
			System.out.println("radiation " + (radiating ? "on" : "off"));
			body = "{\"radiation\":" + radiating + "}";
		} else if (path.equals("/RadarControl") && "cmd=status".equals(q)) {
			body = String.format(Locale.ROOT, "{\"settings\":{\"CarrFreqMHz\":%d,\"DetectionThres\":15,\"PhaseCodeType\":1,"
					+ "\"Position\":{\"lat\":%f,\"lon\":%f,\"alt\":150},\"PpsStart\":%b}}", 218 + PRESETS.indexOf(preset), lat0, lon0, radiating);
		} else if (path.equals("/RadarControl") && "cmd=settingsStatus".equals(q)) {
			body = "{\"settings_status\":\"" + preset + "\"}";
		} else if (path.equals("/RadarControl") && "cmd=presets".equals(q)) {
			body = "{\"presets\":[\"" + String.join("\",\"", PRESETS) + "\"]}";
		} else if (path.equals("/RadarControl") && q != null && q.startsWith("cmd=switchPreset&preset=")) {
			preset = q.substring(24);
			System.out.println("switch preset " + preset);
			body = "{\"settings_status\":\"" + preset + "\"}";
		} else {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().add("Content-Type", "application/json");
		ex.sendResponseHeaders(200, b.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(b);
		}
	}

	static void websocket(Socket s) {
		try (s) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			String key = null;
			for (String l; !(l = line(in)).isEmpty(); )
				if (l.toLowerCase(Locale.ROOT).startsWith("sec-websocket-key:"))
					key = l.substring(18).trim();
			String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
					.digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
			OutputStream out = s.getOutputStream();
			out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
					+ accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
			String sub = frame(in);
			String path = sub == null ? "" : sub.replaceAll(".*\"path\"\\s*:\\s*\"([^\"]*)\".*", "$1");
			System.out.println("websocket subscription " + path + " from " + s.getRemoteSocketAddress());
			Thread reader = new Thread(() -> {
				try {
					while (frame(in) != null) { }
				} catch (IOException e) {
					// closed
				}
				System.out.println("websocket " + path + " closed");
				try { s.close(); } catch (IOException e) { }
			});
			reader.start();
			for (int n = 0; !s.isClosed(); n++) {
				if (path.equals("/telemetry") && n % 5 == 0)
					send(out, telemetry());
				else if (path.equals("/drones") && radiating)
					send(out, aims((System.currentTimeMillis() - T0) / 1000.0));
				Thread.sleep(1000);
			}
		} catch (Exception e) {
			// closed
		}
	}

	static String telemetry() {
		return String.format(Locale.ROOT, "{\"devicePosition_lat\":%f,\"devicePosition_lon\":%f,\"params\":{\"Температура\":%.1f},"
				+ "\"workingSectors\":[{\"id\":\"1\",\"angle\":90,\"azimuth\":0,\"band\":1,\"maxDistanceM\":5000,\"minDistanceM\":100}]}",
				lat0, lon0, radiating ? 41.5 : 30.0);
	}

	static String aims(double sec) {
		StringBuilder sb = new StringBuilder("{\"coordsList\":[");
		long now = System.currentTimeMillis();
		for (double[] t : targets) {
			double course = Math.toRadians(t[5]), d = t[4] * sec;
			double lat = t[1] + d * Math.cos(course) / 111320.0;
			double lon = t[2] + d * Math.sin(course) / (111320.0 * Math.cos(Math.toRadians(t[1])));
			double dist = Math.hypot((lat - lat0) * 111320.0, (lon - lon0) * 111320.0 * Math.cos(Math.toRadians(lat0)));
			if (sb.charAt(sb.length() - 1) != '[') sb.append(',');
			sb.append(String.format(Locale.ROOT, "{\"speed\":%.1f,\"distance\":%.1f,\"coords\":{\"lat\":%.7f,\"lon\":%.7f,\"altitudeSeaLevel\":%.1f},"
					+ "\"aimInfo\":{\"id\":\"aim-%d-0\",\"type\":1},\"detectionDateTimeMSSinceEpoch\":%d,\"dateTime\":%d}",
					t[4], dist, lat, lon, t[3], (int) t[0], now, now));
		}
		return sb.append("]}").toString();
	}

	static String line(DataInputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int c; (c = in.read()) != '\n'; ) {
			if (c < 0) throw new IOException("closed");
			if (c != '\r') sb.append((char) c);
		}
		return sb.toString();
	}

	/** Reads one client frame (masked); null for a close frame. */
	static String frame(DataInputStream in) throws IOException {
		int b0 = in.readUnsignedByte(), b1 = in.readUnsignedByte();
		long len = b1 & 0x7f;
		if (len == 126) len = in.readUnsignedShort();
		else if (len == 127) len = in.readLong();
		byte[] mask = new byte[4], data = new byte[(int) len];
		if ((b1 & 0x80) != 0) in.readFully(mask);
		in.readFully(data);
		for (int i = 0; i < data.length; i++)
			data[i] ^= mask[i % 4];
		return (b0 & 0x0f) == 8 ? null : new String(data, StandardCharsets.UTF_8);
	}

	static synchronized void send(OutputStream out, String text) throws IOException {
		byte[] b = text.getBytes(StandardCharsets.UTF_8);
		if (b.length < 126) out.write(new byte[] { (byte) 0x81, (byte) b.length });
		else out.write(new byte[] { (byte) 0x81, 126, (byte) (b.length >> 8), (byte) b.length });
		out.write(b);
		out.flush();
	}
}
