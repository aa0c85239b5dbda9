/*
 * Computes a box of height upHeight directly above mTop, placed horizontally for right-to-left
 * layout, and picks a flag from the cell's size and position. The one output object is overwritten
 * and returned on every call, so it must be read before the next call.
 */
package com.zoho.grid.android.zgridview.grid.drawgrid.usecase

class ComputeUpSelectionBoxForRtlUseCase {

    var output = ComputeSelectionBoxForRtlOutput()

    fun computeSelectionBoxForRtl(input: ComputeSelectionBoxForRtlInput): ComputeSelectionBoxForRtlOutput {
        output.flag = -1
        output.top = input.mTop - input.upHeight
        // Example: mLeft 100, actualWt 200, upWidth 20, upPadding 4 gives right 272, and below,
        // left 300, so left lies to the right of right.
        output.right = input.mLeft + input.actualWt - input.upWidth - (2 * input.upPadding)
        output.bottom = input.mTop

        output.left = output.right + input.upWidth + 2 * input.upPadding

        if (input.mTop == input.colHeaderHt && input.ht < 5) {
            output.flag = 0
        } else if (input.wt < 5 || input.ht < 5) {
            output.flag = 1
        } else {
            output.flag = 2
            // Applies only when the visible wt differs from actualWt and the box starts at the row
            // header edge. A width too narrow for the box anchors it at mLeft; otherwise its left
            // edge follows mLeft + wt.
            if (input.actualWt != input.wt && input.wt <= input.upWidth + (2 * input.upPadding) && input.rowHeaderWt == input.mLeft) {
                output.left = input.mLeft + input.upWidth + 2 * input.upPadding
                output.right = input.mLeft
            } else if (input.actualWt != input.wt && input.rowHeaderWt == input.mLeft) {
                output.left = input.mLeft + input.wt
                output.right = output.left - input.upWidth - 2 * input.upPadding
            }


        }

        return output
    }

    class ComputeSelectionBoxForRtlOutput {
        var top: Float = 0.toFloat()
        var bottom: Float = 0.toFloat()
        var left: Float = 0.toFloat()
        var right: Float = 0.toFloat()
        var flag = -1
    }

    abstract class ComputeSelectionBoxForRtlInput {
        abstract var mTop: Float

        abstract var mLeft: Float
        abstract var upHeight: Int
        abstract var actualWt: Float
        abstract var ht: Float
        abstract var upWidth: Int
        abstract var upPadding: Float
        abstract var wt: Float
        abstract var rowHeaderWt: Float
        abstract var colHeaderHt: Float
    }

}
