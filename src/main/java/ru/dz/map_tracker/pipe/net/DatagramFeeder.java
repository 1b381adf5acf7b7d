/*
 * Wraps a UDP socket bound to a local port and returns each received datagram as its own byte
 * array, or null on timeout or error. start() opens the socket and stop() closes it. It also
 * counts datagrams and bytes received.
 */
package ru.dz.map_tracker.pipe.net;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * Incapsulates network datagram reading to a byte array interface.
 * Used by JsonProtocolUpdateFeeder.
 */
public class DatagramFeeder {

    private static final Logger log = Logger.getLogger(DatagramFeeder.class.getName());
	/**
	 * 65507 bytes is the largest UDP payload over IPv4, so no datagram is truncated.
	 */
	final int MAX_PACKET_SIZE = 65507;
	/**
	 * Receive timeout in milliseconds: after 60 seconds without data, receive() returns null.
	 */
	final int TIMEOUT = 60000;

	private DatagramSocket client;
	private final int port;
	private final byte[] buffer = new byte[MAX_PACKET_SIZE];
	/**
	 * Buffer and packet are reused for every receive, so each result is copied out into a new
	 * array.
	 */
	private final DatagramPacket packet = new DatagramPacket(buffer, MAX_PACKET_SIZE);

	//usage statistics
	private int receivedDatagrams;
	private int receivedBytes;
	

	public DatagramFeeder(int port) {
		this.port = port;
	}

	public byte[] receive() {
		
			try {
				client.receive(packet);
			} catch (SocketTimeoutException e1) {
				return null;
			} catch (IOException e) {
				ErrorLogDialog.addException(e);
				return null;
			}

			receivedDatagrams ++;
			// An int total, so it wraps around after about 2 GB of data.
			receivedBytes += packet.getLength();
			
			if( log.isLoggable(Level.FINER)) {
				log.finer("JsonProtocolUpdateFeeder got packet");
			}

			byte[] rawBytes = new byte[packet.getLength()];
			System.arraycopy(buffer, 0, rawBytes, 0, packet.getLength());
			
			return rawBytes;
	}
	
	public void start() throws SocketException {
	
		client = new DatagramSocket(port);
		client.setSoTimeout(TIMEOUT);
	}

	public void stop() {
		if (client != null) {
			client.close();
		}
	}
	
	public int getReceivedDatagrams() {
		return receivedDatagrams;
	}

	public int getReceivedBytes() {
		return receivedBytes;
	}
	
}
