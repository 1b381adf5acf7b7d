/*
 * Build number and timestamp constants, with the build number stored both as text and as an int.
 */
package ru.dz.map_tracker.util;

public class Build
{
    public static final String BUILD  = "1149";
    public static final int    IBUILD = 1149;
	public static final String DATE   = "February 11 2025";
	public static final String DSTAMP = "20250211";
	public static final String TSTAMP = "0935";

}
