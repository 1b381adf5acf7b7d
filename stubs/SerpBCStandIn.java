// Stand-in for the SerpBC jammer/detector (radar.serp) on UDP. It answers the tracker's one-byte
// requests as SerpBCRadarProtocol reads them (first byte the message type, little-endian):
// enumeration (0x01 -> 0x81: serial 0x5E4B, model 66, versions, work time, temperatures, two
// panels), status (0x02 -> 0x82: temperature, switch and failure state, each panel's state) and
// relay commands (0x04 -> 0x84; printed decoded: panel, max jam time, modules mode, jam on/off).
// Every second it sends a detector status (0x90) with the frequencies it hears: each CSV target
// transmits at 2400+10*id MHz for 2 s in every 6, target n starting at second 6-2n of the cycle
// (so with two targets the air is quiet 2 s in 6). Answers go to the sender of the request (the
// tracker's port 8052).
// Run: java -cp "$CP" stubs/SerpBCStandIn.java <port> <targets.csv>
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class SerpBCStandIn {

	static final int[] panels = { 0x111, 0x222 };
	static final short[] modes = new short[panels.length];
	static final long start = System.currentTimeMillis();
	static volatile SocketAddress tracker;

	public static void main(String[] args) throws Exception {
		List<Integer> ids = new ArrayList<>();
		List<String> lines = Files.readAllLines(Path.of(args[1]));
		for (String l : lines.subList(1, lines.size()))
			ids.add(Integer.parseInt(l.split(",")[0]));
		DatagramSocket s = new DatagramSocket(Integer.parseInt(args[0]), InetAddress.getLoopbackAddress());
		System.out.println("SerpBC stand-in on 127.0.0.1:" + args[0] + ", " + ids.size() + " targets");
		Thread det = new Thread(() -> {
			try {
				while (true) {
					Thread.sleep(1000);
					if (tracker == null) continue;
					long sec = (System.currentTimeMillis() - start) / 1000;
					ByteBuffer bb = buf(2 + 2 * ids.size()).put((byte) 0x90);
					List<Integer> heard = new ArrayList<>();
					for (int id : ids)
						if ((sec + 2 * id) % 6 < 2) heard.add(2400 + 10 * id);
					bb.put((byte) heard.size());
					heard.forEach(f -> bb.putShort((short) (int) f));
					send(s, bb);
				}
			} catch (Exception e) {
				System.out.println(e);
			}
		});
		det.setDaemon(true);
		det.start();
		byte[] in = new byte[1500];
		while (true) {
			DatagramPacket p = new DatagramPacket(in, in.length);
			s.receive(p);
			tracker = p.getSocketAddress();
			ByteBuffer req = ByteBuffer.wrap(in, 0, p.getLength()).order(ByteOrder.LITTLE_ENDIAN);
			int type = req.get() & 0xff;
			if (type == 0x01) {
				System.out.println("enumeration request");
				ByteBuffer bb = buf(1 + 34 + 10 * panels.length).put((byte) 0x81);
				bb.putInt(0x5E4B).putShort((short) 66).put((byte) 3).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0)
						.putInt(0).put(new byte[6]).putInt(workTime()).put((byte) 60).put((byte) temperature())
						.put((byte) switches()).putShort((short) 0).putShort((short) 0).put((byte) 0).put((byte) panels.length);
				for (int i = 0; i < panels.length; i++)
					bb.putInt(panels[i]).putShort((short) 30).putShort(modes[i]).put((byte) (modes[i] != 0 ? 1 : 0)).put((byte) temperature());
				send(s, bb);
			} else if (type == 0x02) {
				ByteBuffer bb = buf(1 + 4 + 9 * panels.length).put((byte) 0x82);
				bb.put((byte) temperature()).put((byte) switches()).put((byte) 0).put((byte) panels.length);
				for (int i = 0; i < panels.length; i++)
					bb.putInt(panels[i]).put((byte) 0).put((byte) temperature()).putShort(modes[i]).put((byte) (modes[i] != 0 ? 1 : 0));
				send(s, bb);
			} else if (type == 0x04 && p.getLength() == 14) {
				req.get();
				req.get();
				int serial = req.getInt();
				short maxJam = req.getShort();
				req.getShort();
				short mode = req.getShort();
				for (int i = 0; i < panels.length; i++)
					if (panels[i] == serial) modes[i] = mode;
				System.out.printf("relay command: panel %X max jam time %d modules mode 0x%X -> jam %s%n", serial, maxJam, mode, mode != 0 ? "on" : "off");
				send(s, buf(3).put((byte) 0x84).put((byte) 0x73).put((byte) 2));
			} else
				System.out.printf("request type 0x%X, %d bytes%n", type, p.getLength());
		}
	}

	static int workTime() {
		return (int) ((System.currentTimeMillis() - start) / 1000);
	}

	/** 35 degrees, 5 more for each jamming panel. */
	static int temperature() {
		int t = 35;
		for (short m : modes) if (m != 0) t += 5;
		return t;
	}

	static int switches() {
		int sw = 0;
		for (int i = 0; i < modes.length; i++) if (modes[i] != 0) sw |= 1 << i;
		return sw;
	}

	static ByteBuffer buf(int n) {
		return ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN);
	}

	static void send(DatagramSocket s, ByteBuffer bb) throws Exception {
		s.send(new DatagramPacket(bb.array(), bb.position(), tracker));
	}
}
