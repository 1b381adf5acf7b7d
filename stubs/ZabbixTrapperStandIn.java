// Stand-in for the Zabbix server's trapper port (outside this project), which the tracker's
// ZabbixConnector sends its metrics to once a minute when Settings (F9) name a Zabbix host.
// Reads each "ZBXD", flags 1, 8-byte little-endian length, JSON request, prints the request type
// and every item (host, key, value), and answers in the same framing with the count processed.
// Run: java -cp "$CP" stubs/ZabbixTrapperStandIn.java 10051
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ZabbixTrapperStandIn {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 10051;
		try (ServerSocket ss = new ServerSocket()) {
			ss.bind(new InetSocketAddress("127.0.0.1", port));
			System.out.println("Zabbix trapper stand-in on 127.0.0.1:" + port);
			while (true)
				try (Socket s = ss.accept()) {
					serve(s);
				} catch (Exception e) {
					System.out.println("bad request: " + e);
				}
		}
	}

	private static void serve(Socket s) throws Exception {
		DataInputStream in = new DataInputStream(s.getInputStream());
		byte[] head = new byte[13];
		in.readFully(head);
		ByteBuffer hb = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
		if (!new String(head, 0, 4, StandardCharsets.US_ASCII).equals("ZBXD"))
			throw new IllegalArgumentException("no ZBXD header");
		byte[] body = new byte[(int) hb.getLong(5)];
		in.readFully(body);
		JsonObject req = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
		System.out.println("request \"" + req.get("request").getAsString() + "\" from " + s.getRemoteSocketAddress());
		int n = 0;
		for (JsonElement e : req.getAsJsonArray("data")) {
			JsonObject item = e.getAsJsonObject();
			System.out.println("  " + item.get("host").getAsString() + " " + item.get("key").getAsString() + " = " + item.get("value").getAsString());
			n++;
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("response", "success");
		reply.addProperty("info", "processed: " + n + "; failed: 0; total: " + n + "; seconds spent: 0.000");
		byte[] rb = reply.toString().getBytes(StandardCharsets.UTF_8);
		ByteBuffer out = ByteBuffer.allocate(13 + rb.length).order(ByteOrder.LITTLE_ENDIAN);
		out.put("ZBXD".getBytes(StandardCharsets.US_ASCII)).put((byte) 1).putLong(rb.length).put(rb);
		OutputStream os = s.getOutputStream();
		os.write(out.array());
		os.flush();
	}
}
