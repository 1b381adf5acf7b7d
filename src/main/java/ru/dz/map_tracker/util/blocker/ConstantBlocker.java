/*
 * Blocker that is triggered permanently: isTriggered always returns true, and trigger and reset do
 * nothing, so its owner stays blocked until the blocker is removed.
 */
package ru.dz.map_tracker.util.blocker;

import java.time.Instant;

/**
 * This blocker is always triggered, means it blocks element forever until removed.
 */
public class ConstantBlocker implements IBlocker {

	private final String reason;
	private final IBlockable<? extends IBlocker> owner;
	
	public ConstantBlocker( IBlockable<? extends IBlocker> owner, String reason ) {
		this.reason = reason;
		this.owner = owner;
	}
	
	@Override
	public String getReason() {
		return reason;
	}

	@Override
	public IBlockable<? extends IBlocker> getOwner() {
		return owner;
	}

	@Override
	public void trigger() {
	}

	@Override
	public Instant getTriggerTime() {
		// No time is stored; each call returns the current moment.
		return Instant.now();
	}

	@Override
	public void reset() {
	}

	@Override
	public boolean isTriggered() {
		return true;
	}

	
	
}
