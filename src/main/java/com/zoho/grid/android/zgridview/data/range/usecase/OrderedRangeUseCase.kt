/*
 * Builds a new GridRangeImpl whose start row and start column are never above the end ones, after
 * clamping the negative bounds of the input to 0.
 */
package com.zoho.grid.android.zgridview.data.range.usecase

import com.zoho.grid.android.zgridview.data.range.GRange
import com.zoho.grid.android.zgridview.data.range.GridRangeImpl

class OrderedRangeUseCase() {
    fun computeOrderedRange(input: OrderedRangeInput): GRange<Any?> {

        // validating the given range.
        input.startRow = if (input.startRow < 0) 0 else input.startRow
        // The clamp writes back to the input, so the caller's object keeps the 0 values after the
        // call.
        input.startCol = if (input.startCol < 0) 0 else input.startCol
        input.endRow = if (input.endRow < 0) 0 else input.endRow
        input.endCol = if (input.endCol < 0) 0 else input.endCol

        var actualStartRow = 0
        var actualEndRow = 0
        var actualStartCol = 0
        var actualEndCol = 0

        // Equal bounds take the else branch, which gives the same result; start 5 and end 2 become
        // rows 2..5.
        if (input.startRow < input.endRow) {
            actualStartRow = input.startRow
            actualEndRow = input.endRow
        } else {
            actualStartRow = input.endRow
            actualEndRow = input.startRow
        }

        if (input.startCol < input.endCol) {
            actualStartCol = input.startCol

            actualEndCol = input.endCol
        } else {
            actualStartCol = input.endCol
            actualEndCol = input.startCol
        }



        // Arguments go as start row, start column, end row, end column, the same order
        // ComputeUnionUseCase uses.
        return GridRangeImpl(actualStartRow, actualStartCol, actualEndRow, actualEndCol)


    }

    abstract class OrderedRangeInput() {

        abstract var startRow: Int
        abstract var startCol: Int
        abstract var endRow: Int
        abstract var endCol: Int

    }


}
