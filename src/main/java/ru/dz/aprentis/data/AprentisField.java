package ru.dz.aprentis.data;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.dz.aprentis.data.ref.AbstractAprentisReference;
import ru.dz.aprentis.data.type.AprentisBool;
import ru.dz.aprentis.data.type.AprentisDocument;
import ru.dz.aprentis.data.type.AprentisEnum;
import ru.dz.aprentis.data.type.AprentisException;
import ru.dz.aprentis.data.type.AprentisImage;
import ru.dz.aprentis.data.type.AprentisMultiRef;
import ru.dz.aprentis.data.type.AprentisNull;
import ru.dz.aprentis.data.type.AprentisNumeric;
import ru.dz.aprentis.data.type.AprentisPickList;
import ru.dz.aprentis.data.type.AprentisString;

/**
 * One named field of a record, its value typed from the JSON the server sent: strings, numbers,
 * booleans and null as such; an array of strings is a pick list, an array of {label,key} a
 * multi reference; an object is an image (mime), a server error (exception), a reference (key),
 * a document (url) or an enumeration (value).
 */
public class AprentisField {

	private final AprentisFieldName name;
	private final AprentisFieldValue value;

	public AprentisField(String rawName, Object json) {
		name = new AprentisFieldName(rawName);
		value = makeValue(rawName, json);
	}

	private static AprentisFieldValue makeValue(String rawName, Object json) {
		if (json == null || json == JSONObject.NULL)
			return new AprentisNull();
		if (json instanceof Boolean b)
			return new AprentisBool(b);
		if (json instanceof Number n)
			return new AprentisNumeric(n.doubleValue());
		if (json instanceof JSONArray ja) {
			if (!ja.isEmpty() && ja.get(0) instanceof JSONObject)
				return new AprentisMultiRef(ja);
			return new AprentisPickList(ja);
		}
		if (json instanceof JSONObject jo) {
			String label = jo.optString("label");
			if (jo.has("mime"))
				return new AprentisImage(label, jo);
			if (jo.has("exception"))
				return new AprentisException(label, jo.getString("exception"));
			if (jo.has("key")) {
				AbstractAprentisReference ref = AbstractAprentisReference.createReference(jo.getString("key"), label, rawName);
				return ref != null ? ref : new AprentisString(label);
			}
			if (jo.has("url"))
				return new AprentisDocument(label, jo.getString("url"));
			if (jo.has("value"))
				return new AprentisEnum(label, jo.getInt("value"));
		}
		return new AprentisString(json.toString());
	}

	public AprentisFieldName getName() {
		return name;
	}

	public AprentisFieldValue getValue() {
		return value;
	}

	public String getStringValue() {
		return value.getStringValue();
	}

	/**
	 * Display label: the label of a reference or enumeration, else the value as a string.
	 */
	public String getLabel() {
		if (value instanceof AbstractAprentisReference ref)
			return ref.getLabel();
		if (value instanceof AprentisEnum e)
			return e.getLabel();
		return getStringValue();
	}

	public boolean asBoolean(boolean dflt) {
		return value instanceof AprentisBool b ? b.getValue() : dflt;
	}

	@Override
	public String toString() {
		return value.toString();
	}
}
