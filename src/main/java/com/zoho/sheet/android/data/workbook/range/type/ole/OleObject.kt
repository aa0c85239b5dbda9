/*
 * Base contract for objects floating over sheet cells, with type codes IMAGE, CHART and BUTTON. It
 * covers stacking order, the covered range for a sheet, size, start cell with float offsets, and
 * split-pane state.
 */
package com.zoho.sheet.android.data.workbook.range.type.ole

import androidx.annotation.IntDef
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.sheet.Sheet

interface OleObject {
    /**
     * OleType lets lint restrict annotated Int values to the three codes, and SOURCE retention
     * keeps the annotation out of compiled classes.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(IMAGE, CHART, BUTTON)
    annotation class OleType
    fun getType(): Int
    fun getZIndex(): Int
    fun getRange(sheet: Sheet): Range<Any>?
    fun getHeight(): Float
    fun setHeight(height: Float)
    fun getWidth(): Float
    fun setWidth(width: Float)
    fun getColDiff(): Float
    fun setColDiff(colDiff: Float)
    fun getRowDiff(): Float
    fun setRowDiff(rowDiff: Float)
    fun getStartCol(): Int
    fun setStartCol(startCol: Int)
    fun getStartRow(): Int
    fun setStartRow(startRow: Int)
    fun isSplit(): Boolean
    fun getSplitQuadrants(): IntArray?

    companion object {
        const val IMAGE = 0
        const val CHART = 1
        const val BUTTON = 2
    }
}
