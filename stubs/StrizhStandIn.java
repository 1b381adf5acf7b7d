// Stand-in for the Strizh detector/jammer (radar.strizh) and its climate unit. The device link is a
// TCP server speaking protobuf TraceRemoteMessage frames, each a 4-byte little-endian length and
// the message (as StrizhProtocol reads and writes them). It answers fast check, version, scanner,
// jammer list, jammer on/off, jammer gain and ping requests from its own state, and every second
// sends an ALARM_EVENT per CSV target: odd ids with a location (the target's position), even ids
// without one. With "split" each frame goes out as the length and 4 body bytes, then the rest
// 300 ms later. The climate unit is a TCP text server: one command a line, answered "OK";
// GET_SYGN answers its relay signals as "DC1_ON=1 ...", READ_STATE its state as the 21-byte hex
// line of StrizhClimateDevState, worked out from the mode (SET_MODE) and outputs (RELAY..., PCn_ON).
// Run: java -cp "$CP" stubs/StrizhStandIn.java <port> <climate port> <targets.csv> [split]
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import TraceRemoteNotifying.FoundSignalParamsOuterClass.FoundSignalParams;
import ru.dz.map_tracker.protobuf.AlarmEvent;
import ru.dz.map_tracker.protobuf.FastCheckAnswer;
import ru.dz.map_tracker.protobuf.GetJammersAnswer;
import ru.dz.map_tracker.protobuf.GetTraceVersionAnswer;
import ru.dz.map_tracker.protobuf.JammersCommandAnswer;
import ru.dz.map_tracker.protobuf.ScannerCommandAnswer;
import ru.dz.map_tracker.protobuf.SetJammersGainAnswer;
import ru.dz.map_tracker.protobuf.TraceRemoteMessage;
import ru.dz.map_tracker.protobuf.TraceRemoteMessage.MessageType;

public class StrizhStandIn {

	record Target(int id, double lat, double lon, double height, double speed, double course) {
		double[] at(double t) {
			double d = speed * t, c = Math.toRadians(course);
			return new double[] { lat + d * Math.cos(c) / 111320.0,
					lon + d * Math.sin(c) / (111320.0 * Math.cos(Math.toRadians(lat))) };
		}
	}

	static final List<Target> targets = new ArrayList<>();
	static final long start = System.currentTimeMillis();
	static boolean split, scanner = true, jammer;
	static final int[] gains = { 10, 20 };
	static final Map<String, Boolean> relays = new TreeMap<>(Map.of("DC1_ON", true, "DC2_ON", true, "DC3_ON", false, "AC0_ON", true,
			"PC1_ON", true, "PC2_ON", false));
	static int mode = 1; // idle until SET_MODE

	public static void main(String[] args) throws Exception {
		List<String> lines = Files.readAllLines(Path.of(args[2]));
		for (String l : lines.subList(1, lines.size())) {
			String[] f = l.split(",");
			targets.add(new Target(Integer.parseInt(f[0]), Double.parseDouble(f[1]), Double.parseDouble(f[2]),
					Double.parseDouble(f[3]), Double.parseDouble(f[4]), Double.parseDouble(f[5])));
		}
		split = args.length > 3 && args[3].equals("split");
		InetAddress lo = InetAddress.getLoopbackAddress();
		ServerSocket climate = new ServerSocket(Integer.parseInt(args[1]), 5, lo);
		new Thread(() -> { while (true) try { serveClimate(climate.accept()); } catch (Exception e) { System.out.println("climate: " + e); } }).start();
		ServerSocket ss = new ServerSocket(Integer.parseInt(args[0]), 5, lo);
		System.out.println("Strizh stand-in on 127.0.0.1:" + args[0] + ", climate on " + args[1] + ", " + targets.size() + " targets" + (split ? ", frames split" : ""));
		while (true) {
			Socket s = ss.accept();
			System.out.println("tracker connected " + s.getRemoteSocketAddress());
			new Thread(() -> serve(s)).start();
		}
	}

