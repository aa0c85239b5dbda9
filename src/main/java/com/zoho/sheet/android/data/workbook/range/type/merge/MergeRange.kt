package com.zoho.sheet.android.data.workbook.range.type.merge

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.RangeManager
import com.zoho.sheet.android.data.workbook.range.RangeManagerImpl

/**
 * The merged cells of a sheet: merge and merge-across ranges, looked up by cell and shifted with row and column changes.
 */
interface MergeRange {
    fun getExtendedRange(range: Range<Any>): Range<Any>?
    fun getMergeCell(row: Int, column: Int): Range<Any>?
    fun isMergeCell(row: Int, column: Int): Boolean
    fun insertMergeCol(start: Int, count: Int)
    fun insertMergeRow(start: Int, count: Int, maxCols: Int)
    fun deleteMergeRow(row: Int, count: Int)
    fun deleteMergeCol(column: Int, count: Int)
    fun addMergeCell(range: Range<Any>, isMergeAcross: Boolean)
    fun removeMergeCell(range: Range<Any>)
    fun getMergedRangeManager(): RangeManager<Any>
    fun getMergeAcrossRangeManager(): RangeManager<Any>
}
