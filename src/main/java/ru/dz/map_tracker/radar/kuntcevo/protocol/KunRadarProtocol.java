/*
 * Drives one radar through the single-connection TCP listener it inherits. Each incoming frame is
 * read into a generic packet, turned into a typed packet by its descriptor, and applied to the
 * radar after the radar is touched. Outgoing commands are encoded, framed with length and type,
 * and written through the currently accepted connection. With no connection they are dropped
 * without notice.
 */
package ru.dz.map_tracker.radar.kuntcevo.protocol;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.radar.kuntcevo.KunRadar;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * Protocol driver for radar
 */
public class KunRadarProtocol extends KunRadarTcpListenProtocolDriver {
    private static final Logger log = Logger.getLogger(KunRadarProtocol.class.getName());
    private final KunRadar iam;

    public KunRadarProtocol(KunRadar iam) {
        super(iam, iam.getPort());
        this.iam = iam;
    }

    // ================ Input decoder

    @Override
    public void decode(InputStream is) throws IOException {
        try {
            // This consumes exactly one length-prefixed frame. A missing length or type, or a
            // length above 10000, throws IOException before any decoding.
            var decapsulate = new KunGenericRadarPacket(is, this);
            var info = decapsulate.decode();
            // touch is reached only after the frame decoded to a known type, because an unknown
            // descriptor throws first.
            iam.touch();
            info.apply(iam);
        } catch (Throwable throwable) {
            // Any failure, including an unknown descriptor, is counted as a lost incoming packet
            // and then rethrown to the caller.
            statsMarkIncomingLost();
            throw throwable;
        }
    }

    // ================ Output encoders

// TODO dispatch to server instance
    public void send(byte[] ba) {
        if (log.isLoggable(Level.FINER))
            log.finer("Stc send '" + new String(ba) + "'");
        // The real driver stays null until a connection has been accepted, so commands sent before
        // then are discarded.
        var rd = getRealDriver();
        if (rd != null) {
            rd.send(ba);
        }
    }

    void send(IAbstractOutgoingKunPacket p) {
        if (log.isLoggable(Level.FINER))
            log.finer("Stc send '" + p + "'");
        send(p.encode().compose());
    }

    /**
     * Order matters here: sectors are set first, then the desired mode, and the beam is enabled
     * last.
     */
    public void sendStart() {
        // set look sectors
        send(new KunSectorsCmdPacket(iam.getLocatorNumber(), iam.getSectors()));
        // go run
        send(KunGeneralCmdPacket.cmdSetMode(iam.getLocatorNumber(), iam.getState().getDesiredMode()));
        // enable
        send(KunGeneralCmdPacket.cmdEnableBeam(iam.getLocatorNumber(), true));
    }

    /**
     * This runs in the reverse order of sendStart: the beam is turned off before rotation is set
     * to Stopped.
     */
    public void sendStop() {
        send(KunGeneralCmdPacket.cmdEnableBeam(iam.getLocatorNumber(), false));
        send(KunGeneralCmdPacket.cmdSetMode(iam.getLocatorNumber(), KunRadarRotationMode.Stopped));
    }

    public void sendMode(KunRadarRotationMode mode) {
        if (iam.getState().isRunning()) // avoid sending scan mode select at start,
            // before stop mode select is sent
            send(KunGeneralCmdPacket.cmdSetMode(iam.getLocatorNumber(), mode));
    }


    // =========== Driver methods
    @Override
    public String getDeviceName() {
        // TODO fill properly
        return UiHelpers.getInstanceTypeNameOrClassName(iam.getClass()) + " " + iam.getName();
    }

}
