/*
 * Drives the detector's TCP link: on connect it asks for the scan parameters, and each call to
 * decode reads one packet from the stream, applies it to the device and marks the device touched.
 * Outgoing requests are encoded by the generic packet class and sent through the base driver, and
 * parameter changes and reboots are also written to the control log. Reconnect delay, retry count
 * and incoming-message timeout all come from the device's reconnection settings, and when
 * reconnecting finally fails the device is asked to stop.
 */
package ru.dz.map_tracker.radar.finsung.detector;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.net.RadarProtocolException;
import ru.dz.map_tracker.net.tcp.TcpConnectProtocolDriver;
import ru.dz.map_tracker.ui.UiHelpers;

public class FinsungDetectorProtocol extends TcpConnectProtocolDriver
{
    private static final Logger log = Logger.getLogger(FinsungDetectorProtocol.class.getName());
    private final FinsungDetector iam;

    public FinsungDetectorProtocol(FinsungDetector iam)
    {
        super(iam);
        this.iam = iam;
    }

    @Override
    protected void onConnected() {
        // The parameter query is sent before the base class finishes its connect handling.
        requestParameters();

        setScannerEnabled( true );

        super.onConnected();
    }

    @Override
    protected void onDisconnected() {
        super.onDisconnected();
    }

    @Override
    public String getDeviceName() {
        return UiHelpers.getInstanceTypeNameOrClassName(iam.getClass())+" "+iam.getName();
    }

    @Override
    protected int getReconnectionRetryDelaySeconds() {
        return iam.getReconnectionSettings().getRetryDelaySeconds();
    }

    @Override
    protected int getReconnectionRetryAmount() {
        return iam.getReconnectionSettings().getRetryAmount();
    }

    @Override
    protected void onFailedToReconnect() {
        // Called once the configured retries are used up; the device controller is asked to stop
        // the device.
        iam.getController().requestDeviceStop();
    }

    @Override
    protected boolean isReconnectOnIncomingMessageTimeout() {
        // A timeout of 0 seconds turns off reconnecting on a silent link.
        if( iam.getReconnectionSettings().getIncomingMessageTimeoutSeconds() == 0 )
            return false;
        return true;
    }

    @Override
    protected int getIncomingMessageTimeoutSeconds() {
        return iam.getReconnectionSettings().getIncomingMessageTimeoutSeconds();
    }

    public void setScannerEnabled(boolean en) {
    }


    public void setParameters( FinSungBands param ) {
        byte buf[] = FinsungDetectorGenericPacket.encodeSetParametersRequest( param.getBands() );

        if( log.isLoggable( Level.FINEST ) ) {
            log.finest(getName()+" FinsungDetector send setParameters packet "+buf);
        }

        // The log text lists each band as frequency-count (gain) followed by a comma: a band of
        // 2400, 3, 10 gives "2400-3 (10), ". An empty band list logs an empty string.
        StringBuilder newValue = new StringBuilder();
        for (FinSungBand band : param.getBands()) {
            newValue.append(band.getFrequency()).append("-").append(band.getCount()).append(" (").append(band.getGain()).append("), ");
        }
        addLogForChangeControl(UiHelpers.getFullNameDevice( iam ), "Применение параметров", "", newValue);

        send(buf);
    }


    public void requestParameters()
    {
        byte buf[] = FinsungDetectorGenericPacket.encodeQueryParametersRequest(  );

        if( log.isLoggable( Level.FINEST ) ) {
            log.finest(getName()+" FinsungDetector send requestParameters packet "+buf);
        }

        send(buf);
    }


    public void deviceReboot()
    {
        byte buf[] = FinsungDetectorGenericPacket.encodeRebootRequest();

        if( log.isLoggable( Level.FINEST ) ) {
            log.finest(getName()+" FinsungDetector send deviceReboot packet "+buf);
        }

        addLogForChangeControl(UiHelpers.getFullNameDevice( iam ), "Перезагрузка");

        send(buf);
    }

    @Override
    public void decode(InputStream is) throws IOException
    {
        // With no stream yet, waiting 100 ms keeps the caller's read loop from spinning.
        if( is == null )
        {
            sleep(100);
            return;
        }

        try {
            FinsungDetectorGenericPacket pdecoder = new FinsungDetectorGenericPacket(is);
            // The raw size is counted as soon as the packet is read, before it is applied to the
            // device.
            statsMarkIncoming( pdecoder.getRawSize() );

            IFinSungDetectorPacket pkt = pdecoder.getPacket();
            pkt.apply( iam );

            // touch runs only after apply returns, so a packet that throws while decoding or
            // applying never marks the device.
            iam.touch();

            // Status packets are left out of standard output since the device sends them
            // periodically.
            if( ! (pkt instanceof FinSungStatus))
                System.out.println("RightHunter detector pkt "+pkt );

            if( log.isLoggable( Level.FINEST ) ) {
                log.finest("RightHunter detector pkt " + pkt);
            }

        } catch (SocketTimeoutException e) {
            // An idle link: the read loop waits again, nothing is lost
            throw e;
        } catch (IOException | RadarProtocolException e) {
            // A bad packet is counted as lost and reported, but it is not rethrown.
            statsMarkIncomingLost();

            log.log(Level.SEVERE, getName()+" packet decode exception ", e);

            getOwner().logEvent(getName()+" исключение при разборе пакета "+e.getLocalizedMessage() );
            // The stream is ended or out of step: read again on a new connection
            requestReconnect(e.getLocalizedMessage());
        }

    }
}
