/*
 * Writes target updates from the pipeline to a database through one connector, timing each write
 * under a metric named after that connector. The pump loop calls the queue-taking push, which
 * stores a batch of up to 20 containers in one storeAll call. The single-container push stores
 * updates one at a time. Both check the dbStore setting first, and stop closes the connector.
 */
package ru.dz.map_tracker.pipe;

import com.codahale.metrics.Timer;

import java.io.Closeable;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateContainer;
import ru.dz.map_tracker.db.IDbConnector;
import ru.dz.map_tracker.db.RestartableDbConnector;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * Writes recieved updates to a database.
 * DataPipeLine -> Database
 *
 */
public class DbUpdatePusher extends AbstractTransactionPusher implements Closeable {

    /**
     * Caps the containers per storeAll call: one polled plus at most 19 drained.
     */
    private static final int MAX_BATCH_SIZE = 20;

    private final IDbConnector dbc;

    public final RestartableDbConnector connector;

    private final Timer stats;

    /**
     * The connector must also be a RestartableDbConnector, or the cast throws ClassCastException;
     * the public field lets the pipeline ask it to recreate its alert.
     */
    public DbUpdatePusher( final IDbConnector dbc ) {
        this.dbc = dbc;
        connector = (RestartableDbConnector) dbc;
        stats = Main.getMetrics().timer("DbUpdatePusher."+dbc.getName() );
    }

    @Override
    protected void push( final TargetUpdateContainer uc ) {
        try
        {
            if(SavedState.get().dbStore)
            {

                try (final Timer.Context ignored = stats.time()) {
                    // Stores new, then modified, then removed updates; an SQLException skips the
                    // rest of this container and is only reported.
                    for (final TargetUpdate<?> u : uc.getNewTargetUpdates()) dbc.store(u);
                    for (final TargetUpdate<?> u : uc.getModifiedTargetUpdates()) dbc.store(u);
                    for (final TargetUpdate<?> u : uc.getRemovedPoints()) dbc.store(u);
                }
            }

        } catch (SQLException throwables) {
            ErrorLogDialog.addException(throwables);
        }
    }

    @Override
    protected void start() throws Exception {

    }

    @Override
    protected void stop() {
        try {
            dbc.close();
        } catch (IOException e) {
            ErrorLogDialog.addException( e );
        }
    }

    @Override
    public void close() throws IOException {
        stop();
    }

    @Override
    protected void push( final BlockingQueue<TargetUpdateContainer> q ) {
        try
        {
            // With storing off, returns before taking anything, so queued containers stay queued.
            if(!SavedState.get().dbStore)
                return;

            TargetUpdateContainer first = null;
            try {
                first = q.poll(1, TimeUnit.SECONDS);

                if(first == null) return;

                List<TargetUpdateContainer> list = new ArrayList<>();
                list.add(first);

                // Takes only what is already waiting, so a batch holds 1 to 20 containers; for
                // example, 7 queued containers form one batch of 7.
                q.drainTo( list, MAX_BATCH_SIZE -1 );

                // Each container adds its removed, then modified, then new updates, keeping queue
                // order.
                List<TargetUpdate<?>> targetUpdateList = list.stream()
                        .flatMap(uc ->
                                Stream.concat( Stream.concat( uc.getRemovedPoints().stream(),
                                        uc.getModifiedTargetUpdates().stream()),
                                        uc.getNewTargetUpdates().stream()) ).toList();

                try (final Timer.Context ignored = stats.time()) {
                    dbc.storeAll(targetUpdateList);
                }

            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                shutDown();
                return;
            }

        } catch (SQLException throwables) {
            // A failed storeAll is reported and the batch is not retried, since its containers
            // have already left the queue.
            ErrorLogDialog.addException(throwables);
        }
    }

}
