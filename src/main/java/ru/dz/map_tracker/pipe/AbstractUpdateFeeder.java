package ru.dz.map_tracker.pipe;

import ru.dz.map_tracker.api.pojo.TargetUpdate;

/**
 * Data feeder, some sort of IOT input eventually sending data to DataPipeLine as TargetUpdate.
 * source -> DataPipeLine
 *
 */
public abstract class AbstractUpdateFeeder extends AbstractFeeder<TargetUpdate<?>> implements UpdateFeeder {
    @Override
    protected void provide( final TargetUpdate<?> u ) {
        // dest must have been set through setDestination first, otherwise this throws.
        dest.acceptInput( u );
    }
}
