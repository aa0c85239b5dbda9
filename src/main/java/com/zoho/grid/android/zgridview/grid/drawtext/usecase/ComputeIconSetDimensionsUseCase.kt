/*
 * Computes three horizontal extents for laying out an icon set beside rotated text. The start
 * width and end width are derived from the text rect height. The centre width comes from a span
 * chosen by the alignment. Each extent is projected by the rotation angle into one reused output
 * object.
 */
package com.zoho.grid.android.zgridview.grid.drawtext.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants

class ComputeIconSetDimensionsUseCase {

    var output = ComputeIconSetDimensionsOutput()

    fun computeIconSetDimensions(input: ComputeIconSetDimensionsInput): ComputeIconSetDimensionsOutput {

        // The text rect height serves as the base length for both the start and end widths.
        val interCellSpacing = input.textRectHt.toDouble()
        val smallHeightWidth: Float
        if (input.align == ZGridConstants.TOP_LEFT_ALIGN || input.align == ZGridConstants.CENTER_LEFT_ALIGN || input.align == ZGridConstants.BOTTOM_LEFT_ALIGN) {
            // Left alignments take the text width plus textSize and 10. Centre alignments instead
            // take half the text width plus half the cell width before adding the same terms.
            smallHeightWidth = input.textRectWt + input.textSize + 10
        } else if (input.align == ZGridConstants.TOP_CENTER_ALIGN || input.align == ZGridConstants.CENTER_ALIGN || input.align == ZGridConstants.BOTTOM_CENTER_ALIGN) {
            smallHeightWidth = input.textRectWt / 2 + (input.rightPoint - input.leftPoint) / 2 + input.textSize + 10
        } else { // any other alignment spans the whole cell width
            smallHeightWidth = input.rightPoint - input.leftPoint
        }

        // cos(180 - (90 + d)) is sin d, so this is |h·sin d|; at d = 30 with h 20 it gives 10.
        output.widthStart = Math.abs(Math.cos(Math.toRadians(180 - (90 + input.degree).toDouble())) * interCellSpacing)
        output.widthEnd = Math.abs(interCellSpacing / Math.tan(Math.toRadians(input.degree)))
        // The projection by cos d makes widthEnd equal |h·cos²d / sin d|; at d = 45 with h 20 it
        // is 20 before the projection and about 14.14 after.
        output.widthEnd = Math.abs(Math.cos(Math.toRadians(input.degree)) * output.widthEnd)
        // A span of 100 at 60 degrees gives a centre width of 50.
        output.widthCenter = Math.abs(Math.cos(Math.toRadians(input.degree)) * smallHeightWidth)

        return output
    }

    class ComputeIconSetDimensionsOutput {
        var widthStart: Double = 0.0
        var widthEnd: Double = 0.0
        var widthCenter: Double = 0.0
    }


    abstract class ComputeIconSetDimensionsInput {
        abstract var align: String
        abstract var textRectHt: Int
        abstract var degree: Double
        abstract var textRectWt: Int
        abstract var textSize: Float
        abstract var rightPoint: Float
        abstract var leftPoint: Float
    }
}
