/*
 * Decides from the caller's view state whether the status bar is visible.
 */
package com.zoho.sheet.android.reader.feature.statusbar.usecase

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.di.ViewModelScope

import javax.inject.Inject

@ViewModelScope
class ShowStatusBarUseCase @Inject constructor() {
    /**
     * Implemented by the caller to supply the current selection and mode flags.
     */
    abstract class ShowStatusBarUseCaseInput {
        abstract var isMultiSelectionMode: Boolean
        abstract var isFindMode: Boolean
        abstract val isEditable: Boolean
        abstract fun activeRange(): Range<SelectionProps>?
    }

    /**
     * True only when a range exists, it is multi-cell or multi-selection mode is on, the sheet is
     * editable, and find mode is off.
     */
    fun shouldShowStatusBar(input: ShowStatusBarUseCaseInput): Boolean {
        return input.activeRange() != null && (
                (input.activeRange()?.isSingleCell() == false) || (input.isMultiSelectionMode)
                ) && input.isEditable && !input.isFindMode
    }
}
