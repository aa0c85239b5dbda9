/*
 * Hands SelectionBoxFillColorUseCase one selection box type string, which stays empty until the
 * caller sets it.
 */
package com.zoho.grid.android.zgridview.grid.selection

import com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase.SelectionBoxFillColorUseCase

class SelectionBoxFillColorInputImpl:SelectionBoxFillColorUseCase.SelectionBoxFillColorInput() {
    override var selectionBoxType: String = ""
}
