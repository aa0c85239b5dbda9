/*
 * Works out which sides of the outer selection (the start/end row and column fields) extend beyond
 * the inner box (the acsb fields), judged by both the cell ranges and the pixel geometry.
 * computeDiff measures a pixel gap for a side only when the outer index range reaches past the
 * inner one on that side. It then turns each positive gap into a side code in a shared list. That
 * list is cleared and refilled on each call, so a caller that keeps a result across calls must
 * copy it.
 */
package com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase

import java.util.ArrayList

class ComputeDiffUseCase {
    abstract class ComputeDiffInput {
        abstract var acsbTop: Float
        abstract var top: Float
        abstract var acsbHt: Float
        abstract var ht: Float

        abstract var acsbLeft: Float
        abstract var left: Float
        abstract var acsbWdt: Float
        abstract var wdt: Float

        abstract var startRow: Int
        abstract var endRow: Int
        abstract var startCol: Int
        abstract var endCol: Int

        abstract var acsbStartRow: Int
        abstract var acsbEndRow: Int
        abstract var acsbStartCol: Int
        abstract var acsbEndCol: Int
    }

    companion object {
        const val BOTTOM_RECT = 0
        const val TOP_RECT = 1
        const val RIGHT_RECT = 2
        const val LEFT_RECT = 3
    }

    /**
     * Reused result list; computeDiff returns this same instance, so the next call overwrites what
     * an earlier caller holds.
     */
    val output = arrayListOf<Int>()

    fun computeDiff(input: ComputeDiffInput): ArrayList<Int> {
        output.clear()

        var diffTop = 0.0F
        var diffBottom: Float
        var diffRight = 0.0F
        var diffLeft: Float

        // A gap counts only when the outer range really starts above the inner one; otherwise the
        // side stays at 0. For example, acsbStartRow 3 > startRow 1 with acsbTop 60 and top 20
        // gives diffTop 40.
        if (input.acsbStartRow > input.startRow) {
            diffTop = input.acsbTop - input.top
        }
        if (input.acsbEndRow < input.endRow) {
            diffBottom = (input.top + input.ht) - (input.acsbTop + input.acsbHt)
        } else {
            diffBottom = 0f
        }
        if (input.acsbStartCol > input.startCol) {
            diffLeft = input.acsbLeft - input.left
        } else {
            diffLeft = 0f
        }
        if (input.acsbEndCol < input.endCol) {
            diffRight = (input.left + input.wdt) - (input.acsbLeft + input.acsbWdt)
        }
        // Each two-part condition reduces to one gap being positive: bottom > 0, then top > 0,
        // right > 0, left > 0. Codes are added in the order BOTTOM, TOP, RIGHT, LEFT, and up to
        // four can appear.
        if ((diffBottom > 0f && diffTop <= 0f) || (diffTop > 0f && diffBottom > 0f)) {
            output.add(BOTTOM_RECT)
        }
        if ((diffTop > 0f && diffBottom <= 0f) || (diffTop > 0f && diffBottom > 0f)) {
            output.add(TOP_RECT)
        }
        if ((diffLeft <= 0f && diffRight > 0f) || (diffLeft > 0f && diffRight > 0f)) {
            output.add(RIGHT_RECT)
        }
        if ((diffLeft > 0f && diffRight <= 0f) || (diffLeft > 0f && diffRight > 0f)) {
            output.add(LEFT_RECT)
        }
        return output
    }
}
