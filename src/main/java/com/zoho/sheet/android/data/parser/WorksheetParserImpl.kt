/*
 * Applies server response fragments for one worksheet to the in-memory Sheet model and tells a
 * ParsingCompleteListener which views to refresh. Each update method takes a JSON object or array
 * and reads the entries under fixed string keys. It turns index arrays into RangeImpl instances,
 * calls the matching Sheet mutator, then fires listener callbacks, several of them only when this
 * sheet is the workbook's active sheet. setListener must run before any method that reaches the
 * listener, because that field is lateinit. Cell, conditional-format and sparkline updates also
 * work out which visible cells changed: they clip the touched ranges to the viewport and frozen
 * panes and encode each cell as row * maxPermittedCols + col. Many methods catch JSONException and
 * return quietly, so a malformed fragment keeps whatever sheet changes were already made.
 */
package com.zoho.sheet.android.data.parser

import com.zoho.sheet.android.data.OleUtilR
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.WRange
import com.zoho.sheet.android.data.workbook.range.WRangeImpl
import com.zoho.sheet.android.data.workbook.range.type.ArrayFormula
import com.zoho.sheet.android.data.workbook.range.type.DataValidation
import com.zoho.sheet.android.data.workbook.range.type.Protect
import com.zoho.sheet.android.data.workbook.range.type.SparklineData
import com.zoho.sheet.android.data.workbook.range.type.iconset.IconSetStyle
import com.zoho.sheet.android.data.workbook.range.type.ole.Button
import com.zoho.sheet.android.data.workbook.range.type.ole.ButtonImpl
import com.zoho.sheet.android.data.workbook.range.type.ole.Image
import com.zoho.sheet.android.data.workbook.range.type.ole.SheetImageImpl
import com.zoho.sheet.android.data.workbook.sheet.Sheet

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Every update is applied to the one sheet given here. The workbook supplies the grid limits
 * (maxPermittedRows, maxPermittedCols), the width, height and style-name lookups, the active sheet
 * id, and the document flags used when building image URLs.
 */
class WorksheetParserImpl(val workbook: Workbook, val sheet: Sheet) : WorksheetParser {
    /**
     * Uninitialised until setListener is called; any update method that reaches the listener
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: ParsingCompleteListener

    override fun onComplete() {}

    override fun setListener(listener: ParsingCompleteListener) {
        this.listener = listener
    }

    /**
     * Expects a four-element array [startRow, startCol, endRow, endCol]. A null array throws
     * NullPointerException through !!, and a shorter one throws JSONException; neither is caught
     * here. After the sheet has moved its cells, onNameRangeUpdated lets the listener refresh the
     * name range. The three other shift methods follow the same steps and differ only in the Sheet
     * call.
     */
    override fun shiftCellsDown(range: JSONArray?) {
        val sr = range!!.getInt(0)
        val sc = range!!.getInt(1)
        val er = range!!.getInt(2)
        val ec = range!!.getInt(3)
        sheet.shiftCellsDown(RangeImpl(sr, sc, er, ec))
        listener.onNameRangeUpdated()
    }

    override fun shiftCellsLeft(range: JSONArray?) {
        val sr = range!!.getInt(0)
        val sc = range!!.getInt(1)
        val er = range!!.getInt(2)
        val ec = range!!.getInt(3)
        sheet.shiftCellsLeft(RangeImpl(sr, sc, er, ec))
        listener.onNameRangeUpdated()
    }

    override fun shiftCellsRight(range: JSONArray?) {
        val sr = range!!.getInt(0)
        val sc = range!!.getInt(1)
        val er = range!!.getInt(2)
        val ec = range!!.getInt(3)
        sheet.shiftCellsRight(RangeImpl(sr, sc, er, ec))
        listener.onNameRangeUpdated()
    }

    override fun shiftCellsUp(range: JSONArray?) {
        val sr = range!!.getInt(0)
        val sc = range!!.getInt(1)
        val er = range!!.getInt(2)
        val ec = range!!.getInt(3)
        sheet.shiftCellsUp(RangeImpl(sr, sc, er, ec))
        listener.onNameRangeUpdated()
    }

    /**
     * Only the first two entries are read, and they serve as both corners, so the active cell is
     * always a one-cell range: an array starting [4, 2] becomes RangeImpl(4, 2, 4, 2).
     */
    override fun updateActiveCell(activeCell: JSONArray?) {
        val sr = activeCell!!.getInt(0)
        val sc = activeCell!!.getInt(1)
        val endRow = activeCell!!.getInt(0)
        val endCol = activeCell!!.getInt(1)
        sheet.setActiveCell(RangeImpl(sr,sc,endRow,endCol))
    }


    /**
     * Each element of activeRange is itself a [startRow, startCol, endRow, endCol] array. Every
     * element is passed to addSelection in array order, so a selection made of several ranges
     * arrives as several entries. An empty array adds nothing, and a null one throws through !!.
     */
    override fun updateActiveRange(activeRange: JSONArray?) {
        var i = 0;
        while (i < activeRange!!.length()){
            var activeRangeArr = activeRange.getJSONArray(i)
            var sr = activeRangeArr.getInt(0)
            var sc = activeRangeArr.getInt(1)
            var er = activeRangeArr.getInt(2)
            var ec = activeRangeArr.getInt(3)
            sheet.addSelection(RangeImpl(sr,sc,er,ec))
            i++
        }

    }

    /**
     * The sheet stores the applied styles first, so the affected-cell pass that follows works on
     * the updated state. appliedCond reaches initAppliedConditionalStyles before the !! check, so
     * a null value only fails at the second call.
     */
    override fun updateAppliedCondStyleName(appliedCond: JSONArray?, iconSetStyle: ArrayList<IconSetStyle>) {
        sheet.initAppliedConditionalStyles(appliedCond,iconSetStyle)
        predictModifiedCFRanges(appliedCond!!,sheet)
    }

    /**
     * Each entry under "76" is a [startRow, startCol, endRow, endCol] array and becomes one
     * array-formula range on the sheet.
     */
    override fun updateArrayFormulas(arrayFormulas: JSONObject?)  {
        try {
            if (arrayFormulas!!.has("76")) {
                val array = arrayFormulas.getJSONArray("76")
                // reset runs only inside the branch. A fragment without the key keeps the existing
                // array formulas, while one with the key replaces all of them, even when its list
                // is empty.
                sheet.arrayFormulas.reset()
                for (i in 0 until array.length()) {
                    val formulaArray = array.getJSONArray(i)
                    var formulaArrayRange = RangeImpl<ArrayFormula>(formulaArray.getInt(0),formulaArray.getInt(1),formulaArray.getInt(2),formulaArray.getInt(3))
                    sheet.addArrayFormulaCells(formulaArrayRange)
                }
            }
        } catch (e: JSONException) {
        }
    }



