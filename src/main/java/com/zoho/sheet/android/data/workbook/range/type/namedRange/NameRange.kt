/*
 * Describes a named range whose bounds are either absolute or relative, where relative bounds are
 * offsets resolved against a current selection range. The three resolver methods add each relative
 * offset to the matching bound of the current range and store the results in the final fields.
 * They then wrap any out-of-sheet positions back into the sheet through getOrderedNamedRange and
 * either build a WRangeImpl or a reference string. Only genRangeStringWithSheetName writes
 * rangeString, which getRangeAsString and onSheetRename then read.
 */
package com.zoho.sheet.android.data.workbook.range.type.namedRange

import com.zoho.sheet.android.data.workbook.WorkbookUtil.Companion.getColumnReference
import com.zoho.sheet.android.data.workbook.WorkbookUtil.Companion.getSheetName
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.WRangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps

class NameRange(sheetId:String?, rangeSheetName: String, val maxRows: Int, val maxCols: Int) {

    var sheetName: String? = rangeSheetName
    /**
     * Holds the sheet this name belongs to; the value "#REF!" is handled as a special case when
     * the string is built.
     */
    var sheetId: String? = sheetId
    var rangeString: String? = null
    var startRow: Int? = null
    var startCol: Int? = null
    var endRow: Int? = null
    var endCol: Int? = null
    var isStartRowRelative: Boolean = false
    var isStartColRelative: Boolean = false
    var isEndRowRelative: Boolean = false
    var isEndColRelative: Boolean = false
    /**
     * These fields hold the resolved bounds from the most recent resolver call and are overwritten
     * by each call.
     */
    var finalStartRow: Int? = null
    var finalStartCol: Int? = null
    var finalEndRow: Int? = null
    var finalEndCol: Int? = null

    fun isIntersect(range: Range<SelectionProps>): Boolean {
        val endRow = this.endRow
        val endCol = this.endCol
        val startCol = this.startCol
        val startRow = this.startRow

        // Only relative bounds are tested, so a name whose bounds are all absolute, or all null,
        // counts as intersecting any range. The method returns false only when a relative bound
        // lies wholly beyond the given range.
        if(endRow != null && isEndRowRelative && endRow < range.startRow) {
            return false
        } else if(endCol != null && isEndColRelative && endCol < range.startCol) {
            return false
        } else if (startCol != null && isStartColRelative && startCol > range.endCol) {
            return false
        } else if(startRow != null && isStartRowRelative && startRow > range.endRow) {
            return false
        }
        return true
    }

    fun getNamedRange(currentRange: Range<SelectionProps>) : WRangeImpl<SelectionProps>? {
        // Start bounds add the current start and end bounds add the current end. For example, a
        // relative startRow of 2 with a current startRow of 10 resolves to 12.
        finalStartRow = if(isStartRowRelative) startRow?.plus(currentRange.startRow) else startRow
        finalStartCol = if(isStartColRelative) startCol?.plus(currentRange.startCol) else startCol
        finalEndRow = if(isEndRowRelative) endRow?.plus(currentRange.endRow) else endRow
        finalEndCol = if(isEndColRelative) endCol?.plus(currentRange.endCol) else endCol
        // A null bound becomes 0 before wrapping.
        val orderrange = getOrderedNamedRange(finalStartRow ?:0, finalEndRow ?:0, finalStartCol ?:0, finalEndCol ?:0)

        // The result is null when there is no sheetId or no ordered range.
        return if(orderrange != null && sheetId != null) WRangeImpl(sheetId!!,
            orderrange.startRow, orderrange.startCol, orderrange.endRow, orderrange.endCol) else null
    }

    fun getRangeStringWithoutSheetName(currentRange: Range<SelectionProps>): String {
        finalStartRow = if(isStartRowRelative) startRow?.plus(currentRange.startRow) else startRow
        finalStartCol = if(isStartColRelative) startCol?.plus(currentRange.startCol) else startCol
        finalEndRow = if(isEndRowRelative) endRow?.plus(currentRange.endRow) else endRow
        finalEndCol = if(isEndColRelative) endCol?.plus(currentRange.endCol) else endCol
        val orderRange = getOrderedNamedRange(finalStartRow ?:0, finalEndRow ?:0, finalStartCol ?:0, finalEndCol ?:0)
        var namedRangeString = ""
        // A "$" marks an absolute part, and row numbers are written 1-based, so a resolved
        // startRow of 4 is written as 5.
        namedRangeString+= (if(!isStartColRelative) "\$" else "") + orderRange?.let { getColumnReference(it.startCol) }
        namedRangeString += if(!isStartRowRelative) "\$" else ""
        if (orderRange != null) namedRangeString += "${orderRange.startRow + 1}:"

        namedRangeString+= (if(!isEndColRelative) "\$" else "") + orderRange?.let { getColumnReference(it.endCol) }
        namedRangeString += if(!isEndRowRelative) "\$" else ""
        namedRangeString += orderRange?.endRow?.plus(1)
        return namedRangeString
    }

