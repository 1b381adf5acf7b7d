/*
 * Subscribes to a radar's trajectories stream over a WebSocket and turns every new track point
 * into a target update. On open, the base client sends the request built by createRequest: a JSON
 * read config with gzip off, JSON format and this radar's source id, plus one TRAJECTORIES stream
 * entry. Incoming binary frames come back through processStreamData, which keeps stream type 1 and
 * frame type 1 and passes the JSON text on. processIncomingText validates the text as a
 * trajectory-changes frame and walks its "new_points". For each point, buildUpdate reads the
 * position, altitude and optional speed and course, then hands the result to the protocol object.
 */
package ru.dz.map_tracker.radar.enot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.http.WebSocket;
import java.time.Instant;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.radar.ITargetCorrection;
import ru.dz.swagger.enot.model.EnotTargetPositionInfo;
import ru.dz.swagger.enot.model.GeoPosition;
import ru.dz.swagger.enot.model.ReadConfig;
import ru.dz.swagger.enot.model.ReadStreamConfig;
import ru.dz.swagger.enot.model.SerializationFormat;
import ru.dz.swagger.enot.model.StreamType;
import ru.dz.swagger.enot.model.TrajectoryChangesFrame;
import ru.dz.swagger.enot.model.TrajectoryMergerFrame;

public class EnotTrajectoriesWebsocketClient extends EnotWebsocketClient
{
    /**
     * Used as the source id in the subscription request and in every connection log line.
     */
    private final long radarId;
    /**
     * Serves as the logger, the liveness marker (touch), the source of the master id for target
     * ids, and the correction applied to each update.
     */
    private final EnotRadar iam;
    /**
     * Receives every built target update through acceptUpdate.
     */
    private final EnotRadarProtocol prot;

    public EnotTrajectoriesWebsocketClient(EnotRadarProtocol prot, EnotRadar iam, String host, long radarId)
        throws InterruptedException, ExecutionException
    {
        // The base constructor only prepares the URI and listener; nothing connects until start()
        // is called.
        super(host);
        this.prot = prot;
        this.iam = iam;
        this.radarId = radarId;
    }

    @Override
    public void     start() throws InterruptedException, ExecutionException
    {
        // Logged on every call, even when the base start() returns at once because a socket
        // already exists.
        iam.logEvent( "WebSocket: Запрашиваем соединение, id=" + radarId );
        super.start();
    }
    @Override
    public CompletableFuture<WebSocket>      stop()
    {
        iam.logEvent( "WebSocket: разрываем соединение, id=" + radarId );
        CompletableFuture<WebSocket> stop = super.stop();
        // The "disconnected" message is logged only when the close handshake future completes, not
        // when stop() returns.
        stop.thenAccept(
                r -> iam.logEvent( "WebSocket: соединение разорвано, id=" + radarId )
        );
        return stop;
    }

    @Override
    protected void  processIncomingText(String text)
    {
        // Marks the radar as alive before parsing, so a malformed message still counts as
        // activity.
        iam.touch();
        try {
            JsonObject jt = JsonAPI.decodeJsonTree(text).getAsJsonObject();
            // Rejects text that does not match the trajectory-changes schema; the exception lands
            // in the catch below and the whole frame is dropped.
            TrajectoryChangesFrame.validateJsonElement(jt);

            JsonArray np = jt.get("new_points").getAsJsonArray();

            // Points are sent one by one, so if a later point fails to parse, updates for the
            // earlier points in the same frame have already gone out.
            for( JsonElement pt : np ) {
                JsonObject pto = pt.getAsJsonObject();
                JsonObject id = pto.get("id").getAsJsonObject();
                long id2 = id.get("track_id").getAsLong();
                JsonObject enot_data = pto.get("enot_data").getAsJsonObject();
                JsonObject jpos = enot_data.get("position").getAsJsonObject();
                System.out.println("point "+id2+" = "+jpos);
                // Only the "position" sub-object of enot_data is decoded; the rest of the point is
                // ignored apart from the track id.
                EnotTargetPositionInfo tpi = JsonAPI.getGson().fromJson(jpos.toString(), EnotTargetPositionInfo.class);
                // The update time is the local receive time, taken separately for each point, not
                // a time carried in the message.
                Instant time = Instant.now();
                buildUpdate( tpi, time, id2, iam );

            }

        } catch( Throwable e ) {
            iam.logEvent( "Исключение при обработке входящего события "+e);
            return;
        }
    }