    /**
     * setCellContents updates the model before predictModifiedRange reads viewport boundaries and
     * reports changed cells. After that come the context-menu, quick-function and formula-bar
     * refreshes, so they all see the new contents.
     */
    override fun updateCellData(rowData: JSONArray?, columnData: JSONObject?, condStyle: JSONArray?) {
        sheet.setCellContents(rowData,columnData,condStyle)
        predictModifiedRange(rowData,columnData,sheet)
        listener.refreshContextMenu()
        listener.refreshQuickFunctions()
        listener.updateFormulaBarContent(sheet.associatedName.toString())
    }
    /**
     * Creates one ChartParser per call for this sheet and handles every key present, in a fixed
     * order: chart meta, inserts, resizes, deletes, moves, edits with flag true, modifications,
     * and edits with flag false. Parsed results are appended to lists the listener exposes, and
     * one listener callback per key then consumes them. Those lists are cast to ArrayList, so the
     * listener must hold ArrayList instances there or the cast throws ClassCastException.
     */
    override fun updateChartInfo(chartInfo: JSONObject?) {
        try {
            val chartParser = ChartParser(workbook,sheet.associatedName.toString())
            if (chartInfo!!.has("76")) {
                val chartMeta = chartInfo.get("76") as JSONObject
                chartParser.setChartMeta(chartMeta)
                // The chart meta is always stored through the parser, but initChartData is only
                // requested when this sheet is the active one.
                if (isActiveSheet(sheet.associatedName.toString())) {
                    listener.initChartData()
                }
            }
            if (chartInfo.has("48")) {
                val array = chartInfo.get("48") as JSONArray
                for (i in 0 until array.length()) {
                    // Only the insert loop catches per item, so a bad insert entry is skipped and
                    // the remaining inserts still go through. In every other loop a JSONException
                    // ends the whole method, and the later keys are not handled.
                    try {
                        val `object` = array.get(i) as JSONObject
                        val chartData = chartParser.insertChart(`object`)
                        (listener.insertedCharts as ArrayList).add(chartData)
                    } catch (e: JSONException) {
                    }
                }
                // Insert and delete notifications are sent even when this sheet is not active,
                // unlike the resize, move, edit and modify notifications.
                listener.insertChart(sheet.associatedName.toString())
            }
            if (chartInfo.has("83")) {
                val array = chartInfo.get("83") as JSONArray
                for (i in 0 until array.length()) {
                    val `object` = array.get(i) as JSONObject
                    val chartData = chartParser.resizeChart(`object`)
                    (listener.resizedCharts as ArrayList).add(chartData)
                }
                if (isActiveSheet(sheet.associatedName.toString())) {
                    listener.resizeChart(sheet.associatedName.toString())
                }
            }
            if (chartInfo.has("49")) {
                val array = chartInfo.get("49") as JSONArray
                // chartIds keeps the positions of the input array, so chartIds[i] holds whatever
                // deleteChart returned for the i-th entry.
                val chartIds = arrayOfNulls<String>(array.length())
                for (i in 0 until array.length()) {
                    val `object` = array.get(i) as JSONObject
                    val deletedChartId = chartParser.deleteChart(`object`)
                    chartIds[i] = deletedChartId
                }
                listener.deleteChart(sheet.associatedName.toString(), chartIds)
            }
            if (chartInfo.has("52")) {
                val array = chartInfo.get("52") as JSONArray
                for (i in 0 until array.length()) {
                    val `object` = array.get(i) as JSONObject
                    val chartData = chartParser.moveChart(`object`)
                    (listener.movedCharts as ArrayList).add(chartData)
                }
                if (isActiveSheet(sheet.associatedName.toString())) {
                    listener.moveChart(sheet.associatedName.toString())
                }
            }
            if (chartInfo.has("202")) {
                val array = chartInfo.get("202") as JSONArray
                for (i in 0 until array.length()) {
                    val `object` = array.get(i) as JSONObject
                    // Empty edit results are dropped, so the listener's chartEditData list only
                    // gets entries with content. The "265" branch below does the same with the
                    // flag false, and both end in editChart.
                    val chartEditData = chartParser.editChart(`object`, true)
                    if (chartEditData.isNotEmpty()) {
                        (listener.chartEditData as ArrayList).add(chartEditData)
                    }
                }
                if (isActiveSheet(sheet.associatedName.toString())) {
                    listener.editChart(sheet.associatedName.toString())
                }
            }
            if (chartInfo.has("266")) {
                val array = chartInfo.get("266") as JSONArray
                for (i in 0 until array.length()) {
                    val `object` = array.getJSONObject(i)
                    // Unlike the other chart loops, this one reads its items with getJSONObject,
                    // which throws JSONException for a non-object item instead of failing at a
                    // cast.
                    val chartData = chartParser.modifyChart(`object`)
                    (listener.modifiedCharts as ArrayList).add(chartData)
                }
                if (isActiveSheet(sheet.associatedName.toString())) {
                    listener.modifyChart(sheet.associatedName.toString())
                }
            }
            if (chartInfo.has("265")) {
                val array = chartInfo.get("265") as JSONArray
                for (i in 0 until array.length()) {
                    val `object` = array.get(i) as JSONObject
                    val chartEditData = chartParser.editChart(`object`, false)
                    if (chartEditData.isNotEmpty()) {
                        (listener.chartEditData as ArrayList).add(chartEditData)
                    }
                }
                if (isActiveSheet(sheet.associatedName.toString())) {
                    listener.editChart(sheet.associatedName.toString())
                }
            }
        } catch (e: JSONException) {
        }
    }
    /**
     * The "76" list initialises checkbox ranges as a whole, and "47" and "45" carry [startRow,
     * startCol, endRow, endCol] arrays for removal and addition.
     */
    override fun updateCheckBoxRanges(checkboxedRanges: JSONObject?) {
        try {
            if (checkboxedRanges!!.has("76")) {
                val array = checkboxedRanges.getJSONArray("76")
                sheet.initCheckboxRanges(array)
            }
            // Removals run before additions, so a range listed under both keys ends up with a
            // checkbox.
            if (checkboxedRanges.has("47")) {
                val array = checkboxedRanges.getJSONArray("47")
                for (i in 0 until array.length()) {
                    val arrayRange = array.getJSONArray(i)
                    val r = arrayRange.getInt(0)
                    val c = arrayRange.getInt(1)
                    val er = arrayRange.getInt(2)
                    val ec = arrayRange.getInt(3)
                    sheet.removeCheckbox(RangeImpl(r, c, er, ec))
                }
            }
            if (checkboxedRanges.has("45")) {
                val array = checkboxedRanges.getJSONArray("45")
                for (i in 0 until array.length()) {
                    val arrayRange = array.getJSONArray(i)
                    val r = arrayRange.getInt(0)
                    val c = arrayRange.getInt(1)
                    val er = arrayRange.getInt(2)
                    val ec = arrayRange.getInt(3)
                    sheet.addCheckBox(RangeImpl(r, c, er, ec))
                }
            }
            checkboxedRanges.has("46")
        } catch (e: JSONException) {
        }
    }
    /**
     * Handles several column-header changes in one pass: dimension setting ("76"), resizing
     * ("83"), insertion ("48") and deletion ("49"). Any of these flags nameRangeModified, and the
     * selection box is then refreshed once at the end. Unlike most other updates, this method has
     * no JSONException catch, so a malformed entry propagates to the caller.
     */
    override fun updateColumnHeaders(colHeaders: JSONObject?) {
        var nameRangeModified = false
        if (colHeaders!!.has("76")) {
            val array = colHeaders.getJSONArray("76")
            for (i in 0 until array.length()) {
                val arrayColHeaders = array.getJSONArray(i)
                // The third entry is a dimension key that workbook.getColumnDimension turns into a
                // width; that width is converted to Float before it reaches the sheet.
                sheet.setColumnDimension(arrayColHeaders.getInt(0), arrayColHeaders.getInt(1), workbook.getColumnDimension(arrayColHeaders.getString(2)).toFloat())
            }
            nameRangeModified = true
        }
        if (colHeaders.has("83")) {
            val array = colHeaders.getJSONArray("83")
            for (i in 0 until array.length()) {
                val resizeColHeader = array.getJSONArray(i)
                sheet.resizeColumn(resizeColHeader.getInt(0), resizeColHeader.getInt(1), workbook.getColumnDimension(resizeColHeader.getString(2)).toFloat())
            }
            nameRangeModified = true
        }
        // Each insert entry's second value is added to deltaCols, so several inserts in one
        // fragment shift the active range by their combined count.
        if (colHeaders.has("48")) {
            val array = colHeaders.getJSONArray("48")
            var deltaCols = 0
            var position = 0
            for (i in 0 until array.length()) {
                val insertColHeader = array.getJSONArray(i)
                // Entries with two or fewer items are skipped entirely and add nothing to
                // deltaCols.
                if (insertColHeader.length() > 2) {
                    sheet.insertColumn(insertColHeader.getInt(0), insertColHeader.getInt(1), workbook.getColumnDimension(insertColHeader.getString(2)).toFloat())
                    deltaCols = deltaCols + insertColHeader.getInt(1)
                    position = insertColHeader.getInt(0)
                }
            }
            // The active range is read after all the insertions have been applied to the sheet.
            val activeRange = sheet.activeInfo.getActiveRange()
            var updateNameRangeToUI: Range<Any>? = null // if column inserted have new name_range, otherwise update current name range

            if (activeRange != null) {
                // The shifted range is clamped to the last permitted column. With maxPermittedCols
                // 256, an active range over columns 250 to 254 and deltaCols 3, the start becomes
                // 253 and the end, 257, is cut to 255.
                if (activeRange.getStartCol() + deltaCols <= workbook.maxPermittedCols - 1 && activeRange.getEndCol() + deltaCols <= workbook.maxPermittedCols - 1 ) {
                    updateNameRangeToUI = RangeImpl(activeRange.getStartRow(), activeRange.getStartCol() + deltaCols, activeRange.getEndRow(), activeRange.getEndCol() + deltaCols)
                } else {
                    updateNameRangeToUI = RangeImpl(activeRange.getStartRow(),
                            if (activeRange.getStartCol() + deltaCols > workbook.maxPermittedCols - 1) workbook.maxPermittedCols - 1 else activeRange.getStartCol() + deltaCols,
                            activeRange.getEndRow(),
                            if (activeRange.getEndCol() + deltaCols > workbook.maxPermittedCols - 1) workbook.maxPermittedCols - 1 else activeRange.getEndCol() + deltaCols)
                }
            } // Calculated the new range which should be highlight after column insert
            listener.onNameRangeUpdated()
            // The active range update is sent with this sheet's name whether or not the sheet is
            // active. When there is no active range, the elvis falls back to activeRange itself.
            listener.updateActiveRange(sheet.associatedName.toString(), (updateNameRangeToUI ?: activeRange) as Range<Any>)
            nameRangeModified = true
        }
        // Processes deletions one entry at a time and updates the active range after each. The
        // first value of an entry goes into delta and the second into position.
        if (colHeaders.has("49")) {
            val array = colHeaders.getJSONArray("49")
            var delta = 0
            var position = 0
            for (i in 0 until array.length()) {
                // The active range is read before this entry's deleteColumn runs, so it reflects
                // only the earlier entries of the loop.
                val activeRange = sheet.activeInfo.getActiveRange()
                val deleteColHeaders = array.getJSONArray(i)
                if (deleteColHeaders.length() > 1) {
                    sheet.deleteColumn(deleteColHeaders.getInt(0), deleteColHeaders.getInt(1))
                    delta = deleteColHeaders.getInt(0)
                    position = deleteColHeaders.getInt(1)
                }
                var updateNameRangeToUI: RangeImpl<Any>? = null
                if (activeRange != null) {
                    // If the active range starts after delta, it moves left by position: entry [3,
                    // 2] with active columns 10 to 12 gives 8 to 10. Otherwise the range collapses
                    // to its start column, so active columns 2 to 5 become 2 to 2.
                    if (activeRange.getStartCol() > delta) {
                        updateNameRangeToUI = RangeImpl(activeRange.getStartRow(), activeRange.getStartCol() - position, activeRange.getEndRow(), activeRange.getEndCol() - position)
                    } else {
                        updateNameRangeToUI = RangeImpl(activeRange.getStartRow(), activeRange.getStartCol(), activeRange.getEndRow(), activeRange.getStartCol())
                    }
                }
                listener.onNameRangeUpdated()
                if (updateNameRangeToUI != null) {
                    listener.updateActiveRange(sheet.associatedName.toString(), updateNameRangeToUI)
                }
            }
            nameRangeModified = true
        }
        // The selection box is refreshed once after all branches, and only for the active sheet.
        if (nameRangeModified && isActiveSheet(sheet.associatedName.toString())) {
            listener.refreshSelectionBox(sheet.associatedName.toString())
        }
    }
    /**
     * The branches form an else-if chain, so only the first key found among "76", "45", "47", "46"
     * and "79" is handled, and the rest of the fragment is ignored.
     */
    override fun updateColumnLevelCellStyles(colLevelCellStyles: JSONObject?) {
        try {
            if (colLevelCellStyles!!.has("76")) {
                val array = colLevelCellStyles.getJSONArray("76")
                sheet.initColLevelStyles(array)
            } else if (colLevelCellStyles.has("45")) {
                val array = colLevelCellStyles.getJSONArray("45")
                for (i in 0 until array.length()) {
                    val insertCellStyle = array.getJSONArray(i)
                    val startCol = insertCellStyle.getInt(0)
                    val endCol = insertCellStyle.getInt(1)
                    // getMappedStyleName must find a mapping. A null result makes !! throw
                    // NullPointerException, which the JSONException catch does not stop.
                    val styleName = workbook.getMappedStyleName(insertCellStyle.getString(2))!!
                    sheet.addColStyle(startCol, endCol, styleName)
                }
            } else if (colLevelCellStyles.has("47")) {
                val array = colLevelCellStyles.getJSONArray("47")
                for (i in 0 until array.length()) {
                    val deleteCellStyle = array.getJSONArray(i)
                    val startCol = deleteCellStyle.getInt(0)
                    val endCol = deleteCellStyle.getInt(1)
                    val styleName = workbook.getMappedStyleName(deleteCellStyle.getString(2))!!
                    sheet.removeColLevelStyle(startCol, endCol, styleName)
                }
            } else if (colLevelCellStyles.has("46")) {
                // The "46" list goes through addColStyle just like "45", while "79" goes to
                // syncColLevelStyles.
                val array = colLevelCellStyles.getJSONArray("46")
                for (i in 0 until array.length()) {
                    val updateCellStyle = array.getJSONArray(i)
                    val startRow = updateCellStyle.getInt(0)
                    val endRow = updateCellStyle.getInt(1)
                    val styleName = workbook.getMappedStyleName(updateCellStyle.getString(2))!!
                    sheet.addColStyle(startRow, endRow, styleName)
                }
            } else if (colLevelCellStyles.has("79")) {
                val array = colLevelCellStyles.getJSONArray("79")
                for (i in 0 until array.length()) {
                    val moveCellStyle = array.getJSONArray(i)
                    val startRow = moveCellStyle.getInt(0)
                    val endRow = moveCellStyle.getInt(1)
                    val styleName = workbook.getMappedStyleName(moveCellStyle.getString(2))!!
                    sheet.syncColLevelStyles(startRow, endRow, styleName)
                }
            }
        } catch (e: JSONException) {
        }
    }
    /**
     * Only the "76" list is handled; any other key in the object is ignored.
     */
    override fun updateConditionalFormat(conditionalFormats: JSONObject?) {
        try {
            if (conditionalFormats!!.has("76")) {
                val array = conditionalFormats.getJSONArray("76")
                sheet.initConditionalformatRanges(array)
            }
        } catch (e: JSONException) {
        }
    }
    /**
     * Removals run first, then full validation entries are applied. Each entry replaces whatever
     * validation covered the same range.
     */
    override fun updateDataValidation(dataValidations: JSONObject?) {
        try {
            if (dataValidations!!.has("47")) {
                val deleteRangeArray = dataValidations.getJSONArray("47")
                if (deleteRangeArray.length() > 0) {
                    // Unlike "76", the "47" value is one flat range [startRow, startCol, endRow,
                    // endCol], not a list of ranges; an empty array skips the removal.
                    val deleteRange = RangeImpl<DataValidation>(deleteRangeArray.getInt(0),deleteRangeArray.getInt(1),deleteRangeArray.getInt(2),deleteRangeArray.getInt(3))
                    sheet.removeDataValidationRange(deleteRange)
                }
            }
            if (dataValidations.has("76")) {
                val array = dataValidations.getJSONArray("76")
                for (i in 0 until array.length()) {
                    val arrayRange = array.getJSONArray(i)
                    val r = arrayRange.getInt(0)
                    val c = arrayRange.getInt(1)
                    val er = arrayRange.getInt(2)
                    val ec = arrayRange.getInt(3)
                    val range = RangeImpl<DataValidation>(r, c, er, ec)
                    // Entries carry the range in positions 0 to 3 and two strings in positions 4
                    // and 5, which go straight into the DataValidation constructor.
                    val validation = DataValidation(true, arrayRange.getString(4), arrayRange.getString(5))
                    range.property = validation // Add to Property
                    // Removing before adding keeps one validation per range when the same range is
                    // sent again.
                    sheet.removeDataValidationRange(range)
                    sheet.addDataValidationRange(range)
                    // Positions 8 and 9 are optional. When position 8 is true, position 9 is a
                    // string; when it is false, position 9 is a JSON array of allowed values that
                    // is copied into validDataList.
                    if (arrayRange.length() > 8) {
                        if (arrayRange.getBoolean(8)) {
                            // A value starting with "=" is stored as a formula range; any other
                            // string is stored as validDataRange.
                            if (arrayRange.getString(9).startsWith("=")) {
                                validation.isFormulaRange = true
                                validation.formulaRange = arrayRange.getString(9)
                            } else if (arrayRange.getString(9) != null) {
                                validation.validDataRange = arrayRange.getString(9)
                            }
                        } else {
                            val validDataList = arrayRange.getJSONArray(9)
                            val vList = ArrayList<String>()
                            var count = 0
                            while (count < validDataList.length()) {
                                vList.add(validDataList.getString(count))
                                count++
                            }
                            validation.validDataList = vList
                        }
                    }
                }
            }
        } catch (e: JSONException) {
        }
    }
    /**
     * Each element is one encoded cell index. Row and column come from integer division and
     * remainder by maxPermittedCols, the reverse of the encoding in updateAffectedCellsList. With
     * maxPermittedCols 100, the value 250 gives row 2, column 50.
     */
    override fun updateFaultyCells(faultyCells:JSONArray?, isCFRangeFaulty : Boolean) {
        for(i in 0 until faultyCells!!.length()) {
            val element = faultyCells.getInt(i)
            val row = element / workbook.maxPermittedCols
            val col = element % workbook.maxPermittedCols
            sheet.setCellFaulty(row, col, isCFRangeFaulty);
        }
    }

