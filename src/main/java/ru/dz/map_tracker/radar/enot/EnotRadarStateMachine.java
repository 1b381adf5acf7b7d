/*
 * Controller state machine for an Enot radar that starts with a stop request and takes its
 * connection status from the controller's owner.
 */
package ru.dz.map_tracker.radar.enot;

import ru.dz.map_tracker.util.state.AbstractDeviceControllerStateMachine;

public class EnotRadarStateMachine extends AbstractDeviceControllerStateMachine {
	private final EnotRadarDeviceController iam;
	
	public EnotRadarStateMachine(EnotRadarDeviceController iam) {
		super(iam);
		this.iam = iam;
		requestStop();
	}
	
	@Override
	protected String getName() {
		return "EnotRadarStateMachine";
	}



	
	@Override
	protected boolean isConnected() {
		return iam.getPOwner().isConnected();
	}
	
}
