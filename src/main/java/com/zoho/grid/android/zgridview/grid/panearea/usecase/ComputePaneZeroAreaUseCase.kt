/*
 * Computes where the zero pane sits after scrolling and which pane tiles it covers. The scroll
 * offsets, scaled by zoom, give the left and top edges. Adding the column header width and row
 * header height gives the right and bottom edges. Each edge is then divided by the pane size, with
 * floor for start indexes and ceil for end indexes. The same output object is filled in and
 * returned on every call, so a caller keeping an earlier result will see it change.
 */
package com.zoho.grid.android.zgridview.grid.panearea.usecase

import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.ZGridConstants
import kotlin.math.ceil
import kotlin.math.floor

internal class ComputePaneZeroAreaUseCase {

    var output = ComputePaneZeroAreaOutput()

    internal abstract class ComputePaneZeroAreaInput {
        abstract var horizontalScroll: Float
        abstract var verticalScroll: Float
        abstract val columnHeaderWidth: Float
        abstract val rowHeaderHeight: Float
        abstract val zoom: Float
        abstract val scaleValue: Float
    }

    internal class ComputePaneZeroAreaOutput {

        var leftPoint = 0F
        var topPoint = 0F
        var rightPoint = 0F
        var bottomPoint = 0F

        var paneStRow = 0
        var paneStCol = 0
        var paneEndRow = 0
        var paneEndCol = 0
    }

    fun computePaneZeroArea(input: ComputePaneZeroAreaInput): ComputePaneZeroAreaOutput {
        val paneSize = ZGridConstants.PANESIZE * input.scaleValue

        output.leftPoint = GridViewUtils.multiplyFactor(input.horizontalScroll, input.zoom)
        output.rightPoint = output.leftPoint + input.columnHeaderWidth

        output.topPoint = GridViewUtils.multiplyFactor(input.verticalScroll, input.zoom)
        output.bottomPoint = output.topPoint + input.rowHeaderHeight

        // With a pane size of 100, top 250 and bottom 430 give rows 2 to 5: floor takes the partly
        // visible start tile, and ceil makes the end index exclusive-style, one past the last
        // partly covered tile.
        output.paneStRow = floor(output.topPoint / paneSize).toInt()
        output.paneEndRow = ceil(output.bottomPoint / paneSize).toInt()

        output.paneStCol = floor(output.leftPoint / paneSize).toInt()
        output.paneEndCol = ceil(output.rightPoint / paneSize).toInt()

        return output
    }
}
