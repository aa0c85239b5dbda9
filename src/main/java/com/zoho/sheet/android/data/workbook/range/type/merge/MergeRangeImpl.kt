/*
 * Resolves merged cells for a sheet by keeping two separate range managers, one for ordinary
 * merges and one for merge-across ranges. Lookups check the ordinary-merge manager first and fall
 * back to the merge-across manager. Row and column inserts or deletes are sent to both managers so
 * their ranges shift together. Adding a merge first clears the overlapping ranges of the same
 * kind, so ranges within one manager do not overlap.
 */
package com.zoho.sheet.android.data.workbook.range.type.merge

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.RangeManager
import com.zoho.sheet.android.data.workbook.range.RangeManagerImpl

class MergeRangeImpl: MergeRange {

    private var mergedRangeManger: RangeManager<Any> = RangeManagerImpl()
    private var mergeAcrossRangeManager: RangeManager<Any> = RangeManagerImpl()

    override fun getExtendedRange(range: Range<Any>): Range<Any>? {
        // When the ordinary-merge manager leaves the range unchanged, no ordinary merge extended
        // it, so the merge-across manager's row extension is used instead. Otherwise the
        // ordinary-merge result wins, and merge-across is not applied on top of it.
        val selectedRange = if (range.isEquals(mergedRangeManger.getExtendedRange(range)!!)) {
            mergeAcrossRangeManager.getExtendedRowRange(range)
        } else {
            mergedRangeManger.getExtendedRange(range)!!
        }
        return selectedRange
    }

    override fun getMergeCell(row: Int, column: Int): Range<Any>? {
        // An ordinary merge takes precedence over merge-across for the same cell.
        return if (mergedRangeManger.getParentRange(row, column) != null) {
            mergedRangeManger.getParentRange(row,column)!!
        } else {
            mergeAcrossRangeManager.getMergeAcrossParentRange(row, column)
        }
    }

    override fun isMergeCell(row: Int, column: Int): Boolean {
        return mergedRangeManger.getParentRange(row,column) != null ||
                mergeAcrossRangeManager.getMergeAcrossParentRange(row, column) != null
    }

    override fun insertMergeCol(start: Int, count: Int) {
        mergedRangeManger.insertCol(start, count)
        mergeAcrossRangeManager.insertCol(start, count)
    }

    override fun insertMergeRow(start: Int, count: Int, maxCols: Int) {
        mergedRangeManger.insertRow(start, count)
        mergeAcrossRangeManager.insertRow(start, count)
        // After shifting, every merge-across range touching the new rows is dropped across all
        // columns. For example, start 5 and count 3 clear rows 5..7 from column 0 to maxCols.
        mergeAcrossRangeManager.removeIntersectRange(RangeImpl(start,0,count+start-1, maxCols))
    }

    override fun deleteMergeRow(row: Int, count: Int) {
        mergedRangeManger.deleteRow(row,count)
        mergeAcrossRangeManager.deleteRow(row,count)
    }

    override fun deleteMergeCol(column: Int, count: Int) {
        mergedRangeManger.deleteCol(column, count)
        mergeAcrossRangeManager.deleteCol(column,count)
    }

    override fun addMergeCell(range: Range<Any>, isMergeAcross: Boolean) {
        if(isMergeAcross) {
            mergeAcrossRangeManager.rangeList?.let {
                // The loop walks backwards so that removing an entry does not shift the indices
                // still to be visited. Only ranges of the same kind are cleared, so an ordinary
                // merge may still overlap a merge-across range.
                for(i in it.size - 1 downTo 0) {
                    val range1 = mergeAcrossRangeManager.rangeList!![i]
                    if(range1.isIntersect(range) || range1.isSubset(range)) {
                        mergeAcrossRangeManager.removeRange(range1)
                    }
                }
            }
            mergeAcrossRangeManager.addMergeAcrossRange(range)
        } else {
            mergedRangeManger.rangeList?.let {
                for(i in it.size - 1 downTo 0) {
                    val range1 = mergedRangeManger.rangeList!![i]
                    if(range1.isIntersect(range) || range1.isSubset(range)) {
                        mergedRangeManger.removeRange(range1)
                    }
                }
            }
            mergedRangeManger.addMergeRange(range)
        }
    }

    override fun removeMergeCell(range: Range<Any>) {
        // Ordinary merges are removed only by this exact range, while merge-across ranges are
        // removed wherever they intersect it.
        mergedRangeManger.removeRange(range)
        mergeAcrossRangeManager.removeIntersectRange(range)
    }

    override fun getMergedRangeManager(): RangeManager<Any> {
        return mergedRangeManger
    }

    override fun getMergeAcrossRangeManager(): RangeManager<Any> {
        return mergeAcrossRangeManager
    }
}
