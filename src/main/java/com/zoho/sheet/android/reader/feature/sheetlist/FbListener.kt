/*
 * Callback pair: query formula edit mode, and update edit status.
 */
package com.zoho.sheet.android.reader.feature.sheetlist

interface FbListener {
    fun isInFormulaEditMode():Boolean
    fun updateEditStatus()
}
