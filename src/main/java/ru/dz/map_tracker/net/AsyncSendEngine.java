/*
 * Separates callers from the output: send() only queues byte arrays, and a daemon thread started
 * by startSendLoop() hands them one at a time to the subclass's writeOut() while the driver runs.
 */
package ru.dz.map_tracker.net;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import ru.dz.map_tracker.radar.IProtocolDriver;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public abstract class AsyncSendEngine
{
    private final IProtocolDriver drv;

    public AsyncSendEngine( IProtocolDriver drv )
    {
        this.drv = drv;
    }

    private final BlockingQueue<byte[]> sendQ = new ArrayBlockingQueue<>(1000);

    public void send( byte[] ba )
    {
        // offer() does not block; with 1000 arrays already waiting the new one is dropped and only
        // an error is logged.
        if( !sendQ.offer(ba) )
            ErrorLogDialog.addError(drv.getName() + " send Q overflow");
    }

    private void sendLoop()
    {
        while( drv.isRunning() )
        {
            try
            {
                // The one-second timeout lets the loop recheck isRunning(), so it ends within
                // about a second of a stop even when the queue is empty.
                byte[] ba = sendQ.poll(1, TimeUnit.SECONDS);
                if( ba == null )
                    continue;
                ErrorLogDialog.logException( () -> writeOut( ba ) );
            }
            catch( InterruptedException e )
            {
                ErrorLogDialog.addException(e);
            }
        }
    }

    abstract protected void writeOut(byte[] ba ) throws IOException;

    public final void startSendLoop()
    {
        // Must be called after the driver is marked running, or the loop's first check fails and
        // the thread ends at once.
        Thread t = new Thread(() -> sendLoop());
        t.setDaemon(true);
        t.setName("Send: " + drv.getName());
        t.start();
    }

}
