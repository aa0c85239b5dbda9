/*
 * Keeps the client-side model of one worksheet: row and column geometry, cell contents, freeze
 * counts, merges, filters, images, charts, sparklines, pivots, picklists, checkboxes, protection,
 * data validation, conditional-format styles and column-level styles. Most feature kinds are held
 * in their own RangeManagerImpl. Structural edits such as insertRow, deleteColumn and the
 * shiftCells methods pass the same index and count to each relevant manager, so stored ranges
 * follow the cells they describe. Two DataMissed trackers record which cells have arrived:
 * missedData for cell contents and condFormMissedData for conditional-format results, and the
 * availability queries combine the two. Indices are checked or clamped against the workbook's
 * permitted row and column maxima, and sheet-level flags are stored in the shared SheetProperties
 * object.
 */
package com.zoho.sheet.android.data.workbook.sheet

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.WorkbookUtil
import com.zoho.sheet.android.data.workbook.constants.SheetViewConstants
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.RangeManager
import com.zoho.sheet.android.data.workbook.range.RangeManagerImpl
import com.zoho.sheet.android.data.workbook.range.WRange
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfoImpl
import com.zoho.sheet.android.data.workbook.range.selection.IDGenerator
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
import com.zoho.sheet.android.data.workbook.range.type.filter.DataFilterImpl
import com.zoho.sheet.android.data.workbook.range.type.iconset.IconSetStyle
import com.zoho.sheet.android.data.workbook.range.type.iconset.IconSetStyleInfo
import com.zoho.sheet.android.data.workbook.range.type.iconset.IconSetWrapper
import com.zoho.sheet.android.data.workbook.range.type.merge.MergeRange
import com.zoho.sheet.android.data.workbook.range.type.merge.MergeRangeImpl
import com.zoho.sheet.android.data.workbook.range.type.ole.Button
import com.zoho.sheet.android.data.workbook.range.type.ole.ChartData
import com.zoho.sheet.android.data.workbook.range.type.ole.Image
import com.zoho.sheet.android.data.workbook.range.type.pivot.Pivot
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent
import com.zoho.sheet.android.data.workbook.sheet.data.CellContentImpl
import com.zoho.sheet.android.data.workbook.sheet.data.Data
import com.zoho.sheet.android.data.workbook.sheet.data.IndexedDataImpl
import com.zoho.sheet.android.data.workbook.sheet.data.ViewportBoundaries
import com.zoho.sheet.android.data.workbook.style.CellStyle

import java.util.BitSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.regex.Pattern

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Implements Sheet over two collaborators held for the object's lifetime. The Workbook supplies
 * the permitted row and column maxima, style-name mapping, cell styles and the named-range
 * manager. The SheetProperties object stores the id, name, flags, position, zoom and style name,
 * so the getters and setters here simply read and write it.
 */
