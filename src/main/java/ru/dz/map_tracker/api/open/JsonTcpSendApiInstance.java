/*
 * Running sender instance: on start it creates a JsonTcpTcpListener on the configured port, tied
 * to the global data pipeline, and registers it as a pipeline listener; on stop it shuts the
 * listener down and drops it.
 */
package ru.dz.map_tracker.api.open;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.pipe.DataPipeLine;
import ru.dz.map_tracker.pipe.net.JsonTcpTcpListener;

/**
 * Instance of open API, could be started or stopped.
 */

public class JsonTcpSendApiInstance extends AbstractApiInstance {

    private final JsonTcpSendApiParam param;
    private JsonTcpTcpListener listener;

    public JsonTcpSendApiInstance(JsonTcpSendApiParam param) {
        super(param);
        this.param = param;
    }

    @Override
    public void doStart() {
        DataPipeLine pipeLine = GlobalState.getPipe();

        // The port is read only when a listener is created, so a changed port takes effect after a
        // stop.
        if( listener == null ) {
            listener = new JsonTcpTcpListener(param.getPort(), pipeLine);
        }

        pipeLine.addListener(listener);
    }

    @Override
    public void doStop() {

        if( listener != null ) {
            listener.shutDown();
            listener = null;
        }
    }

    @Override
    public boolean isRunning() {
        if( listener == null )
            return false;

        return listener.isRunning();
    }

}
