/*
 * Declares the contract for one worksheet: cell content, row and column geometry, hidden and
 * filtered lines, merges, images and charts, and one range manager per range type (validation,
 * pick lists, pivots, protection, checkboxes, sparklines, array formulas, conditional formats).
 * Callers load state from JSON through setCellContents and the init methods, several of which
 * declare JSONException or Exception, so a load can stop partway. Many lookups by row and column
 * return nullable results, so callers must handle a cell with no matching entry.
 */
package com.zoho.sheet.android.data.workbook.sheet

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeManager
import com.zoho.sheet.android.data.workbook.range.WRange
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.range.type.ArrayFormula
import com.zoho.sheet.android.data.workbook.range.type.CheckBox
import com.zoho.sheet.android.data.workbook.range.type.DataValidation
import com.zoho.sheet.android.data.workbook.range.type.Picklist
import com.zoho.sheet.android.data.workbook.range.type.Protect
import com.zoho.sheet.android.data.workbook.range.type.SparklineData
import com.zoho.sheet.android.data.workbook.range.type.conditionalFormat.AppliedCondStyleName
import com.zoho.sheet.android.data.workbook.range.type.conditionalFormat.ConditionalStyleHolder
import com.zoho.sheet.android.data.workbook.range.type.filter.DataFilter
import com.zoho.sheet.android.data.workbook.range.type.iconset.IconSetStyle
import com.zoho.sheet.android.data.workbook.range.type.iconset.IconSetStyleInfo
import com.zoho.sheet.android.data.workbook.range.type.ole.ChartData
import com.zoho.sheet.android.data.workbook.range.type.ole.Image
import com.zoho.sheet.android.data.workbook.range.type.pivot.Pivot
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent
import com.zoho.sheet.android.data.workbook.sheet.data.Data
import com.zoho.sheet.android.data.workbook.sheet.data.ViewportBoundaries
import com.zoho.sheet.android.data.workbook.style.CellStyle

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

interface Sheet {
    /**
     * The return is nullable, so callers must handle a sheet whose data object is absent.
     */
    fun getDataObject(): Data?
    fun getQuotedName(): String?
    fun getName(): String?
    fun getColObject(): Column
    fun getRowObject(): Row
    fun isVisited(): Boolean
    fun getPosition(): Int
    /**
     * Protection can be checked for a whole range or for one cell. Both answer only yes or no,
     * never which protected range matched.
     */
    fun isProtectedRange(selectedRange: Range<*>): Boolean
    fun isProtectedCell(row: Int, column: Int): Boolean
    fun isHidden(): Boolean
    fun getZoom(): Float
    /**
     * The return is nullable. Filter state is written through setDataFilter, setFilter and
     * updateFilter, and cleared through resetFilter and removeFilter.
     */
    fun getDataFilter(): DataFilter?
    fun getAppliedCFStyle(row: Int, column: Int): List<CellStyle>?
    fun getRowHeaderPosition(yScroll: Float): Int
    fun getColHeaderPosition(xScroll: Float): Int
    fun getColumnLeft(col: Int): Float
    fun getRowTop(row: Int): Float
    fun getCF(): DataMissed
    /**
     * Returns an Int, whereas isDataAvailable and isCellDataAvailable take the same four bounds
     * but return Boolean, so this one can report more than two states.
     */
    fun getDataAvailability(
        startRow: Int,
        startColumn: Int,
        endRow: Int,
        endColumn: Int
    ): Int

