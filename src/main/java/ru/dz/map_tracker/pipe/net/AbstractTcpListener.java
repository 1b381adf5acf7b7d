package ru.dz.map_tracker.pipe.net;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import ru.dz.map_tracker.pipe.AbstractPump;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * Incapsulates handling a network server socket
 * when accepting new connections in the separate thread
 * and passing a socket to a new connection handler.
 * <p>
 * Subclasses implement serveIncomingConnection() method
 * to handle a new connection in a meaningful way.
 */
public abstract class AbstractTcpListener extends AbstractPump {

	private ServerSocket serverSocket;
	private final int port;
	
	public AbstractTcpListener(int port) {
		this.port = port;
	}
	
	/**
	 * accept() blocks until a client connects; on an I/O error the error is logged, unless
	 * shutDown() closed the socket, and this step returns.
	 */
	@Override
	protected void executeStep() {
		Socket clientSocket = null;
		try {
			clientSocket = serverSocket.accept();
		} catch (IOException e) {
			if( isRunning() )
				ErrorLogDialog.addException(e);
			return;
		}
		if( clientSocket != null ) {
			serveIncomingConnection(clientSocket);
		}
	}
	

	protected abstract void serveIncomingConnection(Socket clientSocket);


	@Override
	protected void start() throws Exception {
		// Binding happens here, so start() must run before executeStep() and stop().
		serverSocket = new ServerSocket( port );
		
	}

	/** Closes the socket too, so a blocked accept() ends and the port is free at once. */
	@Override
	public void shutDown() {
		super.shutDown();
		stop();
	}

	@Override
	protected void stop() {
		try {
			serverSocket.close();
		} catch (IOException e) {
		}
	}
}
