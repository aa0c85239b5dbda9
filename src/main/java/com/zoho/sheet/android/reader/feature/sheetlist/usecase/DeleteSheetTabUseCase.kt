/*
 * Removes a sheet from the list behind the sheet tabs and chooses the next active sheet. Callers
 * pass the list, the id to delete, the current active id and a lookup function in one inputs
 * object. The use case changes that list in place and writes the new active id back into the same
 * object.
 */
package com.zoho.sheet.android.reader.feature.sheetlist.usecase

import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import com.zoho.sheet.android.di.ViewModelScope

import javax.inject.Inject

@ViewModelScope
class DeleteSheetTabUseCase @Inject constructor() {
    abstract class DeleteSheetTabUseCaseInputs {
        abstract var adapterSheetList: ArrayList<SheetProperties>
        abstract var deleteSheetId: String?
        abstract var activeSheetId: String?
        abstract fun getAdapterPositionForSheetId(sheetId:String,sheetlist:ArrayList<SheetProperties>):Int
    }
    /**
     * Returns the removed index, or -1 when deleteSheetId is null or not found. activeSheetId
     * becomes a neighbour's id only when the active sheet was deleted; otherwise it is set to
     * null.
     */
    fun getActiveSheetIdOnDeleteSheetProperties(input: DeleteSheetTabUseCaseInputs):Int{
        return if (input.deleteSheetId!=null){
            val index = input.getAdapterPositionForSheetId(input.deleteSheetId!!,input.adapterSheetList)
            if (index == -1) index
            else {
                input.adapterSheetList.removeAt(index)
                if (input.activeSheetId==input.deleteSheetId) {
                    // The sheet that slid into the freed slot takes over, or the previous one when
                    // the last slot was removed. For example, deleting active C from [A, B, C]
                    // leaves size 2 = index 2, so B at index 1 becomes active.
                    val updatedIndex = if (index == input.adapterSheetList.size) index - 1 else index
                    val sheetProperties = input.adapterSheetList[updatedIndex]
                    input.activeSheetId = sheetProperties.id
                }else{
                    input.activeSheetId = null
                }
                index
            }
        }else-1

    }
}
