/*
 * Contract for parsed radar packets: report the type code, parse a generic packet, then act on the
 * radar.
 */
package ru.dz.map_tracker.radar.kuntcevo.protocol;

import ru.dz.map_tracker.radar.kuntcevo.KunRadar;

/**
 * Packet received from radar
 */
public interface IAbstractIncomingKunPacket {


    int getDescriptor();
    void decode(KunGenericRadarPacket p);
    void apply( KunRadar iam );
}
