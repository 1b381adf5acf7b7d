package ru.dz.map_tracker.pipe;

import com.google.gson.annotations.SerializedName;

import java.net.InetAddress;
import java.util.List;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.geo.GeoTools;
import ru.dz.map_tracker.pipe.net.CkbProtocolUpdatePusher;
import ru.dz.map_tracker.pipe.net.JsonProtocolUpdateFeeder;
import ru.dz.map_tracker.pipe.net.JsonProtocolUpdatePusher;
import ru.dz.map_tracker.pipe.net.JsonTcpTcpListener;
import ru.dz.map_tracker.pipe.net.JsonTcpUpdateFeeder;
import ru.dz.map_tracker.pipe.simulator.RandomCopterFeeder;
import ru.dz.map_tracker.pipe.simulator.RandomHeliFeeder;
import ru.dz.map_tracker.pipe.simulator.RandomPlaneFeeder;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * Single line of pipe config file, see {@link PipeConfig}.
 *
 * @see PipeConfig#load()
 * @see PipeConfig#store()
 */
@Deprecated
class PipeConfigRecord
{
    /**
     * Enumerated pipe types.
     */
    public static enum Type
    {
        /**
         * Serialized names equal the constant names, so renaming a constant keeps reading existing
         * config files.
         */
        @SerializedName("CkbRecv")
        CkbRecv,

        @SerializedName("CkbSend")
        CkbSend,

        /** JSON receiver */
        @SerializedName("JsonRecv")
        JsonRecv,

        /** JSON sender */
        @SerializedName("JsonSend")
        JsonSend,

        /** Use instead of JsonRecv when it runs over TCP network */
        @SerializedName("JsonTcpRecv")
        JsonTcpRecv,

        /** TCP listener for JSON data */
        @SerializedName("JsonTcpSend")
        JsonTcpSend,

        /**
         * The action types have no case in start and fall into the unknown-type error.
         */
        @SerializedName("JsonRecvAction")
        JsonRecvAction,

        @SerializedName("JsonSendAction")
        JsonSendAction,

        //////////////// Simulators //////////////////////////////////////////////

        /** Copter simulator */
        RandomCopterSim,

        /** Helicopter simulator */
        RandomHeliSim,

        /** Plane simulator */
        RandomPlaneSim,

    }

    /** Type of the pipeline node. */
    @SerializedName("type")
    private Type type = null;

    /** Network port to transmit data to or to listen on */
    private int port = 0;

    /** Network address to transmit data to or to listen on */
    private final InetAddress ipAddress;

    /** Additional parameters, if any */
    private final String parameters;

    public PipeConfigRecord(Type t, int port, InetAddress a, String p)
    {
        type = t;
        this.port = port;
        ipAddress = a;
        parameters = p;
    }


    /**
     * Starts the pipeline node described in this config record.
     * @param pipeLine - DataPipeLine to connect node to.
     */
    public void start( DataPipeLine pipeLine )
    {
        // A record with a type missing from the JSON leaves type null and the switch throws
        // NullPointerException.
        switch( type )
        {
            // CkbRecv has no case here either, so the default record from fillDefault reports an
            // unknown type.
            case CkbSend    -> pipeLine.addPusher( new CkbProtocolUpdatePusher(ipAddress, port) );

            case JsonRecv   -> pipeLine.addFeeder(    new JsonProtocolUpdateFeeder(port) );
            case JsonSend   -> pipeLine.addPusher(    new JsonProtocolUpdatePusher(ipAddress,port) );

            case JsonTcpRecv   -> pipeLine.addFeeder(   new JsonTcpUpdateFeeder(ipAddress,port) );
            case JsonTcpSend   -> pipeLine.addListener( new JsonTcpTcpListener(port, pipeLine) );

            case RandomCopterSim -> {
                // An unparsable position makes the simulator record do nothing, with no error
                // reported.
                var p = GeoTools.parseGeoPosition(parameters);
                if( p != null )
                    pipeLine.addFeeder(new RandomCopterFeeder(p));
            }
            case RandomHeliSim -> {
                var p = GeoTools.parseGeoPositionList(parameters);
                if( p != null ) {
                    var points = p.toArray(GeoPosition[]::new);
                    // The helicopter simulator needs at least two route points; one point is
                    // ignored silently.
                    if( points.length > 1 )
                        pipeLine.addFeeder(new RandomHeliFeeder(points));
                }
            }
            case RandomPlaneSim -> {
                var p = GeoTools.parseGeoPosition(parameters);
                if( p != null )
                    pipeLine.addFeeder(new RandomPlaneFeeder(p));
            }

            default                 -> ErrorLogDialog.addError("Unknown type in PipeConfig.json");
        }
    }
}
