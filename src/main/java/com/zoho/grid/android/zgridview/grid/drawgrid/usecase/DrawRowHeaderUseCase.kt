/*
 * Shifts a row header's vertical edges and start point by the vertical scroll and leaves its
 * horizontal values as given. For a hidden row it also places two square markers of side
 * highlightRadius * deviceDensity inside the header line bounds, one near the bottom and one near
 * the top. reset zeroes the shared output first, so a call for a row that is not hidden returns
 * the marker fields as 0. The same output object is returned and overwritten by every call.
 */
package com.zoho.grid.android.zgridview.grid.drawgrid.usecase

class DrawRowHeaderUseCase {


    private val output = DrawRowHeaderUseCaseOutput()

    private fun reset() {
        output.sX = 0f
        output.sY = 0f
        output.lp = 0f
        output.tp = 0f
        output.rp = 0f
        output.bp = 0f
        output.leftPoint = 0
        output.rightPoint = 0
        output.topPoint = 0
        output.bottomPoint = 0
        output.downtopPoint = 0
        output.downbottomPoint = 0
    }

    fun getRowHeaderBounds(input: DrawRowHeaderUseCaseInput): DrawRowHeaderUseCaseOutput {
        reset()

        // This is truncated to Int before density is applied; for example, zoom 1.3 gives 6.
        val highlightRadius = (5 * input.zoom).toInt()

        output.sX = input.startX
        output.lp = input.leftPoint.toFloat()
        output.rp = input.rightPoint.toFloat()
        output.sY = input.startY - input.curVerScroll
        output.bp = input.bottomPoint - input.curVerScroll
        output.tp = input.topPoint - input.curVerScroll

        if (input.isHidden) {

            // Only the vertical bounds are scrolled, which matches how the header edges above are
            // shifted.
            val bounds = floatArrayOf(
                input.headerLineLp, input.headerLineTp - input.curVerScroll,
                input.headerLineRp, input.headerLineBp - input.curVerScroll
            )

            output.leftPoint = bounds[0].toInt()
            output.rightPoint =
                    output.leftPoint + (highlightRadius * input.deviceDensity).toInt()
            // The bottom marker ends 5 px above the line's bottom. For example, a bottom bound of
            // 100 with radius 5 and density 2 gives bottomPoint 95 and topPoint 85.
            output.bottomPoint = (bounds[3] - 5).toInt()
            output.topPoint =
                    (output.bottomPoint - highlightRadius * input.deviceDensity).toInt()


            /*Changing x,y points value for the icon at the top*/
            output.downtopPoint = (bounds[1] + 5).toInt()
            output.downbottomPoint =
                    output.downtopPoint + (highlightRadius * input.deviceDensity).toInt()

        }

        return output
    }

    class DrawRowHeaderUseCaseOutput {
        var sX: Float = 0f
        var sY: Float = 0f
        var lp: Float = 0f
        var tp: Float = 0f
        var rp: Float = 0f
        var bp: Float = 0f

        var leftPoint: Int = 0
        var rightPoint: Int = 0
        var topPoint: Int = 0
        var bottomPoint: Int = 0
        var downtopPoint: Int = 0
        var downbottomPoint: Int = 0

    }

    abstract class DrawRowHeaderUseCaseInput {
        abstract var startY: Float
        abstract var bottomPoint: Float
        abstract var topPoint: Float
        abstract var startX: Float
        abstract var curVerScroll: Float
        abstract var leftPoint: Float
        abstract var rightPoint: Float

        abstract var isHidden: Boolean
        abstract var headerLineLp: Float
        abstract var headerLineRp: Float
        abstract var headerLineTp: Float
        abstract var headerLineBp: Float
        abstract val deviceDensity: Float
        abstract val zoom: Float

    }


}
