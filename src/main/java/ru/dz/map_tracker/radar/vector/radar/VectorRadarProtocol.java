package ru.dz.map_tracker.radar.vector.radar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.net.udp.AbstractUdpServerProtocolDriver;

/**
 * UDP driver for the radar: asks for the configuration and a start when connected, and parses JSON
 * target maps.
 */
public class VectorRadarProtocol extends AbstractUdpServerProtocolDriver {

    private final VectorRadar owner;

    public VectorRadarProtocol(VectorRadar owner) {
        super(owner.getPort(), owner);
        this.owner = owner;
    }

    @Override
    public String getDeviceName() {
        return "Протокол РЛС Вектор";
    }

    @Override
    protected void onConnected() {
        super.onConnected();
        // Request config and start the device

        sendMessage("{ \"type\": \"config\" }");

        sendMessage("{ \"deviceName\": \"pcl_num_0_6001\", \"command\": \"start\", \"type\": \"command\" }");

    }

    /**
     * Send failures are written to the device log instead of being thrown.
     */
    private void sendMessage( String s ) {
        try {
            sendMessage(s, owner.getAddress(),owner.getServerPort());
        } catch (IOException e) {
            owner.logEvent("Can't send "+s);
        }
    }

    @Override
    protected void decode(byte[] packet) throws IOException {

        Gson gson = JsonAPI.getGson();

        // Decoded with the platform default charset.
        String jsonData = new String(packet);

        Type mapType = new TypeToken<Map<String, TargetData>>(){}.getType();
        // Expects a JSON object whose values are TargetData keyed by string.
        Map<String, TargetData> targets = gson.fromJson(jsonData, mapType);
        targets.forEach((key, target) -> System.out.println("Received target ID: " + target.id));

    }

}
