package ru.dz.map_tracker.util.state;

import java.io.Closeable;
import java.io.IOException;

/**
 * To be used in iteration loop.
 */
public class LoopResetConnector implements Closeable
{
    private LoopResetSignaller s;

    public LoopResetConnector( LoopResetSignaller s )
    {
        this.s = s;
    }

    @Override
    public void close() throws IOException
    {
        // Nothing to release: the state loop clears the reset when it switches state.
    }

    public boolean isReset()
    {
        return s.isReset();
    }
}
