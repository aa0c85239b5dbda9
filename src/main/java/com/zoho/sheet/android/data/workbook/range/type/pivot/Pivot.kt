/*
 * Keeps the parsed state of one pivot table between its source and target ranges. Filters are held
 * twice: in a list in the order they were added, and in a map keyed by their range's string form
 * for lookup. Column text, function names and source data types sit in separate lookup tables. A
 * grid of style holders must be sized with initStyleArray before any cell style is read or
 * written.
 */
package com.zoho.sheet.android.data.workbook.range.type.pivot

import android.util.SparseArray
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.WRange
import org.json.JSONArray

class Pivot(var id: String, var source: WRange<Pivot>, var target: WRange<Pivot>) {

    private val TAG = "Pivot"
    /**
     * Column number to content text, read back by getContentFromCol.
     */
    private val colContentMap = SparseArray<String>()
    private val functionList = ArrayList<String>()
    val dataFunctionList = ArrayList<String>()
    val filtersList = ArrayList<PivotFilter>()
    private val pivotFilterMap = HashMap<String, PivotFilter>()

    // Maps a filter col header to its dataType
    val sourceDataMap = HashMap<String, String>()

    /**
     * Empty until initStyleArray runs, so every style getter before that throws on indexing.
     */
    private var styleArray : Array<Array<PivotStyleHolder>> = emptyArray()

    private var pivotStyle:PivotStyle? = null

    var pivotTemplateId :String? = null

    var isColGrandTotalEnabled:Boolean = false

    var isRowGrandTotalEnabled:Boolean = false

    fun getPivotTemplateStyle(): PivotStyle? {
        return pivotStyle
    }

    fun setPivotTemplateStyle(style: PivotStyle?) {
        pivotStyle = style
    }

    /**
     * A filter whose range is null goes into the list only, so getPivotFilterByRange cannot find
     * it. A second filter with the same range address replaces the first in the map, but both stay
     * in the list.
     */
    fun addFilterToList(filter: PivotFilter) {
        filtersList.add(filter)
        filter.filterRange?.let {
            val rangeAddress = it.toString()
            pivotFilterMap.put(rangeAddress, filter)
        }
    }

    fun getFiltersCount(): Int {
        return filtersList.size
    }

    /**
     * Matches by the range's toString text, not by object identity, so an equal address from a
     * different Range instance still finds the filter.
     */
    fun getPivotFilterByRange(filterRange: Range<Any>): PivotFilter? {
        val rangeAddress = filterRange.toString()
        if (pivotFilterMap.containsKey(rangeAddress)) {
            return pivotFilterMap.get(rangeAddress)
        }
        return null
    }

    var pageFilter : JSONArray? = null

    fun addToColContentMap(column: Int, content: String) {
        colContentMap.put(column, content)
    }

    fun addToDataFunctionList(dataFunction: String) {
        dataFunctionList.add(dataFunction)
    }

    fun addToFunctionList(funName: String) {
        functionList.add(funName)
    }

    fun getContentFromCol(column: Int): String {
        return colContentMap.get(column)
    }

    /**
     * Returns null instead of throwing when index is at or past the end, for example index 2 on a
     * two-entry list.
     */
    fun getFunction(index: Int): String? {
        if(functionList.size > index) return functionList.get(index) else return null
    }

    fun getStyle(): Array<Array<PivotStyleHolder>> {
        return styleArray
    }

    fun getStyleArray(row:Int,col:Int): PivotStyleValues? {
        return styleArray[row][col].style
    }

    fun getStyleHolder(row:Int,col:Int): PivotStyleHolder {
        return styleArray[row][col]
    }

    fun getColContentSize(): Int{
        return colContentMap.size()
    }

    fun getDataFunctionListSize(): Int {
        return dataFunctionList.size
    }

    /**
     * Removes only the first entry equal to dataName.
     */
    fun removeFromFunctionList(dataName: String) {
        functionList.remove(dataName)
    }

    /**
     * Replaces any earlier grid. For example, rowSpan 2 and colSpan 3 give rows 0 to 1 and columns
     * 0 to 2, each holding a new PivotStyleHolder.
     */
    fun initStyleArray(rowSpan :Int,colSpan:Int)
    {
        styleArray = Array(rowSpan){ Array(colSpan) { PivotStyleHolder()}}
    }

    fun addStyleToArray(row: Int, col: Int, style: PivotStyleHolder) {
        styleArray[row][col] = style
    }

    fun addToSourceDataMap(content: String, dataType : String) {
        sourceDataMap.put(content,dataType)
    }
    /**
     * Returns null when the display value was never added through addToSourceDataMap.
     */
    fun getFilterDataType(filterDisplayValue : String) :String ?{
        if(sourceDataMap.containsKey(filterDisplayValue))
        {
            return sourceDataMap.get(filterDisplayValue)
        }
        return null
    }
}
