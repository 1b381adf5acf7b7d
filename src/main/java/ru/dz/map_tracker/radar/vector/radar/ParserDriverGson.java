/*
 * Standalone console driver for the UDP exchange. It binds local port 5001 and sends a config
 * request and then a start command to loopback port 6001. It then loops forever, receiving
 * datagrams, decoding each as a JSON tree and dispatching on its "type" field. The loop ends only
 * when an IOException escapes or another exception propagates out of main.
 */
package ru.dz.map_tracker.radar.vector.radar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import ru.dz.map_tracker.api.JsonAPI;

public class ParserDriverGson {

	/**
	 * 65535 bytes is at least the largest possible UDP payload, so the buffer never truncates a
	 * datagram.
	 */
	private static final int BUFFER_SIZE = 65535;
	private static final int PORT = 5001;

	private static void sendMessage(DatagramSocket socket, String msg) throws IOException {
		byte[] reqb = msg.getBytes("UTF-8");
		// Hardcoded for VECTOR
		int reqport = 6001;
		InetAddress reqa = InetAddress.getLoopbackAddress();
		DatagramPacket reqp = new DatagramPacket(reqb,reqb.length,reqa,6001);
		socket.send(reqp);
	}

	public static void main(String[] args) {
		try (DatagramSocket socket = new DatagramSocket(PORT)) {
			byte[] buffer = new byte[BUFFER_SIZE];
			DatagramPacket packet = new DatagramPacket(buffer, buffer.length);

			sendMessage(socket, "{ \"type\": \"config\" }");
			String startMsg = "{ \"deviceName\": \"pcl_num_0_6001\", \"command\": \"start\", \"type\": \"command\" }";
			sendMessage(socket, startMsg);

			while (true) {
				socket.receive(packet);
				// Only the first getLength bytes are used, because the shared buffer still holds
				// bytes from earlier, longer datagrams.
				String jsonData = new String(packet.getData(), 0, packet.getLength());
				String typeOfReply = null;

				// Парсим JSON
				JsonElement jTree;
				// Сначала определяем тип посылки
				jTree = JsonAPI.decodeJsonTree(jsonData);
				// Messages without a "type" are skipped; a payload whose root is not a JSON object
				// makes getAsJsonObject throw, which is not caught below and ends main.
				if( ! jTree.getAsJsonObject().has("type")) {
					// Нет типа, ждем дальше. TODO failsafe
					continue;
				}
				typeOfReply = jTree.getAsJsonObject().get("type").getAsString();

				// И только потом создаем нужный объект
				switch(typeOfReply) {
				// Only "data" becomes an object; "config" prints its "devices" object, "received"
				// and "done" are acknowledgements left unhandled, and any other type is printed as
				// unknown.
				case "data":
					DataItem d = new DataItem(jTree.getAsJsonObject());
					d.dump();
					break;
				case "config":
					JsonObject cjo = jTree.getAsJsonObject().get("devices").getAsJsonObject();
					System.out.println("Config devices: "+cjo);
					break;
				case "received":
				case "done":
					break;
				default:
					System.out.println("Unknown type: "+typeOfReply);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
