package ru.dz.map_tracker.net.rtsp;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

//---------------------------------
//Client RTSP
//---------------------------------

//Todo: make async
//Todo: make Reactor

public class RTSPClient implements RTSPDefs {

  private final RTPClientVideo rtpClientVideo;
  private final RTPClientAudio rtpClientAudio;

  //RTSP connection
  private final String url;
  private final InetAddress serverIPAddr;
  private final int port;
  private Socket socket;
  private BufferedReader reader;
  private BufferedWriter writer;

  //RTSP variables
  //----------------
  //rtsp states
  int state;                    //RTSP state == INIT or READY or PLAYING
  int RTSPSeqNb = 0;             //Sequence number of RTSP messages within the session
  String RTSPid;                  //ID of the RTSP session (given by the RTSP Server)
  String login = "root";          //Camera account, sent with every request
  String password = "root";

  SDPResponce sdpResponce;

    private final boolean startAudio = false;

    //--------------------------
  //Constructor
  //--------------------------
  public RTSPClient(String host, int port, String url) throws UnknownHostException, SocketException {

      this.port = port;
      this.url = url;

      serverIPAddr = InetAddress.getByName(host);

      //rtp part
      rtpClientVideo = new RTPClientVideo(serverIPAddr);
      rtpClientAudio = new RTPClientAudio(serverIPAddr);
  }

    //Fields accessors
    BufferedReader getReader() {
      return reader;
    }
    BufferedWriter getWriter() {
      return writer;
    }

    public String getUrl() {
        return url;
    }

  //********************************************
    // Communication helpers
    //*******************************************

  private void connect() throws IOException {
      disconnect();
      socket = new Socket(serverIPAddr, port);
      reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
      writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
      state = INIT;
      RTSPSeqNb = 0;
  }

  private void disconnect() {
      try {
          if (socket != null)
              socket.close();
          if (reader != null)
              reader.close();
          if (writer != null)
              writer.close();
      } catch (IOException e) {
          e.printStackTrace();
      }
      socket = null;
      reader = null;
      writer = null;
  }

    //------------------
    //Setup handler
    //------------------
  private void start() throws RTSPSetupException {
    //Send SETUP message to the server
      if (state != INIT) {
          throw new RTSPSetupException("Not INIT state");
      }

      // Optional step - access
      RTSPRequest req = new RTSPRequest(this, "OPTIONS");
      req.execute();

      //  DESCRIBE, - to get media description
      req = new RTSPRequest(this, "DESCRIBE");
      req.addHeader("Accept", "application/sdp");
      req.execute();

      // open required streams
      if(sdpResponce == null) {
          throw new RTSPSetupException("No valid SDP responce found");
      }

      StreamDescriptor vsd = sdpResponce.getVideoStreamDescriptor();

      if(vsd == null) {
          throw new RTSPSetupException("No valid video stream found");
      }

      //  SETUP, which can be sent for multiple media, as video and audio, together
      req = new RTSPRequest(this, "SETUP");
      req.setSuffix("/"+vsd.trackId);
      req.addHeader("Transport", "RTP/AVP;unicast;client_port="+rtpClientVideo.getUdpPort());
      req.execute();

      rtpClientVideo.setActive(true);
      rtpClientVideo.setDumpFileName("dump.dat");

      state = READY;
  }

  //------------------
  //Play handler
  //------------------
  public void play() throws RTSPSetupException {

      if (state != READY) {
          System.out.println("Not READY");
          return;
      }

      System.out.println("Play!");

      RTSPRequest req = new RTSPRequest(this, "PLAY");
      req.execute();

      state = PLAYING;
      System.out.println("New RTSP state: PLAYING");

      rtpClientVideo.start();
      rtpClientAudio.start();

  }

  //------------------------------------
  //Pause handler
  //------------------------------------

  public void pause() throws RTSPSetupException {

      if (state == PLAYING) {
          String request = "PAUSE";
          RTSPRequest req = new RTSPRequest(this, request);
          req.execute();
          rtpClientVideo.stop();
          rtpClientAudio.stop();
          state = READY;

          //todo Make sure the RTP stream is switched down
      }
  }

    //------------------------------------
    //Teardown handler
    //------------------------------------

    public void stop() throws RTSPSetupException {

        if (state == PLAYING) {
            String request = "TEARDOWN";
            RTSPRequest req = new RTSPRequest(this, request);
            req.execute();
            rtpClientVideo.stop();
            rtpClientAudio.stop();
            state = INIT;

            //todo Make sure the RTP stream is switched down
        }
    }

    //------------------
    //Main fuction of client. Arguments: host, port, URL, login, password (default 192.168.1.126, 554,
    //rtsp://192.168.1.126:554, root, root)
    //------------------
    
    public static void main (String args[]) throws IOException, RTSPSetupException, InterruptedException {
        RTSPClient c = new RTSPClient(args.length > 0 ? args[0] : "192.168.1.126", args.length > 1 ? Integer.parseInt(args[1]) : 554,
                args.length > 2 ? args[2] : "rtsp://192.168.1.126:554");
        if (args.length > 4) {
            c.login = args[3];
            c.password = args[4];
        }
        c.connect();
        c.start();
        c.play();
        Thread.sleep(50000);
    }
    

}
