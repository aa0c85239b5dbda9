/*
 * Static helpers for the spreadsheet grid view. getFreezedPane sorts a sheet's freeze state into a
 * constant, and both min-scroll methods use it to find where the scrollable area starts, which is
 * past any frozen rows or columns. Ranges are turned into and back from four-int arrays. For
 * sparklines, getSparklineCellSourceRange maps one destination cell to its slice of the source
 * range, and getSparklineData reads such a slice into data points plus max and min values for the
 * axis.
 */
package com.zoho.sheet.android.reader.feature.grid.helper

import com.zoho.grid.android.zgridview.GridMetaData
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.WRange
import com.zoho.sheet.android.data.workbook.range.WRangeImpl
import com.zoho.sheet.android.data.workbook.range.type.SparklineData
import com.zoho.sheet.android.data.workbook.range.validator.RangeValidatorImpl
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent
import kotlin.text.Regex

class GridViewHelper {
    companion object {
        @JvmStatic
        fun getFreezedPane(sheet: Sheet?): Int {
            // Both counts nonzero gives ROW_COLUMN_FREEZED; otherwise the nonzero one decides. For
            // example, freezeRows = 2 and freezeColumns = 0 gives ROW_FREEZED, and no freeze gives
            // 0.
            sheet?.let { sheet ->
                return if (sheet.freezeColumns != 0 && sheet.freezeRows != 0) {
                    ZSheetConstants.ROW_COLUMN_FREEZED
                } else if (sheet.freezeRows != 0) {
                    ZSheetConstants.ROW_FREEZED
                } else if (sheet.freezeColumns != 0) {
                    ZSheetConstants.COLUMN_FREEZED
                } else {
                    0
                }
            }
            // Reached only for a null sheet, because every branch inside let returns.
            return 0
        }

        @JvmStatic
        fun getMinHorizontalScroll(sheet: Sheet, gridMetaData: GridMetaData): Float {
            // A freeze of rows only gives 0, since rows do not limit horizontal scrolling. Any
            // column freeze gives the left edge of column index freezeColumns, so content cannot
            // be scrolled under the frozen columns.
            when (getFreezedPane(sheet)) {
                ZSheetConstants.ROW_FREEZED -> {
                    return 0f
                }
                ZSheetConstants.COLUMN_FREEZED -> {
                    return gridMetaData.getColLeft(sheet.freezeColumns)
                }
                ZSheetConstants.ROW_COLUMN_FREEZED -> {
                    return gridMetaData.getColLeft(sheet.freezeColumns)
                }
            }
            return 0f
        }

        @JvmStatic
        fun getMinVerticalScroll(sheet: Sheet, gridMetaData: GridMetaData): Float {
            // This mirrors getMinHorizontalScroll for the other axis: any row freeze gives the top
            // of row index freezeRows, and a freeze of columns only gives 0.
            when (getFreezedPane(sheet)) {
                ZSheetConstants.ROW_FREEZED -> {
                    return gridMetaData.getRowTop(sheet.freezeRows)
                }
                ZSheetConstants.COLUMN_FREEZED -> {
                    return 0f
                }
                ZSheetConstants.ROW_COLUMN_FREEZED -> {
                    return gridMetaData.getRowTop(sheet.freezeRows)
                }
            }
            return 0f
        }

        @JvmStatic
        fun getRangeArray(range: Range<*>?): IntArray {
            range?.let {
                // The order is startRow, startCol, endRow, endCol, which is the order
                // getRangeFromArray reads back.
                return intArrayOf(range.startRow, range.startCol, range.endRow, range.endCol)
            }
            // A null range becomes an empty array, and getRangeFromArray turns that back into
            // null.
            return IntArray(0)
        }

        @JvmStatic
        fun getRangeFromArray(rangeArray: IntArray): Range<*>? {
            // A non-empty array must hold at least four elements, because indexes 0 to 3 are read
            // without a check.
            return if (rangeArray.size > 0) {
                RangeImpl<Any>(rangeArray[0], rangeArray[1], rangeArray[2], rangeArray[3])
            } else {
                null
            }
        }

        @JvmStatic
        fun getSparklineCellSourceRange(sparkline: SparklineData, row: Int, col: Int): WRange<Any>? {
            // destinationRange, sourceRange and orientation are used as parallel lists, all read
            // at the same index i.
            val destinationRangeList = sparkline.destinationRange
            destinationRangeList?.let { destinationRangeList ->
                for (i in destinationRangeList.indices) {
                    val destinationRange = destinationRangeList[i]!!
                    // The first destination range holding the cell decides the result. A null
                    // source or orientation entry at that index returns null without checking
                    // later ranges.
                    if (destinationRange.isIntersect(RangeImpl<Any>(row, col, row, col))) {
                        val range = sparkline.sourceRange
                        range?.let { range ->
                            if (range.size <= i) {
                                return null
                            } else {
                                val srcRange = range[i]!!
                                val orientationList = sparkline.orientation
                                orientationList?.let {
                                    it[i]?.let { orientation ->
                                        val distance = if (row - destinationRange.startRow == 0){
                                            col - destinationRange.startCol
                                        } else {
                                            row - destinationRange.startRow
                                        }
                                        // HORIZONTAL picks one source row moved down by distance
                                        // across startCol..endCol. Any other value picks one
                                        // source column moved right by distance across all source
                                        // rows. For example, source rows 10–12 with HORIZONTAL and
                                        // distance 1 gives row 11.
                                        return when (orientation) {
                                            "HORIZONTAL" -> {
                                                WRangeImpl(
                                                    srcRange.getSheetId()!!,
                                                    srcRange.startRow + distance,
                                                    srcRange.startCol,
                                                    srcRange.startRow + distance,
                                                    srcRange.endCol
                                                )
                                            }
                                            else -> {
                                                WRangeImpl(
                                                    srcRange.getSheetId()!!,
                                                    srcRange.startRow,
                                                    srcRange.startCol + distance,
                                                    srcRange.endRow,
                                                    srcRange.startCol + distance
                                                )
                                            }
                                        }
                                    } ?: return null
                                } ?: return null
                            }
                        } ?: return null
                    }
                }
            } ?: return null
            // Reached when no destination range holds the cell.
            return null
        }

        @JvmStatic
        fun getSparklineData(workbook: Workbook, srcRange: WRange<Any>, sheet: Sheet, sparklineData: SparklineData,
                             resourceId: String, activeSheetId: String,
                             sheetList: List<SheetProperties>): Triple<ArrayList<Any>, Float, Float> {
            // When isHidden is true, hidden rows and columns are read like visible ones.
            val isHiddenRowColumnVisible: Boolean = sparklineData.isHidden
            val useEmptyCell = sparklineData.emptyCell
            val data: ArrayList<Any> = ArrayList()
            // The range is checked as text against the active sheet and sheet list, within the
            // workbook's row and column limits. If it fails, data stays empty.
            val rangeValidator = RangeValidatorImpl(activeSheetId, sheetList, srcRange.toString(),
                workbook.maxPermittedRows, workbook.maxPermittedCols)
            if (rangeValidator.isValidRange) {
                if (sheet.isCellDataAvailable(srcRange.startRow, srcRange.startCol,
                        srcRange.endRow, srcRange.endCol )) {
                    // This matches an optional sign, digits and an optional decimal point, and it
                    // needs a digit at the end. So "1e5" and "1." count as non-numeric.
                    val numberRegex: Regex = Regex("^[+-]?\\d*\\.?\\d+$")
                    var currentRow: Int = srcRange.startRow
                    var currentCol: Int = srcRange.startCol
                    var cellContent: CellContent?
                    if (srcRange.endRow - srcRange.startRow > 0 || srcRange.isSingleCell){
                        // walk down the first column of the range
                        while ((currentRow <= srcRange.endRow)
                            && ((isHiddenRowColumnVisible || !sheet.isColumnHidden(srcRange.startCol)))) {
                            cellContent =  sheet.getCellContent(currentRow ,srcRange.startCol)
                            if (cellContent?.getActualValue() != null && cellContent.getActualValue()!!.matches(numberRegex)) {
                                data.add(cellContent.getActualValue()!!.toFloat())
                            } else {
                                if (useEmptyCell.equals("zero")) {
                                    // An empty or non-numeric cell is added as 0f, so the min
                                    // and max below include it. "" keeps a gap
                                    // slot, and "skip" adds nothing.
                                    data.add(0f)
                                } else if (!useEmptyCell.equals("skip")) {
                                    data.add("")
                                }
                            }
                            if (isHiddenRowColumnVisible) {
                                ++currentRow
                            } else {
                                // Moves on through getNextVisibleRow instead of adding 1, so
                                // hidden rows are stepped over.
                                currentRow = sheet.getNextVisibleRow(currentRow)
                            }
                        }
                    } else if (srcRange.endCol - srcRange.startCol > 0){
                        // walk across the first row of the range
                        while ((currentCol <= srcRange.endCol)
                            && ((isHiddenRowColumnVisible || !sheet.isRowHidden(srcRange.startRow)))) {
                            cellContent =  sheet.getCellContent(srcRange.startRow , currentCol)
                            if (cellContent?.getActualValue() != null && cellContent.getActualValue()!!.matches(numberRegex)) {
                                data.add(cellContent.getActualValue()!!.toFloat())
                            } else {
                                if (useEmptyCell.equals("zero")) {
                                    data.add(0f)
                                } else if (!useEmptyCell.equals("skip")) {
                                    data.add("")
                                }
                            }
                            if (isHiddenRowColumnVisible) {
                                ++currentCol
                            } else {
                                // Moves on through getNextVisibleColumn instead of adding 1, so
                                // hidden columns are stepped over.
                                currentCol = sheet.getNextVisibleColumn(currentCol)
                            }
                        }
                    }

                }
                // Only the order of the points is reversed; the min and max below do not change.
                if (sparklineData.isReverse) {
                    data.reverse()
                }
            }

            // Both names refer to the same list object as data, not to copies.
            val filterOnGoingFirst = data
            val filterOnGoingSec = data
            var maxValue: Float = 0f
            var minValue: Float = 0f

            // finalList keeps only the Float entries, so the "" gap markers are dropped before min
            // and max are found.
            val finalList: MutableList<Float> = ArrayList()
            for (element in filterOnGoingFirst) {
                if (element is Float) {
                    finalList.add(element)
                }
            }

            val destMutable: MutableList<Float> = arrayListOf()
            val list1 : ArrayList<Float>
            // Max and min are computed only when there are at least two numeric points. With zero
            // or one point, both stay 0f. For [3f, "", 7f], finalList is [3, 7], so max is 7 and
            // min is 3.
            if (finalList.size > 1) {
                for (element in finalList) {
                    if (element is Float) {
                        destMutable.add(element)
                    }
                }
                list1  = destMutable as ArrayList<Float>
                maxValue = list1.maxOrNull() ?: 0f
            }

            val destMutable1: MutableList<Float> = arrayListOf()
            val list2: ArrayList<Float>
            if (finalList.size > 1) {
                // This loop reads data itself, which gives the same Float values as finalList.
                for (element in filterOnGoingSec) {
                    if (element is Float) {
                        destMutable1.add(element)
                    }
                }
                list2  = destMutable1 as ArrayList<Float>
                minValue = list2.minOrNull() ?: 0f
            }

            // An axis set to "same" or "custom" uses the stored bound instead of the computed one.
            minValue = if (sparklineData.verticalAxisMinimum.equals("same") || sparklineData.verticalAxisMinimum.equals("custom"))
                sparklineData.minValue
            else
                minValue
            maxValue = if (sparklineData.verticalAxisMaximum.equals("same")  || sparklineData.verticalAxisMaximum.equals("custom"))
                sparklineData.maxValue
            else
                maxValue

            // The triple order is points, max, then min.
            return Triple(data, maxValue, minValue)
        }
    }
}