    /**
     * The range is cast to Range<Any?> only to match the signature of setRangeFaulty.
     */
    override fun updateFaultyRange(range: Range<Any>,isCFRangeFaulty: Boolean) {
        sheet.setRangeFaulty(range as Range<Any?>, isCFRangeFaulty);
    }

    /**
     * The filter is on when the fragment has "62" and off otherwise. Column indexes, row pairs
     * ("63") and condition ids ("65") are each passed as null when absent or empty.
     */
    override fun updateFilterDetails(filterDetails: JSONObject?) {
        try {
            var refreshSelectionBox = false
            if (filterDetails!!.has("62")) {
                val filterList = filterDetails.getJSONArray("62")
                var columns: IntArray? = null
                // An empty "62" list still turns the filter on, but with columns left null.
                if (filterList.length()>0) {
                    columns = IntArray(filterList.length())
                    for (i in 0 until filterList.length()) {
                        columns[i] = filterList.getInt(i)
                    }
                }
                var filterRangeArray: JSONArray? = null
                if(filterDetails.has("63")) {
                    filterRangeArray = filterDetails.getJSONArray("63")
                }
                var updateFilterRange: Array<IntArray?>? = null
                if (filterRangeArray != null && filterRangeArray.length() != 0) {
                    // Each "63" entry is a two-element array copied into a fresh IntArray(2); any
                    // further elements are ignored.
                    updateFilterRange = Array(filterRangeArray.length()) { IntArray(2) }
                    for (i in 0 until filterRangeArray.length()) {
                        var rangeArray = filterRangeArray.getJSONArray(i)
                        updateFilterRange[i]!![0] = rangeArray.getInt(0)
                        updateFilterRange[i]!![1] = rangeArray.getInt(1)
                    }
                }
                var filterDurableIds: IntArray? = null
                if (filterDetails.has("65")) {
                    val filterConditionsArray = filterDetails.getJSONArray("65")
                    if (filterConditionsArray.length() != 0) {
                        filterDurableIds = IntArray(filterConditionsArray.length())
                        for (i in 0 until filterConditionsArray.length()) {
                            filterDurableIds[i] = filterConditionsArray.getInt(i)
                        }
                    }
                }
                sheet.updateFilter(true, columns, updateFilterRange, filterDurableIds)
                refreshSelectionBox = true
            } else {
                // Without "62" the filter is cleared, refreshSelectionBox stays false, and no
                // selection-box refresh follows.
                sheet.updateFilter(false, null, null,null)
            }
            if (refreshSelectionBox && isActiveSheet(sheet.associatedName.toString())) {
                listener.refreshSelectionBox(sheet.associatedName.toString())
            }
            // onFilterUpdated is called in both cases and receives whether the filter was applied.
            listener.onFilterUpdated(refreshSelectionBox)
        } catch (e: JSONException) {
        }
    }
    /**
     * The "76" value is a single flat [startRow, startCol, endRow, endCol] array, not a list of
     * ranges.
     */
    override fun updateFormRange(formRanges: JSONObject?) {
        try {
            if (formRanges!!.has("76")) {
                val array = formRanges.getJSONArray("76")
                val range = RangeImpl<Any>(array.getInt(0), array.getInt(1), array.getInt(2), array.getInt(3))
                sheet.updateFormRange(range)
            }
        } catch (e: JSONException) {
        }
    }
    /**
     * Both keys hold a two-element array passed to freeze. Only the "46" branch notifies the
     * listener, and only when this sheet is the workbook's active sheet.
     */
    override fun updateFreezePanes(freezePanes: JSONObject?) {
        try {
            if (freezePanes!!.has("76")) {
                val array = freezePanes.getJSONArray("76")
                sheet.freeze(array.getInt(0), array.getInt(1))
            } else if (freezePanes.has("46")) {
                val array = freezePanes.getJSONArray("46")
                sheet.freeze(array.getInt(0), array.getInt(1))
                if((workbook.activeSheetId == sheet.associatedName.toString())) {
                    listener.updateFreezePanes(sheet.associatedName.toString())
                }
            }
        } catch (e: JSONException) {
        }
    }
    /**
     * Only "lr-tb" and "rl-tb" change the direction; any other value, including null, leaves it as
     * it was. setChangeDirection(true) is called in every case.
     */
    override fun updateGridDirection(direction: String?) {
        if (direction == "lr-tb") {
            sheet.setRtl(false)
        } else if (direction == "rl-tb") {
            sheet.setRtl(true)
        }
        listener.setChangeDirection(true)
    }
    override fun updateGridlineVisibility(visible: Boolean) {
        sheet.setGridlineVisible(visible)
        listener.updateGrid()
    }
    /**
     * Hides columns from "76" and "45" and shows columns from "47"; a refresh for the active sheet
     * follows if any branch ran. Each key's array is fetched in its own try, so a key whose value
     * is not an array skips only that branch. Errors inside a loop end that loop early, but the
     * branch still counts as changed.
     */
    override fun updateHiddenColumns(hiddenColumns: JSONObject?) {
        var isHiddenCol = false
        var nameRangeModified = false
        if (hiddenColumns!!.has("76")) {
            var array: JSONArray? = null
            try {
                array = hiddenColumns.getJSONArray("76")
            } catch (e: JSONException) {
            }
            if (array != null) {
                try {
                    for (i in 0 until array.length()) {
                        val arrayHiddenCol = array.getJSONArray(i)
                        sheet.hideColumn(arrayHiddenCol.getInt(0), arrayHiddenCol.getInt(1))
                    }
                } catch (e: JSONException) {
                }
                isHiddenCol = true
            }
        }
        if (hiddenColumns.has("45")) {
            var array: JSONArray? = null
            try {
                array = hiddenColumns.getJSONArray("45")
            } catch (e: JSONException) {
            }
            if (array != null) {
                try {
                    for (i in 0 until array.length()) {
                        val arrayHiddenCol = array.getJSONArray(i)
                        sheet.hideColumn(arrayHiddenCol.getInt(0), arrayHiddenCol.getInt(1))
                        // The range spans every row and the hidden columns from the first value
                        // over as many columns as the second: [5, 3] gives columns 5 to 7.
                        var currentActiveRange = RangeImpl<Any>(0,arrayHiddenCol.getInt(0),(workbook.maxPermittedRows-1),(arrayHiddenCol.getInt(0)+arrayHiddenCol.getInt(1) - 1))
                        var updatedCol = -1;
                        // The active range moves to the first visible column after the hidden
                        // block. If the block ends at the last permitted column, or
                        // getNextVisibleColumn returns -1, it moves to the visible column before
                        // the block's start instead.
                        if (currentActiveRange.endCol != (workbook.maxPermittedCols -1) && sheet.getNextVisibleColumn(currentActiveRange.endCol) != -1) {
                            updatedCol = sheet.getNextVisibleColumn(currentActiveRange.endCol);
                        } else {
                            updatedCol = sheet.getPrevVisibleColumn(currentActiveRange.startCol);
                        }
                        // Both column bounds are set to the chosen column, so the new active range
                        // is a one-column, full-height range. With columns 5 to 7 hidden and
                        // column 8 visible, it becomes column 8 across all rows.
                        currentActiveRange.startCol = updatedCol
                        currentActiveRange.endCol = updatedCol
                        listener.updateActiveRange(sheet.associatedName.toString(), currentActiveRange)
                    }
                } catch (e: JSONException) {
                }
                isHiddenCol = true
            }
        }
        if (hiddenColumns.has("47")) {
            var array: JSONArray? = null
            try {
                array = hiddenColumns.getJSONArray("47")
            } catch (e: JSONException) {
            }
            if (array != null) {
                try {
                    for (i in 0 until array.length()) {
                        val resizedColumn = array.getJSONArray(i)
                        // Show entries need a third item, the width key; shorter entries are
                        // skipped. resize runs before showColumn with the same width.
                        if (resizedColumn.length() > 2) {
                            sheet.colObject.resize(resizedColumn.getInt(0), resizedColumn.getInt(1), workbook.getColumnDimension(resizedColumn.getString(2)).toFloat())
                            sheet.showColumn(resizedColumn.getInt(0), resizedColumn.getInt(1), workbook.getColumnDimension(resizedColumn.getString(2)).toFloat())
                        }
                    }
                } catch (e: JSONException) {
                }
                nameRangeModified = true
            }
        }
        if (isHiddenCol || nameRangeModified) {
            if (isActiveSheet(sheet.associatedName.toString())) {
                listener.refreshVisibilityChange()
                listener.refreshSelectionBox(sheet.associatedName.toString())
            }
        }
    }
    /**
     * Mirrors updateHiddenColumns for rows. Rows from "76" and "45" are hidden, rows from "47" are
     * resized and shown, and the active sheet is refreshed if any branch ran.
     */
    override fun updateHiddenRows(hiddenRows: JSONObject?) {
        var isHiddenRow = false
        var nameRangeModified = false
        if (hiddenRows!!.has("76")) {
            var array: JSONArray? = null
            try {
                array = hiddenRows.getJSONArray("76")
            } catch (e: JSONException) {
            }
            if (array != null) {
                try {
                    for (i in 0 until array.length()) {
                        val arrayHiddenCol = array.getJSONArray(i)
                        sheet.hideRow(arrayHiddenCol.getInt(0), arrayHiddenCol.getInt(1))
                    }
                } catch (e: JSONException) {
                }
                isHiddenRow = true
            }
        }
        if (hiddenRows.has("45")) {
            var array: JSONArray? = null
            try {
                array = hiddenRows.getJSONArray("45")
            } catch (e: JSONException) {
            }
            if (array != null) {
                try {
                    for (i in 0 until array.length()) {
                        val arrayHiddenCol = array.getJSONArray(i)
                        sheet.hideRow(arrayHiddenCol.getInt(0), arrayHiddenCol.getInt(1))
                        // The range spans every column and covers the hidden rows, so [10, 2]
                        // gives rows 10 to 11. Like the column case, it then collapses onto the
                        // next visible row after the block, or onto the previous visible row when
                        // there is none.
                        var currentActiveRange = RangeImpl<Any>(arrayHiddenCol.getInt(0), 0,(arrayHiddenCol.getInt(0)+arrayHiddenCol.getInt(1) - 1), (workbook.maxPermittedCols -1))
                        var updatedRow = -1;
                        if (currentActiveRange.endRow != (workbook.maxPermittedRows -1) && sheet.getNextVisibleRow(currentActiveRange.endRow) != -1) {
                            updatedRow = sheet.getNextVisibleRow(currentActiveRange.endRow);
                        } else {
                            updatedRow = sheet.getPrevVisibleRow(currentActiveRange.startRow);
                        }
                        currentActiveRange.startRow = updatedRow
                        currentActiveRange.endRow = updatedRow
                        listener.updateActiveRange(sheet.associatedName.toString(), currentActiveRange)
                    }
                } catch (e: JSONException) {
                }
                isHiddenRow = true
            }
        }
        if (hiddenRows.has("47")) {
            var array: JSONArray? = null
            try {
                array = hiddenRows.getJSONArray("47")
            } catch (e: JSONException) {
            }
            if (array != null) {
                try {
                    for (i in 0 until array.length()) {
                        val resizedRow = array.getJSONArray(i)
                        if (resizedRow.length() > 2) {
                            sheet.rowObject.resize(resizedRow.getInt(0), resizedRow.getInt(1), workbook.getRowDimension(resizedRow.getString(2)).toFloat())
                            sheet.showRow(resizedRow.getInt(0), resizedRow.getInt(1), workbook.getRowDimension(resizedRow.getString(2)).toFloat())
                        }
                    }
                } catch (e: JSONException) {
                }
                nameRangeModified = true
            }
        }
        if (isHiddenRow || nameRangeModified) {
            if (isActiveSheet(sheet.associatedName.toString())) {
                listener.refreshVisibilityChange()
                listener.refreshSelectionBox(sheet.associatedName.toString())
            }
        }
    }
    /**
     * Images and buttons share one image list on the sheet. A "76" key in either response triggers
     * a full rebuild, and other keys trigger incremental changes. The incremental image keys can
     * all appear together, while the button keys are an else-if chain, so only one button change
     * is applied per call. There is no catch here, so JSON errors and the JSONException thrown for
     * a zero button id reach the caller.
     */
    override fun updateImageAndButtonRanges(imgResponse: JSONObject?, btnResponse: JSONObject?) {
        // Full load: images from "76" are collected first and buttons after, then the combined
        // list initialises the sheet's image range manager.
        if ((imgResponse != null && imgResponse.has("76")) || (btnResponse != null && btnResponse.has("76"))) {
            var allImageList: ArrayList<Image> = ArrayList<Image>()
            if (imgResponse != null && imgResponse.has("76")) {
                val allImagesArray = imgResponse.getJSONArray("76")
                for (i in 0 until allImagesArray.length()) {
                    val imgObj = allImagesArray.getJSONObject(i)
                    val image = parseImageObject(imgObj)
                    allImageList.add(image)
                }
            }
            if (btnResponse != null && btnResponse.has("76")) {
                val allButtonsArray = btnResponse.getJSONArray("76")
                for (i in 0 until allButtonsArray.length()) {
                    val buttonArr = allButtonsArray.getJSONArray(i)
                    val button = parseButtonObject(sheet, buttonArr)
                    // In a full load, buttons get z-indexes 999, 1000, 1001 and so on in array
                    // order, replacing the 999 set by parseButtonObject.
                    button.setZIndex((999 + i))
                    allImageList.add(button)
                }
            }
            sheet.initImageRangeManager(allImageList)
            if (isActiveSheet(sheet.associatedName.toString())) {
                listener.initImageList()
            }
        }
        // Incremental image changes are only processed when the image response has no "76"; a full
        // load skips them.
        if (imgResponse != null && !imgResponse.has("76")) {
            if (imgResponse.has("48")) {
                val insertedImages = imgResponse.getJSONArray("48")
                val imageList: MutableList<Image> = ArrayList()
                for (i in 0 until insertedImages.length()) {
                    val imgObj = insertedImages.getJSONObject(i)
                    val image = parseImageObject(imgObj)
                    sheet.insertImage(image)
                    imageList.add(image)
                    (listener.insertedImages as ArrayList).add(image)
                }
                if (isActiveSheet(sheet.associatedName.toString())) {
                    listener.onImageInserted(sheet.associatedName.toString())
                }
            }
            if (imgResponse.has("49")) {
                val deletedImages = imgResponse.getJSONArray("49")
                var deletedIds = IntArray(deletedImages.length())
                for (i in 0 until deletedImages.length()) {
                    val imgObj = deletedImages.getJSONObject(i)
                    // An entry without "338" is deleted under id -1, and -1 is also reported to
                    // the listener in that position.
                    val id = if (imgObj.has("338")) imgObj.getInt("338") else -1
                    sheet.deleteImage(id)
                    deletedIds[i] = id
                }
                if (isActiveSheet(sheet.associatedName.toString())) {
                    listener.onImageDeleted(sheet.associatedName.toString(), deletedIds)
                }
            }
            if (imgResponse.has("52")) {
                val movedImages = imgResponse.getJSONArray("52")
                for (i in 0 until movedImages.length()) {
                    val imgObj = movedImages.getJSONObject(i)
                    val image = parseImageObject(imgObj)
                    // modifyImage returns the image it replaced. The old and new pair go into the
                    // listener's map, and nothing is recorded when the listener returns a null
                    // map.
                    val oldImage = sheet.modifyImage(image)
                    listener.moveFromToMap?.put(oldImage, image)
                }
                if (isActiveSheet(sheet.associatedName.toString())) {
                    listener.onImageMoved(sheet.associatedName.toString())
                }
            }
            if (imgResponse.has("83")) {
                val resizedImages = imgResponse.getJSONArray("83")
                for (i in 0 until resizedImages.length()) {
                    val imgObj = resizedImages.getJSONObject(i)
                    val image = parseImageObject(imgObj)
                    val oldImage = sheet.modifyImage(image)
                    listener.resizeFromToMap?.put(oldImage, image)
                }
                if (isActiveSheet(sheet.associatedName.toString())) {
                    listener.onImageResized(sheet.associatedName.toString())
                }
            }
            if (imgResponse.has("202")) {
                val replacedImages = imgResponse.getJSONArray("202")
                for (i in 0 until replacedImages.length()) {
                    val imgObj = replacedImages.getJSONObject(i)
                    val image = parseImageObject(imgObj)
                    val oldImage = sheet.replaceImage(image)
                    listener.replaceFromToMap?.put(oldImage, image)
                }
                if (isActiveSheet(sheet.associatedName.toString())) {
                    listener.onImageReplaced(sheet.associatedName.toString())
                }
            }
        }
        // ImageHandler for button
        if (btnResponse != null && !btnResponse.has("76")) {
            if (btnResponse.has("48")) {
                val insertedButtons = btnResponse.getJSONArray("48")
                val button = parseButtonObject(sheet, insertedButtons)
                val allImageList = sheet.images as List<Image>
                // A newly inserted button is placed one above the highest button z-index among the
                // sheet's current images.
                button.setZIndex(OleUtilR.getMaximumButtonZ(allImageList) + 1)
                sheet.insertImage(button)
                if (isActiveSheet(sheet.associatedName.toString())) {
                    val insertedImages: MutableList<Image> = ArrayList<Image>()
                    insertedImages.add(button)
                    (listener.insertedImages as ArrayList).add(button)
                }
                if (isActiveSheet(sheet.associatedName.toString())) {
                    listener.onImageInserted(sheet.associatedName.toString())
                }
            } else if (btnResponse.has("49")) {
                val deletedButtons = btnResponse.getJSONArray("49")
                // For deletions only the id string at position 0 is read.
                val deleteButtonId = deletedButtons.getString(0)
                sheet.deleteButton(deleteButtonId)
                if (isActiveSheet(sheet.associatedName.toString())) {
                    val buttonIds = arrayOf<String?>(deleteButtonId)
                    listener.onButtonDeleted(sheet.associatedName.toString(), buttonIds)
                }
            } else if (btnResponse.has("52")) {
                val movedButtons = btnResponse.getJSONArray("52")
                val button = parseButtonObject(sheet, movedButtons)
                val oldImage = sheet.modifyImage(button)
                if (isActiveSheet(sheet.associatedName.toString())) {
                    listener.moveFromToMap?.put(oldImage, button)
                    listener.onImageMoved(sheet.associatedName.toString())
                }
            } else if (btnResponse.has("83")) {
                val resizedButtons = btnResponse.getJSONArray("83")
                val button = parseButtonObject(sheet, resizedButtons)
                val oldImage = sheet.modifyImage(button)
                if (isActiveSheet(sheet.associatedName.toString())) {
                    listener.resizeFromToMap?.put(oldImage, button)
                    listener.onImageResized(sheet.associatedName.toString())
                }
            } else if (btnResponse.has("46")) {
                val modifiedButtons = btnResponse.getJSONArray("46")
                val button = parseButtonObject(sheet, modifiedButtons)
                sheet.modifyImage(button)
                if (isActiveSheet(sheet.associatedName.toString())) {
                    (listener.modifiedButtons as ArrayList).add(button)
                    listener.onButtonModified(sheet.associatedName.toString())
                }
            }
        }
    }
    /**
     * optInt gives 0 for a missing or non-numeric position, so a short array sets the missing
     * coordinate to 0.
     */
    override fun updateMaxUsedCell(maxUsedCells: JSONObject?) {
        if (maxUsedCells!!.has("76")) {
            val range = maxUsedCells.getJSONArray("76")
            sheet.setMaxUsedCell(range.optInt(0), range.optInt(1))
        }
    }
    override fun updateMaxUsedCellFormat(maxUsedCells: JSONObject?) {
        if (maxUsedCells!!.has("76")) {
            val range = maxUsedCells.getJSONArray("76")
            // The array must hold at most two values, because a third would index past
            // maxUsedRange. Missing values stay 0.
            val maxUsedRange = IntArray(2)
            for (i in 0 until range.length()) {
                maxUsedRange[i] = range.getInt(i)
            }
            sheet.setMaxUsedCellFormat(maxUsedRange[0], maxUsedRange[1])
        }
    }
    /**
     * Merge-across uses the same parsing as a plain merge and passes true as the isMergeAcross
     * flag.
     */
    override fun updateMergeAcross(mergeCells: JSONObject?) {
        updateMergeCells(mergeCells, true)
    }
    /**
     * Merges from "76" come first, then unmerges from "47", then merges from "45". Only the
     * unmerges mark nameRangeModified. onMergeCellsUpdated is called for any parsed fragment, even
     * one with none of these keys.
     */
    override fun updateMergeCells(mergeCells: JSONObject?, isMergeAcross: Boolean) {
        var nameRangeModified = false
        try {
            if (mergeCells!!.has("76")) {
                val array = mergeCells.getJSONArray("76")
                for (i in 0 until array.length()) {
                    val arrayRange = array.getJSONArray(i)
                    val r = arrayRange.getInt(0)
                    val c = arrayRange.getInt(1)
                    val er = arrayRange.getInt(2)
                    val ec = arrayRange.getInt(3)
                    sheet.mergeCell(r, c, er, ec, isMergeAcross)
                }
            }
            if (mergeCells.has("47")) {
                val array = mergeCells.getJSONArray("47")
                for (i in 0 until array.length()) {
                    val arrayRange = array.getJSONArray(i)
                    val r = arrayRange.getInt(0)
                    val c = arrayRange.getInt(1)
                    val er = arrayRange.getInt(2)
                    val ec = arrayRange.getInt(3)
                    sheet.removeMergeCell(r, c, er, ec)
                    nameRangeModified = true
                }
            }
            if (mergeCells.has("45")) {
                val array = mergeCells.getJSONArray("45")
                for (i in 0 until array.length()) {
                    val arrayRange = array.getJSONArray(i)
                    // Entries under "45" with fewer than four items are skipped, while "76"
                    // entries have no such check.
                    if (arrayRange.length() > 3) {
                        val r = arrayRange.getInt(0)
                        val c = arrayRange.getInt(1)
                        val er = arrayRange.getInt(2)
                        val ec = arrayRange.getInt(3)
                        sheet.mergeCell(r, c, er, ec, isMergeAcross)
                    }
                }
            }
            listener.onMergeCellsUpdated(sheet.associatedName.toString(),nameRangeModified)
            if (isActiveSheet(sheet.associatedName.toString())) {
                listener.refreshSelectionBox(sheet.associatedName.toString())
            }
        } catch (e: JSONException) {
        }
    }
    /**
     * The position comes from the active cell, not from the persistedPosition argument. It uses
     * the pixel top of the active cell's row and the left of its column, truncated to Int, and
     * passes zero for the last two arguments. With no active cell range, nothing is stored.
     */
    override fun updatePersistedPosition(persistedPosition: JSONArray?) {
        val top = 0.0f
        val activeCellRange  = sheet.activeInfo.getActiveCellRange()
        if (activeCellRange != null) {
            val left = sheet.getColumnLeft(activeCellRange.getStartCol())
            val rowTop = sheet.getRowTop(activeCellRange.getStartRow())
            sheet.setPersistPosition(rowTop.toInt(), left.toInt(), top.toInt(), top.toInt())
        }
    }
    /**
     * A null pickList does nothing, not even the listener callback. Otherwise every key present is
     * handled in order: init, edit, add from the "ranges" array under "45", and deletion by array
     * ("49") or by a single index ("47"). onPickListUpdated then runs once.
     */
    override fun updatePicklistRange(pickList: JSONObject?) {
        val pickListResponseParser = PickListResponseParser(workbook,sheet.associatedName.toString())
        if (pickList != null) {
            if (pickList.has("76")) {
                val pickListArray = pickList.getJSONArray("76")
                pickListResponseParser.initPickListSheet(pickListArray)
            }
            if (pickList.has("202")) {
                val pickListArray = pickList.getJSONObject("202")
                pickListResponseParser.editPickListRangeSheet(pickListArray)
            }
            if (pickList.has("45")) {
                val pickListRangeArray = pickList.getJSONObject("45")
                val pickListArray = pickListRangeArray.getJSONArray("ranges")
                pickListResponseParser.addPickListSheet(pickListArray)
            }
            if (pickList.has("49")) {
                var pickListArray = pickList.getJSONArray("49")
                pickListResponseParser.deletePickListRangeSheet(pickListArray)
            }
            if (pickList.has("47")) {
                val deleteIndex = pickList.getInt("47")
                pickListResponseParser.deletePickListRangeSheet(deleteIndex)
            }
            listener.onPickListUpdated()
        }
    }

