package ru.dz.map_tracker.pipe;

import ru.dz.map_tracker.api.pojo.TargetUpdate;

/**
 * Generic interface for classes that may feed data
 * to the input of our pipeline.
 */
public interface UpdateFeeder extends Runnable {

	/**
	 * @return new data (currently a single TargetUpdate)
	 * 	or null if no data currently available
	 * 	may block for some time if no data, but shouldn't be too long
	 */
	TargetUpdate<?> getUpdate();

	/**
	 * Sets the pipeline for this feeder to push all data to
	 */
	void setDestination(DataPipeLine destination);

}
