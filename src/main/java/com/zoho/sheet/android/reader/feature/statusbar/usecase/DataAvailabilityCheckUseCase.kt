/*
 * Decides whether the status bar has a selection to summarise. checkDataPresence returns true only
 * when the caller reports an active range, isOnStop is set, and the selection is not a whole row,
 * column or sheet. A range that exactly matches the merged cell at its top-left corner counts as
 * having data without further checks. Any other range is passed to isDataPresent with its bounds.
 */
package com.zoho.sheet.android.reader.feature.statusbar.usecase

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.di.ViewModelScope
import javax.inject.Inject

@ViewModelScope
class DataAvailabilityCheckUseCase @Inject constructor(){

    abstract class DataAvailabilityUseCaseInput {
        abstract var isOnStop:Boolean
        abstract fun activeRange():Range<*>?
        abstract fun getMergeRange(row:Int, column:Int):Range<Any>?
        abstract val isCol:Boolean
        abstract val isRow: Boolean
        abstract val isSheet: Boolean
        abstract fun isDataPresent(startRow: Int, startCol: Int, endRow: Int, endCol: Int):Boolean

    }

    fun checkDataPresence(input: DataAvailabilityUseCaseInput):Boolean{
        var output = false
        val activeRange = input.activeRange()
        if (activeRange != null && input.isOnStop && !input.isCol && !input.isRow && !input.isSheet) {
            val mRange: Range<*>? = input.getMergeRange(activeRange.startRow, activeRange.startCol)
            // Skips the isDataPresent scan for a selection that is exactly one merged cell.
            if (mRange != null && mRange!!.isEquals(activeRange)) {
                output = true
            } else {
                output = input.isDataPresent(activeRange.startRow, activeRange.startCol, activeRange.endRow, activeRange.endCol)
            }
        }
        return output
    }
}
