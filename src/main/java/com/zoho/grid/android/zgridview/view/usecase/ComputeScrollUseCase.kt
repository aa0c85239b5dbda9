/*
 * Turns the move from the previous to the current touch point into scroll deltas, positive when
 * the finger moves up or left, and shrinks them when zoomed out.
 */
package com.zoho.grid.android.zgridview.view.usecase

class ComputeScrollUseCase {
	val output = ComputeScrollOutput()

    fun computeScrollDuringTouch(input: ComputeScrollInput): ComputeScrollOutput {

        var diffY = (input.oldY - input.y).toFloat()
        var diffX = (input.oldX - input.x).toFloat()

        // X deltas are doubled in both directions, so movement is symmetric between the two
        // directions.
        diffX *= 2

        // Below zoom 1 each delta becomes diff × (1 − zoom/scalingRatio), so zoom 0.5 with ratio 1
        // turns 40 into 20.
        if (input.zoom < 1) {
            diffY = diffY - input.zoom/input.scalingRatio * diffY
            diffX = diffX - input.zoom/input.scalingRatio * diffX
        }

	    output.diffX = diffX
	    output.diffY = diffY
        return output
    }


	class ComputeScrollOutput{
        var diffX = 0F
        var diffY = 0F
    }

	abstract class ComputeScrollInput {
		abstract var oldY: Int
		abstract var y: Int
		abstract var oldX: Int
		abstract var x: Int
		abstract var zoom: Float
		abstract val scalingRatio: Float
	}
}
