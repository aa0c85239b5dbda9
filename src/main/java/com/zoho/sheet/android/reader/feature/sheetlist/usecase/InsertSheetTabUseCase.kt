/*
 * Inserts a sheet taken from an updated sheet list into the list behind the tabs. It returns the
 * slot it was added at, or -1 if it was not added. The lookup function, both lists and the target
 * id come in through the inputs object. The adapter list is changed in place.
 */
package com.zoho.sheet.android.reader.feature.sheetlist.usecase

import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import com.zoho.sheet.android.di.ViewModelScope

import javax.inject.Inject

@ViewModelScope
class InsertSheetTabUseCase @Inject constructor() {
    abstract class InsertSheetTabUseCaseInputs{
        abstract fun getAdapterPositionForSheetId(sheetId: String?, sheetList: ArrayList<SheetProperties>): Int
        abstract var adapterSheetList: ArrayList<SheetProperties>
        abstract val updatedSheetList: ArrayList<SheetProperties>?
        abstract var sheetId:String?
    }
    /**
     * Returns -1 in three cases: updatedSheetList is null, sheetId is absent from it, or the sheet
     * is already shown.
     */
    fun insertSheetProperties(input: InsertSheetTabUseCaseInputs):Int{
        return if (input.updatedSheetList != null) {
            val index = input.getAdapterPositionForSheetId(input.sheetId,input.updatedSheetList!!)
            if (index != -1) {
                val inputSheetProperties = input.updatedSheetList!![index]
                var viewPagerActiveSheetIndex = index
                // When the updated index lies past the end of the adapter list, the slot is taken
                // from the first existing sheet with a larger position value, or the end if there
                // is none. For example, adapter positions [1, 3, 5] and a new sheet at index 3
                // with position 4 give slot 2.
                if (index >= input.adapterSheetList.size) {
                    val activeSheetCount = input.adapterSheetList.size
                    var previousSheet = 0
                    while (previousSheet < activeSheetCount) {
                        val actualsheetPositions = input.adapterSheetList[previousSheet]
                        if (inputSheetProperties.position < actualsheetPositions.position) {
                            viewPagerActiveSheetIndex = previousSheet;
                            break;
                        }
                        // Reset to the list size on every non-matching step, so a scan that finds
                        // no larger position ends up appending.
                        viewPagerActiveSheetIndex = input.adapterSheetList.size
                        previousSheet++
                    }
                }
                // The adapter list is copied before the lookup, so the check cannot change it.
                val sheetExists: Boolean = input.getAdapterPositionForSheetId(inputSheetProperties.id,ArrayList(input.adapterSheetList))!=-1
                // An empty adapter list never receives the sheet, even when it is new.
                if (!input.adapterSheetList.isEmpty()&&!sheetExists) {
                    input.adapterSheetList.add(viewPagerActiveSheetIndex,inputSheetProperties)
                    viewPagerActiveSheetIndex
                } else -1
            } else {
                index
            }
        }else -1
    }
}
