/*
 * Shared RTCP settings, RTSP session states and a helper that Base64-encodes login:password for
 * the RTSP classes.
 */
package ru.dz.map_tracker.net.rtsp;

import java.util.Base64;

public interface RTSPDefs {
  static final int RTCP_RCV_PORT = 19001;    // RTCP port
  static final int RTCP_PERIOD = 400; // How often send RTCP

  //RTSP states:
  //---------------------
  final static int INIT = 0;
  final static int READY = 1;
  final static int PLAYING = 2;
 
  
  final static int ERROR = -1;


  
  final static String CRLF = "\r\n";

  /**
   * getBytes uses the platform default charset, so non-ASCII credentials can encode differently on
   * different machines.
   */
  default String encodeLoginPassword(String login, String password) {
    String lp = login+":"+password;
    return Base64.getEncoder().encodeToString(lp.getBytes());
  }

}
