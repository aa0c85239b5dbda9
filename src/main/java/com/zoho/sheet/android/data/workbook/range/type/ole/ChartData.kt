/*
 * Kotlin form of the chart contract, declaring the same members as a mix of properties and
 * explicit get and set functions. Nullable types show which values may be absent: the JSON pieces,
 * ids, zoom type and separators may be null. sortByKey, sortingOrder, positions, offsets and flags
 * may not.
 */
package com.zoho.sheet.android.data.workbook.range.type.ole

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import org.json.JSONArray
import org.json.JSONObject

interface ChartData : OleObject {
    var dataRange: String?
    var animation: JSONObject?
    fun getEndAngle(): Int?
    fun setEndAngle(angle: Int)
    var dPosition: Int
    var borderObj: JSONObject?
    var caption: JSONObject?
    var chartData: JSONObject?
    var xaxis: JSONObject?
    var yaxis: JSONArray?
    fun getStartAngle(): Int?
    fun setStartAngle(angle: Int)
    fun getSliceStartAngle(): Int?
    fun setSliceStartAngle(angle: Int)
    var chartId: String?
    var chartGridLines: JSONObject?
    var chartOption: JSONObject?
    var chartType : String?
    var chartOptions: JSONObject?
    var legend: JSONObject?
    var chartStyle: JSONObject?
    var markerObj: JSONArray?
    var seriesIn: JSONArray?
    var subtitle: JSONObject?
    var title: JSONObject?
    var tooltip: JSONObject?
    var sortByKey: String
    /**
     * Unlike the JSON and id properties, both sort fields are non-null Strings.
     */
    var sortingOrder: String
    var colorOptions: JSONObject?
    fun getIsDataSorted(): Boolean
    fun setIsDataSorted(isDataSorted: Boolean)
    fun getIsDataNeeded(): Boolean
    fun setIsDataNeeded(isDataNeeded: Boolean)
    var endRow: Int
    var endCol: Int
    fun getDefaultColors(): JSONObject?
    fun setDefaultColors(colorState: String)
    fun getDefaultColorState(): JSONObject?
    fun setDefaultColorState(colorState: String)
    /**
     * These float cell offsets sit beside OleObject's getColDiff and getRowDiff as separate
     * members.
     */
    var colDifference: Float
    var rowDifference: Float
    override fun getWidth(): Float
    override fun setWidth(width: Float)
    override fun getHeight(): Float
    override fun setHeight(height: Float)
    var zoomtype: String?
    var left: Int
    var top: Int
    /**
     * The read-only property and the same-named function can both exist because their getter and
     * setter signatures differ.
     */
    val isSingleYaxis: Boolean
    fun isSingleYaxis(isSingleYaxis: Boolean)
    var totalDataLabelEnabled: Boolean
    /**
     * This is a read-only property with a separate setter that accepts only a non-null String.
     */
    val resourceId: String?
    fun setResourceId(resourceId: String)
    fun displayInfo(): String?
    override fun getRange(sheet: Sheet): Range<Any?>?
    fun setSheetId(sheetId: String?)
    /**
     * The getter returns a nullable Range<Any?>, while the setter takes a non-null Range<Any>.
     */
    fun getChartViewRange(): Range<Any?>?
    fun setChartViewRange(chartRange: Range<Any>)
    fun setYaxis(yaxis: JSONObject?, i: Int)
    fun setTypeOfAxis(isYaxis: Boolean)
    val associatedSheet:String?
    val axisType:Boolean
    override fun isSplit(): Boolean
    override fun getSplitQuadrants(): IntArray?
    fun getClone() : ChartData?
    var thousandSeparator: String?
    var decimalSeparator: String?
    fun setZIndex(zIndex: Int)


}
