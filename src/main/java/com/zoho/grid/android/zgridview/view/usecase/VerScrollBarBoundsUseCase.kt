/*
 * Sizes the vertical scroll bar as a square of 56 × deviceDensity. It places the bar 8 ×
 * deviceDensity from the left edge in RTL, otherwise from the right edge.
 */
package com.zoho.grid.android.zgridview.view.usecase

class VerScrollBarBoundsUseCase {
	val output: VerScrollBarBoundsOutput = VerScrollBarBoundsOutput()

    public fun getVerPos(input: VerScrollBarBoundsInput) : VerScrollBarBoundsOutput {

        var verHt = (56 * input.deviceDensity()).toInt()
        val mGap = 8
        var verPos: Float

        if(input.isRtl()) {
            verPos = mGap * input.deviceDensity()
        } else {
            // At density 2, verHt is 112, so with sheetLayoutWidth 1000 the position is 1000 − 128
            // = 872.
            verPos = input.sheetLayoutWidth() - ((mGap * input.deviceDensity()) + verHt).toInt()
        }

        output.verticalScrollBarHtWt = verHt
        output.verticalScrollBarXPos = verPos

        return output
    }

	class VerScrollBarBoundsOutput {
        var verticalScrollBarHtWt: Int = 0
        var verticalScrollBarXPos: Float = 0.0F
    }

	abstract class VerScrollBarBoundsInput {
		abstract fun sheetLayoutWidth(): Float

        abstract fun deviceDensity(): Float

		abstract fun isRtl(): Boolean
	}

}
