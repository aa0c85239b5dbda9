/*
 * Splits a semicolon-separated range expression into pieces, checks each with RangeValidatorImpl,
 * and groups the accepted ranges by the sheet id each piece reports. The init block validates
 * first and builds the grouping only if every piece passed. After construction, isValidRange,
 * isHiddenRange, range and rangeList are all set. userActionParamConstructor reads the grouped map
 * to build a two-part JSON array of sheet ids and their ranges.
 */
package com.zoho.sheet.android.data.workbook.range.validator

import com.zoho.sheet.android.data.workbook.WorkbookUtil
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.WRange
import com.zoho.sheet.android.data.workbook.range.WRangeImpl
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps
import com.zoho.sheet.android.data.workbook.sheet.SheetProperties
import com.zoho.sheet.android.utils.ZSLogger
import java.util.regex.Pattern
import org.json.JSONArray

class MultiRangeValidatorImpl(multiRangeExpression: String,
                              val activeSheetId: String?,
                              val sheetList: List<SheetProperties>?, val maxRows: Int,
                              val maxCols: Int) {
    var multiSheetList: MutableList<String> = ArrayList()
    var multiRangeList: MutableList<Range<Any>> = ArrayList()
    /**
     * Starts true and is ANDed with each valid piece's flag, so it stays true only if every piece
     * is hidden, and also when no piece is found.
     */
    var isHiddenRange = true
   var range: MutableMap<String, JSONArray> = HashMap()
        private set
   var rangeList= ArrayList<WRange<SelectionProps>>()
        private set
    var isValidRange = false

    /**
     * Pairs names with ranges by position and stops when either list runs out. Each pair adds a
     * WRangeImpl to rangeList and appends the range to that sheet's JSONArray, creating the array
     * the first time a sheet appears. Both fields are reset first, so a repeat call drops earlier
     * results.
     */
    private fun getMultiRangeMap(associateName: List<String>, srcRange: List<Range<Any>>): Map<String, JSONArray> {
        range = HashMap()
        rangeList = ArrayList()
        val rangeIterator: Iterator<Range<Any>> = srcRange.iterator()
        val sheetNameIterator: Iterator<String> = associateName.iterator()
        while (rangeIterator.hasNext() && sheetNameIterator.hasNext()) {
            val range = rangeIterator.next()
            val sheetName = sheetNameIterator.next()
            rangeList.add(WRangeImpl(sheetName, range.startRow, range.startCol, range.endRow, range.endCol))
            try {
                if (this.range.containsKey(sheetName)) {
                        // JSONArray.put returns the same array, so storing it again leaves the
                        // entry pointing at the one growing array.
                        this.range[sheetName]?.put(range)?.let { this.range.put(sheetName, it) }
                }
                else{
                    val jsonArray = JSONArray()
                    jsonArray.put(range)
                    this.range[sheetName]= jsonArray
                }
            } catch (e: NullPointerException) {
                // a missing entry leaves the map unchanged
            }
        }
        return range
    }

    private fun validateMultiRangeExpression(range: String): Boolean {
        if (range.isEmpty()) return false
            ZSLogger.LOGD("MultiRangeValidatorImpl ", "ranges   $range")
            try {
                // These lengths cap how many letters and digits a reference may have; for example,
                // maxRows of 1000 gives rowLen 4.
                val len = WorkbookUtil.getMaxCharactersInColumnReference(maxCols - 1)
                val rowLen = maxRows.toString().length
                // Matches an optional sheet prefix ending in a dot, then a cell or cell:cell
                // reference with optional $ signs, then an optional semicolon. Quoted names with
                // special characters are accepted only when the flag allows them. Every part is
                // optional, so empty matches occur, and the checks below skip them.
                var rangeExp = if (WorkbookUtil.isSheetNameWithSpecialCharactersReleased()) """((([']?([a-zA-Z0-9\s~.,;"<>!@#$%^()_\-+=|]*[']?)\.)|([A-Za-z0-9_]*\.))?(([$]?[a-zA-Z]{0,$len}[$]?[0-9]{0,$rowLen})([:][$]?[a-zA-Z]{0,$len}[$]?[0-9]{0,$rowLen})?)(;)?)""" else  """((([A-Za-z0-9_]*\.))?(([$]?[a-zA-Z]{0,$len}[$]?[0-9]{0,$rowLen})([:][$]?[a-zA-Z]{0,$len}[$]?[0-9]{0,$rowLen})?)(;)?)"""

                var pattern = Pattern.compile(rangeExp)
                var matcher = pattern.matcher(range)
                // Each match is one piece of the list, checked on its own.
                while(matcher.find()) {
                    if (matcher.groupCount() > 1) {
                        var rangeGroup = matcher.group(1)
                        if (rangeGroup != null && rangeGroup.isNotEmpty()) {
                            // Drops the separator so only the reference itself reaches
                            // RangeValidatorImpl.
                            if(rangeGroup.endsWith(";")) rangeGroup = rangeGroup.substring(0, rangeGroup.lastIndexOf(";"))
                            if(rangeGroup?.length!=0) {
                                val rangeValidator: RangeValidator = RangeValidatorImpl(activeSheetId, sheetList, rangeGroup, maxRows, maxCols)
                                if (rangeValidator.isValidRange) {
                                    isHiddenRange = isHiddenRange && rangeValidator.isHiddenRange
                                    rangeValidator.range?.let {
                                        multiRangeList.add(it)
                                        it.getSheetId()?.let { it1 -> multiSheetList.add(it1) }
                                    }
                                } else {
                                    // One invalid piece fails the whole expression; pieces already
                                    // collected stay in the lists.
                                    return false
                                }
                            }
                        }
                    }
                }
            }
            catch (e: Exception){
            // A thrown exception is only printed, and control falls through to return true with
            // whatever pieces were collected.
            e.printStackTrace()
        }
        return true
    }

    init {
        isValidRange = validateMultiRangeExpression(multiRangeExpression)
        if (isValidRange) {
            // Skipped when validation fails, leaving range and rangeList empty.
            getMultiRangeMap(multiSheetList, multiRangeList)
        }
    }

    fun userActionParamConstructor(): JSONArray {
        val multiSheets = JSONArray()
        val multiRanges = JSONArray()
        // Sorting the sheet keys fixes the output order, so both arrays line up by index. For
        // example, {s2:[r3], s1:[r1,r2]} yields [[[s1],[s2]],[[r1,r2],[r3]]].
        for (sheetId in range.keys.sorted()) {
            val rangeSheets = JSONArray()
            rangeSheets.put(sheetId)
            multiSheets.put(rangeSheets)
            multiRanges.put(range[sheetId])
        }
        val action = JSONArray()
        action.put(multiSheets)
        action.put(multiRanges)
        return action
    }


}
