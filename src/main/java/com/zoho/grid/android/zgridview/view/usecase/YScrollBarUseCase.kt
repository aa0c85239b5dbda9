/*
 * Converts a vertical drag on the scroll-bar thumb into a clamped thumb y and a content scroll
 * distance dy. The caller fills a YScollBarUseCaseInput, calls getDistanceScrolled and reads the
 * one output object, which each call resets and reuses.
 */
package com.zoho.grid.android.zgridview.view.usecase

import com.zoho.grid.android.zgridview.utils.GridViewUtils

/**
 * This class is used to get the Y-axis distance scrolled based on the inputs given by the view that attach scroll bars.
 * The distance is computed based on the zoom.
 */
class YScrollBarUseCase {

    val output = YScrollBarViewUseCaseOutput()

    fun getDistanceScrolled(input:YScollBarUseCaseInput):YScrollBarViewUseCaseOutput{
        output.dy = 0
        output.scrollBarY = 0f
        output.scrollBarTouched = false
        var dy = (input.rawY-input.lastTouchPoint).toInt()

        // The track starts below the column header and frozen rows.
        val yOffsetHeight = input.colHeaderHeight + input.freezeRowHt
        val standardHeight = GridViewUtils.multiplyFactor(input.verticalScroll-input.minVerticalScroll,input.zoom)

        // This is a thumb drag only while the zoomed vertical scroll exceeds the thumb's offset
        // from the track top; otherwise dy is the raw drag.
        if(standardHeight>(input.scrollBarY-yOffsetHeight)){
            output.scrollBarTouched = true
            var mY = input.scrollBarY+dy
            val maxMov = input.colHeaderHeight+input.gridHeight-input.scrollBarHt
            // Keep the thumb one pixel below the track top and no lower than the grid bottom less
            // the thumb height.
            if(mY<yOffsetHeight) mY = yOffsetHeight + 1
            else if(mY>maxMov) mY = maxMov

            output.scrollBarY = mY

            // Downward drags size the content from the last used row's zoomed bottom; upward or
            // zero drags scale dy by the scroll over the clamped thumb offset.
            if (dy > 0) {
                val newUsedRowCount =  if (input.maxUsedRow > input.rowCount) (input.maxUsedRow - 1) else input.maxUsedRow

                val rowTop = input.getRowTop(newUsedRowCount)
                val lastRow = input.getRowHeight(newUsedRowCount)
                val gHeight = GridViewUtils.multiplyFactor(rowTop
                    +lastRow, input.zoom)
                // e.g. dy 6, gHeight 3000, rowHeaderHeight 600, thumb 60 gives 2400 * 6 / 540 =
                // 26.
                if(gHeight > (input.rowHeaderHeight*2)){
                    // Scale the drag distance from scroll-bar space to content space
                    dy = ((gHeight-input.rowHeaderHeight) * dy / (input.rowHeaderHeight-input.scrollBarHt)).toInt()
                }
            }
            else dy = (standardHeight/(output.scrollBarY-yOffsetHeight) * dy).toInt()
        }

        output.dy = dy

        return output
    }

    class YScrollBarViewUseCaseOutput(var dy:Int = 0, var scrollBarY:Float = 0f, var scrollBarTouched:Boolean = false)

    abstract class YScollBarUseCaseInput{
        abstract var lastTouchPoint:Float
        abstract var rawY:Float
        abstract var colHeaderHeight:Float
        abstract var verticalScroll:Float
        abstract var minVerticalScroll:Float
        abstract var scrollBarHt:Int
        abstract var scrollBarY:Float
        abstract var gridHeight:Float
        abstract var rowCount:Int
        abstract var zoom:Float
        abstract val maxUsedRow:Int
        abstract var rowHeaderHeight:Float
        abstract var freezeRowHt: Float
        abstract fun getRowTop(rowIndex: Int):Float
        abstract fun getRowHeight(rowIndex: Int):Float
    }


}
