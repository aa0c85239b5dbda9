/*
 * Turns a rectangle given by its top, bottom, left and right points into pane row and column
 * indices. When allowingCache returns true, the rectangle is first widened by a third of the
 * header sizes. Results go into the same output object on each call.
 */
package com.zoho.grid.android.zgridview.grid.panearea.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants

class ComputeCachePointsUseCase {
    var output = ComputeCachePointsOutput()

    fun computeCachePoints(input: ComputeCachePointsInput): ComputeCachePointsOutput {
        val paneSize = ZGridConstants.PANESIZE * input.scaleValue
        // Header sizes are truncated to Int before the integer division; e.g. a height of 50.7
        // gives 50 / 3 = 16.
        val extrarow: Int = if (input.allowingCache()) input.rowHeaderHeight.toInt() / 3 else 0
        val extracol: Int = if (input.allowingCache()) input.columnHeaderWidth.toInt() / 3 else 0
        // Only the near edges are clamped at 0; the bottom and right edges are just pushed out by
        // the margin.
        val sp = if (input.topPoint - extrarow > 0) input.topPoint - extrarow else 0f
        val ep = input.bottomPoint + extrarow
        val op = if (input.leftPoint - extracol > 0) input.leftPoint - extracol else 0f
        val optp = input.rightPoint + extracol
        output.apply {
            // Starts use floor and ends use ceil so partly covered panes are kept; e.g. with
            // paneSize 200, sp 450 and ep 610 give rows 2 to 4.
            calcPaneStRow = Math.floor((sp / paneSize).toDouble()).toInt()
            calcPaneEndRow = Math.ceil((ep / paneSize).toDouble()).toInt()
            calcPaneStCol = Math.floor((op / paneSize).toDouble()).toInt()
            calcPaneEndCol = Math.ceil((optp / paneSize).toDouble()).toInt()
        }
        return output
    }

    class ComputeCachePointsOutput() {
        var calcPaneStRow: Int = 0
        var calcPaneStCol: Int = 0
        var calcPaneEndRow: Int = 0
        var calcPaneEndCol: Int = 0
    }

    abstract class ComputeCachePointsInput() {
        abstract val scaleValue: Float
        abstract fun allowingCache(): Boolean
        abstract var topPoint: Float
        abstract var rightPoint: Float
        abstract var leftPoint: Float
        abstract var bottomPoint: Float
        abstract val rowHeaderHeight: Float
        abstract val columnHeaderWidth: Float
    }
}
