/*
 * Computes the start point for text centred horizontally in a cell, choosing the baseline from the
 * alignment constant. The result is written into one shared output object, so each call overwrites
 * what earlier callers got back.
 */
package com.zoho.grid.android.zgridview.grid.drawtext.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants

class CenterAlignCellOverlayTextUseCase {

    var output = CenterAlignCellOverlayTextOutput()

    fun centerAlignCellOverlayText(input: CenterAlignCellOverlayTextInput): CenterAlignCellOverlayTextOutput {

        val startX: Float
        val startY: Float

        when (input.align) {
            ZGridConstants.TOP_CENTER_ALIGN -> {
                // startX is the same in every branch: the centre minus half the text width, so
                // centre 100 and half width 30 gives 70.
                startX = input.centerPoint - input.firstHalfTextWidth
                startY = input.topPoint + input.textSize
            }
            ZGridConstants.CENTER_ALIGN -> {
                startX = input.centerPoint - input.firstHalfTextWidth
                // The baseline is the cell's vertical midpoint plus half the text size, so top 0,
                // bottom 40 and size 10 give 25.
                startY = (input.topPoint + input.bottomPoint) / 2 + ((input.textSize) / 2)
            }
            ZGridConstants.BOTTOM_CENTER_ALIGN -> {
                // When the cell is shorter than the text, the baseline drops below the bottom by
                // the shortfall, so top 0, bottom 8 and size 10 give 10.
                if ((input.bottomPoint - input.topPoint < input.textSize))
                    startY = input.bottomPoint + (input.textSize - (input.bottomPoint - input.topPoint))
                else
                    startY = input.bottomPoint
                startX = input.centerPoint - input.firstHalfTextWidth
            }
            else -> {
                // Any alignment not matched above puts the baseline at y = 0.
                startY = 0f
                startX = input.centerPoint - input.firstHalfTextWidth
            }
        }

        output.startX = startX
        output.startY = startY
        return output
    }


    abstract class CenterAlignCellOverlayTextInput {
        abstract var align: String
        abstract var bottomPoint: Float
        abstract var topPoint: Float
        abstract var textSize: Float
        abstract var centerPoint: Float
        abstract var firstHalfTextWidth: Float
    }

    class CenterAlignCellOverlayTextOutput {
        var startX: Float = 0.0f
        var startY: Float = 0.0f
    }

}