open class SheetImpl(
    val workbook: Workbook,
    val sheetProperties: SheetProperties
) : Sheet{
    /**
     * Name of the current sheet view. updateSheetView sets it and reset puts it back to "CLASSIC".
     * Only the three names matched in updateSheetView select row and column spacing values.
     */
    var view: String = "CLASSIC"

    /**
     * Stays null until setPersistPosition is first called. After that it holds exactly four
     * entries, in this order: vertical scroll, horizontal scroll, frozen vertical scroll, frozen
     * horizontal scroll.
     */
    private var persistedPositions: ArrayList<Int>? = null

    /**
     * Read and written only through its own getter and setter. reset replaces it with a fresh
     * ViewportBoundaries.
     */
    private var cachedViewportBoundaries: ViewportBoundaries =
        ViewportBoundaries()
    /**
     * Like cachedViewportBoundaries, this is only stored and handed back, and reset replaces it
     * with a fresh instance.
     */
    private var lastUpdatedViewport: ViewportBoundaries = ViewportBoundaries()
    /**
     * Load tracker for conditional-format results, bounded by the workbook maxima in init and
     * again in reset. initConditionalformatRanges, initAppliedConditionalStyles and setMissedRange
     * update it.
     */
    private var condFormMissedData = DataMissed()
    /**
     * Load tracker for cell contents. setCellContents marks written blocks available, and
     * setCellFaulty, setRangeFaulty and setMissedRange mark cells faulty.
     */
    private var missedData = DataMissed()

    /**
     * The highest used row and column, always kept at most max minus one by setMaxUsedCell, and
     * zeroed by reset.
     */
    private var usedRow: Int = 0
    private var usedCol: Int = 0

    /**
     * Ranges recorded by updateFormRange. They are shifted by row and column inserts and deletes
     * like the other managers.
     */
    private var formRangeManager = RangeManagerImpl<Any>()
    /**
     * Array-formula blocks. getParentRange gives the block that covers a given cell.
     */
    private var arrayFormulasManager = RangeManagerImpl<ArrayFormula>()
    /**
     * Protected ranges. isProtectedCell looks up a covering range and isProtectedRange tests for
     * overlap.
     */
    private var protectedRangesManager = RangeManagerImpl<Protect>()

    /**
     * Checkbox cells. initCheckboxRanges replaces the whole manager, and the shiftCells methods
     * move its ranges.
     */
    private var checkBoxRangeManager = RangeManagerImpl<CheckBox>()

    /**
     * Used extent that counts formatting, clamped in the same way as usedRow and usedCol by
     * setMaxUsedCellFormat.
     */
    private var usedRowFormat: Int = 0
    private var usedColFormat: Int = 0

    /**
     * Merge model behind the merge lookups, extended ranges and the merged and merge-across
     * managers.
     */
    private var merge: MergeRange = MergeRangeImpl()

    /**
     * Charts in insertion order. modifyChart moves a changed chart to the end, and
     * updateChartPositions recomputes top and left for every entry.
     */
    private var chartList: ArrayList<ChartData> = ArrayList()
    /**
     * Sparkline metadata keyed by sparkline id. addSparkline replaces any entry with the same id.
     */
    private var sparklineDataMap: HashMap<Int, SparklineData> = HashMap()
    /**
     * Declared as a List but cast to ArrayList by addSparklineDestRange and
     * clearSparklineDestiRange, so it must stay an ArrayList.
     */
    private var sparklineDestRanges: List<WRange<Any>> = ArrayList()
    /**
     * Image and button ranges, each carrying its Image as the property. deleteButton and
     * deleteImage cast the returned range list to CopyOnWriteArrayList to remove from it.
     */
    private var imageRangeManager = RangeManagerImpl<Image>()
    /**
     * Null until initPickList or the first addPickListRange, and reset puts it back to null, so
     * every reader checks for null first.
     */
    private var picklistRangeManager: RangeManager<Picklist>? = null
    /**
     * Pivot table ranges, each carrying its Pivot. The id lookups and the filter test scan this
     * list.
     */
    private var pivotRangeManager = RangeManagerImpl<Pivot>()
    /**
     * Data-validation ranges. getDataValidationRange returns the first range found at a cell.
     */
    private var dataValidatedRangesManager = RangeManagerImpl<DataValidation>()
    /**
     * Cell ranges covered by sparkline destinations, filled from sparklineDataMap by
     * addSparklineRange and queried by containsSparkline.
     */
    private var sparklineRangeManager = RangeManagerImpl<SparklineData>()
    /**
     * Ranges that carry conditional formats. initConditionalformatRanges rebuilds this from JSON.
     */
    private var condformatRangesManager = RangeManagerImpl<Any>()
    /**
     * Ranges with their applied conditional styles and color scales. Both kinds share this
     * manager, so the removal helpers clear both together.
     */
    private var appliedCondStyleManager = RangeManagerImpl<AppliedCondStyleName>()
    /**
     * Ranges with the icon-set styles that apply to them. getAppliedIconSetStyle reads them by
     * covering range.
     */
    private var iconSetRangeManager = RangeManagerImpl<IconSetStyleInfo>()
    /**
     * Catalogue of icon styles searched by name in getStyleObj. initAppliedConditionalStyles
     * replaces it with the list it is given.
     */
    private var iconSetStyle: ArrayList<IconSetStyle>? = ArrayList()



    /**
     * Null while no filter is active. updateFilter creates it, and removeFilter sets it back to
     * null after restoring the rows.
     */
    private var dataFilter: DataFilter? = null
    private var gridlineVisible: Boolean = false
    private var isRtl: Boolean = false

    /**
     * Row geometry sized to the workbook's permitted row count. It holds heights, hidden state and
     * the freeze count.
     */
    private var row: Row = RowImpl(workbook.getMaxPermittedRows())
    /**
     * Column geometry sized to the permitted column count, the counterpart of row.
     */
    private var column: Column = ColumnImpl(workbook.getMaxPermittedCols())
    /**
     * Cell content store indexed by row and column. setCellContents fills it, and row or column
     * inserts and deletes shift it.
     */
    private var data: Data = IndexedDataImpl(workbook.getMaxPermittedRows(), workbook.getMaxPermittedCols())
    /**
     * Current viewport. setPersistPosition writes scroll values into whichever object is held here
     * at the time.
     */
    private var viewportBoundaries: ViewportBoundaries = ViewportBoundaries()
    /**
     * Selection state. Row and column inserts, deletes and the shiftCells methods read its active
     * cell range to pass on to the named-range manager.
     */
    private var activeInfo: ActiveInfo = ActiveInfoImpl()
    /**
     * Maps each column index to a mapped style name, with one entry per column.
     * shiftColLevelStyles rebuilds it on column inserts and deletes.
     */
    private var colStyleList: HashMap<Int, String> = HashMap()

    /**
     * Gives the sheet a single-cell active range at row 0, column 0 until setActiveCell or
     * setActiveInfo replaces it. It also bounds both load trackers by the workbook maxima.
     */
    init {
        val defaultRange = RangeImpl<SelectionProps>(0, 0, 0, 0)
        activeInfo.setActiveCellRange(defaultRange, 0, 0)
        missedData.apply {
            this.maxRows = workbook.getMaxPermittedRows()
            this.maxCols = workbook.getMaxPermittedCols()
        }
        condFormMissedData.apply {
            this.maxRows = workbook.getMaxPermittedRows()
            this.maxCols = workbook.getMaxPermittedCols()
        }
    }

    override fun getSheetView(): String {
        return this.view
    }

    /**
     * Stores the view name. Unless this is a reload, it reads row_spacing and column_spacing for
     * that view and passes them to the row and column objects. A name outside COZY, CLASSIC and
     * COMFORT leaves both values at 0, and those zeros are still passed on. A JSONException is
     * printed and then ignored. Chart positions are recomputed in every case.
     */
    override fun updateSheetView(selectedSheetView: String, isRelodedView: Boolean) {
        view = selectedSheetView

        // A reloaded view only records the name. The row and column objects are not given new
        // spacing values.
        if (!isRelodedView) {
            try {
                var heightOfRow = 0
                var widthOfColumn = 0

                when (selectedSheetView) {
                    "COZY" -> {
                        heightOfRow = SheetViewConstants.getDimensionValuesForCozy().getInt("row_spacing")
                        widthOfColumn = SheetViewConstants.getDimensionValuesForCozy().getInt("column_spacing")
                    }

                    "CLASSIC" -> {
                        heightOfRow = SheetViewConstants.getDimensionValuesForClassic().getInt("row_spacing")
                        widthOfColumn = SheetViewConstants.getDimensionValuesForClassic().getInt("column_spacing")
                    }

                    "COMFORT" -> {
                        heightOfRow = SheetViewConstants.getDimensionValuesForComfort().getInt("row_spacing")
                        widthOfColumn = SheetViewConstants.getDimensionValuesForComfort().getInt("column_spacing")
                    }
                }
                // The two calls run after the when block, so they run even when no branch matched.
                row.addValue(heightOfRow)
                column.addValue(widthOfColumn)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Runs last so that chart top and left come from getRowTop and getColumnLeft after any
        // spacing change.
        updateChartPositions()
    }

    override fun getAssociatedName(): String? {
        return sheetProperties.id
    }

    override fun setIsVisited(isVisited: Boolean) {
        sheetProperties.isVisited = isVisited
    }

    override fun isVisited(): Boolean {
        return sheetProperties.isVisited
    }

    override fun isHidden(): Boolean {
        return sheetProperties.isHiddenSheet
    }

    override fun setIsHidden(isHidden: Boolean) {
        sheetProperties.isHiddenSheet = isHidden
    }

    override fun setTabcolor(tabcolor: String) {
        sheetProperties.tabcolor = tabcolor
    }

    override fun isFaulty(): Boolean {
        return sheetProperties.isFaulty
    }

    override fun setIsFaulty(isFaulty: Boolean) {
        sheetProperties.isFaulty = isFaulty
    }

    override fun isLocked(): Boolean {
        return sheetProperties.isProtected
    }

    override fun setIsLocked(isLocked: Boolean) {
        sheetProperties.isProtected = isLocked
    }

    override fun setName(name: String) {
        sheetProperties.name = name
    }

    override fun getName(): String? {
        return sheetProperties.name
    }

    /**
     * Returns the sheet name wrapped in single quotes when it contains special characters.
     */
    override fun getQuotedName(): String? {
        val name = sheetProperties.name
        // find succeeds if any listed character appears anywhere in the name. For example, "Q1
        // Sales" contains a space and is returned as 'Q1 Sales', while "Sheet1" is returned
        // unchanged.
        val matcher = Pattern.compile("[\\-_ +|!@#\$^(),.\";`~%<>=]").matcher(name.toString())
        // When the name is null, the text passed to the matcher is "null", which contains no
        // listed character, and the null check also fails, so null is returned.
        return if (name != null && matcher.find()) "'$name'" else name
    }

    override fun setPosition(position: Int) {
        sheetProperties.position = position
    }

    override fun getPosition(): Int {
        return sheetProperties.position
    }

    override fun setZoom(zoomFactor: Float) {
        sheetProperties.zoomFactor = zoomFactor
    }

    override fun getZoom(): Float {
        return sheetProperties.zoomFactor
    }

    override fun setStyleName(styleName: String) {
        sheetProperties.styleName = styleName
    }

    override fun freeze(freezedRows: Int, freezedColumns: Int) {
        // A freeze count at or above the permitted maximum is replaced by 4. With 1000 permitted
        // rows, freeze(1000, 2) stores 4 frozen rows and 2 frozen columns.
        val rows = if (freezedRows >= workbook.getMaxPermittedRows()) 4 else freezedRows
        val cols = if (freezedColumns >= workbook.getMaxPermittedCols()) 4 else freezedColumns
        row.setFreeze(rows)
        column.setFreeze(cols)
    }

    override fun getFreezeRows(): Int {
        // A negative freeze count from the row object is reported as 0.
        return if (row.getFreezeCount() < 0) 0 else row.getFreezeCount()
    }

    override fun getFreezeColumns(): Int {
        // Same as getFreezeRows: a negative freeze count is reported as 0.
        return if (column.getFreezeCount() < 0) 0 else column.getFreezeCount()
    }

    override fun getImages(): List<Image?>? {
        // Collects each range's Image property in list order, including null properties. The
        // result is an empty list when the manager has no range list.
        val images = ArrayList<Image?>()
        val list = imageRangeManager.getRangeList()

        if (list != null)
            for (range in list) {
                images.add(range.getProperty())
            }
        return images
    }

    /**
     * Returns the sheet to an empty feature state. It zeroes the used extents, clears hidden-row
     * and hidden-column info, and replaces the viewport objects, both load trackers, every range
     * manager, the filter, merges, charts, sparklines and icon styles. It does not touch row
     * heights, column widths, the data store, activeInfo, gridlineVisible or persistedPositions.
     */
    override fun reset() {
        usedRow = 0
        usedCol = 0
        usedColFormat = 0
        usedRowFormat = 0
        row.resetHiddenInfo()
        column.resetHiddenInfo()
        row.resetHiddenInfo()
        column.resetHiddenInfo()
        viewportBoundaries = ViewportBoundaries()
        cachedViewportBoundaries = ViewportBoundaries()
        lastUpdatedViewport = ViewportBoundaries()
        condFormMissedData = DataMissed()
        missedData = DataMissed()
        colStyleList = HashMap()

        view = "CLASSIC"

        formRangeManager = RangeManagerImpl()
        arrayFormulasManager = RangeManagerImpl()
        protectedRangesManager = RangeManagerImpl()
        dataValidatedRangesManager = RangeManagerImpl()
        checkBoxRangeManager = RangeManagerImpl()
        dataFilter = null
        merge = MergeRangeImpl()
        imageRangeManager = RangeManagerImpl()
        chartList = ArrayList()
        // Set back to null rather than emptied, matching the lazy creation in addPickListRange.
        picklistRangeManager = null
        sparklineDataMap = HashMap()
        sparklineDestRanges = ArrayList()
        sparklineRangeManager = RangeManagerImpl()
        condformatRangesManager = RangeManagerImpl()
        appliedCondStyleManager = RangeManagerImpl()
        iconSetRangeManager = RangeManagerImpl()
        iconSetStyle = ArrayList()
        isRtl = false

        // The trackers were just replaced with fresh DataMissed objects, so their bounds must be
        // set again here. This must come after the replacement.
        missedData.apply {
            this.maxRows = workbook.getMaxPermittedRows()
            this.maxCols = workbook.getMaxPermittedCols()
        }

        condFormMissedData.apply {
            this.maxRows = workbook.getMaxPermittedRows()
            this.maxCols = workbook.getMaxPermittedCols()
        }
    }

    override fun getRowHeaderPosition(scrollPosition: Float): Int {
        // Delegates to the row object, which turns a scroll offset into a row index.
        return row.getHeaderPosition(scrollPosition)
    }

    override fun getColHeaderPosition(scrollPosition: Float): Int {
        return column.getHeaderPosition(scrollPosition)
    }

    /**
     * Clamps the index before asking for the row's top offset. An index above the maximum becomes
     * maximum minus one and a negative index becomes 0. With 1000 rows, -3 gives the top of row 0
     * and 1500 gives the top of row 999.
     */
    override fun getRowTop(index: Int): Float {
        var index = index
        if (index > workbook.getMaxPermittedRows()) {
            index = workbook.getMaxPermittedRows() - 1
        }
        if (index < 0) {
            index = 0
        }
        return row.getTop(index)
    }

    /**
     * Clamps the index to 0 through maximum minus one, then returns the row's dimension from the
     * row object. With 1000 rows, index 1000 reads row 999.
     */
    override fun getRowHeight(index: Int): Float {
        var index = index
        if (index >= workbook.getMaxPermittedRows()) {
            index = workbook.getMaxPermittedRows() - 1
        }
        if (index < 0) {
            index = 0
        }
        return row.getDimension(index)
    }

    /**
     * Clamps like getRowTop: values above the permitted column count become maximum minus one and
     * negatives become 0, then it returns the column's width.
     */
    override fun getColumnWidth(index: Int): Float {
        var index = index
        if (index > workbook.getMaxPermittedCols()) {
            index = workbook.getMaxPermittedCols() - 1
        }
        if (index < 0) {
            index = 0
        }
        return column.getDimension(index)
    }

    /**
     * Clamps to 0 through maximum minus one before reading the column's left offset.
     * updateChartPositions uses this to place charts.
     */
    override fun getColumnLeft(index: Int): Float {
        var index = index
        if (index >= workbook.getMaxPermittedCols()) {
            index = workbook.getMaxPermittedCols() - 1
        }
        if (index < 0) {
            index = 0
        }
        return column.getLeft(index)
    }

    /**
     * Returns 0 for rows outside 0 through the permitted maximum inclusive. Otherwise it returns
     * the row object's actual dimension, which setFilter records before hiding rows.
     */
    override fun getActualRowHeight(row: Int): Float {
        return if (row >= 0 && row <= workbook.getMaxPermittedRows()) {
            this.row.getActualDimension(row)
        } else 0f
    }

    /**
     * The column counterpart of getActualRowHeight, with the same inclusive bounds.
     */
    override fun getActualColWidth(col: Int): Float {
        return if (col >= 0 && col <= workbook.getMaxPermittedCols()) {
            this.column.getActualDimension(col)
        } else 0f
    }

    override fun getMaxUsedRow(): Int {
        return usedRow
    }

    /**
     * Clamps each value to maximum minus one. With 1000 permitted rows and 200 columns, (1200, 50)
     * stores usedRow 999 and usedCol 50. Negative values are stored as given.
     */
    override fun setMaxUsedCell(maxUsedRow: Int, maxUsedCol: Int) {
        if (maxUsedRow >= workbook.getMaxPermittedRows()) {
            usedRow = workbook.getMaxPermittedRows() - 1
        } else {
            usedRow = maxUsedRow
        }
        if (maxUsedCol >= workbook.getMaxPermittedCols()) {
            usedCol = workbook.getMaxPermittedCols() - 1
        } else {
            usedCol = maxUsedCol
        }
    }

    override fun getMaxUsedCol(): Int {
        return usedCol
    }

    /**
     * Same clamping as setMaxUsedCell, applied to the extent that includes formatted cells.
     */
    override fun setMaxUsedCellFormat(maxUsedRowFormat: Int, maxUsedColFormat: Int) {
        if (maxUsedRowFormat >= workbook.getMaxPermittedRows()) {
            usedRowFormat = workbook.getMaxPermittedRows() - 1
        } else {
            usedRowFormat = maxUsedRowFormat
        }
        if (maxUsedColFormat >= workbook.getMaxPermittedCols()) {
            usedColFormat = workbook.getMaxPermittedCols() - 1
        } else {
            usedColFormat = maxUsedColFormat
        }
    }

    override fun getMaxUsedFormatRow(): Int {
        return usedRowFormat
    }

    override fun getMaxUsedFormatCol(): Int {
        return usedColFormat
    }

    /**
     * Wraps the four coordinates in a RangeImpl and lets the merge model return the extended
     * range.
     */
    override fun getExtendedRange(startRow: Int, startCol: Int, endRow: Int, endCol: Int): Range<Any>? {
        return merge.getExtendedRange(RangeImpl(startRow, startCol, endRow, endCol))
    }

    override fun getExtendedRange(range: Range<Any>): Range<Any>? {
        return merge.getExtendedRange(range)
    }

    override fun getMergedRangeManager(): RangeManager<Any> {
        return merge.getMergedRangeManager()
    }

    override fun getMergeAcrossRangeManager(): RangeManager<Any> {
        return merge.getMergeAcrossRangeManager()
    }

    /**
     * Each filtered entry is a pair of start row and row count, and covers rows start through
     * start plus count minus one. For the entry [10, 3], rows 10, 11 and 12 report true and row 13
     * does not. The result is false when there is no filter or no filtered rows.
     */
    override fun isRowHiddenByFilter(row: Int): Boolean {
        if (dataFilter != null) {
            val filteredRows = dataFilter!!.getFilteredRows()
            if (filteredRows != null) {
                for (rowRange in filteredRows) {
                    val start = rowRange[0]
                    val end = start + rowRange[1]
                    if (row >= start && row < end) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun setRtl(isRtl: Boolean) {
        this.isRtl = isRtl
    }

    override fun isRtl(): Boolean {
        return isRtl
    }

    override fun isRowHidden(index: Int): Boolean {
        // Indices outside 0 through maximum minus one count as hidden, so callers never step past
        // the grid edges.
        return if (index < 0 || index > workbook.getMaxPermittedRows() - 1) {
            true
        } else row.isHidden(index)

    }

    // True when any row of the range is hidden other than by a filter.
    override fun isRowHidden(range: Range<Any>): Boolean {
        // When WorkbookUtil.isCol reports the range, the method returns false without scanning. An
        // inverted range (start row after end row) also returns false.
        if (!WorkbookUtil.isCol(this, range, workbook.getMaxPermittedRows())) {
            var start = range.getStartRow()
            val end = range.getEndRow()
            if (start <= end) {
                // Moves past rows that are visible or are hidden by the filter. It returns true at
                // the first row hidden for another reason, and false once the end row has been
                // checked. With rows 5 to 8 and row 7 hidden by hideRow, the result is true. If
                // row 7 is covered only by a filter entry, the result is false.
                while (!isRowHidden(start) || isRowHiddenByFilter(start)) {
                    if (start == end) {
                        return false
                    }
                    start++
                }
                return true
            }
        }
        return false
    }

    override fun isColumnHidden(index: Int): Boolean {
        // Indices outside 0 through maximum minus one count as hidden, the same rule as
        // isRowHidden.
        return if (index < 0 || index > workbook.getMaxPermittedCols() - 1) {
            true
        } else column.isHidden(index)

    }

    // True when any column of the range is hidden.
    override fun isColumnHidden(range: Range<Any>): Boolean {
        // A range that WorkbookUtil.isRow reports returns false without scanning. Otherwise it
        // returns true at the first hidden column, with no filter exclusion. For example, columns
        // 2 to 4 with column 3 hidden give true.
        if (!WorkbookUtil.isRow(this, range, workbook.getMaxPermittedCols())) {
            var start = range.getStartCol()
            val end = range.getEndCol()
            if (start <= end) {
                while (!isColumnHidden(start)) {
                    if (start == end) {
                        return false
                    }
                    start++
                }
                return true
            }
        }
        return false
    }

    /**
     * Returns -1 for index 0 or below, since nothing comes before row 0, and for indices at or
     * beyond the maximum. Otherwise the row object finds the previous visible row.
     */
    override fun getPrevVisibleRow(index: Int): Int {
        return if (index <= 0 || index >= workbook.getMaxPermittedRows()) {
            -1
        } else row.prevVisibleHeader(index)

    }

    /**
     * Returns -1 for negative indices and for indices past the last permitted row. Otherwise the
     * row object finds the next visible row.
     */
    override fun getNextVisibleRow(index: Int): Int {
        return if (index <= -1 || index > workbook.getMaxPermittedRows() - 1) {
            -1
        } else row.nextVisibleHeader(index)

    }

    /**
     * The column counterpart of getPrevVisibleRow, with the same -1 cases.
     */
    override fun getPrevVisibleColumn(index: Int): Int {
        return if (index <= 0 || index >= workbook.getMaxPermittedCols()) {
            -1
        } else column.prevVisibleHeader(index)

    }

    /**
     * The column counterpart of getNextVisibleRow, with the same -1 cases.
     */
    override fun getNextVisibleColumn(index: Int): Int {
        return if (index <= -1 || index > workbook.getMaxPermittedCols() - 1) {
            -1
        } else column.nextVisibleHeader(index)

    }

    /**
     * Ignores start indices at or beyond the maximum, and cuts the count so the block ends at the
     * last row. With 1000 rows, hideRow(995, 10) hides rows 995 to 999. setFilter uses this method
     * to hide filtered blocks.
     */
    override fun hideRow(index: Int, count: Int) {
        if (index < workbook.getMaxPermittedRows()) {
            val c = if (index + count > workbook.getMaxPermittedRows()) workbook.getMaxPermittedRows() - index else count
            row.hide(index, c)
        }
    }

    /**
     * Returns -1 outside 0 through maximum minus one. Otherwise the row object finds the next
     * hidden row.
     */
    override fun getNextHiddenRow(row: Int): Int {
        return if (row <= -1 || row > workbook.getMaxPermittedRows() - 1) {
            -1
        } else this.row.nextHiddenHeader(row)

    }

    /**
     * Cuts the count the same way as hideRow and passes the dimension on to the row object.
     * resetFilter calls it with 1.0f after resizing the rows.
     */
    override fun showRow(index: Int, count: Int, dimension: Float) {
        if (index < workbook.getMaxPermittedRows()) {
            val c = if (index + count > workbook.getMaxPermittedRows()) workbook.getMaxPermittedRows() - index else count
            row.show(index, c, dimension)
        }
    }

    /**
     * Column version of hideRow, with the same rule that cuts the count at the edge.
     */
    override fun hideColumn(index: Int, count: Int) {
        if (index < workbook.getMaxPermittedCols()) {
            val c = if (index + count > workbook.getMaxPermittedCols()) workbook.getMaxPermittedCols() - index else count
            column.hide(index, c)
        }
    }

    override fun getNextHiddenCol(index: Int): Int {
        return if (index <= -1 || index > workbook.getMaxPermittedCols() - 1) {
            -1
        } else column.nextHiddenHeader(index)

    }

    /**
     * Column version of showRow. The count is cut to fit and pixelValue is passed on unchanged.
     */
    override fun showColumn(index: Int, count: Int, pixelValue: Float) {
        if (index < workbook.getMaxPermittedCols()) {
            val c = if (index + count > workbook.getMaxPermittedCols()) workbook.getMaxPermittedCols() - index else count
            column.show(index, c, pixelValue)
        }
    }

    /**
     * Searches image ranges whose property has subtype 2 and treats them as Button objects. It
     * removes the first one whose button id matches. Nothing happens when the manager has no list
     * or no id matches.
     */
    override fun deleteButton(buttonId: String) {
        val list = imageRangeManager.getRangeList() ?: return
        for (range in list) {
            val mImage = range.getProperty()
            if (mImage != null && mImage.getSubtype() == 2) {
                val button = range.getProperty() as Button
                if (button.getButtonId() == buttonId) {
                    (imageRangeManager.getRangeList() as CopyOnWriteArrayList<Range<Image>>).remove(range)
                    break
                }
            }
        }
    }

    /**
     * Removes the first image range whose Image has the given sheet image id. Ranges with a null
     * property are skipped.
     */
    override fun deleteImage(shimgid: Int) {
        val list = imageRangeManager.getRangeList() ?: return
        for (mImage in list) {
            if (mImage.getProperty()!= null && mImage.getProperty()!!.getSheetImageId() == shimgid) {
                (imageRangeManager.getRangeList() as CopyOnWriteArrayList<Range<Image>>).remove(mImage)
                break
            }
        }
    }

    /**
     * The stored range spans the image's start and end cells, and the image is attached as its
     * property.
     */
    override fun insertImage(image: Image) {
        val range = RangeImpl<Image>(image.getStartRow(), image.getStartCol(), image.getEndRow(), image.getEndCol())
        range.setProperty(image)
        imageRangeManager.addRange(range)
    }

    /**
     * Finds the stored entry that matches the given image. Subtype 0 is matched by sheet image id
     * and subtype 2 by button id, and other subtypes never match. On a match, the range's corners
     * are set from the stored image's own coordinates and the stored image is returned. The
     * argument itself is not stored. The method returns null when nothing matches, and it requires
     * a non-null range list.
     */
    override fun replaceImage(image: Image): Image? {
        val mlist = imageRangeManager.getRangeList()

        for (range in mlist!!) {
            val mImage = range.getProperty()
            var isEqual = false
            if (mImage != null && mImage.getSubtype() == image.getSubtype()) {
                if (image.getSubtype() == 0) {
                    isEqual = mImage.getSheetImageId() == image.getSheetImageId()
                } else if (image.getSubtype() == 2) {
                    isEqual = (mImage as Button).getButtonId() == (image as Button).getButtonId()
                }
                if (isEqual) {
                    range.setProperty(mImage)
                    range.setStartRow(mImage.getStartRow())
                    range.setStartCol(mImage.getStartCol())
                    range.setEndRow(mImage.getEndRow())
                    range.setEndCol(mImage.getEndCol())
                    return mImage
                }
            }
        }
        return null
    }

    /**
     * Uses the same matching as replaceImage. On a match, the range is moved to the new image's
     * corners and the new image is stored as its property. The image that was there before is
     * returned, so callers can compare old and new. It returns null when nothing matches.
     */
    override fun modifyImage(image: Image): Image? {
        val mlist = imageRangeManager.getRangeList()
        for (range in mlist!!) {
            val mImage = range.getProperty()
            var isEqual = false
            if (mImage != null && mImage.getSubtype() == image.getSubtype()) {
                if (image.getSubtype() == 0) {
                    isEqual = mImage.getSheetImageId() == image.getSheetImageId()
                } else if (image.getSubtype() == 2) {
                    isEqual = (mImage as Button).getButtonId() == (image as Button).getButtonId()
                }
                if (isEqual) {
                    var prevImage: Image? = range.getProperty()
                    range.setStartRow(image.getStartRow())
                    range.setStartCol(image.getStartCol())
                    range.setEndRow(image.getEndRow())
                    range.setEndCol(image.getEndCol())
                    range.setProperty(image)
                    return prevImage
                }
            }
        }
        return null
    }


    /**
     * Stores the sparkline metadata under its id, replacing any earlier entry. addSparklineRange
     * reads it back.
     */
    override fun addSparkline(sparkid: Int, sparklineData: SparklineData) {
        sparklineDataMap[sparkid] = sparklineData
    }

    override fun getSparklineDataMap(): HashMap<Int, SparklineData> {
        return sparklineDataMap
    }

    /**
     * Copies each destination range of the given sparkline into sparklineRangeManager. It stops at
     * the first null entry or at the end of the list. An unknown id or a null destinationRange
     * adds nothing, so addSparkline must already have stored the id.
     */
    override fun addSparklineRange(sparkid: Int) {
        val data: SparklineData? = sparklineDataMap[sparkid]
        var index = 0
        while (true) {
            if (data == null || data.destinationRange == null || index >= data.destinationRange!!.size) {
                break
            }
            if (data.destinationRange!![index] != null) {
                val r = data.destinationRange!![index]!!
                sparklineRangeManager.addRange(
                    RangeImpl(
                        r.startRow,
                        r.startCol,
                        r.endRow,
                        r.endCol
                    )
                )
                index++
            } else {
                break
            }
        }
    }

    /**
     * Appends through a cast to ArrayList, which works because sparklineDestRanges is only ever
     * assigned an ArrayList.
     */
    override fun addSparklineDestRange(sparklineDestRange: WRange<Any>) {
        (sparklineDestRanges as ArrayList<WRange<Any>>).add(sparklineDestRange)
    }

    override fun getSparklineDestiRange(): List<WRange<Any>>? {
        return sparklineDestRanges
    }

    /**
     * Clears only the metadata map. Ranges already copied into sparklineRangeManager and the
     * destination list stay in place.
     */
    override fun clearSparklineMeta() {
        sparklineDataMap.clear()
    }

    override fun clearSparklineDestiRange() {
        (sparklineDestRanges as ArrayList<WRange<Any>>).clear()
    }

    /**
     * Returns the first sparkline, in HashMap iteration order, that has a destination range
     * intersecting the cell. Each sparkline's list is scanned only up to its first null entry. The
     * result is null when no sparkline covers the cell.
     */
    override fun getSparklineProperty(row: Int, col: Int): SparklineData? {
        for ((_, data) in sparklineDataMap) {
            if (data != null) {
                var index = 0
                while (data.destinationRange != null) {
                    if (index >= data.destinationRange!!.size) {
                        break
                    }
                    val r = data.destinationRange!![index] ?: break
                    if (r.isIntersect(RangeImpl<Any>(row, col, row, col))) {
                        return data
                    }
                    index++
                }
            }
        }
        return null
    }

    /**
     * Copies the corners into a new range so that the sparkline manager gets the element type it
     * expects.
     */
    override fun removeSparklineRange(range: Range<Any>) {
        sparklineRangeManager.removeIntersectingRange(
            RangeImpl(
                range.getStartRow(),
                range.getStartCol(),
                range.getEndRow(),
                range.getEndCol()
            )
        )
    }

    /**
     * Removes, from sparklineRangeManager, ranges intersecting each destination range of the
     * sparkline, stopping at the first null entry. The sparkline's map entry is left in place.
     */
    override fun removeSparklineRangeById(sparkid: Int) {
        val data: SparklineData? = sparklineDataMap[sparkid]
        if (data != null) {
            var index = 0
            while (data.destinationRange != null) {
                if (index >= data.destinationRange!!.size) {
                    return
                }
                if (data.destinationRange!![index] == null) {
                    return
                }
                val r = data.destinationRange!![index]!!
                sparklineRangeManager.removeIntersectingRange(
                    RangeImpl(
                        r.startRow,
                        r.startCol,
                        r.endRow,
                        r.endCol
                    )
                )
                index++
            }
        }
    }

    override fun containsSparkline(row: Int, col: Int): Boolean {
        return sparklineRangeManager.isIntersects(RangeImpl<SparklineData>(row, col, row, col))
    }

    override fun getSparklineRangeManager(): RangeManager<SparklineData> {
        return sparklineRangeManager
    }

    /**
     * Null is ignored. If the new range intersects stored ones, those are removed first, so an
     * earlier entry does not remain in parallel with the new range for the same cells.
     */
    override fun addAppliedCondStyle(range: Range<AppliedCondStyleName>?) {
        if(range != null) {
            if (appliedCondStyleManager.isListIntersects(range)) {
                appliedCondStyleManager.removeIntersectingRange(range)
            }
            appliedCondStyleManager.addRange(range)
        }
    }

    /**
     * Null is ignored. Otherwise the range is added with no overlap check, unlike
     * addAppliedCondStyle.
     */
    override fun addConditionalFormatRange(range: Range<Any>?) {
        if(range != null){
            condformatRangesManager.addRange(range)
        }
    }

    override fun isRangeContainsConditionalFormat(range: Range<Any>): Boolean {
        return condformatRangesManager.isIntersects(range)
    }

    override fun getConditionalFormatRangeManager(): RangeManager<Any> {
        return condformatRangesManager
    }

    /**
     * Replaces the manager with an empty one and rebuilds it from entries of the form [startRow,
     * startCol, endRow, endCol]. The array must be non-null. A JSONException partway through
     * leaves the entries added so far.
     */
    @Throws(JSONException::class)
    override fun initConditionalformatRanges(ranges: JSONArray?) {
        condformatRangesManager = RangeManagerImpl()
        for (j in 0 until ranges!!.length()) {
            val range: JSONArray = ranges.getJSONArray(j)
            val r = RangeImpl<Any>(
                range.getInt(0),
                range.getInt(1),
                range.getInt(2),
                range.getInt(3)
            )
            // Each range is also registered with the conditional-format load tracker before being
            // added.
            condFormMissedData.init(r as Range<Any?>)
            addConditionalFormatRange(r)
        }
    }

    override fun setCachedViewportBoundaries(cachedViewport: ViewportBoundaries) {
        cachedViewportBoundaries = cachedViewport
    }

    override fun getCachedViewportBoundaries(): ViewportBoundaries {
        return cachedViewportBoundaries
    }

    override fun getFormRangesManager(): RangeManager<Any> {
        return formRangeManager
    }

    override fun addArrayFormulaCells(range: Range<ArrayFormula>) {
        arrayFormulasManager.addRange(range)
    }

    override fun removeArrayFormulaCells(range: Range<ArrayFormula>) {
        arrayFormulasManager.removeRange(range)
    }

    override fun isArrayFormulaCells(row: Int, col: Int): Boolean {
        // True exactly when some array-formula block covers the cell.
        return getArrayFormulaCells(row, col) != null
    }

    override fun getArrayFormulaCells(row: Int, col: Int): Range<ArrayFormula>? {
        return arrayFormulasManager.getParentRange(row, col)
    }

    override fun getArrayFormulas(): RangeManager<ArrayFormula> {
        return arrayFormulasManager
    }

    override fun containsArrayFormula(selectedRange: Range<Any>): Boolean {
        // The cast only changes the declared element type, so the overlap test can run against
        // array-formula ranges.
        return arrayFormulasManager.isIntersects(selectedRange as Range<ArrayFormula>)
    }

    override fun isProtectedRange(selectedRange: Range<*>): Boolean{
        return protectedRangesManager.isIntersects(selectedRange as Range<Protect>)
    }

    override fun addProtectedRange(range: Range<Protect>) {
        protectedRangesManager.addRange(range)
    }

    /**
     * Adds a range carrying the icon-set styles of a conditional format; getIconSetStyle looks
     * cells up in these ranges.
     */
    override fun addIconSetRange(range: Range<IconSetStyleInfo>) {
        iconSetRangeManager.addRange(range)
    }

    override fun removeProtectedRange(range: Range<Protect>) {
        protectedRangesManager.removeIntersectingRange(range)
    }

    override fun isProtectedCell(r: Int, c: Int): Boolean {
        // True when any protected range covers the cell, found with getParentRange.
        return protectedRangesManager.getParentRange(r, c) != null
    }

    override fun getProtectedRanges(): RangeManager<Protect> {
        return protectedRangesManager
    }

    override fun hasCheckbox(rowIndex: Int, colIndex: Int): Boolean {
        // True when any checkbox range covers the cell.
        return checkBoxRangeManager.getParentRange(rowIndex, colIndex) != null
    }

    override fun addCheckBox(range: Range<CheckBox>) {
        checkBoxRangeManager.addRange(range)
    }

    override fun getCheckBoxRanges(): RangeManager<CheckBox>? {
        return checkBoxRangeManager
    }

    override fun removeCheckbox(range: Range<CheckBox>) {
        checkBoxRangeManager.removeIntersectingRange(range)
    }

    override fun isRangeContainsCheckBox(range: Range<Any>): Boolean {
        return checkBoxRangeManager.isIntersects(range as Range<CheckBox>)
    }

    /**
     * Returns true when any of the pivot's filter ranges contains both the row and the column.
     * Filter entries with a null range are skipped.
     */
    private fun doesPivotContainFilterRng(
        currPivot: Pivot,
        rowIdx: Int,
        colIdx: Int
    ): Boolean {
        val filtersList = currPivot.filtersList
        for (currentPivotFilterData in filtersList) {
            val rangeOfCurrentfilteErdCell = currentPivotFilterData.filterRange
            if (rangeOfCurrentfilteErdCell != null && rangeOfCurrentfilteErdCell.containsRow(rowIdx)
                && rangeOfCurrentfilteErdCell.containsColumn(colIdx)
            ) {
                return true
            }
        }
        return false
    }

    override fun isFilterUnderPivotRange(row: Int, col: Int): Boolean {
        // True for a cell inside a filter range of a pivot.
        val listOfPivotRanges: List<Range<Pivot>> = pivotRangeManager.getRangeList()!!
        for (pivotRange in listOfPivotRanges) {
            if (pivotRange.containsColumn(col) && pivotRange.containsRow(row) && pivotRange.getProperty() != null && doesPivotContainFilterRng(pivotRange.getProperty()!!, row, col)) {
                return true
            }
        }
        return false
    }

    override fun getPivotId(range: Range<Any>): String? {
        // Returns the id of the first pivot range that intersects the given range. It returns null
        // when none intersects or when that pivot's property is null.
        val rangeList = pivotRangeManager.getRangeList()!!
        var id: String? = null
        for (r in rangeList) {
            if ((r as Range<Any>).isIntersect(range)) {
                id = (r.getProperty() as Pivot?)?.id
                break
            }
        }
        return id
    }

    override fun getDataFilter(): DataFilter? {
        return dataFilter
    }

    override fun setDataFilter(dataFilter: DataFilter) {
        this.dataFilter = dataFilter
    }

    override fun updateFilter(
        filterToggle: Boolean, filterRange: IntArray?,
        filteredRows: Array<IntArray>?, filterAppliedColumns: IntArray?
    ) {
        // Creates the filter if needed and updates its details. It then clears the previous
        // filtered rows before applying the new ones. The reset must come first because it reads
        // the old row list to restore those rows, and setFilter overwrites that list.
        if (filterToggle) {
            if (dataFilter == null) {
                dataFilter = DataFilterImpl()
            }
            dataFilter!!.updateFilterDetails(filterRange)
            if (filteredRows != null) {
                resetFilter()
                setFilter(filteredRows, filterAppliedColumns)
            }
            else{
                resetFilter()
            }
        } else {
            // Turning the filter off restores the filtered rows and discards the filter object.
            removeFilter()
        }
    }

    override fun removeFilter() {
        if (dataFilter != null) {
            // The reset must run before the reference is cleared, since it needs the filter to
            // look up the stored heights.
            resetFilter()
            dataFilter = null
        }
    }

    override fun resetFilter() {
        if (dataFilter != null) {
            // The old list is captured before setFilteredRows(null) clears it. Each [start, count]
            // pair is then used to restore a block.
            val oldRows = dataFilter!!.getFilteredRows()
            dataFilter!!.setFilteredRows(null)
            dataFilter!!.setFilteredColumns(null)
            if (oldRows != null)
                for (i in oldRows.indices) {
                    if (dataFilter != null) {
                        // Gets the height that setFilter stored for the block's first row, resizes
                        // the whole block to it, and then shows the block. For a block [4, 3]
                        // stored with height 21, rows 4 to 6 are resized to 21 and then shown.
                        val height = dataFilter!!.removeFilterFromRow(oldRows[i][0])
                        row.resize(oldRows[i][0], oldRows[i][1], height.toFloat())
                    }
                    showRow(oldRows[i][0], oldRows[i][1], 1.0f)
                }
        }
    }

    /**
     * Stores the new filtered rows and columns. Then, for each [start, count] block, it records
     * the first row's actual height as an Int and hides the block. The height is read before
     * hideRow so that resetFilter can restore it later. If there is no filter object, rows are
     * still hidden but nothing is recorded.
     */
    override fun setFilter(filterRow: Array<IntArray>?, filterAppliedColumns: IntArray?) {
        dataFilter?.setFilteredRows(filterRow)
        dataFilter?.setFilteredColumns(filterAppliedColumns)
        if (filterRow != null) {
            for (i in filterRow.indices) {
                if (dataFilter != null) {
                    val height =
                        row.getActualDimension(filterRow[i][0])
                    dataFilter!!.applyRowFilter(filterRow[i][0], height.toInt())
                }
                hideRow(filterRow[i][0], filterRow[i][1])
            }
        }
    }

    // Combines the availability found so far with that of one more cell.
    private fun getAvailability(aval: Int, dataAvailable: Boolean): Int {
        var aval = aval
        // -1 means that no cell has been seen yet, so the first cell gives AVAILABLE or
        // NOT_AVAILABLE. A later different result turns the value into PARTIALLY_AVAILABLE, which
        // then stays. For example, loaded then missing gives AVAILABLE and then
        // PARTIALLY_AVAILABLE.
        if (aval == DataMissed.AVAILABLE) {
            aval = if (dataAvailable) DataMissed.AVAILABLE else DataMissed.PARTIALLY_AVAILABLE
        } else if (aval == DataMissed.NOT_AVAILABLE) {
            aval = if (dataAvailable) DataMissed.PARTIALLY_AVAILABLE else DataMissed.NOT_AVAILABLE
        } else if (aval == -1) {
            aval = if (dataAvailable) DataMissed.AVAILABLE else DataMissed.NOT_AVAILABLE
        }
        return aval
    }

    /**
     * Folds each cell of the rectangle into one availability value, using a map from row index to
     * a BitSet of loaded columns. A row absent from the map counts as a single missing result for
     * the whole row, not one per column. A row whose entry is null adds nothing. A negative column
     * counts as missing.
     */
    private fun getAvailability(
        sr: Int,
        sc: Int,
        er: Int,
        ec: Int,
        rowMap: ConcurrentHashMap<Int, BitSet>
    ): Int {
        var aval = -1
        // An inverted or empty rectangle goes to the else branch and gives NOT_AVAILABLE. Example:
        // if row 3 has bits {0, 1}, the rectangle row 3, columns 0 to 2 gives AVAILABLE, AVAILABLE
        // and then PARTIALLY_AVAILABLE because column 2 is neither loaded nor merged.
        if (sr <= er && sc <= ec) {
            var r = sr
            while (r <= er) {
                if (rowMap.containsKey(r)) {
                    val bits = rowMap[r]
                    if (bits != null) {
                        var c = sc
                        while (c <= ec) {
                            if (c < 0) {
                                aval = getAvailability(aval, false)
                            } else if (bits[c]) {
                                aval = getAvailability(aval, true)
                            } else {
                                // a merged cell counts as loaded when its top-left cell is
                                val subrange = getMergedRangeManager().getParentRange(r, c)
                                val isPresent = if (subrange != null) {
                                    val bitsSet = rowMap[subrange.getStartRow()]
                                    bitsSet != null && bitsSet[subrange.getStartCol()]
                                } else {
                                    false
                                }
                                aval = getAvailability(aval, isPresent)
                            }
                            c++
                        }
                    }
                } else {
                    aval = getAvailability(aval, false)
                }
                r++
            }
        } else {
            aval = getAvailability(-1, false)
        }

        return aval
    }

    /**
     * Combines the cell-content and conditional-format results. Both AVAILABLE gives AVAILABLE,
     * and both NOT_AVAILABLE gives NOT_AVAILABLE. Contents AVAILABLE or PARTIALLY_AVAILABLE gives
     * PARTIALLY_AVAILABLE. Any other mix gives NOT_AVAILABLE, so contents missing with conditional
     * formats loaded still reports NOT_AVAILABLE.
     */
    override fun getDataAvailability(sr: Int, sc: Int, er: Int, ec: Int): Int {
        val a1 = getAvailability(sr, sc, er, ec, missedData.rowMap)
        val a2 = getAvailability(sr, sc, er, ec, condFormMissedData.rowMap)
        when {
            ((a1 == DataMissed.AVAILABLE) && (a2 == DataMissed.AVAILABLE)) -> return DataMissed.AVAILABLE
            ((a1 == DataMissed.NOT_AVAILABLE) && (a2 == DataMissed.NOT_AVAILABLE)) -> return DataMissed.NOT_AVAILABLE
            (a1 == DataMissed.AVAILABLE) -> return DataMissed.PARTIALLY_AVAILABLE
            (a1 == DataMissed.PARTIALLY_AVAILABLE) -> return DataMissed.PARTIALLY_AVAILABLE
            else -> return DataMissed.NOT_AVAILABLE
        }
    }

    /**
     * Asks the conditional-format tracker directly, without the merge handling done by the private
     * getAvailability.
     */
    private fun getCFDataAvailability(startRow: Int, startCol: Int, endRow: Int, endCol: Int): Int {
        return condFormMissedData.getDataAvailability(startRow, startCol, endRow, endCol)
    }

    /**
     * When cf is false, only the content tracker marks the cell faulty. When cf is true, only the
     * conditional-format tracker does.
     */
    override fun setCellFaulty(r: Int, c: Int, cf: Boolean) {
        if (!cf) {
            missedData.setFaulty(r, c, r, c)
        } else {
            condFormMissedData.setFaulty(r, c, r, c)
        }
    }

    /**
     * End row and end column are clamped to maximum minus one before marking. With 1000 rows, rows
     * 0 to 5000 become rows 0 to 999. When cf is false, both trackers are marked. When cf is true,
     * only the conditional-format tracker is marked.
     */
    override fun setRangeFaulty(range: Range<Any>, cf: Boolean) {
        if (!cf) {
            missedData.setFaulty(
                range.getStartRow(),
                range.getStartCol(),
                if (range.getEndRow() >= workbook.getMaxPermittedRows()) workbook.getMaxPermittedRows() - 1 else range.getEndRow(),
                if (range.getEndCol() >= workbook.getMaxPermittedCols()) workbook.getMaxPermittedCols() - 1 else range.getEndCol()
            )
            condFormMissedData.setFaulty(
                range.getStartRow(),
                range.getStartCol(),
                if (range.getEndRow() >= workbook.getMaxPermittedRows()) workbook.getMaxPermittedRows() - 1 else range.getEndRow(),
                if (range.getEndCol() >= workbook.getMaxPermittedCols()) workbook.getMaxPermittedCols() - 1 else range.getEndCol()
            )
        } else {
            condFormMissedData.setFaulty(
                range.getStartRow(),
                range.getStartCol(),
                if (range.getEndRow() >= workbook.getMaxPermittedRows()) workbook.getMaxPermittedRows() - 1 else range.getEndRow(),
                if (range.getEndCol() >= workbook.getMaxPermittedCols()) workbook.getMaxPermittedCols() - 1 else range.getEndCol()
            )
        }
    }

    /**
     * True only when both the contents and the conditional-format results of the rectangle are
     * available.
     */
    override fun isDataAvailable(startRow: Int, startCol: Int, endRow: Int, endCol: Int): Boolean {
        return missedData.isDataAvailable(startRow, startCol, endRow, endCol) && isCFDataAvailable(
            startRow,
            startCol,
            endRow,
            endCol
        )
    }

    override fun isCellDataAvailable(startRow: Int, startCol: Int, endRow: Int, endCol:
    Int): Boolean {
        // Checks only the content tracker, ignoring conditional-format results.
        return missedData.isDataAvailable(startRow, startCol, endRow, endCol)
    }

    override fun isFaulty(row: Int, col: Int): Boolean {
        // A cell counts as faulty only when its content is faulty and its conditional-format
        // result is also not available.
        return missedData.isCellFaulty(row, col) && !isCFDataAvailable(row, col, row, col)
    }

    override fun getCF(): DataMissed {
        return condFormMissedData
    }

    private fun isCFDataAvailable(startRow: Int, startCol: Int, endRow: Int, endCol: Int): Boolean {
        return condFormMissedData.isDataAvailable(
            startRow, startCol,
            endRow, endCol
        )
    }

    /**
     * Builds one JSON element per row from startRow to endRow, each produced by the content
     * tracker for that row within the rectangle. When endRow is below startRow the array is empty.
     */
    override fun getMissedAry(startRow: Int, startColumn: Int, endRow: Int, endColumn: Int): JSONArray {
        val missedAryJsonArray = JSONArray()
        for (r in startRow..endRow) {
            val missedAryJsonData = missedData.getMissedArray(
                r, startRow, startColumn, endRow, endColumn
            )
            missedAryJsonArray.put(missedAryJsonData)
        }
        return missedAryJsonArray
    }

    /**
     * Same shape as getMissedAry, but reads the conditional-format tracker.
     */
    override fun getCFMissedAry(startRow: Int, startColumn: Int, endRow: Int, endColumn: Int): JSONArray {
        val missedAryJsonArray = JSONArray()
        for (r in startRow..endRow) {
            val missedAryJsonData = condFormMissedData.getMissedArray(
                r, startRow, startColumn, endRow, endColumn
            )
            missedAryJsonArray.put(missedAryJsonData)
        }
        return missedAryJsonArray
    }

    /**
     * Returns the catalogue entry for the first icon-set style at the cell that names an icon.
     * getStyleObj resolves it and copies in the default-size flag. The result is null when no such
     * style exists or the name is not in the catalogue.
     */
    override fun getIconSetCellStyle(row: Int, col: Int): IconSetStyle? {
        val styleList = getAppliedIconSetStyle(row, col)
        if (styleList != null) {
            for (style in styleList) {
                if (style != null && style.isIconSetStyle()) {
                    if (style.getIconStyle() != null) {
                        return getStyleObj(style.getIconStyle()!!, style.isDefaultIconSize())
                    }
                }
            }
        }
        return null
    }

    override fun getAppliedConditionalCellStyles(row: Int, col: Int): List<ConditionalStyleHolder>? {
        // Returns the covering range's style list only when it is non-empty. An empty list and a
        // missing range both give null.
        val range: Range<AppliedCondStyleName>? = appliedCondStyleManager.getParentRange(row, col)
        if (range != null) {
            val property = range.getProperty()
            if (property != null && property.getStylelist() != null && property.getStylelist().size > 0) {
                return property.getStylelist()
            }
        }
        return null
    }

    /**
     * Keeps the conditional styles whose mapped name resolves to a workbook CellStyle, skipping
     * names that do not resolve. The result is an empty list, not null, when a styled range exists
     * but no entry qualifies.
     */
    override fun getAppliedCFStyle(row: Int, col: Int): List<CellStyle>? {
        val condStylelist = getAppliedConditionalCellStyles(row, col)
        if (condStylelist != null) {
            val styleList: MutableList<CellStyle> = ArrayList()
            for (style in condStylelist) {
                if (style != null && style.isConditionalStyle()) {
                    val stylename = style.getMappedstylename()
                    if (stylename != null) {
                        val cellStyle: CellStyle? = workbook.getCellStyle(stylename)
                        if (cellStyle != null) styleList.add(cellStyle)
                    }
                }
            }
            return styleList
        }
        return null
    }

    override fun getAppliedColorScaleStyle(
        row: Int,
        col: Int
    ): List<ConditionalStyleHolder>? {
        // Filters the cell's applied styles down to color-scale entries. The result is an empty
        // list when a styled range exists but holds no color scale.
        val condStylelist = getAppliedConditionalCellStyles(row, col)
        if (condStylelist != null) {
            val styleList: MutableList<ConditionalStyleHolder> = ArrayList()
            for (style in condStylelist) {
                if (style != null && style.isColorScaleStyle()) {
                    styleList.add(style)
                }
            }
            return styleList
        }
        return null
    }

    override fun getAppliedIconSetStyle(row: Int, col: Int): List<ConditionalStyleHolder>? {
        // Returns the icon-set style list of the covering icon range, or null when the range, its
        // property or its list is missing.
        val range: Range<IconSetStyleInfo>? = iconSetRangeManager.getParentRange(row, col)
        if (range?.getProperty() != null && range.getProperty()!!.getIconSetStyleList()!=null) {
            return range.getProperty()?.getIconSetStyleList()
        }
        return null
    }

    override fun isCellContentHidden(row: Int, col: Int): Boolean {
        var isCellContentHidden = false
        // A color scale with hidden text only sets the flag and the loop goes on. An icon set with
        // hidden content returns true at once.
        var styleList = getAppliedConditionalCellStyles(row, col)
        if (styleList != null) {
            for (style in styleList) {
                if (style != null && style.isColorScaleStyle() && style.isTextHidden()) {
                    isCellContentHidden = true
                }
            }
        }

        styleList = getAppliedIconSetStyle(row, col)
        if (styleList != null) {
            for (style in styleList) {
                if (style != null && style.isIconSetStyle() && style.isHideCellContent()) {
                    return true
                }
            }
        }
        return isCellContentHidden
    }

    /**
     * Method used to get the icon obj stored in iconSetStyle list
     * @param iconStyle icon style
     * @param isDefaultIconSize is Default icon size
     */
    private fun getStyleObj(iconStyle: String, isDefaultIconSize: Boolean): IconSetStyle? {
        if (iconSetStyle != null) {
            for (i in iconSetStyle!!.indices) {
                val style = iconSetStyle!![i]
                if (style.iconName == iconStyle) {
                    // The flag is written into the shared catalogue entry itself, so every cell
                    // using the same icon sees the value from the most recent lookup.
                    iconSetStyle!![i].isDefaultIconSize = isDefaultIconSize
                    return iconSetStyle!![i]
                }
            }
        }
        return null
    }

    //Conditional formatting
    //Apply conditional formatting style on cells.
    @Throws(JSONException::class)
    override fun initAppliedConditionalStyles(
        appliedrangary: JSONArray?,
        iconSetStyles: ArrayList<IconSetStyle>
    ) {
        // Replaces the icon catalogue before parsing, so icon names that getStyleObj resolves
        // later come from this list.
        iconSetStyle = iconSetStyles
        // Each entry is [startRow, startCol, endRow, endCol, styles]. The outer array must be
        // non-null.
        for (i in 0 until appliedrangary!!.length()) {
            val condArray: JSONArray = appliedrangary.getJSONArray(i)

            val range: Range<Any?> = RangeImpl(condArray.getInt(0), condArray.getInt(1), condArray.getInt(2), condArray.getInt(3))
            val colorArray: JSONArray = condArray.getJSONArray(4)
            // One style holder and one icon holder per entry collect every style listed for that
            // entry. The same range object is re-added after each conditional or color-scale
            // style, so it ends up carrying the full list.
            val tempStyleList = AppliedCondStyleName()
            val iconSetRanges = IconSetStyleInfo()
            // Style kinds present: 1 = conditional style ("74"), 2 = color scale ("140"), 3 = icon set ("212")
            val existStyle = ArrayList<Int>()
            for (j in 0 until colorArray.length()) {
                val ja: JSONObject = colorArray.getJSONObject(j)
                if (ja.has(74.toString()) && !existStyle.contains(1)) {
                    existStyle.add(1)
                }
                if (ja.has(140.toString()) && !existStyle.contains(2)) {
                    existStyle.add(2)
                }
                if (ja.has(212.toString()) && !existStyle.contains(3)) {
                    existStyle.add(3)
                }
            }

            // Clears overlapping styles of the other kinds before the new ones are added.
            // removeOldStyle decides which kinds to clear.
            removeOldStyle(existStyle, range)
            for (j in 0 until colorArray.length()) {
                val styles: JSONObject = colorArray.getJSONObject(j)

                if (styles.has(74.toString())) {
                    val name: String = styles.getString(74.toString())
                    val stylename: String? = workbook.getMappedStyleName(name)
                    tempStyleList.addConditionalStyle(stylename)
                    range.setProperty(tempStyleList)
                    // addAppliedCondStyle removes the stored ranges that intersect this one,
                    // including the same range from an earlier pass, before adding it again.
                    addAppliedCondStyle(range as Range<AppliedCondStyleName>?)
                } else if (styles.has(140.toString())) {
                    val arrayCondDetail: JSONArray = styles.getJSONArray(140.toString())
                    val color: String = arrayCondDetail.getString(0)
                    val bgColor: String = arrayCondDetail.getString(1)
                    val isHide: Boolean = arrayCondDetail.getBoolean(2)
                    tempStyleList.addColorScale(
                        color, bgColor,
                        isHide
                    )
                    range.setProperty(tempStyleList)
                    addAppliedCondStyle(range as Range<AppliedCondStyleName>?)
                } else if (styles.has(212.toString())) {
                    val arrayCondDetail: JSONArray = styles.getJSONArray(212.toString())
                    // The icon name joins element 1, an underscore and element 0. For example, [2,
                    // "SET", false, true] gives "SET_2", with hidden content false and default
                    // size true.
                    val iconName: String =
                        arrayCondDetail.getString(1) + "_" + arrayCondDetail.getInt(0)
                    val isDefaultIconSize: Boolean = arrayCondDetail.getBoolean(3)
                    val hideContent: Boolean = arrayCondDetail.getBoolean(2)
                    iconSetRanges.addIconSetStyle(
                        IconSetWrapper.getIconStyle(iconName),
                        isDefaultIconSize,
                        hideContent
                    )
                    // Each icon style adds a new range object with the entry's corners. All of
                    // them share the same icon holder, which keeps growing.
                    val iconRange = RangeImpl<IconSetStyleInfo>(
                        condArray.getInt(0),
                        condArray.getInt(1),
                        condArray.getInt(2),
                        condArray.getInt(3)
                    )
                    iconRange.setProperty(iconSetRanges)
                    addIconSetRange(iconRange)
                }
            }

            //complete reset styles on range
            if (colorArray.length() == 0) {
                if (appliedCondStyleManager.getRangeList()!!.size > 0) {
                    for (tempRange in appliedCondStyleManager.getRangeList()!!.toList()) {
                        if (tempRange.isEquals(
                                RangeImpl<Any>(
                                    range.getStartRow(),
                                    range.getStartCol(),
                                    range.getEndRow(),
                                    range.getEndCol()
                                )
                            )
                        ) {
                            appliedCondStyleManager.removeRange(
                                RangeImpl(
                                    range.getStartRow(),
                                    range.getStartCol(),
                                    range.getEndRow(),
                                    range.getEndCol()
                                )
                            )
                        } else if (tempRange.isIntersect(
                                RangeImpl<Any>(
                                    range.getStartRow(),
                                    range.getStartCol(),
                                    range.getEndRow(),
                                    range.getEndCol()
                                )
                            )
                        ) {
                            appliedCondStyleManager.removeIntersectingRange(
                                RangeImpl(
                                    range.getStartRow(),
                                    range.getStartCol(),
                                    range.getEndRow(),
                                    range.getEndCol()
                                )
                            )
                        }
                    }
                }

                //complete reset iconset style
                if (iconSetRangeManager.getRangeList()!!.size > 0) {
                    for (tempRange in iconSetRangeManager.getRangeList()!!.toList()) {
                        if (tempRange.isEquals(
                                RangeImpl<Any>(
                                    range.getStartRow(),
                                    range.getStartCol(),
                                    range.getEndRow(),
                                    range.getEndCol()
                                )
                            )
                        ) {
                            iconSetRangeManager.removeRange(
                                RangeImpl(
                                    range.getStartRow(),
                                    range.getStartCol(),
                                    range.getEndRow(),
                                    range.getEndCol()
                                )
                            )
                        } else if (tempRange.isIntersect(
                                RangeImpl<Any>(
                                    range.getStartRow(),
                                    range.getStartCol(),
                                    range.getEndRow(),
                                    range.getEndCol()
                                )
                            )
                        ) {
                            iconSetRangeManager.removeIntersectingRange(
                                RangeImpl(
                                    range.getStartRow(),
                                    range.getStartCol(),
                                    range.getEndRow(),
                                    range.getEndCol()
                                )
                            )
                        }
                    }
                }
            }

            // Every entry, whether styled or cleared, is marked available in the
            // conditional-format tracker, so availability checks stop reporting it as missing.
            condFormMissedData.setAvailable(
                range.getStartRow(),
                range.getStartCol(),
                range.getEndRow(),
                range.getEndCol()
            )
            val mInfo: ArrayList<*> = ArrayList<Any?>()
        }
    }

    /**
     * This method is used to remove the earlier applied conditional formatting style and set the current applied style.
     * Style kinds: 1 = conditional style, 2 = color scale, 3 = icon set.
     */
    private fun removeOldStyle(stylePosList: List<Int>, range: Range<Any?>?) {
        // Traced by style set: {1, 2} removes icon sets; {1, 3} removes color scale; {1} and {1,
        // 2, 3} remove both; {2} removes icon sets and conditional formats; {2, 3} removes
        // conditional formats; {3} removes conditional formats and color scale. An empty set
        // removes nothing.
        if (stylePosList.contains(1)) {
            if (stylePosList.contains(2) && !stylePosList.contains(3)) {
                removeIconSets(range)
            } else if (!stylePosList.contains(2) && stylePosList.contains(3)) {
                removeColorScale(range)
            } else {
                removeIconSets(range)
                removeColorScale(range)
            }
        }
        else if (stylePosList.contains(2)) {
            if (stylePosList.contains(1) && !stylePosList.contains(3)) {
                removeIconSets(range)
            } else if (!stylePosList.contains(1) && stylePosList.contains(3)) {
                removeCondFormat(range)
            } else {
                removeIconSets(range)
                removeCondFormat(range)
            }
        } else if (stylePosList.contains(3)) {
            if (stylePosList.contains(1) && !stylePosList.contains(2)) {
                removeColorScale(range)
            } else if (!stylePosList.contains(1) && stylePosList.contains(2)) {
                removeCondFormat(range)
            } else {
                removeCondFormat(range)
                removeColorScale(range)
            }
        }
    }

    /**
     * Method used to remove Colorscale style if new styleis applied. It removes complete or partial intersect range.
     */
    private fun removeColorScale(range: Range<Any?>?) {
        // Color scales and conditional styles share appliedCondStyleManager, so this clears the
        // overlapping entries of both kinds.
        removeCondFormat(range)
    }

    /**
     * Method used to remove CondFormat style if new style is applied. It removes complete or partial intersect range.
     */
    private fun removeCondFormat(range: Range<Any?>?) {
        // When the new range is a subset of, or equal to, a stored range, the new range's corners
        // are removed. When the two only partly overlap, the intersection is removed instead. A
        // null stored range or a null argument is skipped.
        for (tempRange in appliedCondStyleManager.getRangeList()!!) {
            if (tempRange != null && range != null) {
                if (range.isSubset(tempRange as Range<Any?>) || range.isEquals(tempRange as Range<Any?>)) {
                    appliedCondStyleManager.removeRange(
                        RangeImpl(
                            range.getStartRow(),
                            range.getStartCol(),
                            range.getEndRow(),
                            range.getEndCol()
                        )
                    )
                } else if (range.isIntersect(tempRange as Range<Any?>)) {
                    val intersectedRng = range.getIntersectionRange(tempRange as Range<Any?>)
                    if (intersectedRng != null) {
                        appliedCondStyleManager.removeIntersectingRange(
                            RangeImpl(
                                intersectedRng.getStartRow(),
                                intersectedRng.getStartCol(),
                                intersectedRng.getEndRow(),
                                intersectedRng.getEndCol()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Method used to remove iconset styles if new style is applied. It removes complete or partial intersect range.
     */
    private fun removeIconSets(range: Range<Any?>?) {
        // The list is copied once before the loop. The range must not be null, since it is
        // dereferenced with !!.
        for (tempRange in iconSetRangeManager.getRangeList()!!.toList()) {
            // Uses the same rules as removeCondFormat: a subset or equal range removes the new
            // corners, and a partial overlap removes only the intersection.
            if (range!!.isSubset(tempRange as Range<Any?>) || range.isEquals(tempRange as Range<Any?>)) {
                iconSetRangeManager.removeRange(
                    RangeImpl(
                        range.getStartRow(),
                        range.getStartCol(),
                        range.getEndRow(),
                        range.getEndCol()
                    )
                )
            } else if (range.isIntersect(tempRange as Range<Any?>)) {
                val intersectedRng = range.getIntersectionRange(tempRange as Range<Any?>)
                if (intersectedRng != null) {
                    iconSetRangeManager.removeIntersectingRange(
                        RangeImpl(
                            intersectedRng.getStartRow(),
                            intersectedRng.getStartCol(),
                            intersectedRng.getEndRow(),
                            intersectedRng.getEndCol()
                        )
                    )
                }
            }
        }
    }

    override fun hasAppliedConditionalFormat(row: Int, col: Int): Boolean {
        // True only when a covering range exists and its style list has at least one entry.
        val range: Range<AppliedCondStyleName>? = appliedCondStyleManager.getParentRange(row, col)
        if (range != null && range.getProperty() != null && range.getProperty()!!.getStylelist().size > 0) {
            return true
        }
        return false
    }

    override fun getPivotRanges(): RangeManager<Pivot> {
        return pivotRangeManager
    }

    override fun hasPivot(): Boolean {
        // True when the pivot manager has a non-empty range list.
        return pivotRangeManager.getRangeList()!= null && !pivotRangeManager.getRangeList()!!
            .isEmpty()
    }

    override fun addPivotRange(range: Range<Pivot>) {
        pivotRangeManager.addRange(range)
    }

    /**
     * Only the top-left cell of the given range is tested. The result is the first pivot range
     * containing that cell, or null when the argument is null or nothing contains it.
     */
    override fun getPivotRange(xy: Range<Any>?): Range<Pivot>? {
        val currentList = pivotRangeManager.getRangeList()!!
        for (range in currentList) {
            if (xy != null && range.containsRow(xy.getStartRow()) && range.containsColumn(xy.getStartCol())) return range
        }
        return null
    }

    override fun removePivotRange(range: Range<Any>) {
        pivotRangeManager.removeRange(range as Range<Pivot>)
    }

    override fun hasForm(): Boolean {
        return false
    }

    override fun addForm() {
    }

    override fun getForm() {
    }

    override fun removeForm() {
    }

    override fun isMergeCell(row: Int, col: Int): Boolean {
        return merge.isMergeCell(row, col)
    }

    override fun getMergeCell(row: Int, col: Int): Range<Any>? {
        return merge.getMergeCell(row, col)
    }

    override fun containsMerge(range: Range<Any>): Boolean {
        // Checks both normal merges and merge-across ranges for overlap.
        return getMergedRangeManager().isIntersects(range) || getMergeAcrossRangeManager().isIntersects(range)
    }

    override fun mergeCell(startRow: Int, startCol: Int, endRow: Int, endCol: Int, isMergeAcross: Boolean) {
        // isMergeAcross selects which kind of merge the merge model records.
        merge.addMergeCell(RangeImpl(startRow, startCol, endRow, endCol), isMergeAcross)
    }

    override fun removeMergeCell(startRow: Int, startCol: Int, endRow: Int, endCol: Int) {
        merge.removeMergeCell(RangeImpl(startRow, startCol, endRow, endCol))
    }

    @Throws(JSONException::class)
    override fun initCheckboxRanges(rangeary: JSONArray?) {
        // Replaces the manager with an empty one first. A null array therefore leaves the sheet
        // with no checkboxes. Each entry is [startRow, startCol, endRow, endCol].
        checkBoxRangeManager = RangeManagerImpl()
        if (rangeary != null) {
            for (j in 0 until rangeary.length()) {
                val range: JSONArray = rangeary.getJSONArray(j)
                addCheckBox(
                    RangeImpl(
                        range.getInt(0),
                        range.getInt(1),
                        range.getInt(2),
                        range.getInt(3)
                    )
                )
            }
        }
    }

    override fun initImageRangeManager(imglist: List<Image>) {
        // Replaces the manager. Each image's range uses the start row and start column for both
        // corners, so it covers only the anchor cell.
        imageRangeManager = RangeManagerImpl()
        for (mImage in imglist) {
            val range =
                RangeImpl<Image>(mImage.getStartRow(), mImage.getStartCol(), mImage.getStartRow(), mImage.getStartCol())
            range.setProperty(mImage)
            imageRangeManager.addRange(range)

        }
    }

    override fun addSelection(rang: Range<SelectionProps>) {
        // Adds the selection under a new id from IDGenerator, passing an empty string as the third
        // argument.
        activeInfo.addSelection(rang, IDGenerator.get(),"")
    }

    override fun setActiveCell(rang: Range<SelectionProps>) {
        // The active cell becomes the range's top-left cell.
        activeInfo.setActiveCellRange(rang, rang.getStartRow(), rang.getStartCol())
    }

    override fun getActiveInfo(): ActiveInfo {
        return activeInfo
    }

    override fun setActiveInfo(activeInfo: ActiveInfo) {
        this.activeInfo = activeInfo
    }

    /**
     * Does nothing when the index is at or past the maximum. Otherwise the count is cut so the
     * block ends at the grid edge. With 1000 rows, (990, 20) gives a count of 10. The same clipped
     * count is then applied to geometry, data, both trackers, merges and every range manager. The
     * named-range manager also receives the active cell range.
     */
    override fun insertRow(index: Int, count: Int, pixelValue: Float) {
        if (index >= workbook.getMaxPermittedRows()) {
            return
        }

        var _count = count

        if (index + count >= workbook.getMaxPermittedRows()) {
            _count = workbook.getMaxPermittedRows() - index
        }

        row.insert(index, _count, pixelValue)
        data.insertRow(index, _count)
        missedData.insertRowFaulty(index, _count)

        merge.insertMergeRow(index, _count, workbook.getMaxPermittedCols())
        condformatRangesManager.insertRow(index, _count)
        appliedCondStyleManager.insertRow(index, _count)

        iconSetRangeManager.insertRow(index,_count)

        pivotRangeManager.insertRow(index, _count)

        arrayFormulasManager.insertRow(index, _count)

        checkBoxRangeManager.insertRow(index, _count)

        protectedRangesManager.insertRow(index, _count)

        dataValidatedRangesManager.insertRow(index, _count)

        formRangeManager.insertRow(index, _count)

        condFormMissedData.insertRowFaulty(index, _count)

        val mrange = getActiveInfo().getActiveCellRange()
        if (mrange != null)
            workbook.getNamedRangeManager()?.insertRow(index, _count, mrange)
    }

    /**
     * Column version of insertRow with the same clipping. Column-level styles are also shifted
     * right by the clipped count before the data store moves.
     */
    override fun insertColumn(index: Int, count: Int, pixelValue: Float) {
        if (index >= workbook.getMaxPermittedCols()) {
            return
        }
        var _count = count
        if (index + count >= workbook.getMaxPermittedCols()) {
            _count = workbook.getMaxPermittedCols() - index
        }

        column.insert(index, _count, pixelValue)
        // Styles on columns at or after the index move right by the count. Styles that would land
        // beyond the permitted maximum are dropped.
        shiftColLevelStyles(index, _count)
        data.insertCol(index, _count)
        missedData.insertColumnFaulty(index, _count)

        merge.insertMergeCol(index, _count)
        condformatRangesManager.insertCol(index, _count)
        appliedCondStyleManager.insertCol(index, _count)
        iconSetRangeManager.insertCol(index, _count)

        pivotRangeManager.insertCol(index, _count)

        arrayFormulasManager.insertCol(index, _count)

        checkBoxRangeManager.insertCol(index, _count)

        protectedRangesManager.insertCol(index, _count)

        dataValidatedRangesManager.insertCol(index, _count)

        formRangeManager.insertCol(index, _count)

        condFormMissedData.insertColumnFaulty(index, _count)

        val mrange = getActiveInfo().getActiveCellRange()
        if (mrange != null)
            workbook.getNamedRangeManager()?.insertCol(index, _count, mrange)
    }


    override fun updateFormRange(range: Range<Any>) {
        formRangeManager.addRange(range)
    }

    /**
     * Each call builds a new four-entry list. The same values are written into the current
     * viewportBoundaries object, changing the instance that getViewportBoundaries returns.
     */
    override fun setPersistPosition(
        verticalScroll: Int,
        horizontalScroll: Int,
        freezedVerticalScroll: Int,
        freezedHorizontalScroll: Int
    ) {
        val persistedPosition = ArrayList<Int>()
        persistedPositions = persistedPosition
        persistedPosition.add(verticalScroll)
        persistedPosition.add(horizontalScroll)
        persistedPosition.add(freezedVerticalScroll)
        persistedPosition.add(freezedHorizontalScroll)
        val currentViewport = viewportBoundaries
        currentViewport.horizontalScroll = horizontalScroll.toFloat()
        currentViewport.verticalScroll = verticalScroll.toFloat()
        currentViewport.horizontalFreezeScroll = freezedHorizontalScroll.toFloat()
        currentViewport.verticalFreezeScroll = freezedVerticalScroll.toFloat()
    }

    override fun getPersistedPosition(): List<Int>? {
        return persistedPositions
    }

    /**
     * Replaces the column geometry. The sheet's own clamping still uses the workbook maxima, not
     * the new object's size.
     */
    override fun setCol(col: Column) {
        column = col
    }

    override fun setRow(row: Row) {
        this.row = row
    }

    override fun getRowObject(): Row {
        return this.row
    }

    override fun getColObject(): Column {
        return this.column
    }

    override fun getDataObject(): Data? {
        return this.data
    }

    /**
     * Cuts the count at the grid edge and sets the header dimension for the block. A start at or
     * past the maximum is ignored.
     */
    override fun setRowDimension(st: Int, count: Int, dim: Float) {
        if (st < workbook.getMaxPermittedRows()) {
            val c = if (st + count > workbook.getMaxPermittedRows()) workbook.getMaxPermittedRows() - st else count
            row.setHeader(st, c, dim)
        }
    }

    /**
     * Resizes rows one at a time and skips hidden rows, so their hidden state is left alone. For
     * example, (10, 3, 20f) with row 11 hidden resizes rows 10 and 12 only.
     */
    override fun resizeRow(st: Int, count: Int, dim: Float) {
        if (st < workbook.getMaxPermittedRows()) {
            val endRow: Int =
                (if (st + count > workbook.getMaxPermittedRows()) workbook.getMaxPermittedRows() - st else count) + st
            for (i in st until endRow) {
                if (!isRowHidden(i))
                    row.resize(i, 1, dim)
            }
        }
    }

    /**
     * Unlike resizeRow, this resizes the whole clipped block in one call, hidden columns included.
     */
    override fun resizeColumn(st: Int, count: Int, dim: Float) {
        if (st < workbook.getMaxPermittedCols()) {
            val c = if (st + count > workbook.getMaxPermittedCols()) workbook.getMaxPermittedCols() - st else count
            column.resize(st, c, dim)
        }
    }

    /**
     * No clamping is done here. Index and count go unchanged, in this order, to geometry, data,
     * the content tracker, merges, every range manager, the conditional-format tracker and the
     * named-range manager.
     */
    override fun deleteRow(rowIndex: Int, count: Int) {
        row.delete(rowIndex, count)
        data.deleteRow(rowIndex, count)
        missedData.deleteRowFaulty(rowIndex, count)
        merge.deleteMergeRow(rowIndex, count)
        condformatRangesManager.deleteRow(rowIndex, count)
        appliedCondStyleManager.deleteRow(rowIndex, count)
        iconSetRangeManager.deleteRow(rowIndex,count)
        pivotRangeManager.deleteRow(rowIndex, count)

        arrayFormulasManager.deleteRow(rowIndex, count)

        checkBoxRangeManager.deleteRow(rowIndex, count)

        protectedRangesManager.deleteRow(rowIndex, count)
        dataValidatedRangesManager.deleteRow(rowIndex, count)

        formRangeManager.deleteRow(rowIndex, count)

        condFormMissedData.deleteRowFaulty(rowIndex, count)

        val mrange = getActiveInfo().getActiveCellRange()
        if (mrange != null)
            workbook.getNamedRangeManager()?.deleteRow(rowIndex, count, mrange)
    }

    /**
     * Cuts the count at the grid edge, as in setRowDimension, then sets the column header
     * dimension.
     */
    override fun setColumnDimension(st: Int, count: Int, dim: Float) {
        if (st < workbook.getMaxPermittedCols()) {
            val c = if (st + count > workbook.getMaxPermittedCols()) workbook.getMaxPermittedCols() - st else count

            column.setHeader(st, c, dim)
        }
    }

    override fun deleteColumn(st: Int, count: Int) {
        column.delete(st, count)
        // Removes the styles of the deleted columns, then moves later columns left by the count.
        // For example, styles on 2, 5 and 8 with (4, 2) drop 5, move 8 to 6 and keep 2.
        val endCol = st + count
        for (col in st until endCol) {
            colStyleList.remove(col)
        }
        shiftColLevelStyles(endCol, -count)

        data.deleteCol(st, count)
        missedData.deleteColumnFaulty(st, count)
        merge.deleteMergeCol(st, count)
        condformatRangesManager.deleteCol(st, count)
        appliedCondStyleManager.deleteCol(st, count)
        iconSetRangeManager.deleteCol(st, count)
        pivotRangeManager.deleteCol(st, count)

        arrayFormulasManager.deleteCol(st, count)
        checkBoxRangeManager.deleteCol(st, count)
        protectedRangesManager.deleteCol(st, count)

        dataValidatedRangesManager.deleteCol(st, count)

        formRangeManager.deleteCol(st, count)
        condFormMissedData.deleteColumnFaulty(st, count)
        val mrange = getActiveInfo().getActiveCellRange()
        if (mrange != null) workbook.getNamedRangeManager()?.deleteCol(st, count, mrange)
    }

    /**
     * Only conditional-format ranges, data-validation ranges, checkboxes and named ranges are
     * adjusted. The casts change only the declared element type for each manager.
     */
    override fun shiftCellsDown(range: Range<Any>) {
        condformatRangesManager.shiftCellsDown(range)
        dataValidatedRangesManager.shiftCellsDown(range as Range<DataValidation>)
        checkBoxRangeManager.shiftCellsDown(range as Range<CheckBox>)
        val mrange = getActiveInfo().getActiveCellRange()
        if (mrange != null)
            workbook.getNamedRangeManager()?.shiftCellsDown((range as Range<SelectionProps>), mrange)
    }

    /**
     * Adjusts the same four kinds as shiftCellsDown, in the same order.
     */
    override fun shiftCellsLeft(range: Range<Any>) {
        condformatRangesManager.shiftCellsLeft(range)
        dataValidatedRangesManager.shiftCellsLeft(range as Range<DataValidation>)
        checkBoxRangeManager.shiftCellsLeft(range as Range<CheckBox>)
        val mrange = getActiveInfo().getActiveCellRange()
        if (mrange != null)
            workbook.getNamedRangeManager()?.shiftCellsLeft((range as Range<SelectionProps>), mrange)
    }

    override fun shiftCellsRight(range: Range<Any>) {
        condformatRangesManager.shiftCellsRight(range)
        dataValidatedRangesManager.shiftCellsRight(range as Range<DataValidation>)
        checkBoxRangeManager.shiftCellsRight(range as Range<CheckBox>)
        val mrange = getActiveInfo().getActiveCellRange()
        if (mrange != null)
            workbook.getNamedRangeManager()?.shiftCellsRight((range as Range<SelectionProps>), mrange)
    }

    override fun shiftCellsUp(range: Range<Any>) {
        condformatRangesManager.shiftCellsUp(range)
        dataValidatedRangesManager.shiftCellsUp(range as Range<DataValidation>)
        checkBoxRangeManager.shiftCellsUp(range as Range<CheckBox>)
        val mrange = getActiveInfo().getActiveCellRange()
        if (mrange != null)
            workbook.getNamedRangeManager()?.shiftCellsUp((range as Range<SelectionProps>), mrange)
    }

    override fun hasDataValidationRange(): Boolean {
        // True when the manager's master list is non-empty.
        return dataValidatedRangesManager.getSizeOfMasterList() != 0
    }

    override fun addDataValidationRange(range: Range<DataValidation>) {
        dataValidatedRangesManager.addRange(range)
    }

    override fun getDataValidatedRanges(): RangeManager<DataValidation> {
        return dataValidatedRangesManager
    }

    /**
     * Returns the first data-validation range listed for the cell, or null when there is none.
     */
    override fun getDataValidationRange(row: Int, col: Int): Range<DataValidation>? {
        val ranges = dataValidatedRangesManager.getRange(row, col)
        if (ranges != null && ranges.isNotEmpty()) {
            return ranges[0]
        }
        return null
    }

    override fun removeDataValidationRange(range: Range<DataValidation>) {
        dataValidatedRangesManager.removeIntersectingRange(range)
    }

    override fun initPickList() {
        picklistRangeManager = RangeManagerImpl<Picklist>()
    }

    @Throws(JSONException::class)
    override fun addPickListRange(plRange: Range<Picklist>, plID: Int) {
        // Creates the manager on first use. Overlapping picklist ranges are removed before the new
        // range is tagged with a new Picklist for the id, replacing any property it already had.
        if (picklistRangeManager == null) {
            initPickList()
        }
        picklistRangeManager!!.removeIntersectRange(plRange)
        plRange.setProperty(Picklist(plID))
        picklistRangeManager!!.addRange(plRange)
    }

    override fun deletePickListRange(range: Range<Picklist>) {
        picklistRangeManager?.removeIntersectingRange(range)
    }

    override fun getPickListRange(row: Int, col: Int): Range<Picklist>? {
        if (picklistRangeManager != null) {
            // Requires getRange to return a non-null list when the manager exists. The first entry
            // wins.
            val ranges: List<Range<Picklist>> =
                picklistRangeManager!!.getRange(row, col)!!
            if (ranges.isNotEmpty()) return ranges[0]
        }
        return null
    }

    override fun getPickListRanges(plId: Int): List<Range<Picklist>>? {
        // Collects every range whose Picklist has the given id. It returns an empty list, never
        // null, when there is no manager or no match.
        val rangeList = ArrayList<Range<Picklist>>()
        if (picklistRangeManager != null) {
            val ranges: List<Range<Picklist>>? = picklistRangeManager!!.getRangeList()
            if (ranges != null) {
                for (currentPicklistRng in ranges) {
                    if (currentPicklistRng.getProperty() != null) {
                        val currPicklist: Picklist? = currentPicklistRng.getProperty()
                        if (currPicklist != null && currPicklist.picklistId == plId) {
                            rangeList.add(currentPicklistRng)
                        }
                    }
                }
            }
        }
        return rangeList
    }

    override fun getPickListManager(): RangeManager<Picklist>? {
        return picklistRangeManager
    }

    override fun hasPickList(row: Int, col: Int): Boolean {
        if (picklistRangeManager != null) {
            val ranges: List<Range<Picklist>> =
                picklistRangeManager!!.getRange(row, col)!!
            return ranges.isNotEmpty()
        }
        return false
    }

    override fun removePickList(listID: Int): Boolean {
        // Removes each range whose Picklist id matches, and returns true whether or not any were
        // found.
        if (picklistRangeManager != null) {
            val listOfExistingPls: List<Range<Picklist>> =
                picklistRangeManager!!.getRangeList()!!
            for (currentRange in listOfExistingPls) {
                val currentPicklist: Picklist? = currentRange.getProperty()
                if (currentPicklist != null && currentPicklist.picklistId == listID) {
                    picklistRangeManager!!.removeRange(currentRange)
                }
            }
        }
        return true
    }

    @Throws(JSONException::class)
    override fun initColLevelStyles(colLevelStyles: JSONArray?) {
        // Replaces the column-style map. Each entry is [startCol, count, style]. Styles that
        // workbook.getMappedStyleName cannot map are skipped.
        colStyleList = HashMap()
        for (i in 0 until colLevelStyles!!.length()) {
            val jsonArray: JSONArray = colLevelStyles.getJSONArray(i)
            val mappedStyle = jsonArray.getString(2)
            val stylename: String? = workbook.getMappedStyleName(mappedStyle)
            if (stylename != null) addColStyle(jsonArray.getInt(0), jsonArray.getInt(1), stylename)
        }
    }

    override fun addColStyle(col: Int, count: Int, mappedStylename: String) {
        // Writes one map entry per column. For example, (3, 2, s) sets columns 3 and 4. A count of
        // zero or less adds nothing.
        val end = col + count
        for (i in col until end) {
            colStyleList[i] = mappedStylename
        }
    }

    override fun syncColLevelStyles(index: Int, count: Int, mappedStylename: String) {
        val end = index + count
        for (i in index until end) {
            colStyleList[i] = mappedStylename
        }
    }

    /**
     * Removes the entries for the columns regardless of mappedStylename, which the body does not
     * use.
     */
    override fun removeColLevelStyle(index: Int, count: Int, mappedStylename: String) {
        val end = index + count
        for (i in index until end) {
            colStyleList.remove(i)
        }
    }

    override fun getColStyle(index: Int): String? {
        return colStyleList[index]
    }

    override fun hasColumnStyle(index: Int): Boolean {
        return colStyleList.containsKey(index)
    }

    /**
     * Row entries are [startRow, repeat, key], and the key selects a list of column entries
     * [startCol, repeat, cellData] from colContents. A repeat below 1 throws. Rows or columns
     * starting at or past the maximum are skipped, and the other counts are cut at the edge. For
     * example, row [5, 2, k] with column [0, 3, ...] fills rows 5 to 6 and columns 0 to 2, and
     * marks that block available.
     */
    @Throws(Exception::class)
    override fun setCellContents(rowContents: JSONArray?, colContents: JSONObject?, condStyles :JSONArray?) {
        for (index in 0 until rowContents!!.length()) {
            val rowObj: JSONArray = rowContents.getJSONArray(index)
            if (rowObj.getInt(0) < workbook.getMaxPermittedRows()) {
                if (rowObj.getInt(1) < 1) {
                    throw Exception("Mimimal Size Repeat")
                }
                val count =
                    if (rowObj.getInt(0) + rowObj.getInt(1) > workbook.getMaxPermittedRows()) workbook.getMaxPermittedRows() - rowObj.getInt(
                        0
                    ) else rowObj.getInt(1)
                val colArray: JSONArray = colContents!!.getJSONArray(rowObj.getString(2))
                for (colIdx in 0 until colArray.length()) {
                    val d: JSONArray = colArray.getJSONArray(colIdx)
                    if (d.getInt(0) < workbook.getMaxPermittedCols()) {
                        if (d.getInt(1) < 1) {
                            throw Exception("Mimimal Size Repeat")
                        }
                        val colCount =
                            if (d.getInt(0) + d.getInt(1) > workbook.getMaxPermittedCols()) workbook.getMaxPermittedCols() - d.getInt(
                                0
                            ) else d.getInt(1)
                        val cellData: JSONArray? = d.getJSONArray(2)
                        val contentObj: CellContentImpl
                        if (cellData != null && cellData.length() > 0) {
                            // Element 3 of the cell data is replaced by the workbook's mapped
                            // style name, or by an empty string, before the content object is
                            // built.
                            val cft: String = workbook.getMappedStyleName(cellData.getString(3)) ?: ""
                            cellData.put(3, cft)
                            contentObj = CellContentImpl(cellData)
                        } else {
                            contentObj = CellContentImpl()
                        }
                        data.setData(
                            rowObj.getInt(0),
                            count,
                            d.getInt(0),
                            colCount,
                            contentObj
                        )
                        // mark the written block as loaded
                        missedData.setAvailable(
                            rowObj.getInt(0),
                            d.getInt(0),
                            rowObj.getInt(0) + count - 1,
                            d.getInt(0) + colCount - 1
                        )
                    }
                }
            }
        }
    }

    override fun insertChart(chart: ChartData) {
        chartList.add(chart)
    }

    override fun getChartList(): List<ChartData> {
        return chartList
    }

    override fun getCellContent(row: Int, col: Int): CellContent? {
        try {
            // Exceptions from the data store are printed and the method returns null.
            return data?.getData(row, col)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Removes the first chart with the same id and then appends the new data, so a modified chart
     * moves to the end of the list. When no id matches, the chart is simply appended.
     */
    override fun modifyChart(chartid: String, chartinfo: ChartData) {
        for (i in chartList.indices) {
            if (chartList[i].chartId == chartid) {
                chartList.removeAt(i)
                break
            }
        }
        chartList.add(chartinfo)
    }

    /**
     * Builds a new map. Columns before st keep their index. Columns at or after st move by count,
     * which is negative for deletions, and are kept only if the new index lies in 0 through the
     * maximum. For example, inserting 2 at column 3 moves a style on 5 to 7 and leaves one on 1.
     */
    private fun shiftColLevelStyles(st: Int, count: Int) {
        val shiftRanges = HashMap<Int, String>()
        for ((col, value) in colStyleList) {
            if (col >= st) {
                if ((col + count) >= 0 && (col + count) <= workbook.getMaxPermittedCols()) {
                    shiftRanges[col + count] = value
                }
            } else {
                shiftRanges[col] = value
            }
        }
        colStyleList = shiftRanges
    }

    private fun updateChartPositions() {
        for (i in chartList.indices) {
            val chart = chartList[i]
            // Top is the start row's top plus rowDifference, truncated to Int. For example, a row
            // top of 40.0 with a difference of 5 gives 45. Left is worked out the same way from
            // the columns.
            var top = getRowTop(chart.getStartRow())
            top += chart.rowDifference.toFloat()
            chart.top = top.toInt()
            var left = getColumnLeft(chart.getStartCol())
            left += chart.colDifference.toFloat()
            chart.left = left.toInt()
        }
    }

    /**
     * Replaces the chart list, skipping null entries, and returns the same list object that is now
     * stored.
     */
    override fun setChartMeta(chartdata: Array<ChartData>): List<ChartData> {
        chartList = ArrayList<ChartData>()
        for (chart in chartdata) {
            if (chart != null) chartList.add(chart)
        }
        return chartList
    }

    override fun setMissedRange(
        startRow: Int,
        startColumn: Int,
        endRow: Int,
        endColumn: Int
    ) {
        // Marks the rectangle faulty in the content tracker and available in the
        // conditional-format tracker.
        val range = RangeImpl<Any>(startRow, startColumn, endRow, endColumn)
        missedData.setFaulty(
            range.getStartRow(),
            range.getStartCol(),
            range.getEndRow(),
            range.getEndCol()
        )
        condFormMissedData.setAvailable(
            range.getStartRow(),
            range.getStartCol(),
            range.getEndRow(),
            range.getEndCol()
        )
    }

    override fun setViewportBoundaries(viewportBoundaries: ViewportBoundaries) {
        this.viewportBoundaries = viewportBoundaries
    }

    override fun getViewportBoundaries(): ViewportBoundaries {
        return viewportBoundaries
    }

    override fun getLastUpdatedViewport(): ViewportBoundaries {
        return lastUpdatedViewport
    }

    override fun setLastUpdatedViewport(lastUpdatedViewport: ViewportBoundaries) {
        this.lastUpdatedViewport = lastUpdatedViewport
    }

    override fun setGridlineVisible(gridlineVisible: Boolean) {
        this.gridlineVisible = gridlineVisible
    }

    override fun isGridlineVisible(): Boolean {
        return gridlineVisible
    }

    override fun getPivotId(rowIndex: Int, colIndex: Int): String? {
        // Returns the id of the first pivot range that contains the cell. If that pivot's property
        // is null it returns null without checking later ranges. It requires a non-null range
        // list.
        val listOfPivotRanges: List<Range<Pivot>> = pivotRangeManager.getRangeList()!!
        for (pivotRange in listOfPivotRanges) {
            if (pivotRange.containsRow(rowIndex) && pivotRange.containsColumn(colIndex)) {
                val property: Pivot? = pivotRange.getProperty()
                return property?.id
            }
        }
        return null
    }
}
