package ru.dz.map_tracker.util.state;

/**
 * State names for the test machine; every name is empty, so getName() and getStateInfo() return
 * empty text for these states.
 */
public enum ASTTestStates implements IStateName {
    unknown(""),
    crashed(""),
    // transitional
    reset(""),
    init(""),

    // User said start
    start(""),
    // user said start and driver started, but no data received yet
    started(""),
    // User said stop, but driver is not stopped yet, signal still may come
    stop(""),
    // driver stopped, no signal expected
    stopped(""),
    restart("");

    private final String name;

    ASTTestStates(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }
}
