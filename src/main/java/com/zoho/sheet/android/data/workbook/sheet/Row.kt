/*
 * Declares the row side of Header: it restates Header's sizing, freeze, hide, show, insert and
 * delete operations and adds getTop and toggleVisibility.
 */
package com.zoho.sheet.android.data.workbook.sheet


interface Row : Header {

    override fun addValue(value : Int)
    override fun delete(index: Int, count: Int)
    override fun getActualDimension(index: Int): Float
    override fun getDimension(index: Int): Float
    override fun getFreezeCount(): Int
    override fun getHeaderPosition(scrollTop: Float): Int
    /**
     * RowImpl reads this from the axis that includes row spacing, so each row's top already counts
     * the spacing of the rows above it.
     */
    fun getTop(rowIndex: Int): Float
    override fun getValue(): Int
    override fun hide(index: Int, count: Int)
    override fun insert(index: Int, count: Int, dimension: Float)
    override fun isHidden(index: Int): Boolean
    override fun nextHiddenHeader(index: Int): Int
    override fun nextVisibleHeader(index: Int): Int
    override fun prevVisibleHeader(index: Int): Int
    override fun resetHiddenInfo()
    override fun resize(index: Int, count: Int, value: Float)
    override fun setFreeze(index: Int)
    override fun setHeader(index: Int, count: Int, value: Float)
    override fun show(index: Int, count: Int, dimension: Float)
    fun toggleVisibility(startindex: Int, count: Int)
}