    /**
     * Viewport bounds live in three independent slots, each with its own getter and setter: last
     * updated, current and cached. No signature links one slot to another.
     */
    fun getLastUpdatedViewport(): ViewportBoundaries
    fun getViewportBoundaries(): ViewportBoundaries
    fun hasCheckbox(rowIndex: Int, colIndex: Int): Boolean
    /**
     * Nullable, as is getPickListManager. The validation, protection, pivot, sparkline,
     * array-formula and form managers are declared non-null.
     */
    fun getCheckBoxRanges(): RangeManager<CheckBox>?
    fun getSparklineDataMap(): HashMap<Int, SparklineData>
    fun getAppliedColorScaleStyle(row: Int, column: Int): List<ConditionalStyleHolder>?
    fun isDataAvailable(
        startRow: Int,
        startColumn: Int,
        endRow: Int,
        endColumn: Int
    ): Boolean
    /**
     * Row and column hiding each have an Int overload and a Range overload. isRowHiddenByFilter is
     * a separate Int-only query.
     */
    fun isRowHidden(visibleRow: Int): Boolean
    fun isRowHidden(range: Range<Any>): Boolean
    fun isColumnHidden(range: Range<Any>): Boolean
    /**
     * These have the same signatures as getColumnWidth and getRowHeight, so the compiler will not
     * catch one pair used in place of the other.
     */
    fun getActualColWidth(column: Int): Float
    fun getActualRowHeight(row: Int): Float
    fun getAppliedConditionalCellStyles(row: Int, column: Int): List<ConditionalStyleHolder>?
    fun getMergedRangeManager(): RangeManager<Any>
    fun getConditionalFormatRangeManager(): RangeManager<Any>
    fun getMergeAcrossRangeManager(): RangeManager<Any>
    fun getMergeCell(row: Int, column: Int): Range<Any>?
    fun getSparklineRangeManager(): RangeManager<SparklineData>
    fun getImages(): List<Image>?
    fun getExtendedRange(
        startRow: Int,
        startColumn: Int,
        endRow: Int,
        endColumn: Int
    ): Range<Any>?
    fun containsMerge(mergeRange: Range<Any>): Boolean
    /**
     * This overload takes an existing Range, while the other takes four bounds. Both return a
     * nullable Range.
     */
    fun getExtendedRange(mergeRange: Range<Any>): Range<Any>?
    fun getMissedAry(
        startRow: Int,
        startColumn: Int,
        endRow: Int,
        endColumn: Int
    ): JSONArray

    /**
     * Takes the same four bounds as getMissedAry and setMissedRange and returns a JSONArray.
     */
    fun getCFMissedAry(
        startRow: Int,
        startColumn: Int,
        endRow: Int,
        endColumn: Int
    ): JSONArray

