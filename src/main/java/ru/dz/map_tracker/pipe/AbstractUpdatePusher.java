/*
 * Fixes the pusher's element type to TargetUpdateContainer and makes it closeable, where closing
 * runs the subclass's stop cleanup.
 */
package ru.dz.map_tracker.pipe;

import java.io.Closeable;
import java.io.IOException;

import ru.dz.map_tracker.api.pojo.TargetUpdateContainer;

/**
 * A pusher for TargetUpdate containers.
 * AbstractPusher -> consumer
 *
 */
public abstract class AbstractUpdatePusher extends AbstractPusher<TargetUpdateContainer> implements Closeable {

    @Override
    public void close() throws IOException {
        stop();
    }
}
