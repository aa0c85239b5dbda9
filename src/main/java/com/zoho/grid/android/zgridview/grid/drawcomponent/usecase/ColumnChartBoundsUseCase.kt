/*
 * Derives column width, vertical scale and zero baseline for a column chart inside the given box,
 * writing them into one shared output instance that each call overwrites and returns.
 */
package com.zoho.grid.android.zgridview.grid.drawcomponent.usecase

class ColumnChartBoundsUseCase {

    abstract class ColumnChartBoundsInput {
        abstract var leftPoint: Float
        abstract var rightPoint: Float
        abstract var topPoint: Float
        abstract var bottomPoint: Float
        abstract var datasize: Int
        abstract var padding: Float
        abstract var max: Float
        abstract var min: Float
    }

     class ColumnChartBoundsOutput {
        var x = 0f
        var xWidth = 0f
        var yHeight = 0f
        var topY = 0f
        var positiveMinDiff = 0f
    }

    val output = ColumnChartBoundsOutput()

    fun getColumnChartBounds(input: ColumnChartBoundsInput): ColumnChartBoundsOutput {

        val gw = (input.rightPoint - input.leftPoint)
        val gh = (input.bottomPoint - input.topPoint)

        // Reserves one padding per column; a 100 wide box with 4 values and padding 5 gives
        // columns 20 wide.
        val xWidth = (gw - (input.datasize * input.padding)) / input.datasize
        val valueDiff = (input.max - input.min)
        // Pixels per unit of value; when max equals min the range is taken as 0 to max, or the
        // full height when both are zero.
        val yHeight =
            if (input.max - input.min != 0f) { // 0 - 20
                gh / (valueDiff)
            } else {
                if (input.max == 0f) { // if 0 - 0
                    gh
                } else { // if 10 - 10
                    gh / input.max
                }
            }

        val x = input.leftPoint
        // The baseline is the box bottom when min is positive, otherwise it is raised by the
        // negative range. For example, min -10, max 30 and height 80 give scale 2 and a baseline
        // 60 below topPoint.
        val topY = input.topPoint + if (input.min > 0) gh else gh - (-input.min * yHeight)
        val positiveMinDiff = if (input.min > 0) input.min * yHeight else 0f
        output.x = x
        output.xWidth = xWidth
        output.yHeight = yHeight
        output.positiveMinDiff = positiveMinDiff
        output.topY = topY
        return output
    }
}
