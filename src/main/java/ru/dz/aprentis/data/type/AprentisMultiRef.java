/*
 * Holds a multi-record lookup value parsed from a JSON array of objects, each with a label and a
 * key. The constructor maps keys to labels and joins the labels with ", " in array order for
 * display. The type is eLookupMulti.
 */
package ru.dz.aprentis.data.type;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.dz.aprentis.data.AprentisFieldValue;
import ru.dz.aprentis.data.system.AprentisFieldType;

/**
 * Many references to other records at same time
 *
 */
public class AprentisMultiRef implements AprentisFieldValue {
	
	private final Map<String, String> refs = new HashMap<>();
	private String valString;

	public AprentisMultiRef(JSONArray ja) {
		ja.forEach(le -> {
			if(le instanceof JSONObject) {
				JSONObject ce = (JSONObject) le;
				String subLabel = ce.getString("label");
				String subKey = ce.getString("key");
				
				// A repeated key keeps only its last label in the map, yet every occurrence still
				// appears in the display string.
				refs.put(subKey, subLabel);
				// For labels A then B the result is "A, B". An empty array leaves valString null,
				// so toString returns null. Elements that are not objects are printed and skipped.
				if( valString==null ) valString = subLabel;
				else valString += ", "+subLabel;
			}
			else System.out.println("AprentisMultiRef le type is "+le.getClass().getName()+" = '"+le+"'");

		});	
	}
	
	@Override
	public AprentisFieldType getAprentisType() {
		return AprentisFieldType.eLookupMulti;
	}
	
	@Override
	public boolean realValue() {
		return true;
	}

	@Override
	public String toString() {
		return valString;
	}
	
	@Override
	public String getStringValue() {
		return toString();
	}
	
}
