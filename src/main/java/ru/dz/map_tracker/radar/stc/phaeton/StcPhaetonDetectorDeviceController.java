/*
 * Device controller that turns start and stop commands into protocol requests for its detector.
 * Each command is an ActionDeviceCommand whose action fetches the owner's current protocol through
 * doProtocol and calls sendStart or sendStop on it. cmdStart and cmdStop log the event first and
 * are synchronized on the controller. The inherited start and stop hooks do nothing, and the
 * running state is read from the protocol rather than kept here.
 */
package ru.dz.map_tracker.radar.stc.phaeton;

import java.util.function.Consumer;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.replicant.cmd.ActionDeviceCommand;
import ru.dz.map_tracker.radar.AbstractDeviceController;

public class StcPhaetonDetectorDeviceController extends AbstractDeviceController {
	private static final Logger log = Logger.getLogger(StcPhaetonDetectorDeviceController.class.getName());

	private final StcPhaetonDetector owner;

	public StcPhaetonDetectorDeviceController(StcPhaetonDetector owner) {
		super(owner);
		this.owner = owner;
	}

	/**
	 * Looks the protocol up at call time rather than caching it, so a command reaches whichever
	 * driver the owner holds at that moment; with none, it only logs a warning and the action is
	 * skipped.
	 */
	private void doProtocol( Consumer<StcPhaetonDetectorProtocol> c ) {
		StcPhaetonDetectorProtocol p = owner.getProtocol();
		if( p == null ) {
			log.warning("Attemp to call protocol action on null");
			return;
		}
		c.accept(p);
	}

	// ---------------------------------------------------------------------------------------------
	// Start
	// ---------------------------------------------------------------------------------------------

	private final transient ActionDeviceCommand startCmd = new ActionDeviceCommand(getOwner(), "start", () -> doProtocol(StcPhaetonDetectorProtocol::sendStart) );

	public synchronized void cmdStart() {
		logEvent("Команда Старт");
		startCmd.execute();
	}

	// ---------------------------------------------------------------------------------------------
	// Stop
	// ---------------------------------------------------------------------------------------------

	private final transient ActionDeviceCommand stopCmd = new ActionDeviceCommand(getOwner(), "stop", () -> doProtocol(StcPhaetonDetectorProtocol::sendStop) );

	public synchronized void cmdStop() {
		logEvent("Команда Стоп");
		stopCmd.execute();
	}

	// ---------------------------------------------------------------------------------------------

	@Override
	public void executeStop() {
	}

	@Override
	public void executeStart() {
	}

	@Override
	public void requestDeviceStart() {
	}

	@Override
	public void requestDeviceStop() {
	}

	@Override
	public boolean isStoppable() {
		return false;
	}

	@Override
	public boolean isRunning() {
		// A missing protocol counts as not running.
		StcPhaetonDetectorProtocol prot = owner.getProtocol();
		if(prot != null && prot.isRunning() )
			return true;
		return false;
	}

}
