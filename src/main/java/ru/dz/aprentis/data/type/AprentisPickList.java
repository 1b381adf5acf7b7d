/*
 * Holds a multi-select picklist value parsed from a JSON array of strings. It keeps the distinct
 * choices in a set and a ", "-joined display string, and its type is ePicklistMulti.
 */
package ru.dz.aprentis.data.type;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

import ru.dz.aprentis.data.AprentisFieldValue;
import ru.dz.aprentis.data.system.AprentisFieldType;

/**
 * Multiselect enumeration where values are strings
 *
 */
public class AprentisPickList implements AprentisFieldValue {
	
	/**
	 * Duplicate choices collapse here but stay repeated in valString.
	 */
	private final Set<String> cases = new HashSet<>();
	private String valString;

	public AprentisPickList(JSONArray ja) {
		ja.forEach(le -> {
			if(le instanceof String) {
				cases.add((String) le);
				// An empty array leaves valString null, so toString returns null. Elements that
				// are not strings are printed and skipped.
				if( valString==null ) valString = (String) le;
				else valString += ", "+((String) le);
			}
			else System.out.println("AprentisPickList le type is "+le.getClass().getName()+" = '"+le+"'");

		});	
	}
	
	@Override
	public AprentisFieldType getAprentisType() {
		return AprentisFieldType.ePicklistMulti;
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
