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
        // Opening the connector clears any earlier reset, so only requests made during this loop
        // count.
        s.loopStart();
    }

    @Override
    public void close() throws IOException
    {
        s.loopStop();
    }

    public boolean isReset()
    {
        return s.isReset();
    }
}
