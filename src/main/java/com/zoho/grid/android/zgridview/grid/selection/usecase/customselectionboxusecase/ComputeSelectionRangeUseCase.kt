/*
 * Decides what a pointer event grabs on a selection box: the top-left circle, the bottom-right
 * circle, or, for a mouse only, the box interior. It reports the cell of the corner opposite the
 * grabbed handle. Checks run in that order and the first match returns. A single output object is
 * reset and refilled on each call, so a returned reference changes on the next call.
 */
package com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase

import android.view.InputDevice
import com.zoho.grid.android.zgridview.constants.Point

class ComputeSelectionRangeUseCase {

    abstract class ComputeSelectionRangeInput {
        abstract var eventX: Float
        abstract var eventY: Float
        abstract var eventSource: Int?

        abstract var startRow: Int
        abstract var endRow: Int
        abstract var startCol: Int
        abstract var endCol: Int

        abstract var tcLeft: Float
        abstract var tcTop: Float
        abstract var circleRadius: Float

        abstract var bcLeft: Float
        abstract var bcTop: Float
    }

    class ComputeSelectionRangeOutput {
        var curRow = 0
        var curCol = 0
        var isTopCircle = false
        var touchPoint = -1
        var isMousePointerInsideSelectionBox = false
    }

    var output = ComputeSelectionRangeOutput()

    /**
     * Restores the no-hit defaults so nothing from a previous call leaks into the result.
     */
    private fun reset() {
        output.curRow = 0
        output.curCol = 0
        output.isTopCircle = false
        output.touchPoint = -1
        output.isMousePointerInsideSelectionBox = false
    }

    fun computeSelectionRange(input: ComputeSelectionRangeInput): ComputeSelectionRangeOutput {
        reset()

        // The hit square extends circleRadius + 30 from the circle centre in each direction. For
        // example, tcLeft 100 and radius 10 accept x in (60, 140). A hit on the top circle reports
        // the end row and column, the opposite corner.
        if ((input.eventX > (input.tcLeft - input.circleRadius - 30)) && (input.eventX < (input.tcLeft + input.circleRadius + 30)) && (input.eventY > (input.tcTop - input.circleRadius - 30)) && (input.eventY < (input.tcTop + input.circleRadius + 30))) {
            output.curRow = input.endRow
            output.curCol = input.endCol
            output.isTopCircle = true
            output.touchPoint = Point.LEFT_TOP
            return output
        }


        // Tested only after the top circle misses, so when both squares overlap on a small
        // selection, the top circle wins.
        if ((input.eventX > (input.bcLeft - input.circleRadius - 30)) && (input.eventX < (input.bcLeft + input.circleRadius + 30)) && (input.eventY > (input.bcTop - input.circleRadius - 30)) && (input.eventY < (input.bcTop + input.circleRadius + 30))) {
            output.curRow = input.startRow
            output.curCol = input.startCol
            output.isTopCircle = false
            output.touchPoint = Point.RIGHT_BOTTOM
            return output
        }

        // Applies only when eventSource is non-null and equals SOURCE_MOUSE; touch events skip it.
        // The interior excludes a band one radius wide inside each circle centre.
        input.eventSource?.let { eventSource ->
            if (eventSource == InputDevice.SOURCE_MOUSE) {
                if ((input.eventX > (input.tcLeft + input.circleRadius)) && (input.eventY > (input.tcTop + input.circleRadius)) && (input.eventX < (input.bcLeft - input.circleRadius)) && (input.eventY < (input.bcTop - input.circleRadius))) {
                    output.curRow = input.startRow
                    output.curCol = input.startCol
                    output.isMousePointerInsideSelectionBox = true
                    output.touchPoint = Point.RIGHT_BOTTOM
                    return output
                }
            }
        }

        // No hit: row 0, column 0, touchPoint -1 and both flags false.
        return output
    }
}
