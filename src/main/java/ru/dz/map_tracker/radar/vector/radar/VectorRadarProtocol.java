/*
 * Receives JSON messages over UDP on the radar's port and sends commands to the radar's address
 * and server port. Each packet is parsed as a JSON object and handled by its type. Only data
 * messages change anything: each reported target goes into the target-update path, and then the
 * owner is touched.
 */
package ru.dz.map_tracker.radar.vector.radar;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.net.udp.AbstractUdpServerProtocolDriver;

/**
 * UDP driver for the radar: asks for the configuration and a start when connected, and turns the
 * targets of its "data" replies into target updates.
 */
public class VectorRadarProtocol extends AbstractUdpServerProtocolDriver {
    private static final Logger log = Logger.getLogger(VectorRadarProtocol.class.getName());

    private final VectorRadar owner;

    public VectorRadarProtocol(VectorRadar owner) {
        // Listens on owner.getPort(), while sendMessage sends to getServerPort(), a separate
        // setting.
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

        // Sent right after the config request. Both are sent even if the first fails, because
        // sendMessage catches the IOException.
        sendMessage("{ \"deviceName\": \"pcl_num_0_6001\", \"command\": \"start\", \"type\": \"command\" }");

    }

    private void sendMessage( String s ) {
        try {
            sendMessage(s, owner.getAddress(),owner.getServerPort());
        } catch (IOException e) {
            // Send failures are only written to the radar's event log.
            owner.logEvent("Can't send "+s);
        }
    }

    @Override
    protected void decode(byte[] packet) throws IOException {

        // Decoded with the platform's default charset.
        String jsonData = new String(packet);

        // The envelope is read by its "type", as ParserDriverGson does
        JsonObject jo = JsonAPI.decodeJsonTree(jsonData).getAsJsonObject();
        // Packets without a type are dropped without a log entry.
        if( ! jo.has("type") ) return;

        switch( jo.get("type").getAsString() ) {
        case "data":
            DataItem d = new DataItem(jo);
            d.targets.forEach((key, t) -> {
                TargetUpdateBuilder.SimpleTargetUpdateBuilder b = new TargetUpdateBuilder.SimpleTargetUpdateBuilder(
                        new TargetId(owner.getMasterId(), ""+t.id), owner);
                b.setLat(t.lat);
                b.setLon(t.lon);
                b.setHeight(t.height);
                b.setSpeed(Speed.fromMetersPerSecond(t.speed));
                b.setDirection(Azimuth.fromDegrees(t.heading));
                // All targets of one message share its timestamp.
                b.setTime(d.timeStamp);
                b.buildAndAcceptInput();
            });
            // Touched once per data message, even when it lists no targets.
            owner.touch();
            break;
        case "config":
            log.info("Config devices: "+jo.get("devices"));
            break;
        case "received":
        case "done":
            break;
        default:
            log.warning("Unknown type: "+jo.get("type"));
        }
    }

}
