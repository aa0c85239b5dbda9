/*
 * Places a square filter icon inside a cell rectangle. It sizes the icon from the device density
 * and pulls the right and bottom edges in by the text padding when there is room. The icon sits at
 * the right edge, and the cell alignment sets its vertical position. The results are clamped back
 * into the cell and written to one reused output object.
 */
package com.zoho.grid.android.zgridview.grid.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants

class FilterImgBoundsUseCase {

    val output = FilterImgBoundsOutput()

    fun getFilterImgBounds(input: FilterImgBoundsInput): FilterImgBoundsOutput {
        // The base icon size is 15 times the device density, truncated to Int; a density of 2
        // gives 30.
        var imgSize = (15 * input.deviceDensity).toInt()
        var startX: Float
        var startY: Float
        var rightPointY: Float = input.rightPoint
        var bottomPointY: Float = input.bottomPoint
        if ((rightPointY - input.leftPoint) > imgSize + input.horizontalTextPadding) {
            rightPointY -= input.horizontalTextPadding
        } else {
            // When the cell is too narrow, the icon shrinks to the width minus 10 and the right
            // edge keeps no padding.
            imgSize = (rightPointY - input.leftPoint).toInt() - 10
        }

        // This check uses imgSize after any shrinking above; for example, with imgSize 30, a
        // height of 20 and padding of 4 the check fails, so imgSize becomes 10.
        if (bottomPointY - input.topPoint > imgSize + input.verticalTextPadding) {
            bottomPointY -= input.verticalTextPadding
        } else {
            imgSize = (bottomPointY - input.topPoint).toInt() - 10
        }

        // Bottom limit after the vertical padding has been applied
        val maxBottomPointY = bottomPointY

        when (input.align) {
            ZGridConstants.TOP_RIGHT_ALIGN, ZGridConstants.TOP_CENTER_ALIGN, ZGridConstants.TOP_LEFT_ALIGN -> {
                startX = rightPointY - imgSize
                startY = input.topPoint
                bottomPointY = startY + imgSize + input.verticalTextPadding

            }
            ZGridConstants.CENTER_LEFT_ALIGN, ZGridConstants.CENTER_RIGHT_ALIGN, ZGridConstants.CENTER_ALIGN -> {
                startX = rightPointY - imgSize
                // Centres the icon between topPoint and the padded bottom edge.
                startY = (input.topPoint + bottomPointY) / 2 - (imgSize / 2)
                bottomPointY = startY + imgSize + (input.verticalTextPadding / 2)
            }
            else -> {
                startX = rightPointY - imgSize
                startY = bottomPointY - imgSize
                bottomPointY = startY + imgSize + input.verticalTextPadding
            }
        }

        // Stops the padding added after the icon from reaching past the padded bottom edge.
        if (bottomPointY > maxBottomPointY) {
            bottomPointY = maxBottomPointY
        }

        if (startX < input.leftPoint) {
            startX = input.leftPoint
        }
        if (startY < input.topPoint) {
            startY = input.topPoint
        }
        if (rightPointY > input.rightPoint) {
            rightPointY = input.rightPoint
        }

        output.startX = startX
        output.startY = startY
        output.rightPointY = rightPointY
        output.bottomPointY = bottomPointY
        output.imgSize = imgSize
        return output

    }

    class FilterImgBoundsOutput {
        var startX: Float = 0f
        var startY: Float = 0f
        var rightPointY: Float = 0f
        var bottomPointY: Float = 0f
        var imgSize: Int = 0
    }

    abstract class FilterImgBoundsInput {
        abstract var rightPoint: Float
        abstract var leftPoint: Float
        abstract var topPoint: Float
        abstract var bottomPoint: Float
        abstract var horizontalTextPadding: Float
        abstract var verticalTextPadding: Float
        abstract var deviceDensity: Float
        abstract var align: String
    }

}
