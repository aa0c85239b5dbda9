/*
 * Maps a selection box type to a fill-colour code: WHITE only for the exact, case-sensitive
 * "cell_edit", and SELECTION_BOX_INSIDE_COLOR for every other type.
 */
package com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase

class SelectionBoxFillColorUseCase {
    abstract class SelectionBoxFillColorInput {
        abstract var selectionBoxType: String
    }

    companion object {
        const val WHITE = 0
        const val SELECTION_BOX_INSIDE_COLOR = 1
    }

    fun getSelectionFillColor(input: SelectionBoxFillColorInput): Int {
        return if (input.selectionBoxType == "cell_edit") {
            WHITE
        } else {
            SELECTION_BOX_INSIDE_COLOR
        }
    }
}
