package com.zoho.grid.android.zgridview.grid.drawtext.usecase

// Insets the cell's bounds by the text padding where the cell is large enough for it.
class CalcTextPointsUseCase {

    /**
     * Reused: each call overwrites and returns this instance.
     */
    var output = CalcTextPointsOutput()
    fun calcTextPoints(input: CalcTextPointsInput): CalcTextPointsOutput {

        output.rp = input.rightPoint
        output.lp = input.leftPoint
        output.tp = input.topPoint
        output.bp = input.bottomPoint

        // Inset only when the span is strictly wider than both paddings, e.g. left 0, right 100,
        // padding 5 gives 5..95; a span of 10 with padding 5 stays unchanged, so the bounds never
        // cross.
        if ((input.rightPoint - input.leftPoint) > (2 * input.horizontalTextPadding)) {//Code to handle the horizontal padding
            output.rp = input.rightPoint - input.horizontalTextPadding//padding
            output.lp = input.leftPoint + input.horizontalTextPadding//padding
        }

        // Decided independently of the horizontal inset.
        if ((input.bottomPoint - input.topPoint) > (2 * input.verticalTextPadding)) {//Code to handle the vertical padding
            output.tp = input.topPoint + input.verticalTextPadding//padding
            output.bp = input.bottomPoint - input.verticalTextPadding//padding
        }

        return output
    }

    abstract class CalcTextPointsInput {
        abstract var topPoint: Float
        abstract var bottomPoint: Float
        abstract var leftPoint: Float
        abstract var rightPoint: Float
        abstract var horizontalTextPadding: Float
        abstract var verticalTextPadding: Float
    }

    class CalcTextPointsOutput {
        var tp: Float = 0.0f
        var bp: Float = 0.0f
        var rp: Float = 0.0f
        var lp: Float = 0.0f
    }
}
