/*
 * Mutable record of validation state, message and allowed-value sources; every field defaults to
 * false or null.
 */
package com.zoho.sheet.android.data.workbook.range.type

data class DataValidation(
    var dataValidated: Boolean = false,
    var messageType: String? = null,
    var messageContent: String? = null,
    var validDataList: ArrayList<String>? = null,
    var validDataRange: String? = null,
    var sheetName: String? = null,
    var isFormulaRange: Boolean = false,
    var formulaRange: String? = null
) {
    /**
     * Sets only state and message; the list, range, sheet and formula fields stay null or false.
     */
    constructor(dataValidated: Boolean, messageType: String?, messageContent: String?) :
        this(dataValidated, messageType, messageContent, null, null, null, false, null)
}
