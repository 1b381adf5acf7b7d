package ru.dz.map_tracker.pipe.net;

import java.net.Socket;

import ru.dz.map_tracker.pipe.DataPipeLine;

/**
 * Accepts new connections in the separate thread
 * and creates an JsonTcpUpdatePusher for each one
 * registered in the Pipeline for pushing to a particular socket.
 */
public class JsonTcpTcpListener extends AbstractTcpListener {

	private final DataPipeLine p;

	public JsonTcpTcpListener(int port, DataPipeLine p) {
		super(port);
		this.p = p;
	}

	@Override
	protected void serveIncomingConnection(Socket s) {
		JsonTcpUpdatePusher l = new JsonTcpUpdatePusher(s);
		p.addPusher(l);
	}
}
