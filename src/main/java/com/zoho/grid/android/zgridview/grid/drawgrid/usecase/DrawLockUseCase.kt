/*
 * Sizes a lock image from its minimum dimensions times the device density, with the density raised
 * to at least 2, and centres the image on the given point.
 */
package com.zoho.grid.android.zgridview.grid.drawgrid.usecase

class DrawLockUseCase {

    var output = DrawLockOutput()

    fun drawLock(input: DrawLockInput): DrawLockOutput {
        var density = input.deviceDensity

        // Example: density 1.5 with imgMinWt 10 uses 2, giving imgWt 20 and leftPos rectCenterX -
        // 10. For odd sizes, integer division drops half a pixel.
        if (density < 2) {
            density = 2f
        }

        output.imgWt = (input.imgMinWt * density).toInt()
        output.imgHt = (input.imgMinHt * density).toInt()
        output.leftPos = input.rectCenterX - output.imgWt / 2
        output.topPos = input.rectCenterY - output.imgHt / 2
        return output
    }

    class DrawLockOutput {
        var imgWt = 0
        var imgHt = 0
        var leftPos = 0
        var topPos = 0
    }

    abstract class DrawLockInput {
        abstract var imgMinWt: Int
        abstract var imgMinHt: Int
        abstract var rectCenterX: Int
        abstract var rectCenterY: Int
        abstract var wt: Int
        abstract var ht: Int
        abstract val deviceDensity: Float
    }
}
