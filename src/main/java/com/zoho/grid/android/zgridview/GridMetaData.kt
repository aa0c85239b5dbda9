/*
 * Declares what a grid view can ask about its layout and data: row and column counts, frozen row
 * and column counts, header texts and sizes, row and column sizes and offsets, right-to-left and
 * grid-line flags, resize options, and the content of each cell.
 */
package com.zoho.grid.android.zgridview

import com.zoho.grid.android.zgridview.data.CellContent

interface GridMetaData {
    val rowCount: Int
    val colCount: Int
    val freezeRows: Int
    val freezeColumns: Int

    fun getRowHeaderText(row: Int): String
    fun getColHeaderText(col: Int): String

    fun getRowHeight(row: Int): Float
    fun getColWidth(col: Int): Float
    fun renderRtl(): Boolean
    val rowHeaderWidth: Float
    val colHeaderHeight: Float
    fun getRowTop(row: Int): Float
    fun getColLeft(col: Int): Float
    fun isGridLineVisible() : Boolean

    fun getRowHeaderPosition(scrollTop: Float): Int
    fun getColHeaderPosition(scrollLeft: Float): Int

    /**
     * The return type is nullable, so callers must handle a cell with no CellContent.
     */
    fun getCellContent(row: Int, col: Int): CellContent?

    val resizeToolTipTopMargin: Float
    val isRowResizeable : Boolean
    val isColResizeable : Boolean

    fun drawSelectionBoxCircle() : Boolean

}
