/*
 * Tracks column widths and hidden state through two axes and a visibility tracker. columnAxis
 * keeps the widths as set, while supplementaryColumnAxis keeps the layout widths, which add
 * colSpacing to every non-zero width. getDimension, getLeft and getHeaderPosition read the layout
 * axis, and getActualDimension reads the other. Structural edits go to both axes and the tracker
 * so their indexes stay aligned.
 */
package com.zoho.sheet.android.data.workbook.sheet

class ColumnImpl(val maxLimit: Int) : Column {
    /**
     * Both axes cover maxLimit indexes and use 80 as the step past the last index.
     */
    private var columnAxis: Axis = AxisImpl(maxLimit, 80)
    private var supplementaryColumnAxis: Axis = AxisImpl(maxLimit, 80)
    private var colSpacing = 0
    private var columnVisibilityInstance: Visible = VisibleImpl(maxLimit)
    private var freezeCount: Int = 0

    override fun getFreezeCount(): Int {
        return freezeCount
    }

    /**
     * Rebuilds the whole layout axis in ascending order from the actual widths, one index at a
     * time, so each setDimension call starts from the position just written.
     */
    override fun addValue(value: Int) {
        colSpacing = value
        for (i in 0 until maxLimit) {
            var addValue = columnAxis.getDimension(i)
            // Zero-width columns get no spacing added

            if (addValue != 0) {
                addValue += value
            }
            supplementaryColumnAxis.setDimension(i, 1, addValue.toFloat())
        }
    }

    override fun delete(index: Int, count: Int) {
        supplementaryColumnAxis.delete(index, count)
        columnAxis.delete(index, count)
        columnVisibilityInstance.delete(index, count)
    }


    override fun getActualDimension(index: Int): Float {
        return columnAxis.getDimension(index).toFloat()
    }

    override fun getDimension(index: Int): Float {
        return supplementaryColumnAxis.getDimension(index).toFloat()

    }

    /**
     * If the index under scrollLeft is hidden, the result moves to the index returned by
     * prevVisible.
     */
    override fun getHeaderPosition(scrollLeft: Float): Int {
        var headerPosition = supplementaryColumnAxis.getHeaderPosition(scrollLeft)
        if (!columnVisibilityInstance.isVisible(headerPosition)) {
            headerPosition = columnVisibilityInstance.prevVisible(headerPosition)
        }
        return headerPosition
    }


    override fun getLeft(index: Int): Float {
        return supplementaryColumnAxis.getPosition(index).toFloat()
    }

    override fun getValue(): Int {
        return colSpacing
    }

    /**
     * Hiding sets the width to zero on both axes, then marks the range hidden.
     */
    override fun hide(index: Int, count: Int) {
        resize(index, count, 0F)
        columnVisibilityInstance.hide(index, count)
    }

    override fun insert(index: Int, count: Int, dimension: Float) {

        supplementaryColumnAxis.insert(index, count, dimension)
        columnAxis.insert(index, count, dimension)
        columnVisibilityInstance.insert(index, count)
    }

    override fun isHidden(index: Int): Boolean {
        return !columnVisibilityInstance.isVisible(index)
    }

    override fun nextHiddenHeader(index: Int): Int {
        return columnVisibilityInstance.nextNonVisible(index)
    }

    override fun nextVisibleHeader(index: Int): Int {
        return columnVisibilityInstance.nextVisible(index)
    }

    override fun prevVisibleHeader(index: Int): Int {
        return columnVisibilityInstance.prevVisible(index)
    }

    /**
     * Only the hidden flags are reset; widths set to zero by hide stay zero.
     */
    override fun resetHiddenInfo() {
        columnVisibilityInstance = VisibleImpl(maxLimit)
    }

    /**
     * Zero stays zero on the layout axis so hidden columns take no spacing; other widths get
     * colSpacing added.
     */
    override fun resize(index: Int, count: Int, dimension: Float) {
        val tempDimension = when {
            dimension == 0F -> dimension
            colSpacing != 0 -> dimension + colSpacing
            else -> dimension
        }
        supplementaryColumnAxis.resize(index, count, tempDimension)
        columnAxis.resize(index, count, dimension)
    }

    override fun setFreeze(frozenCount: Int) {
        freezeCount = frozenCount
    }

    /**
     * Both axes receive the same width here, without colSpacing.
     */
    override fun setHeader(index: Int, count: Int, dimension: Float) {
        columnAxis.setDimension(index, count, dimension)
        supplementaryColumnAxis.setDimension(index, count, dimension)
    }

    /**
     * Only visibility changes; dimension is not used and widths stay as they are.
     */
    override fun show(index: Int, count: Int, dimension: Float) {
        columnVisibilityInstance.show(index, count)
    }
}
