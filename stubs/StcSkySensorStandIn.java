// Stand-in for the STC SkySensor (radar.stc.skysensor): a TCP server on 127.0.0.1 speaking the Rdmp
// framing StcSkySensorProtocol reads and writes: a 14-byte little-endian header (u32 protobuf
// length, u64 binary length 0, u16 version 0x0A01), then an Rdmp InfoPacket. Commands
// (OperationsInstructions, SkySensorCommand set_mode) are printed and answered with a
// SkySensorResponse (type 2113540) accepting them; requests are answered the same way. While in
// Recon mode (the mode it starts in) it sends every second, per CSV target, a SkySensorReport
// (type 2113537) with a MissionResult target (id, position, speed, course) and one with an
// AnalyseResult (carrier 2400+10*id MHz). With "split" each header goes out as 6 and 8 bytes,
// 300 ms apart.
// Run: java -cp "$CP" stubs/StcSkySensorStandIn.java <port> <targets.csv> [split]
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.protobuf.ByteString;

import ru.cyvonor.rdmp.RdmpGeoData.GeoCoordinates;
import ru.cyvonor.rdmp.RdmpInfoPacket.InfoPacket;
import ru.cyvonor.rdmp.SkySensor;

public class StcSkySensorStandIn {

	record Target(int id, double lat, double lon, double height, double speed, double course) {
		double[] at(double t) {
			double d = speed * t, c = Math.toRadians(course);
			return new double[] { lat + d * Math.cos(c) / 111320.0,
					lon + d * Math.sin(c) / (111320.0 * Math.cos(Math.toRadians(lat))) };
		}
	}

	static final List<Target> targets = new ArrayList<>();
	static final long start = System.currentTimeMillis();
	static boolean split;
	static volatile SkySensor.Mode mode = SkySensor.Mode.Recon;

	public static void main(String[] args) throws Exception {
		List<String> lines = Files.readAllLines(Path.of(args[1]));
		for (String l : lines.subList(1, lines.size())) {
			String[] f = l.split(",");
			targets.add(new Target(Integer.parseInt(f[0]), Double.parseDouble(f[1]), Double.parseDouble(f[2]),
					Double.parseDouble(f[3]), Double.parseDouble(f[4]), Double.parseDouble(f[5])));
		}
		split = args.length > 2 && args[2].equals("split");
		ServerSocket ss = new ServerSocket(Integer.parseInt(args[0]), 5, InetAddress.getLoopbackAddress());
		System.out.println("SkySensor stand-in on 127.0.0.1:" + args[0] + ", " + targets.size() + " targets" + (split ? ", headers split" : ""));
		while (true) {
			Socket s = ss.accept();
			System.out.println("tracker connected " + s.getRemoteSocketAddress());
			new Thread(() -> serve(s)).start();
		}
	}

	static synchronized void send(OutputStream out, int type, ByteString data) throws Exception {
		byte[] info = InfoPacket.newBuilder().setType(type).setId(0).setData(data).build().toByteArray();
		byte[] f = ByteBuffer.allocate(14 + info.length).order(ByteOrder.LITTLE_ENDIAN)
				.putInt(info.length).putLong(0).putShort((short) 0x0A01).put(info).array();
		if (split) {
			out.write(f, 0, 6);
			out.flush();
			Thread.sleep(300);
			out.write(f, 6, f.length - 6);
		} else
			out.write(f);
		out.flush();
	}

	static void serve(Socket s) {
		Thread reports = new Thread(() -> {
			try {
				while (true) {
					Thread.sleep(1000);
					if (mode != SkySensor.Mode.Recon) continue;
					double t = (System.currentTimeMillis() - start) / 1000.0;
					for (Target tg : targets) {
						double[] p = tg.at(t);
						GeoCoordinates pos = GeoCoordinates.newBuilder().setLatitude(p[0]).setLongitude(p[1]).setAltitude(tg.height()).build();
						send(s.getOutputStream(), 2113537, SkySensor.SkySensorReport.newBuilder().setMissionResult(
								SkySensor.MissionResult.newBuilder().setTimestampMs(System.currentTimeMillis()).setTarget(
										SkySensor.Target.newBuilder().setId(tg.id()).setObjectPropeller(true).setPosition(pos)
												.setObjectSpeed(tg.speed()).setDirection(tg.course()))).build().toByteString());
						send(s.getOutputStream(), 2113537, SkySensor.SkySensorReport.newBuilder().setAnalyseResult(
								SkySensor.AnalyseResult.newBuilder().setObject("Target " + tg.id()).setPosition(pos)
										.setCarrier(2_400_000_000L + tg.id() * 10_000_000L).setBandwidth(10_000_000L)).build().toByteString());
					}
				}
			} catch (Exception e) {
				System.out.println("reports end: " + e);
			}
		});
		reports.setDaemon(true);
		reports.start();
		try (s) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			while (true) {
				byte[] h = new byte[14];
				in.readFully(h);
				ByteBuffer hb = ByteBuffer.wrap(h).order(ByteOrder.LITTLE_ENDIAN);
				byte[] body = new byte[hb.getInt()];
				in.readFully(body);
				in.skipNBytes(hb.getLong());
				InfoPacket ip = InfoPacket.parseFrom(body);
				int requestId;
				if (ip.getType() == InfoPacket.PacketType.OperationsInstructions.getNumber()) {
					SkySensor.SkySensorCommand c = SkySensor.SkySensorCommand.parseFrom(ip.getData());
					if (c.hasSetMode()) mode = c.getSetMode();
					System.out.println("command " + c.getRequestId() + ": set mode " + c.getSetMode());
					requestId = c.getRequestId();
				} else {
					requestId = SkySensor.SkySensorRequest.parseFrom(ip.getData()).getRequestId();
					System.out.println("request " + requestId + " (InfoPacket type " + ip.getType() + ")");
				}
				send(s.getOutputStream(), 2113540, SkySensor.SkySensorResponse.newBuilder().setRequestId(requestId).setAccepted(true).build().toByteString());
			}
		} catch (Exception e) {
			System.out.println("tracker link closed: " + e);
		}
	}
}
