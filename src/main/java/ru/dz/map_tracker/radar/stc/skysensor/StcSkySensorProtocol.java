/*
 * Frames SkySensor traffic over the TCP connection of the base driver. Each frame is a 14-byte
 * little-endian header followed by a protobuf InfoPacket, and the packet's type decides how its
 * data field is parsed. decode reads one frame per call, checks the version and length, then
 * processMessage dispatches each report to the owning sensor, which receives analysis results,
 * targets and the latest function-zone list. Outgoing commands and requests go the other way
 * through sendAsInfoPacket, which wraps them in an InfoPacket with a fresh id. Reconnect and
 * timeout behaviour comes from the sensor's reconnection settings.
 */
package ru.dz.map_tracker.radar.stc.skysensor;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.c.BitOps;
import ru.dz.map_tracker.map.zone.AbstractGeoZone;
import ru.dz.map_tracker.map.zone.ConstantGeoZone;
import ru.dz.map_tracker.net.RadarProtocolException;
import ru.dz.map_tracker.net.tcp.TcpConnectProtocolDriver;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.cyvonor.rdmp.RdmpGeoData;
import ru.cyvonor.rdmp.RdmpInfoPacket.InfoPacket;
import ru.cyvonor.rdmp.RdmpInfoPacket.InfoPacket.PacketType;
import ru.cyvonor.rdmp.SkySensor;
import ru.cyvonor.rdmp.SkySensor.AnalyseResult;
import ru.cyvonor.rdmp.SkySensor.ComplexZone;
import ru.cyvonor.rdmp.SkySensor.FunctionZone;
import ru.cyvonor.rdmp.SkySensor.FunctionZonesState;
import ru.cyvonor.rdmp.SkySensor.MissionResult;
import ru.cyvonor.rdmp.SkySensor.SkySensorCommand;
import ru.cyvonor.rdmp.SkySensor.SkySensorReport;
import ru.cyvonor.rdmp.SkySensor.SkySensorRequest;
import ru.cyvonor.rdmp.SkySensor.SkySensorResponse;
import ru.cyvonor.rdmp.SkySensor.Target;

/**
 * Protocol uses InfoPackets as encapsulation of messages
 */
public class StcSkySensorProtocol extends TcpConnectProtocolDriver implements StcSkyRequestEngine {
    private static final Logger log = Logger.getLogger( StcSkySensorProtocol.class.getName() );
    @Override
    public Logger getLogger() { return log; }

    /**
     * Owning device: decoded data is handed to it, and its settings drive reconnection and
     * timeouts.
     */
    private final StcSkySensor iam;

    public StcSkySensorProtocol(StcSkySensor d) {
        super(d);
        iam = d;
    }

    // #############################################################
    // ###### decoder

    /**
     * Skysensor packet format:
     *     uint32_t protobuf_payload_len;
     *     uint64_t binary_payload_len;
     *     service_matrix::ProtoVersion proto_ver;
     */
    @Override
    public void decode(InputStream is) throws IOException {

        // Header layout read below: bytes 0-3 hold the protobuf length, 4-11 the binary payload
        // length and 12-13 the version, all little-endian.
        byte buf[] = new byte[StcSkyDefs.BINARY_HEADER_SIZE];

        // readNBytes waits for all 14 bytes however TCP splits them. A short header means the
        // stream ended and triggers a reconnect.
        int len = is.readNBytes(buf,0,buf.length);
        if( len != buf.length ) {
            requestReconnect();
            return;
        }

        int protoBufPayloadLen = BitOps.READ_LE_UINT32(buf,0);
        long binPayloadLen = BitOps.READ_LE_UINT64(buf,4);
        int protocolVersion = BitOps.READ_LE_UINT16(buf,12);

        // A version mismatch stops the driver instead of reconnecting. The version is shown as
        // high byte, then low byte, so 0x0102 prints as 1.2.
        if( protocolVersion != StcSkyDefs.PROTOCOL_VERSION ) {
            log.severe(String.format("unknown sky proto ver = %d.%d, stop\n", (protocolVersion >> 8), (protocolVersion & 0xff)));
            iam.logEvent(String.format("Неизвестная версия протокола %d.%d", protocolVersion >> 8, protocolVersion & 0xff));
            stopDriver();
            return;
        }

        // A non-zero binary payload is only logged; its bytes are skipped after the protobuf part
        // is read.
        if( binPayloadLen != 0 ) {
            log.severe(String.format("sky pbuf len = %d, bin len %d", protoBufPayloadLen, binPayloadLen) );
        }

        // A length that reads as negative in an int is rejected and leads to a reconnect.
        if( protoBufPayloadLen < 0 ) {
            log.severe("protobuf size is out of range");
            requestReconnect();
            return;
        }

        // read protobuf-encoded message
        buf = readUpTo(is, protoBufPayloadLen);
        // readUpTo stops early at end of stream, so a shorter array means the connection closed
        // mid-frame.
        int protoBufPayloadSize = buf.length;
        if( protoBufPayloadSize != protoBufPayloadLen) {
            log.severe("protobuf size does not match");
            requestReconnect();
            return;
        }
        buf = Arrays.copyOf(buf, protoBufPayloadSize);

        //noinspection ResultOfMethodCallIgnored
        is.skip(binPayloadLen);

        // touch runs before parsing, so it is called whether or not the packet parses.
        iam.touch();

        try {

            // Any exception from parsing or processing is caught below, including
            // RadarProtocolException for an unknown type. It is logged and counted as a lost
            // packet, and decode does not request a reconnect.
            InfoPacket in = InfoPacket.parseFrom( buf );
            processMessage( in );

            // Only reached when processing succeeds; the header is counted too, so a 100-byte body
            // records 114 bytes.
            statsMarkIncoming( buf.length + StcSkyDefs.BINARY_HEADER_SIZE); // bytes
            return;
        } catch (Throwable e) {
            log.log(Level.SEVERE, getName()+" SkySensorResponse.parseFrom exception ", e);
            iam.logEvent("Невалидный пакет");
            statsMarkIncomingLost();
        }
    }

