/*
 * Works out the endpoints of a double bottom border from which neighbouring borders exist. The
 * left end (tlp, blp) and the right end (trp, brp) each start at the given point and are moved by
 * 4 units in one chosen case, with the sign flipped for RTL. A flag records which of some of those
 * cases was taken.
 */
package com.zoho.grid.android.zgridview.grid.drawcomponent.usecase

import com.zoho.grid.android.zgridview.property.BorderStyle

class ApplyBottomDoubleBorderUseCase {

    class ApplyBottomDoubleBorderOutput {
        var tlp = 0.0f
        var blp = 0.0f
        var trp = 0.0f
        var brp = 0.0f
        var flag = -1
    }

    /**
     * A single output object is reset and returned on every call, so a caller that needs a result
     * to outlive the next call must copy its values.
     */
    var output = ApplyBottomDoubleBorderOutput()

    abstract class ApplyBottomDoubleBorderInput {
        abstract var isRtl: Boolean
        abstract var leftPoint: Float
        abstract var rightPoint: Float
        abstract var strokeWt: Float
        abstract var bottomCellLeftBorder: BorderStyle?
        abstract var bottomCellRightBorder: BorderStyle?
        abstract var borderPropertiesLeft: BorderStyle?
        abstract var borderPropertiesRight: BorderStyle?
        abstract var leftCellBottomBorder: BorderStyle?
        abstract var rightCellBottomBorder: BorderStyle?
        abstract var bottomPoint: Float
    }

    /**
     * Of the input fields, only isRtl, leftPoint, rightPoint and the six borders affect the
     * result.
     */
    fun applyBottomDoubleBorder(input: ApplyBottomDoubleBorderInput): ApplyBottomDoubleBorderOutput {
        // Reset first, so a flag from the previous call never survives a call where no flagged
        // case matches.
        output.flag = -1
        output.tlp = input.leftPoint
        output.blp = input.leftPoint
        output.trp = input.rightPoint
        output.brp = input.rightPoint
        // The first matching case wins. When only leftCellBottomBorder is set, or no left-side
        // border is set, both left endpoints stay at leftPoint.
        if (input.leftCellBottomBorder != null && input.bottomCellLeftBorder != null && input.borderPropertiesLeft != null) {
            output.tlp += if (input.isRtl) -4 else 4
            output.blp = output.tlp
        } else if (input.leftCellBottomBorder != null && input.bottomCellLeftBorder != null) {
            output.blp += if (input.isRtl) -4 else 4
        } else if (input.leftCellBottomBorder != null && input.borderPropertiesLeft != null) {
            output.tlp += if (input.isRtl) -4 else 4
        } else if (input.bottomCellLeftBorder != null && input.borderPropertiesLeft != null) {
            output.tlp += if (input.isRtl) -4 else 4
            output.blp += if (input.isRtl) -4 else 4
            output.flag = 0
        } else if (input.leftCellBottomBorder == null && input.bottomCellLeftBorder == null && input.borderPropertiesLeft != null) {
            output.tlp += if (input.isRtl) -4 else 4
            output.blp += if (input.isRtl) 4 else -4
            output.flag = 1
        } else if (input.leftCellBottomBorder == null && input.bottomCellLeftBorder != null && input.borderPropertiesLeft == null) {
            output.tlp += if (input.isRtl) 4 else -4
            output.blp += if (input.isRtl) -4 else 4
            output.flag = 2
        }
        // The right chain runs after the left one, so flags 3, 4 or 5 replace any flag 0, 1 or 2
        // set above. When only rightCellBottomBorder is set, or no right-side border is set, both
        // right endpoints stay at rightPoint.
        if (input.borderPropertiesRight != null && input.rightCellBottomBorder != null && input.bottomCellRightBorder != null) {
            output.trp += if (input.isRtl) 4 else -4
            output.brp = output.trp
        } else if (input.borderPropertiesRight != null && input.rightCellBottomBorder != null && input.bottomCellRightBorder == null) {
            output.trp += if (input.isRtl) 4 else -4
        } else if (input.borderPropertiesRight != null && input.rightCellBottomBorder == null && input.bottomCellRightBorder != null) {
            output.trp += if (input.isRtl) 4 else -4
            output.brp += if (input.isRtl) 4 else -4
            output.flag = 3
        } else if (input.borderPropertiesRight == null && input.rightCellBottomBorder != null && input.bottomCellRightBorder != null) {
            output.brp += if (input.isRtl) 4 else -4
        } else if (input.borderPropertiesRight == null && input.rightCellBottomBorder == null && input.bottomCellRightBorder != null) {
            output.trp += if (input.isRtl) -4 else 4
            output.brp += if (input.isRtl) 4 else -4
            output.flag = 4
        } else if (input.borderPropertiesRight != null && input.rightCellBottomBorder == null && input.bottomCellRightBorder == null) {
            output.brp += if (input.isRtl) -4 else 4
            output.trp += if (input.isRtl) 4 else -4
            output.flag = 5
        }
        return output
    }
}
