/*
 * Keeps row heights in two axes: rowAxis holds heights as given, and supplementaryRowAxis holds
 * each non-zero height plus rowSpacing. Positions, scroll lookups and getDimension all use the
 * spaced axis. A separate Visible tracks hidden rows, and insert and delete are applied to all
 * three so that row indexes stay aligned. Hiding sets both heights to zero and marks the rows
 * hidden, while show only clears the mark.
 */
package com.zoho.sheet.android.data.workbook.sheet

import com.zoho.sheet.android.utils.ZSLogger

class RowImpl constructor(val maxLimit: Int) : Row {

    private var freezeCount: Int = 0
    private var rowAxis : Axis = AxisImpl(maxLimit, 18)
    /**
     * A height of 20 with spacing 4 is stored here as 24, and a zero height stays zero so hidden
     * rows stay collapsed.
     */
    private var supplementaryRowAxis : Axis = AxisImpl(maxLimit, 18)
    private var rowSpacing = 0
    private var rowVisibilityInstance : Visible = VisibleImpl(maxLimit)

    /**
     * Rebuilds every spaced height from rowAxis for all maxLimit rows, so a new spacing replaces
     * the old one instead of adding to it.
     */
    override fun addValue(value: Int) {
        rowSpacing = value
        for(x in 0 until maxLimit){
            val dimension = rowAxis.getDimension(x).toFloat()
            val setValue = if(dimension != 0f) dimension + value else dimension
            supplementaryRowAxis.setDimension(x, 1, setValue)
        }
    }

    override fun delete(index: Int, count: Int) {
        rowAxis.delete(index, count)
        supplementaryRowAxis.delete(index, count)
        rowVisibilityInstance.delete(index, count)
    }

    override fun getActualDimension(index: Int): Float {
        return rowAxis.getDimension(index).toFloat()
    }

    override fun getDimension(index: Int): Float {
        return supplementaryRowAxis.getDimension(index).toFloat()
    }

    override fun getFreezeCount(): Int {
        return freezeCount
    }

    /**
     * If the row under the scroll offset is hidden, the nearest earlier visible row is returned
     * instead.
     */
    override fun getHeaderPosition(scrollTop: Float): Int {
        val headerPosition = supplementaryRowAxis.getHeaderPosition(scrollTop)
        return if(!rowVisibilityInstance.isVisible(headerPosition)){
            rowVisibilityInstance.prevVisible(headerPosition)
        }else{
            headerPosition
        }
    }

    override fun getTop(rowIndex: Int): Float {
        return supplementaryRowAxis.getPosition(rowIndex).toFloat()
    }

    override fun getValue(): Int {
        return rowSpacing
    }

    override fun hide(index: Int, count: Int) {
        resize(index, count, 0f)
        rowVisibilityInstance.hide(index, count)
    }

    override fun insert(index: Int, count: Int, dimension: Float) {
        rowAxis.insert(index, count, dimension)
        supplementaryRowAxis.insert(index, count, dimension + rowSpacing)
        rowVisibilityInstance.insert(index, count)
    }

    override fun isHidden(index: Int): Boolean {
        return !rowVisibilityInstance.isVisible(index)
    }

    override fun nextHiddenHeader(index: Int): Int {
        return rowVisibilityInstance.nextNonVisible(index)
    }

    override fun nextVisibleHeader(index: Int): Int {
        return rowVisibilityInstance.nextVisible(index)
    }

    override fun prevVisibleHeader(index: Int): Int {
        return rowVisibilityInstance.prevVisible(index)
    }

    /**
     * Marks every row visible again, but heights that hide set to zero stay zero.
     */
    override fun resetHiddenInfo() {
        rowVisibilityInstance = VisibleImpl(maxLimit)
    }

    override fun resize(index: Int, count: Int, dimension: Float) {
        val setValue = if(dimension != 0f) dimension + rowSpacing else 0f
        supplementaryRowAxis.resize(index, count, setValue)
        rowAxis.resize(index, count, dimension)
    }

    override fun setFreeze(index: Int) {
        freezeCount = index
    }

    /**
     * Unlike resize and insert, this writes the same height to both axes without adding
     * rowSpacing.
     */
    override fun setHeader(index: Int, count: Int, dimension: Float) {
        ZSLogger.LOGD("RowImpl ", "setHeader $index $count " + dimension)
        rowAxis.setDimension(index, count, dimension)
        supplementaryRowAxis.setDimension(index, count, dimension)
    }

    /**
     * The dimension is ignored, so rows keep their current height in both axes (zero after hide)
     * until they are resized.
     */
    override fun show(index: Int, count: Int, dimension: Float) {
        rowVisibilityInstance.show(index, count)
    }

    override fun toggleVisibility(startindex: Int, count: Int) {
       rowVisibilityInstance.show(startindex, count)
    }
}
