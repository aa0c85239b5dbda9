/*
 * Moves one sheet entry to a new slot in the tab list by adjacent swaps. The list is changed in
 * place and the same instance is returned.
 */
package com.zoho.sheet.android.reader.feature.sheetlist.usecase

import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import com.zoho.sheet.android.di.ViewModelScope

import java.util.Collections

import javax.inject.Inject

@ViewModelScope
class MoveSheetTabUseCase @Inject constructor(){
    /**
     * After each swap, the position fields of the two entries are exchanged too. Each slot keeps
     * its position value, and the moved sheet ends with the value of its destination slot.
     */
    fun moveSheetPropertiesPosition(
        sheetList: ArrayList<SheetProperties>,
        from: Int,
        to: Int
    ): ArrayList<SheetProperties> {
        // Indexes at or past the list size, or equal to -1, leave the list untouched.
        if (from < sheetList.size && to < sheetList.size && from != -1 && to != -1) {
            // Move sheet properties from one location to another
            if (from < to) {
                // For example, [A(1), B(2), C(3)] with from 0 and to 2 becomes [B(1), A(2), C(3)]
                // and then [B(1), C(2), A(3)].
                for (i in from until to) {
                    Collections.swap(sheetList, i, i + 1)
                    val tempProps = sheetList[i]
                    val nextProps = sheetList[i + 1]
                    val temp = nextProps.position
                    nextProps.position = tempProps.position
                    tempProps.position = temp
                }
            } else if (to < from) {
                // Moving toward the front walks down from `from`, swapping each entry with the one
                // before it until index `to` is reached.
                for (i in from downTo to + 1) {
                    Collections.swap(sheetList, i, i - 1)
                    val tempProps = sheetList[i]
                    val prevProps = sheetList[i - 1]
                    val temp = prevProps.position
                    prevProps.position = tempProps.position
                    tempProps.position = temp
                }
            }
        }
        return sheetList
    }
}
