/*
 * Implements ActiveInfo by keeping selection ranges in a RangeList, which stores copies on add and
 * returns copies on read. The active cell, the cell-edit range and the fill source are held as
 * plain fields. The active range and id are whichever entry the RangeList last added or modified.
 */
package com.zoho.sheet.android.data.workbook.range.selection

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.type.ole.OleObject

class ActiveInfoImpl : ActiveInfo {

    private val selectorInfo: RangeList = RangeList()
    private var cellEditRange: Range<SelectionProps>? = null // Cell edit Range
    private var fillRangeSource: Range<SelectionProps>? = null

    override var selectedOleObject: OleObject? = null

    /**
     * Created once and changed in place by setActiveCellRange, so a caller that holds this
     * reference sees later updates.
     */
    override val activeCellInfo: CellInfo

    override var srcCount: Int = 0
        private set
    override var zoom: Float = 0f
    /**
     * The getters return these arrays themselves, not copies.
     */
    private val sTops: IntArray
    private val sLefts: IntArray

    init {
        activeCellInfo = CellInfo()
        sTops = IntArray(2)
        sLefts = IntArray(2)

    }

    override fun addCellEdit(id: Int, range: Range<SelectionProps>) {
        // Copies only the bounds, so later changes to the caller's range do not move the cell-edit
        // range.
        cellEditRange = RangeImpl(range.startRow, range.startCol, range.endRow, range.endCol)
        val prop = SelectionProps(id)
        cellEditRange?.property = prop
    }

    override fun addFill(range: Range<SelectionProps>, id: Int, type: String, srcCount: Int) {
        // Keeps the caller's object and overwrites its property, so the caller's range changes
        // too.
        fillRangeSource = range
        fillRangeSource?.property = SelectionProps(id, type)
        this.srcCount = srcCount
    }

    override fun addSelection(range: Range<SelectionProps>, id: Int, type: String): Range<SelectionProps>? {
        // For a new id, entries with equal bounds and the same type are dropped first, so
        // reselecting an area under a new id leaves one entry rather than two.
        if (this.getIndex(id) == -1)
            selectorInfo.removeRange(range, type)

        return selectorInfo.add(range, id, type)
    }

    override fun clearCellEdit() {
        cellEditRange = null
    }

    override fun clearMultiSelection() {
        // The copy is taken before removeAll, and re-adding it makes it the only entry and the
        // active one. Nothing happens if no range is active or it has no property.
        val lastModRng = selectorInfo.getLastModifiedRange()
        if (lastModRng != null) {
            val props = lastModRng.property
            if(props!=null) {
                selectorInfo.removeAll()
                selectorInfo.add(lastModRng, props.id, props.type)
            }
        }
    }

    override fun clearRanges() {
        selectorInfo.removeAll()
    }

    override fun clearSelection(id: Int) {
        selectorInfo.remove(id)
    }

    override fun getActiveCellRange(): Range<SelectionProps>? = activeCellInfo.cellRng
    override fun getActiveCol(): Int = activeCellInfo.col
    override fun getActiveId(): Int? = selectorInfo.getLastModifiedId()
    override fun getActiveRange(): Range<SelectionProps>? = selectorInfo.getLastModifiedRange()
    override fun getActiveRangeCount(): Int = selectorInfo.size
    override fun getActiveRow(): Int = activeCellInfo.row
    override fun getCellEdit(): Range<SelectionProps>? = cellEditRange
    override fun getCellEditStatus(): Boolean = cellEditRange != null
    /**
     * Returns a fresh copy so callers cannot alter the stored source. The color is not copied.
     */
    override fun getFillRange(): Range<SelectionProps>? {
        if (fillRangeSource == null) return null
        val newRange = RangeImpl<SelectionProps>(
            fillRangeSource!!.startRow,
            fillRangeSource!!.startCol,
            fillRangeSource!!.endRow,
            fillRangeSource!!.endCol
        )
        if (fillRangeSource!!.property != null) {
            val newProp = SelectionProps(
                fillRangeSource!!.property!!.id,
                fillRangeSource!!.property!!.type
            )
            newRange.property = newProp
        }

        return newRange
    }

    override fun getIndex(id: Int): Int = selectorInfo.getIndex(id)
    override fun getRange(id: Int): Range<SelectionProps>? = selectorInfo.getRange(id)
    override fun getRanges(): MutableList<Range<SelectionProps>?>? = selectorInfo.getRangeList()
    override fun getScrollLefts(): IntArray = sLefts
    override fun getScrollTops(): IntArray = sTops

    override fun removeFill(){
        fillRangeSource = null
    }

    override fun setActiveCellRange(range: Range<SelectionProps>?, row: Int, col: Int) {
        activeCellInfo.cellRng = range
        activeCellInfo.row = row
        activeCellInfo.col = col
    }
    override fun setScrollPosition0(top: Int, left: Int) {
        sTops[0] = top
        sLefts[0] = left
    }
    override fun setScrollPosition1(top: Int, left: Int) {
        sTops[1] = top
        sLefts[1] = left
    }
    override fun toString(): String = this.getRanges().toString()
}
