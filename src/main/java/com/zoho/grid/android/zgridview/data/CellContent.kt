/*
 * Declares what the grid reads from one cell: note flag, type, link, display value, rotation,
 * borders, font styles and alignment. It also covers colors as Strings, indent, image, number
 * format, wrap, sparkline, icon set and overlay values stored by String key.
 */
package com.zoho.grid.android.zgridview.data

import android.graphics.Typeface

import com.zoho.grid.android.zgridview.property.BorderStyle
import com.zoho.grid.android.zgridview.property.CellimageProperty
import com.zoho.grid.android.zgridview.property.IconSetProperty
import com.zoho.grid.android.zgridview.property.NumberFormatStyle
import com.zoho.grid.android.zgridview.property.SparklineProperty

interface CellContent{
    fun hasNote():Boolean
    fun getType(): String?
    fun getHyperLink(): String?
    fun getDisplayValue(): String?
    fun getTextRotation(): Float
    fun getBorderLeft(): BorderStyle?
    fun getBorderTop(): BorderStyle?
    fun getBorderRight(): BorderStyle?
    fun getBorderBottom(): BorderStyle?
    fun getBold(): Boolean
    fun getItalic(): Boolean
    fun getUnderLine(): Boolean
    fun getFontFamily(): Typeface?
    fun getHorizontalAlign(): String?
    fun getVerticalAlign(): String?
    fun getForeColor(): String?
    fun getStrikeThrough(): Boolean
    fun getBackgroundColor(): String?
    fun getAlign(): String
    fun getFontSize(): String?
    fun getIndent(): Int
    fun getImageInCell(): CellimageProperty?

    fun getNumberFormatStyle(): NumberFormatStyle?
    fun getWrap(): String?

    fun getSparklineProperty(): SparklineProperty?

    fun getIconSetStyle(): IconSetProperty?

    fun getCellOverLaySourceVal(key: String): Int

    /**
     * Takes a row and column even though the other getters need no position.
     */
    fun isTypeString(row: Int, col: Int): Boolean

    /**
     * Stores the Int argument named col under a String key, and getCellOverLaySourceVal reads an
     * Int back by the same key.
     */
    fun setCellOverLayMapVal(key: String, col: Int)

    fun containsSparkline(): Boolean

    fun isIconSetApplied(): Boolean

    fun isAccountingNumberFormat(): Boolean
}
