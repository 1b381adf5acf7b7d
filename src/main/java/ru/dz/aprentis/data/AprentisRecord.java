package ru.dz.aprentis.data;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;

import ru.dz.aprentis.data.ref.AprentisRecordReference;

/**
 * A record as the server sends it: {"key":…,"fields":{name:value,…}}.
 */
public class AprentisRecord extends AprentisEntity implements IAprentisRecord {

	private final AprentisRecordReference reference;
	private final Map<AprentisFieldName, AprentisField> fields = new LinkedHashMap<>();

	public AprentisRecord(AprentisRecordReference reference) throws IOException {
		this(reference, reference.loadJson());
	}

	AprentisRecord(AprentisRecordReference reference, JSONObject json) {
		super(reference);
		this.reference = reference;
		JSONObject jf = json.getJSONObject("fields");
		for (String name : jf.keySet()) {
			AprentisField f = new AprentisField(name, jf.get(name));
			fields.put(f.getName(), f);
		}
	}

	@Override
	public AprentisRecordReference getReference() {
		return reference;
	}

	@Override
	public AprentisField getField(String name) {
		return fields.get(new AprentisFieldName(name));
	}

	@Override
	public AprentisField getField(AprentisFieldName name) {
		return fields.get(name);
	}

	@Override
	public void forEachField(Consumer<AprentisField> consumer) {
		fields.values().forEach(consumer);
	}

	@Override
	public String toString() {
		return getKey() + " " + fields.values();
	}
}
