/*
 * Computes where an icon-set image is drawn inside a cell rectangle and returns its top-left
 * corner plus the right and bottom edges used. getIconSetBounds insets the rectangle by the text
 * paddings and gives a padding back on any axis too small for the icon. It then positions the icon
 * by the align constant and clamps the corner to the padded top-left. The result is written into
 * one output object held by the use case, so every call overwrites and returns that same instance.
 */
package com.zoho.grid.android.zgridview.grid.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants

class IconSetImgBoundsUseCase {

    /**
     * Reused by each call, so a caller holding an earlier result sees it change on the next call.
     */
    val output = IconSetImgBoundsOutput()

    abstract class IconSetImgBoundsInput {
        abstract var leftPoint: Float
        abstract var topPoint: Float
        abstract var bottomPoint: Float
        abstract var rightPoint: Float
        abstract var horizontalTextPadding: Float
        abstract var verticalTextPadding: Float
        abstract var align: String
        abstract var isCellContentHidden: Boolean
        abstract var iconWidth: Float
        abstract var iconHeight: Float
    }

    class IconSetImgBoundsOutput {
        var startX: Float = 0.toFloat()
        var bottomPoint: Float = 0.toFloat()
        var startY: Float = 0.toFloat()
        var rightPoint: Float = 0.toFloat()
    }


    fun getIconSetBounds(input: IconSetImgBoundsInput) : IconSetImgBoundsOutput {
        var startX: Float = 0.toFloat()
        var startY: Float = 0.toFloat()
        var bottomPoint = input.bottomPoint
        var rightPoint = input.rightPoint
        val paddingTopPoint = input.topPoint + input.verticalTextPadding
        val paddingLeftPoint = input.leftPoint + input.horizontalTextPadding
        bottomPoint -= input.verticalTextPadding
        rightPoint -= input.horizontalTextPadding
        // If the inset height cannot fit the icon plus one padding, the bottom inset is undone.
        // Example: top 0, bottom 30, padding 5 and icon height 24 give 25 - 5 = 20, which is below
        // 29, so bottom returns to 30.
        if ((bottomPoint - paddingTopPoint) < input.iconHeight + input.verticalTextPadding) {
            bottomPoint += input.verticalTextPadding
        }
        // Same rule horizontally: the right inset is undone when the inset width cannot fit the
        // icon width plus one padding.
        if ((rightPoint - paddingLeftPoint) < input.iconWidth + input.horizontalTextPadding) {
            rightPoint += input.horizontalTextPadding
        }
        when {
            input.align == ZGridConstants.CENTER_ALIGN -> {
                // Centering uses the midpoint of the padded left and the possibly restored right
                // edge; for example, left 5, right 45 and width 20 give 25 - 10 = 15.
                startX = (paddingLeftPoint + rightPoint) / 2 - input.iconWidth / 2
                startY = (paddingTopPoint + bottomPoint) / 2 - input.iconHeight / 2
            }
            input.align == ZGridConstants.TOP_LEFT_ALIGN -> {
                startX = paddingLeftPoint
                startY = paddingTopPoint
            }
            input.align == ZGridConstants.CENTER_LEFT_ALIGN -> {
                startX = paddingLeftPoint
                startY = (paddingTopPoint + bottomPoint) / 2 - input.iconHeight / 2
            }
            input.align == ZGridConstants.BOTTOM_LEFT_ALIGN -> {
                startX = paddingLeftPoint
                startY = bottomPoint - input.iconHeight
            }
            input.align == ZGridConstants.TOP_CENTER_ALIGN -> {
                startX = (paddingLeftPoint + rightPoint) / 2 - input.iconWidth / 2
                startY = paddingTopPoint
            }
            input.align == ZGridConstants.BOTTOM_CENTER_ALIGN -> {
                startX = (paddingLeftPoint + rightPoint) / 2 - input.iconWidth / 2
                startY = bottomPoint - input.iconHeight
            }
            input.align == ZGridConstants.TOP_RIGHT_ALIGN -> {
                startX = rightPoint - input.iconWidth
                startY = paddingTopPoint
            }
            input.align == ZGridConstants.CENTER_RIGHT_ALIGN -> {
                startX = rightPoint - input.iconWidth
                startY = (paddingTopPoint + bottomPoint) / 2 - input.iconHeight / 2
            }
            input.align == ZGridConstants.BOTTOM_RIGHT_ALIGN -> {
                startX = rightPoint - input.iconWidth
                startY = bottomPoint - input.iconHeight
            }
        }

        // The aligned x position is only kept when the cell content is hidden
        if (startX < paddingLeftPoint || !input.isCellContentHidden) {
            startX = paddingLeftPoint
        }
        // Keeps the icon from starting above the padded top, for example when the icon is taller
        // than the space.
        if (startY < paddingTopPoint) {
            startY = paddingTopPoint
        }
        output.startX = startX
        output.startY = startY
        output.bottomPoint = bottomPoint
        output.rightPoint = rightPoint
        return output
    }

}