    /**
     * Position 4 of each entry is a flag. Under "76" and "46", flag 1 adds a protected range;
     * under "46", flag 0 removes one. The keys are an else-if chain, and the listener gets
     * protectRangeModified at the end.
     */
    override fun updateProtectedRanges(protectedRanges: JSONObject?) {
        var protectRangeModified = false
        try {
            if (protectedRanges!!.has("76")) {
                val array = protectedRanges.getJSONArray("76")
                for (i in 0 until array.length()) {
                    val arrayRange = array.getJSONArray(i)
                    if (arrayRange.getInt(4) == 1) {
                        val range = RangeImpl<Protect>(arrayRange.getInt(0), arrayRange.getInt(1), arrayRange.getInt(2), arrayRange.getInt(3))
                        val protect = Protect(true)
                        range.property = protect /* Add to Property */
                        sheet.addProtectedRange(range)
                    }
                }
                // An initial load from "76" reports false to updateProtectedRange even when ranges
                // were added.
                protectRangeModified = false
            } else if (protectedRanges.has("46")) {
                val array = protectedRanges.getJSONArray("46")
                for (i in 0 until array.length()) {
                    val arrayRange = array.getJSONArray(i)
                    if (arrayRange.getInt(4) == 1) {
                        val range = RangeImpl<Protect>(arrayRange.getInt(0), arrayRange.getInt(1), arrayRange.getInt(2), arrayRange.getInt(3))
                        val protect = Protect(true)
                        range.property = protect /* Add to Property */
                        sheet.addProtectedRange(range)
                        protectRangeModified = true
                    } else if (arrayRange.getInt(4) == 0) {
                        val r = arrayRange.getInt(0)
                        val c = arrayRange.getInt(1)
                        val er = arrayRange.getInt(2)
                        val ec = arrayRange.getInt(3)
                        val range = RangeImpl<Protect>(r, c, er, ec)
                        sheet.removeProtectedRange(range)
                        protectRangeModified = true
                    }
                }
            } else if (protectedRanges.has("47")) {
                // Only the first range under "47" is removed; any further entries are ignored.
                val array = protectedRanges.getJSONArray("47")
                val deleteRangeArray = array.getJSONArray(0)
                val deleteRange = RangeImpl<Protect>(deleteRangeArray.getInt(0), deleteRangeArray.getInt(1), deleteRangeArray.getInt(2), deleteRangeArray.getInt(3))
                sheet.removeProtectedRange(deleteRange)
                protectRangeModified = true
            }
            listener.updateProtectedRange(protectRangeModified)
        } catch (e: JSONException) {
        }
    }
    /**
     * Same structure as updateColumnHeaders, applied to rows, with two differences: the "76"
     * branch catches any Exception, not only JSONException, and insert entries are used without a
     * length check.
     */
    override fun updateRowHeaders(rowHeaders: JSONObject?) {
        var nameRangeModified = false
        if (rowHeaders!!.has("76")) {
            var array: JSONArray? = null
            try {
                array = rowHeaders.getJSONArray("76")
            } catch (e: Exception) {
            }
            if (array != null) {
                try {
                    for (i in 0 until array.length()) {
                        val arrayRowHeaders = array.getJSONArray(i)
                        sheet.setRowDimension(arrayRowHeaders.getInt(0), arrayRowHeaders.getInt(1), workbook.getRowDimension(arrayRowHeaders.getString(2)).toFloat())
                    }
                } catch (e: Exception) {
                }
                nameRangeModified = true
            }
        }
        if (rowHeaders.has("83")) {
            val array = rowHeaders.getJSONArray("83")
            for (i in 0 until array.length()) {
                val resizeRowHeader = array.getJSONArray(i)
                sheet.resizeRow(resizeRowHeader.getInt(0), resizeRowHeader.getInt(1), workbook.getRowDimension(resizeRowHeader.getString(2)).toFloat())
            }
            nameRangeModified = true
        }
        if (rowHeaders.has("48")) {
            val array = rowHeaders.getJSONArray("48")
            var deltaRows = 0
            var position = 0
            for (i in 0 until array.length()) {
                val insertRowHeader = array.getJSONArray(i)
                // Every insert entry is applied and counted. An entry without a third item throws
                // JSONException out of the method.
                sheet.insertRow(insertRowHeader.getInt(0), insertRowHeader.getInt(1), workbook.getRowDimension(insertRowHeader.getString(2)).toFloat())
                deltaRows = deltaRows + insertRowHeader.getInt(1)
                position = insertRowHeader.getInt(0)
            }
            val activeRange = sheet.activeInfo.getActiveRange()
            var updateNameRangeToUI: RangeImpl<Any>? = null
            if (activeRange != null) {
                // The shifted range is clamped to the last permitted row. With maxPermittedRows
                // 1000, active rows 995 to 998 and deltaRows 4, the start becomes 999 and the end,
                // 1002, is cut to 999.
                if (activeRange.getStartRow() + deltaRows <= workbook.maxPermittedRows - 1 && activeRange.getEndRow() + deltaRows <= workbook.maxPermittedRows - 1 ) {
                    updateNameRangeToUI = RangeImpl(activeRange.getStartRow() + deltaRows, activeRange.getStartCol(), activeRange.getEndRow() + deltaRows, activeRange.getEndCol())
                } else {
                    updateNameRangeToUI = RangeImpl(
                            if (activeRange.getStartRow() + deltaRows > workbook.maxPermittedRows - 1) workbook.maxPermittedRows - 1 else activeRange.getStartRow() + deltaRows,
                            activeRange.getStartCol(),
                            if (activeRange.getEndRow() + deltaRows > workbook.maxPermittedRows - 1) workbook.maxPermittedRows - 1 else activeRange.getEndRow() + deltaRows,
                            activeRange.getEndCol())
                }
            }
            listener.onNameRangeUpdated()
            // The active range is only sent when the sheet has an associatedName; without one the
            // listener gets no range update for this insert.
            val activeSheetId = sheet.associatedName
            if (activeSheetId != null) {
                if (updateNameRangeToUI != null) {
                    listener.updateActiveRange(activeSheetId, updateNameRangeToUI)
                } else {
                    listener.updateActiveRange(activeSheetId, activeRange as Range<Any>)
                }
            }
            nameRangeModified = true
        }
        if (rowHeaders.has("49")) {
            val array = rowHeaders.getJSONArray("49")
            var delta = 0
            var position = 0
            for (i in 0 until array.length()) {
                val deleteRowHeaders = array.getJSONArray(i)
                if (deleteRowHeaders.length() > 1) {
                    sheet.deleteRow(deleteRowHeaders.getInt(0), deleteRowHeaders.getInt(1))
                    delta = deleteRowHeaders.getInt(0)
                    position = deleteRowHeaders.getInt(1)
                }
                // Unlike the column branch, the active range is read after this entry's deleteRow
                // has run.
                val activeRange = sheet.activeInfo.getActiveRange()
                var updateNameRangeToUI: RangeImpl<Any>? = null
                if (activeRange != null) {
                    // If the active range starts after delta, it moves up by position: entry [3,
                    // 2] with rows 10 to 12 gives 8 to 10. Otherwise it collapses to its start row
                    // and keeps its full column span.
                    if (activeRange.getStartRow() > delta) {
                        updateNameRangeToUI = RangeImpl(activeRange.getStartRow() - position, activeRange.getStartCol(), activeRange.getEndRow() - position, activeRange.getEndCol())
                    } else {
                        updateNameRangeToUI = RangeImpl(activeRange.getStartRow(), activeRange.getStartCol(), activeRange.getStartRow(), activeRange.getEndCol())
                    }
                }
                listener.onNameRangeUpdated()
                val activeSheetId = sheet.associatedName
                if (activeSheetId != null) {
                    if (updateNameRangeToUI != null) {
                        listener.updateActiveRange(activeSheetId, updateNameRangeToUI)
                    }
                }
            }
            nameRangeModified = true
        }
        if (nameRangeModified && isActiveSheet(sheet.associatedName.toString())) {
            listener.refreshSelectionBox(sheet.associatedName.toString())
        }
    }
    /**
     * A null view is ignored; otherwise the sheet stores it and the listener is told which sheet
     * changed.
     */
    override fun updateSheetView(sheetView: String?) {
        if (sheetView != null) {
            sheet.updateSheetView(sheetView,false)
            listener.updateSheetView(sheet.associatedName.toString())
        }
    }