    /**
     * Reads until len bytes arrive or the stream ends, in chunks of at most 8192. The output
     * buffer grows only as data arrives rather than being sized from the claimed length. When len
     * is 0 the loop is skipped and an empty array is returned.
     */
    private static byte[] readUpTo(InputStream is, int len) throws IOException {
        int chunkSize = Math.min(len, 8192);
        ByteArrayOutputStream bos = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = len;
        while( remaining > 0 ) {
            int n = is.read(chunk, 0, Math.min(remaining, chunk.length));
            if( n < 0 ) break;
            bos.write(chunk, 0, n);
            remaining -= n;
        }
        return bos.toByteArray();
    }

    /**
     * Responses and reports have their data parsed as their own protobuf type, and notifications
     * are ignored. Any other type throws, which decode catches.
     */
    private void processMessage(InfoPacket in) throws InvalidProtocolBufferException, RadarProtocolException {
        int pktType = in.getType();
        switch (pktType) {
            case PacketType.SkySensorResponse_VALUE:
                processResponce(SkySensorResponse.parseFrom(in.getData()));
                break;
            case PacketType.SkySensorReport_VALUE:
                processReport(SkySensorReport.parseFrom(in.getData()));
                break;
            case PacketType.Notification_VALUE:
                break;
            default:
                throw new RadarProtocolException("Received InfoPacket has unknown type:" + pktType);
        }
    }

    private void processResponce(SkySensorResponse in) {
        System.out.print("SkySensorResponse msg = " + in);
    }

    /**
     * Only the first present field in this order is handled: analyse result, mission result, then
     * function zones. The listed state kinds return silently, and any other report is printed to
     * stdout.
     */
    private void processReport(SkySensorReport in) {
        if (in.hasAnalyseResult()) {
            AnalyseResult ar = in.getAnalyseResult();
            StcSkyAnalyseResult sar = new StcSkyAnalyseResult( ar );
            iam.accept( sar );
            return;
        }
        if (in.hasMissionResult()) {
            MissionResult mr = in.getMissionResult();
            // Defaults to the receive time and is replaced by epoch milliseconds when the report
            // carries a timestamp.
            Instant msgTime = Instant.now();
            if( mr.hasTimestampMs() )
                msgTime = Instant.ofEpochMilli( mr.getTimestampMs() );
            // A mission result without a target is dropped.
            if( mr.hasTarget() ) {
                Target mrt = mr.getTarget();
                iam.acceptTarget( mrt, msgTime );
            }
            return;
        }
        if (in.hasFunctionZonesState() ) {
            FunctionZonesState zs = in.getFunctionZonesState();

            // Each function zone becomes a fixed zone named after its device. The whole list
            // replaces the zones held in the state, so a zone absent from a later report
            // disappears.
            List<AbstractGeoZone> generatedZones = new ArrayList<>();

            for( FunctionZone zone : zs.getZonesList() ) {
                List<GeoPosition> points = new ArrayList<>();
                for( RdmpGeoData.GeoCoordinates p : zone.getGeometryList() ) {
                    points.add( new GeoPosition( p.getLatitude(), p.getLongitude() ) );
                }
                ConstantGeoZone z = new ConstantGeoZone("СТЦ SkySensor "+zone.getDeviceName(), points);
                generatedZones.add(z);
            }
            // complex zones are not processed
            for( ComplexZone zone : zs.getComplexZonesList() ) {

            }

            iam.getState().setZones(generatedZones);
            return;
        }
        if (in.hasIgnoredPerimetersState() ) return;
        if (in.hasPerimetersState() ) return;
        if (in.hasFunctionalState() ) return;
        if (in.hasTechnicalState() ) return;

        System.out.print("SkySensorReport msg = " + in);
    }

