/*
 * Computes a draw point inset 5 pixels from the given width and height, and an image size of 20
 * scaled by zoom.
 */
package com.zoho.grid.android.zgridview.grid.drawgrid.usecase

class DrawSelectAllUseCase {
    /**
     * One output object is reused, so each call overwrites the result an earlier call returned.
     */
    var output: DrawSelectAllOutput = DrawSelectAllOutput()

    fun drawSelectAll(input:DrawSelectAllInput): DrawSelectAllOutput {
        output.cX = (input.wt - 5)
        output.cY = (input.ht - 5)
        output.imgSize = (input.zoomVal*20).toInt()
        return output
    }


    class DrawSelectAllOutput{
        var cX = 0
        var cY = 0
        var imgSize = 0
    }

    abstract class DrawSelectAllInput{
        abstract var wt:Int
        abstract var ht:Int
        abstract var zoomVal:Float
    }
}
