/*
 * Narrows a cell's text bounds to leave room for icons. A pick list or an applied filter takes
 * space from the right edge, and an icon set takes space from the left. The checks are
 * independent, so their reductions add up.
 */
package com.zoho.grid.android.zgridview.grid.drawtext.usecase

class ComputeTextPointsWithIconsUseCase {

    var output = ComputeTextPointsWithIconsOutput()

    abstract class ComputeTextPointsWithIconsInput {
        abstract var hasPickList: Boolean
        abstract var isFilterApplied: Boolean
        abstract var isIconSetApplied: Boolean
        abstract val deviceDensity: Float
        abstract var leftPoint: Float
        abstract var rightPoint: Float
        abstract var textSize: Float
    }

    class ComputeTextPointsWithIconsOutput {
        var leftPoint = 0F
        var rightPoint = 0F
    }

    fun computeTextPointsWithIcons(
        input: ComputeTextPointsWithIconsInput
    ): ComputeTextPointsWithIconsOutput {
        output.leftPoint = input.leftPoint
        output.rightPoint = input.rightPoint

        if (input.hasPickList) {
            output.rightPoint -= (16 * input.deviceDensity).toInt()
        }

        if (input.isFilterApplied) {
            // The density product is truncated before the extra 10 is added. At density 2.5 a
            // filter removes 37 + 10 = 47, a pick list removes 40, and both together remove 87.
            output.rightPoint -= (15 * input.deviceDensity).toInt() + 10f
        }

        if (input.isIconSetApplied) {
            // The left reserve is textSize plus 10, independent of density.
            output.leftPoint += (input.textSize + 10f)
        }

        return output
    }
}
