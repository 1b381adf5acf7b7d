/*
 * Outgoing radar commands build a generic packet, and the constants give their type codes.
 */
package ru.dz.map_tracker.radar.kuntcevo.protocol;

public interface IAbstractOutgoingKunPacket {
    int GENERAL_CMD_DESCRIPTOR = 2;
    int TARGET_RESET_CMD_DESCRIPTOR = 5;
    int SECTORS_CMD_DESCRIPTOR = 6;

    KunGenericRadarPacket encode();

}