	static void serveClimate(Socket s) throws Exception {
		System.out.println("climate: tracker connected");
		BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
		PrintWriter out = new PrintWriter(s.getOutputStream(), true);
		for (String cmd = in.readLine(); cmd != null; cmd = in.readLine()) {
			System.out.println("climate command: " + cmd);
			if (cmd.matches("RELAY_?A?C?\\d=[01]"))
				relays.put(cmd.startsWith("RELAY_AC") ? "AC" + cmd.charAt(8) + "_ON" : "DC" + cmd.charAt(5) + "_ON", cmd.endsWith("1"));
			if (cmd.matches("PC\\d_ON"))
				relays.put(cmd, !relays.getOrDefault(cmd, false));
			if (cmd.matches("SET_MODE=\\d+"))
				mode = Integer.parseInt(cmd.substring(9));
			if (cmd.equals("READ_STATE"))
				out.print(readState() + "\r\n");
			else if (cmd.equals("GET_SYGN")) {
				StringBuilder b = new StringBuilder();
				relays.forEach((k, v) -> b.append(k).append('=').append(v ? 1 : 0).append(' '));
				out.print(b.toString().trim() + "\r\n");
			} else
				out.print("OK\r\n");
			out.flush();
		}
	}

	// READ_STATE answer, 21 bytes little-endian: mode, target mode, fatal error, errors, warnings,
	// climate flags, 230 V current (mA) and voltage, battery (mV), min/max temperature, humidity
	// sensor temperature, humidity, target temperature, signal flags.
	static String readState() {
		boolean work = mode == 3 || mode == 4, ac = relays.get("AC0_ON");
		int pcs = (relays.get("PC1_ON") ? 1 : 0) + (relays.get("PC2_ON") ? 1 : 0), dcs = 0, signals = 0;
		for (int i = 1; i <= 3; i++)
			if (relays.getOrDefault("DC" + i + "_ON", false)) {
				dcs++;
				signals |= (ac ? 1 : 0) << (i - 1) | 1 << (i + 2);
			}
		int t = 18 + 6 * pcs, target = 25; // the computers warm the cabinet
		boolean heater = work && ac && t < target, vent = work && ac && t > target;
		signals |= (relays.get("PC1_ON") ? 1 << 6 : 0) | (relays.get("PC2_ON") ? 1 << 7 : 0) | (ac ? 1 << 8 : 0)
				| (heater ? 1 << 9 : 0) | (vent ? 3 << 10 : 0);
		int flags = (work ? 2 : 0) | (ac ? 4 : 0) | (mode == 0 || mode == 5 ? 0x20 : 0);
		ByteBuffer b = ByteBuffer.allocate(21).order(ByteOrder.LITTLE_ENDIAN).put((byte) mode).put((byte) mode).put((byte) 0)
				.putShort((short) 0).putShort((short) 0).put((byte) flags)
				.putShort((short) (ac ? 100 + 250 * dcs + (heater ? 800 : 0) + (vent ? 200 : 0) : 0)).putShort((short) (ac ? 230 : 0))
				.putShort((short) (ac ? 27200 : 24000)).put((byte) -40).put((byte) 50).put((byte) t)
				.put((byte) (vent ? 35 : 45)).put((byte) target).putShort((short) signals);
		return HexFormat.of().withUpperCase().formatHex(b.array());
	}

	static synchronized void send(OutputStream out, TraceRemoteMessage m) throws Exception {
		byte[] body = m.toByteArray();
		byte[] f = ByteBuffer.allocate(4 + body.length).order(ByteOrder.LITTLE_ENDIAN).putInt(body.length).put(body).array();
		if (split && f.length > 8) {
			out.write(f, 0, 8);
			out.flush();
			Thread.sleep(300);
			out.write(f, 8, f.length - 8);
		} else
			out.write(f);
		out.flush();
	}

	static TraceRemoteMessage.Builder msg(MessageType t) {
		return TraceRemoteMessage.newBuilder().setMessageType(t);
	}

	static GetJammersAnswer jammers() {
		GetJammersAnswer.Builder b = GetJammersAnswer.newBuilder();
		for (int ch = 0; ch < gains.length; ch++)
			b.addJammers(GetJammersAnswer.JammerDescription.newBuilder().setName((ch == 0 ? "2400_" : "5800_") + ch)
					.setIp("127.0.0.1").setChannel(ch).setCurGain(gains[ch]).setMaxGain(50).setMinGain(0)
					.setIsEnabled(true).setIsConnected(true));
		return b.build();
	}

