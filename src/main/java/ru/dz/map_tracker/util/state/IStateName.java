package ru.dz.map_tracker.util.state;

/**
 * For state enums.
 * getName() is used for GUI, tool tips, logging, etc.
 */
public interface IStateName
{
    /**
     * @return Human-readable state name.
     */
    String getName();
}
