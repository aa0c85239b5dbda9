/*
 * Places a text container of size containerWdt by containerHt inside the box given by the four
 * input points, using the alignment string for both axes. The horizontal choice (left, right or
 * centered) and the vertical choice (top, center or bottom) are made separately, and every path
 * assigns all four output edges. The single output object is zeroed and refilled on each call, so
 * callers share one result instance.
 */
package com.zoho.grid.android.zgridview.grid.drawtext.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants

class ComputeRectPointsUseCase {

    var output = ComputeRectPointsOutput()

    private fun reset() {
        output.containerTop = 0.0
        output.containerBottom = 0.0
        output.containerLeft = 0.0
        output.containerRight = 0.0
    }

    abstract class ComputeRectPointsInput {
        abstract var textAlign: String
        abstract var indent: Int
        abstract var containerHt: Double
        abstract var containerWdt: Double
        abstract var topPoint: Float
        abstract var bottomPoint: Float
        abstract var leftPoint: Float
        abstract var rightPoint: Float
        abstract var indentWidth: Float
    }

    class ComputeRectPointsOutput {
        var containerTop = 0.0
        var containerBottom = 0.0
        var containerLeft = 0.0
        var containerRight = 0.0
    }

    fun computeRectPoints(input: ComputeRectPointsInput): ComputeRectPointsOutput {
        reset()
        when {
            input.textAlign == ZGridConstants.TOP_LEFT_ALIGN ||
                input.textAlign == ZGridConstants.CENTER_LEFT_ALIGN ||
                input.textAlign == ZGridConstants.BOTTOM_LEFT_ALIGN -> {
                // indent acts only as an on/off flag: any positive value shifts the container once
                // by indentWidth, away from the anchored edge.
                output.containerLeft = input.leftPoint.toDouble()
                if (input.indent > 0)
                    output.containerLeft += input.indentWidth
                output.containerRight = output.containerLeft + input.containerWdt
            }
            input.textAlign == ZGridConstants.TOP_RIGHT_ALIGN ||
                input.textAlign == ZGridConstants.CENTER_RIGHT_ALIGN ||
                input.textAlign == ZGridConstants.BOTTOM_RIGHT_ALIGN -> {
                output.containerRight = input.rightPoint.toDouble()
                if (input.indent > 0)
                    output.containerRight -= input.indentWidth
                output.containerLeft = output.containerRight - input.containerWdt
            }
            else -> {
                // This centers the container for the center alignments and for any unmatched
                // string: left 0, right 100 and width 40 give 30 to 70.
                output.containerLeft = ((input.leftPoint + input.rightPoint) / 2) - (input.containerWdt / 2)
                output.containerRight = ((input.leftPoint + input.rightPoint) / 2) + (input.containerWdt / 2)
            }
        }

        // Vertical placement ignores indent entirely.
        if (input.textAlign == ZGridConstants.CENTER_LEFT_ALIGN ||
            input.textAlign == ZGridConstants.CENTER_ALIGN ||
            input.textAlign == ZGridConstants.CENTER_RIGHT_ALIGN
        ) {
            output.containerTop = ((input.bottomPoint + input.topPoint) / 2) - (input.containerHt / 2)
            output.containerBottom = ((input.bottomPoint + input.topPoint) / 2) + (input.containerHt / 2)
        } else if (
            input.textAlign == ZGridConstants.TOP_LEFT_ALIGN ||
            input.textAlign == ZGridConstants.TOP_CENTER_ALIGN ||
            input.textAlign == ZGridConstants.TOP_RIGHT_ALIGN
        ) {
            output.containerTop = input.topPoint.toDouble()
            output.containerBottom = input.topPoint + input.containerHt
        } else {
            // Bottom anchoring applies to the bottom alignments and to any string not matched
            // above.
            output.containerTop = input.bottomPoint - input.containerHt
            output.containerBottom = input.bottomPoint.toDouble()
        }

        return output
    }
}