	static void serve(Socket s) {
		Thread alarms = new Thread(() -> {
			try {
				while (true) {
					Thread.sleep(1000);
					if (!scanner) continue;
					double t = (System.currentTimeMillis() - start) / 1000.0;
					for (Target tg : targets) {
						FoundSignalParams.Builder p = FoundSignalParams.newBuilder().setProtocolVersion(0)
								.setCenterFrequencyHz(2_400_000_000L + tg.id() * 10_000_000L).setBandwidthHz(10_000_000L)
								.setDetectionTime(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")))
								.setSystemName("Target " + tg.id()).setIsControlChannel(true);
						if (tg.id() % 2 == 1) {
							double[] pos = tg.at(t);
							p.setLocation(FoundSignalParams.Location.newBuilder().setName("T" + tg.id())
									.setLatitude(pos[0]).setLongitude(pos[1]).setAreaRadiusM(100));
						}
						send(s.getOutputStream(), msg(MessageType.ALARM_EVENT).setAlarmEvent(AlarmEvent.newBuilder().setSignalParams(p)).build());
					}
				}
			} catch (Exception e) {
				System.out.println("alarms end: " + e);
			}
		});
		alarms.setDaemon(true);
		alarms.start();
		try (s) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			OutputStream out = s.getOutputStream();
			while (true) {
				byte[] len = new byte[4];
				in.readFully(len);
				byte[] body = new byte[ByteBuffer.wrap(len).order(ByteOrder.LITTLE_ENDIAN).getInt()];
				in.readFully(body);
				TraceRemoteMessage m = TraceRemoteMessage.parseFrom(body);
				switch (m.getMessageType()) {
				case FAST_CHECK_REQUEST -> send(out, msg(MessageType.FAST_CHECK_ANSWER).setFastCheckAnswer(
						FastCheckAnswer.newBuilder().setIsScannerActivate(scanner).setIsJammerActivate(jammer)).build());
				case GET_TRACE_EXE_VERSION_REQUEST -> send(out, msg(MessageType.GET_TRACE_EXE_VERSION_ANSWER).setGetTraceVersionAnswer(
						GetTraceVersionAnswer.newBuilder().setMajor(4).setPotocolMajor(21).setMinor(137).setBuild(0)).build());
				case SCANNER_COMMAND_REQUEST -> {
					scanner = m.getScannerCommandRequest().getScannerEnable();
					System.out.println("command: scanner " + (scanner ? "on" : "off"));
					send(out, msg(MessageType.SCANNER_COMMAND_ANSWER).setScannerCommandAnswer(
							ScannerCommandAnswer.newBuilder().setIsScannerEnabled(scanner).setErrorDescription("")).build());
				}
				case GET_JAMMERS_REQUEST -> send(out, msg(MessageType.GET_JAMMERS_ANSWER).setGetJammersAnswer(jammers()).build());
				case JAMMERS_COMMAND_REQUEST -> {
					jammer = m.getJammersCommandRequest().getJammersEnable();
					System.out.println("command: jammer " + (jammer ? "on" : "off") + " " + m.getJammersCommandRequest().getJammersList());
					send(out, msg(MessageType.JAMMERS_COMMAND_ANSWER).setJammersCommandAnswer(
							JammersCommandAnswer.newBuilder().setIsJammersEnabled(jammer).setErrorDescription("")).build());
				}
				case SET_JAMMERS_GAIN_REQUEST -> {
					SetJammersGainAnswer.Builder a = SetJammersGainAnswer.newBuilder();
					for (var j : m.getSetJammersGainRequest().getJammersList()) {
						System.out.println("command: jammer " + j.getIp() + " channel " + j.getChannel() + " gain " + j.getNewGain());
						if (j.getChannel() < gains.length) gains[j.getChannel()] = j.getNewGain();
						a.addJammers(SetJammersGainAnswer.JammerGainAnswVal.newBuilder().setIp(j.getIp())
								.setChannel(j.getChannel()).setNewGain(j.getNewGain()).setErrorDescription(""));
					}
					send(out, msg(MessageType.SET_JAMMERS_GAIN_ANSWER).setSetJammersGainAnswer(a).build());
				}
				case PING -> send(out, msg(MessageType.PONG).build());
				default -> System.out.println("request " + m.getMessageType());
				}
			}
		} catch (Exception e) {
			System.out.println("tracker link closed: " + e);
		}
	}
}
