/*
 * Turns chart JSON into ChartData objects and keeps a sheet's chart list in step with chart
 * actions: insert, move, resize, modify, delete, bulk load and per-property edits. Every action
 * that creates or rebuilds a chart goes through parseChartData. That method copies the known keys
 * into a fresh ChartDataImpl and takes the end row and column that the caller computes by passing
 * the chart's bottom edge (top + ht) and right edge (left + wd) to the sheet's header-position
 * lookups. The other actions find a chart by its id in the sheet's chartList and either change it
 * in place or swap in a rebuilt object. A single z-index counter is shared by insertChart and
 * setChartMeta.
 */
package com.zoho.sheet.android.data.parser

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.type.ole.ChartData
import com.zoho.sheet.android.data.workbook.range.type.ole.ChartDataImpl
import com.zoho.sheet.android.data.workbook.sheet.Sheet

import org.json.JSONObject

/**
 * Holds the target workbook and sheet plus a running z-index counter. When built with the
 * no-argument constructor, sheet stays null: each sheet?. lookup then gives 0 for end row and
 * column, and no chart is inserted into or looked up in any list.
 */
class ChartParser {
    var workbook: Workbook? = null
    var sheet: Sheet? = null
    /**
     * Starts at -1 and is pre-incremented, so the first chart this parser inserts or loads gets
     * z-index 0, the next 1, and so on. The count goes on across insertChart and setChartMeta
     * calls on the same instance.
     */
    private var lastAssignedZIndex = -1

    /**
     * Resolves the sheet once from its id; later actions all work on that sheet and never look it
     * up again.
     */
    constructor(workbook: Workbook, sheetId: String) {
        this.workbook = workbook
        sheet = workbook.getSheet(sheetId)
        lastAssignedZIndex = -1
    }

    constructor() {
        lastAssignedZIndex = -1
    }

    /**
     * Adds a new chart only when all seven geometry keys (id, sr, sc, left, top, ht, wd) are
     * present. Otherwise it returns an empty ChartDataImpl without touching the sheet or the
     * z-index counter, so callers cannot tell a skipped insert by a null result.
     */
    fun insertChart(insertChart: JSONObject): ChartData {
        var chartData: ChartData = ChartDataImpl()
        if (insertChart.has("id") && insertChart.has("sr") && insertChart.has("sc") && insertChart.has("left")
            && insertChart.has("top") && insertChart.has("ht") && insertChart.has("wd")
        ) {
            // The end row comes from the bottom edge in the same units as top and ht. For example
            // top 40 and ht 200 give getRowHeaderPosition(240f); with no sheet the row falls back
            // to 0.
            val endRow: Int = sheet?.getRowHeaderPosition((insertChart.getDouble("top") + insertChart.getDouble("ht")).toFloat()) ?: 0
            val endCol: Int = sheet?.getColHeaderPosition((insertChart.getDouble("left") + insertChart.getDouble("wd")).toFloat()) ?: 0
            chartData = parseChartData(insertChart, endRow, endCol, null)
            // The z-index is set after parsing and before the chart is handed to the sheet, so the
            // sheet receives it already ordered.
            chartData.setZIndex(++lastAssignedZIndex)
            sheet?.insertChart(chartData)
        }
        return chartData
    }

    /**
     * Moves an existing chart in place and returns that same instance. A move carries no size, so
     * the new end row and column use the chart's current height and width. If the list is null,
     * empty or has no chart with the id, a fresh empty ChartDataImpl is returned instead.
     */
    fun moveChart(moveChart: JSONObject): ChartData {

        val data: ChartData = ChartDataImpl()
        val chartList: List<ChartData>? = sheet?.chartList
        if (chartList != null) {
            if (chartList.isNotEmpty()) {
                for (i in chartList.indices) {
                    // The key check sits inside the loop, so a message missing any of id, sr, sc,
                    // top or left matches no chart and falls through to the empty result.
                    if (moveChart.has("id") && moveChart.has("sr") && moveChart.has("sc") && moveChart.has("top")
                        && moveChart.has("left")
                    ) {
                        if (chartList[i].chartId.equals(moveChart.getString("id"))) {
                            // Both ends are worked out before left and top are overwritten below,
                            // but only the incoming top and left are used, so the order does not
                            // change them. For example top 100 and a stored height 150 give
                            // getRowHeaderPosition(250f).
                            val endRow: Int = sheet?.getRowHeaderPosition((moveChart.getDouble("top") + chartList[i].getHeight()).toFloat()) ?: 0
                            val endCol: Int = sheet?.getColHeaderPosition((moveChart.getDouble("left") + chartList[i].getWidth()).toFloat()) ?: 0

                            if (moveChart.has("left")) {
                                // Values go through toString().toInt(), so both a JSON number and
                                // a numeric string are accepted. A fractional value such as "12.5"
                                // makes toInt throw NumberFormatException.
                                chartList[i].left = moveChart.get("left").toString().toInt()
                            }
                            if (moveChart.has("top")) {
                                chartList[i].top = moveChart.get("top").toString().toInt()
                            }
                            // srd and scd are optional in a move message; when absent, the chart
                            // keeps its previous row and column differences.
                            if (moveChart.has("srd")) {
                                chartList[i].rowDifference = moveChart.get("srd").toString().toFloat()
                            }
                            if (moveChart.has("scd")) {
                                chartList[i].colDifference = moveChart.get("scd").toString().toFloat()
                            }
                            if (moveChart.has("sr")) {
                                chartList[i].setStartRow(moveChart.get("sr").toString().toInt())
                            }
                            if (moveChart.has("sc")) {
                                chartList[i].setStartCol(moveChart.get("sc").toString().toInt())
                            }
                            chartList[i].endRow = endRow
                            chartList[i].endCol = endCol
                            return chartList[i]
                        }

                    }
                }
                return data

            }

        }
        return data


    }

