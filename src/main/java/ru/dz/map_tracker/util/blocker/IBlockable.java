package ru.dz.map_tracker.util.blocker;

import java.util.List;

import ru.dz.map_tracker.radar.IChangeListen;

/**
 * Something that can be blocked temporary. See {@link IBlocker}.
 * 
 * Examples of such thing is a host or an alarm that producing too much
 * messages and must get some quiet time as a result.
 */
public interface IBlockable<BLOCKER_TYPE extends IBlocker>
	extends IChangeListen
{

	/** 
	 * For tooltips.
	 * @return short description of element that producing too much messages,
	 * recognizable by system admin, so probably should include host and check name.
	 * */
	default String getDescription() { return this.toString(); };

	/**
	 * @return true if thing is in stop mode, and alerts count to send should be reduced.
	 */
	boolean isBlocked();

	/** 
	 * All blocks are to be reset manually (by user)
	 */
	void resetBlockers();

	/**
	 * Wildcard element type lets implementations return their own blocker list type; callers can
	 * read it but not add through it.
	 */
	List<? extends IBlocker> getBlockers();
	
	/**
	 * Add blocker as one of possible.
	 * @param b Blocker object.
	 */
	void addBlocker(BLOCKER_TYPE b);

	/**
	 * Find and remove blocker.
	 * @param blocker Blocker object.
	 */
	void removeBlocker(BLOCKER_TYPE blocker);


}