    /**
     * Sparkline changes are applied per key in order: full meta ("76"), added ranges ("45" or else
     * "48"), removals ("47"), property edits ("46"), meta replacement ("241"), per-cell ids
     * ("243") and position lookups ("244"). Paths that rebuild sparkline data collect the visible
     * cells it covers and send them to updateAffectedCells when the list is not empty.
     */
    override fun updateSparklineInfo(sparklineObj: JSONObject?) {
        try {
            if (sparklineObj!!.has("76")) {
                var affectedSparklineRngs = ArrayList<Any>();
                val sparklineMetaArray = sparklineObj.getJSONArray("76")
                // parseSparklineMeta clears the sheet's sparkline meta first, so "76" replaces all
                // sparklines on the sheet rather than adding to them.
                affectedSparklineRngs = parseSparklineMeta(sparklineMetaArray, sheet.associatedName.toString(), sheet, affectedSparklineRngs) as ArrayList<Any>;
                if(affectedSparklineRngs.isNotEmpty()) {
                    listener.updateAffectedCells(affectedSparklineRngs,workbook.maxPermittedCols);
                }
            }
            // Only the first inner array of "45" or "48" is read; its values are sparkline ids.
            // "48" is only checked when "45" is absent, and only "45" triggers refreshSparkLine.
            if (sparklineObj.has("45")) {
                val sparklineRangesArray = sparklineObj.getJSONArray("45")
                if (sparklineRangesArray.length() > 0) {
                    val array = sparklineRangesArray.getJSONArray(0)
                    for (i in 0 until array.length()) {
                        sheet.addSparklineRange(array.getInt(i))
                    }
                    listener.refreshSparkLine()
                }
            } else if (sparklineObj.has("48")) {
                val sparklineRangesArray = sparklineObj.getJSONArray("48")
                if (sparklineRangesArray.length() > 0) {
                    val array = sparklineRangesArray.getJSONArray(0)
                    for (i in 0 until array.length()) {
                        sheet.addSparklineRange(array.getInt(i))
                    }
                }
            }
            if (sparklineObj.has("47")) {
                val sparklineRangesArray = sparklineObj.getJSONArray("47")
                for (i in 0 until sparklineRangesArray.length()) {
                    val array = sparklineRangesArray.getJSONArray(i)
                    if (array.length() > 0) {
                        val r = array.getInt(0)
                        val c = array.getInt(1)
                        val er = array.getInt(2)
                        val ec = array.getInt(3)
                        // Position 4 names the sheet that owns the range. The local sheet shadows
                        // the field, so the removal goes to that named sheet, and an unknown name
                        // skips it.
                        val range = WRangeImpl<Any>(array.getString(4), r, c, er, ec)
                        val sheet = workbook.getSheet(array.getString(4))
                        sheet?.removeSparklineRange(range)
                    }
                }
                listener.updateGrid()
            }
            if (sparklineObj.has("46")) {
                val sparklineRangesArray = sparklineObj.getJSONArray("46")
                var affectedSparklineRngs = ArrayList<Any>();
                for (i in 0 until sparklineRangesArray.length()) {
                    val array = sparklineRangesArray.getJSONArray(i)
                    val id = array.getInt(2)
                    // Each "46" entry holds the sparkline id at position 2 and a property object
                    // at position 1. Properties are applied to the stored data for that id, which
                    // is re-added only when it exists.
                    var sparklineData = sheet.getSparklineDataMap()[id] as SparklineData?
                    val jsonObject = array.getJSONObject(1)
                    setSparklineProperty(jsonObject, sparklineData)
                    if (sparklineData != null) {
                        sheet.addSparkline(id, sparklineData)
                    }
                    // The same list is passed in and returned on each pass, so affected cells
                    // gather across all entries, with duplicates removed.
                    affectedSparklineRngs = predictModifiedSparklineRanges(sheet,id, affectedSparklineRngs) as ArrayList<Any>;
                }
                if(affectedSparklineRngs.isNotEmpty()) {
                    listener.updateAffectedCells(affectedSparklineRngs,workbook.maxPermittedCols);
                }
            }
            if (sparklineObj.has("241")) {
                val sparklineArray = sparklineObj.getJSONArray("241")
                var affectedSparklineRngs = ArrayList<Any>();
                if (sparklineArray.length() > 0) {
                    val sparklineMetaArray = sparklineArray.getJSONArray(0)
                    affectedSparklineRngs = parseSparklineMeta(sparklineMetaArray, sheet.associatedName.toString(), sheet, affectedSparklineRngs) as ArrayList<Any>;
                    // The second element of "241" lists sparkline range ids. Each is removed and
                    // then added again, so they are re-registered under the replaced meta.
                    val sparklineRangeIds = sparklineArray.getJSONArray(1)
                    for (i in 0 until sparklineRangeIds.length()) {
                        sheet.removeSparklineRangeById(sparklineRangeIds.getInt(i))
                        sheet.addSparklineRange(sparklineRangeIds.getInt(i))
                    }
                }
                if(affectedSparklineRngs.isNotEmpty()) {
                    listener.updateAffectedCells(affectedSparklineRngs,workbook.maxPermittedCols);
                }
            }
            if (sparklineObj.has("243")) {
                val cellsArray = sparklineObj.getJSONArray("243")
                if (cellsArray.length() > 0) {
                    val cellsArrayForId = cellsArray.getJSONArray(0)
                    for (i in 0 until cellsArrayForId.length()) {
                        val dataForCellObj = cellsArrayForId.getJSONArray(i)
                        // Each cell entry carries its sparkline id at position 1.
                        val splDtId = dataForCellObj.getInt(1)
                        sheet.addSparklineRange(splDtId)
                    }
                }
            }
            if (sparklineObj.has("244")) {
                val sparklineRangesArray = sparklineObj.getJSONArray("244")
                if (sparklineRangesArray.length() > 0) {
                    for (i in 0 until sparklineRangesArray.length()) {
                        val array = sparklineRangesArray.getJSONArray(i)
                        val rs = array.getInt(0)
                        val cs = array.getInt(1)
                        // Each entry gives a row and column. The sparkline found there is
                        // registered by its id, unless none exists or its id is -1.
                        val sparklineProperty = sheet.getSparklineProperty(rs, cs)
                        if (sparklineProperty != null && sparklineProperty.id != -1) {
                            sheet.addSparklineRange(sparklineProperty.id)
                        }
                    }
                    listener.refreshSparkLine()
                }
            }
        } catch (e: JSONException) {
            // A JSONException is printed and ends processing; keys not yet handled are skipped.
            e.printStackTrace()
        }
    }