    /**
     * Resizes a matching chart in place, taking the new end from the incoming ht and wd rather
     * than the stored size. The loop does not stop at the first match, so if two charts share an
     * id the last one becomes the returned object; with no match an empty ChartDataImpl is
     * returned.
     */
    fun resizeChart(resizeChart: JSONObject): ChartData {
        var data: ChartData = ChartDataImpl()
        val chartList: List<ChartData>? = sheet?.chartList
        if (chartList != null) {
            for (i in chartList.indices) {
                if (resizeChart.has("id") && resizeChart.has("sr") && resizeChart.has("sc") && resizeChart.has("left")
                    && resizeChart.has("top") && resizeChart.has("ht") && resizeChart.has("wd")
                ) {
                    // The id is compared case-sensitively here, while modifyChart below ignores
                    // case.
                    if (chartList[i].chartId.equals(resizeChart.get("id").toString())) {
                        val endRow: Int = sheet?.getRowHeaderPosition((resizeChart.getDouble("top") + resizeChart.getDouble("ht")).toFloat())
                            ?: 0
                        val endCol: Int = sheet?.getColHeaderPosition((resizeChart.getDouble("left") + resizeChart.getDouble("wd")).toFloat())
                            ?: 0

                        if (resizeChart.has("left")) {
                            chartList[i].left = resizeChart.get("left").toString().toInt()
                        }
                        if (resizeChart.has("top")) {
                            chartList[i].top = resizeChart.get("top").toString().toInt()
                        }
                        if (resizeChart.has("ht")) {
                            chartList[i].setHeight(resizeChart.get("ht").toString().toFloat())
                        }
                        if (resizeChart.has("wd")) {
                            chartList[i].setWidth(resizeChart.get("wd").toString().toFloat())
                        }
                        if (resizeChart.has("srd")) {
                            chartList[i].rowDifference = resizeChart.get("srd").toString().toFloat()
                        }
                        if (resizeChart.has("scd")) {
                            chartList[i].colDifference = resizeChart.get("scd").toString().toFloat()
                        }
                        if (resizeChart.has("sr")) {
                            chartList[i].setStartRow(resizeChart.get("sr").toString().toInt())
                        }
                        if (resizeChart.has("sc")) {
                            chartList[i].setStartCol(resizeChart.get("sc").toString().toInt())
                        }
                        chartList[i].endRow = endRow
                        chartList[i].endCol = endCol
                        // The chart stored in the list is returned itself, so later changes by the
                        // caller show up in the sheet.
                        data = chartList[i]
                    }

                }
            }

        }
        return data
    }

