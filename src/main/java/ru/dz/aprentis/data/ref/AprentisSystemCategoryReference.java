package ru.dz.aprentis.data.ref;

/**
 * Reference to a system table: "c<n>a<n>s<n>", e.g. "c1a1s1".
 */
public class AprentisSystemCategoryReference extends AprentisCategoryReference {

	public AprentisSystemCategoryReference(String ref) {
		super(ref);
	}

	@Override
	public String getTypeName() {
		return "system category";
	}

	@Override
	protected boolean matches(String ref) {
		return correctSyntax(ref);
	}

	public static boolean correctSyntax(String ref) {
		return ref.matches("c[0-9]+a[0-9]+s[0-9]+");
	}
}
