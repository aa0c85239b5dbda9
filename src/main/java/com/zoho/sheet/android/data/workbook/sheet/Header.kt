package com.zoho.sheet.android.data.workbook.sheet

/**
 * One axis of a sheet (its rows or its columns): the size of each header, hidden headers, frozen
 * headers, and the conversion between scroll offsets and header indices. value is the spacing
 * added to every visible header.
 */
interface Header {
    fun addValue(value: Int)
    fun delete(index: Int, count: Int)
    fun getActualDimension(index: Int): Float
    fun getDimension(index: Int): Float
    fun getFreezeCount(): Int
    fun getHeaderPosition(scrollTop: Float): Int
    fun getValue(): Int
    fun hide(index: Int, count: Int)
    fun insert(index: Int, count: Int, dimension: Float)
    fun isHidden(index: Int): Boolean
    fun nextHiddenHeader(index: Int): Int
    fun nextVisibleHeader(index: Int): Int
    fun prevVisibleHeader(index: Int): Int
    fun resetHiddenInfo()
    fun resize(index: Int, count: Int, value: Float)
    fun setFreeze(index: Int)
    fun setHeader(index: Int, count: Int, value: Float)
    fun show(index: Int, count: Int, dimension: Float)
}
