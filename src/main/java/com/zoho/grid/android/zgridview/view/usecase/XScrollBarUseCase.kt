/*
 * Turns a horizontal drag on the scroll-bar thumb into a clamped thumb position and a content
 * scroll distance, mirroring the track for right-to-left layouts. The caller fills an
 * XScrollBarUseCaseInput, calls getDistanceScrolled and reads the single output object, which each
 * call resets and reuses.
 */
package com.zoho.grid.android.zgridview.view.usecase

import com.zoho.grid.android.zgridview.utils.GridViewUtils

class XScrollBarUseCase {

    val output = XScrollBarUseCaseOutput()

    fun getDistanceScrolled(input:XScrollBarUseCaseInput): XScrollBarUseCaseOutput {
        output.scrollBarTouched = false
        output.dx = 0
        output.scrollBarX = 0f
        // Flipped in right-to-left so a positive dx always means moving toward the content's end.
        var dx = if(input.rtl) (input.lastTouchPoint - input.rawX).toInt() else  (input.rawX - input.lastTouchPoint).toInt()
        val xOffsetWidth = input.rowHeaderWidth + input.freezeColWt
        val standardWidth = GridViewUtils.multiplyFactor(input.horizontalScroll - input.minHorizontalScroll, input.zoom)
        // Left-to-right, the track starts after the row header and frozen columns; right-to-left
        // mirrors that from the view's right edge, less the thumb width.
        val scrollBarStartX = if(input.rtl) input.viewWidth - xOffsetWidth - input.scrollBarWt else xOffsetWidth

        // This is a thumb drag only while the zoomed scroll exceeds the thumb's offset from the
        // track start, e.g. start 100, thumb 150, scroll 200 gives 200 > 50; otherwise dx is
        // returned unscaled.
        if(standardWidth>(if(input.rtl) scrollBarStartX-input.scrollBarX else input.scrollBarX-scrollBarStartX)) {
            output.scrollBarTouched = true
            var sbx = if(input.rtl) input.scrollBarX - dx else input.scrollBarX + dx
            val maxMov = (input.rowHeaderWidth + input.gridWidth) - input.scrollBarWt
            // The thumb stays one pixel inside the track start and no further than the grid end
            // less the thumb width.
            if (input.rtl) {
                val minMov = input.viewWidth-maxMov-input.scrollBarWt
                if (sbx > scrollBarStartX) {
                    sbx = scrollBarStartX - 1
                }
                else if(sbx < minMov) {
                    sbx = minMov
                }
            } else {
                if (sbx < xOffsetWidth) {
                    sbx = xOffsetWidth + 1
                } else if (sbx > maxMov) {
                    sbx = maxMov
                }
            }
            output.scrollBarX = sbx
            if (dx > 0) {
                // Content width is the zoomed right edge of the last used column, stepping back
                // one column when maxUsedCol exceeds colCount.
                val newUsedColCount = if (input.maxUsedCol > input.colCount) (input.maxUsedCol - 1) else input.maxUsedCol
                val colLeft = input.getColumnLeft(newUsedColCount)
                val lastCol = input.getColumnWidth(newUsedColCount)
                val gWidth = GridViewUtils.multiplyFactor(
                    colLeft + lastCol, input.zoom)
                // Only content wider than twice the header is rescaled, e.g. dx 10, gWidth 5000,
                // header 1000, thumb 100 gives 10 * 4000 / 900 = 44.
                if (gWidth > (input.columnHeaderWidth * 2)) {
                    // Scale the drag distance from scroll-bar space to content space
                    dx = (dx * (gWidth - input.columnHeaderWidth) / (input.columnHeaderWidth - input.scrollBarWt)).toInt()
                }
            } else {
                // A backward or zero drag scales dx by the scroll over the clamped thumb offset,
                // e.g. 200 / 50 * -5 = -20.
                dx = (standardWidth / (if(input.rtl) scrollBarStartX - output.scrollBarX else output.scrollBarX - scrollBarStartX) * dx).toInt()
            }
        } else {
            output.scrollBarTouched = false
        }
        output.dx = dx

        return output
    }

    class XScrollBarUseCaseOutput{
        var scrollBarTouched:Boolean = false
        var dx:Int = 0
        var scrollBarX: Float = 0f
    }

    abstract class XScrollBarUseCaseInput{
        abstract var lastTouchPoint:Float
        abstract var rowHeaderWidth:Float
        abstract var horizontalScroll:Float
        abstract var scrollBarWt:Int
        abstract var scrollBarX:Float
        abstract var gridWidth: Float
        abstract var gridHeight: Float
        abstract var colCount:Int
        abstract var zoom:Float
        abstract val maxUsedCol:Int
        abstract var columnHeaderWidth:Float
        abstract var freezeColWt: Float
        abstract var minHorizontalScroll:Float
        abstract var rawX: Float
        abstract var rtl:Boolean
        abstract var viewWidth:Int
        abstract fun getColumnLeft(colIndex: Int): Float
        abstract fun getColumnWidth(colIndex: Int): Float
    }
}
