package ru.dz.aprentis.data.ref;

/**
 * Reference to a system record (application, category or field description, ...):
 * "c<n>a<n>s<n>o<n>", e.g. "c1a1s1o3".
 */
public class AprentisSystemRecordReference extends AprentisRecordReference {

	public AprentisSystemRecordReference(String ref) {
		super(ref);
	}

	@Override
	public String getTypeName() {
		return "system record";
	}

	@Override
	protected boolean matches(String ref) {
		return correctSyntax(ref);
	}

	public static boolean correctSyntax(String ref) {
		return ref.matches("c[0-9]+a[0-9]+s[0-9]+o[0-9]+");
	}
}
