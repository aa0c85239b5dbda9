/*
 * Hit-tests a pointer position against four handles placed at the middle of the top, right, bottom
 * and left edges and returns the code of the handle that was hit. Each hit area is a square, not a
 * circle, centred on the handle's left/top coordinates. Handles are tested top, right, bottom,
 * left, so if hit areas overlap the earlier handle wins. The bounds are strict, so a point exactly
 * on a square's edge misses it.
 */
package com.zoho.grid.android.zgridview.grid.selection.usecase.customselectionboxusecase

import com.zoho.chat.zohocalls.scaleByDeviceDensity
import com.zoho.grid.android.zgridview.utils.GridViewHolder

class ComputeFillSeriesTouchPointUseCase {
    abstract class ComputeFillSeriesTouchPointInput {
        abstract var innerCircleRadius: Int
        abstract var eventX: Float
        abstract var eventY: Float

        abstract var middleTopCircleLeft: Float
        abstract var middleTopCircleTop: Float

        abstract var middleRightCircleLeft: Float
        abstract var middleRightCircleTop: Float

        abstract var middleBottomCircleLeft: Float
        abstract var middleBottomCircleTop: Float

        abstract var middleLeftCircleLeft: Float
        abstract var middleLeftCircleTop: Float
    }

    companion object {
        /**
         * Handle codes returned by computeFillSeriesTouchPoint; DEFAULT means no handle was hit.
         */
        const val MID_TOP = 0
        const val RIGHT_MID = 1
        const val MID_BOTTOM = 2
        const val LEFT_MID = 3
        const val DEFAULT = -1
    }

    fun computeFillSeriesTouchPoint(input: ComputeFillSeriesTouchPointInput): Int {
        // Half-width of each square hit area. If scaleByDeviceDensity returns 30.0 for 15 and
        // innerCircleRadius is 10, this is 40. A handle at (100, 50) then accepts x in (60, 140)
        // and y in (10, 90); toInt truncates any fraction.
        val circleRadius = input.innerCircleRadius + GridViewHolder.scaleByDeviceDensity(15.toFloat()).toInt()
        return when {
            //middle top circle
            (input.eventX > (input.middleTopCircleLeft - circleRadius) && input.eventX < (input.middleTopCircleLeft + circleRadius) && input.eventY > (input.middleTopCircleTop - circleRadius) && input.eventY < (input.middleTopCircleTop + circleRadius)) -> {
                MID_TOP
            }
            //middle right circle
            (input.eventX > (input.middleRightCircleLeft - circleRadius) && input.eventX < (input.middleRightCircleLeft + circleRadius) && input.eventY > (input.middleRightCircleTop - circleRadius) && input.eventY < (input.middleRightCircleTop + circleRadius)) -> {
                RIGHT_MID
            }
            (input.eventX > (input.middleBottomCircleLeft - circleRadius) && input.eventX < (input.middleBottomCircleLeft + circleRadius) && input.eventY > (input.middleBottomCircleTop - circleRadius) && input.eventY < (input.middleBottomCircleTop + circleRadius)) -> {
                MID_BOTTOM
            }
            (input.eventX > (input.middleLeftCircleLeft - circleRadius) && input.eventX < (input.middleLeftCircleLeft + circleRadius) && input.eventY > (input.middleLeftCircleTop - circleRadius) && input.eventY < (input.middleLeftCircleTop + circleRadius)) -> {
                LEFT_MID
            }
            else -> {
                // Reached when the point is outside all four squares.
                DEFAULT
            }
        }
    }
}
