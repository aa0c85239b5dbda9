/*
 * Passes a single selection box type string to FillSelectionBoxTypeUseCase; the string is empty
 * until assigned.
 */
package com.zoho.grid.android.zgridview.grid.selection

import com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase.FillSelectionBoxTypeUseCase

class FillSelectionBoxTypeInputImpl: FillSelectionBoxTypeUseCase.FillSelectionBoxTypeInput() {
    override var selectionBoxType: String = ""
}
