/*
 * Clamps a requested vertical scroll. A value below the minimum becomes the minimum. Otherwise it
 * is capped at maxVerScroll less rowHeaderHeight, or reset to the minimum when the maximum is
 * smaller than the header. The result is then floored at zero.
 */
package com.zoho.grid.android.zgridview.grid.gesture.usecase

class ComputeVerticalScrollUseCase {

    fun getVerticalScroll(input: ComputeVerticalScrollInput) : Float{
        var vertScrollrawY = input.verticalScrollValue
        if (vertScrollrawY < input.minVerticalScroll) {
            vertScrollrawY = input.minVerticalScroll
        } else {
            val rowHeaderHeight = input.rowHeaderHeight
            // With maxVerScroll 800 and header 60, a value of 900 is capped at 740.
            if (input.maxVerScroll > rowHeaderHeight && vertScrollrawY > input.maxVerScroll - rowHeaderHeight
            ) {
                vertScrollrawY = input.maxVerScroll - rowHeaderHeight
            } else if (input.maxVerScroll < rowHeaderHeight) {
                vertScrollrawY = input.minVerticalScroll
            }
        }
        if (vertScrollrawY < 0) {
            vertScrollrawY = 0f
        }
        return vertScrollrawY
    }

    abstract class ComputeVerticalScrollInput {
        abstract var maxVerScroll: Float
        abstract var minVerticalScroll: Float
        abstract var verticalScrollValue: Float
        abstract var rowHeaderHeight: Float

    }
}
