/*
 * Builds one category field description from a JSON entry of the field table, reading its key and
 * the strings under its "fields" object. Type and format are parsed from the pipe-separated shape
 * string. Equality and hashing use only the visible name, so a Set of these keeps one entry per
 * visible name.
 */
package ru.dz.aprentis.data.system;

import org.json.JSONObject;

import ru.dz.aprentis.data.AprentisEntity;
import ru.dz.aprentis.data.AprentisFieldName;
import ru.dz.aprentis.data.ref.AbstractAprentisReference;
import ru.dz.aprentis.data.ref.AprentisRecordReference;

/**
 * Field description as it is stored in the system.
 */
public class AprentisFieldDescription extends AprentisEntity {
	
	private AprentisFieldType type = AprentisFieldType.eUnknown;
	private AprentisFieldFormat format =  AprentisFieldFormat.eUnknown;
	
	private final String visiblename;
	private final String typeshape;
	private final String description;
	private final String fullname;
	private final String features;
	
	public AprentisFieldDescription(JSONObject jp) {
		setKey(jp.optString("key"));
		// getJSONObject throws if "fields" is absent, while optString below substitutes a default
		// for each missing key.
		JSONObject jo = jp.getJSONObject("fields");
		
		visiblename = jo.optString("___visiblename");
		typeshape = jo.optString("___fieldtypeshapestring");
		description = jo.optString("___description");
		fullname = jo.optString("___fullnametext");
		features = jo.optString("___features");
		
		// Shape string is "type|format"; unknown or missing parts keep eUnknown
		String[] typeData = typeshape.split("\\|");
		try {
			// Catching Throwable covers a name matching no constant as well as a missing part,
			// leaving eUnknown.
			type = AprentisFieldType.valueOf( typeData[0] );
		}catch(Throwable e) {}
		
		try {
			// For example "eString|eSingleLine" gives eString and eSingleLine, while "eString"
			// alone has no second element, so format stays eUnknown.
			format = AprentisFieldFormat.valueOf( typeData[1] );
		}catch(Throwable e) {}
	}


	@Override
	public AprentisRecordReference getReference() {
		// The reference is built from the stored key only, with both other arguments null.
		return (AprentisRecordReference) AbstractAprentisReference.createReference(getKey(), null, null);
	}


	
	public String getVisiblename() {
		return visiblename;
	}

	public AprentisFieldType getType() {
		return type;
	}

	public AprentisFieldFormat getFormat() {
		return format;
	}

	public String getFullname() {
		return fullname;
	}

	public String getDescription() {
		return description;
	}

	public String getFeatures() {
		return features;
	}

	
	public AprentisFieldName getFieldName() {
		return new AprentisFieldName(visiblename);
	}
	
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof AprentisFieldDescription ) {
			AprentisFieldDescription fd = (AprentisFieldDescription) obj;
			// Two descriptions match on visible name alone, ignoring key, type and format.
			return fd.visiblename.equals(visiblename);
		}
		return super.equals(obj);
	}
	
	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares.
		return visiblename.hashCode();
	}

	@Override
	public String toString() {
		return String.format("%s: %s/%s", visiblename, type, format);
	}
	
}
