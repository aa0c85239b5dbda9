/*
 * Treats a selection box as a fill selection unless its type exactly matches one of four excluded
 * names. Any other string, including an unknown or empty one, counts as fill.
 */
package com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase

class FillSelectionBoxTypeUseCase {
    abstract class FillSelectionBoxTypeInput {
        abstract var selectionBoxType: String
    }

    fun isFillSelection(input: FillSelectionBoxTypeInput) = (input.selectionBoxType != "UserPresenceEditSelection" &&
            input.selectionBoxType != "UserPresenceSelection" &&
            input.selectionBoxType != "CopyPaste" &&
            input.selectionBoxType != "ActiveCellSelection")
}
