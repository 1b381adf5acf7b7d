/*
 * Running receiver instance: on start it creates a JsonTcpUpdateFeeder for the configured address
 * and port and adds it to the global data pipeline; on stop it shuts the feeder down and drops it.
 */
package ru.dz.map_tracker.api.open;

import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.pipe.DataPipeLine;
import ru.dz.map_tracker.pipe.net.JsonTcpUpdateFeeder;

/**
 * Instance of open API, could be started or stopped.
 */

public class JsonTcpRecvApiInstance extends AbstractApiInstance {

    private static final Logger log = Logger.getLogger(JsonTcpRecvApiInstance.class.getName());

    private final JsonTcpRecvApiParam param;
    private JsonTcpUpdateFeeder feeder;

    public JsonTcpRecvApiInstance(JsonTcpRecvApiParam param) {
        super(param);
        this.param = param;
    }

    @Override
    public void doStart() {
        // Reuses an existing feeder; address and port are read only when a new one is made, so
        // edits take effect after a stop.
        if( feeder == null ){
            feeder = new JsonTcpUpdateFeeder(param.getIpAddress(), param.getPort());
        }

        DataPipeLine pipeLine = GlobalState.getPipe();
        pipeLine.addFeeder(feeder);
    }

    @Override
    public void doStop() {
        if( feeder != null ) {
            feeder.shutDown();
            feeder = null;
        }
    }

    @Override
    public boolean isRunning() {
        if( feeder == null )
            return false;

        return feeder.isRunning();
    }
}
