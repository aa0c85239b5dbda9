/*
 * Holds one chart's placement, size, sort and display options, keeping typed fields in step with a
 * backing JSONObject (chartData) and its nested "co" object. Many setters store a field and also
 * write a key into chartData or, through chartObject, into "co". Some getters read chartData or
 * "co" first and fall back to the field (getHeight, getWidth, getCaption, getChartGridLines).
 * Setters only mirror into chartData once setChartData has supplied one, so that call has to come
 * first. JSON errors are caught silently, leaving the earlier value or null.
 */
package com.zoho.sheet.android.data.workbook.range.type.ole

import android.os.Parcel
import android.os.Parcelable
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Built empty and filled by setters, copied from another ChartData with independent JSON copies,
 * or rebuilt from a Parcel written by writeToParcel.
 */
class ChartDataImpl() : ChartData, Parcelable {
    /**
     * Set only through setChartViewRange; getClone, the copy constructor and the Parcel path do
     * not carry it.
     */
    private var chartDisplayRange: Range<Any>? = null
    /**
     * Set only by setChartOption; it is a separate field from chartoptions, and only chartoptions
     * is carried by getClone and the copy constructor.
     */
    private var option: JSONObject? = null
    private var series: JSONObject? = null
    /**
     * An empty sortingOrder makes setIsDataSorted write "descending" as the dataSorting order,
     * while setSortingOrder writes it as given.
     */
    private var sortingOrder = ""
    private var sortByKey = ""

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChartDataImpl> = object : Parcelable.Creator<ChartDataImpl> {
            override fun createFromParcel(source: Parcel): ChartDataImpl {
                return ChartDataImpl(source)
            }

            override fun newArray(size: Int): Array<ChartDataImpl?> {
                return arrayOfNulls(size)
            }
        }
    }

    private var chartId: String? = null
    private var chartData: JSONObject? = null
    private var decimalSeparator: String? = null
    private var thousandSeparator: String? = null
    /**
     * Start row and column are mirrored into chartData as "sr" and "sc"; end row and column stay
     * field-only.
     */
    private var sRow = 0
    private var sCol = 0
    private var eRow = 0
    private var eCol = 0
    /**
     * Mirrored into chartData as "srd" and "scd" by the setters.
     */
    private var sRowDiff = 0f
    private var sColDiff = 0f
    /**
     * Mirrored as "ht" and "wd"; getHeight and getWidth return the chartData value when present,
     * so these fields only act as a fallback.
     */
    private var ht = 0f
    private var wd = 0f
    /**
     * Mirrored as "left" and "top" in chartData, but the getters read only these fields.
     */
    private var lt = 0
    private var tp = 0
    /**
     * Field-only flag; it travels through the Parcel as a one-element boolean array.
     */
    private var isDataNeeded = false
    private var rid: String? = null
    private var zIndex = 0
    private var dataRange: String? = null
    private var isYaxis = false
    private var isDataSorted = false
    /**
     * dPos is mirrored as "dPosition" and dlt as "dlt" in chartData.
     */
    private var dPos = 0
    private var dlt = false
    private var chartoptions: JSONObject? = null
    private var animation: JSONObject? = null
    private var chartStyle: JSONObject? = null
    private var xaxis: JSONObject? = null
    private var yaxis: JSONArray? = null
    private var tooltip: JSONObject? = null
    private var title: JSONObject? = null
    private var legend: JSONObject? = null
    private var caption: JSONObject? = null
    private var subtitle: JSONObject? = null
    private var chartGridLineObj: JSONObject? = null
    private var defaultColorState: JSONObject? = null
    private var defaultColors: JSONObject? = null
    private var borderObj: JSONObject? = null
    private var markerObj: JSONArray? = null

    // Chart configuration stored under "co" in the chart data
    private val chartObject: JSONObject?
        get() {
            // Re-reads "co" from chartData on every access, so a put on the returned object
            // changes chartData in place; it yields null when chartData is null, lacks "co", or
            // "co" is not an object (getJSONObject throws and the catch leaves null).
            var chartObj: JSONObject? = null
            if (chartData != null && chartData!!.has("co")) {
                try {
                    chartObj = if (chartData != null) {
                        chartData!!.getJSONObject("co")
                    } else {
                        null
                    }
                } catch (e: JSONException) {
                }
            }
            return chartObj
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun displayInfo(): String? {
        // Builds 17 tab-separated values with a trailing tab; height and width come from
        // getHeight/getWidth, so they show the chartData values when those keys exist.
        val info = StringBuilder()
        info.append("$chartId\t")
        info.append("${getStartRow()}\t")
        info.append("${getStartCol()}\t")
        info.append("${getEndRow()}\t")
        info.append("${getEndCol()}\t")
        info.append("${getChartData()}\t")
        info.append("${getChartOptions()}\t")
        info.append("${getDataRange()}\t")
        info.append("${getDecimalSeparator()}\t")
        info.append("${getThousandSeparator()}\t")
        info.append("${getTop()}\t")
        info.append("${getLeft()}\t")
        info.append("${getHeight()}\t")
        info.append("${getWidth()}\t")
        info.append("${getRowDifference()}\t")
        info.append("${getColDifference()}\t")
        info.append("$isDataNeeded\t")
        return info.toString()
    }

    override fun getAnimation(): JSONObject? {
        return animation
    }

    /**
     * Reads "asn", the same key setSheetId writes; returns null when the key is missing or
     * chartData is null.
     */
    override fun getAssociatedSheet(): String? {
        var assocSheet: String? = null
        try {
            if (chartData != null && chartData!!.has("asn")) {
                assocSheet = chartData!!.getString("asn")
            }
        } catch (e: JSONException) {
        }
        return assocSheet
    }

    override fun getAxisType(): Boolean {
        return isYaxis
    }

    override fun getBorderObj(): JSONObject? {
        return borderObj
    }

    override fun getCaption(): JSONObject? {
        // A "caption" inside "co" takes precedence; the caption field is returned only when "co"
        // or its "caption" is missing or not an object.
        if (chartObject != null && chartObject!!.has("caption")) {
            try {
                return chartObject!!.getJSONObject("caption")
            } catch (e: JSONException) {
            }
        }
        return caption
    }

    override fun getChartData(): JSONObject? {
        return chartData
    }

    override fun getChartGridLines(): JSONObject? {
        // With chartData null the result is null, not the field; when the "chartGridlines" key is
        // missing or not an object, getJSONObject throws and the catch returns chartGridLineObj.
        return try {
            if (chartData != null) {
                chartData!!.getJSONObject("chartGridlines")
            } else {
                null
            }
        } catch (e: Exception) {
            chartGridLineObj
        }
    }

    override fun getChartId(): String? {
        return chartId
    }

    override fun getChartOption(): JSONObject? {
        return option
    }

    override fun getChartOptions(): JSONObject? {
        return chartoptions
    }

    override fun getChartStyle(): JSONObject? {
        return chartStyle
    }

    /**
     * Null when chartData is null or has no "type"; a non-null value that getString cannot turn
     * into a string is also caught and yields null.
     */
    override fun getChartType(): String? {
        var type: String? = null
        type = if (chartData != null) {
            if (chartData!!.has("type")) {
                try {
                    chartData!!.getString("type")
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
        return type
    }

    override fun getChartViewRange(): Range<Any>? {
        return chartDisplayRange
    }

    /**
     * setChartData is called first so the later setters can mirror into chartData; that JSONObject
     * reference is shared, not copied, so those setters write back into this instance's chartData
     * too.
     */
    override fun getClone(): ChartData? {
        val impl = ChartDataImpl()
        impl.setChartData(chartData)
        impl.setChartOptions(chartoptions)
        impl.setChartId(chartId)
        impl.setStartRow(sRow)
        impl.setStartCol(sCol)
        impl.setEndRow(eRow)
        impl.setEndCol(eCol)
        impl.setTop(tp)
        impl.setLeft(lt)
        // setHeight and setWidth receive the fields ht and wd, not getHeight/getWidth, and write
        // them into the shared chartData under "ht" and "wd".
        impl.setHeight(ht)
        impl.setWidth(wd)
        impl.setRowDifference(sRowDiff)
        impl.setColDifference(sColDiff)
        impl.setDecimalSeparator(getDecimalSeparator())
        impl.setThousandSeparator(getThousandSeparator())
        impl.setIsDataNeeded(getIsDataNeeded())
        impl.setIsDataSorted(getIsDataSorted())
        impl.setBorderObj(getBorderObj())
        // A null JSONObject becomes the string "null" here; JSONObject("null") then throws inside
        // setDefaultColors, which is caught, so the clone keeps null.
        impl.setDefaultColors(getDefaultColors().toString())
        impl.setDefaultColorState(getDefaultColorState().toString())
        impl.setDPosition(dPos)
        impl.setSortingOrder(getSortingOrder())
        impl.setSortByKey(getSortByKey())
        impl.setMarkerObj(getMarkerObj())
        // Fields such as rid, zIndex, dataRange, animation, title, legend and the axes are not set
        // on the clone; it only sees what the shared chartData holds.
        impl.setChartGridLines(getChartGridLines())
        return impl
    }

    override fun getColDiff(): Float {
        return getColDifference()
    }

    override fun getColDifference(): Float {
        return sColDiff
    }

    override fun getColorOptions(): JSONObject? {
        var colorOptions: JSONObject? = null
        try {
            // Returns null when the chart data holds no "co" object or no "colorOptions" entry.
            if (chartObject?.has("colorOptions") == true) {
                colorOptions = chartObject!!.getJSONObject("colorOptions")
            }
        } catch (e: JSONException) {
        }
        return colorOptions
    }

    override fun getDPosition(): Int {
        return dPos
    }

    override fun getDataRange(): String? {
        return dataRange
    }

    override fun getDecimalSeparator(): String? {
        return decimalSeparator
    }

    override fun getDefaultColorState(): JSONObject? {
        return defaultColorState
    }

    override fun getDefaultColors(): JSONObject? {
        return defaultColors
    }

    /**
     * getInt throws when "endAngle" is absent, giving null; a stored 45.9 is truncated and reads
     * back as 45.
     */
    override fun getEndAngle(): Int? {
        var endAngle: Int? = null
        try {
            if (chartData != null) {
                endAngle = chartData!!.getInt("endAngle")
            }
        } catch (e: JSONException) {
        }
        return endAngle
    }

    override fun getEndCol(): Int {
        return eCol
    }

    override fun getEndRow(): Int {
        return eRow
    }

    /**
     * A value in chartData wins over ht; setHeight(120.6f) puts a boxed Float, and getInt
     * truncates it, so getHeight then returns 120.0.
     */
    override fun getHeight(): Float {
        var height = ht
        try {
            if (chartData != null) {
                height = chartData!!.getInt("ht").toFloat()
            }
        } catch (e: JSONException) {
        }
        return height
    }

    override fun getIsDataNeeded(): Boolean {
        return isDataNeeded
    }

    override fun getIsDataSorted(): Boolean {
        return isDataSorted
    }

    override fun getLeft(): Int {
        return lt
    }

    override fun getLegend(): JSONObject? {
        return legend
    }

    override fun getMarkerObj(): JSONArray? {
        return markerObj
    }

    /**
     * Turns the start cell into pixel offsets, adds the chart height and width, and asks the sheet
     * for the header positions at those sums; for example, a row top of 40 plus height 100 gives
     * the row for position 140. The stored eRow and eCol are not used.
     */
    override fun getRange(sheet: Sheet): Range<Any> {
        val displayStartRow = sheet.getRowTop(getStartRow())
        val displayStartCol = sheet.getColumnLeft(getStartCol())
        val endRow = sheet.getRowHeaderPosition(getHeight() + displayStartRow)
        val endCol = sheet.getColHeaderPosition(getWidth() + displayStartCol)

        return RangeImpl<Any>(getStartRow(), getStartCol(), endRow, endCol)
    }

    override fun getResourceId(): String? {
        return rid
    }

    override fun getRowDiff(): Float {
        return getRowDifference()
    }

    override fun getRowDifference(): Float {
        return sRowDiff
    }

    override fun getSeriesIn(): JSONArray? {
        return null
    }

    /**
     * Same lookup as getEndAngle, for the "sliceStartAngle" key.
     */
    override fun getSliceStartAngle(): Int? {
        var sliceStartAngle: Int? = null
        try {
            if (chartData != null) {
                sliceStartAngle = chartData!!.getInt("sliceStartAngle")
            }
        } catch (e: JSONException) {
        }
        return sliceStartAngle
    }

    override fun getSortByKey(): String {
        return sortByKey
    }

    override fun getSortingOrder(): String {
        return sortingOrder
    }

    override fun getSplitQuadrants(): IntArray? {
        return IntArray(0)
    }

    /**
     * Same lookup as getEndAngle, for the "startAngle" key.
     */
    override fun getStartAngle(): Int? {
        var startAngle: Int? = null
        try {
            if (chartData != null) {
                startAngle = chartData!!.getInt("startAngle")
            }
        } catch (e: JSONException) {
        }
        return startAngle
    }

    override fun getStartCol(): Int {
        return sCol
    }

    override fun getStartRow(): Int {
        return sRow
    }

    override fun getSubtitle(): JSONObject? {
        return subtitle
    }

    override fun getThousandSeparator(): String? {
        return thousandSeparator
    }

    override fun getTitle(): JSONObject? {
        return title
    }

    override fun getTooltip(): JSONObject? {
        return tooltip
    }

    override fun getTop(): Int {
        return tp
    }

    override fun getTotalDataLabelEnabled(): Boolean {
        return dlt
    }

    override fun getType(): Int {
        return 1
    }

    /**
     * Same precedence as getHeight: chartData "wd" truncated to an int wins over the wd field.
     */
    override fun getWidth(): Float {
        var width = wd
        try {
            if (chartData != null) {
                width = chartData!!.getInt("wd").toFloat()
            }
        } catch (e: JSONException) {
        }
        return width
    }

    override fun getXaxis(): JSONObject? {
        return xaxis
    }

    override fun getYaxis(): JSONArray? {
        return yaxis
    }

    override fun getZIndex(): Int {
        return zIndex
    }

    override fun getZoomtype(): String? {
        return null
    }

    override fun isSingleYaxis(isSingleYAxis: Boolean) {
    }

    override fun isSplit(): Boolean {
        return false
    }

    /**
     * The !! throws NullPointerException on a null argument before anything is stored; the object
     * goes into "co" as "plotOptions", the object whose "series" child setIsDataSorted and
     * setSortingOrder later edit.
     */
    override fun setAnimation(animation: JSONObject?) {
        this.animation = animation!!
        try {
            if (chartObject != null) {
                chartObject!!.put("plotOptions", animation)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setBorderObj(borderObj: JSONObject?) {
        this.borderObj = borderObj
        try {
            if (chartData != null) {
                chartData!!.put("borderObject", borderObj)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setCaption(caption: JSONObject?) {
        this.caption = caption
        if (chartObject != null) {
            try {
                chartObject!!.put("caption", caption)
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * Replaces the reference only; values set earlier through setters are not copied into the new
     * object, and later setters write into it directly.
     */
    override fun setChartData(metaData: JSONObject?) {
        chartData = metaData
    }

    override fun setChartGridLines(gridLineObj: JSONObject?) {
        chartGridLineObj = gridLineObj
        try {
            if (chartData != null) {
                chartData!!.put("chartGridlines", gridLineObj)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setChartId(id: String?) {
        chartId = id
    }

    override fun setChartOption(chartOptions: JSONObject?) {
        option = chartOptions
    }

    override fun setChartOptions(chartOptions: JSONObject?) {
        chartoptions = chartOptions
    }

    override fun setChartStyle(chartStyle: JSONObject?) {
        // A null argument throws NullPointerException at the !!; the style is stored in "co" under
        // "chart".
        this.chartStyle = chartStyle!!
        try {
            if (chartObject != null) {
                chartObject!!.put("chart", chartStyle)
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * No field backs the type; it exists only in chartData and is lost when chartData is null.
     */
    override fun setChartType(type: String?) {
        try {
            if (chartData != null) {
                chartData!!.put("type", type)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setChartViewRange(chartRange: Range<Any>) {
        chartDisplayRange = chartRange
    }

    override fun setColDiff(colDiff: Float) {
        setColDifference(colDiff)
    }

    override fun setColDifference(cDiff: Float) {
        sColDiff = cDiff
        try {
            if (chartData != null) {
                chartData!!.put("scd", cDiff)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setColorOptions(colorOptions: JSONObject?) {
        try {
            if (chartObject != null) {
                chartObject!!.put("colorOptions", colorOptions)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setDPosition(position: Int) {
        dPos = position
        try {
            if (chartData != null) {
                chartData!!.put("dPosition", position)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setDataRange(range: String?) {
        dataRange = range
        try {
            if (chartData != null) {
                chartData!!.put("dataRange", range)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setDecimalSeparator(ds: String?) {
        decimalSeparator = ds
        try {
            if (chartData != null) {
                chartData!!.put("ds", ds)
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * Parses the string into a new JSONObject; text that does not parse (such as "null") throws
     * before the assignment, so the earlier defaultColorState stays in place.
     */
    override fun setDefaultColorState(colorState: String) {
        try {
            val rangePosition = JSONObject(colorState)
            defaultColorState = rangePosition
            if (chartData != null) {
                chartData!!.put("defaultColorsState", defaultColorState)
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * Same parse-then-store flow as setDefaultColorState, writing the "defaultColors" key.
     */
    override fun setDefaultColors(colors: String) {
        try {
            val rangePosition = JSONObject(colors)
            defaultColors = rangePosition
            if (chartData != null) {
                chartData!!.put("defaultColors", defaultColors)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setEndAngle(angle: Int) {
        try {
            if (chartData != null) {
                chartData!!.put("endAngle", angle)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setEndCol(endCol: Int) {
        eCol = endCol
    }

    override fun setEndRow(endRow: Int) {
        eRow = endRow
    }

    override fun setHeight(height: Float) {
        ht = height
        try {
            if (chartData != null) {
                chartData!!.put("ht", height)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setIsDataNeeded(isDataNeeded: Boolean) {
        this.isDataNeeded = isDataNeeded
    }

    override fun setIsDataSorted(isDataSorted: Boolean) {
        // Rebuilds co.plotOptions.series.dataSorting only when both plotOptions and series already
        // exist; with sortingOrder "" and true, it writes enabled true and order "descending".
        this.isDataSorted = isDataSorted
        try {
            if (chartData != null) {
                chartData!!.put("isDataSorted", isDataSorted)
            }
            if (chartObject != null) {
                // getJSONObject throws if plotOptions is not an object; the catch then ends the
                // method after "isDataSorted" is already in chartData.
                if (chartObject!!.has("plotOptions")) {
                    val plotOptions: JSONObject = chartObject!!.getJSONObject("plotOptions")
                    if (plotOptions.has("series")) {
                        val series: JSONObject = plotOptions.getJSONObject("series")
                        val dataSorting = JSONObject()
                        dataSorting.put("enabled", isDataSorted)
                        dataSorting.put("order", if (sortingOrder.length == 0) "descending" else sortingOrder)
                        series.put("dataSorting", dataSorting)
                    }
                }
            }
        } catch (e: JSONException) {
        }
    }

    override fun setLeft(left: Int) {
        lt = left
        try {
            if (chartData != null) {
                chartData!!.put("left", left)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setLegend(legend: JSONObject?) {
        // Like the other "co" setters using !!, a null argument throws before the field or JSON
        // changes.
        this.legend = legend!!
        try {
            if (chartObject != null) {
                chartObject!!.put("legend", legend)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setMarkerObj(markerObj: JSONArray?) {
        this.markerObj = markerObj
        try {
            if (chartData != null) {
                chartData!!.put("markerObject", markerObj)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setResourceId(resourceId: String) {
        rid = resourceId
    }

    override fun setRowDiff(rowDiff: Float) {
        setRowDifference(rowDiff)
    }

    override fun setRowDifference(rDiff: Float) {
        sRowDiff = rDiff
        try {
            if (chartData != null) {
                chartData!!.put("srd", rDiff)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setSeriesIn(seriesIn: JSONArray?) {
    }

    /**
     * Writes only to chartData under "asn"; getAssociatedSheet reads it back.
     */
    override fun setSheetId(sheetId: String?) {
        try {
            if (chartData != null) {
                chartData!!.put("asn", sheetId)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setSliceStartAngle(angle: Int) {
        try {
            if (chartData != null) {
                chartData!!.put("sliceStartAngle", angle)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setSortByKey(sortByKey: String) {
        this.sortByKey = sortByKey
        try {
            if (chartData != null) {
                chartData!!.put("sortByKey", sortByKey)
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * Uses the same dataSorting rebuild as setIsDataSorted, taking the current isDataSorted; an
     * empty order is written as "" here, not "descending".
     */
    override fun setSortingOrder(sortOrder: String) {
        sortingOrder = sortOrder
        try {
            if (chartData != null) {
                chartData!!.put("sortingOrder", sortOrder)
            }
            if (chartObject != null) {
                if (chartObject!!.has("plotOptions")) {
                    val plotOptions: JSONObject = chartObject!!.getJSONObject("plotOptions")
                    if (plotOptions.has("series")) {
                        val dataSorting = JSONObject()
                        dataSorting.put("enabled", isDataSorted)
                        dataSorting.put("order", sortingOrder)
                        // The series object is fetched again from plotOptions and edited in place,
                        // so the change lands inside chartData's "co".
                        plotOptions.getJSONObject("series").put("dataSorting", dataSorting)
                    }
                }
            }
        } catch (e: JSONException) {
        }
    }

    override fun setStartAngle(angle: Int) {
        try {
            if (chartData != null) {
                chartData!!.put("startAngle", angle)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setStartCol(startCol: Int) {
        sCol = startCol
        try {
            if (chartData != null) {
                chartData!!.put("sc", startCol)
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * getStartRow reads only sRow, so a later change to "sr" made directly in chartData is not
     * seen by the getter.
     */
    override fun setStartRow(startRow: Int) {
        sRow = startRow
        try {
            if (chartData != null) {
                chartData!!.put("sr", startRow)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setSubtitle(subtitle: JSONObject?) {
        this.subtitle = subtitle!!
        try {
            if (chartObject != null) {
                chartObject!!.put("subtitle", subtitle)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setThousandSeparator(ts: String?) {
        thousandSeparator = ts
        try {
            if (chartData != null) {
                chartData!!.put("ts", ts)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setTitle(title: JSONObject?) {
        // Stored in "co" as "title"; a null argument throws NullPointerException at the !!.
        this.title = title!!
        try {
            if (chartObject != null) {
                chartObject!!.put("title", title)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setTooltip(tooltip: JSONObject?) {
        this.tooltip = tooltip!!
        try {
            if (chartObject != null) {
                chartObject!!.put("tooltip", tooltip)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setTop(top: Int) {
        tp = top
        try {
            if (chartData != null) {
                chartData!!.put("top", top)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setTotalDataLabelEnabled(enabled: Boolean) {
        dlt = enabled
        try {
            if (chartData != null) {
                chartData!!.put("dlt", enabled)
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * Field-only; getAxisType returns this flag.
     */
    override fun setTypeOfAxis(isYaxis: Boolean) {
        this.isYaxis = isYaxis
    }

    override fun setWidth(width: Float) {
        wd = width
        try {
            if (chartData != null) {
                chartData!!.put("wd", width)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setXaxis(xaxis: JSONObject?) {
        this.xaxis = xaxis!!
        try {
            if (chartObject != null) {
                // Stored in "co" under "xAxis"; setYaxis below uses "yAxis".
                chartObject!!.put("xAxis", xaxis)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setYaxis(yaxis: JSONArray?) {
        this.yaxis = yaxis!!
        try {
            if (chartObject != null) {
                chartObject!!.put("yAxis", yaxis)
            }
        } catch (e: JSONException) {
        }
    }

    override fun setZIndex(zIndex: Int) {
        this.zIndex = zIndex
    }

    override fun setZoomtype(zoomtype: String?) {
        try {
            if (chartData != null) {
                chartData!!.put("zoomType", zoomtype)
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * The write order must match the Parcel constructor's reads. A null chartData is written as
     * the string "null", and parsing that back throws and is caught, so the rebuilt chartData
     * stays null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chartId)
        parcel.writeString(chartData.toString())
        parcel.writeString(decimalSeparator)
        parcel.writeString(thousandSeparator)
        parcel.writeInt(getStartRow())
        parcel.writeInt(getStartCol())
        parcel.writeInt(getEndRow())
        parcel.writeInt(getEndCol())
        parcel.writeFloat(getRowDifference())
        parcel.writeFloat(getColDifference())
        // getHeight and getWidth are written, so the received ht and wd hold the effective size
        // even when it came from chartData.
        parcel.writeFloat(getHeight())
        parcel.writeFloat(getWidth())
        parcel.writeInt(getLeft())
        parcel.writeInt(getTop())
        parcel.writeBooleanArray(booleanArrayOf(getIsDataNeeded()))
    }

    override fun isSingleYaxis(): Boolean {
        return false
    }

    /**
     * Only acts after setYaxis(JSONArray) has set yaxis; JSONArray.put(index) pads with nulls when
     * i is past the end, and the array is the same one stored in "co" as "yAxis".
     */
    override fun setYaxis(value: JSONObject?, i: Int) {
        try {
            if (yaxis != null) {
                yaxis!!.put(i, value)
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * Copies scalar values first, then deep-copies each JSON value by reparsing its string form,
     * so later edits to the source's objects do not reach this copy. A JSONException stops the
     * copying, and every JSON field after the failing line keeps its default.
     */
    constructor(data: ChartData) : this() {
        try {
            rid = data.getResourceId()
            sCol = data.getStartCol()
            chartId = data.getChartId()
            sRow = data.getStartRow()
            sCol = data.getStartCol()
            eRow = data.getEndRow()
            eCol = data.getEndCol()
            tp = data.getTop()
            lt = data.getLeft()
            ht = data.getHeight()
            wd = data.getWidth()
            sRowDiff = data.getRowDifference()
            sColDiff = data.getColDifference()
            zIndex = data.getZIndex()
            dataRange = data.getDataRange()
            decimalSeparator = data.getDecimalSeparator()
            thousandSeparator = data.getThousandSeparator()
            isDataNeeded = data.getIsDataNeeded()
            isYaxis = data.getAxisType()
            isDataSorted = data.getIsDataSorted()
            sortByKey = data.getSortByKey()
            sortingOrder = data.getSortingOrder()
            dPos = data.getDPosition()
            dlt = data.getTotalDataLabelEnabled()
            // getCaption and getHeight on the source may return values from its chartData rather
            // than its fields; those effective values are what get copied.
            chartData = if (data.getChartData() != null) JSONObject("${data.getChartData()}") else null
            chartoptions = if (data.getChartOptions() != null) JSONObject("${data.getChartOptions()}") else null
            animation = if (data.getAnimation() != null) JSONObject("${data.getAnimation()}") else null
            chartStyle = if (data.getChartStyle() != null) JSONObject("${data.getChartStyle()}") else null
            xaxis = if (data.getXaxis() != null) JSONObject("${data.getXaxis()}") else null
            yaxis = if (data.getYaxis() != null) JSONArray("${data.getYaxis()}") else null
            tooltip = if (data.getTooltip() != null) JSONObject("${data.getTooltip()}") else null
            title = if (data.getTitle() != null) JSONObject("${data.getTitle()}") else null
            legend = if (data.getLegend() != null) JSONObject("${data.getLegend()}") else null
            caption = if (data.getCaption() != null) JSONObject("${data.getCaption()}") else null
            subtitle = if (data.getSubtitle() != null) JSONObject("${data.getSubtitle()}") else null
            chartGridLineObj = if (data.getChartGridLines() != null) JSONObject("${data.getChartGridLines()}") else null
            defaultColorState = if (data.getDefaultColorState() != null) JSONObject("${data.getDefaultColorState()}") else null
            defaultColors = if (data.getDefaultColors() != null) JSONObject("${data.getDefaultColors()}") else null
            borderObj = if (data.getBorderObj() != null) JSONObject("${data.getBorderObj()}") else null
            markerObj = if (data.getMarkerObj() != null) JSONArray("${data.getMarkerObj()}") else null
        } catch (e: JSONException) {
        }
    }

    /**
     * Reads in writeToParcel's order; the boolean array is pre-sized to 1 to match the single
     * value written.
     */
    constructor(source: Parcel) : this() {
        chartId = source.readString()
        try {
            chartData = JSONObject(source.readString())
        } catch (e: JSONException) {
        }
        decimalSeparator = source.readString()
        thousandSeparator = source.readString()
        sRow = source.readInt()
        sCol = source.readInt()
        eRow = source.readInt()
        eCol = source.readInt()
        sRowDiff = source.readFloat()
        sColDiff = source.readFloat()
        ht = source.readFloat()
        wd = source.readFloat()
        lt = source.readInt()
        tp = source.readInt()
        // readBooleanArray expects the stored length to equal this array's length, which is 1
        // here.
        val isTrue = BooleanArray(1)
        source.readBooleanArray(isTrue)
        isDataNeeded = isTrue[0]
    }
}
