/*
 * Rule kind: White lets matching data pass, Black rejects it.
 */
package ru.dz.map_tracker.util.ipfilter;

public enum BlackWhite
{
	Black, White;

}
