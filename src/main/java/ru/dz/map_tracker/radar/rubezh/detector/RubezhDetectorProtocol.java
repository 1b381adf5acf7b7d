/*
 * Drives a detector over TCP. On connect it asks the device for its parameters and ranges and
 * starts scanning. Each `decode` call reads one binary packet, turns it into a packet object,
 * applies it to the detector and marks the detector as alive. An I/O failure other than a timeout
 * counts a lost packet, logs it and asks for a reconnect. The scan-start packet always carries
 * both the enabled flag and the pause flag.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.net.tcp.TcpConnectProtocolDriver;
import ru.dz.map_tracker.ui.UiHelpers;

public class RubezhDetectorProtocol extends TcpConnectProtocolDriver implements ProtocolDefs {
    private static final Logger log = Logger.getLogger(RubezhDetectorProtocol.class.getName());
    private final RubezhDetector iam;

    public RubezhDetectorProtocol(RubezhDetector iam) {
        super(iam);
        this.iam = iam;
    }

    @Override
    protected void onConnected() {
        // All three requests go out before the base class handles the connection.
        sendReadParam();
        sendReadRanges();
        sendStartScan(true);
        super.onConnected();
    }

    @Override
    protected void onDisconnected() {
        super.onDisconnected();
    }

    @Override
    public String getDeviceName() {
        return UiHelpers.getInstanceTypeNameOrClassName(iam.getClass()) + " " + iam.getName();
    }

    @Override
    protected void onFailedToReconnect() {
        // If reconnecting fails, the detector's controller is asked to stop the device.
        iam.getController().requestDeviceStop();
    }

    @Override
    public void decode(InputStream is) throws IOException {
        // The 100 ms sleep keeps the read loop from spinning while there is no stream.
        if( is == null ) {sleep(100); return;} // Didn't connect yet

        try {
            var pdecoder = new IncomingBinaryPacket(is, this);
            // The static decode picks the concrete packet type from the decoder, and apply moves
            // its contents into the detector.
            var pkt = IAbstractIncomingPacket.decode(pdecoder);
            pkt.apply(iam);

            // The detector is touched only after a packet has been decoded and applied.
            iam.touch();
            if( log.isLoggable(Level.FINEST) ) log.finest("RightHunter detector pkt "+pkt);
        } catch (SocketTimeoutException e) {
            // An idle link: the read loop waits again, nothing is lost
            throw e;
        } catch (IOException e) {
            // Counted as a lost incoming packet before the failure is logged.
            statsMarkIncomingLost();

            log.log(Level.SEVERE, getName() + " packet decode exception ", e);
            getOwner().logEvent(getName() + " исключение при разборе пакета " + e.getLocalizedMessage());
            // The stream is ended or out of step: read again on a new connection
            requestReconnect(e.getLocalizedMessage());
        }
    }

    ////////////////////////////////////////////////////////////////////
    // Sending

    private static final byte[] NOTHING = new byte[0];

    /**
     * Sends a command made only of an id with a zero-length body; for example, ping is id 128 and
     * reboot is id 9.
     */
    void sendEmpty(int id) {
        send( new OugoingBinaryPacket(NOTHING, id).encodePacket() );
    }

    void sendPing() {
        sendEmpty(128);
    }

    void sendReboot() {
        sendEmpty(9);
        if( log.isLoggable(Level.FINEST) ) log.finest(getName()+" RubezhDetector send deviceReboot packet");
        addLogForChangeControl(UiHelpers.getFullNameDevice(iam), "Перезагрузка");
    }

    void sendSaveNVRam() { sendEmpty(8); }
    void sendReadParam() {
        sendEmpty(130);
        if( log.isLoggable(Level.FINEST) ) log.finest(getName()+" RubezhDetector send readParameters packet");
    }
    void sendReadRanges() { sendEmpty(129); }

    /**
     * Scanning is requested only when enabled is true and pause is false; for example, enabled
     * true with pause true sends a stop.
     */
    private boolean pause = false;
    private boolean enabled = false;

    private void doStartScan() {
        send( new ScanStartRequest(enabled && !pause).encodePacket() );
        if( log.isLoggable(Level.FINEST) ) log.finest(getName()+" RubezhDetector send start scan enabled "+enabled+" pause "+pause);
    }

    /**
     * Synchronized with pauseDetection so each sent packet matches the pair of flags just set.
     */
    synchronized void sendStartScan(boolean start) {
        enabled = start;
        doStartScan();
    }

    synchronized void pauseDetection(boolean pause) {
        this.pause = pause;
        doStartScan();
    }


    void sendStartTraps(boolean start) throws IOException {
        send( new TrapRequest(start).encodePacket() );
    }

    void sendSetParameters(RubezhDetectorParameters param) throws IOException {
        send( new ParamSetRequest(param).encodePacket() );
        if( log.isLoggable(Level.FINEST) ) log.finest(getName()+" RubezhDetector send setParameters packet");
        StringBuilder newValue = new StringBuilder();
        addLogForChangeControl(UiHelpers.getFullNameDevice(iam), "Применение параметров", "", newValue);
    }
}
