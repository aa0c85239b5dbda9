/*
 * Answers the grid view's questions about cells, rows, columns, filters, merges, padding and
 * viewport by reading the workbook's active sheet at the time of each call, so results follow
 * whichever sheet is active. When there is no active sheet, each member returns a fallback such as
 * false, 0, the index it was given, an empty array or a fixed padding or zoom. Range answers are
 * flattened into arrays ordered start row, start column, end row, end column. The injected
 * workbook must be set before any member is used.
 */
package com.zoho.sheet.android.reader.feature.grid.data

import com.zoho.grid.android.zgridview.SheetGridMeta
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.constants.SheetViewConstants
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.type.pivot.PivotFilter
import com.zoho.sheet.android.di.ActivityScope
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.utils.ZSLogger
import org.json.JSONException
import javax.inject.Inject

@ActivityScope
class SheetMetaDataImpl @Inject constructor() : SheetGridMeta {

    /**
     * Filled by field injection after construction; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @field:Inject
    lateinit var workbook: Workbook

    override fun cellContainsLock(row: Int, col: Int): Boolean {
        // Cell protection is reported only when the sheet has an associated name and that name is
        // not locked; a locked or unnamed sheet always yields false.
        return if (workbook.activeSheet?.associatedName?.let { !workbook.isLocked(it) } == true)
            workbook.activeSheet?.isProtectedCell(row, col) ?: false
        else false
    }

    override fun enableLongPress(): Boolean {

        // Long press is allowed only when no blocking condition holds and the selection check
        // below does not reject it.
        val activeSheet = workbook.activeSheet
        val selectedRange = activeSheet?.activeInfo?.getActiveRange()

        val isPivotSelected = selectedRange?.let { workbook.activeSheet?.pivotRanges?.isIntersects(it) } ?: false

        val isProtectedSelected = selectedRange?.let { workbook.activeSheet?.protectedRanges?.isIntersects(it) } ?: false

        val isEditable = workbook.isEditable == 0

        val isLocked = workbook.activeSheet?.associatedName?.let { workbook.isLocked(it) } ?: false

        // Any true flag gives a non-zero state, and the result only tests for zero, so the order
        // here changes just which number is picked. workbook.isEditable equal to 0 counts as
        // blocking.
        val selectionState = when {
            isProtectedSelected -> 4
            isPivotSelected -> 3
            isLocked -> 2
            isEditable -> 1
            else -> 0
        }

        val sheet = workbook.activeSheet

        // When GridUtils.isSheet accepts the active sheet and selection against the workbook's
        // permitted row and column limits, long press is refused whatever the state.
        if(GridUtils.isSheet(sheet,selectedRange,workbook.maxPermittedRows,workbook.maxPermittedCols)){
            return  false
        }

        return selectionState == 0
    }
    override fun getCachedViewportBoundaries(pane : String): IntArray {
        // The pane string is the lookup key into the cached map; an unknown pane or a missing
        // sheet gives null.
        val cachedViewport = workbook.activeSheet?.getCachedViewportBoundaries()?.getTotalRangesfromMap(pane);
        if(cachedViewport != null) {
            return intArrayOf(
                cachedViewport.startRow, cachedViewport.startCol,
                cachedViewport.endRow, cachedViewport.endCol,
            )
        }else{
            // An empty array signals no cached range, so callers must check the size before
            // reading four values.
            return intArrayOf();
        }
    }

    override fun getDataAvailability(
        curRowSt: Int,
        curColSt: Int,
        curRowEnd: Int,
        curColEnd: Int
    ): Int {
        return workbook.activeSheet?.getDataAvailability(curRowSt,curColSt,curRowEnd,curColEnd) ?: 0
    }

    override val horizontalTextPadding: Int
        get() {
        try {
            // A null or unrecognised sheet view matches no branch and falls through to the default
            // of 2.
            when(workbook.activeSheet?.sheetView) {
                "COMFORT" -> return SheetViewConstants.getDimensionValuesForComfort().getInt("horizontal_padding")
                "CLASSIC" -> return SheetViewConstants.getDimensionValuesForClassic().getInt("horizontal_padding")
                "COZY" -> return SheetViewConstants.getDimensionValuesForCozy().getInt("horizontal_padding")
            }
        } catch (e : JSONException) {
            // A missing key is only logged, then the default is returned.
            ZSLogger.LOGD("GridMetaData", "exception : $e")
        }
        return 2
    }

    override val maxUsedCol: Int
        get() {
        return workbook.activeSheet?.maxUsedCol ?: 0
    }

    override val maxUsedRow: Int
        get() {
        return workbook.activeSheet?.maxUsedRow ?: 0
    }

    override fun getMergeCell(row: Int, col: Int): IntArray? {
        // Null when there is no active sheet or the sheet reports no merge at this cell.
        return workbook.activeSheet?.getMergeCell(row,col)?.run {
            intArrayOf(startRow,startCol,endRow,endCol)
        }
    }

    override fun getNextVisibleColumn(col: Int): Int {
        // Returning the same index when there is no sheet means the caller sees no movement.
        return workbook.activeSheet?.getNextVisibleColumn(col) ?: col
    }

    override fun getNextVisibleRow(row: Int): Int {
        return workbook.activeSheet?.getNextVisibleRow(row) ?: row
    }

    override fun getPivotFilterType(row: Int, col: Int): Int {
        // A one-cell range, for example (5, 2, 5, 2), so the lookup matches the filter covering
        // exactly this cell.
        val range = RangeImpl<Any>(row,col,row,col)
        val pivotFilter : PivotFilter? = workbook.activeSheet?.associatedName?.let { workbook.getPivotFilterByRange(it, range) }
        // Codes: -1 no filter, 1 filter applied, 2 and 3 pivot sort ascending and descending, 4
        // and 5 filtered with ascending and descending sort; any other icon type gives 0.
        return when(pivotFilter?.iconType) {
            null -> -1
            PivotFilter.IconType.PIVOT_ASCENDING -> 2
            PivotFilter.IconType.PIVOT_DESCENDING -> 3
            PivotFilter.IconType.PIVOT_FILTER_ASCENDING -> 4
            PivotFilter.IconType.PIVOT_FILTER_DESCENDING -> 5
            PivotFilter.IconType.FILTER_APPLIED -> 1
            else -> 0
        }
    }

    override fun getPrevVisibleColumn(col: Int): Int {
        return workbook.activeSheet?.getPrevVisibleColumn(col) ?: col
    }

    override fun getPrevVisibleRow(row: Int): Int {
        return workbook.activeSheet?.getPrevVisibleRow(row) ?: row
    }

    override val verticalTextPadding: Int
        get() {
        try {
            // Same lookup as horizontal padding, but the fallback here is 0.
            when(workbook.activeSheet?.sheetView) {
                "COMFORT" -> return SheetViewConstants.getDimensionValuesForComfort().getInt("vertical_padding")
                "CLASSIC" -> return SheetViewConstants.getDimensionValuesForClassic().getInt("vertical_padding")
                "COZY" -> return SheetViewConstants.getDimensionValuesForCozy().getInt("vertical_padding")
            }
        } catch (e : JSONException) {
            ZSLogger.LOGD("GridMetaData", "exception : $e")
        }
        return 0
    }

    override val viewportBoundaries: FloatArray
        get() {
        // Builds 20 values: indices 0 to 11 are the live viewport (bounds, freeze bounds, then
        // horizontal, vertical and freeze scrolls), 12 to 19 are the cached pane bounds; for
        // example index 8 is the horizontal scroll.
        workbook.activeSheet?.run {
            val viewport = this.viewportBoundaries
            val cachedViewport = this.cachedViewportBoundaries;
            return floatArrayOf(
                viewport.startRow.toFloat(),
                viewport.startCol.toFloat(),
                viewport.endRow.toFloat(),
                viewport.endCol.toFloat(),
                viewport.freezeStartRow.toFloat(),
                viewport.freezeStartCol.toFloat(),
                viewport.freezeEndRow.toFloat(),
                viewport.freezeEndCol.toFloat(),
                viewport.horizontalScroll.toFloat(),
                viewport.verticalScroll.toFloat(),
                viewport.horizontalFreezeScroll.toFloat(),
                viewport.verticalFreezeScroll.toFloat(),
                cachedViewport.startRowPane.toFloat(),
                cachedViewport.startColPane.toFloat(),
                cachedViewport.endRowPane.toFloat(),
                cachedViewport.endColPane.toFloat(),
                cachedViewport.freezeStartRowPane.toFloat(),
                cachedViewport.freezeStartColPane.toFloat(),
                cachedViewport.freezeEndRowPane.toFloat(),
                cachedViewport.freezeEndColPane.toFloat()
            )
        }
        // Empty when there is no active sheet, so readers must check the length.
        return floatArrayOf()
    }

    override val zoom: Float
        get() {
        // Without an active sheet the grid draws at 1.2 zoom.
        return workbook.activeSheet?.zoom ?: 1.2f
    }

    override fun hasCheckbox(row: Int, col: Int): Boolean {
        return workbook.activeSheet?.hasCheckbox(row,col) ?: false
    }

    override fun hasPickList(row: Int, col: Int): Boolean {
        // A pick list is reported only when editing is enabled and workbook.isEditable is exactly
        // 1; otherwise false even if the cell has one.
        return workbook.isEditEnabled && workbook.isEditable == 1 && (workbook.activeSheet?.hasPickList(row, col) ?: false)
    }

    override fun isCellContentHidden(row: Int, col: Int): Boolean {
        return workbook.activeSheet?.isCellContentHidden(row, col) ?: false
    }

    override fun isColumnHidden(col: Int): Boolean {
        return workbook.activeSheet?.isColumnHidden(col) ?: false
    }

    override fun isDataAvailable(
        curRowSt: Int,
        curColSt: Int,
        curRowEnd: Int,
        curColEnd: Int
    ): Boolean {
        return workbook.activeSheet?.isDataAvailable(curRowSt,curColSt,curRowEnd,curColEnd) ?: false
    }

    override fun isFaulty(row: Int, col: Int): Boolean {
        return workbook.activeSheet?.isFaulty(row,col) ?: false
    }

    override fun isFilterApplied(row: Int, col: Int): Boolean {
        // False when the sheet has no data filter.
        return workbook.activeSheet?.getDataFilter()?.isFilterHeader(row, col) ?: false
    }

    override fun isFilterCriteriaAppliedHeader(col: Int): Boolean {
        return workbook.activeSheet?.getDataFilter()?.isCrtiteriaAppliedHeader(col) ?: false
    }

    override fun isFilteredRow(row: Int): Boolean {
        val dataFilter = workbook.activeSheet?.getDataFilter()

        if(dataFilter != null){
            val filteredRanges = dataFilter.getFilteredRows();
            if(filteredRanges == null) return false;

            // each entry holds a start row and the count of rows following it
            for(pos in filteredRanges){
                val startRow = pos[0];
                // Bounds are inclusive on both ends: an entry [10, 3] covers rows 10 through 13,
                // so row 13 matches and row 14 does not.
                if(row >= startRow && row <= startRow + pos[1]){
                    return true;
                }
            }
        }
        return false;
    }

    override fun isFilteredRowVisible(row: Int): Boolean {
        // Without a filter this returns false, which is the opposite of treating the row as
        // visible.
        return workbook.activeSheet?.getDataFilter()?.isRowVisible(row) ?: false;
    }

    override fun isLocked(): Boolean {
        return workbook.activeSheet?.associatedName?.let { workbook.isLocked(it) } ?: false
    }

    override fun isMergeCell(startRow: Int, startCol: Int): Boolean {
        return workbook.activeSheet?.isMergeCell(startRow,startCol) ?: false
    }

    override fun isMergedCell(startRow: Int, startCol: Int, endRow: Int, endCol: Int): Boolean {
        // Matching is exact: the queried range must equal a stored merge, not merely lie inside
        // one.
        val currentRange = RangeImpl<Any>(startRow,startCol,endRow,endCol)
        val activeSheet = workbook.activeSheet
        if(activeSheet == null) return false

        val mergeAcrossRanges = activeSheet.mergeAcrossRangeManager
        val mergedRanges = activeSheet.mergedRangeManager

        if(mergeAcrossRanges!= null) {
            // A null range list is treated as empty.
            for (range in mergeAcrossRanges.rangeList ?: emptyList()) {
                // Merge-across ranges count only when the queried range's rowSpan is 0.
                if (currentRange.isEquals(range) && currentRange.rowSpan == 0) return true
            }
        }

        if(mergedRanges != null){
            for (range in mergedRanges.rangeList ?: emptyList()){
                // Regular merged ranges count on an exact match at any span.
                if(currentRange.isEquals(range)) return true
            }
        }

        return  false;
    }

    override fun isRowHidden(row: Int): Boolean {
        // False when there is no active sheet, so rows are drawn as shown.
        return workbook.activeSheet?.isRowHidden(row) ?: false
    }
}
