/*
 * Lists the display formats a field can have. AprentisFieldDescription picks one by passing the
 * text after "|" in a shape string to valueOf, so constant names must match that text exactly.
 */
package ru.dz.aprentis.data.system;

/**
 * Field logical format (how data is shown on screens and reports)
 *
 */
public enum AprentisFieldFormat {
	/**
	 * Kept when the shape string has no second part or names no constant here.
	 */
	eUnknown,

	eSingleLine,
	eMultiLine,
	eTextPrepend,
	eEMail,
	eUrl,
	eCaptcha,
	ePassword2,
	ePassword,
	eHtmlEditor,
	ePhone,
	eSkype,
	eXml,
	eJson,
	eLookupString,
	eMask,
	ePicture,
	ePercent,
	eCurrency,
	eNumberDecPlaces,
	eNumber,
	eDateShort,
	eDateTime,
	eDateTime2,
	eDateMonth,
	eCheckBox,
	eDocument,
	eScriptEditor,
	eScript,
	eTextAppendOld,
	eComboBox,
	eList,
	eRadioPicklist,
	eMultiSelectionPicklist,
	eCheckboxPicklist,
	eLookupSingleSelect,
	eComboBoxLookup,
	eLookupMultiSelect,
	eLookupMultiCheckbox,
	eConfirmation,
	eDefaultViewsT,
	eDefaultViewsF,
	eOrderedList,
	eViewTPropsSort,
	eViewTPropsFilter,
	eViewTPropsFilters,
	eFieldType,
	eMainFieldCombo,
	eFormLayout,
	eLinkedTables,
	ePaletteIcon,
	eGrid,
	eFieldsChooser,
	eDynamicFieldsEditor,
	eCustomButtonIcon,
	eFieldSelectorCombo,
	eRuleEditor,
	eDateRangeCriteria,
	eLogo,
	eViewTTotals,
	eListCat,
	eColorHexRGB,
	eTagColorPreview,
	eCatAccessTypes,
	eAuth2,

	eCustom
	;
	
}
