package ru.dz.map_tracker.radar;

import ru.dz.map_tracker.api.replicant.cmd.ICommander;

/**
 * Base class for jammer devices.
 */

public abstract class AbstractJammer extends AbstractRadar implements IJammerDevice, ICommander {

    /** Время автоматического отключения подавления по умолчанию, секунд */
    private static final int DEFAULT_JAMMER_AUTOSTOP_TIME = 30;

    // Subclasses may override it
    protected int getJammerAutostopTime() {
        // The limit is in seconds and is compared in whole seconds against the jam start time by
        // the controller's timer.
        return DEFAULT_JAMMER_AUTOSTOP_TIME;
    }

}
