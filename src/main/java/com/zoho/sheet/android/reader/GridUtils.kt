/*
 * Collects static helpers that the spreadsheet reader uses for cell references, colors, alignment
 * and selections, and for building the list of cell blocks to fetch for the visible viewport. The
 * fetch path starts at getScrollRanges. getSheetBoundaryList turns the viewport into up to four
 * panes, based on the sheet's freeze state. Each pane is cut into rectangles that skip hidden rows
 * and columns, and getBoundary turns each rectangle into a JSON request carrying missed-data
 * markers. Sparkline source ranges are added through getSparklineRanges, getSparklineFetchBoundry
 * and getSparklineColArray. The only state changed is on sheets: a sheet's lastUpdatedViewport,
 * which is read to skip unchanged panes and replaced after a pass, and the sparkline destination
 * ranges registered on source sheets.
 */
package com.zoho.sheet.android.reader

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.zoho.chat.zohocalls.logExceptionDebug
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.WorkbookUtil
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.range.WRange
import com.zoho.sheet.android.data.workbook.range.WRangeImpl
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent
import com.zoho.sheet.android.data.workbook.sheet.data.ViewportBoundaries
import com.zoho.sheet.android.httpclient.Util
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.utils.ZSLogger
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.Random
import java.util.regex.Pattern
import kotlin.Pair
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class GridUtils {


    companion object {
        /**
         * Log tag used by the sparkline helpers; the other log calls pass their tag as a literal.
         */
        const val TAG="GridUtils"
        /**
         * Turns a 0-based column index into its letter label, in bijective base 26 where A to Z
         * stand for 1 to 26 and there is no zero digit. Examples: 0 gives A, 25 gives Z, 26 gives
         * AA, and 701 gives ZZ (702 yields Z with quotient 26, then 26 yields Z with quotient 0).
         * A negative index gives an empty string, because the loop never runs.
         */
        @JvmStatic
        fun getColumnReference(col: Int): String {
            val colLabel = StringBuilder()
            val tempCol = StringBuilder()
            var col = col
            col += 1
            while (col > 0) {
                val modVal = col % 26
                // A remainder of 0 means the digit is Z; because Z stands for 26 rather than 0,
                // one is borrowed from the quotient. For 26 this gives Z and then 26 / 26 - 1 = 0.
                if (modVal == 0) {
                    colLabel.append('Z')
                    col = col / 26 - 1
                } else {
                    colLabel.append((modVal - 1 + 'A'.toInt()).toChar())
                    col /= 26
                }
            }
            // Letters were collected least significant first, so they are reversed here.
            for (i in colLabel.length - 1 downTo 0) {
                tempCol.append(colLabel[i])
            }
            return tempCol.toString()
        }

        /**
         * URL-decodes a sheet name as UTF-8, so %XX sequences become characters and '+' becomes a
         * space. Null or empty input is returned unchanged, and if UTF-8 were unsupported the
         * undecoded name would be returned after the stack trace is printed.
         */
        @JvmStatic
        fun getDecodedString(sheetName: String?): String? {
            var sheetName: String? = sheetName
            return try {
                if (sheetName != null && sheetName.isNotEmpty()) sheetName =
                    URLDecoder.decode(sheetName, "UTF-8")
                sheetName
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                sheetName
            }
        }

        /**
         * Works like getDecodedString, but each '%' is first escaped as '%25', so percent signs
         * stay literal and decoding mostly just turns '+' into spaces. Example: "50%+off" becomes
         * "50%25+off" and then "50% off".
         */
        @JvmStatic
        fun getDecodedStringForDocName(sheetName: String?): String? {
            var sheetName: String? = sheetName
            return try {
                if (sheetName != null && sheetName.isNotEmpty()) sheetName = URLDecoder.decode(
                    sheetName.replace("%", "%25"),
                    "UTF-8"
                )
                sheetName
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                sheetName
            }
        }
        /**
         * Pulls the sheet name out of a reference string. When a ';' is present, only the text
         * between the first and second ';' is used. The name is the text before the first '.', or
         * before the first '!' if there is no '.'; with neither, null is returned. Single quotes
         * are removed only when the name contains a space. Examples: "'My Sheet'.A1" gives "My
         * Sheet" and "Sheet1!B2" gives "Sheet1", while "'Sheet1'.A1" keeps its quotes.
         */
        @JvmStatic
        fun getSheetName(model: String?): String? {
            var model: String? = model
            if (model != null && model.contains(";")) {
                model =
                    model.split(";").get(1)
            }
            var sheetName: String? = null
            if (model != null && model.contains(".")) {
                sheetName = model.substring(0, model.indexOf("."))
            } else if (model != null && model.contains("!")) {
                sheetName = model.substring(0, model.indexOf("!"))
            }
            if (sheetName != null && sheetName.contains(" ")) {
                sheetName = sheetName.replace("'", "")
            }
            return sheetName
        }
        /**
         * Builds one fetch request for a rectangle of a sheet. sheetId holds the sheet's
         * associatedName and boundry holds [startRow, startCol, endRow, endCol]. A cfMissed entry
         * is added when conditional-format data may be missing. A missed entry is added whenever
         * cell data is unavailable or cfMissed was set. Any JSONException is swallowed, so the
         * caller may receive an object holding only the keys put before the failure.
         */
        private fun getBoundary(
            sheet: Sheet,
            startRow: Int,
            startCol: Int,
            endRow: Int,
            endCol: Int,
            isSheetFaulty: Boolean
        ): JSONObject {
            val nodeBoundry = JSONObject()
            try {
                val cellRangeArray = JSONArray()
                cellRangeArray.put(startRow)
                cellRangeArray.put(startCol)
                cellRangeArray.put(endRow)
                cellRangeArray.put(endCol)
                nodeBoundry.put("sheetId", sheet.associatedName)
                nodeBoundry.put("boundry", cellRangeArray)
                // This is read before the conditional-format checks; together with cfMissed it
                // decides at the end whether a missed entry is written.
                val isCellDataAvailable =
                    sheet.isCellDataAvailable(startRow, startCol, endRow, endCol)
                // When the sheet has no conditional-format range list, conditional-format data for
                // the rectangle is always reported as missing.
                if (sheet.conditionalFormatRangeManager == null || sheet.conditionalFormatRangeManager.rangeList == null) {
                    val missedCFAry = sheet.getCFMissedAry(startRow, startCol, endRow, endCol)
                            .toString()
                    nodeBoundry.put("cfMissed", missedCFAry)
                } else if (sheet.conditionalFormatRangeManager.rangeList!!.size > 0) {
                    val rangeList = sheet.conditionalFormatRangeManager.rangeList!!
                    for (i in 0 until rangeList.size) {
                        if (rangeList.get(i) != null) {
                            if ((rangeList[i] as Range<Any>).isIntersect(
                                    RangeImpl<Any>(
                                        startRow,
                                        startCol,
                                        endRow,
                                        endCol
                                    )
                                )
                            ) {
                                if (sheet.cf.isDataAvailable(startRow, startCol, endRow, endCol)) {
                                    continue
                                } else {
                                    val missedCFAry =
                                        sheet.getCFMissedAry(startRow, startCol, endRow, endCol)
                                            .toString()
                                    nodeBoundry.put("cfMissed", missedCFAry)
                                }
                            }
                        }
                    }
                } else {
                    // An empty range list is treated the same as a missing one.
                    val missedCFAry =
                        sheet.getCFMissedAry(startRow, startCol, endRow, endCol).toString()
                    nodeBoundry.put("cfMissed", missedCFAry)
                }
                // Either kind of gap, cell data or conditional format, needs the missed entry.
                if (!isCellDataAvailable || nodeBoundry.has("cfMissed")) {
                    val missedAryStr: String
                    // A faulty sheet gets a zero-filled block map from fillDummyMissed instead of
                    // the sheet's own missed array. endRow - startRow is passed because
                    // fillDummyMissed loops inclusively, which yields one entry per row of the
                    // rectangle.
                    missedAryStr = if (isSheetFaulty) {
                        /*
                         * If Sheet is faulty send dummy missed
                         */
                        fillDummyMissed(endRow - startRow, startCol, endCol)
                    } else {
                        sheet.getMissedAry(startRow, startCol, endRow, endCol).toString()
                    }
                    nodeBoundry.put("missed", missedAryStr)
                }
            } catch (e: JSONException) {
            }
            return nodeBoundry
        }


        /**
         * Returns true only for a non-null, non-empty string that is not the literal text "null",
         * so a serialized null counts as no content.
         */
        fun checkForContent(value: String?): Boolean {
            return value != null && !value.isEmpty() && value != "null"
        }

        /**
         * This method is used to check whether the input contains an absolute reference such as $A$1.
         * @param rangeString input reference
         * @return true if an absolute reference is found, else false
         */
        fun checkIfRangeIsAbsolute(rangeString: String?, maxRows: Int, maxCols: Int): Boolean {
            if (rangeString != null && !rangeString.isEmpty()) {
                // The regex limits the letter count to the length of the last column label and the
                // digit count to the number of digits in maxRows. For example, maxCols 26 gives
                // last label Z, so at most 1 letter, and maxRows 1000 allows at most 4 digits.
                // find searches anywhere in the string, so any embedded $-letters-$-digits
                // reference returns true. An optional second part starting with ':' or '$' is also
                // accepted. Null or empty input returns false.
                val maxAlphabetsLength = getColumnReference(maxCols - 1).length
                val maxLength = maxRows.toString().length
                val pattern =
                    "(([$][a-zA-Z]{0," + maxAlphabetsLength + "}[$][0-9]{0," + maxLength + "})([:$][a-zA-Z]{0," + maxAlphabetsLength + "}[$][0-9]{0," + maxLength + "})?)"
                val regex = Pattern.compile(pattern)
                val m = regex.matcher(rangeString)
                try {
                    if (m.find()) {
                        return true
                    }
                } catch (e: Exception) {
                }
            }
            return false
        }

        /**
         * Returns the string stored under key "147" in the cell's pattern object. It returns null
         * when the cell or its type is absent, when the pattern lacks the key, or when the read
         * fails. getAlign reads the same key to pick a default horizontal alignment.
         */
        fun getCellFormatType(cellContent: CellContent?): String? {
            var formatType: String? = null
            if (cellContent?.getType() != null) {
                val pattern = cellContent.getPattern() as JSONObject?
                if (pattern != null && pattern.has("147")) {
                    try {
                        formatType = pattern["147"] as String?
                    } catch (e: JSONException) {
                    }
                }
            }
            return formatType
        }

        /**
         * Maps freeze counts to a pane mode: both non-zero gives ROW_COLUMN_FREEZED, rows alone
         * give ROW_FREEZED, columns alone give COLUMN_FREEZED, and neither leaves 0.
         * getSheetBoundaryList uses the result to decide which extra panes to emit.
         */
        private fun getFreezedPane(freezeRows: Int, freezeCols: Int): Int {
            var freezePane = 0
            if (freezeCols != 0 && freezeRows != 0) {
                freezePane = ZSheetConstants.ROW_COLUMN_FREEZED
            } else if (freezeRows != 0) {
                freezePane = ZSheetConstants.ROW_FREEZED
            } else if (freezeCols != 0) {
                freezePane = ZSheetConstants.COLUMN_FREEZED
            }
            return freezePane
        }
        /**
         *
         * This method is used to div the with pixel with device density and zoom Val for inverse of split
         * @param value pixel value
         * @param zoomVal Device Zoom
         * @return value in specific zoom
         */
        fun divideFactor(value: Float, zoomVal: Float): Float {
            // Undoes multiplyFactor: with density 2 and zoom 1.5, 30 gives 30 / 2 / 1.5 = 10. A
            // zoom of 0 yields infinity or NaN under float division.
            return value / SpreadsheetHolder.getInstance().deviceDensity / (zoomVal)
        }

        /**
         * This method is used to get the MIME type for document import.
         * @param filename Input title of the document
         * @return MIME type for given title, or null if the extension is not supported
         */
        fun extensionValidation(filename: String): String? {
            // A name passes the first check if it contains any listed extension anywhere, not only
            // at its end. The extension is then taken from the last '.' onward. The when maps that
            // suffix to a MIME type, and any suffix not listed, ".xlsx" included, falls to the
            // OOXML spreadsheet type. Example: "budget.xlsm" gives the macro-enabled type and
            // "report.xlsx" takes the default branch. Names containing none of the extensions
            // return null.
            var extension: String?
            if (filename.contains(".csv") || filename.contains(".xls") || filename.contains(".ods") || filename.contains(
                    ".xlsx"
                ) || filename.contains(".xlsm") || filename.contains(".tsv")
            ) {
                extension = filename.substring(filename.lastIndexOf("."))
                ZSLogger.LOGD("import", "extension = " + extension)
            } else return null
            when (extension) {
                ".xls" -> extension = "application/vnd.ms-excel"
                ".ods" -> extension = "application/vnd.oasis.opendocument.spreadsheet"
                ".csv" ->
                    extension = "text/csv"

                ".xlsm" -> extension = "application/vnd.ms-excel.sheet.macroenabled.12"
                ".tsv" -> extension = "text/tab-separated-values"
                else -> extension =
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            }
            return extension
        }

        /**
         * Builds a placeholder missed array with noOfRows + 1 rows, because the row loop is
         * inclusive, and blockCount + 1 zeros per row. Example: startCol 5 and endCol 20 give 20 /
         * 8 - 5 / 8 = 2, so three zeros per row, covering columns 0-7, 8-15 and 16-23. The array
         * is returned serialized as a JSON string, the same form getBoundary stores under missed.
         */
        @Throws(JSONException::class)
        fun fillDummyMissed(noOfRows: Int, startCol: Int, endCol: Int): String {
            val missedData = JSONArray()
            // One entry per 8-column block, for every row
            for (row in 0..noOfRows) {
                val rowData = JSONArray()
                val blockCount = endCol / 8 - startCol / 8
                for (block in 0..blockCount) {
                    rowData.put(block, 0)
                }
                missedData.put(rowData)
            }
            return missedData.toString()
        }

        /**
         * Turns the visible viewport into the list of fetch requests for the sheet. Each pane from
         * getSheetBoundaryList is widened to whole 8-column blocks and compared with the range
         * stored for it in sheet.lastUpdatedViewport. It is then cut into rectangles that skip
         * hidden rows and columns, and each rectangle becomes a getBoundary object. Sparkline
         * requests are appended after each processed pane. Pane order follows HashMap iteration,
         * not pane number.
         */
        fun getScrollRanges(
            sheet: Sheet,
            isSheetFaulty: Boolean,
            workbook: Workbook,
            viewportBoundaries: ViewportBoundaries
        ): JSONArray {
            // Collects the ranges of this pass; stored as the sheet's last updated viewport
            val updatedViewport = ViewportBoundaries()
            var lastUpdatedViewportContent: JSONArray
            // Snapshot of the previous pass. It is only read here and is replaced at the end if
            // any pane was processed.
            val lastUpdatedViewport = sheet.lastUpdatedViewport
            val derivedSheetBoundaryList = getSheetBoundaryList(sheet, viewportBoundaries)
            val fetchBoundryArray = JSONArray()
            // Loop through all panes
            for ((key, value) in derivedSheetBoundaryList) {
                // Reset for each pane, so it gathers only that pane's visible rectangles.
                lastUpdatedViewportContent = JSONArray()
                //1. Fetch the metacontent for hidden rows
                val hiddenRowsMetaContent = JSONArray()
                // Pane arrays are ordered [startRow, endRow, startCol, endCol], unlike RangeImpl's
                // (startRow, startCol, endRow, endCol).
                var startRow = value[0]
                var endRow = value[1]
                var startCol = value[2]
                // Example: endCol 20 becomes (2 + 1) * 8 - 1 = 23, endCol 7 stays 7, and endCol 8
                // becomes 15; startCol is not changed.
                var endCol = (value[3] / 8 + 1) * 8 - 1// round up to the end of the 8-column block
                // A pane with any negative bound is skipped entirely and is not recorded.
                if (startRow >= 0 && startCol >= 0 && endRow >= 0 && endCol >= 0) {
                    // Skip a pane whose range has not changed, unless the sheet is faulty
                    if (lastUpdatedViewport != null && lastUpdatedViewport.getRangesfromMap(key) != null) {
                        val lastUpdatedRange = lastUpdatedViewport.getRangesfromMap(key)!!
                        // A skipped pane is not written into updatedViewport either, so the
                        // viewport stored after this pass covers only the panes processed in it.
                        if (lastUpdatedRange.isEquals(RangeImpl<Any>(startRow, startCol, endRow, endCol))) {
                            val isFacultyMissed = isSheetFaulty
                            if (!isFacultyMissed) {
                                continue
                            }
                        }
                    }
                    // Both maps record the widened range, taken before hidden rows and columns are
                    // cut out.
                    updatedViewport.addRangestoMap(key, RangeImpl<Any>(startRow, startCol, endRow, endCol))
                    updatedViewport.addTotalRangesToMap(key, RangeImpl<Any>(startRow, startCol, endRow, endCol))
                    var srow = 0
                    // Splits the pane's rows into bands that exclude hidden rows. Each band runs
                    // from startRow to just before the next hidden row, and startRow then jumps to
                    // getNextVisibleRow of that band's last row. When no hidden row lies within
                    // the pane, the rest of the pane becomes one band and the loop stops. Example:
                    // for rows 0-20 with rows 5-6 hidden, the bands are 0-4 and, if the next
                    // visible row after 4 is 7, 7-20.
                    while (startRow <= endRow) {
                        if (sheet.getNextHiddenRow(startRow) == -1 || sheet.getNextHiddenRow(
                                startRow
                            ) > endRow
                        ) {
                            hiddenRowsMetaContent.put(RangeImpl<Any>(startRow, startCol, endRow, endCol))
                            break
                        } else {
                            srow = sheet.getNextHiddenRow(startRow) - 1
                            hiddenRowsMetaContent.put(
                                RangeImpl<Any?>(
                                    startRow,
                                    startCol,
                                    srow,
                                    endCol
                                )
                            )
                            // When getNextVisibleRow returns -1, startRow moves to the last
                            // permitted row; this ends the loop unless endRow reaches that row.
                            startRow =
                                if (sheet.getNextVisibleRow(srow) != -1) sheet.getNextVisibleRow(srow) else workbook.maxPermittedRows - 1
                        }
                    }
                    val hiddenRowsMetaContentLength = hiddenRowsMetaContent.length()
                    if (hiddenRowsMetaContentLength > 0) {
                        // Each row band is split the same way by hidden columns, which gives
                        // rectangles of visible cells in lastUpdatedViewportContent. In this loop
                        // srow and erow hold column indexes.
                        for (i in 0 until hiddenRowsMetaContentLength) {
                            try {
                                val rowMetaObjRange =
                                    hiddenRowsMetaContent[i] as Range<*>
                                srow = startCol
                                while (srow <= endCol) {
                                    if (sheet.getNextHiddenCol(srow) == -1 || sheet.getNextHiddenCol(
                                            srow
                                        ) > endCol
                                    ) {
                                        lastUpdatedViewportContent.put(
                                            RangeImpl<Any?>(
                                                rowMetaObjRange.startRow,
                                                srow,
                                                rowMetaObjRange.endRow,
                                                endCol
                                            )
                                        )
                                        break
                                    } else {
                                        val erow = sheet.getNextHiddenCol(srow) - 1
                                        lastUpdatedViewportContent.put(
                                            RangeImpl<Any?>(
                                                rowMetaObjRange.startRow,
                                                srow,
                                                rowMetaObjRange.endRow,
                                                erow
                                            )
                                        )
                                        // As with rows, a -1 from getNextVisibleColumn moves to
                                        // the last permitted column.
                                        srow =
                                            if (sheet.getNextVisibleColumn(erow) != -1) sheet.getNextVisibleColumn(
                                                erow
                                            ) else workbook.maxPermittedCols - 1
                                    }
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                    val lastUpdatedViewportContentLength = lastUpdatedViewportContent.length()
                    // Each visible rectangle becomes one getBoundary request. A failure on one
                    // rectangle is printed and the rest continue.
                    for (i in 0 until lastUpdatedViewportContentLength) {
                        try {
                            val range =
                                lastUpdatedViewportContent[i] as Range<*>
                            fetchBoundryArray.put(
                                getBoundary(
                                    sheet,
                                    range.startRow,
                                    range.startCol,
                                    range.endRow,
                                    range.endCol,
                                    isSheetFaulty
                                )
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    // Runs once for every processed pane, each time appending this sheet's
                    // sparkline requests to the same array with isSheetFaulty false. With several
                    // processed panes, they are appended once per pane.
                    getSparklineRanges(fetchBoundryArray, sheet, false, workbook)
                }
            }
            // The stored viewport is replaced only when this pass recorded at least one pane, so a
            // pass in which every pane was unchanged leaves it as it was.
            if (updatedViewport.getMap()?.keys != null) {
                if (updatedViewport.getMap()!!.keys.size > 0) {
                    sheet.lastUpdatedViewport = updatedViewport
                }
            }
            return fetchBoundryArray
        }

        /**
         * Appends to fetchBoundryArray, in order, the sparkline requests whose sheetId equals this
         * sheet's associatedName; putting at index length() is an append. getSparklineFetchBoundry
         * labels each request with its source sheet, so only sources on this same sheet are kept.
         * A workbook or JSON exception is logged and stops further appends, keeping what was
         * already added.
         */
        private fun getSparklineRanges(
            fetchBoundryArray: JSONArray,
            sheet: Sheet,
            isSheetFaulty: Boolean,
            workbook: Workbook
        ) {
            try {
                var i = fetchBoundryArray.length()
                val sparklineFetchBoundryArray =
                    getSparklineFetchBoundry(sheet, isSheetFaulty, workbook)
                for (j in 0 until sparklineFetchBoundryArray.length()) {
                    val `object` = sparklineFetchBoundryArray.getJSONObject(j)
                    if (`object` != null && `object`.has("sheetId")) {
                        val sheetId = `object`.getString("sheetId")
                        if (sheetId == sheet.associatedName) {
                            fetchBoundryArray.put(i, `object`)
                            i = fetchBoundryArray.length()
                        }
                    }
                }
            } catch (e: Workbook.NullException) {
                ZSLogger.LOGD(TAG, "exception : $e")
            } catch (e: JSONException) {
                ZSLogger.LOGD(TAG, "exception : $e")
            }
        }

        /**
         * Collects the source ranges of sparklines drawn on this sheet whose data is not loaded,
         * by calling getSparklineColArray with update true, which also registers the destination
         * ranges on the source sheets. It then builds one getBoundary request per source range, on
         * the source sheet found through workbook.getSheet.
         */
        @Throws(Workbook.NullException::class)
        fun getSparklineFetchBoundry(
            sheet: Sheet,
            isSheetFaulty: Boolean,
            workbook: Workbook
        ): JSONArray {
            val fetchBoundryArray = JSONArray()
            var range: WRange<*>?
            val splitColArray =
                JSONArray()
            getSparklineColArray(splitColArray, sheet, true, workbook)
            val size = splitColArray.length()
            for (i in 0 until size) {
                try {
                    range = splitColArray[i] as WRange<*>
                    val sheetId = range.getSheetId()!!
                    val sheet1 = workbook.getSheet(sheetId)!!
                    fetchBoundryArray.put(
                        getBoundary(
                            sheet1,
                            range.startRow,
                            range.startCol,
                            range.endRow,
                            range.endCol,
                            isSheetFaulty
                        )
                    )
                } catch (e: JSONException) {
                    ZSLogger.LOGD(TAG, "exception : $e")
                }
            }
            return fetchBoundryArray
        }

        /**
         * Walks every sparkline of activeSheet. sourceRange and destinationRange are parallel
         * lists, so index i pairs a source with its destination. A pair is used only when its
         * destination lies on activeSheet, its source sheet exists in the workbook, and the source
         * cells are not available. The source is then added as a WRangeImpl named by the source
         * sheet's associatedName. With update true, the destination range is also registered on
         * the source sheet through addSparklineDestRange.
         */
        @Throws(Workbook.NullException::class)
        private fun getSparklineColArray(
            splitColArray: JSONArray,
            activeSheet: Sheet,
            update: Boolean,
            workbook: Workbook
        ) {
            for ((_, sparklineData) in activeSheet.sparklineDataMap) {
                var i = 0
                // A sparkline whose sourceRange list is null is skipped.
                while (sparklineData.sourceRange != null && i < sparklineData.sourceRange?.size!!) {
                    var destinationRange: WRange<*>? = null
                    if (sparklineData.destinationRange != null) {
                        destinationRange = sparklineData.destinationRange!![i]
                    }
                    if (destinationRange != null && destinationRange.getSheetId() == activeSheet.associatedName) {
                        val sourceRange = sparklineData.sourceRange!![i]!!
                        val sAsnScr: Sheet? = workbook.getSheet(sourceRange.getSheetId())
                        var dataAvailable = false
                        if (sAsnScr != null) {
                            dataAvailable = sAsnScr.isCellDataAvailable(
                                sourceRange.startRow,
                                sourceRange.startCol,
                                sourceRange.endRow,
                                sourceRange.endCol
                            )
                        }
                        // Source data that is already loaded needs no request, and a source sheet
                        // missing from the workbook is skipped.
                        if (sAsnScr != null && !dataAvailable) {
                            splitColArray.put(
                                WRangeImpl<Any>(
                                    sAsnScr.associatedName!!,
                                    sourceRange.startRow,
                                    sourceRange.startCol,
                                    sourceRange.endRow,
                                    sourceRange.endCol
                                )
                            )
                            if (update) {
                                sAsnScr.addSparklineDestRange((destinationRange as WRange<Any>))
                            }
                        }
                    }
                    i++
                }
            }
        }

        /**
         * Maps pane keys to [startRow, endRow, startCol, endCol]. pane0 is always the scrolling
         * area. Frozen rows add pane2 (frozen rows, scrolling columns), frozen columns add pane3
         * (scrolling rows, frozen columns), and freezing both also adds pane1, the frozen corner.
         * A sheet frozen both ways therefore yields four entries, one frozen in one direction
         * yields two, and an unfrozen sheet yields one. getScrollRanges uses these keys to match
         * panes against the stored viewport.
         */
        fun getSheetBoundaryList(
            sheet: Sheet,
            viewportBoundaries: ViewportBoundaries
        ): MutableMap<String, IntArray> {
            val result: MutableMap<String, IntArray> = HashMap()
            result["pane0"] = intArrayOf(
                viewportBoundaries.startRow,
                viewportBoundaries.endRow,
                viewportBoundaries.startCol,
                viewportBoundaries.endCol
            )
            val freezePane = getFreezedPane(sheet.freezeRows, sheet.freezeColumns)
            if (freezePane == ZSheetConstants.ROW_FREEZED || freezePane == ZSheetConstants.ROW_COLUMN_FREEZED) {
                result["pane2"] =
                    intArrayOf(
                        viewportBoundaries.freezeStartRow,
                        viewportBoundaries.freezeEndRow,
                        viewportBoundaries.startCol,
                        viewportBoundaries.endCol
                    )
            }
            if (freezePane == ZSheetConstants.COLUMN_FREEZED || freezePane == ZSheetConstants.ROW_COLUMN_FREEZED) {
                result["pane3"] =
                    intArrayOf(
                        viewportBoundaries.startRow,
                        viewportBoundaries.endRow,
                        viewportBoundaries.freezeStartCol,
                        viewportBoundaries.freezeEndCol
                    )
            }
            if (freezePane == ZSheetConstants.ROW_COLUMN_FREEZED) {
                result["pane1"] = intArrayOf(
                    viewportBoundaries.freezeStartRow,
                    viewportBoundaries.freezeEndRow,
                    viewportBoundaries.freezeStartCol,
                    viewportBoundaries.freezeEndCol
                )
            }
            return result
        }
        /**
         * This method is used to generate a unique id per resource.
         * @return new resource ID
         */
        fun generateResourceId(): String {
            // Draws random longs until one is non-negative and returns it in decimal, so the id
            // never has a minus sign; about half of all draws are retried. Nothing here checks the
            // id against ids already in use.
            var resourceId: String
            val rand = Random()
            resourceId = rand.nextLong().toString()
            while (resourceId.toLong() < 0) {
                resourceId = rand.nextLong().toString()
            }
            return resourceId
        }

        /**
         * Resolves a cell's vertical and horizontal alignment to one of nine ZSheetConstants
         * alignment codes. A null content, or any pair outside top/middle/bottom combined with
         * left/center/right, gives TOP_LEFT_ALIGN.
         */
        fun getAlign(
            vAlign: String?,
            hAlign: String?,
            content: CellContent?,
            isCellContentHidden: Boolean
        ): String {
            var vAlign = vAlign
            var hAlign = hAlign
            if (content != null) {
                val type = content.getType()
                val pattern: String?
                pattern =
                    if (content.getPattern() != null && (content.getPattern() as JSONObject).has(
                            "147"
                        )
                    ) {
                        try {
                            (content.getPattern() as JSONObject).get(
                                "147"
                            ) as String
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            null
                        }
                    } else {
                        null
                    }
                // A missing, "null" or "automatic" vertical value means top. A null horizontal
                // value means start, which then maps to left.
                if (!checkForContent(vAlign) || "automatic" == vAlign) vAlign = "top"
                if (hAlign == null) hAlign = "start"
                when (hAlign) {
                    "center" -> hAlign = "center"
                    "end" -> hAlign = "right"
                    "start" -> hAlign = "left"
                    else -> {
                        if (pattern != null && pattern != "CUSTOM" && type !== CellContent.Type.STRING) {
                            // A pattern value not named here leaves hAlign unchanged, so the final
                            // chain finds no match and TOP_LEFT_ALIGN is returned.
                            when (pattern) {
                                "STRING" -> hAlign = "left"
                                "FLOAT", "CURRENCY", "REGIONAL", "PERCENTAGE", "FRACTION", "SCIENTIFIC", "DURATION", "DATE", "TIME", "DATETIME" -> hAlign =
                                    "right"
                            }
                        } else if (type === CellContent.Type.FLOAT || type === CellContent.Type.DATE || type === CellContent.Type.TIME || type === CellContent.Type.DATETIME || type === CellContent.Type.CURRENCY || type === CellContent.Type.PERCENTAGE || type === CellContent.Type.ERROR || type === CellContent.Type.FRACTION || type === CellContent.Type.SCIENTIFIC || type === CellContent.Type.SSN || type === CellContent.Type.PHONE_NUMBER || type === CellContent.Type.ZIPCODE || type === CellContent.Type.ZIPCODE4 || type === CellContent.Type.BOOLEAN) {
                            hAlign = "right"
                        } else {
                            hAlign = "left"
                        }
                        // Hidden content is forced to left only when the alignment is derived
                        // here; an explicit center, end or start is kept.
                        if (isCellContentHidden) hAlign = "left"
                    }
                }
                if (hAlign == "left" && "top" == vAlign) {
                    return ZSheetConstants.TOP_LEFT_ALIGN
                } else if (hAlign == "center" && "top" == vAlign) {
                    return ZSheetConstants.TOP_CENTER_ALIGN
                } else if (hAlign == "right" && "top" == vAlign) {
                    return ZSheetConstants.TOP_RIGHT_ALIGN
                } else if (hAlign == "left" && "middle" == vAlign) {
                    return ZSheetConstants.CENTER_LEFT_ALIGN
                } else if (hAlign == "center" && "middle" == vAlign) {
                    return ZSheetConstants.CENTER_ALIGN
                } else if (hAlign == "right" && "middle" == vAlign) {
                    return ZSheetConstants.CENTER_RIGHT_ALIGN
                } else if (hAlign == "left" && "bottom" == vAlign) {
                    return ZSheetConstants.BOTTOM_LEFT_ALIGN
                } else if (hAlign == "center" && "bottom" == vAlign) {
                    return ZSheetConstants.BOTTOM_CENTER_ALIGN
                } else if (hAlign == "right" && "bottom" == vAlign) {
                    return ZSheetConstants.BOTTOM_RIGHT_ALIGN
                }
            }
            return ZSheetConstants.TOP_LEFT_ALIGN
        }


        /**
         * isCol tests whether the range covers every row, which is a full column selection, and
         * isRow tests whether it covers every column. Both together mean the whole sheet, and
         * neither means a plain cell selection.
         */
        fun getSelectionType(sheet: Sheet?, rng: Range<*>, maxRows: Int, maxCols: Int): Int {
            val isCol = isCol(sheet, rng, maxRows)
            val isRow = isRow(sheet, rng, maxCols)
            return if (isRow && isCol) {
                ZSheetConstants.SHEET_SELECT
            } else if (isRow) {
                ZSheetConstants.ROW_HEADER
            } else if (isCol) {
                ZSheetConstants.COLUMN_HEADER
            } else {
                ZSheetConstants.CELL_SELECT
            }
        }

        /**
         * Applies the same test as the SHEET_SELECT case of getSelectionType and logs the two
         * flags.
         */
        fun isSheet(sheet: Sheet?, range: Range<*>?, maxRows: Int, maxCols: Int): Boolean {
            var isSheet = false
            val isRow = isRow(sheet, range, maxCols)
            val isCol = isCol(sheet, range, maxRows)
            ZSLogger.LOGD("GridUtils", "iSheet $isRow   $isCol")
            if (isRow && isCol) {
                isSheet = true
            }
            return isSheet
        }

        /**
         * Returns true when the range spans all columns, judged by colSpan + 1 == maxCols. It also
         * returns true when the sheet reports no visible column before the range's leftmost column
         * and none after its rightmost. The min/max swap lets reversed ranges work. A null range
         * gives false, and a null sheet skips the hidden-column test.
         */
        fun isRow(sheet: Sheet?, range: Range<*>?, maxCols: Int): Boolean {
            var isRow = false
            if (range != null) {
                var row1Hidden = false
                if (sheet != null) {
                    val row1Min: Int
                    val row1Max: Int
                    if (range.startCol > range.endCol) {
                        row1Min = range.endCol
                        row1Max = range.startCol
                    } else {
                        row1Min = range.startCol
                        row1Max = range.endCol
                    }
                    if (sheet.getPrevVisibleColumn(row1Min) == -1 && sheet.getNextVisibleColumn(
                            row1Max
                        ) == -1
                    ) {
                        row1Hidden = true
                    }
                }
                if (row1Hidden || range.colSpan + 1 == maxCols) {
                    isRow = true
                }
            }
            return isRow
        }


        /**
         * Mirrors isRow for rows: true when rowSpan + 1 equals maxRows, or when the sheet has no
         * visible row before the range's top row and none after its bottom row. A null range gives
         * false.
         */
        fun isCol(sheet: Sheet?, range: Range<*>?, maxRows: Int): Boolean {
            var isCol = false
            if (range != null) {
                var col1Hidden = false
                if (sheet != null) {
                    val col1Min: Int
                    val col1Max: Int
                    if (range.startRow > range.endRow) {
                        col1Min = range.endRow
                        col1Max = range.startRow
                    } else {
                        col1Min = range.startRow
                        col1Max = range.endRow
                    }
                    if (sheet.getPrevVisibleRow(col1Min) == -1 && sheet.getNextVisibleRow(col1Max) == -1
                    ) {
                        col1Hidden = true
                    }
                }
                if (col1Hidden || range.rowSpan + 1 == maxRows) {
                    isCol = true
                }
            }
            return isCol
        }

        /**
         *
         * This method is used to multiple the with pixel with device density and zoom Val
         * @param value pixel value
         * @param zoomVal Device Zoom
         * @return value in specific zoom
         */

        fun multiplyFactor(value: Float, zoomVal: Float): Float {
            // Converts an unscaled value to on-screen pixels: with density 2 and zoom 1.5, 10
            // becomes 30. divideFactor undoes it.
            return value * SpreadsheetHolder.getInstance().deviceDensity * zoomVal
        }
        /**
         * Applies a tint to a color by changing only its HSL lightness. The color passes through
         * convertHexToRGB, so anything parseColor accepts works, unparsable input is treated as
         * black, and alpha is dropped. A negative tint scales lightness by (1 + tint); a positive
         * one moves it toward 1 as L * (1 - tint) + tint. Example: L 0.4 gives 0.7 with tint 0.5
         * and 0.2 with tint -0.5. The result is a lowercase six-digit hex string with '#'.
         */
        fun findVariant(color: String, tintFactor: Float): String {
            if (tintFactor == 0f) return color
            var colorString = convertHexToRGB(color)
            val p = Pattern.compile("rgb *\\( *([0-9]+), *([0-9]+), *([0-9]+) *\\)")
            val m = p.matcher(colorString)
            if (m.matches()) {
                val r = m.group(1).toInt()
                val g = m.group(2).toInt()
                val b = m.group(3).toInt()
                // convertRGBToHSL declares its parameters as (r, b, g), so passing r, b, g here
                // reaches ColorUtils in r, g, b order.
                val hslArray = convertRGBToHSL(r, b, g)
                var variation = 0f
                if (hslArray.size == 3) {
                    variation = if (tintFactor == 0f) hslArray[2] else if (tintFactor < 0f) (1 + tintFactor) * hslArray[2] else 1 * hslArray[2] * (1 - tintFactor) + tintFactor
                    hslArray[2] = variation
                }
                // Masking out alpha and padding to six digits keeps leading zeros, so 0x0000ff
                // becomes "0000ff".
                val colorVal = ColorUtils.HSLToColor(hslArray) and 0x00ffffff
                colorString = Integer.toHexString(colorVal).padStart(6, '0')
            }
            if (!colorString.contains("#")) colorString = "#$colorString"
            return colorString
        }

        fun convertHSLToRGB(h: Float, s: Float, l: Float) {}
        /**
         * Returns [hue, saturation, lightness] from ColorUtils.RGBToHSL. The parameters are taken
         * in r, b, g order and passed on in r, g, b order.
         */
        fun convertRGBToHSL(r: Int, b: Int, g: Int): FloatArray {
            val hslArray = FloatArray(3)
            ColorUtils.RGBToHSL(r, g, b, hslArray)
            return hslArray
        }
        /**
         * Formats a color as "rgb(r,g,b)" with no spaces, dropping alpha; findVariant and
         * findShade parse this text with their rgb pattern. Unparsable input becomes rgb(0,0,0),
         * because parseColor falls back to black.
         */
        fun convertHexToRGB(hexColor: String): String {
            val colorVal = parseColor(hexColor)
            val r = colorVal shr 16 and 0xFF
            val g = colorVal shr 8 and 0xFF
            val b = colorVal and 0xFF
            return "rgb($r,$g,$b)"
        }
        /**
         * Darkens a color by scaling each channel by 1 - |shadeFactor| and truncating. The sign of
         * the factor is ignored, and 0 returns the input unchanged. Example: "#804020" with 0.5
         * gives channels 64, 32 and 16, so "#402010". The locals b and g hold the second and third
         * channels and are passed to Color.rgb in that same order, so channel order is preserved.
         */
        fun findShade(color: String, shadeFactor: Float): String {
            val shadeDec = Math.abs(shadeFactor)
            if (shadeDec == 0f) return color
            var colorString = convertHexToRGB(color)
            val p = Pattern.compile("rgb *\\( *([0-9]+), *([0-9]+), *([0-9]+) *\\)")
            val m = p.matcher(colorString)
            if (m.matches()) {
                val r = m.group(1).toInt()
                val b = m.group(2).toInt()
                val g = m.group(3).toInt()
                colorString = Integer.toHexString(
                    Color.rgb(
                        ((1 - shadeDec) * r).toInt(),
                        ((1 - shadeDec) * b).toInt(),
                        ((1 - shadeDec) * g).toInt()
                    ) and 0x00ffffff
                ).padStart(6, '0')
            }
            if (!colorString.contains("#")) colorString = "#$colorString"
            return colorString
        }

        /**
         * Chooses a parser from the text: "rgba" strings go to parseRGBA, "rgb" strings to
         * parseRGB, and anything else to Color.parseColor, which accepts forms such as "#RRGGBB"
         * and "#AARRGGBB". The rgba test must come first because every rgba string also contains
         * "rgb". Null input or any thrown parse failure is logged and gives Color.BLACK.
         */
        @ColorInt
        fun parseColor(colorStr: String?): Int {
            try {
                if (colorStr != null && colorStr.contains("rgba")) {
                    return parseRGBA(colorStr)
                }
                return if (colorStr!!.contains("rgb")) parseRGB(colorStr) else Color.parseColor(colorStr)
            } catch (e: IllegalArgumentException) {
                ZSLogger.LOGD("GridUtilsR", "parseColor " + e.message)
            } catch (e: Exception) {
                ZSLogger.LOGD("GridUtilsR", "parseColor " + e.message)
            }
            return Color.BLACK
        }

        /**
         * Reads "rgb(r, g, b)" with optional spaces, and the whole string must match. A
         * non-matching string returns -1, which as a color int is 0xFFFFFFFF, opaque white, and
         * parseColor passes that value through.
         */
        @ColorInt
        fun parseRGB(rgbColor: String?): Int {
            val m = Pattern.compile("rgb *\\( *([0-9]+), *([0-9]+), *([0-9]+) *\\)").matcher(rgbColor)
            return if (m.matches()) {
                val r = Integer.valueOf(m.group(1))
                val g = Integer.valueOf(m.group(2))
                val b = Integer.valueOf(m.group(3))
                Color.rgb(r, g, b)
            } else {
                -1
            }
        }

        /**
         * Reads "rgba(r, g, b, a)", where a must be 0, 0 followed by a decimal fraction, or 1
         * optionally followed by zeros; values such as 1.5 or .5 do not match and return -1. Alpha
         * is scaled to 0-255 and rounded, so 0.5 gives 127.5 + 0.5 = 128 and 1 gives 255.
         */
        @ColorInt
        fun parseRGBA(rgbaColor: String?): Int {
            val m = Pattern.compile("rgba *\\( *([0-9]+), *([0-9]+), *([0-9]+), *(([0]([.][0-9]+)?)|([1]([.][0]+)?)) *\\)")
                .matcher(rgbaColor)
            return if (m.matches()) {
                val alpha = (java.lang.Float.valueOf(m.group(4)) * 255.0f + 0.5f).toInt()
                val r = Integer.valueOf(m.group(1))
                val g = Integer.valueOf(m.group(2))
                val b = Integer.valueOf(m.group(3))
                Color.argb(alpha, r, g, b)
            } else {
                -1
            }
        }

        /**
         * Finds every sheet-qualified reference in rangeString and returns (sheet name, reference)
         * pairs in order. Letter and digit limits come from maxCols and maxRows, as in
         * checkIfRangeIsAbsolute. When WorkbookUtil's special-character flag is on, a name may
         * also be quoted and contain spaces and punctuation; its extra groups move the reference
         * from group 4 to group 6. Matches without a sheet prefix or with an empty reference are
         * not returned.
         */
        fun getSplitRange(
            rangeString: String,
            maxRows: Int,
            maxCols: Int
        ): ArrayList<Pair<String, String>> {
            val maxAlphabetsLength = getColumnReference(maxCols - 1).length
            val maxLength = maxRows.toString().length
            val pattern = if (WorkbookUtil.isSheetNameWithSpecialCharactersReleased()) {
                "((([']?([a-zA-Z0-9\\s~.,;\"<>!@#$%^()_\\-+=|]*[']?)\\.)|([A-Za-z0-9_]*\\.))?(([$]?[a-zA-Z]{0," + maxAlphabetsLength + "}[$]?[0-9]{0," + maxLength + "})([:][$]?[a-zA-Z]{0," + maxAlphabetsLength + "}[$]?[0-9]{0," + maxLength + "})?)(;)?)"
            } else {
                "((([A-Za-z0-9_]*\\.))?(([$]?[a-zA-Z]{0," + maxAlphabetsLength + "}[$]?[0-9]{0," + maxLength + "})([:][$]?[a-zA-Z]{0," + maxAlphabetsLength + "}[$]?[0-9]{0," + maxLength + "})?)(;)?)"
            }
            val list = ArrayList<Pair<String, String>>()
            val regex = Pattern.compile(pattern)
            val m = regex.matcher(rangeString)
            var sheetName = ""
            var range = ""
            //Select all matches
            while (m.find()) {
                if (m.groupCount() > 2) {
                    try {
                        sheetName = m.group(2)
                        range = if (WorkbookUtil.isSheetNameWithSpecialCharactersReleased()) {
                            m.group(6)
                        } else {
                            m.group(4)
                        }
                    } catch (e: Exception) {
                        continue
                    }
                }
                // The sheet name keeps only the text before its first '.', which drops the
                // separator dot, and loses its single quotes. Example: "Sheet1.A1:B2;Sheet2.C3"
                // gives ("Sheet1", "A1:B2") and ("Sheet2", "C3").
                try {
                    if (sheetName.length > 0) {
                        val lastIndex = sheetName.indexOf(".", 0)
                        if (lastIndex != -1) {
                            sheetName = sheetName.substring(0, lastIndex)
                            sheetName = sheetName.replace("'", "")
                        }
                        if (!range.isEmpty()) {
                            if (range.indexOf(";", 0) != -1) {
                                range = range.substring(0, lastIndex)
                                range = range.replace("$", "")
                            }
                            list.add(Pair<String, String>(sheetName, range))
                        }
                    }
                } catch (ex: Exception) {
                }
            }
            return list
        }

        /**
         * Works like getSplitRange, but the prefix is a sheet id of up to three digits followed by
         * '#', then '.', and the reference is group 4. The captured id contains no '.', so it is
         * returned unchanged, '#' included. Example: "2#.A1:B3;5#.C4" gives ("2#", "A1:B3") and
         * ("5#", "C4").
         */
        fun splitSheetIdFromRange(
            rangeString: String,
            maxRows: Int,
            maxCols: Int
        ): ArrayList<Pair<String, String>> {
            val maxAlphabetsLength = getColumnReference(maxCols - 1).length
            val maxLength = maxRows.toString().length
            val pattern =
                ("(([0-9]{0,3}[#])([.])" +
                        "(([$]?[a-zA-Z]{0," + maxAlphabetsLength + "}[$]?[0-9]{0," + maxLength + "})([:$]?[a-zA-Z]{0," + maxAlphabetsLength + "}[$]?[0-9]{0," + maxLength + "})?)(;)?)")
            val list = ArrayList<Pair<String, String>>()
            val regex = Pattern.compile(pattern)
            val m = regex.matcher(rangeString)
            var sheetName = ""
            var range = ""
            //Select all matches
            while (m.find()) {
                if (m.groupCount() > 2) {
                    try {
                        sheetName = m.group(2)
                        range = m.group(4)
                    } catch (e: Exception) {
                        continue
                    }
                }
                try {
                    if (sheetName.length > 0) {
                        val lastIndex = sheetName.indexOf(".", 0)
                        if (lastIndex != -1) {
                            sheetName = sheetName.substring(0, lastIndex)
                            sheetName = sheetName.replace("'".toRegex(), "")
                        }
                        if (!range.isEmpty()) {
                            if (range.indexOf(";", 0) != -1) {
                                range = range.substring(0, lastIndex)
                                range = range.replace("$", "")
                            }
                            list.add(Pair<String, String>(sheetName, range))
                        }
                    }
                } catch (ex: Exception) {
                }
            }
            return list
        }




        /**
         * This method is used to get the formula string or display string of the cell from the cell content
         * @param cellContent cell content objet
         * @return string to display
         */
        fun getStringToDisplay(cellContent: CellContent?): String? {
            // Prefers the formula text when it is non-empty, otherwise uses the display value.
            // With neither, or with a null cell, it returns an empty string, never null despite
            // the nullable return type.
            var stringToDisplay = ""
            if (cellContent != null) {
                if (cellContent.getFormulaValue() != null && !TextUtils.isEmpty(cellContent.getFormulaValue())) {
                    stringToDisplay = cellContent.getFormulaValue()!!
                } else if (cellContent.getDisplayValue() != null) {
                    stringToDisplay = cellContent.getDisplayValue()!!
                }
            }
            return stringToDisplay
        }
        /**
         * This method is used to validate the input reference
         * @param range input reference
         * @return Workbook Range for the input reference
         */
        fun convertToRange(range: String?, maxRows: Int, maxCols: Int): Range<Any>? {
            // Parses an A1-style reference into a 0-based RangeImpl(startRow, startCol, endRow,
            // endCol). Each side is split where a non-digit is followed by a digit, so "$A$1"
            // becomes "$A$" and "1". Examples: "A1:B2" gives (0, 0, 1, 1), "A:C" gives (0, 0,
            // maxRows - 1, 2), "2:5" gives (1, 0, 4, maxCols - 1), and "B3" gives (2, 1, 2, 1).
            // Null input, a lone column such as "B", other characters, or any exception gives
            // null; exceptions are logged first.
            if (range != null) {
                try {
                    if (range.contains(":")) {
                        val split = range.split(":".toRegex())
                            .toTypedArray()
                        val firstRangeCheck = split[0].split("(?<=\\D)(?=\\d)".toRegex())
                            .toTypedArray()
                        val endRangeCheck = split[1].split("(?<=\\D)(?=\\d)".toRegex())
                            .toTypedArray()
                        return if (firstRangeCheck.size > 1 && endRangeCheck.size > 1) RangeImpl(
                            firstRangeCheck[1]!!.toInt() - 1,
                            convertToColumnNumber(firstRangeCheck[0]),
                            endRangeCheck[1]!!.toInt() - 1,
                            convertToColumnNumber(
                                endRangeCheck[0]
                            )
                        ) else if (firstRangeCheck[0].matches("[a-zA-Z$]*".toRegex()) && endRangeCheck[0].matches(
                                "[a-zA-Z$]*".toRegex()
                            )
                        ) RangeImpl(
                            0,
                            convertToColumnNumber(
                                firstRangeCheck[0]
                            ),
                            maxRows - 1,
                            convertToColumnNumber(endRangeCheck[0])
                        ) else RangeImpl(
                            firstRangeCheck[0]!!.toInt() - 1,
                            0,
                            endRangeCheck[0]!!.toInt() - 1,
                            maxCols - 1
                        )
                    } else {
                        if (range.matches("[a-zA-Z0-9$]*".toRegex())) {
                            val tempNameRangeCheck = range.split("(?<=\\D)(?=\\d)".toRegex())
                                .toTypedArray()
                            if (tempNameRangeCheck.size > 1) {
                                return RangeImpl(
                                    tempNameRangeCheck[1]!!.toInt() - 1,
                                    convertToColumnNumber(tempNameRangeCheck[0]),
                                    tempNameRangeCheck[1]!!.toInt() - 1,
                                    convertToColumnNumber(tempNameRangeCheck[0])
                                )
                            }
                        } else {
                            return null
                        }
                    }
                } catch (e: Exception) {
                    logExceptionDebug("ConvertRange ", e, "Exception")
                }
            }
            return null
        }

        /**
         * This method is used to convert the column reference of input string to column number
         * @param colName column to convert
         * @return Column Number of that reference
         */
        fun convertToColumnNumber(colName: String): Int {
            // Lowercases the name and reads the letters as bijective base 26 with a as 1, skipping
            // '$', then subtracts 1 for a 0-based index; this reverses getColumnReference.
            // Examples: "A" gives 0, "$C" gives 2, and "AA" gives 1 * 26 + 1 - 1 = 26. An empty
            // name gives -1.
            var colNumber = 0
            val chars = colName.lowercase(Locale.ROOT).toCharArray()
            for (i in colName.lowercase(Locale.ROOT).toCharArray().indices) {
                if (chars[i] != '$') colNumber = colNumber * 26 + (chars[i].code - 96)
            }
            return colNumber - 1
        }

        /**
         * Returns true when the context's current configuration lays out right to left, based on
         * its layoutDirection.
         */
        fun isDeviceRtl(context: Context): Boolean {
            val conf: Configuration = context.resources.configuration
            val direction =
                conf.layoutDirection
            return direction == View.LAYOUT_DIRECTION_RTL
        }

        /**
         * This method is used to get the selection rect based on the selection type
         * @param sheet active sheet
         * @param headerHeight header height added for a sheet selection
         * @param selectionBox custom selection box object
         * @param sheetLayout base view
         * @return Rect
         */
        fun getSelectionBoxRect(
            sheet : Sheet?,
            headerHeight :Float,
            selectionBox: CustomSelectionBox,
            sheetLayout: View
        ): Rect {
            // Builds a window-coordinate rectangle from the selection box's two handle positions,
            // offset by sheetLayout's location in the window and truncated to ints. A
            // COLUMN_HEADER selection instead spans vertically from the layout's top for the root
            // view's measured height. A SHEET_SELECT selection has its top moved down by
            // headerHeight plus 32 dp converted by Util.dptopx. All other selection types keep the
            // handle-based rectangle.
            val rect = Rect()
            val viewLocation = IntArray(2)
            sheetLayout.getLocationInWindow(viewLocation)
            rect.left = (viewLocation[0] + selectionBox.topCirclePosition[0]).toInt()
            rect.top = (viewLocation[1] + selectionBox.topCirclePosition[1]).toInt()
            rect.right = (viewLocation[0] + selectionBox.bottomCirclePosition[0]).toInt()
            rect.bottom = (viewLocation[1] + selectionBox.bottomCirclePosition[1]).toInt()
            ZSLogger.LOGD("GridUtils","getSelectionBoxRect "+ selectionBox.selectionType)
            when (selectionBox.selectionType) {
                ZSheetConstants.COLUMN_HEADER -> {
                    rect.top = viewLocation[1]
                    rect.bottom = viewLocation[1] + sheetLayout.rootView.measuredHeight
                }
                ZSheetConstants.SHEET_SELECT -> {
                    rect.top = rect.top+ ((headerHeight + Util.dptopx(sheetLayout.context, 32)).toInt())
                }
            }
            return rect
        }

    }

}
