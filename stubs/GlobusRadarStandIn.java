// Stand-in for the Globus radar (radar.globus, GlobusRadarProtocol): a TCP server on 127.0.0.1
// exchanging zero-terminated XML messages. It checks the tracker's <authorization> against the login
// and password given on its command line (<authorization_failed/> if they differ), then reports its
// state tags (version, serial_number, power, frequency, threshold, mode, key, processing, subsystem
// statuses) and, while radiating, each second a <traces> message with one <trace> per target:
// distance m, azimuth (radar radians: pi minus the bearing), speed, height, magnitude, time (epoch s).
// It starts radiating on <start/> and stops on <stop/>; set commands (power, frequency, threshold,
// mode, key) change its state and are reported back. Every message received is printed (start, stop,
// mode, ping, disconnect, …). Targets come from a CSV (id,latitude,longitude,height,speed,course;
// m, m/s, degrees), each moved along its course every second.
// Run: java -cp "$CP" stubs/GlobusRadarStandIn.java port targets.csv login password [radarLat radarLon]
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GlobusRadarStandIn {

	static List<double[]> targets;
	static double lat0, lon0;
	static String login, password;
	static final long T0 = System.currentTimeMillis();
	static final Map<String, String> state = new LinkedHashMap<>();
	static volatile boolean radiating = false;
	static volatile long radiatingSince; // a whole second after T0

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		targets = Files.readAllLines(Path.of(args[1])).stream().skip(1).filter(l -> !l.isBlank())
				.map(l -> Arrays.stream(l.split(",")).mapToDouble(Double::parseDouble).toArray()).toList();
		login = args[2];
		password = args[3];
		lat0 = args.length > 5 ? Double.parseDouble(args[4]) : 55.75;
		lon0 = args.length > 5 ? Double.parseDouble(args[5]) : 37.60;
		state.put("power", "40");
		state.put("frequency", "9400");
		state.put("threshold", "12");
		state.put("mode", "2");
		state.put("key", "5");
		try (ServerSocket server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress())) {
			System.out.println("Globus radar stand-in on tcp 127.0.0.1:" + port + ", " + targets.size() + " targets");
			for (;;) {
				Socket s = server.accept();
				System.out.println("tracker connected from " + s.getRemoteSocketAddress());
				new Thread(() -> serve(s)).start();
			}
		}
	}

	static void serve(Socket s) {
		try (s) {
			InputStream in = s.getInputStream();
			OutputStream out = s.getOutputStream();
			String auth = read(in);
			String name = tag(auth, "name"), pass = tag(auth, "password");
			System.out.println("authorization name=" + name + " version=" + tag(auth, "version"));
			if (!login.equals(name) || !password.equals(pass)) {
				System.out.println("authorization failed");
				send(out, "<authorization_failed/>");
				return;
			}
			send(out, "<version>stand-in 1.0</version>");
			send(out, "<serial_number>SI-" + s.getLocalPort() + "</serial_number>");
			for (String k : state.keySet())
				send(out, "<" + k + ">" + state.get(k) + "</" + k + ">");
			sendStatus(out);
			Thread traces = new Thread(() -> {
				try {
					while (!s.isClosed()) {
						Thread.sleep(1000);
						long now = T0 + (System.currentTimeMillis() - T0) / 1000 * 1000;
						if (radiating) send(out, traces(radiatingSince, now));
					}
				} catch (Exception e) {
					// link closed
				}
			});
			traces.setDaemon(true);
			traces.start();
			for (;;) {
				String m = read(in);
				Matcher mm = Pattern.compile("<(\\w+)(/?)>(.*)").matcher(m);
				if (!mm.matches()) {
					System.out.println("unknown message " + m);
					continue;
				}
				String cmd = mm.group(1);
				String value = mm.group(2).isEmpty() ? tag(m, cmd) : "";
				System.out.println(cmd + (value.isEmpty() ? "" : " " + value));
				switch (cmd) {
				case "start", "stop" -> {
					radiatingSince = T0 + (System.currentTimeMillis() - T0) / 1000 * 1000 + 1000;
					radiating = cmd.equals("start");
					sendStatus(out);
				}
				case "power", "frequency", "threshold", "mode", "key" -> { state.put(cmd, value); send(out, m); }
				case "disconnect" -> { return; }
				default -> { }
				}
			}
		} catch (IOException e) {
			System.out.println("tracker disconnected: " + e.getMessage());
		}
	}

	static void sendStatus(OutputStream out) throws IOException {
		String st = radiating ? "2" : "0";
		send(out, "<processing>" + (radiating ? 2 : 0) + "</processing>");
		for (String sub : new String[] { "transmitter", "receiver", "antenna", "navigation" })
			send(out, "<" + sub + ">" + (sub.equals("transmitter") ? st : "2") + "</" + sub + ">");
	}

	/** Each trace holds its points of every second since the radar started radiating. */
	static String traces(long from, long now) {
		StringBuilder sb = new StringBuilder("<traces>");
		for (double[] t : targets) {
			sb.append("<trace><id>" + (int) t[0] + "</id>");
			for (long ms = from; ms <= now; ms += 1000) {
				double course = Math.toRadians(t[5]), d = t[4] * (ms - T0) / 1000.0;
				double dn = (t[1] - lat0) * 111320.0 + d * Math.cos(course);
				double de = (t[2] - lon0) * 111320.0 * Math.cos(Math.toRadians(lat0)) + d * Math.sin(course);
				double az = Math.IEEEremainder(Math.PI - Math.atan2(de, dn), 2 * Math.PI);
				sb.append(String.format(java.util.Locale.ROOT, "<point><distance>%.1f</distance><azimuth>%.5f</azimuth><speed>%.1f</speed>"
						+ "<height>%.1f</height><magnitude>1.0</magnitude><time>%.3f</time></point>", Math.hypot(dn, de), az, t[4], t[3], ms / 1000.0));
			}
			sb.append("</trace>");
		}
		return sb.append("</traces>").toString();
	}

	static String tag(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
		return m.find() ? m.group(1) : "";
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int c; (c = in.read()) != 0; ) {
			if (c < 0) throw new IOException("closed");
			b.write(c);
		}
		return b.toString(StandardCharsets.UTF_8);
	}

	static synchronized void send(OutputStream out, String m) throws IOException {
		out.write((m + "\0").getBytes(StandardCharsets.UTF_8));
		out.flush();
	}
}
