/*
 * Read access to a record's fields, by iteration or lookup.
 */
package ru.dz.aprentis.data;

import java.util.function.Consumer;

public interface IAprentisRecord {

	void forEachField(Consumer<AprentisField> consumer);

	AprentisField getField( String name );

	AprentisField getField( AprentisFieldName name );
}
