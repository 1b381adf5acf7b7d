/*
 * Decodes UDP reply packets from the device into its SerpBCRadarState, polls the device, and sends
 * it commands. decode reads the first byte as the message type, marks the link as alive, and hands
 * the rest of the packet to a parser that reads little-endian fields from it. onConnected sends
 * EnumRequest and starts a 1500 ms timer that sends StatusRequest; if more than five ticks pass
 * with no decoded packet, the alert is shown. The enum answer builds the panel list, and status
 * answers then update those panels in place by serial. setModeJam and sendPanelMode turn the
 * state's bit masks into 14-byte checksummed relay commands, one per panel.
 */
package ru.dz.map_tracker.radar.serp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.Timer;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.net.udp.UdpSharedProtocolDriver;
import ru.dz.map_tracker.net.udp.UdpSharedSocket;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.bar.MsgBarIconErrorMessage;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class SerpBCRadarProtocol extends UdpSharedProtocolDriver {
    private static final Logger log = Logger.getLogger( ErrorLogDialog.class.getName() );

    public static int SB113_MODEL = 49;
    public static int SB114_MODEL = 65;
    public static int SB124_MODEL = 66;

    // Default ports
    public static int DEFAULT_SEND_PORT_JAMMER = 8051;
    public static int DEFAULT_RECV_PORT_JAMMER = 8052;

    public static int DEFAULT_SEND_PORT_DETECTOR = 5001;
    public static int DEFAULT_RECV_PORT_DETECTOR = 5002;

    private final SerpBC iam;

    /**
     * Runs on the Swing event thread. It is started in onConnected and stopped in onDisconnected.
     */
    private final Timer timer = new Timer(1500, ( event ) -> onOwnTimer() );
    private MsgBarIconErrorMessage msg = null;

    /**
     * Counts timer ticks since the last decoded packet. It reaches 6 after six silent ticks (6 ×
     * 1500 ms = 9 s), and that is when the alert turns on.
     */
    private int noDataTimerTicks = 0;

    /**
     * One socket, created with port 8052, is passed to every instance of this class.
     */
    private static UdpSharedSocket ss = new UdpSharedSocket(8052);


    /**
     * The alert is active from construction until the first timer tick after connecting. That tick
     * sets the counter to 1, which is below the threshold.
     */
    public SerpBCRadarProtocol( SerpBC iam) throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError
    {
        super(ss, iam);
        this.iam = iam;
        msg = new MsgBarIconErrorMessage(getName() + ": нет связи - " + iam.getAddress());
        msg.setActive(true);
    }

    /**
     * Rebuilds the alert text from the current getName and iam.getAddress. The old alert is
     * deactivated first so it does not stay visible next to the new one.
     */
    public void recreateAlert() {
        msg.setActive(false);
        msg = new MsgBarIconErrorMessage(getName() + ": нет связи - " + iam.getAddress());
        msg.setActive(true);
    }

    /**
     * Any Throwable from a parser, such as a BufferUnderflowException on a short packet, is
     * counted as a lost packet and is not rethrown.
     */
    @Override
    public void decode( byte[] ibuf ) throws IOException {
        try {
            ByteArrayInputStream is = new ByteArrayInputStream(ibuf);
            // find out type
            int cmdType = is.read();
            SerpBCMessageType mt = SerpBCMessageType.byType(cmdType);
            statsMarkIncoming(ibuf.length);

            log.finer("SerpBCRadarProtocol got msg "+mt);

            iam.touch();
            // The counter is reset before dispatch. So any packet with a readable type byte holds
            // off the alert, even one that is later counted as lost.
            noDataTimerTicks = 0;

            switch(mt)
            {
                case EnumAnswer:
                case ResetAnswer:
                    processEnumAnswer(is);
                    break;
                // These answers are accepted without reading their payload.
                case AzimuthAnswer:
                case SetIPAnswer:
                case SetMacAnswer:
                    break;
                case StatusAnswer:
                    processStatusAnswer(is);
                    break;
                case SearchAnswer:
                    processSearchAnswer(is);
                    break;
                case RelayCmdAnswer:
                    processRelayCmdAnswer(is);
                    break;
                case DetectorStatus:
                    processDetectorStatus(is);
                    break;
                // Request codes arriving as replies are treated like unknown types: they are
                // counted as lost and logged with the raw type byte.
                case EnumRequest:
                case StatusRequest:
                case ResetRequest:
                case RelayCmdRequest:
                case SearchRequest:
                case AzimuthRequest:
                case SetMacRequest:
                case SetIPRequest:
                default:
                    statsMarkIncomingLost();
                    ErrorLogDialog.addError(String.format("SerpBC: Unknown reply packet type %d",cmdType));
            }

        } catch( Throwable throwable) {
            statsMarkIncomingLost();
        }
    }

    /**
     * Per-instance target sequence. The event and the target built from one detection share the
     * same value, and id++ moves it on for the next detection.
     */
    private int id = 0;

    /**
     * Remembers whether the previous detector status had frequencies, so events fire only on a
     * change.
     */
    private boolean lastDetection = false;

    /**
     * Payload is a count byte followed by that many little-endian 16-bit frequencies. The 34-byte
     * buffer holds the count plus at most 16 frequencies (1 + 16 × 2 = 33 bytes).
     */
    private void processDetectorStatus(ByteArrayInputStream is) throws IOException {
        byte[] data = new byte[34];
        is.read(data);
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        SerpBCRadarState state = iam.getState();

        int count = bb.get() & 0xff;

        List<Integer> frequencies = new ArrayList<>();

        // If the driver stops mid-loop, the method returns before setDetectorStatus, so the stored
        // list keeps its old value.
        for(int nf = 0; nf < count; nf++ ) {
            if (!isRunning())
                return;
            // getShort is signed, so a raw value of 0xFFFF is stored as -1.
            frequencies.add((int) bb.getShort());
        }

        log.finer(getName()+" detect target freq = "+count);

        state.setDetectorStatus(frequencies);

        // Log:
        boolean detection = ! frequencies.isEmpty();
        // Edge-triggered: only a change from empty to non-empty raises an event. For the sequence
        // [], [5800], [5800, 2400], [] exactly one event and one target come from the second
        // packet.
        if( lastDetection != detection ) {
            lastDetection = detection;
            if( detection ) {

                // Text for the event's source, with a prefix when the device is not in master
                // mode.
                String replText = iam.isMasterMode() ? "" : "репликант ";

                // Fire new target event
                ErrorLogDialog.addEvent(
                        EventType.TargetAppeared,
                        new TargetId( iam.getMasterId(), id ).toString(),
                        Instant.now(),
                        replText+UiHelpers.getInstanceTypeName( iam.getClass(), "unknown type" )+ " " + iam.getName(),
                        "Новая цель",
                        frequencies.toString()
                );

                // Create target, with the same id as the event
                TargetUpdateBuilder ub = new TargetUpdateBuilder<>( new TargetId(iam.getMasterId(), id++), iam )
                        .setPosition(iam.getPosition());
                // And inform it
                GlobalState.getPipe().acceptInput(ub.build());
            }
        }

    }

    /**
     * Fixed 34-byte header whose field sizes sum to 34, with the panel count as the last byte.
     * Then come panelCount records of 10 bytes each, read straight from the stream and parsed by
     * SerpBCPanel.
     */
    private void processEnumAnswer(InputStream is) throws IOException {
        // 34 total
        byte[] data = new byte[34];
        is.read(data);
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        SerpBCRadarState state = iam.getState();

        // 4 Serial number
        state.setSerialNumber(bb.getInt());
        // 2 Model
        state.setModelNumber((int) bb.getShort());
        // 1 FW version
        state.setFwVersion(bb.get());
        // 1 Modbus version
        state.setProtoVersion(bb.get());
        // 1 Avto mode
        bb.get();
        // 1 stat count
        bb.get();
        // 1 type analogue
        bb.get();
        // 4 unused
        bb.getInt();
        // 6 Mac address
        byte[] macAddr = new byte[6];
        // The MAC address is read only to move the buffer past it, so the fields after it stay
        // aligned.
        bb.get(macAddr);

        // 4 work time
        state.setWorkTime( bb.getInt());
        // 1 max temp
        state.setMaxTemperature( bb.get());
        // 1 cur temp
        state.setCurTemperature( bb.get());
        // 1 switch state
        state.setSwitchState( bb.get());
        // 2 fail
        bb.getShort();
        // 2 Rotator time PPS
        bb.getShort();
        // Net G mask
        bb.get();

        // 1B of array
        int panelCount = bb.get() & 0xff;

        // A new list replaces the old one as a whole. If the loop exits early, the header fields
        // are already stored but the old panel list remains.
        List<SerpBCPanel> panels = new ArrayList<>();

        for(int nPanel = 0; nPanel < panelCount; nPanel++ ) {
            if (!isRunning())
                return;
            byte[] pdata = new byte[10];
            is.read(pdata);
            ByteBuffer pbb = ByteBuffer.wrap(pdata);
            pbb.order(ByteOrder.LITTLE_ENDIAN);

            SerpBCPanel p = new SerpBCPanel(pbb);

            panels.add(p);
        }

        state.setPanels( panels );

    }

    /**
     * A 4-byte header, then one 9-byte record per panel (4 + 1 + 1 + 2 + 1). Records update panels
     * from the last enum answer, matched by serial.
     */
    private void processStatusAnswer(InputStream is) throws IOException {
        // 4 total
        byte[] data = new byte[4];
        is.read(data);
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        SerpBCRadarState state = iam.getState();

        // 1 cur temp
        state.setCurTemperature( bb.get());
        // 1 switch state
        state.setSwitchState( bb.get());
        // 1 failed state
        state.setFailedState( bb.get());

        // 1 Count
        int panelCount = bb.get() & 0xff;

        for(int nPanel = 0; nPanel < panelCount; nPanel++ ) {
            if (!isRunning())
                return;
            byte[] pdata = new byte[9];
            is.read(pdata);
            ByteBuffer pbb = ByteBuffer.wrap(pdata);
            pbb.order(ByteOrder.LITTLE_ENDIAN);

            int panelSerial = pbb.getInt(); // 4
            // get() sign-extends, so a temperature byte of 0xF6 is stored as -10.
            int flags = pbb.get() ; // 1
            int temperature = pbb.get() ; // 1
            int modulesState = (int) pbb.getShort() ; // 2
            int switches = pbb.get() ; // 1

            // If no enum answer has arrived, the panel list is null and this lookup throws. decode
            // then counts the packet as lost.
            SerpBCPanel p = state.getPanelBySerial( panelSerial );
            if( p == null ) {
                log.warning("SerpBCPanel is missing: "+panelSerial);
                continue;
            }

            // fill data
            p.setFlags( flags );
            p.setTemperature( temperature );
            p.setModulesState( modulesState );
            p.setSwitches( switches );

            // Listeners are notified once for each panel updated.
            state.triggerModified();
        }

    }



    /**
     * Reads a count byte and consumes that many 8-byte records without storing them. It then sends
     * EnumRequest and StatusRequest to refresh the device info and panel list.
     */
    private void processSearchAnswer(InputStream is) throws IOException {

        // 1
        byte[] data = new byte[1];
        is.read(data);
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        // 1 Count
        int panelCount = bb.get() & 0xff;

        for(int nPanel = 0; nPanel < panelCount; nPanel++ ) {
            if (!isRunning())
                return;
            byte[] pdata = new byte[8];
            is.read(pdata);
        }

        // kick again

        sendSimpleCommand(SerpBCMessageType.EnumRequest);
        sendSimpleCommand(SerpBCMessageType.StatusRequest);
    }

    @Override
    public String getDeviceName() {
        return UiHelpers.getInstanceTypeNameOrClassName(iam.getClass()) + " " + iam.getName();
    }


    /**
     * EnumRequest goes first so that the panel list is filled before status answers need it.
     */
    @Override
    protected void onConnected() {
        super.onConnected();
        sendSimpleCommand(SerpBCMessageType.EnumRequest);
        timer.start();
    }

    /**
     * Polling stops and the alert is hidden; the next onConnected restarts the timer.
     */
    @Override
    protected void onDisconnected() {
        super.onDisconnected();
        timer.stop();
        msg.setActive(false);
    }


    /**
     * StatusRequest is sent on every tick, whether or not replies are arriving.
     */
    private void onOwnTimer() {
        sendSimpleCommand(SerpBCMessageType.StatusRequest);

        noDataTimerTicks++;
        msg.setActive(noDataTimerTicks > 5);
    }


    /**
     * The packet is a single byte holding the type code.
     */
    public void sendSimpleCommand( SerpBCMessageType type ) {
        log.finer("SerpBCRadarProtocol send simple cmd "+type);

        byte[] msg = new byte[1];
        msg[0] = (byte) type.typeCode;
        send(msg);
    }

    /**
     * Layout: type, 55, 13, serial (4), max jam time (2), zero (2), modules mode (2), checksum
     * (1), which totals 14 bytes.
     */
    public void sendPanelMode( SerpBCPanel p ) {

        log.finer("SerpBCRadarProtocol send panel mode "+p);

        byte[] buf = new byte[14];
        ByteBuffer bb = ByteBuffer.wrap(buf);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        bb.put( (byte) SerpBCMessageType.RelayCmdRequest.typeCode );
        bb.put( (byte) 55 );
        bb.put( (byte) 13 );
        bb.putInt(p.getSerial());
        bb.putShort(p.getMaxJamTime());
        bb.putShort((short) 0);
        bb.putShort( p.getModulesMode() );
        // The checksum is computed while its own slot is still zero, so the result does not
        // include itself.
        bb.put( calculateCheckSum( buf ) );

        send( buf );

    }

    /**
     * The length byte includes the type and length bytes themselves. For msgLen 7, five more bytes
     * are skipped; for 0 or 1 nothing is skipped.
     */
    private void processRelayCmdAnswer(InputStream is) throws IOException {

        byte[] data = new byte[2];
        is.read(data);
        ByteBuffer bb = ByteBuffer.wrap(data);
        bb.order(ByteOrder.LITTLE_ENDIAN);

        int msgType = bb.get() & 0xff;
        int msgLen = bb.get() & 0xff;

        msgLen -= 2;

        while( msgLen-- > 0 && isRunning() )
            is.read();

        if( msgType != 0x73 )
            log.severe("processRelayCmdAnswer type != 0x73");
    }

    /**
     * Sums the unsigned bytes from index 1 onward and returns the low byte of the bitwise NOT. For
     * bytes X, 0x01, 0x02 the sum is 3, and ~3 gives 0xFC.
     */
    private byte calculateCheckSum( byte[] buf ) {
        int summ = 0;
        int skip = 1; // first byte is not summed

        for( byte val: buf ) {
            if( skip-- > 0 )
                continue;
            summ += ((int)val) & 0xff;
        }

        return (byte) ~summ;
    }


    /**
     * Walks the panels in list order, taking bit 0 of panelsBitMask for the first panel. For mask
     * 0b101, panels 0 and 2 get modulesBitMask (when on) and panel 1 gets 0. A command is sent to
     * every panel. The >>= shift is arithmetic, so the default -1 marks all panels active.
     */
    public void setModeJam(boolean on) {
        List<SerpBCPanel> panels = iam.getState().getPanels();
        // Before the first enum answer, nothing is sent.
        if( panels == null ) return;

        int bitMask = iam.getState().getPanelsBitMask();

        for( SerpBCPanel p : panels )
        {
            boolean panelActive = ((bitMask & 1) != 0);
            bitMask >>= 1;

            if( panelActive ) {
                p.setModulesMode(
                        (short) (on ? iam.getState().getModulesBitMask() : 0)
                                               );
            } else
                p.setModulesMode((short)0);

            sendPanelMode(p);
        }
    }


}
