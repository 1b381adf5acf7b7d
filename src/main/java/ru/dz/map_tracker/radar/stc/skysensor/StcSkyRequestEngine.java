package ru.dz.map_tracker.radar.stc.skysensor;

import java.util.logging.Logger;

import ru.cyvonor.rdmp.SkySensor;
import ru.cyvonor.rdmp.SkySensor.SkySensorCommand;
import ru.cyvonor.rdmp.SkySensor.SkySensorRequest;

/**
 * Sending side of the SkySensor protocol: commands and requests wrapped into InfoPackets, plus
 * the requests built from them.
 */
public interface StcSkyRequestEngine {

    Logger getLogger();

    void sendCommandPacket(SkySensorCommand cmd);

    void sendCommandPacket(SkySensorCommand cmd, OnResponse on);

    void sendRequestPacket(SkySensorRequest req);

    int generateRequestId();

    /**
     * Registers a handler for the response to the given packet. OnResponse has nothing to call,
     * so the registration is only logged.
     */
    default void callOnResponse(int packetId, OnResponse on) {
        getLogger().fine("response handler for packet " + packetId + " is not kept");
    }

    /**
     * Switches the sensor's mode (Recon = search, Idle = stop).
     */
    default void requestSetMode(SkySensor.Mode mode) {
        sendCommandPacket(SkySensorCommand.newBuilder()
                .setRequestId(generateRequestId())
                .setSetMode(mode)
                .build());
    }
}
