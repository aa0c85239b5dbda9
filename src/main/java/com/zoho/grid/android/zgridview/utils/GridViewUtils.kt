/*
 * Stateless helpers for the grid view. They turn touch positions in screen pixels into grid units
 * by removing device density and zoom, then add the scroll offset of the pane that was hit. They
 * also draw small triangle markers, parse color strings, build column letters, and create a styled
 * EditText for editing a cell. Zoom limits are chosen by whether the screen is tablet-sized. The
 * coordinate helpers read GridViewHolder.instance.deviceDensity, so that value must be set before
 * they are called.
 */
package com.zoho.grid.android.zgridview.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.EditText

import androidx.annotation.ColorInt

import com.zoho.chat.zohocalls.scaleByDeviceDensity
import com.zoho.grid.android.zgridview.constants.Point
import com.zoho.grid.android.zgridview.data.CellContent
import com.zoho.grid.android.zgridview.data.ViewportBoundaries
import com.zoho.grid.android.zgridview.data.freeze.FreezeCellsInfo
import com.zoho.grid.android.zgridview.data.range.GRange
import com.zoho.grid.android.zgridview.data.range.GridRangeImpl
import com.zoho.grid.android.zgridview.view.TouchHandler

import java.util.regex.Matcher
import java.util.regex.Pattern

object GridViewUtils {

    /**
     * Maps a screen x to a grid x. When columns are frozen, points left of the frozen width use
     * the freeze scroll. Points beyond it first drop the frozen width and then use the main
     * scroll. Example: density 2, zoom 1, frozen width 100, x 300, horizontalScroll 50 gives (300
     * - 100) / 2 / 1 + 50 = 150.
     */
    fun addHorScroll(
            x: Float,
            zoom: Float,
            viewportBoundaries: ViewportBoundaries,
            freezeCellObj: FreezeCellsInfo?
    ): Float {
        return if (freezeCellObj != null) {
            when (freezeCellObj.freezedPane) {
                // Pane value 0 means nothing is frozen, so the plain conversion applies.
                0 -> {
                    divideFactor(x, zoom) + viewportBoundaries.horizontalScroll
                }
                ZGridConstants.COLUMN_FREEZED, ZGridConstants.ROW_COLUMN_FREEZED -> {
                    if (x < freezeCellObj.getFreezedListColumnsWt()) {
                        divideFactor(x, zoom) + viewportBoundaries.horizontalFreezeScroll
                    } else {
                        divideFactor(if ((freezeCellObj.freezedPane == ZGridConstants.COLUMN_FREEZED
                                        || freezeCellObj.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED)
                                && x > freezeCellObj.getFreezedListColumnsWt())
                            x - freezeCellObj.getFreezedListColumnsWt() else x, zoom) + viewportBoundaries.horizontalScroll
                    }
                }
                else -> {
                    divideFactor(x, zoom) + viewportBoundaries.horizontalScroll
                }
            }
        } else {
            divideFactor(x, zoom) + viewportBoundaries.horizontalScroll
        }
    }

    /**
     * Vertical counterpart of addHorScroll. It uses the frozen row height and the vertical scroll
     * values in the same way.
     */
    fun addVerScroll(
            y: Float,
            zoom: Float,
            viewportBoundaries: ViewportBoundaries,
            freezeCellObj: FreezeCellsInfo?
    ): Float {
        return if (freezeCellObj != null) {
            when (freezeCellObj.freezedPane) {
                0 -> {
                    divideFactor(y, zoom) + viewportBoundaries.verticalScroll
                }
                ZGridConstants.ROW_FREEZED, ZGridConstants.ROW_COLUMN_FREEZED -> {
                    // Points above the frozen rows scroll with the freeze pane, not with the main
                    // body.
                    if (y < freezeCellObj.getFreezedListRowHt()) {
                        divideFactor(y, zoom) + viewportBoundaries.verticalFreezeScroll
                    } else {
                        divideFactor(if ((freezeCellObj.freezedPane == ZGridConstants.ROW_FREEZED
                                        || freezeCellObj.freezedPane == ZGridConstants.ROW_COLUMN_FREEZED)
                                && y > freezeCellObj.getFreezedListRowHt())
                            y - freezeCellObj.getFreezedListRowHt() else y, zoom) + viewportBoundaries.verticalScroll
                    }
                }
                else -> {
                    divideFactor(y, zoom) + viewportBoundaries.verticalScroll
                }
            }
        } else {
            divideFactor(y, zoom) + viewportBoundaries.verticalScroll
        }
    }

