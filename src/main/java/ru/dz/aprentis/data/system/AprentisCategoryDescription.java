package ru.dz.aprentis.data.system;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.dz.aprentis.data.AprentisField;
import ru.dz.aprentis.data.AprentisFieldName;
import ru.dz.aprentis.data.AprentisList;
import ru.dz.aprentis.data.AprentisRecord;
import ru.dz.aprentis.data.ref.AprentisApplicationTableReference;
import ru.dz.aprentis.data.ref.AprentisCategoryReference;
import ru.dz.aprentis.data.ref.AprentisSystemRecordReference;

/**
 * Описание категории.
 * <p>
 * Все данные идут с запросом {@link ru.dz.aprentis.data.ref.AprentisSystemRecordReference}.
 */
public class AprentisCategoryDescription extends AprentisSystemObject {

	/**
	 * Defaults to not hidden when the record has no ___hidden field.
	 */
	private boolean hidden = false;

	private final AprentisFieldName mainField;

	public AprentisCategoryDescription(AprentisSystemRecordReference ref) throws IOException {
		super(ref);

		// ___hidden is optional; ___mainfieldname below is read without a null check, so it must
		// be present.
		AprentisField hf = getField("___hidden");
		if (hf!=null) {
			hidden = hf.asBoolean(false);
		}

		AprentisField mfno = getField("___mainfieldname");
		System.out.println("Main = "+ mfno.getLabel());
		// The main field name is taken from the field's label, not its value.
		mainField = new AprentisFieldName(mfno.getLabel());
	}

	/**
	 * Called from the superclass constructor before this constructor's body; everything this class
	 * reads is taken from getField afterwards.
	 */
	@Override
	protected void parseData(AprentisRecord data) {
		// Nothing to do here
	}

	/**
	 * Read on every call rather than cached; throws if the record has no ___visiblename field.
	 */
	public String getVisibleName() {
		return getField("___visiblename").getValue().toString();
	}

	public String getVisibleNamePlural() {
		return getField("___visiblenameplural").getValue().toString();
	}

	/**
	 * Get list of all category entities (records)
	 * @throws IOException
	 */
	public AprentisList getAllData() throws IOException {
		return new AprentisList(getCategoryReference());
	}

	/**
	 * Get the list of entities filtered using provided view (filter)
	 * @param view guid of the view
	 * @throws IOException
	 */
	public AprentisList getFiltered(String view) throws IOException {
		return new AprentisList(getCategoryReference(), view);
	}

	/**
	 * A new reference is built on each call from the ___datatablekey field.
	 */
	public AprentisCategoryReference getCategoryReference() {
		return new AprentisCategoryReference(getField("___datatablekey").getStringValue());
	}

	public boolean isHidden() {
		return hidden;
	}

	public String getEditMessage() {
		return getField("___catmessageedit").getStringValue();
	}

	public String getListMessage() {
		return getField("___catmessagelist").getStringValue();
	}

	/**
	 * Points to the system table that holds this category's field descriptions.
	 */
	public AprentisApplicationTableReference getFieldListReference() {
		AprentisField ref = getField("___customfieldtablekey");
		return new AprentisApplicationTableReference(ref.getStringValue());
	}

	@Override
	public String toString() {
		// Used as the display text, so it throws just like getVisibleName when the field is
		// missing.
		return getVisibleName();
	}

	/**
	 * Connects to the system table and receives the list of field descriptions of this category
	 * @throws IOException
	 */
	public Set<AprentisFieldDescription> getFieldList() throws IOException {
		// Each call loads the table again; descriptions are gathered into a set, so entries with
		// the same visible name collapse into one.
		AprentisApplicationTableReference ref = getFieldListReference();

		JSONObject jo = ref.loadJson();
		JSONArray list = jo.getJSONArray("list");

		Set<AprentisFieldDescription> ret = new HashSet<>();
		list.forEach(fj -> {
			// Every element of "list" must be a JSON object, or the cast throws
			// ClassCastException.
			ret.add( new AprentisFieldDescription((JSONObject)fj));
		});

		return ret;
	}

	public AprentisFieldName getMainFieldName() {
		return mainField;
	}


}
