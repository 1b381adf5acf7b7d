/*
 * Connects to a TCP server as a client and decodes each received text line as one JSON
 * TargetUpdate. start() opens the connection before any getUpdate() call. At end of stream the
 * input side is shut down, so the next call waits one second and reconnects; a read error
 * reconnects at once. In both cases that call returns null, as it does for an undecodable line.
 */
package ru.dz.map_tracker.pipe.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.pipe.AbstractUpdateFeeder;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * Reads line-formatted JSON data from the TCP socket,
 * one json-encoded TargetUpdate per line.
 */
public class JsonTcpUpdateFeeder extends AbstractUpdateFeeder {

	private static final Logger log = Logger.getLogger(JsonTcpUpdateFeeder.class.getName());

	final int TIMEOUT = 60000;
	
	private final InetAddress ip;
	private final int port;
	private Socket clientSocket;
	private BufferedReader in;
	
	public JsonTcpUpdateFeeder(InetAddress ip, int port ) {
		this.ip = ip;
		this.port = port;
		log.fine("JsonTcpUpdateFeeder start " + ip +  ":" + port);
	}
	
	/**
	 * Closes any previous reader and socket first, so repeated reconnects do not leave old
	 * connections open.
	 */
	private void reconnect() throws IOException {
		disconnect();
		clientSocket = new Socket( ip, port );
		in = new BufferedReader(new InputStreamReader(clientSocket.getInputStream()));
	}
	
	private void disconnect() {
		try {
			if( in != null ) in.close();
			if( clientSocket != null ) clientSocket.close();
		} catch (IOException e) {
		}
	}

	private void checkConnection() throws IOException {
		// isInputShutdown() becomes true after readLine() has hit end of stream. The one-second
		// pause limits reconnect attempts to a server that keeps closing the connection.
		if( !clientSocket.isConnected() || clientSocket.isInputShutdown() ) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			log.fine("JsonTcpUpdateFeeder reconnect");
			reconnect();
		}
	}

	private String readLine() throws IOException {
		checkConnection();
		try {
			String line = in.readLine();
			// Marks the stream as ended so the next call's checkConnection() reconnects.
			if( line == null ) clientSocket.shutdownInput();
			return line;
		} catch( IOException e ) {
			reconnect();
			return null;
		}
	}

	@Override
	public TargetUpdate<?> getUpdate() {

		String s;
		try {
			s = readLine();
		} catch (IOException e) {
			// Failures from checkConnection(), including a failed reconnect, land here and yield
			// null for this call.
			ErrorLogDialog.addException(e);
			return null;
		}

		if (s == null) {
			return null;
		}
		
		log.finer("JsonTcpUpdateFeeder got packet");

		TargetUpdate[] ret = new TargetUpdate[1];

		ErrorLogDialog.logException(() -> ret[0] = JsonAPI.decodeTargetUpdate(s));

		return ret[0];
	}

	@Override
	protected void start() throws Exception {
		reconnect();
	}
	
	@Override
	protected void stop () {
		disconnect();
	}
}
