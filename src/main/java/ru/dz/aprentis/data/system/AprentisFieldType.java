/*
 * Lists logical field types, resolved by valueOf from the text before "|" in a shape string.
 */
package ru.dz.aprentis.data.system;

/**
 * Field logical type
 *
 */
public enum AprentisFieldType {
	/**
	 * Also reported by AprentisNull and AprentisException.
	 */
	eUnknown,

	eString,
	eInteger,
	eDouble,
	
	eBoolean,
	
	eDateTime,
	eDateOnly,
	
	eMoney,
	
	ePicture,
	
	eMultilang,
	
	eDocument,
	
	eJson,
	eRuleEditor,
	ePicklistSingle,
	eScript,
	ePicklistMulti,
	eViewTPropsFilter,
	eDynamicFieldsEditor,
	eViewTPropsColumns,
	ePicklistMultiString,
	
	eCustom,
	eSystem,
	eObject,
	eLookup,

	eLookupMulti,
	eGrid,
	eFieldsChooser,
	;
}
