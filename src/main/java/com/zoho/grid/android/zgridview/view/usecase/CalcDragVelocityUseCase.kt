/*
 * Turns a drag point near the grid's edges into an auto-scroll step for each axis. A point within
 * 100 of the bottom or right edge scrolls forward. A point within 100 past the headers and frozen
 * rows or columns scrolls backward. A long press can then zero one axis by drag type. All results
 * go into one output object that every call reuses and returns, so callers must read it before
 * calling again.
 */
package com.zoho.grid.android.zgridview.view.usecase

import kotlin.math.abs

class CalcDragVelocityUseCase {
	/**
	 * Shared across calls: diffX and diffY are cleared first, and the remaining fields are
	 * overwritten at the end.
	 */
	val output = CalcDragVelocityOutput()

    fun calcVelocityOnDrag(input: CalcDragVelocityInput) : CalcDragVelocityOutput {
        output.diffX = 0
        output.diffY = 0
        var autoScrollInDrag = input.scrollActive
        var scrollYVeloc = input.yVelocity
        var scrollXVeloc = input.xVelocity
        val mAutoscrollIncrement = 100
        if(input.y > input.gridHeight - mAutoscrollIncrement) {
            var autoScrollIncrement = 0
            if(input.yVelocity == 0) {
                // With no carried step, the step is half the tracker speed, at least 20: a tracker
                // velocity of -90 gives 45, while 30 gives 15, which is raised to 20.
                autoScrollIncrement = if(abs(input.mVelocityTrackeryVelocity).toInt()/2 < 20) {
                    20
                }
                else {
                    abs(input.mVelocityTrackeryVelocity).toInt()/2
                }
            } else {
                // A nonzero carried step is reused unchanged, so the step stays fixed while the
                // caller passes it back in.
                autoScrollIncrement = input.yVelocity
            }
            val autoVerScrollDiffY = autoScrollIncrement
            autoScrollInDrag = true
            scrollYVeloc = autoScrollIncrement
            output.diffY = autoVerScrollDiffY
        }
        else if(input.y < input.colHeaderHeight + input.freezedListRowHt + mAutoscrollIncrement
            && input.y > input.colHeaderHeight + input.freezedListRowHt) {
            // Strict bounds on both sides keep the header and frozen band, including its exact
            // edge, out of the zone.
            var autoScrollIncrement = 0
            if(input.yVelocity == 0) {
                autoScrollIncrement = if(abs(input.mVelocityTrackeryVelocity).toInt()/2 < 20) {
                    20
                }
                else {
                    abs(input.mVelocityTrackeryVelocity).toInt()/2
                }
            } else {
                autoScrollIncrement = input.yVelocity
            }
            // Negated so the view moves back, while the stored velocity stays positive.
            val autoVerScrollDiffY = -autoScrollIncrement
            autoScrollInDrag = true
            scrollYVeloc = autoScrollIncrement
            output.diffY = autoVerScrollDiffY
        }
        // Runs whether or not a vertical zone matched, so a corner can set both diffs.
        if(input.x > input.gridWidth - mAutoscrollIncrement) {
            var autoScrollIncrement = 0
            if(input.xVelocity == 0) {
                autoScrollIncrement = if(abs(input.mVelocityTrackerxVelocity).toInt()/2 < 20) {
                    20
                }
                else {
                    abs(input.mVelocityTrackerxVelocity).toInt()/2
                }
            } else {
                autoScrollIncrement = input.xVelocity
            }
            val autoHorScrollDiffX = autoScrollIncrement
            autoScrollInDrag = true
            scrollXVeloc = autoScrollIncrement
            output.diffX = autoHorScrollDiffX
        }
        else if(input.x < input.rowHeaderWidth + input.freezedListColumnsWt + mAutoscrollIncrement
            && input.x > input.rowHeaderWidth + input.freezedListColumnsWt) {
            var autoScrollIncrement = 0
            if(input.xVelocity == 0) {
                autoScrollIncrement = if(abs(input.mVelocityTrackerxVelocity).toInt()/2 < 20) {
                    20
                }
                else {
                    abs(input.mVelocityTrackerxVelocity).toInt()/2
                }
            } else {
                autoScrollIncrement = input.xVelocity
            }
            val autoHorScrollDiffX = -autoScrollIncrement
            autoScrollInDrag = true
            scrollXVeloc = autoScrollIncrement
            output.diffX = autoHorScrollDiffX
        }
        // A flag passed in as true stays true outside every zone, so scrolling is reported active
        // with zero diffs.
        if(autoScrollInDrag) {
            if (input.isLongPress) {
                // drag type 1 scrolls only vertically, drag type 2 only horizontally
                if (input.dragType == 1) {
                    output.diffX = 0
                } else if (input.dragType == 2) output.diffY = 0
            }

        }
	    output.scrollActive = autoScrollInDrag
	    output.yVelocity = scrollYVeloc
	    output.xVelocity = scrollXVeloc
	    return output
    }

	abstract class CalcDragVelocityInput {
		abstract var yVelocity: Int
		abstract var xVelocity: Int
		abstract var y: Float
		abstract var gridHeight: Float
		abstract var colHeaderHeight: Float
		abstract val freezedListRowHt: Float
		abstract var x: Float
		abstract var gridWidth: Float
		abstract var rowHeaderWidth: Float
		abstract val freezedListColumnsWt: Float
		abstract var mVelocityTrackeryVelocity: Float
		abstract var mVelocityTrackerxVelocity: Float
		abstract var scrollActive: Boolean
		abstract var isLongPress: Boolean
		abstract var dragType: Int
	}

	class CalcDragVelocityOutput {
		var diffY = 0
		var diffX = 0
		var scrollActive = false
		var yVelocity = 0
		var xVelocity = 0
	}
}
