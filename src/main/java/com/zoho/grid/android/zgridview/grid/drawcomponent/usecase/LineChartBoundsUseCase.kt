/*
 * Returns the horizontal spacing between points and the pixels per unit of value for a line chart
 * of the given width and height.
 */
package com.zoho.grid.android.zgridview.grid.drawcomponent.usecase

class LineChartBoundsUseCase {

    abstract class LineChartBoundsInput {
        abstract var width: Float
        abstract var height: Float
        abstract var datasize: Int
        abstract var min: Float
        abstract var max: Float
    }

    fun getLineChartBounds(input: LineChartBoundsInput): Pair<Float, Float> {
        // Points span the full width, so n values leave n - 1 gaps; width 90 with 10 values gives
        // spacing 10.
        val xWidth = input.width / (input.datasize - 1)
        val yHeight =
            if (input.max - input.min != 0f) { // 0 - 20
                (input.height / (input.max - input.min))
            } else {
                if (input.max != 0f) { // if 10 - 10
                    (input.height / input.max)
                } else { // if 0 - 0
                    (input.height)
                }
            }
        return Pair(xWidth, yHeight)
    }
}
