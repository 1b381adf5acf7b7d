/*
 * Special system category reference; each accepted form must match its whole pattern.
 */
package ru.dz.aprentis.data.ref;

public class AprentisSpecialSystemCategoryReference extends AprentisSystemCategoryReference {
	
	public AprentisSpecialSystemCategoryReference(String ref) {
		super(ref);
	}

	@Override
	public String getTypeName() {
		return "special system category (table)";
	}


	@Override
	protected boolean matches(String ref) {
		return correctSyntax(ref);
	}
	
	public static boolean correctSyntax(String ref) {
  		// Same pattern as the application table's longer form, so the factory's check order
  		// decides which class is built.
  		if( ref.matches("c[0-9]+a[0-9]+r[0-9]+b[0-9]+f")) return true;

  		if( ref.matches("c[0-9]+a[0-9]+ts[0-9]+c[0-9]+c[0-9]+c[0-9]+r")) return true;
  		if( ref.matches("c[0-9]+a[0-9]+ts[0-9]+c[0-9]+c[0-9]+r")) return true;
  		// E.g. "c1a2ts3c4r" is accepted by this form.
  		if( ref.matches("c[0-9]+a[0-9]+ts[0-9]+c[0-9]+r") ) return true;
  		if( ref.matches("c[0-9]+a[0-9]+ts[0-9]+c[0-9]+cs[0-9]+r")) return true;

  		return false;
	}

}
