// Stand-in for the Kun radar ("РЛС Сокол", ru.dz.map_tracker.radar.kuntcevo). The tracker listens on
// the radar's port; this program connects to it (again after a lost link) and speaks the frames of
// KunGenericRadarPacket: u16 little-endian length, type byte, payload. Its own frames count the type
// byte and payload in the length (as KunGenericRadarPacket.read takes them), the tracker's count the
// two length bytes as well (as compose() writes them).
// Every second it sends a state frame (1: radar number, rotation mode, antenna azimuth, ready, beam),
// its position (8) and, while the beam is on, a target frame (3) for each target of the CSV file,
// moved along its course; azimuth, distance and elevation are computed from the radar's position.
// It prints each command the tracker sends (2: set mode / beam on-off, 5: target reset, 6: look
// sectors), acts on it and answers it with an acknowledgement (7). Beam off reports the targets lost (4).
// CSV: id,latitude,longitude,height,speed,course (header line; m, m/s, degrees).
// Run: java -cp "$CP" stubs/KunRadarStandIn.java <tracker port> <targets.csv> [radar latitude longitude height]
// (the radar stands at the first target's start point unless given).
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class KunRadarStandIn {

	static final String[] MODES = { "Stopped", "TurnIn2Sec", "TurnIn4Sec" };
	static List<String[]> targets;
	static double radarLat, radarLon, radarHeight;
	static int mode = 0;
	static boolean beam = false;
	static double azimuth = 0;
	static long start = System.currentTimeMillis();

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		targets = Files.readAllLines(Path.of(args[1])).stream().skip(1).filter(l -> !l.isBlank()).map(l -> l.split(",")).toList();
		String[] first = targets.get(0);
		radarLat = Double.parseDouble(args.length > 4 ? args[2] : first[1]);
		radarLon = Double.parseDouble(args.length > 4 ? args[3] : first[2]);
		radarHeight = args.length > 4 ? Double.parseDouble(args[4]) : 0;
		while (true) {
			try (Socket s = new Socket("127.0.0.1", port)) {
				System.out.println("Connected to tracker at 127.0.0.1:" + port);
				OutputStream os = s.getOutputStream();
				Thread reader = new Thread(() -> readCommands(s, os));
				reader.setDaemon(true);
				reader.start();
				while (reader.isAlive()) {
					report(os);
					Thread.sleep(1000);
				}
			} catch (IOException e) {
				System.out.println("No link to 127.0.0.1:" + port + ": " + e.getMessage());
			}
			Thread.sleep(2000);
		}
	}

	/** One second of the radar: antenna turn, state, position and the targets it sees. */
	static synchronized void report(OutputStream os) throws IOException {
		azimuth = (azimuth + (mode == 1 ? 180 : mode == 2 ? 90 : 0)) % 360;
		send(os, 1, buf(8).put((byte) 0).put((byte) mode).putFloat((float) azimuth).put((byte) 1).put((byte) (beam ? 1 : 0)));
		send(os, 8, buf(13).put((byte) 0).putFloat((float) radarLat).putFloat((float) radarLon).putFloat((float) radarHeight));
		if (!beam)
			return;
		double t = (System.currentTimeMillis() - start) / 1000.0;
		for (String[] tg : targets) {
			double speed = Double.parseDouble(tg[4]), course = Double.parseDouble(tg[5]), height = Double.parseDouble(tg[3]);
			double[] p = move(Double.parseDouble(tg[1]), Double.parseDouble(tg[2]), course, speed * t);
			double north = (p[0] - radarLat) * 111320, east = (p[1] - radarLon) * 111320 * Math.cos(Math.toRadians(radarLat));
			double dist = Math.hypot(north, east);
			send(os, 3, buf(38).put((byte) 0).putShort(Short.parseShort(tg[0])).putFloat((float) height)
					.putFloat((float) ((Math.toDegrees(Math.atan2(east, north)) + 360) % 360)).putInt((int) Math.round(dist))
					.putFloat((float) Math.toDegrees(Math.atan2(height - radarHeight, dist))).put((byte) 0).put((byte) 1)
					.putFloat((float) speed).putFloat((float) course).putFloat((float) p[0]).putFloat((float) p[1]).put((byte) 0));
		}
	}

	static double[] move(double lat, double lon, double course, double meters) {
		double c = Math.toRadians(course);
		return new double[] { lat + meters * Math.cos(c) / 111320,
				lon + meters * Math.sin(c) / (111320 * Math.cos(Math.toRadians(lat))) };
	}

	static void readCommands(Socket s, OutputStream os) {
		try {
			DataInputStream in = new DataInputStream(s.getInputStream());
			while (true) {
				int len = in.readUnsignedByte() | in.readUnsignedByte() << 8;
				int type = in.readUnsignedByte();
				byte[] data = new byte[len - 3];
				in.readFully(data);
				command(os, type, ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN));
			}
		} catch (IOException e) {
			System.out.println("Link closed: " + e.getMessage());
		}
	}

	static synchronized void command(OutputStream os, int type, ByteBuffer b) throws IOException {
		int locator = b.get() & 0xFF;
		if (type == 2) {
			int cmd = b.get(), value = b.get();
			if (cmd == 1 && value >= 0 && value < MODES.length) {
				mode = value;
				System.out.println("Command: locator " + locator + " set mode " + MODES[value]);
			} else if (cmd == 2) {
				beam = value != 0;
				System.out.println("Command: locator " + locator + " beam " + (beam ? "on" : "off"));
				if (!beam)
					for (String[] tg : targets)
						send(os, 4, buf(3).put((byte) 0).putShort(Short.parseShort(tg[0])));
			} else
				System.out.println("Command: locator " + locator + " unknown general command " + cmd + " value " + value);
		} else if (type == 5) {
			System.out.println("Command: locator " + locator + " reset target " + b.getShort());
		} else if (type == 6) {
			int n = b.get();
			StringBuilder sb = new StringBuilder("Command: locator " + locator + " sectors (" + n + ")");
			for (int i = 0; i < 4; i++)
				sb.append(" ").append(b.getShort()).append("..").append(b.getShort());
			System.out.println(sb);
		} else
			System.out.println("Command: unknown type " + type + ", " + (b.remaining() + 1) + " bytes");
		send(os, 7, buf(3).put((byte) locator).put((byte) type).put((byte) 1));
	}

	static ByteBuffer buf(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	static synchronized void send(OutputStream os, int type, ByteBuffer payload) throws IOException {
		byte[] p = payload.array();
		byte[] f = new byte[p.length + 3];
		f[0] = (byte) (p.length + 1);
		f[1] = (byte) ((p.length + 1) >> 8);
		f[2] = (byte) type;
		System.arraycopy(p, 0, f, 3, p.length);
		os.write(f);
		os.flush();
	}
}
