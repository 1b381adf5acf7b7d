/*
 * Buffers items for one consumer in a bounded queue and hands them to push on the pump thread, up
 * to 20 per step.
 */
package ru.dz.map_tracker.pipe;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public abstract class AbstractPusher<T> extends AbstractPump {
    protected static final Logger log = Logger.getLogger( AbstractPusher.class.getName() );

    private static final int MAX_SEND = 20;

    protected final BlockingQueue<T> q = new ArrayBlockingQueue<T>( 1000 );

    public void acceptInput( T u ) {
        // Never blocks the caller: when all 1000 slots are full, the item is dropped and reported.
        boolean done = q.offer( u );
        if( done ) return;
        ErrorLogDialog.addError("Data loss in "+getClass().getCanonicalName()+": "+u );
    }

    @Override
    protected void executeStep() {
        try {
            for( int i = 0; i < MAX_SEND; i++ ) {
                try {
                    final T u = q.poll(1, TimeUnit.SECONDS);
                    // A second with nothing queued ends the step early, so the pump loop can
                    // recheck its run flag.
                    if(u == null) return;
                    push( u );
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    shutDown();
                    return;
                }
            }
        } catch (Throwable e) {
            // An error from push is reported and ends only this step, so the loop keeps running.
            ErrorLogDialog.addException(e);
            log.severe("PUSH FAULT " + e);
        }
    }

    abstract protected void push( T item );
}
