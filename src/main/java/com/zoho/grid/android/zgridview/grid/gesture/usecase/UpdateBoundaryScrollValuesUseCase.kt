/*
 * Works out the scroll limits and canvas size for the sheet from its row and column geometry,
 * supplied by the caller through the input's abstract getters. The minimum offsets are the top of
 * the first unfrozen row and the left of the first unfrozen column, or zero when nothing is
 * frozen. The maximums are the bottom of the last row and the right of the last column. A bounded
 * canvas dimension is produced only when the content fits within a header-derived limit. Results
 * go into one reused output object that is reset on each call.
 */
package com.zoho.grid.android.zgridview.grid.gesture.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants
import kotlin.math.ceil

class UpdateBoundaryScrollValuesUseCase {

    /**
     * This instance is shared across calls and overwritten on each call.
     */
    val output = UpdateBoundaryScrollValuesOutput()

    private fun reset() {
        output.maxVerFreezeScroll = 0f
        output.maxHorFreezeScroll = 0f
        output.canvasCellViewWt = 0f
        output.maxHorScroll = 0f
        output.canvasCellViewHt = 0f
        output.maxVerScroll = 0f
        output.minHorizontalScroll = 0f
        output.minVerticalScroll = 0f
        output.resetFreeze = false
    }

    fun updateBoundaryScrollValues(input: UpdateBoundaryScrollValuesInput): UpdateBoundaryScrollValuesOutput {
        reset()
        // A freezedPane that is nonzero but matches none of the constants leaves both minimums at
        // 0 and resetFreeze false.
        if (input.freezedPane != 0) {
            if (input.freezedPane == ZGridConstants.ROW_FREEZED) {
                output.minHorizontalScroll = 0f
                output.minVerticalScroll = input.getRowTop(input.freezedRows).toFloat()

            } else if (input.freezedPane == ZGridConstants.COLUMN_FREEZED) {
                output.minVerticalScroll = 0f
                output.minHorizontalScroll = input.getColLeft(input.freezedColumns).toFloat()

            } else if (input.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED) {
                output.minVerticalScroll = input.getRowTop(input.freezedRows).toFloat()
                output.minHorizontalScroll = input.getColLeft(input.freezedColumns).toFloat()
            }
        } else {
            // Freeze mode 0 marks the freeze state to be cleared.
            output.resetFreeze = true
            output.minHorizontalScroll = 0f
            output.minVerticalScroll = 0f
        }
        // -1 means the content is larger than the limit, so the canvas height is not bounded.
        var boundedCellViewHt = -1f
        // The bottom edge of the last row, the top of row rowCount-1 plus its height.
        output.maxVerScroll = (input.getRowTop(input.rowCount - 1) + input.getRowHeight(input.rowCount - 1)).toFloat()
        if (output.maxVerScroll <= input.divideFactor(input.rowHeaderHeight)) {
            // For example, a last row at top 180 with height 20 gives 200. If that is within the
            // limit and multiplyFactor(200) returns 250.4, ceil gives 251, and a colHeaderHeight
            // of 30 makes the height 281.
            boundedCellViewHt = ceil(input.multiplyFactor(output.maxVerScroll)).toInt().toFloat()+input.colHeaderHeight
        }

        var boundedCellViewWt = -1f
        // The right edge of the last column. Unlike the minimum, this uses getColumnLeft rather
        // than getColLeft.
        output.maxHorScroll = (input.getColumnLeft(input.colCount - 1) + input.getColumnWidth(input.colCount - 1)).toFloat()
        if(output.maxHorScroll <= input.divideFactor(input.columnHeaderWidth)){
            // This mirrors the height case, with rowHeaderWidth added. Int plus Float yields a
            // Float here.
            boundedCellViewWt = ceil(input.multiplyFactor(output.maxHorScroll)).toInt()+input.rowHeaderWidth
        }
        // A null freeze maximum from the input becomes 0.
        output.maxVerFreezeScroll = input.maxVerFreezeScroll ?: 0f
        output.maxHorFreezeScroll = input.maxHorFreezeScroll ?: 0f
        output.canvasCellViewWt = boundedCellViewWt
        output.canvasCellViewHt = boundedCellViewHt
        return output
    }

    abstract class UpdateBoundaryScrollValuesInput {

        abstract var maxVerFreezeScroll: Float?
        abstract var maxHorFreezeScroll: Float?
        abstract var colCount:Int
        abstract var rowCount:Int
        abstract var rowHeaderHeight: Float
        abstract var colHeaderHeight: Float
        abstract var rowHeaderWidth: Float
        abstract var columnHeaderWidth: Float
        abstract fun multiplyFactor(value: Float): Float
        abstract fun divideFactor(value: Float): Float
        abstract val freezedPane: Int
        abstract val freezedColumns: Int
        abstract fun getColLeft(freezedColumns: Int): Float
        abstract val freezedRows: Int
        abstract fun getRowTop(freezedRows: Int):Float
        abstract fun getRowHeight(row:Int):Float
        abstract fun getColumnWidth(col:Int):Float
        abstract  fun getColumnLeft(col:Int):Float
    }

    class UpdateBoundaryScrollValuesOutput{
        var maxVerFreezeScroll: Float = 0f
        var maxHorFreezeScroll: Float = 0f
        var canvasCellViewWt: Float =  0f
        var maxHorScroll: Float = 0f
        var canvasCellViewHt:Float = 0f
        var maxVerScroll:Float = 0f
        var minHorizontalScroll: Float = 0f
        var minVerticalScroll:Float = 0f
        var resetFreeze:Boolean = false
    }
}
