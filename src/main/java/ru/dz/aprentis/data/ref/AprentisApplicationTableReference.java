/*
 * Application table reference, e.g. "c1a2r" or "c1a2r3b4f".
 */
package ru.dz.aprentis.data.ref;

public class AprentisApplicationTableReference extends AprentisCategoryReference {

	public AprentisApplicationTableReference(String ref) {
		super(ref);
	}

	@Override
	public String getTypeName() {
		return "application table";
	}

	@Override
	protected boolean matches(String ref) {
		return correctSyntax(ref);
	}
	
	public static boolean correctSyntax(String ref) {
		// String.matches requires the whole string to fit, so trailing characters fail.
		if( ref.matches("c[0-9]+a[0-9]+r")) {
			return true;
		}
		
		if( ref.matches("c[0-9]+a[0-9]+r[0-9]+b[0-9]+f")) {
			return true;
		}
		
		return false;
	}


}