    /**
     * Target ids pair the radar's master id with the track id as a decimal string, so track 42
     * becomes ("<master>", "42").
     */
    private void buildUpdate( EnotTargetPositionInfo pos, Instant time, long tid, ITargetCorrection correction)
    {
        TargetUpdateBuilder.SimpleTargetUpdateBuilder b = new TargetUpdateBuilder.SimpleTargetUpdateBuilder(
                new TargetId( iam.getMasterId(), ""+tid), correction );

        GeoPosition pospos = pos.getPosition();

        // Altitude, latitude and longitude are required: a null here throws, and
        // processIncomingText logs it.
        b.setHeight( pospos.getAltitude().doubleValue() );
        b.setLat(  pospos.getLatitude().doubleValue() );
        b.setLon(  pospos.getLongitude().doubleValue() );
        Float trackSpeedSrc = pos.getTrackSpeed();
        // Speed and course are optional and are left unset on the builder when the message omits
        // them.
        if( trackSpeedSrc != null )
            b.setSpeed( Speed.fromMetersPerSecond(trackSpeedSrc.floatValue()) );

        Float courseSrc = pos.getCourse();
        if( courseSrc != null )
            b.setDirection( Azimuth.fromDegrees(courseSrc.floatValue()) );

        b.setTime( time );

        System.out.println("our Enot Target: "+b.build());
        prot.acceptUpdate( b.build() );
    }

    @Override
    protected void  processStreamData(EnotStreamHeader esh)
    {
        // Only the trajectories stream is handled
        if( esh.getStreamType() != 1 )
            return;

        String data = esh.getDataAsString();

        // Frame types other than 1 are dropped without logging.
        switch( esh.getFrameType() ) {
            case 1: // trajectory changes frame
                processIncomingText(data);
                break;
        }
    }

    /**
     * Parses the text as a merger frame and only prints it; parse failures are logged through the
     * radar.
     */
    private void processTrajectoryMergerFrame(String data)
    {
        try {
            TrajectoryMergerFrame tf =  TrajectoryMergerFrame.fromJson(data);
            System.out.println("TrajectoryMergerFrame " + tf );
        } catch (IOException e) {
            iam.logEvent( "Exception " + e );
        } catch( Throwable e ) {
            iam.logEvent( "Exception " + e );
        }
    }


    /**
     * Called by the base listener from onOpen, so the handshake has already succeeded when this
     * logs "connection established".
     */
    @Override
    protected EnotStreamHeader createRequest() {

        iam.logEvent( "WebSocket: Соединение установлено, id=" + radarId );


        ReadConfig rc = new ReadConfig();
        rc.setGzipCompression(false);
        rc.setSerializationFormat(SerializationFormat.JSON);
        rc.setSourceId(radarId);

        Set<ReadStreamConfig> rs = new HashSet<ReadStreamConfig>();
        ReadStreamConfig rsc = new ReadStreamConfig();

        rsc.setType(StreamType.TRAJECTORIES);
        rs.add(rsc);

        // The stream set is serialized as a JSON array and the config as an object, giving
        // {"read_config":{...},"read_streams":[{...}]}.
        JsonElement rsj = JsonAPI.getGson().toJsonTree(rs);
        JsonElement rcj = JsonAPI.getGson().toJsonTree(rc);

        JsonObject reqj = new JsonObject();
        reqj.add("read_config", rcj);
        reqj.add("read_streams", rsj);

        String reqs = reqj.toString();
        System.out.println("onOpen request: " + reqs );

        // The JSON request is wrapped in a stream header; the base class encodes it and sends it
        // as one binary message.
        EnotStreamHeader esh = new EnotStreamHeader();
        esh.setStringData(reqs);
        return esh;
    }


}
