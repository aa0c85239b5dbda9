/*
 * Computes the on-screen rectangle of one cell, given by row and column index. Positions pass
 * through multiplyFactor and are shifted by the scroll offsets, and in right-to-left layout the
 * horizontal edges are mirrored from scrollRight. The shared output object is zeroed and filled
 * again on every call.
 */
package com.zoho.grid.android.zgridview.grid.usecase

import com.zoho.grid.android.zgridview.utils.multiplyFactor

class ComputeMergePointsWithFilterUseCase
{

    var output = ComputeMergePointsWithFilterOutput()

    private fun reset() {
        output.bottomPoint = 0f
        output.leftPoint = 0f
        output.rightPoint = 0f
        output.topPoint = 0f
    }

    fun computeMergePointsWithFilter(input: ComputeMergePointsWithFilterInput): ComputeMergePointsWithFilterOutput {
        reset()
        // A negative index leaves all points at zero, and row is not checked.
        if (input.index >= 0) {
            output.topPoint = input.getRowTop(input.row).multiplyFactor() - input.scrollTop
            output.bottomPoint = input.getRowHeight(input.row).multiplyFactor() + output.topPoint
            if (input.isRtl) {
                output.leftPoint = input.scrollRight -
                        (input.getColLeft(input.index).multiplyFactor() + input.getColWidth(input.index).multiplyFactor())
            } else {
                output.leftPoint = input.getColLeft(input.index).multiplyFactor() - input.scrollLeft
            }
            // The right edge is leftPoint plus the column width in both layouts, because in RTL
            // leftPoint already sits at scrollRight minus the column's far edge.
            output.rightPoint =
                input.getColWidth(input.index).multiplyFactor() + output.leftPoint
        }
        return output
    }

    class ComputeMergePointsWithFilterOutput {
        var leftPoint: Float = 0f
        var topPoint: Float = 0f
        var rightPoint: Float = 0f
        var bottomPoint: Float = 0f
    }

    abstract class ComputeMergePointsWithFilterInput {
        abstract var row: Int
        abstract var index: Int

        abstract fun getRowTop(rowHeader: Int): Float
        abstract fun getRowHeight(rowHeader: Int):Float

        abstract var scrollTop: Float

        abstract var scrollLeft: Float
        abstract var scrollRight: Float

        abstract fun getColLeft(colHeader: Int): Float

        abstract fun getColWidth(colHeader: Int):Float


        abstract val isRtl: Boolean
    }

}
