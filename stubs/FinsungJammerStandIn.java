// Stand-in for the Finsung jammer (a device outside this project) that the tracker's
// FinsungJammerProtocol connects to: a TCP server on 127.0.0.1 that sends a heartbeat line
// {"type":"heartbeat","version":…,"serialNumber":…,"model":…} every second and prints each
// "channelEnable" command it receives, with the channels it switches on and off.
// Run: java -cp "$CP" stubs/FinsungJammerStandIn.java 19876 [version serialNumber model]
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class FinsungJammerStandIn {

	private static final Map<String, Boolean> channels = new TreeMap<>();

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		JsonObject hb = new JsonObject();
		hb.addProperty("type", "heartbeat");
		hb.addProperty("version", args.length > 1 ? args[1] : "1.0");
		hb.addProperty("serialNumber", args.length > 2 ? args[2] : "SN0001");
		hb.addProperty("model", args.length > 3 ? args[3] : "stand-in");
		try (ServerSocket ss = new ServerSocket()) {
			ss.bind(new InetSocketAddress("127.0.0.1", port));
			System.out.println("Finsung jammer stand-in on 127.0.0.1:" + port);
			while (true) {
				Socket s = ss.accept();
				System.out.println("tracker connected from " + s.getRemoteSocketAddress());
				PrintWriter out = new PrintWriter(s.getOutputStream(), true);
				Thread beat = new Thread(() -> {
					while (!out.checkError()) {
						out.println(hb);
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							return;
						}
					}
				});
				beat.start();
				try (s; BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
					for (String line; (line = in.readLine()) != null;)
						command(line);
				} catch (Exception e) {
					System.out.println("link: " + e);
				}
				beat.interrupt();
				System.out.println("tracker disconnected");
			}
		}
	}

	private static void command(String line) {
		JsonObject jo = JsonParser.parseString(line).getAsJsonObject();
		if (!"channelEnable".equals(jo.get("type").getAsString())) {
			System.out.println("unknown command: " + line);
			return;
		}
		for (JsonElement e : jo.getAsJsonArray("channels")) {
			JsonObject ch = e.getAsJsonObject();
			channels.put(ch.get("id").getAsString(), ch.get("enabled").getAsBoolean());
		}
		System.out.println("channelEnable: jamming on " + channels.entrySet().stream().filter(Map.Entry::getValue).map(Map.Entry::getKey).toList()
				+ ", off " + channels.entrySet().stream().filter(c -> !c.getValue()).map(Map.Entry::getKey).toList());
	}
}
