/*
 * Base for running API instances: it keeps the configuration item it was built from and answers
 * statistics, logging and name queries by passing them to that item, leaving start, stop and
 * running state to subclasses.
 */
package ru.dz.map_tracker.api.open;

import ru.dz.map_tracker.radar.ILoggable;

/**
 * Instance of open API, could be started or stopped.
 */

public abstract class AbstractApiInstance implements IApiInstance, ILoggable {
    private final IConfigurationItem param;

    public AbstractApiInstance(IConfigurationItem param) {
        this.param = param;
    }

    @Override
    public boolean isKeepStats() {
        return param.isKeepStats();
    }

    @Override
    public void logEvent(String text) {
        param.logEvent(text);
    }

    @Override
    public String getName() {
        return param.getName();
    }
}
