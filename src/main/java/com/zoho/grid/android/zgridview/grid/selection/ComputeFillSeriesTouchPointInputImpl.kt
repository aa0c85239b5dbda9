/*
 * Carries the positions of the four middle circles, a touch point and an inner radius into
 * ComputeFillSeriesTouchPointUseCase. All fields are mutable and default to zero. The caller must
 * set them before each computation, because values from a previous touch otherwise remain.
 */
package com.zoho.grid.android.zgridview.grid.selection

import com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase.ComputeFillSeriesTouchPointUseCase

class ComputeFillSeriesTouchPointInputImpl: ComputeFillSeriesTouchPointUseCase.ComputeFillSeriesTouchPointInput() {
    override var middleRightCircleLeft: Float = 0f
    override var middleRightCircleTop: Float = 0f
    override var middleBottomCircleTop: Float = 0f
    override var middleBottomCircleLeft: Float = 0f
    override var middleLeftCircleTop: Float = 0f
    override var middleLeftCircleLeft: Float = 0f
    override var middleTopCircleTop: Float = 0f
    override var middleTopCircleLeft: Float = 0f
    override var eventX: Float = 0f
    override var eventY: Float = 0f
    override var innerCircleRadius: Int = 0
}
