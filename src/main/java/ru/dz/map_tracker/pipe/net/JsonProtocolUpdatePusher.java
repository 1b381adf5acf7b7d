package ru.dz.map_tracker.pipe.net;

import java.net.InetAddress;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateContainer;
import ru.dz.map_tracker.pipe.AbstractUpdatePusher;

/**
 * Pushes received TargetUpdateContainer to the network
 * as JSON UDP datagramms.
 * Handled separately, but reuses JsonAPI and DatagramPusher.
 * 
 * @see JsonAPI
 * @see JsonTcpUpdatePusher
 * @see DatagramPusher
 * @see JsonProtocolUpdateFeeder
 * @see TargetUpdateContainer
 */
public class JsonProtocolUpdatePusher extends AbstractUpdatePusher {

	private static final Logger log = Logger.getLogger(JsonProtocolUpdatePusher.class.getName());

	private final DatagramPusher dp;
	
	/**
	 * The socket is only created in start(); sending before that has no socket.
	 */
	public JsonProtocolUpdatePusher(InetAddress ip, int port ) {
		log.fine("JsonProtocolUpdatePusher start");
		dp = new DatagramPusher(ip, port);
	}
	
	@Override
	protected void push(TargetUpdateContainer uc) {
		//Coding the data, sending the data
		uc.getNewTargetUpdates().forEach(this::push);
	}

	protected void push(TargetUpdate<?> u) {
		dp.send(encode(u));
	}
	
	private byte[] encode(TargetUpdate<?> u) {
		// Encodes with the platform default charset; one datagram per update, with no size check
		// against the UDP limit.
		return JsonAPI.encodeTargetUpdate(u).getBytes();
	}

	@Override
	protected void start() throws Exception {
		dp.start();
	}

	@Override
	protected void stop() {
		return;
	}
}