    /**
     * Rebuilds a chart from the full message and passes it to the sheet's modifyChart under the
     * same id. The existing chart is looked up only so parseChartData can carry over its thousand
     * and decimal separators; none of its other fields reach the new object.
     */
    fun modifyChart(modifyChart: JSONObject): ChartData {

        var chartData: ChartData = ChartDataImpl()
        if (modifyChart.has("id") && modifyChart.has("sr") && modifyChart.has("sc") && modifyChart.has("left")
            && modifyChart.has("top") && modifyChart.has("ht") && modifyChart.has("wd")
        ) {
            val endRow: Int = sheet?.getRowHeaderPosition((modifyChart.getDouble("top") + modifyChart.getDouble("ht")).toFloat()) ?: 0
            val endCol: Int = sheet?.getColHeaderPosition((modifyChart.getDouble("left") + modifyChart.getDouble("wd")).toFloat()) ?: 0
            var oldChartData: ChartData? = null

            // The id match ignores case (the true argument), and every match overwrites
            // oldChartData, so the last matching chart in list order is the one whose separators
            // are kept.
            if (sheet?.chartList != null && sheet?.chartList!!.isNotEmpty()) {
                sheet?.chartList?.forEach {
                    if (it.chartId.equals(modifyChart.get("id").toString(), true)) {
                        oldChartData = it
                    }
                }

            }

            // With no earlier chart found, oldChartData stays null and parseChartData falls back
            // to the workbook's separators or "," and ".".
            chartData = parseChartData(modifyChart, endRow, endCol, oldChartData)
            sheet?.modifyChart(modifyChart.get("id").toString(), chartData)
        }
        return chartData
    }

    /**
     * Removes the first chart whose id matches and returns the requested id whether or not
     * anything was removed. The list is cast to java.util.ArrayList so remove can be called on the
     * sheet's own list. The id is required: org.json's get throws JSONException when the key is
     * absent.
     */
    fun deleteChart(deleteChart: JSONObject): String {

        val chartList: java.util.ArrayList<ChartData>? = sheet?.chartList as java.util.ArrayList<ChartData>?

        if (chartList != null) {
            for (i in chartList.indices) {
                if (chartList[i].chartId.equals(deleteChart.get("id").toString())) {
                    chartList.remove(chartList[i])
                    // Stopping right after the removal matters, because the indices range was
                    // fixed before the loop, and going on would index past the now shorter list.
                    break
                }
            }
        }
        return deleteChart.get("id").toString()
    }

    /**
     * Bulk-loads a sheet's charts from the array under key "142". Each entry is parsed, given the
     * next z-index and put at its original position. The array is then handed to the sheet's
     * setChartMeta, whose result is returned. If the key is absent or sheet is null, the result is
     * an empty list.
     */
    fun setChartMeta(chartInfo: JSONObject): List<ChartData> {
        var chartList: List<ChartData> = arrayListOf()
        if (chartInfo.has(142.toString())) {
            val chartMetaArray = chartInfo.getJSONArray(142.toString())
            // The array has the same length as the JSON array, and entries that fail the key check
            // below stay null, so index j always lines up with input entry j.
            val chartDataList: Array<ChartData?> = arrayOfNulls<ChartData>(chartMetaArray.length())

            for (j in 0 until chartMetaArray.length()) {
                val chartInfo = chartMetaArray.getJSONObject(j)
                if (chartInfo.has("id") && chartInfo.has("sr") && chartInfo.has("sc") && chartInfo.has("left")
                    && chartInfo.has("top") && chartInfo.has("ht") && chartInfo.has("wd")
                ) {

                    val endRow: Int = sheet?.getRowHeaderPosition((chartInfo.getDouble("top") + chartInfo.getDouble("ht")).toFloat())
                        ?: 0
                    val endCol: Int = sheet?.getColHeaderPosition((chartInfo.getDouble("left") + chartInfo.getDouble("wd")).toFloat())
                        ?: 0
                    val chartData: ChartData = parseChartData(chartInfo, endRow, endCol, null)
                    chartDataList[j] = chartData
                    // Z-indexes follow array order, and skipped entries take no number. For
                    // example, entries 0 and 2 valid with 1 incomplete get 0 and 1 (on a fresh
                    // parser).
                    chartData?.setZIndex(++lastAssignedZIndex)
                }

            }
            if (sheet != null) {
                chartList = sheet!!.setChartMeta(chartDataList)
            }

            return chartList

        }
        return chartList
    }