    /**
     * Used-cell and used-format extents are separate pairs, written by setMaxUsedCell and
     * setMaxUsedCellFormat with a row and a column each.
     */
    fun getMaxUsedRow(): Int
    fun getMaxUsedCol(): Int
    fun getMaxUsedFormatRow(): Int
    fun getMaxUsedFormatCol(): Int
    /**
     * Returns the array-formula range at a cell, or null. isArrayFormulaCells gives the Boolean
     * form and containsArrayFormula tests a whole range.
     */
    fun getArrayFormulaCells(row: Int, column: Int): Range<ArrayFormula>?
    fun getDataValidatedRanges(): RangeManager<DataValidation>
    fun getProtectedRanges(): RangeManager<Protect>
    fun getPickListManager(): RangeManager<Picklist>?
    fun getPivotRanges(): RangeManager<Pivot>
    fun getFormRangesManager(): RangeManager<Any>
    fun getDataValidationRange(row: Int, column: Int): Range<DataValidation>?
    fun getPivotRange(selectedRange: Range<Any>?): Range<Pivot>?
    fun getPivotId(row: Int, column: Int): String?
    fun getPivotId(range: Range<Any>): String?
    fun getIconSetCellStyle(row: Int, column: Int): IconSetStyle?
    fun getAppliedIconSetStyle(row: Int, column: Int): List<ConditionalStyleHolder>?
    fun getSparklineDestiRange(): List<WRange<Any>>?
    fun getSparklineProperty(row: Int, col: Int): SparklineData?
    fun getPickListRange(row: Int, column: Int): Range<Picklist>?
    fun getPickListRanges(id: Int): List<Range<Picklist>>?
    fun isCellDataAvailable(
        startRow: Int,
        startColumn: Int,
        endRow: Int,
        endColumn: Int
    ): Boolean
    /**
     * Freeze counts are read back singly but written together through freeze(rowCount, colCount).
     */
    fun getFreezeRows(): Int
    fun getFreezeColumns(): Int
    fun getColumnWidth(column: Int): Float
    fun getRowHeight(row: Int): Float
    fun getAssociatedName(): String?
    fun getNextVisibleColumn(visibleColumn: Int): Int
    fun getNextHiddenCol(column: Int): Int
    fun getPrevVisibleColumn(visibleColumn: Int): Int
    fun getNextVisibleRow(visibleRow: Int): Int
    fun getNextHiddenRow(row: Int): Int
    fun getPrevVisibleRow(visibleRow: Int): Int
    fun getActiveInfo(): ActiveInfo
    fun getSheetView(): String
    /**
     * Nullable. setPersistPosition writes four Int values, yet the contract fixes no length for
     * the list read back.
     */
    fun getPersistedPosition(): List<Int>?
    fun setTabcolor(tabColor: String)
    fun setIsHidden(isHidden: Boolean)
    fun getColStyle(column: Int): String?
    fun isFilterUnderPivotRange(
        row: Int,
        column: Int
    ): Boolean
    fun hasAppliedConditionalFormat(row: Int, column: Int): Boolean
    fun isRangeContainsConditionalFormat(range: Range<Any>): Boolean
    fun hasForm(): Boolean
    fun hasPickList(row: Int, col: Int): Boolean
    fun hasDataValidationRange(): Boolean
    fun hasPivot(): Boolean
    fun isMergeCell(row: Int, column: Int): Boolean
    fun isCellContentHidden(row: Int, column: Int): Boolean
    fun getCellContent(row: Int, column: Int): CellContent?
    fun modifyImage(img: Image): Image?
    fun reset()
    fun isRowHiddenByFilter(visibleRow: Int): Boolean
    /**
     * The faulty mark exists at sheet level and at cell level. setIsFaulty, setCellFaulty and
     * setRangeFaulty write it, and the last two take an extra conditional-format flag.
     */
    fun isFaulty(): Boolean
    fun isFaulty(startRow: Int, startColumn: Int): Boolean
    fun isGridlineVisible(): Boolean
    fun isLocked(): Boolean
    fun getForm()
    fun isArrayFormulaCells(row: Int, column: Int): Boolean
    fun getArrayFormulas(): RangeManager<ArrayFormula>
    fun isColumnHidden(column: Int): Boolean
    fun hasColumnStyle(column: Int): Boolean
    fun isRangeContainsCheckBox(range: Range<Any>): Boolean
    fun getChartList(): List<ChartData>
    fun setDataFilter(dataFilter: DataFilter)
    fun setLastUpdatedViewport(lastUpdatedViewport: ViewportBoundaries)
    fun setViewportBoundaries(viewportBoundaries: ViewportBoundaries)
    fun getCachedViewportBoundaries(): ViewportBoundaries
    fun setCachedViewportBoundaries(cachedViewportBoundaries: ViewportBoundaries)
    /**
     * Takes WRange<Any?>, while getSparklineDestiRange returns WRange<Any>, so the type arguments
     * differ between write and read.
     */
    fun addSparklineDestRange(dest: WRange<Any?>)
    fun addSparklineRange(rangeId: Int)
    fun insertImage(image: Image)
    fun insertChart(chart: ChartData)
    fun deleteButton(buttonId: String)
    fun deleteImage(imageId: Int)
    fun resetFilter()
    fun removeFilter()
    fun updateFormRange(range: Range<Any?>)
    /**
     * Deletion needs only a start and a count, while insertRow and insertColumn also take the
     * float size for the new lines.
     */
    fun deleteRow(aryIndex: Int, noOfRows: Int)
    fun deleteColumn(aryIndex: Int, noOfCols: Int)
    fun setCellFaulty(startRow: Int, startColumn: Int, isCFRangesFaulty: Boolean)
    fun setIsFaulty(isFaulty: Boolean)
    fun removePickList(listID: Int): Boolean
    fun addArrayFormulaCells(range: Range<ArrayFormula>)
    fun removeArrayFormulaCells(range: Range<ArrayFormula>)
    fun addProtectedRange(range: Range<Protect>)
    fun removeProtectedRange(range: Range<Protect>)
    fun addPivotRange(range: Range<Pivot>)
    fun removePivotRange(range: Range<Any>)
    fun setIsVisited(bVisited: Boolean)
    fun setPosition(newPosition: Int)
    fun setRtl(rtl: Boolean)
    fun isRtl(): Boolean
    /**
     * May throw any Exception. All three JSON inputs are nullable, so each part of the payload can
     * be omitted.
     */
    @Throws(Exception::class)
    fun setCellContents(sData: JSONArray?, oData: JSONObject?, cfObjAry: JSONArray?)
    fun hideRow(firstVisibleRow: Int, noOfRows: Int)
    fun setRow(row: Row)
    fun setRangeFaulty(range: Range<Any?>, isCFRangesFaulty: Boolean)
    /**
     * Showing lines takes the size to give them, and setRowDimension and setColumnDimension take a
     * start, a count named remove and a render size.
     */
    fun showRow(firstHiddenRow: Int, noOfRows: Int, rowHeight: Float)
    fun setRowDimension(firstRow: Int, remove: Int, renderHeight: Float)
    fun hideColumn(firstVisibleColumn: Int, noOfColumns: Int)
    fun setCol(col: Column)
    fun showColumn(firstHiddenColumn: Int, noOfColumns: Int, columnWidth: Float)
    fun setColumnDimension(firstColumn: Int, remove: Int, renderWidth: Float)
    /**
     * Both arrays are nullable. updateFilter declares a flag plus three nullable int arrays for a
     * related update.
     */
    fun setFilter(filtered: Array<IntArray>?, visibleArray: IntArray?)
    fun setIsLocked(isLocked: Boolean)
    fun insertRow(firstRow: Int, noOfRows: Int, height: Float)
    fun insertColumn(firstColumn: Int, noOfColumns: Int, width: Float)
    fun resizeRow(row: Int, noOfRows: Int, nHeight: Float)
    fun resizeColumn(row: Int, noOfCols: Int, nHeight: Float)
    fun freeze(rowCount: Int, colCount: Int)
    fun shiftCellsLeft(range: Range<Any>)
    fun shiftCellsRight(range: Range<Any>)
    fun shiftCellsUp(range: Range<Any>)
    fun shiftCellsDown(range: Range<Any>)
    fun setGridlineVisible(isGridlineVisble: Boolean)
    /**
     * Each typed range family has paired add and remove methods taking a Range of that type.
     */
    fun addDataValidationRange(range: Range<DataValidation>)
    fun removeDataValidationRange(range: Range<DataValidation>)
    fun addCheckBox(checkBox: Range<CheckBox>)
    fun removeCheckbox(checkbox: Range<CheckBox>)
    /**
     * Column-level styles are added, removed and synced by start column, a count and a style name.
     * initColLevelStyles loads them from a nullable JSONArray.
     */
    fun addColStyle(col: Int, width: Int, colStyleName: String)
    fun removeColLevelStyle(col: Int, width: Int, colStyleName: String)
    fun syncColLevelStyles(col: Int, count: Int, colStyleName: String)
    @Throws(JSONException::class)
    fun initColLevelStyles(columnlevelStyleArray: JSONArray?)
    fun addConditionalFormatRange(range: Range<Any>?)
    /**
     * Like the other init methods, this parses a nullable JSONArray and may throw JSONException on
     * malformed input.
     */
    @Throws(JSONException::class)
    fun initConditionalformatRanges(ranges: JSONArray?)
    fun setZoom(fZoom: Float)
    fun setMissedRange(startRow: Int, startColumn: Int, endRow: Int, endColumn: Int)
    fun deletePickListRange(range: Range<Picklist>)
    /**
     * Declares JSONException even though it takes a typed range and an Int id, not raw JSON.
     */
    @Throws(JSONException::class)
    fun addPickListRange(plRange: Range<Picklist>, plID: Int)
    fun initPickList()
    fun addSelection(range: Range<SelectionProps>)
    fun setActiveCell(range: Range<SelectionProps>)
    /**
     * Takes an array of ChartData and returns a List of ChartData. getChartList reads the stored
     * list.
     */
    fun setChartMeta(chartMeta: Array<ChartData>): List<ChartData>
    fun setActiveInfo(activeInfo: ActiveInfo)
    fun addAppliedCondStyle(ranges: Range<AppliedCondStyleName>?)
    fun addIconSetRange(range: Range<IconSetStyleInfo>?)
    @Throws(JSONException::class)
    fun initAppliedConditionalStyles(ranges: JSONArray?, iconSetStyleInfoList: ArrayList<IconSetStyle>)
    @Throws(JSONException::class)
    fun initCheckboxRanges(rangeary: JSONArray?)
    /**
     * Seeds images from a List, while insertImage, deleteImage and replaceImage change one image
     * at a time.
     */
    fun initImageRangeManager(imglist: List<Image>)
    fun mergeCell(startRow: Int, startColumn: Int, endRow: Int, endColumn: Int, isMergeAcross: Boolean)
    fun setName(sName: String)
    fun addSparkline(id: Int, sparklineData: SparklineData)
    fun containsSparkline(row: Int, column: Int): Boolean
    fun removeSparklineRange(sparkline: Range<Any>)
    fun modifyChart(chartId: String, chart: ChartData)
    fun replaceImage(img: Image): Image?
    fun setStyleName(name: String)
    fun setMaxUsedCellFormat(row: Int, col: Int)
    fun setMaxUsedCell(row: Int, col: Int)
    fun setPersistPosition(xAxis: Int, yAxis: Int, rxAxis: Int, ryAxis: Int)
    fun addForm()
    fun removeForm()
    /**
     * Sparkline state is cleared at three levels: one id, all meta, and all destination ranges.
     */
    fun removeSparklineRangeById(sparklineId: Int)
    fun clearSparklineMeta()
    fun clearSparklineDestiRange()
    fun containsArrayFormula(range: Range<Any>): Boolean
    fun removeMergeCell(row: Int, column: Int, endRow: Int, endColumn: Int)
    fun updateFilter(
        filterRangeSet: Boolean,
        filteredIndexes: IntArray?,
        hideFilter: Array<IntArray>?,
        filterColumn: IntArray?
    )

    /**
     * getSheetView reads this value back as a non-null String.
     */
    fun updateSheetView(strView: String, fromReload: Boolean)
}
