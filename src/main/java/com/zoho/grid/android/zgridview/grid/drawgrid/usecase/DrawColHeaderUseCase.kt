/*
 * Shifts a column header's start point and edges by the horizontal scroll: the scroll is added in
 * right-to-left layout and subtracted otherwise. For a hidden column it also places two small
 * square markers inside the header line bounds. reset zeroes the shared output first, so a call
 * for a column that is not hidden returns the marker fields as 0. The same output object is
 * returned every time and is overwritten by the next call.
 */
package com.zoho.grid.android.zgridview.grid.drawgrid.usecase

class DrawColHeaderUseCase {

    private val output = DrawColHeaderUseCaseOutput()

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
        output.leftIconLeftPoint = 0
        output.leftIconRightPoint = 0
    }

    fun getColHeaderBounds(input: DrawColHeaderUseCaseInput): DrawColHeaderUseCaseOutput {
        reset()
        // This is the marker side before density, truncated to Int. For example, zoom 1.5 gives 7,
        // which is later multiplied by deviceDensity.
        val highlightRadius = (5 * input.zoom).toInt()

        output.sY = input.startY
        output.bp = input.bottomPoint.toFloat()
        output.tp = input.topPoint.toFloat()
        if (input.isRtl) {
            output.sX = input.startX + input.curHorScroll
            output.lp = input.leftPoint + input.curHorScroll
            output.rp = input.rightPoint + input.curHorScroll
        } else {
            output.sX = input.startX - input.curHorScroll
            output.lp = input.leftPoint - input.curHorScroll
            output.rp = input.rightPoint - input.curHorScroll
        }

        if (input.isHidden) {
            // bounds holds the header line's left, top, right and bottom, scrolled the same way as
            // the header edges above.
            val bounds = if (input.isRtl) {
                floatArrayOf(
                    input.headerLineLp + input.curHorScroll, input.headerLineTp,
                    input.headerLineRp + input.curHorScroll, input.headerLineBp
                )

            } else {
                floatArrayOf(
                    input.headerLineLp - input.curHorScroll, input.headerLineTp,
                    input.headerLineRp - input.curHorScroll, input.headerLineBp
                )
            }

            val starty = (bounds[1] + bounds[3]) / 2
            // The right marker sits 5 px in from the right bound and extends leftward, centred
            // vertically on the line's midpoint. For example, radius 5, density 2 and midpoint 40
            // give top 35 and bottom 45.
            output.rightPoint = (bounds[2] - 5).toInt()
            output.leftPoint = (output.rightPoint - highlightRadius * input.deviceDensity).toInt()
            output.topPoint = ((starty - (highlightRadius * input.deviceDensity) / 2).toInt())
            output.bottomPoint = ((starty + (highlightRadius * input.deviceDensity) / 2).toInt())

            /*Changing x,y points value for left icon*/
            output.leftIconLeftPoint = (bounds[0] + 5).toInt()
            output.leftIconRightPoint =
                    (output.leftIconLeftPoint + (highlightRadius * input.deviceDensity)).toInt()

        }

        return output
    }

    class DrawColHeaderUseCaseOutput {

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
        var leftIconLeftPoint: Int = 0
        var leftIconRightPoint: Int = 0
    }

    abstract class DrawColHeaderUseCaseInput {
        abstract var startY: Float
        abstract var bottomPoint: Float
        abstract var topPoint: Float
        abstract val isRtl: Boolean
        abstract var startX: Float
        abstract var curHorScroll: Float
        abstract var leftPoint: Float
        abstract var rightPoint: Float

        abstract var isHidden: Boolean
        abstract var headerLineLp: Float
        abstract var headerLineRp: Float
        abstract var headerLineTp: Float
        abstract var headerLineBp: Float
        abstract val zoom: Float
        abstract val deviceDensity: Float

    }
}
