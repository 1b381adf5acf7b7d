/*
 * Receives RTP datagrams on a system-chosen UDP port and hands each parsed packet to the
 * subclass's processRTPPacket. A Swing timer fires every 20 ms, and each tick drains the socket
 * until one period passes or a 5 ms read times out. start runs only after setActive(true) and
 * starts the timer, the RTCP sender and an optional dump stream; stop halts the timer and RTCP
 * sender.
 */
package ru.dz.map_tracker.net.rtsp;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

import javax.swing.Timer;

public abstract class RTPClient implements RTSPDefs {

  protected OutputStream outputStream;

  /**
   * start checks this flag and does nothing while it is false.
   */
  private boolean active = false;
  private String DumpFileName = null;

    /**
     * Time of the last received packet; each gap to the next packet is added to statTotalPlayTime.
     */
    private long statStartTime;
    private long statTotalPlayTime;

    private Timer timer;
    private final DatagramSocket RTPsocket; //socket to be used to send and receive UDP packets
    private final RTCPSender rtcpSender;

  //--------------------------
  //Constructor
  //--------------------------
  RTPClient(InetAddress serverIPAddr) throws SocketException {

      timer = new Timer(20, new TimerListener());
      timer.setInitialDelay(0);
      timer.setCoalesce(true);

      // init RTP socket
      RTPsocket = new DatagramSocket();
      // The short timeout keeps each receive from blocking the Swing event thread for long; an
      // empty socket ends the tick through InterruptedIOException.
      RTPsocket.setSoTimeout(5);

      //init RTCP socket
      rtcpSender = new RTCPSender( RTCP_PERIOD, serverIPAddr);

  }

  /**
   * The server is sent this port as client_port in SETUP.
   */
  public int getUdpPort() {
      return RTPsocket.getLocalPort();
  }

  public void setDumpFileName(String dumpFileName) {
    DumpFileName = dumpFileName;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  void start() {
      if( ! active)
          return;
      statStartTime = System.currentTimeMillis();
      timer.start();
      rtcpSender.startSend();
      // A missing dump file is only printed, so outputStream stays null and nothing is dumped.
      try {
          if(DumpFileName != null)
            outputStream = new FileOutputStream(DumpFileName);
      } catch (FileNotFoundException e) {
          e.printStackTrace();
      }
  }

  void stop() {
      timer.stop();
      //stop RTCP packets sending
      rtcpSender.stopSend();
  }

  //------------------------------------
  //Handler for timer
  //------------------------------------
  class TimerListener implements ActionListener {
    public void actionPerformed(ActionEvent e) {

      long tickStart = System.currentTimeMillis();
      try {
        //read all queued packets, for up to one timer period
        do {
        //Construct a DatagramPacket to receive data from the UDP socket
        byte[] buf = new byte[15000];
        // A new 15000-byte buffer for each datagram; a longer datagram is cut to this size.
        DatagramPacket rcvdp = new DatagramPacket(buf, buf.length);

        //receive the DP from the socket:
        RTPsocket.receive(rcvdp);

          long curTime = System.currentTimeMillis();
          statTotalPlayTime += curTime - statStartTime;
          statStartTime = curTime;

          //create an RTPpacket object from the DP
          RTPPacket rtp_packet = new RTPPacket(rcvdp.getData(), rcvdp.getLength());
          int seqNb = rtp_packet.getsequencenumber();
          System.out.println("Got RTP packet with SeqNum # " + seqNb
                  + " TimeStamp " + rtp_packet.gettimestamp() + " ms, of type " + rtp_packet.getpayloadtype());

          //print header bitstream:
          rtp_packet.printheader();

          processRTPPacket(rtp_packet);
        } while (System.currentTimeMillis() - tickStart < timer.getDelay());

      } catch (InterruptedIOException iioe) {
          // Reached whenever a read times out, even after earlier reads in the same tick returned
          // packets.
          System.out.println("Nothing to read");
      } catch (IOException ioe) {
          System.out.println("Exception caught: " + ioe);
      }
    }
  }

    /**
     * Type-specific packet processing
     */
  protected abstract void processRTPPacket(RTPPacket rtp_packet);

    public long getStatTotalPlayTime() {
        return statTotalPlayTime;
    }


}
