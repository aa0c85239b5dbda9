package com.zoho.grid.android.zgridview.data.range.usecase

import com.zoho.grid.android.zgridview.data.range.GRange
import com.zoho.grid.android.zgridview.data.range.GridRangeImpl

class ComputeUnionUseCase() {
    /**
     * Clamps every negative bound to 0 on the input itself, then takes the min and the max of all
     * the bounds of both ranges.
     */
    fun union(input: ComputeUnionInput): GRange<Any?> {

        // validating the given range.

        input.startRow = if (input.startRow < 0) 0 else input.startRow
        input.startCol = if (input.startCol < 0) 0 else input.startCol
        input.endRow = if (input.endRow < 0) 0 else input.endRow
        input.endCol = if (input.endCol < 0) 0 else input.endCol
        input.gStartRow = if (input.gStartRow < 0) 0 else input.gStartRow
        input.gStartCol = if (input.gStartCol < 0) 0 else input.gStartCol
        input.gEndRow = if (input.gEndRow < 0) 0 else input.gEndRow
        input.gEndCol = if (input.gEndCol < 0) 0 else input.gEndCol

        // Each bound is taken over both ends of both ranges, so a range with start > end is covered
        // too; rows 2..4 and 6..8 give 2..8.
        var unionstartRow = minOf(minOf(input.gStartRow, input.gEndRow), minOf(input.startRow, input.endRow))
        var unionstartCol = minOf(minOf(input.gStartCol, input.gEndCol), minOf(input.startCol, input.endCol))
        var unionendRow = maxOf(maxOf(input.gStartRow, input.gEndRow), maxOf(input.startRow, input.endRow))
        var unionendCol = maxOf(maxOf(input.gStartCol, input.gEndCol), maxOf(input.startCol, input.endCol))

        // The result also covers any gap between the two ranges.
        return GridRangeImpl(unionstartRow, unionstartCol, unionendRow, unionendCol)

    }

    abstract class ComputeUnionInput() {

        abstract var startRow: Int
        abstract var startCol: Int
        abstract var endRow: Int
        abstract var endCol: Int
        abstract var gStartRow: Int
        abstract var gStartCol: Int
        abstract var gEndRow: Int
        abstract var gEndCol: Int


    }


}