    /**
     * Applies one edit to the chart with the given id and reports what was done as a two-slot
     * array: slot 0 holds the sub-action code as text (or "0" for a full edit with no sub-action),
     * and slot 1 holds the chart id. Both slots stay null when no chart matches, when the code is
     * not handled, or when a branch needs "value" and it is missing.
     */
    fun editChart(editChart: JSONObject, isFromEditChart: Boolean): Array<String?> {
        var returnResultsEditChart = arrayOfNulls<String>(2)
        var chartList: List<ChartData>? = sheet?.chartList
        // list is the same object as chartList, only cast so remove and add can be called. The
        // rebuild branches therefore change the sheet's own chart list.
        val list: java.util.ArrayList<ChartData>? = chartList as java.util.ArrayList<ChartData>?
        if (chartList != null) {
            for (i in chartList.indices) {
                // editChart must carry an id; getString throws JSONException otherwise, even when
                // the sheet has charts.
                if (chartList!![i].chartId.equals(editChart.getString("id"))) {
                    if (editChart.has("subAction")) {
                        when (editChart.getInt("subAction")) {
                            101 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    // The legend position is written into the raw chart JSON held
                                    // by the chart, not into a dedicated field.
                                    chartList?.get(i)?.chartData?.put("legendPos", editChart.get(("value")))
                                    returnResultsEditChart[0] = 101.toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            102 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    chartList?.get(i)?.chartData?.put("lf", editChart.getString(("value")))
                                    returnResultsEditChart[0] = 102.toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            103, 104, 116, 118, 124, 126, 130, 131, 132, 134, 135, 136, 140, 149, 150, 192 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    // The whole y-axis array is stored, and each element is also
                                    // passed to setYaxis with its index. For example, an array of
                                    // two axes leads to setYaxis(axis0, 0) and setYaxis(axis1, 1).
                                    val yAxisOptions = editChart.getJSONArray("value")
                                    chartList?.get(i)?.yaxis = yAxisOptions
                                    for (j in 0 until yAxisOptions.length()) {
                                        chartList?.get(i)?.setYaxis(
                                                yAxisOptions.getJSONObject(
                                                        j
                                                ), j
                                        )
                                    }
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                                // The default colour state and colours are applied even when
                                // "value" is absent, but then the returned slots stay null.
                                if (editChart.has("defaultColorsState")) {
                                    chartList?.get(i)?.setDefaultColorState(editChart.getJSONObject(
                                            "defaultColorsState"
                                    ).toString())
                                }
                                if (editChart.has("defaultColors")) {
                                    chartList?.get(i)?.setDefaultColors(editChart.getJSONObject(
                                            "defaultColors"
                                    ).toString())
                                }
                            }
                            // These codes act only when isFromEditChart is true; otherwise the
                            // chart is left as is and nulls are returned.
                            107, 133, 137, 138, 148, 194 -> {
                                if (isFromEditChart) {
                                    returnResultsEditChart = arrayOfNulls(2)

                                    if (editChart.has("value")) {

                                        val value = editChart.getJSONObject("value")
                                        val endRow =
                                            sheet?.getRowHeaderPosition((value.getDouble("top") + value.getDouble("ht")).toFloat())
                                                    ?: 0
                                        val endCol =
                                            sheet?.getColHeaderPosition((value.getDouble("left") + value.getDouble("wd")).toFloat())
                                                    ?: 0
                                        // The chart is rebuilt from value alone. The old chart
                                        // supplies only its separators, so any field that value
                                        // does not carry is lost from the rebuilt chart.
                                        val chartData = parseChartData(
                                                value,
                                                endRow,
                                                endCol,
                                                chartList!![i]
                                        )
                                        // Removing and re-adding puts the rebuilt chart at the end
                                        // of the list, which changes its position relative to the
                                        // other charts.
                                        list?.remove(chartList[i])
                                        list?.add(chartData)
                                        returnResultsEditChart[0] =
                                                editChart.getInt("subAction").toString()
                                        returnResultsEditChart[1] = editChart.getString("id")
                                        chartList = list
                                    }
                                }

                            }
                            105, 147 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {

                                    chartList?.get(i)?.animation = (editChart.getJSONObject("value"))
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            106 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {

                                    chartList?.get(i)?.tooltip = (editChart.getJSONObject("value"))
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            // Style may come wrapped as {"chart": {...}} or bare. The inner object
                            // is used when the "chart" key is present, otherwise the whole value.
                            108, 109, 114, 199 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    val value = editChart.getJSONObject("value")

                                    if (value.has("chart")) {
                                        chartList!![i].chartStyle = value.getJSONObject("chart")
                                    } else {
                                        chartList!![i].chartStyle = value
                                    }
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                                if (editChart.has("defaultColorsState")) {
                                    chartList?.get(i)?.setDefaultColorState(editChart.getJSONObject(
                                            "defaultColorsState"
                                    ).toString())
                                }
                                if (editChart.has("defaultColors")) {
                                    chartList?.get(i)?.setDefaultColors(editChart.getJSONObject(
                                            "defaultColors"
                                    ).toString())
                                }
                            }
                            112 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    val value = editChart.getJSONObject("value")

                                    // colorOptions is replaced only when present, but the result
                                    // slots are filled whenever value exists, so a value without
                                    // it reports success and changes nothing.
                                    if (value.has("colorOptions")) {
                                        chartList!![i].colorOptions =
                                                value.getJSONObject("colorOptions")
                                    }
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            115, 117, 127, 129, 139, 158 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    // As with style, an object wrapped under "xAxis" is unwrapped,
                                    // and otherwise the value itself becomes the x-axis.
                                    val xAxisOptions = editChart.getJSONObject("value")
                                    if (xAxisOptions.has("xAxis")) {
                                        chartList!![i].xaxis = xAxisOptions.getJSONObject("xAxis")
                                    } else {
                                        chartList!![i].xaxis = xAxisOptions

                                    }
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                                if (editChart.has("defaultColorsState")) {
                                    chartList?.get(i)?.setDefaultColorState(editChart.getJSONObject(
                                            "defaultColorsState"
                                    ).toString())
                                }
                                if (editChart.has("defaultColors")) {
                                    chartList?.get(i)?.setDefaultColors(editChart.getJSONObject(
                                            "defaultColors"
                                    ).toString())
                                }
                            }
                            119, 122, 197 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    val titleOptions = editChart.getJSONObject("value")
                                    if (titleOptions.has("title")) {
                                        chartList!![i].title =
                                                titleOptions.getJSONObject("title")
                                    } else {
                                        chartList!![i].title = titleOptions
                                    }

                                    // Unlike the axis and style branches, the title branch applies
                                    // default colours only when "value" is present.
                                    if (editChart.has("defaultColorsState")) {
                                        chartList?.get(i)?.setDefaultColorState(editChart.getJSONObject(
                                                "defaultColorsState"
                                        ).toString())
                                    }
                                    if (editChart.has("defaultColors")) {
                                        chartList?.get(i)?.setDefaultColors(editChart.getJSONObject(
                                                "defaultColors"
                                        ).toString())
                                    }
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            120, 123, 198 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    val subtitleOptions = editChart.getJSONObject("value")
                                    if (subtitleOptions.has("subtitle")) {
                                        chartList!![i].subtitle =
                                                subtitleOptions.getJSONObject("subtitle")
                                    } else {
                                        chartList!![i].subtitle = subtitleOptions
                                    }
                                    if (editChart.has("defaultColorsState")) {
                                        chartList?.get(i)?.setDefaultColorState(editChart.getJSONObject(
                                                "defaultColorsState"
                                        ).toString())
                                    }
                                    if (editChart.has("defaultColors")) {
                                        chartList?.get(i)?.setDefaultColors(editChart.getJSONObject(
                                                "defaultColors"
                                        ).toString())
                                    }
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            125 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    // The unwrapped legend goes to the legend field, while
                                    // chartOptions gets the raw value under "legend". For example,
                                    // a value {"legend": {...}} is stored there still wrapped.
                                    val legendOptions = editChart.getJSONObject("value")
                                    if (legendOptions.has("legend")) {
                                        chartList!![i].legend =
                                                legendOptions.getJSONObject("legend")
                                    } else {
                                        chartList!![i].legend = legendOptions
                                    }
                                    chartList?.get(i)?.chartOptions?.put(
                                            "legend",
                                            editChart.getJSONObject("value")
                                    )
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                                if (editChart.has("defaultColorsState")) {
                                    chartList?.get(i)?.setDefaultColorState(editChart.getJSONObject(
                                            "defaultColorsState"
                                    ).toString())
                                }
                                if (editChart.has("defaultColors")) {
                                    chartList?.get(i)?.setDefaultColors(editChart.getJSONObject(
                                            "defaultColors"
                                    ).toString())
                                }
                            }
                            141, 142, 143, 144, 146 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    // isYAxis picks how value is read: true reads a JSON array of
                                    // y-axes, false reads one x-axis object. Without isYAxis
                                    // nothing is changed, yet the result slots are still filled.
                                    if (editChart.has("isYAxis")) {
                                        chartList!![i].setTypeOfAxis(editChart.getBoolean("isYAxis"))
                                        if (editChart.getBoolean("isYAxis")) {
                                            val yAxisOptions = editChart.getJSONArray("value")
                                            // Here each axis is set by index first and the array
                                            // is stored after, the reverse of the order in the
                                            // 103–192 branch.
                                            for (j in 0 until yAxisOptions.length()) {
                                                chartList!![i].setYaxis(yAxisOptions.getJSONObject(j), j)
                                            }
                                            chartList!![i].yaxis = yAxisOptions
                                        } else {
                                            val xAxisOptions = editChart.getJSONObject("value")
                                            chartList!![i].xaxis = xAxisOptions
                                        }
                                    }
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            193 -> {
                                returnResultsEditChart = arrayOfNulls(2)
                                if (editChart.has("value")) {
                                    chartList!![i].totalDataLabelEnabled =
                                            editChart.getBoolean("value")
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            // The same full rebuild as 107 and the others, but done whatever
                            // isFromEditChart says. value must hold top, ht, left and wd, or
                            // getDouble throws JSONException.
                            152, 162, 151, 161, 167, 153, 156, 169 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {

                                    val value = editChart.getJSONObject("value")
                                    val endRow =
                                        sheet?.getRowHeaderPosition((value.getDouble("top") + value.getDouble("ht")).toFloat())
                                                ?: 0
                                    val endCol =
                                        sheet?.getColHeaderPosition((value.getDouble("left") + value.getDouble("wd")).toFloat())
                                                ?: 0
                                    val chartData = parseChartData(value, endRow, endCol, chartList!![i])
                                    list?.remove(chartList[i])
                                    list?.add(chartData)
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                    chartList = list
                                }
                            }
                            155, 157 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    val value = editChart.getJSONObject("value")
                                    // Unlike 108 and the others, the value is stored as the style
                                    // with no check for a "chart" wrapper.
                                    chartList!![i].chartStyle = value
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            145 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                // This branch does not check for "value": getBoolean throws
                                // JSONException when it is missing, and getJSONObject("co") throws
                                // when the chart JSON has no "co". The result slots are filled on
                                // every pass that does not throw.
                                chartList?.get(i)
                                    ?.chartData?.getJSONObject("co")?.put(
                                    "autoExpand",
                                    editChart.getBoolean("value")
                                )
                                returnResultsEditChart[0] = 145.toString()
                                returnResultsEditChart[1] = editChart.getString("id")
                            }
                            170 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    chartList!![i].dPosition = editChart.getInt("value")
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            160 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    val plotOptionsJson = editChart.getJSONObject("value")
                                    val chartOptions = chartList!![i].chartOptions

                                    // plotOptions is replaced only when chartOptions already has
                                    // that key; otherwise the new options are dropped, while slots
                                    // 0 and 1 still report success.
                                    if (chartOptions != null && chartOptions.has("plotOptions")) {
                                        chartOptions.put(
                                                "plotOptions",
                                                plotOptionsJson
                                        )
                                    }
                                    chartList!![i].chartOptions = chartOptions
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            163, 164, 165, 166, 168 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    chartList?.get(i)?.caption = (editChart.getJSONObject("value"))
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            171, 172, 184, 185, 186 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    // Markers are stored as the JSON array given, replacing any
                                    // earlier array whole.
                                    chartList?.get(i)?.markerObj = editChart.getJSONArray("value")
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            173 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    chartList?.get(i)?.isDataSorted = editChart.getBoolean("value")
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            174 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    chartList?.get(i)?.borderObj = editChart.getJSONObject("value")
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            175 -> {
                                returnResultsEditChart = arrayOfNulls(2)
                                if (editChart.has("value")) {
                                    chartList?.get(i)?.sortByKey = editChart.getString("value")
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            176 -> {
                                returnResultsEditChart = arrayOfNulls(2)
                                if (editChart.has("value")) {
                                    chartList?.get(i)?.sortingOrder = editChart.getString("value")
                                    returnResultsEditChart[0] =
                                            editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            178, 179, 182 -> {
                                returnResultsEditChart = arrayOfNulls(2)

                                if (editChart.has("value")) {
                                    // A nested switch on the same code picks which angle setter
                                    // gets the integer value. The result slots are filled even
                                    // when value is absent.
                                    when (editChart.getInt("subAction")) {
                                        178 -> chartList?.get(i)?.setStartAngle(editChart.getInt("value"))
                                        179 -> chartList?.get(i)?.setEndAngle(editChart.getInt("value"))
                                        182 -> chartList?.get(i)?.setSliceStartAngle(editChart.getInt("value"))
                                    }
                                }
                                returnResultsEditChart[0] = editChart.getInt("subAction").toString()
                                returnResultsEditChart[1] = editChart.getString("id")
                            }
                            181 -> {
                                returnResultsEditChart = arrayOfNulls(2)
                                if (editChart.has("value")) {
                                    // Grid lines are stored whole, and default colours are applied
                                    // only together with a value.
                                    chartList?.get(i)?.chartGridLines = editChart.getJSONObject("value")
                                    if (editChart.has("defaultColorsState")) {
                                        chartList?.get(i)?.setDefaultColorState(editChart.getJSONObject("defaultColorsState").toString())
                                    }
                                    if (editChart.has("defaultColors")) {
                                        chartList?.get(i)?.setDefaultColors(editChart.getJSONObject("defaultColors").toString())
                                    }
                                    returnResultsEditChart[0] = editChart.getInt("subAction").toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                            222 -> {
                                returnResultsEditChart = arrayOfNulls(2)
                                if (editChart.has("value")) {
                                    // This is the only code path here that sets isDataNeeded from
                                    // input; every rebuild through parseChartData resets it to
                                    // false.
                                    chartList!![i].isDataNeeded = editChart.getBoolean("value")
                                    returnResultsEditChart[0] = 222.toString()
                                    returnResultsEditChart[1] = editChart.getString("id")
                                }
                            }
                        }
                    } else {
                        // Without a sub action, missing geometry is taken from the existing chart before re-parsing
                        val endRow: Int = sheet?.getRowHeaderPosition(
                            (if (editChart.has("top")) editChart.getInt("top") else chartList!![i].top) +
                                    (if (editChart.has("ht")) editChart.getInt("ht").toFloat() else chartList[i].getHeight())
                        )
                            ?: 0
                        // The horizontal edge follows the same rule as the row. For example, with
                        // no "left" in the message, a stored left of 100 and an incoming wd of 300
                        // give getColHeaderPosition(400f). getInt truncates a fractional top or
                        // left.
                        val endCol: Int = sheet?.getColHeaderPosition(
                            (if (editChart.has("left")) editChart.getInt("left") else chartList!![i].left) +
                                    (if (editChart.has("wd")) editChart.getInt("wd").toFloat() else chartList[i].getWidth())
                        ) ?: 0

                        // parseChartData reads only keys that are present, so each missing
                        // geometry key is written back into the caller's JSON object from the
                        // stored chart. Without this, the rebuilt chart would lose its position
                        // and size. This changes the editChart object the caller passed in.
                        if (!editChart.has("left")) {
                            editChart.put("left", chartList?.get(i)?.left)
                        }
                        if (!editChart.has("top")) {
                            editChart.put("top", chartList?.get(i)?.top)
                        }
                        if (!editChart.has("ht")) {
                            editChart.put("ht", chartList?.get(i)?.getHeight()?.toDouble())
                        }
                        if (!editChart.has("wd")) {
                            editChart.put("wd", chartList?.get(i)?.getWidth()?.toDouble())
                        }
                        if (!editChart.has("sr")) {
                            editChart.put("sr", chartList?.get(i)?.getStartRow())
                        }
                        if (!editChart.has("sc")) {
                            editChart.put("sc", chartList?.get(i)?.getStartCol())
                        }
                        if (!editChart.has("srd")) {
                            editChart.put("srd", chartList?.get(i)?.rowDifference?.toDouble())
                        }
                        if (!editChart.has("scd")) {
                            editChart.put("scd", chartList?.get(i)?.colDifference?.toDouble())
                        }
                        // The rebuild takes every other field only from editChart, so options that
                        // the message omits are not carried over from the old chart.
                        val chartData = parseChartData(editChart, endRow, endCol, chartList!![i])
                        list?.remove(chartList[i])
                        list?.add(chartData)
                        // "0" in slot 0 marks a full edit with no sub-action.
                        returnResultsEditChart[0] = 0.toString()
                        returnResultsEditChart[1] = editChart.getString("id")
                        chartList = list
                    }
                }
            }
        }
        return returnResultsEditChart
    }

    /**
     * Always builds a fresh ChartDataImpl and never changes existingData, which is read only for
     * its separators. The caller works out endRow and endCol and passes them in. "id" and "co" are
     * required: "id" is read with get and "co" with getJSONObject on every call, and both throw
     * JSONException when missing.
     */
    fun parseChartData(
        info: JSONObject,
        endRow: Int,
        endCol: Int,
        existingData: ChartData?
    ): ChartData {
        val chartData = ChartDataImpl()
        chartData.setChartId(info.get("id").toString())
        if (info.has("left")) {
            chartData.left = info.get("left").toString().toInt()
        }
        if (info.has("top")) {
            chartData.top = info.get("top").toString().toInt()
        }
        if (info.has("ht")) {
            chartData.setHeight(info.get("ht").toString().toFloat())
        }
        if (info.has("wd")) {
            chartData.setWidth(info.get("wd").toString().toFloat())
        }
        if (info.has("srd")) {
            chartData.rowDifference = info.get("srd").toString().toFloat()
        }
        if (info.has("scd")) {
            chartData.colDifference = info.get("scd").toString().toFloat()
        }
        if (info.has("sr")) {
            // An sr of -1 means the row is taken from the pixel top. For example, sr -1 with top
            // 60 stores getRowHeaderPosition(60f), or 0 without a sheet. Any other sr is stored as
            // given, and so is -1 when top itself equals -1.
            chartData.setStartRow(if ((info.get(
                    "sr"
                ).toString().toInt()) == -1 && chartData.top != -1
            ) sheet?.getRowHeaderPosition(chartData.top.toFloat()) ?: 0 else info.get("sr").toString()
                .toInt())

        }
        if (info.has("sc")) {
            // The column uses the same rule: sc -1 with a left other than -1 stores the column
            // found at that left offset.
            chartData.setStartCol(if ((info.get(
                    "sc"
                ).toString().toInt()) == -1 && chartData.left != -1
            ) sheet?.getColHeaderPosition(chartData.left.toFloat()) ?: 0 else info.get("sc").toString()
                .toInt())

        }
        if (info.has("dataRange")) {
            chartData.setDataRange(info.get("dataRange").toString())
        }
        if (info.has("dPosition")) {
            chartData.dPosition = info.getInt("dPosition")
        }
        if (info.has("defaultColorsState")) {
            chartData.setDefaultColorState(info.get("defaultColorsState").toString())
        }
        if (info.has("defaultColors")) {
            chartData.setDefaultColors(info.get("defaultColors").toString())
        }
        if (info.has("ts")) {
            chartData.setThousandSeparator(info.get("ts").toString())
        }
        if (info.has("ds")) {
            chartData.setDecimalSeparator(info.get("ds").toString())
        }
        if (info.has("zoomType")) {
            chartData.zoomtype = info.get("zoomType").toString()
        }

        // Title, subtitle, legend, x-axis, y-axes and style are copied out of "co" into their own
        // fields, so the sub-action edits can later replace each one on its own.
        if (info.has("co")) {
            chartData.chartOptions = info.getJSONObject("co")
            if (info.getJSONObject("co").has("title")) {
                chartData.setTitle(info.getJSONObject("co").getJSONObject("title"))
            }
            if (info.getJSONObject("co").has("subtitle")) {
                chartData.setSubtitle(info.getJSONObject("co").getJSONObject("subtitle"))
            }
            if (info.getJSONObject("co").has("legend")) {
                chartData.setLegend(info.getJSONObject("co").getJSONObject("legend"))
            }
            if (info.getJSONObject("co").has("xAxis")) {
                chartData.setXaxis(info.getJSONObject("co").getJSONObject("xAxis"))
            }
            if (info.getJSONObject("co").has("yAxis")) {
                val yJson = info.getJSONObject("co").getJSONArray("yAxis")
                // Each y-axis is set by its array index, so the order of the axes in the input
                // decides their slots.
                for (i in 0 until yJson.length()) {
                    chartData.setYaxis(yJson.getJSONObject(i), i)
                }
            }
            if (info.getJSONObject("co").has("chart")) {
                chartData.setChartStyle(info.getJSONObject("co").getJSONObject("chart"))
            }
        }
        // The whole input object is kept as the chart's raw data, so keys that no field covers
        // stay reachable.
        chartData.setChartData(info)
        chartData.chartOptions = info.getJSONObject("co")
        chartData.endRow = endRow
        chartData.endCol = endCol
        // Every parsed chart starts with isDataNeeded false, whatever flag an earlier version of
        // the chart had.
        chartData.isDataNeeded = false
        if (info.has("isDataSorted")) {
            chartData.isDataSorted = info.getBoolean("isDataSorted")
        }
        if (info.has("sortingOrder")) {
            chartData.setSortingOrder(info.get("sortingOrder").toString())
        }
        if (info.has("sortByKey")) {
            chartData.setSortByKey(info.get("sortByKey").toString())
        }
        if (info.has("borderObject")) {
            chartData.setBorderObj(info.getJSONObject("borderObject"))
        }
        if (info.has("markerObject")) {
            chartData.setMarkerObj(info.getJSONArray("markerObject"))
        }

        // An existing chart keeps its separators; a new one takes the workbook's or the defaults
        val thousandSeparatorString: String? = if (existingData != null) existingData.thousandSeparator else if (workbook?.separator != null) workbook?.separator else ","
        val decimalSeparatorString: String? = if (existingData != null) existingData.decimalSeparator else if (workbook?.decimalSeparator != null) workbook?.decimalSeparator else "."
        // An explicit "ts" or "ds" in the input wins; the fallback fills only a separator that is
        // still null. For example, a new chart with no "ts" and no workbook separator ends up with
        // ",".
        if (chartData.getThousandSeparator() == null) {
            chartData.setThousandSeparator(thousandSeparatorString)
        }
        if (chartData.getDecimalSeparator() == null) {
            chartData.setDecimalSeparator(decimalSeparatorString)
        }

        return chartData
    }

}
