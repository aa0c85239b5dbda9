/*
 * Renames the first sheet entry whose id matches, in place, and reports where it was found.
 */
package com.zoho.sheet.android.reader.feature.sheetlist.usecase

import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import com.zoho.sheet.android.di.ViewModelScope

import javax.inject.Inject

@ViewModelScope
class RenameSheetTabUseCase @Inject constructor() {
    /**
     * Returns the index of the renamed entry, or -1 when newName is null or no id matches.
     */
    fun renameSheetPropertiesForSheetId(sheetId: String,newName:String?, list: ArrayList<SheetProperties>):Int{
        if (newName != null) {
            list.forEachIndexed { i, sheetProperties ->
                if (sheetProperties.id == sheetId) {
                    sheetProperties.name = newName
                    return i
                }
            }
        }
       return -1
    }
}
