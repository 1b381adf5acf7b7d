package ru.dz.map_tracker.pipe.net;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateContainer;
import ru.dz.map_tracker.pipe.AbstractUpdatePusher;

/**
 * Writes new TargetUpdate's to an accepted TCP socket
 * as line-formatted JSON, one update per line.
 */
public class JsonTcpUpdatePusher extends AbstractUpdatePusher {

	private Socket s;
	private PrintWriter out;

	public JsonTcpUpdatePusher(Socket s ) {
		this.s = s;
	}
	
	@Override
	protected void push(TargetUpdateContainer uc) {
		//Coding the data, sending the data
		uc.getNewTargetUpdates().forEach(this::push);
	}

	/**
	 * start() must run first; PrintWriter swallows write errors, so a dead client is not detected
	 * here.
	 */
	protected void push(TargetUpdate<?> u) {
		out.println( encode(u) );
	}
	
	private String encode(TargetUpdate<?> u) {
		return JsonAPI.encodeTargetUpdate(u);
	}

	@Override
	protected void start() throws Exception {
		// Autoflush is on, so each println goes to the socket at once.
		out = new PrintWriter(s.getOutputStream(), true);
	}

	@Override
	protected void stop() {
		try {
			s.close();
		} catch (IOException e) {
		}
	}
}
