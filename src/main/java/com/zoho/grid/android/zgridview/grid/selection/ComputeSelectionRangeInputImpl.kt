/*
 * Gathers a touch event, the current row and column range, and two circle positions with a radius
 * for ComputeSelectionRangeUseCase.
 */
package com.zoho.grid.android.zgridview.grid.selection

import com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase.ComputeSelectionRangeUseCase

class ComputeSelectionRangeInputImpl: ComputeSelectionRangeUseCase.ComputeSelectionRangeInput() {
    /**
     * This field is nullable, unlike the others, yet it starts at zero rather than null.
     */
    override var eventSource: Int? =0
    override var eventX: Float = 0f
    override var eventY: Float = 0f
    override var startRow: Int = 0
    override var endRow: Int = 0
    override var endCol: Int = 0
    override var startCol: Int = 0
    override var tcTop: Float = 0f
    override var tcLeft: Float = 0f
    override var bcTop: Float = 0f
    override var bcLeft: Float = 0f
    override var circleRadius: Float = 0f
}
