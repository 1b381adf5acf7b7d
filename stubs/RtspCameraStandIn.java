// Stand-in for an RTSP camera sending RTP/JPEG video (RFC 2326, RFC 3550, RFC 2435) for the
// ru.dz.map_tracker.net.rtsp.RTSPClient program. Answers OPTIONS, DESCRIBE (an SDP with one video
// track, payload type 26), SETUP (sends to the client_port of the Transport header), PLAY, PAUSE and
// TEARDOWN on an RTSP socket, and while playing sends two frames a second over UDP: the image file
// given on the command line, scaled to at most 640x480, with the frame number written on it, encoded
// as a baseline JPEG whose scan data goes out in fragments behind the RTP/JPEG header (type 0 or 1 from
// the encoder's sampling, Q 255 with the quantization tables in the first fragment). Prints each
// request it receives, decoded, with the user of its Basic authorization.
// Run: java stubs/RtspCameraStandIn.java <port> <image file (PNG, JPEG, ...)>   listens on 127.0.0.1
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class RtspCameraStandIn {
	private static final int FRAGMENT = 12000;
	private static BufferedImage picture;

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		BufferedImage in = ImageIO.read(new File(args[1]));
		double scale = Math.min(1, Math.min(640.0 / in.getWidth(), 480.0 / in.getHeight()));
		int w = Math.max(16, (int) (in.getWidth() * scale) / 16 * 16), h = Math.max(16, (int) (in.getHeight() * scale) / 16 * 16);
		picture = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		picture.createGraphics().drawImage(in, 0, 0, w, h, null);
		try (ServerSocket server = new ServerSocket(port, 5, InetAddress.getByName("127.0.0.1"))) {
			System.out.println("RTSP camera stand-in on rtsp://127.0.0.1:" + port + ", image " + args[1] + " as " + w + "x" + h);
			while (true) {
				Socket s = server.accept();
				new Thread(() -> session(s)).start();
			}
		}
	}

	private static void session(Socket s) {
		Thread sender = null;
		int clientPort = 0;
		String sessionId = Long.toHexString(System.nanoTime());
		try (s; BufferedReader r = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII))) {
			OutputStream out = s.getOutputStream();
			String line;
			while ((line = r.readLine()) != null) {
				if (line.isBlank())
					continue;
				String[] request = line.split(" ");
				String cseq = "0", transport = null, user = null;
				while ((line = r.readLine()) != null && !line.isEmpty()) {
					if (line.startsWith("CSeq:"))
						cseq = line.substring(5).strip();
					if (line.startsWith("Transport:"))
						transport = line.substring(10).strip();
					if (line.startsWith("Authorization: Basic "))
						user = new String(Base64.getDecoder().decode(line.substring(21).strip()), StandardCharsets.UTF_8).split(":")[0];
				}
				System.out.println("RTSP " + request[0] + " " + request[1] + (transport == null ? "" : ", transport " + transport) + (user == null ? "" : ", user " + user));
				String headers = "", body = "";
				switch (request[0]) {
				case "OPTIONS":
					headers = "Public: OPTIONS, DESCRIBE, SETUP, PLAY, PAUSE, TEARDOWN\r\n";
					break;
				case "DESCRIBE":
					body = "v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=Stand-in camera\r\nt=0 0\r\n"
							+ "m=video 0 RTP/AVP 26\r\na=control:" + request[1] + "/trackID=1\r\n";
					headers = "Content-Base: " + request[1] + "/\r\nContent-Type: application/sdp\r\n";
					break;
				case "SETUP":
					Matcher m = Pattern.compile("client_port=(\\d+)").matcher(transport == null ? "" : transport);
					if (m.find())
						clientPort = Integer.parseInt(m.group(1));
					headers = "Session: " + sessionId + "\r\nTransport: RTP/AVP;unicast;client_port=" + clientPort + "\r\n";
					break;
				case "PLAY":
					if (sender == null && clientPort != 0) {
						InetAddress client = s.getInetAddress();
						int to = clientPort;
						sender = new Thread(() -> stream(client, to));
						sender.start();
					}
					headers = "Session: " + sessionId + "\r\n";
					break;
				case "PAUSE":
				case "TEARDOWN":
					if (sender != null)
						sender.interrupt();
					sender = null;
					headers = "Session: " + sessionId + "\r\n";
					break;
				default:
					out.write(("RTSP/1.0 501 Not Implemented\r\nCSeq: " + cseq + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
					continue;
				}
				if (!body.isEmpty())
					headers += "Content-Length: " + body.length() + "\r\n";
				out.write(("RTSP/1.0 200 OK\r\nCSeq: " + cseq + "\r\n" + headers + "\r\n" + body).getBytes(StandardCharsets.US_ASCII));
				out.flush();
			}
		} catch (Exception e) {
			System.out.println("RTSP session: " + e);
		} finally {
			if (sender != null)
				sender.interrupt();
			System.out.println("RTSP client disconnected");
		}
	}

	/** Sends two frames a second to the client's RTP port until interrupted. */
	private static void stream(InetAddress client, int port) {
		int seq = 0;
		try (DatagramSocket socket = new DatagramSocket()) {
			for (int frame = 1; !Thread.currentThread().isInterrupted(); frame++) {
				BufferedImage img = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_INT_RGB);
				Graphics2D g = img.createGraphics();
				g.drawImage(picture, 0, 0, null);
				g.setColor(Color.RED);
				g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
				g.drawString("frame " + frame, 10, 30);
				ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
				ImageIO.write(img, "jpeg", jpeg);
				byte[] j = jpeg.toByteArray();

				// Walk the JPEG segments: quantization tables from DQT, sampling from SOF0, scan data after SOS
				byte[] tables = new byte[128];
				int type = 1, pos = 2, scanStart = 0;
				while (scanStart == 0) {
					int marker = j[pos + 1] & 0xFF, len = ((j[pos + 2] & 0xFF) << 8) | (j[pos + 3] & 0xFF);
					if (marker == 0xDB)
						for (int t = pos + 4; t < pos + 2 + len; t += 65)
							System.arraycopy(j, t + 1, tables, 64 * (j[t] & 0x0F), 64);
					if (marker == 0xC0)
						type = (j[pos + 11] & 0xFF) == 0x21 ? 0 : 1;
					if (marker == 0xDA)
						scanStart = pos + 2 + len;
					pos += 2 + len;
				}
				byte[] scan = Arrays.copyOfRange(j, scanStart, j.length - 2); // without EOI
				long timestamp = System.currentTimeMillis() * 90;
				for (int off = 0; off < scan.length; off += FRAGMENT) {
					int n = Math.min(FRAGMENT, scan.length - off);
					ByteBuffer b = ByteBuffer.allocate(12 + 8 + (off == 0 ? 4 + 128 : 0) + n);
					b.put((byte) 0x80).put((byte) ((off + n == scan.length ? 0x80 : 0) | 26)).putShort((short) seq++);
					b.putInt((int) timestamp).putInt(0x5354414E);
					b.putInt(off).put((byte) type).put((byte) 255).put((byte) (img.getWidth() / 8)).put((byte) (img.getHeight() / 8));
					if (off == 0)
						b.put((byte) 0).put((byte) 0).putShort((short) 128).put(tables);
					b.put(scan, off, n);
					socket.send(new DatagramPacket(b.array(), b.position(), client, port));
				}
				System.out.println("frame " + frame + ": " + scan.length + " bytes of scan data to udp " + client.getHostAddress() + ":" + port);
				Thread.sleep(500);
			}
		} catch (InterruptedException e) {
			System.out.println("stream stopped");
		} catch (Exception e) {
			System.out.println("stream: " + e);
		}
	}
}
