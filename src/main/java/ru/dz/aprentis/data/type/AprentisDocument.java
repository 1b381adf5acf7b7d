/*
 * Holds a document field's display label and URL. toString and getStringValue return the label,
 * and the URL is reachable only through getUrl.
 */
package ru.dz.aprentis.data.type;

import ru.dz.aprentis.data.AprentisFieldValue;
import ru.dz.aprentis.data.system.AprentisFieldType;

/**
 * When aprentis field has type 'document'
 */
public class AprentisDocument implements AprentisFieldValue {
	/**
	 * Has no getter of its own; it is read only through toString.
	 */
	private final String label;
	
	private final String url;
	
	public AprentisDocument(String label, String url) {
		this.label = label;
		this.url = url;
	}

	@Override
	public boolean realValue() {
		return true;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public AprentisFieldType getAprentisType() {
		return AprentisFieldType.eDocument;
	}


	@Override
	public String toString() {
		return label;
	}

	@Override
	public String getStringValue() {
		return toString();
	}
}
