/*
 * Finds where a sheet id sits in the tab list by a linear scan, returning -1 when no entry
 * matches.
 */
package com.zoho.sheet.android.reader.feature.sheetlist.usecase

import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import com.zoho.sheet.android.di.ViewModelScope

import javax.inject.Inject

@ViewModelScope
class FetchSheetTabPositionUseCase @Inject constructor() {
    fun getAdapterPositionForSheetId(sheetId: String?, sheetList: ArrayList<SheetProperties>): Int {
        var index=-1
        // The whole list is always walked, but the index is only set while still -1, so duplicate
        // ids resolve to the earliest match.
        sheetList.forEachIndexed { i, sheetProperties ->
            if (index == -1) if (sheetProperties.id == sheetId) index = i
        }
        return index
    }
}
