/*
 * Collects field values for one category, checking each name and type against the category's field
 * descriptions, then sends them to the server. The constructor indexes the category's field list
 * by name in fMap; addField calls fill vMap; then createObject posts to the category reference, or
 * updateObject posts to an existing record reference. Both serialize vMap to a JSON object nested
 * under "data" and require the reply to carry a "key", which becomes the returned reference.
 */
package ru.dz.aprentis.data;

import java.io.IOException;
import java.security.spec.InvalidParameterSpecException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import ru.dz.aprentis.data.ref.AbstractAprentisReference;
import ru.dz.aprentis.data.ref.AprentisCategoryReference;
import ru.dz.aprentis.data.ref.AprentisRecordReference;
import ru.dz.aprentis.data.system.AprentisCategoryDescription;
import ru.dz.aprentis.data.system.AprentisFieldDescription;
import ru.dz.aprentis.data.system.AprentisFieldType;

public class AprentisRecordBuilder {
	private final AprentisCategoryDescription cd;
	private final Set<AprentisFieldDescription> fList;
	/**
	 * Built once in the constructor; a name absent here is rejected by checkNameType.
	 */
	private final Map<AprentisFieldName, AprentisFieldDescription> fMap = new HashMap<>();
	/**
	 * Adding the same field name twice keeps only the last value, since HashMap.put replaces it.
	 */
	private final Map<AprentisFieldName, AprentisFieldValue > vMap = new HashMap<>();

	public AprentisRecordBuilder(AprentisCategoryDescription cd) throws IOException {
		this.cd = cd;
		fList = cd.getFieldList();
			
		fList.forEach( f -> fMap.put( f.getFieldName(), f ) );
	}

	public void addField(String name, AprentisFieldValue value) throws InvalidParameterSpecException {
		AprentisFieldName afn = new AprentisFieldName(name);
		checkNameType(afn,value);
		vMap.put(afn,value);
	}
	
	public void addField(AprentisFieldName name, AprentisFieldValue value) throws InvalidParameterSpecException {
		checkNameType(name,value);
		vMap.put(name,value);
	}

	/**
	 * Throws when the category has no such field or when the value's Aprentis type differs from
	 * the described type, so vMap only ever holds matching pairs.
	 */
	private void checkNameType(AprentisFieldName name, AprentisFieldValue value)
			throws InvalidParameterSpecException {

		AprentisFieldDescription fdesc = fMap.get(name);

		if (fdesc == null) {
			throw new InvalidParameterSpecException("No field "+name+" in "+cd.getVisibleName());
		}

		AprentisFieldType vt = value.getAprentisType();

		if (vt != fdesc.getType() ) {
			throw new InvalidParameterSpecException("Field "+name+" type "+vt+", expect " + fdesc.getType());
		}
	
	}

	private JSONObject buildJson() {
		JSONObject data = new JSONObject();
		
		for (AprentisFieldName fName : vMap.keySet()) {
			AprentisFieldValue fValue = vMap.get(fName);
			// Spaces become underscores in the JSON key, e.g. field "Last name" is sent as
			// "Last_name"; all values go out as strings.
			String outName = fName.getRawName().replace(' ', '_');
			data.put( outName, fValue.getStringValue() );
		}
		
		JSONObject ret = new JSONObject();
		ret.put( "data", data );
		
		return ret;
	}

	public AbstractAprentisReference createObject() throws IOException, InvalidParameterSpecException {
		AprentisCategoryReference ref = cd.getCategoryReference();
		JSONObject data = buildJson();
		JSONObject answer = ref.sendJson(data);
		return checkAnswer(answer, data);
	}

	public AbstractAprentisReference updateObject(AprentisRecordReference ref) throws IOException, InvalidParameterSpecException {
		JSONObject data = buildJson();
		JSONObject answer = ref.sendJson(data);
		return checkAnswer(answer, data);
	}

	/**
	 * A reply without "key" is treated as a failed write, and the message carries both the sent
	 * data and the reply.
	 */
	private AbstractAprentisReference checkAnswer(JSONObject answer, JSONObject data) throws InvalidParameterSpecException {
		if( !answer.has("key")) {
			throw new InvalidParameterSpecException(
					"Object write fail, cat '"+cd.getVisibleName()+"' obj '"+data+"' answer '"+answer+"'");
		}
		
		String key = answer.getString("key");
		
		// The new reference has no label or name, and its subclass is chosen from the key's
		// syntax; a key matching no known pattern yields null.
		return AbstractAprentisReference.createReference(key, null, null);
	}

}
