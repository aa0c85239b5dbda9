/*
 * Supplies sparkline data as a list with two floats, along with an axis flag, the type, nullable
 * colours for the series and its special points, and an empty-cell setting.
 */
package com.zoho.grid.android.zgridview.property

interface SparklineProperty {
    fun getData(): Triple<ArrayList<Any>, Float, Float>
    fun showHorizontalAxis(): Boolean
    fun getSparklineType(): String?
    fun getSparklineColor(): String?
    fun getNegativePointColor(): String?
    fun getMarkerColor(): String?
    fun getFirstPointColor(): String?
    fun getLastPointColor(): String?
    fun getLowpointColor(): String?
    fun getHighPointColor(): String?
    fun getEmptyCell(): String?
}
