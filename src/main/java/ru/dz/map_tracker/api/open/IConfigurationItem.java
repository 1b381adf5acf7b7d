package ru.dz.map_tracker.api.open;

import ru.dz.map_tracker.radar.ILoggable;
import ru.dz.map_tracker.radar.IStartStop;
import ru.dz.map_tracker.ui.dialogs.crud.ICrudItem;

/**
 * Generic interface for entity which are packed into configuration program objects:
 * GPS receivers, UI configuration items, etc.
 */

public interface IConfigurationItem extends ICrudItem, ILoggable, IStartStop {
    public void start();

    public void stop();

    public boolean isRunning();

    public String getName();

    public void setName(String name);

    /**
     * For configuration user to type.
     */

    public String getComment();
    /**
     * The comment is free text shown to the user and has no effect on behaviour.
     */
    public void setComment(String s);

}
