/*
 * Finds the top and bottom ends of a double right border. Each end is pulled 4 units inward, then
 * moved back by half the stroke width when a border meets it, or left at the original point when
 * none does.
 */
package com.zoho.grid.android.zgridview.grid.drawcomponent.usecase

import com.zoho.grid.android.zgridview.property.BorderStyle

class ApplyRightDoubleBorderUseCase {

    class ApplyRightDoubleBorderOutput {
        var tp = 0.0f
        var bp = 0.0f
    }

    /**
     * Reused across calls and overwritten by each one.
     */
    var output = ApplyRightDoubleBorderOutput()

    abstract class ApplyRightDoubleBorderInput {
        abstract var borderPropertiesTop: BorderStyle?
        abstract var rightCellTopBorder: BorderStyle?
        abstract var borderPropertiesBottom: BorderStyle?
        abstract var rightCellBottomBorder: BorderStyle?
        abstract var strokeWt: Float
        abstract var topPoint: Float
        abstract var bottomPoint: Float
    }

    fun applyRightDoubleBorder(input: ApplyRightDoubleBorderInput): ApplyRightDoubleBorderOutput {
        // Example with topPoint 10, bottomPoint 50 and strokeWt 2, where both ends meet a border:
        // tp is 10 + 4 - 1 = 13 and bp is 50 - 4 + 1 = 47.
        output.tp = input.topPoint + 4
        output.bp = input.bottomPoint - 4
        // An end moves inward only when the cell's own border or the right neighbour's border at
        // that end is set.
        if (input.borderPropertiesBottom == null && input.rightCellBottomBorder == null) {
            output.bp = input.bottomPoint
        } else {
            output.bp += input.strokeWt / 2
        }
        if (input.borderPropertiesTop == null && input.rightCellTopBorder == null) {
            output.tp = input.topPoint
        } else {
            output.tp -= input.strokeWt / 2
        }
        return output
    }
}
