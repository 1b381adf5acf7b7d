package ru.dz.map_tracker.radar.finsung.jammer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.net.tcp.TcpConnectTextProtocolDriver;
import ru.dz.map_tracker.radar.finsung.jammer.pojo.EFrequencyBand;
import ru.dz.map_tracker.radar.finsung.jammer.pojo.MsgHeartBeat;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * Driver of the jammer on TCP port 19876. The jammer's protocol is not known from the code; the
 * one used here is chosen once: one JSON object per line, each with a "type".
 * <ul>
 * <li>jammer → app: {"type":"heartbeat","version":…,"serialNumber":…,"model":…}</li>
 * <li>app → jammer: {"type":"channelEnable","channels":[{"id":"MHZ_433","enabled":true},…]}</li>
 * </ul>
 */
public class FinsungJammerProtocol extends TcpConnectTextProtocolDriver {
    private static final Logger log = Logger.getLogger(FinsungJammerProtocol.class.getName());

    private final FinsungJammer iam;

    public FinsungJammerProtocol(FinsungJammer iam) {
        super(iam);
        this.iam = iam;
    }

    @Override
    protected void decodeIncomingLine(String line) {
        if (line.isBlank()) return;
        statsMarkIncoming(line.length());
        try {
            JsonObject jo = JsonAPI.decodeJsonTree(line).getAsJsonObject();
            JsonElement type = jo.get("type");
            if (type != null && "heartbeat".equals(type.getAsString())) {
                iam.getState().setHeartBeat(JsonAPI.getGson().fromJson(jo, MsgHeartBeat.class));
                iam.touch();
            } else {
                log.warning(getName() + " unknown message: " + line);
            }
        } catch (JsonParseException | IllegalStateException e) {
            statsMarkIncomingLost();
            iam.getState().setErrorMessage("Ошибка разбора сообщения: " + e.getLocalizedMessage());
        }
    }

    /**
     * Switches every channel of the jammer on or off.
     */
    public void sendChannelsEnable(boolean on) {
        List<FinsungJammerChannelEnable> channels = new ArrayList<>();
        for (EFrequencyBand band : EFrequencyBand.values())
            channels.add(new FinsungJammerChannelEnable(band, on));

        JsonObject msg = new JsonObject();
        msg.addProperty("type", "channelEnable");
        msg.add("channels", JsonAPI.getGson().toJsonTree(channels));
        send(msg.toString() + "\n");
    }

    @Override
    public String getDeviceName() {
        return UiHelpers.getInstanceTypeNameOrClassName(iam.getClass()) + " " + iam.getName();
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
        iam.getController().requestDeviceStop();
    }

    @Override
    protected boolean isReconnectOnIncomingMessageTimeout() {
        return iam.getReconnectionSettings().getIncomingMessageTimeoutSeconds() != 0;
    }

    @Override
    protected int getIncomingMessageTimeoutSeconds() {
        return iam.getReconnectionSettings().getIncomingMessageTimeoutSeconds();
    }
}
