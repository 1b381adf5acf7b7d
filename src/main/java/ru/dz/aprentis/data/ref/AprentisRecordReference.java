package ru.dz.aprentis.data.ref;

import ru.dz.aprentis.data.system.AprentisFieldType;

/**
 * Reference to a record of a category: "c<n>a<n>t<n>o<n>", e.g. "c1a1t3o12"; without the
 * trailing "o<n>" it is the reference of its category.
 */
public class AprentisRecordReference extends AbstractAprentisReference {

	public AprentisRecordReference(String ref) {
		super(ref);
	}

	@Override
	public String getTypeName() {
		return "record";
	}

	@Override
	protected boolean matches(String ref) {
		return correctSyntax(ref);
	}

	public static boolean correctSyntax(String ref) {
		return ref.matches("c[0-9]+a[0-9]+t[0-9]+o[0-9]+");
	}

	@Override
	public AprentisFieldType getAprentisType() {
		return AprentisFieldType.eLookup;
	}

	public AprentisCategoryReference getCategoryReference() {
		return (AprentisCategoryReference) createReference(ref.replaceFirst("o[0-9]+$", ""), null, null);
	}
}
