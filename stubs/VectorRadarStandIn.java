// Stand-in for the Vector radar (radar.vector.radar, VectorRadarProtocol / ParserDriverGson): a UDP
// device on 127.0.0.1 that answers the JSON envelope the tracker sends and reads:
//   {"type":"config"}                      -> {"type":"config","devices":{"<name>":{RX_lat, RX_lon, ...}}}
//   {"type":"command","command":"start"|"stop","deviceName":…} -> {"type":"received",…}, then {"type":"done",…}
//   while started, each second to the sender: {"type":"data","ts":ms,"targets":{"<id>":{TargetData}},"cfar":[]}
// The targets come from a CSV (id,latitude,longitude,height,speed,course; height m, speed m/s, course
// degrees), each moved along its course every second; distance and azimuth are taken from the radar
// position given on the command line. Each command received is printed.
// Run: java -cp "$CP" stubs/VectorRadarStandIn.java port targets.csv [radarLat radarLon]
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class VectorRadarStandIn {

	static final String DEVICE = "pcl_num_0_6001";
	static DatagramSocket socket;
	static volatile SocketAddress tracker; // where data goes while started
	static double radarLat, radarLon;

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		List<double[]> targets = Files.readAllLines(Path.of(args[1])).stream().skip(1).filter(l -> !l.isBlank())
				.map(l -> java.util.Arrays.stream(l.split(",")).mapToDouble(Double::parseDouble).toArray()).toList();
		radarLat = args.length > 3 ? Double.parseDouble(args[2]) : 55.75;
		radarLon = args.length > 3 ? Double.parseDouble(args[3]) : 37.60;
		socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		System.out.println("Vector radar stand-in on udp 127.0.0.1:" + port + ", " + targets.size() + " targets");

		long t0 = System.currentTimeMillis();
		Thread data = new Thread(() -> {
			try {
				for (;;) {
					Thread.sleep(1000);
					if (tracker == null) continue;
					long now = System.currentTimeMillis();
					JsonObject jt = new JsonObject();
					for (double[] t : targets)
						jt.add("" + (int) t[0], target(t, (now - t0) / 1000.0, now));
					JsonObject d = new JsonObject();
					d.addProperty("type", "data");
					d.addProperty("ts", now);
					d.add("targets", jt);
					d.add("cfar", new com.google.gson.JsonArray());
					send(d, tracker);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		data.setDaemon(true);
		data.start();

		byte[] buf = new byte[65535];
		for (;;) {
			DatagramPacket p = new DatagramPacket(buf, buf.length);
			socket.receive(p);
			JsonObject req = JsonParser.parseString(new String(buf, 0, p.getLength(), StandardCharsets.UTF_8)).getAsJsonObject();
			String type = req.has("type") ? req.get("type").getAsString() : "";
			if (type.equals("config")) {
				System.out.println("config request from " + p.getSocketAddress());
				JsonObject dev = new JsonObject();
				dev.addProperty("RX_lat", radarLat);
				dev.addProperty("RX_lon", radarLon);
				dev.add("TXs", new com.google.gson.JsonArray());
				dev.addProperty("angle", 0);
				dev.addProperty("angleSpread", 360);
				dev.addProperty("description", "stand-in");
				dev.addProperty("master", true);
				dev.addProperty("mode", "RX");
				dev.addProperty("name", DEVICE);
				dev.addProperty("type", "RX");
				JsonObject devices = new JsonObject();
				devices.add(DEVICE, dev);
				JsonObject r = new JsonObject();
				r.addProperty("type", "config");
				r.add("devices", devices);
				send(r, p.getSocketAddress());
			} else if (type.equals("command")) {
				String cmd = req.get("command").getAsString();
				System.out.println("command " + cmd + " for " + req.get("deviceName").getAsString() + " from " + p.getSocketAddress());
				JsonObject r = new JsonObject();
				r.addProperty("type", "received");
				r.addProperty("command", cmd);
				send(r, p.getSocketAddress());
				if (cmd.equals("start")) tracker = p.getSocketAddress();
				else if (cmd.equals("stop")) tracker = null;
				r.addProperty("type", "done");
				send(r, p.getSocketAddress());
			} else {
				System.out.println("unknown request " + req);
			}
		}
	}

	/** CSV target t moved along its course for sec seconds, as the radar reports it. */
	static JsonObject target(double[] t, double sec, long now) {
		double course = Math.toRadians(t[5]), dist = t[4] * sec;
		double lat = t[1] + dist * Math.cos(course) / 111320.0;
		double lon = t[2] + dist * Math.sin(course) / (111320.0 * Math.cos(Math.toRadians(t[1])));
		double dn = (lat - radarLat) * 111320.0, de = (lon - radarLon) * 111320.0 * Math.cos(Math.toRadians(radarLat));
		JsonObject o = new JsonObject();
		o.addProperty("id", (int) t[0]);
		o.addProperty("lat", lat);
		o.addProperty("lon", lon);
		o.addProperty("height", t[3]);
		o.addProperty("speed", t[4]);
		o.addProperty("heading", t[5]);
		o.addProperty("dist", Math.hypot(dn, de));
		o.addProperty("azimuth", (Math.toDegrees(Math.atan2(de, dn)) + 360) % 360);
		o.addProperty("ts", now);
		o.addProperty("trackID", (int) t[0]);
		o.addProperty("deviceName", DEVICE);
		o.addProperty("deviceType", "RX");
		return o;
	}

	static void send(JsonObject o, SocketAddress to) throws java.io.IOException {
		byte[] b = o.toString().getBytes(StandardCharsets.UTF_8);
		socket.send(new DatagramPacket(b, b.length, to));
	}
}
