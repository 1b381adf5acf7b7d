// Stand-in for the Rodos Ethernet relay board (a device outside this project) that switches the
// Piroed jammer (RodosEthernetRelayProtocol): listens on UDP 127.0.0.1:PORT for the ASCII
// commands "login password kN=S", checks the login and password given here, switches relay N on
// (S=1) or off (S=0) and prints the command and the state of every relay switched so far.
// Run: java -cp "$CP" stubs/RodosRelayStandIn.java 8283 [login password]
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RodosRelayStandIn {

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		String login = args.length > 1 ? args[1] : "";
		String password = args.length > 2 ? args[2] : "";
		Pattern cmd = Pattern.compile("(\\S*) (\\S*) k(\\d+)=([01])");
		Map<Integer, String> relays = new TreeMap<>();
		try (DatagramSocket ds = new DatagramSocket(new InetSocketAddress("127.0.0.1", port))) {
			System.out.println("Rodos relay board stand-in on UDP 127.0.0.1:" + port);
			byte[] buf = new byte[1500];
			while (true) {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				ds.receive(p);
				String text = new String(p.getData(), 0, p.getLength(), StandardCharsets.US_ASCII);
				Matcher m = cmd.matcher(text);
				if (!m.matches())
					System.out.println("unknown command: " + text);
				else if (!m.group(1).equals(login) || !m.group(2).equals(password))
					System.out.println("refused, wrong login or password: " + text);
				else {
					relays.put(Integer.valueOf(m.group(3)), m.group(4).equals("1") ? "on" : "off");
					System.out.println("relay " + m.group(3) + " " + relays.get(Integer.valueOf(m.group(3))) + ", relays " + relays);
				}
			}
		}
	}
}
