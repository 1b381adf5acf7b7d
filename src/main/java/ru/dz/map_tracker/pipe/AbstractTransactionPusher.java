package ru.dz.map_tracker.pipe;

import java.util.concurrent.BlockingQueue;

import ru.dz.map_tracker.api.pojo.TargetUpdateContainer;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * Pushes data to a consumer, transaction-wise.
 * We get data container as one transaction, get several of those
 * and run one DB transaction, or run one ZMQ set, etc.
 */
public abstract class AbstractTransactionPusher extends AbstractUpdatePusher {

    @Override
    protected void executeStep() {
        // The subclass takes items from the shared queue itself, so it can group several
        // containers into one transaction.
        try {
            push(q);
        } catch (Throwable e) {
            ErrorLogDialog.addException(e);
            log.severe("PUSH FAULT " + e);
        }
    }

    abstract protected void push( BlockingQueue<TargetUpdateContainer> q );
}
