/*
 * Deprecated enum with a single constant, Nop, and no other members.
 */
package ru.dz.map_tracker.api;

@Deprecated()
public enum ActionMap
{
    Nop;
}
