/*
 * Holds a viewport's row and column bounds for the normal and frozen panes, plus their scroll
 * offsets, alongside two string-keyed range maps. In hm, each add replaces any range already under
 * that key. In totalCache, each add first widens the new range to also cover the range already
 * stored.
 */
package com.zoho.sheet.android.data.workbook.sheet.data

import com.zoho.sheet.android.data.workbook.range.Range

data class ViewportBoundaries(
    var startRow: Int = 0,
    var endRow: Int = 0,
    var startCol: Int = 0,
    var endCol: Int = 0,
    var startRowPane: Int = 0,
    var startColPane: Int = 0,
    var endRowPane: Int = 0,
    var endColPane: Int = 0, var freezeStartRow: Int = 0,
    var freezeStartCol: Int = 0,
    var freezeEndRow: Int = 0,
    var freezeEndCol: Int = 0,
    var freezeStartRowPane: Int = 0,
    var freezeStartColPane: Int = 0,
    var freezeEndRowPane: Int = 0,
    var freezeEndColPane: Int = 0,
    var horizontalScroll: Float = 0F,
    var verticalScroll: Float = 0F,
    var verticalFreezeScroll: Float = 0F,
    var horizontalFreezeScroll: Float = 0F
) {
    var hm: HashMap<String, Range<Any>> = HashMap()
    var totalCache: HashMap<String, Range<Any>> = HashMap()

    fun addRangestoMap(key: String, rng: Range<Any>) {
        hm[key] = rng
    }

    /**
     * Mutates newRange in place to the bounding box of itself and the stored range, then stores
     * it. For example, a stored range with rows 5–10 and a new range with rows 8–20 leave newRange
     * at rows 5–20.
     */
    fun addTotalRangesToMap(key: String, newRange: Range<Any>){
        totalCache[key]?.let {
            newRange.startRow = if(it.getStartRow() > newRange.getStartRow()) newRange.getStartRow() else it.getStartRow()
            newRange.startCol = if(it.getStartCol() > newRange.getStartCol()) newRange.getStartCol() else it.getStartCol()
            newRange.endRow = if(it.getEndRow() > newRange.getEndRow()) it.getEndRow() else newRange.getEndRow()
            newRange.endCol = if(it.getEndCol() > newRange.getEndCol()) it.getEndCol() else newRange.getEndCol()
        }
        totalCache[key] = newRange
    }

    /**
     * Returns hm itself rather than a copy, and never null despite the nullable return type.
     */
    fun getMap(): Map<String, Range<Any>>? {
        return hm
    }

    fun getRangesfromMap(key : String):Range<Any>? {
        return hm[key]
    }

    fun getTotalRangesfromMap(key: String) : Range<Any>? {
        return totalCache[key]
    }

}
