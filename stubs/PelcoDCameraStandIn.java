// Stand-in for a Pelco-D camera on a TCP link (the 7-byte frames of ru.dz.map_tracker.api.pelcod:
// sync 0xFF, address, command1, command2, data1, data2, checksum = sum of bytes 1..5) for the
// PelcoDExample program. Checks sync and checksum, keeps the pan, tilt and zoom positions the frames
// set and prints each command decoded (set pan/tilt/zoom position, pan/tilt/zoom move, camera on/off,
// auto scan, device type query). A device type query (command2 0x6B) is answered for the address it
// names with command2 0x6D, data1 = software type, data2 = hardware type (given on the command line).
// Run: java stubs/PelcoDCameraStandIn.java <port> [software type [hardware type]]   (defaults 1, 2), on 127.0.0.1
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class PelcoDCameraStandIn {
	private static int pan, tilt, zoom;

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		int swType = args.length > 1 ? Integer.parseInt(args[1]) : 1;
		int hwType = args.length > 2 ? Integer.parseInt(args[2]) : 2;
		try (ServerSocket server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"))) {
			System.out.println("Pelco-D camera stand-in on tcp 127.0.0.1:" + port + ", software type " + swType + ", hardware type " + hwType);
			while (true) {
				try (Socket s = server.accept()) {
					System.out.println("connected " + s.getRemoteSocketAddress());
					DataInputStream in = new DataInputStream(s.getInputStream());
					OutputStream out = s.getOutputStream();
					byte[] f = new byte[7];
					while (true) {
						in.readFully(f);
						int sum = 0;
						for (int i = 1; i < 6; i++)
							sum += f[i];
						if ((f[0] & 0xFF) != 0xFF || (byte) sum != f[6]) {
							System.out.printf("bad frame %02X %02X %02X %02X %02X %02X %02X%n", f[0], f[1], f[2], f[3], f[4], f[5], f[6]);
							continue;
						}
						int addr = f[1] & 0xFF, cmd1 = f[2] & 0xFF, cmd2 = f[3] & 0xFF, d1 = f[4] & 0xFF, d2 = f[5] & 0xFF;
						int value = d1 << 8 | d2;
						String what;
						if (cmd1 == 0 && cmd2 == 0x4B) {
							pan = value;
							what = "set pan position " + value / 100.0 + " deg";
						} else if (cmd1 == 0 && cmd2 == 0x4D) {
							tilt = value;
							what = "set tilt position " + value / 100.0 + " deg";
						} else if (cmd1 == 0 && cmd2 == 0x4F) {
							zoom = value;
							what = "set zoom position " + value;
						} else if (cmd1 == 0 && cmd2 == 0x6B) {
							byte[] a = { (byte) 0xFF, (byte) addr, 0, 0x6D, (byte) swType, (byte) hwType, 0 };
							a[6] = (byte) (a[1] + a[2] + a[3] + a[4] + a[5]);
							out.write(a);
							what = "query device type, answered software type " + swType + ", hardware type " + hwType;
						} else if ((cmd1 & 0x7F) == 0x08) {
							what = "camera " + ((cmd1 & 0x80) != 0 ? "on" : "off");
						} else if ((cmd1 & 0x7F) == 0x10) {
							what = "auto scan " + ((cmd1 & 0x80) != 0 ? "on" : "off");
						} else if (cmd1 == 0 && (cmd2 & 1) == 0) {
							what = "move pan " + ((cmd2 & 0x04) != 0 ? "left " : (cmd2 & 0x02) != 0 ? "right " : "stop ") + d1
									+ ", tilt " + ((cmd2 & 0x10) != 0 ? "down " : (cmd2 & 0x08) != 0 ? "up " : "stop ") + d2
									+ ", zoom " + ((cmd2 & 0x40) != 0 ? "wide" : (cmd2 & 0x20) != 0 ? "tele" : "stop");
						} else {
							what = String.format("command1 %02X command2 %02X data %02X %02X", cmd1, cmd2, d1, d2);
						}
						System.out.println("camera " + addr + ": " + what + "  (pan " + pan / 100.0 + ", tilt " + tilt / 100.0 + ", zoom " + zoom + ")");
					}
				} catch (EOFException e) {
					System.out.println("disconnected");
				}
			}
		}
	}
}
