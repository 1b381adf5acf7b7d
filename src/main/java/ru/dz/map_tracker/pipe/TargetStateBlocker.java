package ru.dz.map_tracker.pipe;

import ru.dz.map_tracker.util.alert.AbstractBlocker;

/**
 * Blocker registered in its owning {@link TargetState}.
 * 
 */
public class TargetStateBlocker extends AbstractBlocker {
	/**
	 * The owning state this blocker registers itself in and removes itself from.
	 */
	private final TargetState owner;

	/**
	 * @param owner state this blocker is registered in
	 * @param reason why the state is blocked
	 */
	public TargetStateBlocker(TargetState owner, String reason) {
        super( owner,reason );
        this.owner = owner;
	}

	@Override
	protected void addBlocker() {
		owner.addBlocker(this);
	}

	@Override
	protected void removeBlocker() {
		owner.removeBlocker(this);
	}

}
