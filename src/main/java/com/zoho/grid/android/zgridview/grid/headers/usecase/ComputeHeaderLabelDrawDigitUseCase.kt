/*
 * Turns an alignment constant and the edges lp, rp, tp and bp into the start point for drawing a
 * label. Its align and clipRect inputs match the fields that ComputeHeaderLabelAlignUseCase
 * outputs. For the top cases, startY is tp plus textSize, so startY is the text's lower edge
 * rather than its top. One output object is reset and returned on every call.
 */
package com.zoho.grid.android.zgridview.grid.headers.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants

class ComputeHeaderLabelDrawDigitUseCase {

    abstract class ComputeHeaderLabelDrawDigitInput {
        abstract var rp: Float
        abstract var align: String
        abstract var textWidth: Float
        abstract var lp: Float
        abstract var bp: Float
        abstract var textSize: Float
        abstract var clipRect: Boolean
        abstract var tp: Float
    }

    class ComputeHeaderLabelDrawDigitOutput {
        var startX = -1f
        var startY = -1f
    }

    var output = ComputeHeaderLabelDrawDigitOutput()

    fun computeHeaderLabelOrigin(input: ComputeHeaderLabelDrawDigitInput): ComputeHeaderLabelDrawDigitOutput {

        // -1 is kept when no branch matches align; startX is still raised to lp at the end when
        // align is non-empty and lp is above -1.
        output.startX = -1f
        output.startY = -1f

        val align = input.align

        if (align == ZGridConstants.CENTER_ALIGN) {
            val xMid: Float = (input.lp + input.rp) / 2
            val yMid: Float = (input.tp + input.bp) / 2
            // Example: lp 0, rp 100, tp 0, bp 20, textWidth 40, textSize 10 give xMid 50 and yMid
            // 10, so startX is 30 and startY is 15.
            output.startX = xMid - input.textWidth / 2
            output.startY = yMid + input.textSize / 2
        } else if (input.align == ZGridConstants.TOP_LEFT_ALIGN) {
            output.startX = input.lp
            output.startY = input.tp + input.textSize
        } else if (input.align == ZGridConstants.CENTER_LEFT_ALIGN) {
            val yMid: Float = (input.tp + input.bp) / 2
            output.startX = input.lp
            output.startY = yMid + input.textSize / 2
        } else if (input.align == ZGridConstants.BOTTOM_LEFT_ALIGN) {
            output.startX = input.lp
            // When clipping, startY is bp unless that is below tp + textSize; e.g. tp 0, bp 8,
            // textSize 12 gives 12 instead of 8.
            output.startY = if (input.clipRect) {
                if (input.tp + input.textSize > input.bp) input.tp + input.textSize else input.bp
            } else {
                input.bp
            }
        } else if (input.align == ZGridConstants.TOP_CENTER_ALIGN) {
            val xMid: Float = (input.lp + input.rp) / 2
            output.startX = xMid - input.textWidth / 2
            output.startY = input.tp + input.textSize
        } else if (input.align == ZGridConstants.BOTTOM_CENTER_ALIGN) {
            val xMid: Float = (input.lp + input.rp) / 2
            output.startX = xMid - input.textWidth / 2
            output.startY = if (input.clipRect) {
                if (input.tp + input.textSize > input.bp) input.tp + input.textSize else input.bp
            } else {
                input.bp
            }
        } else if (input.align == ZGridConstants.TOP_RIGHT_ALIGN) {
            output.startX = input.rp - input.textWidth
            output.startY = input.tp + input.textSize
        } else if (input.align == ZGridConstants.CENTER_RIGHT_ALIGN) {
            val yMid: Float = (input.tp + input.bp) / 2
            output.startX = input.rp - input.textWidth
            output.startY = yMid + input.textSize / 2
        } else if (input.align == ZGridConstants.BOTTOM_RIGHT_ALIGN) {
            output.startX = input.rp - input.textWidth
            output.startY = if (input.clipRect) {
                if (input.tp + input.textSize > input.bp) input.tp + input.textSize else input.bp
            } else {
                input.bp
            }
        }
        // In the center and right cases, text wider than the box would start left of lp. This
        // clamps it to lp, so the overflow extends past rp instead. E.g. lp 0, rp 40, textWidth 60
        // centered gives -10, clamped to 0.
        if (input.align.isNotEmpty() && output.startX < input.lp) {
            output.startX = input.lp
        }
        return output
    }
}
