/*
 * Shrinks raw scroll values when zoomed out, using the same (1 − zoom/scalingRatio) factor as
 * touch scrolling, and returns them in a reused output object.
 */
package com.zoho.grid.android.zgridview.view.usecase

class InfiniteScrollBoundsUseCase {
	val output = InfiniteScrollBoundsOutput()

    fun getInfiniteScrollBounds(input: InfiniteScrollBoundsInput): InfiniteScrollBoundsOutput {
            var xVal = input.xVal
            var yVal = input.yVal

            if(input.zoom() < 1) {
                // The result is truncated to Int: xVal 101 at zoom 0.5 and ratio 1 gives 50.5,
                // stored as 50.
                xVal = (xVal - input.zoom()/input.scalingRatio * xVal).toInt()
                yVal = (yVal - input.zoom()/input.scalingRatio * yVal).toInt()
            }

        output.x = xVal.toFloat()
        output.y = yVal.toFloat()
        return output
    }


	abstract class InfiniteScrollBoundsInput {
		abstract var xVal: Int
		abstract var yVal: Int
		abstract val scalingRatio: Float
		abstract fun zoom(): Float
	}

	class InfiniteScrollBoundsOutput {
		var x: Float = 0f
		var y: Float = 0f
	}
}
