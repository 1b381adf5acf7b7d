/*
 * Forwards target updates from the global pipe to one client connection. An update is serialized
 * and sent only when its target belongs to a known device in master mode and the client has logged
 * in.
 */
package ru.dz.map_tracker.api.replicant;

import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.TargetUpdateContainer;
import ru.dz.map_tracker.pipe.AbstractUpdatePusher;
import ru.dz.map_tracker.radar.IDevice;

public class ReplicantUpdatePusher extends AbstractUpdatePusher {
	private final ReplicantTcpAcceptProtocolDriver iam;
    private static final Logger log = Logger.getLogger(ReplicantUpdatePusher.class.getName());

	public ReplicantUpdatePusher(ReplicantTcpAcceptProtocolDriver iam) {
		this.iam = iam;
        log.fine("JsonProtocolUpdatePusher start");
    	}

    @Override
    protected void push(TargetUpdateContainer uc) {
		IDevice device = GlobalState.getDevices().getDeviceByTargetId(uc.getTargetId());
		// Updates for unknown targets or for devices not in master mode are dropped.
		if( device == null || ! device.isMasterMode() ) return;
		if( iam.getLoginSuccess() )
		    iam.sendState(uc.serialize());
    	}

    /**
     * Nothing to open or close; the pusher's lifetime follows the add and remove calls in the
     * connection callbacks.
     */
    @Override protected void start() throws Exception {}
	@Override protected void stop() {}
    }
