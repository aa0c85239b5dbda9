/*
 * Moves a rectangle's top-right corner 0.7 inward on each axis and, from that corner, gives a
 * start x and a stop y that are 7 * deviceDensity away.
 */
package com.zoho.grid.android.zgridview.grid.drawgrid.usecase

class DrawNotePathUseCase {

    var output = DrawNotePathOutput()

    fun drawNotePath(input: DrawNotePathInput):DrawNotePathOutput {

        output.rp = input.rp - 0.7f
        output.tp = input.tp + 0.7f
        var lineLen = 7.0f * input.deviceDensity
        if (lineLen > 7.0f * input.deviceDensity) {
            lineLen = 7.0f * input.deviceDensity
        }

        // With density 2, rp 100 and tp 10, the result is rp 99.3, tp 10.7, startX 85.3 and stopY
        // 24.7.
        output.startX = output.rp- lineLen
        output.stopY = output.tp+ lineLen

        return output
    }

    class DrawNotePathOutput {
        var rp = 0f
        var tp = 0f
        var startX = 0f
        var stopY = 0f

    }

    abstract class DrawNotePathInput {
        abstract var rp: Float
        abstract var tp: Float
        abstract val deviceDensity: Float

    }

}
