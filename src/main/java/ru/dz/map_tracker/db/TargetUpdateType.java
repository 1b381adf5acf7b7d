package ru.dz.map_tracker.db;

/**
 * What a stored target update is: a new point, a change of a point sent before, or the removal
 * (rollback) of one. The names are the values of the database enum target_update_type.
 */
public enum TargetUpdateType {
	NEW("Новая"),
	MODIFIED("Изменение"),
	ROLLBACK("Откат");

	private final String presentationName;

	TargetUpdateType(String presentationName) {
		this.presentationName = presentationName;
	}

	/** Text of the "Событие" column. */
	public String getPresentationName() {
		return presentationName;
	}
}
