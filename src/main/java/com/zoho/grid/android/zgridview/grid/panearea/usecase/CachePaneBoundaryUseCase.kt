/*
 * Narrows a computed tile range for one pane to the tiles covered by that pane's cached viewport.
 * The pane area constant is mapped to a key string, and any unknown value falls back to "pane0".
 * The cached boundary, read as an IntArray, becomes a GRange, and an empty array makes the result
 * null. Otherwise the boundary cells are turned into zoomed pixel edges, then into tile indices:
 * floor for starts and ceil for ends. The caller's calculated range is clamped to those tiles.
 */
package com.zoho.grid.android.zgridview.grid.panearea.usecase

import com.zoho.grid.android.zgridview.data.range.GRange
import com.zoho.grid.android.zgridview.data.range.GridRangeImpl
import com.zoho.grid.android.zgridview.utils.GridViewUtils
import com.zoho.grid.android.zgridview.utils.ZGridConstants
import kotlin.math.ceil
import kotlin.math.floor

internal class CachePaneBoundaryUseCase{

    fun getCacheBoundaryPane(input: CachePaneBoundaryInput): GRange<out Any>? {
        var adjustRange: GRange<out Any>? = null
        val paneKey = when(input.paneArea){
            ZGridConstants.PANE_0 -> "pane0"
            ZGridConstants.PANE_1 -> "pane1"
            ZGridConstants.PANE_2 -> "pane2"
            ZGridConstants.PANE_3 -> "pane3"
            else -> "pane0"
        }
        val range = input.getCachedViewportBoundaries(paneKey)
        val rangeBoundary = if (range.isNotEmpty()) {
            GridViewUtils.getGRange(range)
        } else null
        rangeBoundary?.let {
            val panesize = (ZGridConstants.PANESIZE * input.scaleValue).toFloat()
            val y = input.multiplyFactor(input.getRowTop(it.startRow))
            // The bottom and right edges add the last row's height or the last column's width, so
            // the boundary's final cell is fully covered.
            val bottom = input.multiplyFactor(input.getRowTop(it.endRow) + input.getRowHeight(it.endRow))
            val x = input.multiplyFactor(input.getColumnLeft(it.startCol))
            val right = input.multiplyFactor(input.getColumnLeft(it.endCol) + input.getColumnWidth(it.endCol))
            // Floor and ceil widen the boundary outward to whole tiles: with a pane size of 256, y
            // = 300 gives topTile 1 and bottom = 700 gives bottomTile ceil(2.73) = 3.
            val topTile = floor(y / panesize).toInt()
            val bottomTile = ceil(bottom / panesize).toInt()
            val leftTile = floor(x / panesize).toInt()
            val rightTile = ceil(right / panesize).toInt()
            // Clamp the calculated pane range to the cached viewport tiles
            val startRow = if (input.calcPaneStRow >= topTile) input.calcPaneStRow else topTile
            val startCol = if (input.calcPaneStCol >= leftTile) input.calcPaneStCol else leftTile
            val row = if (input.calcPaneEndRow <= bottomTile) input.calcPaneEndRow else bottomTile
            val col = if (input.calcPaneEndCol <= rightTile) input.calcPaneEndCol else rightTile
            adjustRange = GridRangeImpl(startRow, startCol, row, col)
        }
        return adjustRange
    }

    /**
     * The caller supplies the geometry functions, the scale, the pane area and the calculated
     * range to clamp; the range and pane area are mutable so one input object can be refilled
     * before each call.
     */
    abstract class CachePaneBoundaryInput{
        abstract var calcPaneStRow:Int
        abstract var calcPaneStCol:Int
        abstract var calcPaneEndRow:Int
        abstract var calcPaneEndCol:Int
        abstract fun getCachedViewportBoundaries(pane: String): IntArray
        abstract fun multiplyFactor(value: Float): Float
        abstract fun getRowTop(value: Int): Float
        abstract fun getRowHeight(value: Int): Float
        abstract fun getColumnLeft(value: Int): Float
        abstract fun getColumnWidth(value: Int): Float
        abstract val scaleValue: Float
        abstract var paneArea: String
    }

}
