/*
 * Returns the bar width and half the box height for a win/loss chart, reserving one padding per
 * bar.
 */
package com.zoho.grid.android.zgridview.grid.drawcomponent.usecase

class WinLossBoundsUseCase {

    abstract class WinLossBoundsInput {
        abstract var leftPoint: Float
        abstract var rightPoint: Float
        abstract var topPoint: Float
        abstract var bottomPoint: Float
        abstract var datasize: Int
        abstract var padding: Float
    }

    fun getWinLossBounds(input: WinLossBoundsInput): Pair<Float, Float> {
        val gw = (input.rightPoint - input.leftPoint)
        val gh = (input.bottomPoint - input.topPoint)

        val width = ((gw - (input.datasize * input.padding)) / input.datasize)
        // Half the height, measured from topPoint rather than given as an absolute y coordinate.
        val yMiddle = gh / 2
        return Pair(width, yMiddle)
    }
}
