/*
 * Returns the distance between endRow and startRow after taking the absolute value of each, so
 * rows 4 and 1 give 3.
 */
package com.zoho.grid.android.zgridview.data.range.usecase

import kotlin.math.absoluteValue

class RowSpanUseCase() {
    fun getRowSpanValue(input: RowSpanInput):Int {
        return Math.abs(input.endRow.absoluteValue - input.startRow.absoluteValue)
    }

    abstract class RowSpanInput(){

        abstract var startRow: Int

        abstract var endRow: Int

    }
}
