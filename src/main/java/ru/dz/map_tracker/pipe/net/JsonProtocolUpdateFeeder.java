/*
 * Turns each received UDP datagram into one TargetUpdate by decoding its bytes as JSON. It returns
 * null when no datagram arrived within the feeder's timeout.
 */
package ru.dz.map_tracker.pipe.net;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.pipe.AbstractUpdateFeeder;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * Reads JSON formatted data from network
 * one block (i.e. json-encoded TargetUpdate) per datagram.
 */
public class JsonProtocolUpdateFeeder extends AbstractUpdateFeeder {
	
	private final DatagramFeeder df;
	
	public JsonProtocolUpdateFeeder(int port) {
		df = new DatagramFeeder(port);
	}

	@Override
	public TargetUpdate<?> getUpdate() {
		
		byte[] buffer = df.receive();
		
		if (buffer == null) {
			return null;
		}

		// The single-element array lets the lambda hand back its result; it stays null unless
		// decoding completes.
		TargetUpdate[] ret = new TargetUpdate[1];
		ErrorLogDialog.logException(() -> {
			// Decodes bytes with the platform default charset.
			String json = new String(buffer);
			ret[0] = JsonAPI.decodeTargetUpdate(json);
		});

		return ret[0];
	}
	
	@Override
	protected void start() throws Exception {
		df.start();
	}
	
	@Override
	protected void stop () {
		df.stop();
	}
}
