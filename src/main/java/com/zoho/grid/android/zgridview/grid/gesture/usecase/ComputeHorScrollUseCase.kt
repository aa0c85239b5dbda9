/*
 * Clamps a requested horizontal scroll between the minimum and the maximum less the column header
 * width, then floors the result at zero.
 */
package com.zoho.grid.android.zgridview.grid.gesture.usecase

class ComputeHorScrollUseCase {

    fun getHorScroll(input: ComputeHorScrollScrollInput) : Float {
        var horScroll = input.horizontalScrollValue
        // With max 1000 and header 50, a value of 1200 becomes 950, and a value below the minimum
        // becomes the minimum.
        if (horScroll < input.minHorizontalScroll) {
            horScroll = input.minHorizontalScroll
        } else if (horScroll > input.maxHorScroll - input.columnHeaderWidth) {
            horScroll = input.maxHorScroll - input.columnHeaderWidth
        }
        // The zero floor is applied last, so even a negative minimum cannot produce a negative
        // scroll.
        if (horScroll < 0) {
            horScroll = 0f
        }
        return horScroll
    }

    abstract class ComputeHorScrollScrollInput {
        abstract var maxHorScroll: Float
        abstract var minHorizontalScroll: Float
        abstract var horizontalScrollValue: Float
        abstract var columnHeaderWidth: Float
    }

}
