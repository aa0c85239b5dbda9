package com.zoho.grid.android.zgridview.view.usecase

class FlingActionUseCase {
    val output = FlingActionOutput()

    /**
     * reset all the variables
     * to avoid invalid state
     */
    private fun reset() {
        output.allowfling = false
        output.velocityY = 0F
        output.velocityX = 0F
        output.mLastTouchY = 0F
        output.mLastTouchX = 0F
        output.isScrolling = false
        output.isFling = false
    }

    /**
     * In fling do not allow the user to fling when the selection box is touched.
     *
     * set [allowfling] true to scroll if the velocity of x or y is not equal to 0
     *
     * @param[input] holds the first down position (e1), the current position (e2), the fling velocities
     * and whether the selection box is touched
     */
    fun onFlingAction(input: FlingActionInput): FlingActionOutput {
        // Clearing is needed because the output is shared between calls. When the selection box is
        // touched, every field stays false or zero.
        reset()
        var velocityX = input.velocityX
        val velocityY = input.velocityY
        // X velocity is forced to match the sign of e2x - e1x. Y velocity is not adjusted.
        if(input.e2x - input.e1x < 0) {
            if(velocityX > 0) velocityX = -velocityX
        }
        else velocityX = Math.abs(velocityX)
        if(!input.selectionBoxTouched) {
            output.isFling = true
            output.isScrolling = true
            // isFling and isScrolling are set even when both velocities are zero. This zero check
            // runs before the 100 px thresholds, so allowfling can end up true with both
            // velocities zeroed.
            if (velocityX != 0F || velocityY != 0F) {
                output.mLastTouchX = input.e1x
                var veloY: Float = input.velocityY

                // Movement under 100 px along an axis zeroes that axis's velocity.
                if (Math.abs(input.e2y - input.e1y) < 100) veloY = 0f
                if (Math.abs(input.e2x - input.e1x) < 100) velocityX = 0f

                output.mLastTouchY = input.e1y
                output.velocityX = velocityX
                output.velocityY = veloY
                output.allowfling = true
            }
        }
	    return output
    }

	class FlingActionOutput {
		var allowfling = false
		var mLastTouchY = 0f
		var mLastTouchX = 0f
		var velocityY = 0f
		var velocityX = 0f
		var isFling = false
		var isScrolling = false
	}

	abstract class FlingActionInput {
		abstract var e1x: Float
		abstract var e1y: Float
		abstract var e2x: Float
		abstract var e2y: Float
		abstract var selectionBoxTouched: Boolean
		abstract var velocityX: Float
		abstract var velocityY: Float
	}
}