    /**
     * False whenever the workbook has no active sheet id, even if sheetName is also null.
     */
    private fun isActiveSheet(sheetName: String?) : Boolean{
        return workbook.activeSheetId != null && (workbook.activeSheetId == sheetName)
    }

    /**
     * Expects [id string, title, left, top, width, height, optional macro array]. Left and top are
     * pixel offsets, turned into a start cell plus an offset within that cell.
     */
    private fun parseButtonObject(sheet: Sheet, btn: JSONArray): Button {
        val button: Button = ButtonImpl()
        button.setZIndex(999)
        // The button's numeric image id is derived from its string id. Zero is rejected with a
        // JSONException, so one bad button aborts the whole call that parses it.
        val buttonImageId = OleUtilR.getIntValue(btn.getString(0))
        if (buttonImageId == 0) {
            throw JSONException("ID CANT BE ZERO.. IT WILL MISMATCH WITH THE ORIGINAL IMAGE IDS")
        }
        button.setSheetImageId(buttonImageId)
        button.setButtonId(btn.getString(0))
        button.setTitle(btn.getString(1))
        val left = btn.getInt(2)
        val top = btn.getInt(3).toFloat()
        // The start row is the row containing the top pixel, and rowDiff is the remainder. If top
        // is 130 and that row begins at 120, rowDiff is 10. Columns are handled the same way.
        button.setStartRow(sheet.getRowHeaderPosition(top))
        val leftPosition = left.toFloat()
        button.setStartCol(sheet.getColHeaderPosition(leftPosition))
        button.setWidth(btn.getInt(4).toFloat())
        button.setHeight(btn.getInt(5).toFloat())
        button.setRowDiff(top - sheet.getRowTop(button.getStartRow()))
        button.setColDiff(leftPosition - sheet.getColumnLeft(button.getStartCol()))
        // A seventh item is read as an array; its second string becomes a macro only when the
        // first string is exactly "Macros".
        if (btn.length() >= 7) {
            val macroArray = btn.getJSONArray(6)
            if (macroArray.getString(0) == "Macros") {
                button.addMacro(macroArray.getString(1))
            }
        }
        return button
    }

    /**
     * Every field is optional; keys that are missing leave the SheetImageImpl defaults. Numeric
     * sizes and offsets are read as Int and stored as Float.
     */
    private fun parseImageObject(img: JSONObject): Image {
        val image: Image = SheetImageImpl()
        if (img.has("185")) {
            image.setZIndex(img.getInt("185"))
        }
        if (img.has("187")) {
            image.setWidth(img.getInt("187").toFloat())
        }
        if (img.has("186")) {
            image.setHeight(img.getInt("186").toFloat())
        }
        if (img.has("200")) {
            image.setActualWidth(img.getInt("200").toFloat())
        }
        if (img.has("199")) {
            image.setActualHeight(img.getInt("199").toFloat())
        }
        if (img.has("188")) {
            image.setStartRow(img.getInt("188"))
        }
        if (img.has("189")) {
            image.setStartCol(img.getInt("189"))
        }
        if (img.has("190")) {
            image.setRowDiff(img.getInt("190").toFloat())
        }
        if (img.has("191")) {
            image.setColDiff(img.getInt("191").toFloat())
        }
        if (img.has("192")) {
            image.setName(img.getString("192"))
        }
        if (img.has("194")) {
            image.setTextStyleName(img.getString("194"))
        }
        if (img.has("193")) {
            image.setImageStyleName(img.getString("193"))
        }
        if (img.has("195")) {
            try {
                // The URL is percent-decoded as UTF-8 first, so the checks below see the decoded
                // text.
                var url = URLDecoder.decode(img.getString("195"), "UTF-8")
                var isValidationRequired: Boolean
                // URLs without an http or https scheme are completed by the listener. It gets the
                // published host only for published documents that are not org-published, and such
                // URLs are marked for validation.
                if (!url.startsWith("https://") && !url.startsWith("http://")) {
                    // Relative image paths are completed by the listener
                    url = listener.getCompleteUrl(workbook.resourceId, workbook.remoteZuid, url,
                            if (workbook.isPublishedDoc && !workbook.isOrgPublishedDoc) workbook.publishedHost else null,
                            workbook.isExternalShare)
                    isValidationRequired = true
                } else {
                    isValidationRequired = false
                }
                // A completed URL starting with remoteImageDisplay.do gets the document id
                // appended as a doc parameter and is not validated.
                if (url.startsWith("remoteImageDisplay.do")) {
                    url = url + "&doc=" + workbook.docId
                    isValidationRequired = false
                }
                // Validation is dropped for externally shared documents and for published
                // documents that are not org-published, whatever the URL checks decided.
                val validationRequired = if (!workbook.isExternalShare && (!workbook.isPublishedDoc || workbook.isOrgPublishedDoc)) isValidationRequired else false
                image.setUrl(url)
                image.setIsValidationRequired(validationRequired)
            } catch (e: UnsupportedEncodingException) {
            }
        }
        if (img.has("196")) {
            image.setTitle(img.getString("196"))
        }
        if (img.has("197")) {
            image.setDescription(img.getString("197"))
        }
        if (img.has("198")) {
            image.setHyperLink(img.getString("198"))
        }
        if (img.has("201")) {
            image.setId(img.getInt("201"))
        }
        if (img.has("338")) {
            image.setSheetImageId(img.getInt("338"))
        }
        if (img.has("sn")) {
            val sheetName = img.getString("sn")
            image.setSheetName(sheetName)
        }
        return image
    }

    /**
     * Adds the encoded index row * maxPermittedCols + col of every cell in rows sr to er and
     * columns sc to ec that also lies inside rng. Callers pass bounds already clipped to rng, so
     * an empty clip (sr > er or sc > ec) adds nothing, and a null rng adds nothing either.
     */
    private fun updateAffectedCellsList(sr: Int, er: Int, sc: Int, ec: Int, rng: Range<Any>?, cells: MutableList<Any>) {
        for (i in sr..er) {
            var j = sc
            while (j <= ec) {
                if (rng != null && rng.containsRow(i) && rng.containsColumn(j)) {
                    val value = i * workbook.maxPermittedCols + j
                    // Duplicate indexes are skipped, so overlapping regions report each cell once.
                    // contains scans the list, so the cost grows with the number of cells already
                    // collected.
                    if (!cells.contains(value)) {
                        cells.add(value)
                    }
                }
                // Breaking when j reaches ec, before the increment, also ends the loop when ec is
                // Int.MAX_VALUE, where j++ would wrap around.
                if(j==ec) break;
                j++
            }
            if(i==er) break;
        }
    }

