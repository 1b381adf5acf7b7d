/*
 * Holds a reference string that doubles as a field value, with the reference itself as its string
 * form. The constructor validates it through the subclass's matches, and the factory chooses a
 * subclass by testing each one's syntax. REST load, put and delete go through Engine's rest caller
 * using this string.
 */
package ru.dz.aprentis.data.ref;

import java.io.IOException;

import org.json.JSONObject;

import ru.dz.aprentis.Engine;
import ru.dz.aprentis.data.AprentisFieldValue;
import ru.dz.aprentis.data.AprentisRestCaller;

public abstract class AbstractAprentisReference implements IAprentisReference, AprentisFieldValue {

	protected String ref;
	private String name;
	private String label;
	
	/**
	 * Starts true and is reported by realValue.
	 */
	private boolean accessible = true;

	protected AbstractAprentisReference(String ref) {
		this.ref = ref;
		// matches runs here, before subclass fields exist, so implementations must not depend on
		// instance state; the shown ones delegate to static correctSyntax.
		checkFormat(ref);
	}

	@Override
	public boolean realValue() {
		return accessible;
	}

	protected abstract boolean matches(String value);
	
	public abstract String getTypeName();
	
	protected void checkFormat(String ref) {
		if(matches(ref)) return;
		
		throw new RuntimeException(getTypeName() + " reference syntax: "+ref);
	}

	@Override
	public String getStringValue() {
		return ref;
	}

	@Override
	public String toString() {
		return getStringValue();
	}

	/**
	 * The checks have no else, so a later match replaces an earlier one: "c1a2r3b4f" fits both the
	 * special system and the application table patterns, and the application table result replaces
	 * the special one. If nothing matches, null is returned. Label and name can only be set here.
	 */
	public static AbstractAprentisReference createReference(
			String ref, String label, String name
	) {
		AbstractAprentisReference val = null;

		if (AprentisSpecialSystemCategoryReference.correctSyntax(ref)) {
			val = new AprentisSpecialSystemCategoryReference(ref);
		}

		if (AprentisApplicationTableReference.correctSyntax(ref)) {
			val = new AprentisApplicationTableReference(ref);
		}

		if (AprentisSystemCategoryReference.correctSyntax(ref)) {
			val = new AprentisSystemCategoryReference(ref);
		}

		if (AprentisSystemRecordReference.correctSyntax(ref)) {
			val = new AprentisSystemRecordReference(ref);
		}

		if (AprentisCategoryReference.correctSyntax(ref)) {
			val = new AprentisCategoryReference(ref);
		}

		if (AprentisRecordReference.correctSyntax(ref)) {
			val = new AprentisRecordReference(ref);
		}
		
		if( val != null) {
			val.setLabel(label);
			val.setName(name);
		}

		return val;
	}
	
	public JSONObject loadJson() throws IOException {
		AprentisRestCaller rc = Engine.getRestCaller();
		return rc.loadRecord( ref );
	}

	public JSONObject sendJson( JSONObject data) throws IOException {
		AprentisRestCaller rc = Engine.getRestCaller();
		return rc.putData( ref, data );
	}

	public void deleteObject() throws IOException {
		Engine.getRestCaller().deleteRecord(ref);		
	}

	private void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	private void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setAccessible(boolean value) {
		accessible = value;
	}

	public boolean isAccessible() {
		return accessible;
	}


}
