/*
 * Encodes each new update in a container into a CKB protocol record and sends it as one UDP
 * datagram to a fixed address and port. start() must create the socket before any push.
 */
package ru.dz.map_tracker.pipe.net;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateContainer;
import ru.dz.map_tracker.pipe.AbstractUpdatePusher;
import ru.dz.map_tracker.radar.ckb.CkbProtocolDataRecord;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * Encodes data to the CKB protocol
 * and sends it as UDP datagrams.
 */
public class CkbProtocolUpdatePusher extends AbstractUpdatePusher {

	private DatagramSocket ds;
	private final InetAddress ip;
	private final int port;
	/**
	 * Running record counter, starting at 0 and incremented once per encoded update, including
	 * updates whose send then fails.
	 */
	private int nPacket = 0;
	
	public CkbProtocolUpdatePusher(InetAddress ip, int port ) {
		this.ip = ip;
		this.port = port;
	}
	
	@Override
	protected void push(TargetUpdateContainer uc) {
		uc.getNewTargetUpdates().forEach(this::push);
	}
	
	protected void push(TargetUpdate<?> u) {
		try
        {
			//Coding the data, sending the data
            byte buf[] = encode(u);
            DatagramPacket DpSend =  new DatagramPacket(buf, buf.length, ip, port);
            ds.send(DpSend);
        }
		catch (IOException e)
        {
                // A failed send drops only this update; the remaining updates in the container are
                // still sent.
                ErrorLogDialog.addException(e);
        }
	}
	
	private byte[] encode(TargetUpdate<?> u) {
		CkbProtocolDataRecord cpdr = new CkbProtocolDataRecord(u, nPacket++);
		return cpdr.encode();
	}

	@Override
	protected void start() throws Exception {
		ds = new DatagramSocket();
	}

	@Override
	protected void stop() {
		return;
	}
}
