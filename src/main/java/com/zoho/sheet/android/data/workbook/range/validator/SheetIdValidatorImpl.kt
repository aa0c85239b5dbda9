/*
 * Reports whether a sheet id occurs in the given sheet list by looking up that sheet's position.
 */
package com.zoho.sheet.android.data.workbook.range.validator

import com.zoho.sheet.android.data.workbook.sheet.SheetProperties

class SheetIdValidatorImpl(activeSheetId: String, sheetList: List<SheetProperties>) {

    var sheetProperties: List<SheetProperties>? = null

    var activeSheetId: String? = null

    init {
        this.sheetProperties = sheetList
        this.activeSheetId = activeSheetId
    }

    fun validateSheetId(sheetId: String?): Boolean {
        val sheetPosition = getSheetPosition(sheetId)
        return sheetPosition != -1
    }

    /**
     * Returns the position of the first sheet whose id equals sheetId, or -1 when none does or the
     * list is null.
     */
    private fun getSheetPosition(sheetId: String?): Int {
        sheetProperties?.let { sheetProperties ->
            (sheetProperties.indices).forEach {
                if (sheetId.equals(sheetProperties[it].id))
                    return sheetProperties[it].position
            }
        }
        return -1
    }
}
