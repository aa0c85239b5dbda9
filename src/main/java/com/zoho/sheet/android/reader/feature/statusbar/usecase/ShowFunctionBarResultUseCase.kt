/*
 * Decides whether a computed function result still belongs to the current selection and should be
 * displayed.
 */
package com.zoho.sheet.android.reader.feature.statusbar.usecase

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.reader.feature.statusbar.Function

import javax.inject.Inject

@ViewModelScope
class ShowFunctionBarResultUseCase @Inject constructor() {

    fun validateToShowResult(functionResult: Function?, activeRange: Range<SelectionProps>?): Boolean {
        // The result is shown only for the same range, and only when it spans more than one cell
        return when {
            // Each check returns false early, so later ones can rely on the earlier values being
            // non-null.
            functionResult == null -> false
            functionResult.isEmptyCell -> false
            functionResult.activeRange == null -> false
            activeRange == null -> false
            !activeRange.isEquals(functionResult.activeRange as Range<SelectionProps>) -> false
            else -> activeRange.startCol != activeRange.endCol || activeRange.startRow != activeRange.endRow
        }
    }
}
