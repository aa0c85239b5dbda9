/*
 * Picks the alignment and clip flag for a header label by comparing the span from lp to rp with
 * textWidth, and the span from tp to bp with textSize. Each call resets and returns the same
 * output object, so a later call changes what an earlier caller holds.
 */
package com.zoho.grid.android.zgridview.grid.headers.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants

class ComputeHeaderLabelAlignUseCase {

    abstract class ComputeHeaderLabelAlignInput {
        abstract var rp: Float
        abstract var textWidth: Float
        abstract var lp: Float
        abstract var bp: Float
        abstract var textSize: Float
        abstract var tp: Float
    }

    class ComputeHeaderLabelAlignOutput {
        var align = ZGridConstants.CENTER_ALIGN
        var clipRect = false
    }

    var output = ComputeHeaderLabelAlignOutput()

    fun computeHeaderTextAlign(input: ComputeHeaderLabelAlignInput): ComputeHeaderLabelAlignOutput {
        output.align = ZGridConstants.CENTER_ALIGN
        output.clipRect = false
        // Width is checked first, so if the text is both too wide and too tall, only the
        // left-aligned case is chosen; e.g. lp 0, rp 40, textWidth 50 gives CENTER_LEFT_ALIGN with
        // clipping.
        if (input.rp - input.lp < input.textWidth) {
            output.clipRect = true
            output.align = ZGridConstants.CENTER_LEFT_ALIGN
        } else if (input.bp - input.tp < input.textSize) {
            output.clipRect = true
            output.align = ZGridConstants.TOP_CENTER_ALIGN
        }
        return output
    }
}
