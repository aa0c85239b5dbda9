/*
 * Widens a cell's drawing bounds by padding when its text does not fit. Horizontal padding goes on
 * the side or sides the text can spill toward, and vertical padding goes below the bottom edge.
 * Top is read but not returned, and the reused output object is refreshed from the input on each
 * call.
 */
package com.zoho.grid.android.zgridview.grid.drawtext.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants

class ComputeTextMergePointsUseCase {

    var output = ComputeTextMergePointsOutput()

    abstract class ComputeTextMergePointsInput {
        abstract var textWidthSize: Float
        abstract var txtSize: Float
        abstract var leftPoint: Float
        abstract var rightPoint: Float
        abstract var topPoint: Float
        abstract var bottomPoint: Float
        abstract var textAlign: String
        abstract var horizontalTextPadding: Float
        abstract var verticalTextPadding: Float
    }

    class ComputeTextMergePointsOutput {
        var leftPoint = 0F
        var rightPoint = 0F
        var bottomPoint = 0F
    }

    fun computeMergePoints(inputText: ComputeTextMergePointsInput): ComputeTextMergePointsOutput {
        val cellWidth = inputText.rightPoint - inputText.leftPoint

        // Widen the points by the paddings when the text overflows
        output.bottomPoint = inputText.bottomPoint
        output.leftPoint = inputText.leftPoint
        output.rightPoint = inputText.rightPoint
        // Only horizontal overflow triggers widening. For center alignments both sides move: left
        // 0, right 50, text width 80 and padding 4 give -4 to 54.
        if (inputText.textWidthSize > cellWidth) {
            this.apply {
                when {
                    inputText.textAlign == ZGridConstants.CENTER_ALIGN ||
                        inputText.textAlign == ZGridConstants.TOP_CENTER_ALIGN ||
                        inputText.textAlign == ZGridConstants.BOTTOM_CENTER_ALIGN -> {
                        output.leftPoint -= inputText.horizontalTextPadding
                        output.rightPoint += inputText.horizontalTextPadding
                    }
                    // Other alignments are matched by a case-insensitive substring, and 'left' is
                    // tested before 'right'. A string with neither keeps its bounds.
                    inputText.textAlign.contains("left", true) -> {
                        output.rightPoint += inputText.horizontalTextPadding
                    }
                    inputText.textAlign.contains("right", true) -> {
                        output.leftPoint -= inputText.horizontalTextPadding
                    }
                    else -> {
                    }
                }
            }
        }

        // Vertical overflow is tested against the input top and bottom, and it only ever extends
        // the bottom.
        if ((inputText.txtSize) > (output.bottomPoint - inputText.topPoint)) {
            output.bottomPoint += inputText.verticalTextPadding
        }
        return output
    }
}
