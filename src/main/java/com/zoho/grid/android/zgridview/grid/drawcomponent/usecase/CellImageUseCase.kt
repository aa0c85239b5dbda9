/*
 * Computes the rectangle an image is drawn into inside a cell's padded box (tp, bp, lp, rp). Mode
 * 1 shrinks the image to fit, keeping its aspect ratio, and then aligns it. Mode 2 stretches it to
 * the box. Mode 3 scales it to cover the box and centres it. Each call clears and refills one
 * output object and returns that same instance, so a caller must read the bounds before the next
 * call.
 */
package com.zoho.grid.android.zgridview.grid.drawcomponent.usecase

class CellImageUseCase {

    abstract class CellImageUseCaseInput {
        abstract var mode: Int
        abstract var tp : Float
        abstract var bp : Float
        abstract var lp : Float
        abstract var rp : Float
        abstract var imageWidth : Float
        abstract var imageHeight : Float
        abstract var verticalAlign : String
        abstract var horAlign : String

    }

     class CellImageUseCaseOutput {
        var left = 0f
        var top = 0f
        var right = 0f
        var bottom = 0f
    }

    private val output = CellImageUseCaseOutput()

    private fun reset() {
        output.left = 0f
        output.top = 0f
        output.right = 0f
        output.bottom = 0f
    }

    fun getCellImageBounds(input: CellImageUseCaseInput): CellImageUseCaseOutput {
        // Zeroing first means any mode other than 1, 2 or 3 returns an all-zero rectangle rather
        // than the previous call's bounds.
        reset()
        when (input.mode) {
            1 -> {

                var wScale = (input.rp - input.lp) / input.imageWidth
                var hScale = (input.bp - input.tp) / input.imageHeight

                var imageWidth = input.imageWidth
                var imageHeight = input.imageHeight
                // Scales down only, using the smaller ratio when it is below 1; an image that
                // already fits keeps its size. Example: a 100 by 50 box and a 200 by 50 image give
                // wScale 0.5 and hScale 1, so the image becomes 100 by 25.
                if (wScale < 1 && wScale <= hScale) {
                    imageWidth *= wScale
                    imageHeight *= wScale
                } else if (hScale < 1 && wScale > hScale) {
                    imageWidth *= hScale
                    imageHeight *= hScale
                }

                var imgLInitPos = 0f
                var imgTInitPos = 0f

                val tempTp = input.tp
                val tempLp = input.lp
                input.horAlign.let { it1 ->
                    input.verticalAlign.let { it2 ->
                        if(it2 == "top") {
                            imgTInitPos = tempTp
                        } else if(it2 == "middle") {
                            imgTInitPos = (input.bp - tempTp) / 2 - imageHeight / 2 + tempTp
                        } else {
                            imgTInitPos = input.bp - tempTp - imageHeight + tempTp
                        }
                        // Start and end are handled the same as left and right; any other value
                        // centres the image between lp and rp.
                        if(it1 == "left" || it1 == "start"){
                            imgLInitPos = tempLp
                        } else if (it1 == "right" || it1 == "end") {
                            imgLInitPos = input.rp - tempLp - imageWidth + tempLp
                        } else {
                            imgLInitPos = (input.rp - tempLp) / 2 - imageWidth / 2 + tempLp
                        }
                    }
                }

                output.left = imgLInitPos
                output.top = imgTInitPos
                output.right = imgLInitPos + imageWidth
                output.bottom = imgTInitPos + imageHeight
            }
            2 -> {
                // fill
                output.left = input.lp
                output.top = input.tp
                output.right = input.rp
                output.bottom = input.bp
            }
            3 -> {
                // cover

                var wScale = (input.rp - input.lp) / input.imageWidth
                var hScale = (input.bp - input.tp) / input.imageHeight

                var imageWidth = 0f
                var imageHeight = 0f

                // Takes the larger ratio so both sides reach the box and one overflows it. A 100
                // by 50 box with a 50 by 50 image scales by 2 to 100 by 100, and centring puts the
                // top 25 above tp.
                if (wScale > hScale) {
                    imageWidth = (input.imageWidth * wScale)
                    imageHeight = (input.imageHeight * wScale)
                } else {
                    imageWidth = (input.imageWidth * hScale)
                    imageHeight = (input.imageHeight * hScale)
                }

                val left = (input.rp - input.lp) / 2 - imageWidth / 2 + (input.lp)
                val top = (input.bp - input.tp) / 2 - imageHeight / 2 + (input.tp)
                val right = (left + imageWidth)
                val bottom = (top + imageHeight)
                output.left = left
                output.top = top
                output.right = right
                output.bottom = bottom
            }
        }
        return output
    }
}