    /**
     * Draws an equilateral triangle inscribed in a circle of the given radius, with one vertex
     * aimed in the direction given by point. The path is added to, not reset, so the caller
     * controls whatever else it already holds.
     */
    fun drawFilledTriangle(canvas: Canvas, paint: Paint, trianglePath: Path, centerx: Float, centery: Float, radius: Float, point: Int) {

        var px1 = -1F
        var py1 = -1F
        var px2 = -1F
        var py2 = -1F
        var p1x = centerx
        var p1y = centery
        val r = radius
        val d = Math.sqrt(3.0)
        // l is the side of an equilateral triangle inscribed in a circle of radius r (r times the
        // square root of 3). For r = 10, l is about 17.32, so the base spans plus or minus 8.66
        // around the center.
        val l = (r * d).toFloat()
        // Pulls every vertex about 2 density-scaled pixels toward the center, so the triangle sits
        // inside the circle's edge.
        val offset = GridViewHolder.scaleByDeviceDensity(2f)
        when (point) {
            Point.MID_BOTTOM -> {
                // The apex sits below the center and the base sits r/2 above it, so the triangle
                // points down.
                p1y = centery + r - offset
                px1 = centerx - l / 2 + offset
                py1 = centery - r / 2 + offset
                px2 = centerx + l / 2 - offset
                py2 = py1
            }
            Point.MID_TOP -> {
                p1y = centery - r + offset
                px1 = centerx - l / 2 + offset
                py1 = centery + r / 2 - offset
                px2 = centerx + l / 2 - offset
                py2 = py1
            }
            Point.RIGHT_MID -> {
                p1x = centerx + r - offset
                px1 = centerx - r / 2 + offset
                py1 = centery - l / 2 + offset
                px2 = px1
                py2 = centery + l / 2 - offset
            }
            Point.LEFT_MID -> {
                p1x = centerx - r + offset
                px1 = centerx + r / 2 - offset
                py1 = centery - l / 2 + offset
                px2 = px1
                py2 = centery + l / 2 - offset
            }
            else -> {
                return
            }
        }

        // The path is only drawn when the apex x is not negative.
        if (p1x >= 0) {
            trianglePath.fillType = Path.FillType.EVEN_ODD
            trianglePath.moveTo(p1x, p1y)
            trianglePath.lineTo(px1, py1)
            trianglePath.lineTo(px2, py2)
            canvas.drawPath(trianglePath, paint)
        }
    }

    @ColorInt
    internal fun parseColor(colorStr: String?): Int {
        return try {
            when {
                // "rgba" is checked before "rgb" because "rgb" is a substring of "rgba" and would
                // otherwise claim rgba strings.
                colorStr != null && colorStr.contains("rgba", true) -> {
                    parseRGBA(colorStr)
                }
                colorStr != null && colorStr.contains("rgb", true) -> {
                    parseRGB(colorStr)
                }
                else -> {
                    android.graphics.Color.parseColor(colorStr)
                }
            }
        } catch (e: Exception) {
            Color.BLACK
        }
    }

    @ColorInt
    internal fun parseRGB(rgbColor: String): Int {
        // The whole string must match. Spaces are allowed around the parentheses and after commas,
        // but not before commas. Example: "rgb(255, 0, 0)" gives opaque red. A string that does
        // not match gives white, not black.
        val rgbPatten = "(rgb|RGB) *\\( *([0-9]+), *([0-9]+), *([0-9]+) *\\)"
        val compiledPattern = Pattern.compile(rgbPatten)
        val matcher: Matcher = compiledPattern.matcher(rgbColor)
        if (matcher.matches()) {
            // Groups 2 to 4 are the red, green and blue digits; group 1 is the prefix.
            return Color.rgb(Integer.valueOf(matcher.group(2)), Integer.valueOf(matcher.group(3)), Integer.valueOf(matcher.group(4)))
        }
        return Color.WHITE
    }

