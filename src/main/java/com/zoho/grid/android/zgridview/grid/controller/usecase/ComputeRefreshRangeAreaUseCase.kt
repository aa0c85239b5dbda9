/*
 * Clamps a requested rectangle of rows and columns to the cached viewport, widened by a margin
 * derived from the header sizes, and returns a new range. RefreshRangeAreaInput supplies the
 * geometry, and its getRow and getCol turn pane indices into row and column indices.
 */
package com.zoho.grid.android.zgridview.grid.controller.usecase

import com.zoho.grid.android.zgridview.data.ViewportBoundaries
import com.zoho.grid.android.zgridview.data.range.GRange
import com.zoho.grid.android.zgridview.data.range.GridRangeImpl
import com.zoho.grid.android.zgridview.utils.ZGridConstants

class ComputeRefreshRangeAreaUseCase {
    abstract class RefreshRangeAreaInput {
        abstract fun cacheViewports(): ViewportBoundaries
        abstract fun getCol(value: Int): Int
        abstract fun getRow(value: Int): Int
        abstract fun rowHeaderHeight(): Float
        abstract fun columnHeaderWidth(): Float
        abstract fun getScaleValue() : Float
        abstract var sr: Int
        abstract var sc: Int
        abstract var er: Int
        abstract var ec : Int
    }

    fun getRangeArea(input: RefreshRangeAreaInput): GRange<*> {
        var sr: Int
        var sc: Int
        var er: Int
        var ec: Int
        sr = input.sr
        sc = input.sc
        er = input.er
        ec = input.ec
        // When sr equals er and sc equals ec, the cache is never consulted and the four values are
        // returned unchanged.
        if (input.sr != input.er || input.sc != input.ec) {
            val panesize = (input.getScaleValue()*ZGridConstants.PANESIZE)
            // Header size is measured in scaled panes, truncated, then multiplied by five. For
            // example, a header 2.5 scaled panes tall truncates to 2, which adds 10 panes on each
            // side.
            val rowMarginPaneCount = (input.rowHeaderHeight() / panesize).toInt() * 5
            val colMarginPaneCount = (input.columnHeaderWidth() / panesize ).toInt() * 5
            // Cached viewport widened by the header margins; the refresh range is clamped to it
            val mainCacheRange: GRange<*> = GridRangeImpl<Any>(
                    input.getRow(input.cacheViewports().startRowPane - rowMarginPaneCount),
                    input.getCol(input.cacheViewports().startColPane - colMarginPaneCount),
                    input.getRow(input.cacheViewports().endRowPane + rowMarginPaneCount),
                    input.getCol(input.cacheViewports().endColPane + colMarginPaneCount)
            )

            // Bounds are only ever tightened. A start below the cache range rises to its start, an
            // end past it drops to its end, and bounds already inside stay as given.
            sr = if (sr < mainCacheRange.startRow) mainCacheRange.startRow else input.sr
            sc = if (sc < mainCacheRange.startCol) mainCacheRange.startCol else input.sc
            er = if (er > mainCacheRange.endRow) mainCacheRange.endRow else input.er
            ec = if (ec > mainCacheRange.endCol) mainCacheRange.endCol else input.ec
        }
        return GridRangeImpl<Any>(sr, sc, er, ec)
    }
}
