/*
 * Receives aim coordinate messages over a WebSocket subscription and hands each parsed batch to
 * the owning protocol driver.
 */
package ru.dz.map_tracker.radar.stc.l2venator;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

public class StcDroneCoordinatesListener extends StcWebSocketClient {

    private final static Logger log = Logger.getLogger(StcDroneCoordinatesListener.class.getName());
    
    private final StcVenatorProtocol proto;

    public StcDroneCoordinatesListener(String host, String path, StcVenatorProtocol proto) throws InterruptedException, ExecutionException {
        super(host, path);
        
        this.proto = proto;
    }

    @Override
    protected void processIncomingText(String text) {
        // The superclass connects before proto is assigned, so messages that arrive that early are
        // dropped, as are any that arrive while the driver is not running.
        if (proto == null || !proto.isRunning()) return;
        
        List<StcAim> aims = StcAim.parseCoordList(text);
        proto.acceptAims(aims);
    }
    
}
