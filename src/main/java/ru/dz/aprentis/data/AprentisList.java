package ru.dz.aprentis.data;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.dz.aprentis.Engine;

import ru.dz.aprentis.data.ref.AbstractAprentisReference;
import ru.dz.aprentis.data.ref.AprentisCategoryReference;
import ru.dz.aprentis.data.ref.AprentisRecordReference;

/**
 * The records of a category, loaded at once: {"list":[{"key":…,"fields":{…}},…]}. With a view,
 * the server filters the list by that view.
 */
public class AprentisList {

	private final AprentisCategoryReference reference;
	private final List<AprentisRecord> records = new ArrayList<>();

	public AprentisList(AprentisCategoryReference reference) throws IOException {
		this(reference, reference.loadJson());
	}

	public AprentisList(AprentisCategoryReference reference, String viewGuid) throws IOException {
		this(reference, Engine.getRestCaller().loadRecord(reference.getStringValue() + "?view=" + viewGuid));
	}

	private AprentisList(AprentisCategoryReference reference, JSONObject json) {
		this.reference = reference;
		JSONArray list = json.getJSONArray("list");
		for (Object o : list) {
			JSONObject jr = (JSONObject) o;
			AprentisRecordReference rr = (AprentisRecordReference) AbstractAprentisReference.createReference(jr.getString("key"), null, null);
			records.add(new AprentisRecord(rr, jr));
		}
	}

	public void forEachRecord(Consumer<AprentisRecord> consumer) {
		records.forEach(consumer);
	}

	public String getVisibleNamePlural() throws IOException {
		return reference.getCategoryDescription().getVisibleNamePlural();
	}

	public AprentisCategoryReference getReference() {
		return reference;
	}

	public AprentisRecord[] getRecordsAsArray() {
		return records.toArray(new AprentisRecord[0]);
	}
}
