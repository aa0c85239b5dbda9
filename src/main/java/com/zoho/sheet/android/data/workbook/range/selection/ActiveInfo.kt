/*
 * Declares the selection state of a sheet: selection ranges keyed by id, the active cell, an
 * optional cell-edit range, a fill source with its source count, a selected OLE object, zoom and
 * two pairs of scroll offsets. Callers add, look up and clear ranges by id, and the range most
 * recently added or changed counts as the active range.
 */
package com.zoho.sheet.android.data.workbook.range.selection

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.type.ole.OleObject

interface ActiveInfo {
    fun getActiveCellRange(): Range<SelectionProps>?
    val activeCellInfo: CellInfo?
    fun getActiveCol(): Int
    fun getActiveRow(): Int
    fun getActiveRange(): Range<SelectionProps>?
    fun getActiveId(): Int?
    fun getActiveRangeCount(): Int
    fun getCellEdit(): Range<SelectionProps>?
    fun getCellEditStatus(): Boolean
    fun getFillRange(): Range<SelectionProps>?
    fun getIndex(id: Int): Int
    fun getRange(id: Int): Range<SelectionProps>?
    fun getRanges(): MutableList<Range<SelectionProps>?>?
    fun getScrollLefts(): IntArray?
    fun getScrollTops(): IntArray?
    var selectedOleObject: OleObject?
    val srcCount: Int
    var zoom: Float
    fun addCellEdit(id: Int, range: Range<SelectionProps>)
    fun addFill(range: Range<SelectionProps>, id: Int, type: String, srcCount: Int)
    fun addSelection(
        range: Range<SelectionProps>, id: Int,
        type: String
    ): Range<SelectionProps>?
    fun clearCellEdit()
    fun clearMultiSelection()
    fun clearRanges()
    fun clearSelection(id: Int)
    fun removeFill()
    /**
     * Row and column are passed separately from the range, and the implementation stores all three
     * without checking that the cell lies inside it.
     */
    fun setActiveCellRange(range: Range<SelectionProps>?, row: Int, col: Int)
    /**
     * Writes slot 0 of both scroll arrays. setScrollPosition1 writes slot 1.
     */
    fun setScrollPosition0(top: Int, left: Int)
    fun setScrollPosition1(top: Int, left: Int)
    override fun toString(): String

}
