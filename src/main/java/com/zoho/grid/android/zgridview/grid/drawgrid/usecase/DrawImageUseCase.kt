/*
 * Finds the centre of a rectangle and an image size that scales a base of 16 by zoom and density;
 * for example, zoom 1 and density 3 give 48. The shared output is overwritten on each call.
 */
package com.zoho.grid.android.zgridview.grid.drawgrid.usecase

class DrawImageUseCase {

    var output = DrawImageOutput()

    fun drawImage(input: DrawImageInput): DrawImageOutput {
        output.cX = ((input.lp + input.rp) / 2).toInt()
        output.cY = ((input.tp + input.bp) / 2).toInt()
        output.imgSize = (16.0f * input.zoomVal * input.deviceDensity).toInt()
        output.scaleVal = input.zoomVal / 1.0f

        return output
    }

    class DrawImageOutput {
        var cX = 0
        var cY = 0
        var imgSize = 0
        var scaleVal = 0f

    }

    abstract class DrawImageInput {
        abstract var lp: Float
        abstract var rp: Float
        abstract var tp: Float
        abstract var bp: Float
        abstract var zoomVal: Float
        abstract val deviceDensity: Float
    }
}
