package ru.dz.aprentis.data.system;

import java.io.IOException;
import java.util.function.Consumer;

import ru.dz.aprentis.Engine;
import ru.dz.aprentis.data.AprentisField;
import ru.dz.aprentis.data.AprentisFieldName;
import ru.dz.aprentis.data.AprentisRecord;
import ru.dz.aprentis.data.IAprentisRecord;
import ru.dz.aprentis.data.ref.AprentisSystemRecordReference;

/**
 * Any aprentis object that it is not a user data entity (record).
 * First of all is its type description.
 * Categories, Views and others all are system objects.
 */
public abstract class AprentisSystemObject implements IAprentisRecord {

	/**
	 * The record is fetched once in the constructor, and all field access reads from that copy.
	 */
	private final AprentisSystemRecordReference reference;

	// Собираем всё сюда
	private final AprentisRecord data;

	public AprentisSystemObject(AprentisSystemRecordReference ref) throws IOException {
		reference = ref;
		// The data must be set before parseData runs, because subclasses read it through getField;
		// subclass fields are not yet initialized at that point.
		data = Engine.getSystemRecord(ref);
		parseData(data);

		data.getKey();
	}
	
	protected abstract void parseData(AprentisRecord json_data) throws IOException;

	/**
	 * Reference to that object
	 */
	public AprentisSystemRecordReference getReference() {
		return reference;
	}

	@Override
	public AprentisField getField(String name) {
		return data.getField(name);
	}

	@Override
	public AprentisField getField(AprentisFieldName name) {
		// Looks up the field by its plain string name.
		return data.getField(name.getName());
	}

	public AprentisRecord getRawData() {
		return data;
	}
	
	
	@Override
	public void forEachField(Consumer<AprentisField> c) {
		data.forEachField(c);
	}
}