    @ColorInt
    internal fun parseRGBA(rgbaColor: String): Int {
        // Alpha must be 0 or 1, optionally followed by decimals (only zeros after 1).
        val rgbPatten = "(rgba|RGBA) *\\( *([0-9]+), *([0-9]+), *([0-9]+), *(([0]([.][0-9]+)?)|([1]([.][0]+)?)) *\\)"
        val compiledPattern = Pattern.compile(rgbPatten)
        val matcher: Matcher = compiledPattern.matcher(rgbaColor)
        if (matcher.matches()) {
            // Alpha is scaled from 0 to 1 into 0 to 255 and rounded by adding 0.5. Example: 0.5
            // becomes (127.5 + 0.5).toInt() = 128.
            return Color.argb((java.lang.Float.valueOf(matcher.group(5)) * 255f + 0.5f).toInt(), Integer.valueOf(matcher.group(2)), Integer.valueOf(matcher.group(3)), Integer.valueOf(matcher.group(4)))
        }
        return Color.WHITE
    }

    // Converts a zero-based column index to its letter reference (0 -> A, 26 -> AA)
    fun getColumnReference(column: Int): String {
        var div = column / 26
        var mod = column % 26
        val columnLetters = StringBuilder()
        val columnReference = StringBuilder()
        // Letters are collected least significant first. Each step after the first subtracts 1,
        // because the letter system has no zero digit. Example: column 27 gives div 1 and mod 1,
        // so 'B' is appended. Then mod = 0 and div = 0, and the final step appends 'A'.
        while (div != 0) {
            columnLetters.append((mod + 65).toChar())
            mod = (div - 1) % 26
            div = (div - 1) / 26
        }
        columnLetters.append((mod + 65).toChar())
        // Reverses the collected letters, so "BA" becomes "AB".
        for (i in columnLetters.length - 1 downTo 0) {
            columnReference.append(columnLetters[i])
        }
        return columnReference.toString()
    }

    /**
     * Sets the EditText gravity from an alignment constant. An unknown value leaves the existing
     * gravity untouched.
     */
    private fun applyAlignmentToInputField(editText: EditText, textAlign: String) {
        when (textAlign) {
            ZGridConstants.CENTER_ALIGN -> editText.gravity = Gravity.CENTER
            ZGridConstants.TOP_LEFT_ALIGN -> editText.gravity = Gravity.TOP or Gravity.LEFT
            ZGridConstants.CENTER_LEFT_ALIGN -> editText.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            ZGridConstants.BOTTOM_LEFT_ALIGN -> editText.gravity = Gravity.BOTTOM or Gravity.LEFT
            ZGridConstants.TOP_CENTER_ALIGN -> editText.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            ZGridConstants.BOTTOM_CENTER_ALIGN -> editText.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            ZGridConstants.TOP_RIGHT_ALIGN -> editText.gravity = Gravity.TOP or Gravity.RIGHT
            ZGridConstants.CENTER_RIGHT_ALIGN -> editText.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            ZGridConstants.BOTTOM_RIGHT_ALIGN -> editText.gravity = Gravity.BOTTOM or Gravity.RIGHT
        }
    }

