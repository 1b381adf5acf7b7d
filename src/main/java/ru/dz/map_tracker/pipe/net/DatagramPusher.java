/*
 * Sends each byte array as one UDP datagram to a fixed address and port from an unbound local
 * socket. start() must run before send(). A send error is logged and that datagram dropped.
 */
package ru.dz.map_tracker.pipe.net;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * A DatagramPusher sends data received as byte array
 * to the socket.
 *
 * @see JsonProtocolUpdatePusher
 */
public class DatagramPusher {

	private DatagramSocket ds;
	private InetAddress ip;
	private int port;
	
	public DatagramPusher(InetAddress ip, int port ) {
		this.ip = ip;
		this.port = port;
	}
	
	public void send( byte[] buf ) {
        try {
            DatagramPacket DpSend =  new DatagramPacket(buf, buf.length, ip, port);
            ds.send(DpSend);
        }
		catch (IOException e)
        {
                ErrorLogDialog.addException(e);
        }
	}
	
	public void start() throws SocketException {
		ds = new DatagramSocket();
	}
}
