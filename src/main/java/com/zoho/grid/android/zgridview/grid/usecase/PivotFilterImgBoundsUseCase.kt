/*
 * Sizes and places a pivot-filter image against the right edge of a cell and returns its corner,
 * bottom and right limits in one shared output object. The image size starts at 15 scaled by
 * density and shrinks when the cell is too narrow or short. The vertical position follows the
 * align value, then the results are clamped to the cell.
 */
package com.zoho.grid.android.zgridview.grid.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants

class PivotFilterImgBoundsUseCase {

    val output = PivotFilterImgBoundsOutput()

    abstract class PivotFilterImgBoundsInput {
        abstract var leftPoint: Float
        abstract var topPoint: Float
        abstract var bottomPoint: Float
        abstract var rightPoint: Float
        abstract var align: String
        abstract var horizontalTextPadding: Float
        abstract var verticalTextPadding: Float
        abstract var deviceDensity: Float
    }

    class PivotFilterImgBoundsOutput () {
        var startX: Float = 0.toFloat()
        var startY: Float = 0.toFloat()
        var bottomPointY: Float = 0.toFloat()
        var rightPointY: Float = 0.toFloat()
    }

    fun getPivotFilterBounds(input: PivotFilterImgBoundsInput) : PivotFilterImgBoundsOutput {
        var imgSize = (15 * input.deviceDensity).toInt()
        var startX: Float
        var startY: Float
        var imgBottomPoint: Float
        var bottomPoint = input.bottomPoint
        var rightPoint = input.rightPoint
        // A cell wider than the image plus padding is inset on the right; otherwise the image
        // shrinks to width minus 10. For example, density 2, width 25 and padding 4 give 30, then
        // 15.
        if ((rightPoint - input.leftPoint) > imgSize + input.horizontalTextPadding) {
            rightPoint -= input.horizontalTextPadding
        } else {
            imgSize = (rightPoint - input.leftPoint).toInt() - 10
        }

        // The height check uses the size possibly reduced above, so the image can shrink again
        // here.
        if ((bottomPoint - input.topPoint) > imgSize + input.verticalTextPadding) {
            bottomPoint -= input.verticalTextPadding
        } else {
            imgSize = (bottomPoint - input.topPoint).toInt() - 10
        }

        // Every branch sets startX to rightPoint - imgSize; align only changes startY, and any
        // align outside the top and center groups is placed at the bottom.
        if (input.align == ZGridConstants.TOP_RIGHT_ALIGN || input.align == ZGridConstants.TOP_CENTER_ALIGN || input.align == ZGridConstants.TOP_LEFT_ALIGN) {
            startY = input.topPoint
            startX = rightPoint - imgSize
            imgBottomPoint = startY + imgSize + input.verticalTextPadding
        } else if (input.align == ZGridConstants.CENTER_LEFT_ALIGN || input.align == ZGridConstants.CENTER_RIGHT_ALIGN || input.align == ZGridConstants.CENTER_ALIGN) {
            startY = (((input.topPoint + bottomPoint) / 2) - (imgSize / 2))
            startX = rightPoint - imgSize
            imgBottomPoint = startY + imgSize + input.verticalTextPadding / 2
        } else {
            startX = rightPoint - imgSize
            startY = bottomPoint - imgSize
            imgBottomPoint = startY + imgSize + input.verticalTextPadding
        }
        // The image bottom, padding included, never goes past the inset bottom edge.
        if (imgBottomPoint > bottomPoint) {
            imgBottomPoint = bottomPoint
        }

        //To handle very small cells
        if (startX < input.leftPoint) {
            startX = input.leftPoint
        }

        if (startY < input.topPoint) {
            startY = input.topPoint
        }

        if(rightPoint > input.rightPoint){
            rightPoint = input.rightPoint
        }

        output.bottomPointY = imgBottomPoint
        output.startX = startX
        output.startY = startY
        output.rightPointY = rightPoint

        return output
    }


}
