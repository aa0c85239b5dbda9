/*
 * Contract for one sheet axis that maps each index to a start position, derives sizes from
 * positions, and inserts, deletes or resizes ranges in place.
 */
package com.zoho.sheet.android.data.workbook.sheet

interface Axis {
    fun getDimension(index: Int): Int
    fun getPosition(index: Int): Int
    fun insert(index: Int, count: Int, value: Float)
    fun delete(index: Int, count: Int)
    fun resize(index: Int, count: Int, value: Float)
    fun setDimension(index: Int, count: Int, value: Float)
    fun getHeaderPosition(scrollX: Float): Int
    var value: Int
    fun predictArrayDimensions(maxLimit: Int): Pair<Int,Int>
}
