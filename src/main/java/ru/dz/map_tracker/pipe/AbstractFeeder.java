package ru.dz.map_tracker.pipe;

/**
 * Some external device feeder thread
 */
public abstract class AbstractFeeder<T> extends AbstractPump {
    protected DataPipeLine dest;

    @Override
    protected void executeStep() {
        // A null update means nothing is available on this step and the loop simply continues.
        T u = getUpdate();
        if( u != null ) {
            provide(u);
        }
    }

    /**
     * Override will provide data update to the pipeline.
     * @param u update to provide to pipeline.
     */
    protected abstract void provide( final T u );

    /**
     * Override will fetch data from source and return it. Can return null.
     * @return events fetched from the source or null.
     */
    protected abstract T getUpdate();

    /**
     * Must be called before the pump runs, since provide on subclasses dereferences dest.
     */
    public void setDestination( final DataPipeLine dest ) {
        this.dest = dest;
    }
}
