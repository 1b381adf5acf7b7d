package ru.dz.aprentis.data.ref;

import java.io.IOException;

import ru.dz.aprentis.data.system.AprentisCategoryDescription;
import ru.dz.aprentis.data.system.AprentisFieldType;

/**
 * Reference to a category (data table): "c<n>a<n>t<n>", e.g. "c1a1t3". Its description is the
 * system record "c<n>a<n>s1o<n>" with the same table number.
 */
public class AprentisCategoryReference extends AbstractAprentisReference {

	public AprentisCategoryReference(String ref) {
		super(ref);
	}

	@Override
	public String getTypeName() {
		return "category";
	}

	@Override
	protected boolean matches(String ref) {
		return correctSyntax(ref);
	}

	public static boolean correctSyntax(String ref) {
		return ref.matches("c[0-9]+a[0-9]+t[0-9]+");
	}

	@Override
	public AprentisFieldType getAprentisType() {
		return AprentisFieldType.eLookup;
	}

	public AprentisCategoryDescription getCategoryDescription() throws IOException {
		return new AprentisCategoryDescription(
				new AprentisSystemRecordReference(ref.replaceFirst("t([0-9]+)$", "s1o$1")));
	}
}
