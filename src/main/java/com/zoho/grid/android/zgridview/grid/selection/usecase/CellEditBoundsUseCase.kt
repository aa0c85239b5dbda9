/*
 * Turns a selection box's position and size into bounds for a cell edit view. It writes into one
 * shared output object, so each call overwrites the result a caller got from the previous call.
 */
package com.zoho.grid.android.zgridview.grid.selection.usecase

internal class CellEditBoundsUseCase {

    val output = CellEditBoundsOutput()

    fun updateCellEditViewBounds(input: CellEditBoundsInput): CellEditBoundsOutput {
        val w = input.csbWd
        val h = input.csbHt
        val l = input.csbLeft
        val t = input.csbTop
        // In RTL the left edge is mirrored from the canvas's right side: canvasWidth 500, width
        // 100 and left 50 give x 350.
        val x = if (input.isRtl) input.canvasWidth - w - l else l
        output.x = x
        output.y = t
        output.width = w.toInt()
        output.height = h.toInt()
        return output
    }

    fun getCellEditViewBounds(input: CellEditBoundsInput): CellEditBoundsOutput {
        // Insets the box by borderWidth on every side, so width 100 with border 2 gives 96.
        output.x = input.csbLeft + input.borderWidth
        output.y = input.csbTop + input.borderWidth
        output.width = input.csbWd.toInt() - 2 * input.borderWidth
        output.height = input.csbHt.toInt() - 2 * input.borderWidth
        return output
    }

    internal abstract class CellEditBoundsInput {
        abstract var csbLeft: Float
        abstract var csbTop: Float
        abstract var csbWd: Float
        abstract var csbHt: Float
        abstract var isRtl: Boolean
        abstract var canvasWidth: Int
        abstract var borderWidth: Int
    }

    internal class CellEditBoundsOutput {
        var x: Float = 0.toFloat()
        var y: Float = 0.toFloat()
        var width: Int = 0
        var height: Int = 0
    }
}
