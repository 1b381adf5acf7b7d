/*
 * Checked exception thrown when the RTSP handshake cannot reach a playable state, such as a
 * missing SDP reply or video stream; every constructor only passes its arguments to Exception.
 */
package ru.dz.map_tracker.net.rtsp;

public class RTSPSetupException extends Exception {
    public RTSPSetupException() {
    }

    public RTSPSetupException(String message) {
        super(message);
    }

    public RTSPSetupException(Throwable cause) {
        super(cause);
    }

    public RTSPSetupException(String message, Throwable cause) {
        super(message, cause);
    }

    public RTSPSetupException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
