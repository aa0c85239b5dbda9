/*
 * Finds the horizontal end points of a cell's bottom border so it meets the vertical borders at
 * its corners. An end is pushed outward by half the stroke width when a joining border matches the
 * bottom border's thickness. The cell's own side border is checked first, then neighbouring cells'
 * borders fetched through the input callbacks, stopping at the first match. Direction flips with
 * isRtl. Results go into one shared output object that every call overwrites and returns.
 */
package com.zoho.grid.android.zgridview.grid.drawcomponent.usecase

import com.zoho.grid.android.zgridview.property.BorderStyle

class ComputeBorderPointsUseCase {

    abstract class ComputeBorderPointsInput {
        abstract var borderPropertiesRight: BorderStyle?
        abstract var borderPropertiesLeft: BorderStyle?
        abstract var borderPropertiesBottom: BorderStyle?
        abstract var leftPoint: Float
        abstract var rightPoint: Float
        abstract var strokeWt: Float
        abstract var strokeWtRight: Float
        abstract var row: Int
        abstract var col: Int
        abstract fun fetchBorderThickness(value: String?): Float
        abstract var isRtl: Boolean
        abstract fun fetchAdjCellRightBorder(
            row: Int,
            col: Int,
            style: String?
        ): BorderStyle?

        abstract fun fetchAdjCellLeftBorder(
            row: Int,
            col: Int,
            style: String?
        ): BorderStyle?
    }

    class ComputeBorderPointsOutput {
        var lp = 0f
        var rp = 0f
    }

    var output = ComputeBorderPointsOutput()

    fun computeBorderPoints(input: ComputeBorderPointsInput): ComputeBorderPointsOutput {
        var lp = input.leftPoint
        var rp = input.rightPoint
        val borderPropertiesLeft = input.borderPropertiesLeft
        val borderPropertiesRight = input.borderPropertiesRight
        val borderPropertiesBottom = input.borderPropertiesBottom

        // This thickness of the bottom border is compared against every candidate below. The
        // bottom style is passed along to each neighbour lookup.
        val borderWeight = input.fetchBorderThickness(borderPropertiesBottom?.getDimension())

        // The cell's own left border must match both the thickness and the style of the bottom
        // border.
        if (borderPropertiesLeft != null &&
            borderWeight == input.fetchBorderThickness(borderPropertiesLeft.getDimension()) &&
            borderPropertiesLeft.getStyle() == (borderPropertiesBottom?.getStyle() ?: null)
        ) {
            // In left-to-right layout the line grows leftward: with strokeWt 2 and leftPoint 10,
            // lp becomes 9. In RTL it moves the other way, to 11.
            if (!input.isRtl) {
                lp -= (input.strokeWt / 2)
            } else {
                lp += (input.strokeWt / 2)
            }
        } else {
            // Fallback order for the left end is the right border of the cell at col - 1, then the
            // left border of the cell below, then the right border of the cell below at col - 1.
            // Only thickness is compared for these.
            val cellBorder1 = input.fetchAdjCellRightBorder(
                input.row,
                input.col - 1,
                borderPropertiesBottom?.getStyle() ?: null
            )
            if (cellBorder1 != null && borderWeight == input.fetchBorderThickness(cellBorder1.getDimension())) {
                if (!input.isRtl) {
                    lp -= (input.strokeWt / 2)
                } else {
                    lp += (input.strokeWt / 2)
                }
            } else {
                val cellBorder2 = input.fetchAdjCellLeftBorder(
                    input.row + 1,
                    input.col,
                    borderPropertiesBottom?.getStyle() ?: null
                )
                if (cellBorder2 != null && borderWeight == input.fetchBorderThickness(cellBorder2.getDimension())) {
                    if (!input.isRtl) {
                        lp -= (input.strokeWt / 2)
                    } else {
                        lp += (input.strokeWt / 2)
                    }
                } else {
                    val cellBorder3 = input.fetchAdjCellRightBorder(
                    input.row + 1,
                    input.col - 1,
                    borderPropertiesBottom?.getStyle() ?: null
                    )
                    if (cellBorder3 != null && borderWeight == input.fetchBorderThickness(cellBorder3.getDimension())) {
                        if (!input.isRtl) {
                            lp -= (input.strokeWt / 2)
                        } else {
                            lp += (input.strokeWt / 2)
                        }
                    }
                }
            }
        }
        // For the own right border, the supplied strokeWtRight is compared directly rather than
        // going through fetchBorderThickness.
        if (borderPropertiesRight != null &&
            borderWeight == input.strokeWtRight &&
            borderPropertiesRight.getStyle() == (borderPropertiesBottom?.getStyle() ?: null)
        ) {
            if (!input.isRtl) {
                rp += (input.strokeWt / 2)
            } else {
                rp -= (input.strokeWt / 2)
            }
        } else {
            // Fallback for the right end is the right border of the cell below. If none is
            // returned, the left border of the cell below at col + 1 is used instead.
            var cellBorderBottom1 = input.fetchAdjCellRightBorder(input.row + 1, input.col, borderPropertiesBottom?.getStyle() ?: null)
            if (cellBorderBottom1 == null) {
                cellBorderBottom1 =
                    input.fetchAdjCellLeftBorder(input.row + 1, input.col + 1, borderPropertiesBottom?.getStyle() ?: null)
            }
            if (cellBorderBottom1 != null && borderWeight == input.fetchBorderThickness(cellBorderBottom1.getDimension())) {
                if (!input.isRtl) {
                    rp += (input.strokeWt / 2)
                } else {
                    rp -= (input.strokeWt / 2)
                }
            }
        }
        // At most one half-stroke is added per end. In left-to-right layout, lp ranges from
        // leftPoint - strokeWt / 2 to leftPoint and rp from rightPoint to rightPoint + strokeWt /
        // 2.
        output.lp = lp
        output.rp = rp
        return output
    }
}
