/*
 * Finds the drawing origin for text rotated by degree inside a rectangle, using rectHt and the
 * rectangle's left, top and bottom edges. The one output object is reused and overwritten by each
 * call.
 */
package com.zoho.grid.android.zgridview.grid.drawtext.usecase

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

class ComputeRotatedTextOriginUseCase {

    var output = ComputeRotatedTextOriginOutput()

    abstract class ComputeRotatedTextOriginInput {
        abstract var degree: Double
        abstract var rectHt: Int
        abstract var left: Int
        abstract var top: Int
        abstract var bottom: Int
    }

    class ComputeRotatedTextOriginOutput {
        var originX = 0F
        var originY = 0F
    }

    fun computeRotatedTextOrigin(input: ComputeRotatedTextOriginInput): ComputeRotatedTextOriginOutput {
        // 180 - (degree + 90) is 90 - degree. For degree -30 and rectHt 20, the x shift is |20 cos
        // 120°| = 10 and y sits on the bottom edge. For degree 60, the y shift from top is |20 sin
        // 30°| = 10.
        if (input.degree < 0) {
            output.originX = input.left.toFloat() +
                abs(
                    input.rectHt * cos(
                        Math.toRadians(180 - (input.degree + 90).toDouble())
                    )
                ).toFloat()
            output.originY = input.bottom.toFloat()
        } else {
            output.originX = input.left.toFloat()
            output.originY =
                input.top.toFloat() + abs(
                    input.rectHt * sin(
                        Math.toRadians(180 - (input.degree + 90).toDouble())
                    )
                ).toFloat()
        }

        return output
    }
}
