package com.zoho.sheet.android.data.workbook.range.selection

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl

class RangeList {
    var rngList: ArrayList<Range<SelectionProps>?>? = null
    /**
     * Position of the last added or updated entry, -1 when the list is empty.
     */
    var rangeIndex = -1

    init {
        rngList = ArrayList()
    }

    /**
     * Detached copy with new props. A missing property becomes id 0 and type null, and color is
     * never copied.
     */
    private fun cloneRng(rng: Range<SelectionProps>?): Range<SelectionProps>? {
        if (rng == null) return null
        val newRng = RangeImpl<SelectionProps>(
            rng.startRow,
            rng.startCol,
            rng.endRow,
            rng.endCol
        )
        newRng.property = SelectionProps(rng.property?.id ?: 0, rng.property?.type)
        return newRng
    }

    // If the range already exists, update its bounds, id and type
    private fun modifyRange(range: Range<SelectionProps>, id: Int, type: String?, index: Int): Range<SelectionProps>? {

        // Updates the stored object in place and returns it, not a clone, so holders of that
        // object see the new bounds.
        var currentRng = rngList?.get(index)

        currentRng?.startRow = range.startRow
        currentRng?.startCol = range.startCol
        currentRng?.endRow = range.endRow
        currentRng?.endCol = range.endCol

        currentRng?.property?.id = id
        currentRng?.property?.type = type

        return currentRng
    }


    // Add the range set id and type
    private fun setRange(range: Range<SelectionProps>, id: Int, type: String?): Range<SelectionProps> {
        val rangeImpl: Range<SelectionProps> = RangeImpl(
            range.startRow,
            range.startCol,
            range.endRow,
            range.endCol
        )
        rangeImpl.property = SelectionProps(id, type, null)

        rngList!!.add(rangeImpl)

        return rangeImpl
    }


    fun add(range: Range<SelectionProps>, id: Int, type: String?): Range<SelectionProps>? {
        var rangeRes: Range<SelectionProps>? = null
        val index = getIndex(id)
        if (index != -1) {                   // If the range already exists, update it
            rangeIndex = index
            rangeRes = modifyRange(range, id, type, index)
        } else {                                  // Add new range with id and type
            rangeRes = setRange(range, id, type)
            // New entries are appended, so the last position is the new one.
            rangeIndex = rngList!!.size - 1
        }
        return rangeRes
    }

    // Get the range index using id
    fun getIndex(id: Int): Int {
        val size = rngList!!.size
        for (i in 0 until size) {
            val range = rngList!![i]
            if (range?.property?.id == id) return i
        }
        return -1
    }

    // get the last modified range's id
    fun getLastModifiedId(): Int? {
        var id: Int? = null
        if (rangeIndex >= 0) {
            id = rngList?.get(rangeIndex)?.property?.id
        }
        return id
    }

    // get the last modified range
    fun getLastModifiedRange(): Range<SelectionProps>? {
        // Returns a copy; changing it does not affect the list.
        return if (rangeIndex >= 0) cloneRng(rngList!![rangeIndex]) else null
    }


    // get the range using id
    fun getRange(id: Int): Range<SelectionProps>? {
        val index = getIndex(id)
        return if (index >= 0) cloneRng(rngList!![index]) else null
    }

    /**
     * New list of copies; adding, removing or editing items does not touch the stored ranges.
     */
    fun getRangeList(): ArrayList<Range<SelectionProps>?>? {
        val newList = ArrayList<Range<SelectionProps>?>()
        for (range in rngList!!) {
            newList.add(cloneRng(range))
        }
        return newList
    }

    val size: Int
        get() {
            return rngList!!.size
        }

    // remove the  particular range using id
    fun remove(id: Int) {
        val index = getIndex(id)
        if (index == -1) return
        rngList!!.removeAt(index)
        if (index < rangeIndex || (index == rangeIndex && (rangeIndex > 0 || rngList!!.isEmpty()))) rangeIndex--
    }

    // remove all the ranges
    fun removeAll() {
        rngList?.clear()
        rangeIndex = -1
    }

    // remove the range items which are equal to the input range and have the same type
    fun removeRange(range: Range<SelectionProps>, type: String?) {
        // Removes through the iterator so the list can shrink during traversal without
        // ConcurrentModificationException.
        val itr= rngList?.iterator()

        while (itr?.hasNext() == true){
            val nextItem = itr.next()
            // Both must hold: isEquals accepts the bounds and the type matches exactly, with null
            // matching only null.
            if(nextItem?.isEquals(range) ?: false && nextItem?.property?.type==type){
                itr.remove()
            }
        }
    }

}
