/*
 * Computes the x and y point at which a text run should start drawing inside a rectangle bounded
 * by leftPoint, rightPoint, topPoint and bottomPoint, choosing the formula from the align string.
 * Horizontally the text is placed flush left, flush right (rightPoint minus textWidth) or centred,
 * with left and right placements shifted inward by indentWidth. Vertically the y value is derived
 * from textSize, so it appears to act as a text baseline, placed near the top, centred, or just
 * above the bottom edge. Each call writes into the single shared output object and returns it.
 */
package com.zoho.grid.android.zgridview.grid.drawtext.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants

class ComputeTextStartPointsUseCase {

    /**
     * Reused by every call and returned as is, so a caller holding an earlier result sees its
     * values replaced by the next call.
     */
    var output = ComputeTextStartPointsOutput()

    /**
     * This entity contain all inputs needed for computing text start points
     */
    abstract class ComputeTextStartPointsInput {
        // Height added to or subtracted from the vertical edges to get startY, and also compared
        // with the rectangle height to decide whether the text fits.
        abstract var textSize: Float
        abstract var indent: Int
        abstract var align: String
        abstract var indentWidth: Float
        abstract var defaultPadding: Float
        abstract var clipRect: Boolean
        abstract var textWidth: Float
        abstract var leftPoint: Float
        abstract var rightPoint: Float
        abstract var bottomPoint: Float
        abstract var topPoint: Float
    }


    /**
     * This entity contain all outputs computed by computeTextStartPoints
     */
    class ComputeTextStartPointsOutput {
        var startX: Float = 0f
        var startY: Float = 0f
    }


    /**
     * computeTextStartPoints have a list of inputs and will performed calculation using those inputs and
     * return to the invoked method.
     *
     * @see [ComputeTextStartPointsInput]
     */
    fun computeTextStartPoints(input: ComputeTextStartPointsInput): ComputeTextStartPointsOutput {
        // Reset so that an align string matching none of the branches below returns (0, 0) rather
        // than the previous call's values.
        output.startX = 0f
        output.startY = 0f

        if (input.align == ZGridConstants.CENTER_ALIGN) {
            // Centres the text horizontally, for example leftPoint 0, rightPoint 100 and textWidth
            // 30 give xcenter 50 and startX 35.
            val xcenter = ((input.leftPoint + input.rightPoint) / 2f)
            val ycenter = ((input.topPoint + input.bottomPoint) / 2f)
            output.startX = (xcenter - (input.textWidth / 2f))

            // When the rectangle is taller than the text, startY is the vertical centre plus half
            // the text size, for example top 0, bottom 40 and textSize 12 give 20 + 6 = 26.
            // Otherwise the text is pinned below the top edge with extra defaultPadding.
            if (input.bottomPoint - input.topPoint > input.textSize) {
                output.startY = (ycenter + input.textSize / 2)
            } else {
                output.startY = (input.topPoint + input.textSize + input.defaultPadding)
            }
        } else if (input.align == ZGridConstants.TOP_LEFT_ALIGN) {
            output.startX = (input.leftPoint)
            output.startY = (input.topPoint + input.textSize)
            // Indent is applied as a single indentWidth whenever indent is positive, not scaled by
            // the indent count, and the centred alignments ignore it.
            if (input.indent > 0) {
                output.startX += input.indentWidth
            }
        } else if (input.align == ZGridConstants.CENTER_LEFT_ALIGN) {
            output.startX = (input.leftPoint)
            val ycenter = (input.topPoint + input.bottomPoint) / 2f
            if (input.bottomPoint - input.topPoint > input.textSize) {
                output.startY = (ycenter + input.textSize / 2)
            } else {
                output.startY = (input.topPoint + input.textSize + input.defaultPadding)
            }
            if (input.indent > 0) {
                output.startX += input.indentWidth
            }
        } else if (input.align == ZGridConstants.BOTTOM_LEFT_ALIGN) {
            output.startX = (input.leftPoint)
            output.startY = (input.bottomPoint - input.textSize)
            // With clipRect set, text taller than the rectangle is anchored at the top edge so its
            // upper part stays visible. Otherwise startY sits half a defaultPadding above
            // bottomPoint.
            if (input.clipRect) {
                if (input.topPoint + input.textSize > input.bottomPoint) {
                    output.startY = (input.topPoint + input.textSize)
                } else {
                    output.startY = (input.bottomPoint - input.defaultPadding / 2)
                }
            } else {
                output.startY = (input.bottomPoint - input.defaultPadding / 2)
            }
            if (input.indent > 0) {
                output.startX += input.indentWidth
            }
        } else if (input.align == ZGridConstants.TOP_CENTER_ALIGN) {
            val xcenter = ((input.leftPoint + input.rightPoint) / 2f)
            output.startX = (xcenter - (input.textWidth / 2f))
            output.startY = (input.topPoint + input.textSize)
        } else if (input.align == ZGridConstants.BOTTOM_CENTER_ALIGN) {
            val xcenter = ((input.leftPoint + input.rightPoint) / 2f)
            output.startX = (xcenter - (input.textWidth / 2f))
            if (input.clipRect) {
                if (input.topPoint + input.textSize > input.bottomPoint) {
                    output.startY = (input.topPoint + input.textSize)
                } else {
                    output.startY = (input.bottomPoint - input.defaultPadding / 2f)
                }
            } else {
                output.startY = (input.bottomPoint - input.defaultPadding / 2f)
            }
        } else if (input.align == ZGridConstants.TOP_RIGHT_ALIGN) {
            // Right-aligned text ends exactly at rightPoint, for example rightPoint 100 and
            // textWidth 30 give startX 70, before any indent moves it further left.
            output.startX = (input.rightPoint - input.textWidth)
            output.startY = (input.topPoint + input.textSize)
            if (input.indent > 0) {
                output.startX -= input.indentWidth
            }
        } else if (input.align == ZGridConstants.CENTER_RIGHT_ALIGN) {
            val ycenter = (input.topPoint + input.bottomPoint) / 2f
            output.startX = (input.rightPoint - input.textWidth)
            if (input.bottomPoint - input.topPoint > input.textSize) {
                output.startY = (ycenter + input.textSize / 2)
            } else {
                output.startY = (input.topPoint + input.textSize + input.defaultPadding)
            }
            if (input.indent > 0) {
                output.startX -= input.indentWidth
            }
        } else if (input.align == ZGridConstants.BOTTOM_RIGHT_ALIGN) {
            output.startX = (input.rightPoint - input.textWidth)
            if (input.clipRect) {
                if (input.topPoint + input.textSize > input.bottomPoint) {
                    output.startY = (input.topPoint + input.textSize)
                } else {
                    output.startY = (input.bottomPoint - input.defaultPadding / 2)
                }
            } else {
                output.startY = (input.bottomPoint - input.defaultPadding / 2)
            }
            if (input.indent > 0) {
                output.startX -= input.indentWidth
            }
        }

        // Returns the shared output instance, not a fresh copy.
        return output
    }
}
