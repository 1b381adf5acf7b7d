// Stand-in for a JSON TCP target feed: the source a PipeConfig.json record of type "JsonTcpRecv"
// connects to (JsonTcpUpdateFeeder, one JSON-encoded TargetUpdate per line). It listens on
// 127.0.0.1:<port> and, once a second, sends every connected client one line per target of the
// CSV (format of stubs/targets.csv: id,latitude,longitude,height,speed,course; height m, speed
// m/s, course degrees), each target moved along its course by speed*t, t counted from the first
// client's connection. Target ids are
// "<host>.i18json.1:<id>". It prints each client that connects and each line count it sends.
// Run: java -cp "$CP" stubs/JsonTcpFeedStandIn.java <port> <targets.csv>
// PipeConfig.json (in the tracker's working folder):
//   [{"type":"JsonTcpRecv","port":<port>,"ipAddress":"127.0.0.1","parameters":""}]
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.radar.ITargetCorrection;

public class JsonTcpFeedStandIn {

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		List<String[]> targets = Files.readAllLines(Path.of(args[1])).stream().skip(1)
				.filter(l -> !l.isBlank()).map(l -> l.trim().split(",")).toList();
		List<PrintWriter> clients = new CopyOnWriteArrayList<>();
		long[] t0 = { 0 };
		ServerSocket server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"));
		Thread accept = new Thread(() -> {
			while (true) {
				try {
					Socket s = server.accept();
					System.out.println("client connected " + s.getRemoteSocketAddress());
					if (t0[0] == 0) t0[0] = System.currentTimeMillis();
					clients.add(new PrintWriter(s.getOutputStream(), true));
				} catch (Exception e) {
					return;
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
		System.out.println("JSON TCP feed on 127.0.0.1:" + port + ", " + targets.size() + " targets");

		DeviceId device = new DeviceId("i18json", 1);
		while (true) {
			double t = (System.currentTimeMillis() - t0[0]) / 1000.0;
			for (String[] f : targets) {
				double lat = Double.parseDouble(f[1]), lon = Double.parseDouble(f[2]);
				double speed = Double.parseDouble(f[4]), course = Math.toRadians(Double.parseDouble(f[5]));
				double d = speed * t; // metres along the course
				lat += d * Math.cos(course) / 111320.0;
				lon += d * Math.sin(course) / (111320.0 * Math.cos(Math.toRadians(lat)));
				String line = JsonAPI.encodeTargetUpdate(
						new TargetUpdateBuilder<>(new TargetId(device, f[0]), ITargetCorrection.getNullCorrection())
								.setTime(Instant.now()).setPosition(new GeoPosition(lat, lon))
								.setHeight(Double.parseDouble(f[3])).setSpeed(Speed.fromMetersPerSecond(speed))
								.setDirection(Azimuth.fromDegrees(Double.parseDouble(f[5]))).build());
				for (PrintWriter c : clients) {
					c.println(line);
					if (c.checkError()) clients.remove(c);
				}
			}
			if (!clients.isEmpty())
				System.out.println("t=" + (long) t + " s: sent " + targets.size() + " lines to " + clients.size() + " client(s)");
			Thread.sleep(1000);
		}
	}
}
