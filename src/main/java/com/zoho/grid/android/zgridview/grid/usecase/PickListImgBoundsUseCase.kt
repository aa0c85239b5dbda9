/*
 * Places a pick-list image vertically in a cell from its align value. It returns the image top,
 * the bottom edge including padding and the pixel size, reusing one output object across calls.
 */
package com.zoho.grid.android.zgridview.grid.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants

class PickListImgBoundsUseCase {
    val output = PickListBoundsOutput()

    abstract class PickListBoundsInput {
        abstract var topPoint: Float
        abstract var bottomPoint: Float
        abstract var align: String
        abstract var verticalTextPadding: Float
        abstract val deviceDensity: Float
    }

    class PickListBoundsOutput () {
        var topPoint: Float = 0.toFloat()
        var bottomPoint: Float = 0.toFloat()
        var imgSize: Int = 0
    }

    fun getPickListBounds (input: PickListBoundsInput) : PickListBoundsOutput {
        // Size is 16 scaled by density and truncated, so density 2.625 gives 42.
        var imgSize = (16 * input.deviceDensity).toInt()
        var topPoint = input.topPoint
        val bottomPoint = input.bottomPoint
        var bottomPadding = input.verticalTextPadding
        // Center aligns centre the image (imgSize/2 is integer division) and halve the bottom
        // padding. Bottom aligns sit one padding above the cell bottom, and others keep the input
        // top.
        if (input.align == ZGridConstants.CENTER_LEFT_ALIGN || input.align == ZGridConstants.CENTER_RIGHT_ALIGN || input.align == ZGridConstants.CENTER_ALIGN) {
            topPoint = (topPoint + bottomPoint) / 2 - imgSize/2
            bottomPadding = input.verticalTextPadding / 2
        } else if (input.align == ZGridConstants.BOTTOM_LEFT_ALIGN || input.align == ZGridConstants.BOTTOM_CENTER_ALIGN || input.align == ZGridConstants.BOTTOM_RIGHT_ALIGN) {
            topPoint = (bottomPoint - imgSize) - input.verticalTextPadding
        }
        output.topPoint = topPoint
        output.bottomPoint = topPoint + imgSize + bottomPadding
        output.imgSize = imgSize
        return output
    }
}
