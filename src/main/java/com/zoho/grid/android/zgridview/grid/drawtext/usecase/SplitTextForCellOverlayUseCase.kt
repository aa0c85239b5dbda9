package com.zoho.grid.android.zgridview.grid.drawtext.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants

class SplitTextForCellOverlayUseCase {

    /**
     * One instance is reused by every call, so each result overwrites the previous one.
     */
    var output = SplitTextForCellOverlayOutput()

    /**
     * This entity contain all inputs needed for splitting text for overlay
     */
    abstract class SplitTextForCellOverlayInput {
            abstract var leftPoint: Float
            abstract var rightPoint: Float
            abstract var bottomPoint: Float
            abstract var textAlign: String
            abstract var horizontalTextPadding: Float
    }

    /**
     * This entity contain all data entity that SplitTextForCellOverlayUseCase return
     */
    class SplitTextForCellOverlayOutput {
            var leftPoint: Float = 0f
            var rightPoint: Float = 0f
            var bottomPoint: Float = 0f
    }

    /**
     * Split - SplitTextForCellOverlayUseCase have a list of inputs and will performed calculation using those inputs and
     * return to the invoked method.
     *
     * @see [SplitTextForCellOverlayInput]
     */

    fun splitTextForCellOverlay(input: SplitTextForCellOverlayInput): SplitTextForCellOverlayOutput {
        output.leftPoint = input.leftPoint
        output.rightPoint = input.rightPoint
        output.bottomPoint = input.bottomPoint

        // Centre alignments widen both sides by horizontalTextPadding. For example, left 10, right
        // 50 and padding 4 give 6 to 54.
        if (input.textAlign == ZGridConstants.CENTER_ALIGN || input.textAlign == ZGridConstants.TOP_CENTER_ALIGN || input.textAlign == ZGridConstants.BOTTOM_CENTER_ALIGN) {
            output.leftPoint -= input.horizontalTextPadding
            output.rightPoint += input.horizontalTextPadding
        } else if (input.textAlign.contains("left", true)) {
            output.rightPoint += input.horizontalTextPadding
        } else if (input.textAlign.contains("right", true)) {
            output.leftPoint -= input.horizontalTextPadding
        }
        return output
    }
}
