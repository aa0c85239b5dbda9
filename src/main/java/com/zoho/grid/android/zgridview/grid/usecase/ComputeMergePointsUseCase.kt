/*
 * Turns a merged cell range into an on-screen rectangle, passing each row or column position
 * through multiplyFactor and shifting it by the scroll offsets. In right-to-left layout the
 * horizontal edges are measured back from scrollRight. Every call zeroes the one output object it
 * returns and then fills it again.
 */
package com.zoho.grid.android.zgridview.grid.usecase

import com.zoho.grid.android.zgridview.utils.multiplyFactor

class ComputeMergePointsUseCase {

    var output = ComputeMergePointsOutput()

    private fun reset() {
        output.leftPoint = 0f
        output.topPoint = 0f
        output.rightPoint = 0f
        output.bottomPoint = 0f
    }

    fun computeMergePoints(input: ComputeMergePointsInput): ComputeMergePointsOutput {
        reset()
        // A negative row or column count leaves all four points at zero, as set by reset().
        if (input.merRowCount >= 0 && input.merColCount >= 0) {
            output.topPoint = input.getRowTop(input.merRowSt).multiplyFactor()
            output.topPoint -= input.scrollTop

            // merRowSt + merRowCount is the last merged row, so the bottom edge is that row's top
            // plus its height; for example, merRowSt 2 with merRowCount 1 ends at the bottom of
            // row 3.
            output.bottomPoint = input.getRowHeight(input.merRowCount + input.merRowSt).multiplyFactor() + input.getRowTop(input.merRowCount + input.merRowSt).multiplyFactor()
            output.bottomPoint -= input.scrollTop
            if (input.isRtl) {
                output.leftPoint = input.scrollRight -
                        (input.getColWidth(input.merColCount + input.merColSt).multiplyFactor() + input.getColLeft(input.merColCount + input.merColSt).multiplyFactor())
                // Here the width is the span from the left of the first merged column to the left
                // of the column just past the range, added to leftPoint.
                output.rightPoint = input.getColLeft(input.merColCount +
                        input.merColSt + 1).multiplyFactor() - input.getColLeft(input.merColSt).multiplyFactor() + output.leftPoint
            } else {
                output.leftPoint = input.getColLeft(input.merColSt).multiplyFactor()
                output.leftPoint -= input.scrollLeft

                output.rightPoint = input.getColWidth(input.merColCount + input.merColSt).multiplyFactor() + input.getColLeft(input.merColCount + input.merColSt)
                    .multiplyFactor()
                output.rightPoint -= input.scrollLeft
            }

        }
        return output
    }


    class ComputeMergePointsOutput {
        var leftPoint: Float = 0f
        var topPoint: Float = 0f
        var rightPoint: Float = 0f
        var bottomPoint: Float = 0f
    }

    abstract class ComputeMergePointsInput {
        abstract var merRowCount: Int

        abstract var merRowSt: Int

        abstract var merColCount: Int

        abstract var merColSt: Int

        abstract fun getRowTop(rowHeader: Int): Float

        abstract fun getRowHeight(rowHeader: Int):Float

        abstract var scrollTop: Float

        abstract var scrollLeft: Float

        abstract fun getColLeft(colHeader: Int): Float

        abstract fun getColWidth(colHeader: Int):Float

        abstract var scrollRight: Float

        abstract val isRtl: Boolean
    }
}
