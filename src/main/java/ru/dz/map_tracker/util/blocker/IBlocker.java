package ru.dz.map_tracker.util.blocker;

import java.time.Instant;

/**
 * Blocker that can block some element (Blockable) depend of negative sideeffects of it.
 * 
 * You can trigger or reset this condition.
 */
public interface IBlocker
{

	/** 
	 * For compact UI.
	 * @return abstract description of blocking condition, 
	 * analyzer or human-enterable. Best to show to user.
	 * */
	String getReason();

	/**
	 * @return owner of this blocker (e.g. may be some host), to help show and also identify blockers.
	 */
	IBlockable<? extends IBlocker> getOwner();
	
	/**
	 * Puts this blocker into the blocking state; getTriggerTime reports when that happened.
	 */
	void trigger();

	Instant getTriggerTime();

	void reset();

	/**
	 * True while this blocker holds its owner blocked.
	 */
	boolean isTriggered();


}
