/*
 * Extends Range with a nullable sheet id that can be read and set.
 */
package com.zoho.sheet.android.data.workbook.range

interface WRange<T> : Range<T>{
    fun getSheetId(): String?

    fun setSheetId(sheetId: String)
}