    // #############################################################
    // ###### encoders

    private final AtomicInteger packetId = new AtomicInteger();

    /**
     * Packet ids start at 0 and rise by one per packet across all senders. A response callback is
     * registered under the packet's id before any bytes are sent.
     */
    private void sendAsInfoPacket( byte[] data, PacketType t, OnResponse on ) {
        InfoPacket.Builder ib = InfoPacket.newBuilder();
        ByteString bsd = ByteString.copyFrom(data);
        ib.setData(bsd);
        ib.setId(packetId.getAndIncrement());
        ib.setType(t.getNumber());
        if( on != null)
            callOnResponse( ib.getId(), on );

        InfoPacket out = ib.build();

        byte aout[] = out.toByteArray();

        byte buf[] = new byte[StcSkyDefs.BINARY_HEADER_SIZE];

        // Same layout decode expects: body length, a zero binary length, then the protocol
        // version.
        BitOps.WRITE_LE_UINT32(buf,0,aout.length);
        BitOps.WRITE_LE_UINT64(buf,4,0L);   // bin data len
        BitOps.WRITE_LE_UINT16(buf,12,StcSkyDefs.PROTOCOL_VERSION);   // ver code

        // Header and body go out as two separate send calls.
        send(buf);
        send( out.toByteArray() );
    }

    @Override
    public void sendCommandPacket(SkySensorCommand cmd) {
        sendAsInfoPacket( cmd.toByteArray(), PacketType.OperationsInstructions, null );
    }

    @Override
    public void sendCommandPacket(SkySensorCommand cmd, OnResponse on) {
        sendAsInfoPacket( cmd.toByteArray(), PacketType.OperationsInstructions, on );
    }

    @Override
    public void sendRequestPacket(SkySensorRequest cmd) {
        sendAsInfoPacket( cmd.toByteArray(), PacketType.SkySensorRequest, null );
    }

    /**
     * Kept apart from packetId; because incrementAndGet is used, the first request id is 1.
     */
    private final AtomicInteger requestId = new AtomicInteger();

    @Override
    public int generateRequestId() {
        return requestId.incrementAndGet();
    }

    public void sendStartSearch()
    {
        requestSetMode(SkySensor.Mode.Recon);
    }

    public void sendStopSearch()
    {
        requestSetMode(SkySensor.Mode.Idle);
    }


    // ############# communication params

    @Override
    protected int getReconnectionRetryDelaySeconds() {
        return iam.getReconnectionSettings().getRetryDelaySeconds();
    }

    @Override
    protected int getReconnectionRetryAmount() {
        return iam.getReconnectionSettings().getRetryAmount();
    }

    /**
     * Called once reconnect retries are exhausted; it asks the controller to stop the device.
     */
    @Override
    protected void onFailedToReconnect() {
        iam.getController().requestDeviceStop();
    }

    // ############# timeouts

    @Override
    protected boolean isReconnectOnIncomingMessageTimeout() {
        // A timeout of 0 disables reconnecting on silence, and any other value enables it.
        if( iam.getReconnectionSettings().getIncomingMessageTimeoutSeconds() != 0 )
            return true;
        return false;
    }

    @Override
    protected int getIncomingMessageTimeoutSeconds() {
        return iam.getReconnectionSettings().getIncomingMessageTimeoutSeconds();
    }

    @Override
    public String getDeviceName() {
        // The device's type display name followed by its instance name.
        return UiHelpers.getInstanceTypeNameOrClassName(iam.getClass())+" "+iam.getName();
    }
}
