/*
 * Returns the distance between endCol and startCol after taking the absolute value of each, so
 * columns 2 and 7 give 5.
 */
package com.zoho.grid.android.zgridview.data.range.usecase

import kotlin.math.absoluteValue

class ColumnSpanUseCase() {
    fun getColumnSpan(input: ColumnSpanInput): Int {
        return Math.abs(input.endCol.absoluteValue - input.startCol.absoluteValue)
    }

    abstract class ColumnSpanInput() {
        abstract var startCol: Int

        abstract var endCol: Int
    }
}