    /**
     * Builds a fresh EditText styled like the cell. If cellcontent is null, it falls back to black
     * text on white with start-top gravity.
     */
    fun createCellEditView(context: Context, cellcontent: CellContent?, zoom: Float, alignment: String): EditText {

        val editText = EditText(context)
        if (cellcontent != null) {
            // Each setTypeface call replaces the previous style, so the third check sets
            // BOLD_ITALIC when both flags are on.
            if (cellcontent.getBold()) {
                editText.setTypeface(null, Typeface.BOLD)
            }
            if (cellcontent.getItalic()) {
                editText.setTypeface(null, Typeface.ITALIC)
            }
            if (cellcontent.getBold() && cellcontent.getItalic()) {
                editText.setTypeface(null, Typeface.BOLD_ITALIC)
            }
            if (cellcontent.getUnderLine()) {
                editText.paintFlags = editText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            }
            if (cellcontent.getStrikeThrough()) {
                editText.paintFlags = editText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            if (cellcontent.getFontFamily() != null) {
            }
            // Missing, empty or "null" colors fall back to a white background and black text.
            if (checkForContent(cellcontent.getBackgroundColor())) {
                editText.setBackgroundColor(CellStyleUtil.convertColorCodeToInt(cellcontent.getBackgroundColor()))
            } else {
                editText.setBackgroundColor(Color.WHITE)
            }
            if (checkForContent(cellcontent.getForeColor())) {
                editText.setTextColor(CellStyleUtil.convertColorCodeToInt(cellcontent.getForeColor()))
            } else {
                editText.setTextColor(Color.BLACK)
            }

            val fontSize: String?
            fontSize = cellcontent.getFontSize()?.replace("pt", "") //account for zoom
            try {
                // Strips "pt" and divides by 0.75 to turn points into pixels, then scales by zoom.
                // Example: "12pt" at zoom 1 gives 16. The default 13.333333 is 10 points converted
                // the same way.
                val textSize = if (fontSize != null && fontSize.isNotEmpty()) fontSize.toFloat() / 0.75f * zoom else 13.333333f * zoom
                editText.textSize = textSize
            } catch (e: NumberFormatException) {
                editText.textSize = 13.333333f * zoom
            }
            applyAlignmentToInputField(editText, alignment)
        } else {
            editText.textSize = 13.333333f * zoom
            editText.setTextColor(Color.BLACK)
            editText.setBackgroundColor(Color.WHITE)
            editText.gravity = Gravity.START or Gravity.TOP
        }
        return editText
    }

    /**
     * Treats the literal text "null" the same as a null or empty value.
     */
    internal fun checkForContent(value: String?) = value != null && value != "" && value != "null"

    /**
     * Every zoom getter picks the tablet constant when the smallest screen width is at least
     * 600dp.
     */
    fun getDefaultZoom(context: Context): Float {
        return if (isTablet(context)) ZGridConstants.DEFAULTZOOM_SW600DP else ZGridConstants.DEFAULTZOOM
    }

    fun getMinZoom(context: Context): Float {
        return if (isTablet(context)) ZGridConstants.MINSCALE_SW600DP else ZGridConstants.MINSCALE
    }

    fun getMaxZoom(context: Context): Float {
        return if (isTablet(context)) ZGridConstants.MAXSCALE_SW600DP else ZGridConstants.MAXSCALE
    }

    /**
     * Returns the span between the maximum and minimum zoom for the current screen class.
     */
    fun getScalingRatio(context: Context): Float {
        return if (isTablet(context)) ZGridConstants.MAXSCALE_SW600DP - ZGridConstants.MINSCALE_SW600DP else ZGridConstants.MAXSCALE - ZGridConstants.MINSCALE
    }

    private fun isTablet(context: Context): Boolean {
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    /**
     * Availability 1 or 2 counts for bitmaps, while tiles accept only 1.
     */
    internal fun isBitmapDataAvailable(availability: Int): Boolean {
        return availability == 1 || availability == 2
    }

    internal fun isTileDataAvailable(availability: Int): Boolean {
        return availability == 1
    }

    /**
     * Needs exactly four values, passed to GridRangeImpl in array order. Any other length gives
     * null.
     */
    fun getGRange(range: IntArray): GRange<Any>? {
        return if (range.size == 4) {
            GridRangeImpl(range[0], range[1], range[2], range[3])
        } else {
            null
        }
    }

    /**
     * Each dash effect alternates equal on and off lengths starting at phase 0. Only the interval
     * size differs: 5, 10 or 20.
     */
    fun getDottedDashPathEffect(): DashPathEffect {
        return DashPathEffect(floatArrayOf(5f, 5f), 0f)
    }

    fun getDashPathEffect(): DashPathEffect {
        return DashPathEffect(floatArrayOf(20f, 20f), 0f)
    }

    fun getSmallDashPathEffect(): DashPathEffect {
        return DashPathEffect(floatArrayOf(10f, 10f), 0f)
    }

    /**
     * Converts screen pixels to unscaled grid units. Example: 200 px at density 2 and zoom 1.25
     * gives 80. multiplyFactor is the exact inverse.
     */
    fun divideFactor(value: Float, zoomVal: Float): Float {
        return value / GridViewHolder.instance.deviceDensity / zoomVal
    }

    fun multiplyFactor(value: Float, zoomVal: Float): Float {
        return value * GridViewHolder.instance.deviceDensity * zoomVal
    }

    /**
     * Reads the shared scrolling flag kept on TouchHandler.
     */
    fun isScrolling(): Boolean {
        return TouchHandler.isScrolling
    }

    fun isValidRegion(calcRegion: Region): Boolean {
        // Returns true when the bounds have positive width or positive height. Only one of the two
        // is required.
        return (calcRegion.bounds.left < calcRegion.bounds.right) || (calcRegion.bounds.top < calcRegion.bounds.bottom)
    }

    fun isDeviceRtl(context: Context): Boolean {
        return context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }
}
