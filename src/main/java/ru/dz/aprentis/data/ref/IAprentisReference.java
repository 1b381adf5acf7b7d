/*
 * Anything identified by a reference string, exposed through getStringValue.
 */
package ru.dz.aprentis.data.ref;

public interface IAprentisReference {

	String getStringValue();

}