    /**
     * Collects the visible cells touched by a cell-data update and sends them to the listener.
     * Each rowData entry is [startRow, rowCount, key], and the key names a list in columnData of
     * [startCol, colCount] pairs. Every pair is clipped against the frozen regions and the
     * viewport. If viewportBoundaries is null, an empty list is still sent.
     */
    private fun predictModifiedRange(rowData: JSONArray?, columnData: JSONObject?, sheet: Sheet) {

        val modifiedCellsList = ArrayList<Any>()
        val boundaries = sheet.viewportBoundaries
        if (boundaries != null) {
            // The viewport's end column is rounded up to the last column of its block of eight:
            // endCol 10 gives (1 + 1) * 8 - 1 = 15, endCol 7 stays 7, and endCol 8 gives 15.
            val endColumn = (boundaries.endCol / 8 + 1) * 8 - 1
            // The frozen end column is rounded the same way but capped at the last frozen column:
            // freezeEndCol 2 with three frozen columns gives min(7, 2) = 2.
            val endFreezeColumn = Math.min((boundaries.freezeEndCol / 8 + 1) * 8 - 1, sheet.freezeColumns - 1)
            val viewportRange: Range<Any> = RangeImpl(boundaries.startRow, boundaries.startCol, boundaries.endRow, endColumn)
            //Freeze Range (Top  Left region, Top Right region, BottomLeft region and viewport Range)
            var freezeRange: Range<Any>? = null
            // When both rows and columns are frozen, freezeRange is the top-left corner; with only
            // rows frozen it is the top band across the viewport width; with only columns frozen
            // it is the left band down the viewport height. It stays null when nothing is frozen.
            if (sheet.freezeColumns > 0 && sheet.freezeRows > 0) {
                freezeRange = RangeImpl(boundaries.freezeStartRow, boundaries.freezeStartCol, boundaries.freezeEndRow, endFreezeColumn)
            } else if (sheet.freezeRows > 0) {
                freezeRange = RangeImpl(boundaries.freezeStartRow, boundaries.freezeStartCol, boundaries.freezeEndRow, endColumn)
            } else if (sheet.freezeColumns > 0) {
                freezeRange = RangeImpl(boundaries.startRow, boundaries.freezeStartCol, boundaries.endRow, endFreezeColumn)
            }
            try {
                if (rowData != null) {
                    for (r in 0 until rowData.length()) {
                        val rowDataJSONArray = rowData.getJSONArray(r)
                        val startRow = rowDataJSONArray.getInt(0)
                        val rowCount = rowDataJSONArray.getInt(1)
                        var columns: JSONArray? = null
                        if (columnData != null) {
                            // columnData must contain the key named at position 2 of the row
                            // entry, or getJSONArray throws and the rest of the update is skipped.
                            val columnDataJSONArray = columnData.getJSONArray(rowDataJSONArray.getString(2))
                            columns = columnDataJSONArray
                        }
                        if (columns != null) {
                            for (c in 0 until columns.length()) {
                                val colDataJSONArray = columns.getJSONArray(c)
                                val startCol = colDataJSONArray.getInt(0)
                                val colCount = colDataJSONArray.getInt(1)
                                if (freezeRange != null) {
                                    // Row and column ends are taken as start plus count, clipped
                                    // to the region, so the region bounds decide the final limits.
                                    updateAffectedCellsList(Math.max(startRow, freezeRange.startRow), Math.min(startRow + rowCount, freezeRange.endRow),
                                            Math.max(startCol, freezeRange.startCol), Math.min(startCol + colCount, freezeRange.endCol), freezeRange, modifiedCellsList)
                                    // With both axes frozen, two more regions are checked: the
                                    // frozen columns down the scrolling rows, and the frozen rows
                                    // across the scrolling columns.
                                    if (sheet.freezeColumns > 0 && sheet.freezeRows > 0) {
                                        val tempFreezeRange = RangeImpl<Any>(boundaries.startRow, boundaries.freezeStartCol, boundaries.endRow, endFreezeColumn)
                                        updateAffectedCellsList(Math.max(startRow, tempFreezeRange.startRow), Math.min(startRow + rowCount, tempFreezeRange.endRow),
                                                Math.max(startCol, tempFreezeRange.startCol), Math.min(startCol + colCount, tempFreezeRange.endCol), tempFreezeRange, modifiedCellsList)
                                        val topRightRange = RangeImpl<Any>(boundaries.freezeStartRow, boundaries.startCol, boundaries.freezeEndRow, viewportRange.endCol)
                                        updateAffectedCellsList(Math.max(startRow, topRightRange.startRow), Math.min(startRow + rowCount, topRightRange.endRow),
                                                Math.max(startCol, topRightRange.startCol), Math.min(startCol + colCount, topRightRange.endCol), topRightRange, modifiedCellsList)
                                    }
                                }
                                updateAffectedCellsList(Math.max(startRow, boundaries.startRow), Math.min(startRow + rowCount, boundaries.endRow), Math.max(startCol, boundaries.startCol), Math.min(startCol + colCount, endColumn), viewportRange, modifiedCellsList)
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        }
        // Called even when the list is empty or parsing stopped early, so the listener always
        // receives the update.
        listener.updateAffectedCells(modifiedCellsList,workbook.maxPermittedCols);
    }

    /**
     * Same region clipping as predictModifiedRange, but each entry is a full [startRow, startCol,
     * endRow, endCol] range. A range over rows 0 to 50 with a viewport of rows 10 to 40 is clipped
     * to rows 10 to 40. The result goes to updateAffectedCFCells instead of updateAffectedCells.
     */
    private fun predictModifiedCFRanges(appliedCFRange : JSONArray,sheet:Sheet) {
        val modifiedCellsList = ArrayList<Any>()
        val boundaries = sheet.viewportBoundaries
        if (boundaries != null) {
            val endColumn = (boundaries.endCol / 8 + 1) * 8 - 1
            val endFreezeColumn = Math.min((boundaries.freezeEndCol / 8 + 1) * 8 - 1, sheet.freezeColumns - 1)
            val viewportRange: Range<Any> = RangeImpl(boundaries.startRow, boundaries.startCol, boundaries.endRow, endColumn)
            //Freeze Range (Top  Left region, Top Right region, BottomLeft region and viewport Range)
            var freezeRange: Range<Any>? = null
            if (sheet.freezeColumns > 0 && sheet.freezeRows > 0) {
                freezeRange = RangeImpl(boundaries.freezeStartRow, boundaries.freezeStartCol, boundaries.freezeEndRow, endFreezeColumn)
            } else if (sheet.freezeRows > 0) {
                freezeRange = RangeImpl(boundaries.freezeStartRow, boundaries.freezeStartCol, boundaries.freezeEndRow, endColumn)
            } else if (sheet.freezeColumns > 0) {
                freezeRange = RangeImpl(boundaries.startRow, boundaries.freezeStartCol, boundaries.endRow, endFreezeColumn)
            }
            try {
                for (r in 0 until appliedCFRange.length()) {
                    val rangeArray = appliedCFRange.getJSONArray(r)
                    val startRow = rangeArray.getInt(0)
                    val startCol = rangeArray.getInt(1)
                    val endRow = rangeArray.getInt(2)
                    val endCol  = rangeArray.getInt(3)
                    if (freezeRange != null) {
                        updateAffectedCellsList(Math.max(startRow, freezeRange.startRow), Math.min(endRow, freezeRange.endRow), Math.max(startCol, freezeRange.startCol), Math.min(endCol, freezeRange.endCol), freezeRange,modifiedCellsList)
                        if (sheet.freezeColumns > 0 && sheet.freezeRows > 0) {
                            val tempFreezeRange = RangeImpl<Any>(boundaries.startRow, boundaries.freezeStartCol, boundaries.endRow, endFreezeColumn)
                            updateAffectedCellsList(Math.max(startRow, tempFreezeRange.startRow), Math.min(endRow, tempFreezeRange.endRow), Math.max(startCol, tempFreezeRange.startCol), Math.min(endCol, tempFreezeRange.endCol), tempFreezeRange, modifiedCellsList)
                            val topRightRange = RangeImpl<Any>(boundaries.freezeStartRow, boundaries.startCol, boundaries.freezeEndRow, viewportRange.endCol)
                            updateAffectedCellsList(Math.max(startRow, topRightRange.startRow), Math.min(endRow, topRightRange.endRow), Math.max(startCol, topRightRange.startCol),Math.min(endCol, topRightRange.endCol), topRightRange, modifiedCellsList)
                        }
                    }
                    updateAffectedCellsList(Math.max(startRow, boundaries.startRow), Math.min(endRow, boundaries.endRow), Math.max(startCol, boundaries.startCol), Math.min(endCol, endColumn), viewportRange, modifiedCellsList)
                }
            } catch (e: JSONException) {
            }
        }
        listener.updateAffectedCFCells(modifiedCellsList,workbook.maxPermittedCols)
    }

    /**
     * Each meta entry is [id, source refs, destination ranges, property object, orientations,
     * flag]. The sparklines are stored on the sheet, and the visible cells of every destination
     * are added to affectedSparklineRngs, which is returned.
     */
    private fun parseSparklineMeta(sparklineMetaArray: JSONArray, sheetName: String?, sheet: Sheet, affectedSparklineRngs: MutableList<Any>): MutableList<Any> {
        // Existing meta is cleared before parsing, so a failure midway leaves only the sparklines
        // parsed so far.
        sheet.clearSparklineMeta()
        var affectedSparklineRngs = affectedSparklineRngs;
        for (metaIndex in 0 until sparklineMetaArray.length()) {
            val meta = sparklineMetaArray.getJSONArray(metaIndex)
            val sparklineData = SparklineData()
            sparklineData.id = meta.getInt(0)
            sparklineData.sheetId = sheetName
            val destinationRangeArray = meta.getJSONArray(2)
            // Destination ranges and orientations must be parsed before the sources, because
            // source coordinates are computed relative to the destination with the same index.
            sparklineData.destinationRange = getDestiRangeAry(destinationRangeArray)
            val orientationArray = meta.getJSONArray(4)
            sparklineData.orientation = getOrientationAry(orientationArray)
            val sourceRangeArray = meta.getJSONArray(1)
            sparklineData.sourceRange = getSourceRangeArray(sourceRangeArray, sparklineData.destinationRange, sheetName, sparklineData.orientation)
            val sparklinePropObj = meta.getJSONObject(3)
            setSparklineProperty(sparklinePropObj, sparklineData)
            sparklineData.isOrientationPossible = meta.getBoolean(5)
            sheet.addSparkline(sparklineData.id, sparklineData)
            affectedSparklineRngs = predictModifiedSparklineRanges(sheet, sparklineData.id, affectedSparklineRngs);
        }
        return affectedSparklineRngs;
    }

    /**
     * Builds one source range per source object. Coordinates come from REF children of RNG-typed
     * objects, offset from the destination range at the same index. Sources without such children
     * stay at (sheet, 0, 0, 0, 0).
     */
    private fun getSourceRangeArray(sourceRangeAry: JSONArray, destinationRange: Array<WRange<Any>?>?,sheetName: String?, orientationArray: Array<String?>?): Array<WRange<Any>?> {
        var sheetName = sheetName
        val sourceRange = arrayOfNulls<WRange<Any>>(sourceRangeAry.length())
        for (i in 0 until sourceRangeAry.length()) {
            val srcObj = sourceRangeAry.getJSONObject(i)
            // A source object's "v.asn" replaces the sheet name when it is present and not the
            // text "null". Otherwise the name from the previous object, or the parameter, carries
            // over.
            if (srcObj.has("v") && srcObj.getJSONObject("v").getString("asn") != null && srcObj.getJSONObject("v").getString("asn") != "null") {
                sheetName = srcObj.getJSONObject("v").getString("asn") //Todo- if sheetname is not present previous sheetName is considered
            }
            sourceRange[i] = WRangeImpl(sheetName!!, 0, 0, 0, 0)
            if (srcObj.has("t") && srcObj.getString("t") == "RNG" && srcObj.has("ch")) {
                val chArry = srcObj.getJSONArray("ch")
                for (j in 0 until chArry.length()) {
                    val chObj = chArry.getJSONObject(j)
                    if (chObj.has("t") && chObj.getString("t") == "REF" && chObj.has("v")) {
                        val vObj = chObj.getJSONObject("v")
                        if (vObj.has("r") && vObj.has("c")) {
                            var r = 0
                            var c = 0
                            // An offset is read only when rMod is "R"; otherwise it counts as 0,
                            // so the coordinate falls on the destination's start.
                            r = if (vObj.getJSONObject("r").has("rMod") && vObj.getJSONObject("r").getString("rMod") == "R") {
                                vObj.getJSONObject("r").getInt("v")
                            } else {
                                0
                            }
                            c = if (vObj.getJSONObject("c").has("rMod") && vObj.getJSONObject("c").getString("rMod") == "R") {
                                vObj.getJSONObject("c").getInt("v")
                            } else {
                                0
                            }
                            val destRange = destinationRange?.get(i)
                            var extend = 0
                            if (destRange != null) {
                                // extend is the destination's row span, or its column span when
                                // the row span is not positive; it is only used for the
                                // non-horizontal end column.
                                extend = if (destRange.rowSpan > 0) destRange.rowSpan else destRange.colSpan
                            }
                            // Even-indexed REF children set the start corner. Odd-indexed children
                            // set the end corner: for HORIZONTAL it is anchored at the
                            // destination's end row, otherwise at its start row and start column
                            // plus extend.
                            if (j % 2 == 0) {
                                r = (destRange?.startRow?:0) + r
                                c = (destRange?.startCol?:0) + c
                                sourceRange[i]?.startRow = r
                                sourceRange[i]?.startCol = c
                            } else {
                                if (orientationArray != null && orientationArray[i] == "HORIZONTAL") {
                                    r = (destRange?.endRow?:0) + r
                                    c = (destRange?.startCol?:0) + c
                                } else {
                                    r = (destRange?.startRow?:0) + r
                                    c = (destRange?.startCol?:0) + c + extend
                                }
                                sourceRange[i]?.endRow = r
                                sourceRange[i]?.endCol = c
                            }
                            // Negative results wrap from the far edge of the grid. With
                            // maxPermittedRows 1000, a start row of 5 plus an offset of -7 gives
                            // -2, stored as 998.
                            if (sourceRange[i]?.startRow!! < 0) sourceRange[i]?.startRow = sourceRange[i]?.startRow!! + workbook.maxPermittedRows
                            if (sourceRange[i]?.endRow!! < 0) sourceRange[i]?.endRow = sourceRange[i]?.endRow!! + workbook.maxPermittedRows
                            if (sourceRange[i]?.startCol!! < 0) sourceRange[i]?.startCol = sourceRange[i]?.startCol!! + workbook.maxPermittedCols
                            if (sourceRange[i]?.endCol!! < 0) sourceRange[i]?.endCol = sourceRange[i]?.endCol!! + workbook.maxPermittedCols
                            sourceRange[i]?.setSheetId(sheetName!!)
                        }
                    }
                }
            }
        }
        return sourceRange
    }

    private fun getOrientationAry(destOrientations: JSONArray): Array<String?> {
        val destinationOrientation = arrayOfNulls<String>(destOrientations.length())
        for (i in 0 until destOrientations.length()) {
            destinationOrientation[i] = destOrientations.getString(i)
        }
        return destinationOrientation
    }

    /**
     * Each non-empty entry is [startRow, startCol, endRow, endCol, sheetId]; an empty inner array
     * leaves null at that index, which later code skips.
     */
    private fun getDestiRangeAry(destinationRangeAry: JSONArray): Array<WRange<Any>?>
 {
        val wRange = arrayOfNulls<WRange<Any>>(
                destinationRangeAry.length())
        for (i in 0 until destinationRangeAry.length()) {
            val range = destinationRangeAry.getJSONArray(i)
            if (range.length() > 0) {
                val sheetId = range.getString(4)
                val r = range.getInt(0)
                val c = range.getInt(1)
                val er = range.getInt(2)
                val ec = range.getInt(3)
                wRange[i] = WRangeImpl(sheetId, r, c, er, ec)
            }
        }
        return wRange
    }

    /**
     * Copies any properties present onto sparklineData and leaves absent ones unchanged. Each
     * colour prefers its plain string key and otherwise falls back to the hexColor of the matching
     * nested object. With a null sparklineData every assignment is skipped through ?., but the
     * JSON is still read and can throw.
     */
    private fun setSparklineProperty(propertyObj: JSONObject, sparklineData: SparklineData?) {
        var sparklineData = sparklineData
        if (propertyObj.has("sparklineColor")) {
            sparklineData?.sparklineColor = propertyObj.getString("sparklineColor")
        } else if (propertyObj.has("sparklineClrJson")) {
            val sparklineClrObj = propertyObj.getJSONObject("sparklineClrJson")
            if (sparklineClrObj != null && sparklineClrObj.length() > 0) {
                if (sparklineClrObj.has("hexColor")) {
                    sparklineData?.sparklineColor = sparklineClrObj.getString("hexColor")
                }
            }
        }
        if (propertyObj.has("lowPoint")) {
            sparklineData?.hasLowPoint = propertyObj.getBoolean("lowPoint")
        }
        if (propertyObj.has("markerColor")) {
            sparklineData?.markerColor = propertyObj.getString("markerColor")
        } else if (propertyObj.has("markerClrJson")) {
            val sparklineClrObj = propertyObj.getJSONObject("markerClrJson")
            if (sparklineClrObj != null && sparklineClrObj.length() > 0) {
                if (sparklineClrObj.has("hexColor")) {
                    sparklineData?.markerColor = sparklineClrObj.getString("hexColor")
                }
            }
        }
        if (propertyObj.has("hidden")) {
            sparklineData?.isHidden = propertyObj.getBoolean("hidden")
        }
        if (propertyObj.has("verticalAxisMinimum")) {
            sparklineData?.verticalAxisMinimum = propertyObj.getString("verticalAxisMinimum")
        }
        if (propertyObj.has("maxValue")) {
            // maxValue and minValue are read with getInt and then converted to Float.
            sparklineData?.maxValue = propertyObj.getInt("maxValue").toFloat()
        }
        if (propertyObj.has("firstPointColor")) {
            sparklineData?.firstPointColor = propertyObj.getString("firstPointColor")
        } else if (propertyObj.has("firstClrJson")) {
            val sparklineClrObj = propertyObj.getJSONObject("firstClrJson")
            if (sparklineClrObj != null && sparklineClrObj.length() > 0) {
                if (sparklineClrObj.has("hexColor")) {
                    sparklineData?.firstPointColor = sparklineClrObj.getString("hexColor")
                }
            }
        }
        if (propertyObj.has("lastPointColor")) {
            sparklineData?.lastPointColor = propertyObj.getString("lastPointColor")
        } else if (propertyObj.has("lastClrJson")) {
            val sparklineClrObj = propertyObj.getJSONObject("lastClrJson")
            if (sparklineClrObj != null && sparklineClrObj.length() > 0) {
                if (sparklineClrObj.has("hexColor")) {
                    sparklineData?.lastPointColor = sparklineClrObj.getString("hexColor")
                }
            }
        }
        if (propertyObj.has("reverse")) {
            sparklineData?.isReverse = propertyObj.getBoolean("reverse")
        }
        if (propertyObj.has("highPointColor")) {
            sparklineData?.highPointColor = propertyObj.getString("highPointColor")
        } else if (propertyObj.has("highClrJson")) {
            val sparklineClrObj = propertyObj.getJSONObject("highClrJson")
            if (sparklineClrObj != null && sparklineClrObj.length() > 0) {
                if (sparklineClrObj.has("hexColor")) {
                    sparklineData?.highPointColor = sparklineClrObj.getString("hexColor")
                }
            }
        }
        if (propertyObj.has("sparklineType")) {
            sparklineData?.sparklineType = propertyObj.getString("sparklineType")
        }
        if (propertyObj.has("lastPoint")) {
            sparklineData?.hasLastPoint = propertyObj.getBoolean("lastPoint")
        }
        if (propertyObj.has("negativePoints")) {
            sparklineData?.hasNegativePoints = propertyObj.getBoolean("negativePoints")
        }
        if (propertyObj.has("verticalAxisMaximum")) {
            sparklineData?.verticalAxisMaximum = propertyObj.getString("verticalAxisMaximum")
        }
        if (propertyObj.has("minValue")) {
            sparklineData?.minValue = propertyObj.getInt("minValue").toFloat()
        }
        if (propertyObj.has("highPoint")) {
            sparklineData?.hasHighPoint = propertyObj.getBoolean("highPoint")
        }
        if (propertyObj.has("firstPoint")) {
            sparklineData?.hasFirstPoint = propertyObj.getBoolean("firstPoint")
        }
        if (propertyObj.has("marker")) {
            sparklineData?.containsMarker = propertyObj.getBoolean("marker")
        }
        if (propertyObj.has("negativePointColor")) {
            sparklineData?.negativePointColor = propertyObj.getString("negativePointColor")
        } else if (propertyObj.has("negativeClrJson")) {
            val sparklineClrObj = propertyObj.getJSONObject("negativeClrJson")
            if (sparklineClrObj != null && sparklineClrObj.length() > 0) {
                if (sparklineClrObj.has("hexColor")) {
                    sparklineData?.negativePointColor = sparklineClrObj.getString("hexColor")
                }
            }
        }
        if (propertyObj.has("emptyCell")) {
            sparklineData?.emptyCell = propertyObj.getString("emptyCell")
        }
        if (propertyObj.has("showAxis")) {
            sparklineData?.showAxis = propertyObj.getBoolean("showAxis")
        }
        if (propertyObj.has("lowPointColor")) {
            sparklineData?.lowPointColor = propertyObj.getString("lowPointColor")
        } else if (propertyObj.has("lowClrJson")) {
            val sparklineClrObj = propertyObj.getJSONObject("lowClrJson")
            if (sparklineClrObj != null && sparklineClrObj.length() > 0) {
                if (sparklineClrObj.has("hexColor")) {
                    sparklineData?.lowPointColor = sparklineClrObj.getString("hexColor")
                }
            }
        }
    }

    /**
     * Uses the same frozen-region and viewport clipping as predictModifiedRange on each
     * destination range of sparkline id. It appends to modifiedCellsList and returns that same
     * list. An unknown id or empty destinations return the list unchanged.
     */
    private fun predictModifiedSparklineRanges(sheet: Sheet,id: Int,modifiedCellsList: MutableList<Any>): MutableList<Any> {

        val boundaries = sheet.viewportBoundaries
        val endColumn = (boundaries.endCol / 8 + 1) * 8 - 1
        val endFreezeColumn = Math.min((boundaries.freezeEndCol / 8 + 1) * 8 - 1,
                sheet.freezeColumns - 1)
        val viewportRange: Range<Any> = RangeImpl(boundaries.startRow, boundaries.startCol,
                boundaries.endRow, endColumn)
        //Freeze Range (Top  Left region, Top Right region, BottomLeft region and viewport Range)
        var freezeRange: Range<Any>? = null
        if (sheet.freezeColumns > 0 && sheet.freezeRows > 0) {
            freezeRange = RangeImpl(boundaries.freezeStartRow, boundaries.freezeStartCol, boundaries.freezeEndRow, endFreezeColumn)
        } else if (sheet.freezeRows > 0) {
            freezeRange = RangeImpl(boundaries.freezeStartRow, boundaries.freezeStartCol, boundaries.freezeEndRow, endColumn)
        } else if (sheet.freezeColumns > 0) {
            freezeRange = RangeImpl(boundaries.startRow, boundaries.freezeStartCol, boundaries.endRow, endFreezeColumn)
        }
        val sparkLineData = sheet.getSparklineDataMap()[id] as SparklineData?
        if (sparkLineData != null) {
            val destRange = sparkLineData.destinationRange
            if (destRange != null && destRange.isNotEmpty()) {
                for (r in destRange) {
                    // Range will be based on destRange
                    if (r != null) {
                        // Only destination ranges on this sheet count; ranges whose sheet id
                        // differs from associatedName are skipped.
                        if (r.getSheetId() == sheet.associatedName) {
                            if (freezeRange != null) {
                                updateAffectedCellsList(Math.max(r.startRow, freezeRange.startRow), Math.min(r.endRow, freezeRange.endRow), Math.max(r.startCol, freezeRange.startCol), Math.min(r.endCol, freezeRange.endCol), freezeRange, modifiedCellsList)
                                if (sheet.freezeColumns > 0 && sheet.freezeRows > 0) {
                                    val tempFreezeRange = RangeImpl<Any>(boundaries.startRow, boundaries.freezeStartCol, boundaries.endRow, endFreezeColumn)
                                    updateAffectedCellsList(Math.max(r.startRow, tempFreezeRange.startRow), Math.min(r.endRow, tempFreezeRange.endRow), Math.max(r.startCol, tempFreezeRange.startCol), Math.min(r.endCol, tempFreezeRange.endCol), tempFreezeRange, modifiedCellsList)
                                    val topRightRange = RangeImpl<Any>(boundaries.freezeStartRow, boundaries.startCol, boundaries.freezeEndRow, viewportRange.endCol)
                                    updateAffectedCellsList(Math.max(r.startRow, topRightRange.startRow), Math.min(r.endRow, topRightRange.endRow), Math.max(r.startCol, topRightRange.startCol), Math.min(r.endCol, topRightRange.endCol), topRightRange, modifiedCellsList)
                                }
                            }
                            updateAffectedCellsList(Math.max(r.startRow, boundaries.startRow), Math.min(r.endRow, boundaries.endRow), Math.max(r.startCol, boundaries.startCol), Math.min(r.endCol, endColumn), viewportRange, modifiedCellsList)
                        }
                    }
                }
            }
        }
        return modifiedCellsList;
    }
}