    fun genRangeStringWithSheetName(currentRange: Range<SelectionProps>): String? {
        finalStartRow = if(isStartRowRelative) startRow?.plus(currentRange.startRow) else startRow
        finalStartCol = if(isStartColRelative) startCol?.plus(currentRange.startCol) else startCol
        finalEndRow = if(isEndRowRelative) endRow?.plus(currentRange.endRow) else endRow
        finalEndCol = if(isEndColRelative) endCol?.plus(currentRange.endCol) else endCol
        val orderRange = getOrderedNamedRange(finalStartRow ?:0, finalEndRow ?:0, finalStartCol ?:0, finalEndCol ?:0)

        var namedRangeString = ""
        // A real sheetId adds the sheet name and a dot; "#REF!" adds itself and a dot instead; a
        // null or empty sheetId adds no prefix.
        namedRangeString += if(sheetId != null && sheetId !!.isNotEmpty() && sheetId != "#REF!") "$sheetName." else if (sheetId == "#REF!") "$sheetId." else ""
        namedRangeString += if(!isStartColRelative) "\$" else ""
        namedRangeString+=orderRange?.let { getColumnReference(it.startCol) }
        namedRangeString += if(!isStartRowRelative) "\$" else ""
        if (orderRange != null) namedRangeString += "${orderRange.startRow + 1}:"

        namedRangeString += if(!isEndColRelative) "\$" else ""
        namedRangeString+=orderRange?.let { getColumnReference(it.endCol) }
        namedRangeString += if(!isEndRowRelative) "\$" else ""
        namedRangeString += orderRange?.endRow?.plus(1)
        // The built string is cached here for getRangeAsString and onSheetRename.
        rangeString = namedRangeString
        return rangeString
    }

    fun getRangeAsString(): String? {
        return this.rangeString
    }

    // Wraps rows and columns that fall outside the sheet back into it, then orders the range.
    fun getOrderedNamedRange(firstRow: Int, lastRow: Int, firstCol: Int, lastCol: Int): Range<Any>? {
        var firstRow = firstRow
        var firstCol = firstCol
        var lastRow = lastRow
        var lastCol = lastCol

        // Overflowing rows wrap by maxRows. With maxRows 100, firstRow 98 and lastRow 103, lastRow
        // becomes 3 and firstRow stays 98.
        if (lastRow >= maxRows) {
            if (firstRow >= maxRows) {
                firstRow -= maxRows
            }
            lastRow -= maxRows
        }

        // Overflowing columns are shifted by maxCols-1 rather than maxCols. With maxCols 10,
        // firstCol 9 and lastCol 12, they become 0 and 3.
        if (lastCol >= maxCols) {
            if (firstCol >= maxCols-1) {
                firstCol -= maxCols-1
            }
            lastCol -= maxCols-1
        }


        // A negative start is wrapped forward. With maxRows 100, firstRow -2 and lastRow 3,
        // firstRow becomes 98.
        if (firstRow < 0) {
            if (lastRow < 0) {
                firstRow += maxRows
                lastRow += maxRows
            } else {
                firstRow += maxRows
            }
        }

        // Underflowing columns are shifted by maxCols, unlike the maxCols-1 shift used for
        // overflow above.
        if (firstCol < 0) {
            if (lastCol < 0) {
                lastCol += maxCols
            }
            firstCol += maxCols
        }

        return RangeImpl<Any>(firstRow, firstCol, lastRow, lastCol).orderedRange
    }


    fun onSheetRename(newName: String) {
        // Only the leading old name in the cached string is swapped. With no cached string or no
        // sheet name found, rangeString becomes null.
        val oldSheetName = getSheetName(rangeString)
        rangeString = if(oldSheetName != null && rangeString != null)
            rangeString!!.replaceFirst(oldSheetName, newName) else null
    }

    /**
     * Uses the stored bounds without applying relative offsets or wrapping, writes rows 1-based,
     * and uses column 0 when a column is null.
     */
    override fun toString(): String {
        var namedRange = ""
        namedRange+=getColumnReference(startCol ?:0)
        namedRange+=(startRow?.plus(1).toString() + ":")
        namedRange+=getColumnReference(endCol ?:0)
        namedRange+=(endRow?.plus(1).toString())
        return namedRange
    }
}
