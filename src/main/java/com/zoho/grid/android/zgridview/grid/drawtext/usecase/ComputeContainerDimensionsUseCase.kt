/*
 * Computes the width and height of the area taken by a rectWt by rectHt rectangle rotated by
 * degree, using the sine, cosine and tangent of the angle. The multiline path measures width from
 * the running offset xOld and then advances that offset. The single-line path uses a different
 * width formula and leaves xOld as given. One output object is reused on every call.
 */
package com.zoho.grid.android.zgridview.grid.drawtext.usecase

class ComputeContainerDimensionsUseCase {

    var output = ComputeContainerDimensionsOutput()


    fun computeContainerDimensions(input: ComputeContainerDimensionsInput): ComputeContainerDimensionsOutput {

        // The offset is copied before branching so the multiline branch can add to it, while the
        // single-line branch returns it unchanged.
        output.xOld = input.xOld

        if (input.isMultiline) {

            // cos(180 - (90 + d)) equals cos(90 - d), which is sin d, so this is |rectHt·sin d|;
            // at d = 30 with rectHt 20 it gives 10.
            val widthStart = Math.abs(Math.cos(Math.toRadians((180 - (90 + input.degree)).toDouble())) * input.rectHt) //Small Height Corner Width
            // The nested angle reduces to |d|, so this is |rectHt·cos d / tan d|; at d = 45 with
            // rectHt 20 it is about 14.14. At d = 0, tan is 0 and the division yields an infinite
            // value.
            val widthEnd = Math.abs(Math.cos(Math.toRadians((180 - (90 + (180 - (90 + Math.abs(input.degree)))).toDouble())) * input.rectHt) / Math.tan(Math.toRadians(input.degree))) //Extra Width    Big Height Corner Width

            val smallHeightWidth = Math.abs(Math.cos(Math.toRadians(input.degree)) * input.rectWt)

            val smallHeight = (smallHeightWidth + widthEnd) * Math.tan(Math.toRadians(input.degree))

            val rotationHeight = Math.abs(smallHeight)
            output.height = rotationHeight

            // The width includes the offset already accumulated in xOld. xOld then moves forward
            // by widthStart, so the caller reads the shifted offset from the output.
            output.width = output.xOld + widthStart + smallHeightWidth + widthEnd
            output.xOld += widthStart

        } else {

            val height = Math.abs(Math.cos(Math.toRadians((180 - (90 + input.degree)).toDouble())) * input.rectHt) //Small Height Corner
            // At d = 45 with rectHt 20 this is 20, which cos d then scales to about 14.14.
            val width = Math.abs(input.rectHt / Math.tan(Math.toRadians(input.degree))) //Big Height Corner Width

            var smallHeight = Math.abs(Math.cos(Math.toRadians(input.degree)) * width)
            val smallWidth = Math.abs(Math.cos(Math.toRadians(input.degree)) * input.rectWt)

            smallHeight += smallWidth
            // The summed horizontal extents, multiplied by tan d, give the rotated height.
            smallHeight = Math.abs(smallHeight * Math.tan(Math.toRadians(input.degree)))

            output.height = smallHeight

            // Here the width is the sine term plus the projected rect width, and xOld plays no
            // part.
            output.width = height + smallWidth
        }

        return output
    }

    class ComputeContainerDimensionsOutput {
        var width: Double = 0.0
        var height: Double = 0.0
        var xOld: Double = 0.0
    }


    abstract class ComputeContainerDimensionsInput {
        abstract var rectWt: Int
        abstract var rectHt: Int
        abstract var degree: Double
        abstract var isMultiline: Boolean
        abstract var bigHeight: Double
        abstract var intent: Float
        abstract var xOld: Double
    }


}
