/*
 * Formats a range as start cell, colon, end cell, where each cell is a column reference from
 * GridViewUtils.getColumnReference followed by its one-based row number.
 */
package com.zoho.grid.android.zgridview.data.range.usecase

import com.zoho.grid.android.zgridview.utils.GridViewUtils

class RangeToStringUseCase() {

      fun toString(input: RangeToStringInput): String {
        var gridToString : String

        // Rows are zero-based, hence the + 1; the bounds are not reordered.
        gridToString = GridViewUtils.getColumnReference(
            input.startCol
        ) + (input.startRow + 1).toString() + ":" + GridViewUtils.getColumnReference(
            input.endCol
        ) + (input.endRow + 1).toString()

        return gridToString
    }

    abstract class RangeToStringInput {
        abstract var startRow: Int
        abstract var startCol: Int
        abstract var endRow: Int
        abstract var endCol: Int

    }
}
