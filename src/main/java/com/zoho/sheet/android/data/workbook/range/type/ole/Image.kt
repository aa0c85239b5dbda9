/*
 * Contract for an image placed on a sheet, combining WorkbookImage and OleObject. It adds
 * descriptive text, hyperlink and style names, and an end cell to pair with OleObject's start cell
 * and float offsets. It also covers displayed and actual sizes, stacking order, sheet name, and
 * split-pane state. clone and getSubtype let callers copy an item and tell image kinds apart.
 */
package com.zoho.sheet.android.data.workbook.range.type.ole

import android.graphics.Bitmap

interface Image : WorkbookImage,OleObject {
    override fun getId(): Int
    override fun setId(id: Int)
    override fun getUrl(): String?
    override fun setUrl(url: String?)
    fun getTitle(): String?
    fun setTitle(title: String?)
    fun getHyperLink(): String?
    fun setHyperLink(hyperLink: String?)
    fun getDescription(): String?
    fun setDescription(description: String?)
    fun getImageStyleName(): String?
    fun setImageStyleName(imageStyleName: String?)
    fun getTextStyleName(): String?
    fun setTextStyleName(textStyleName: String?)
    fun getEndCol(): Int
    fun setEndCol(endCol: Int)
    override fun getColDiff(): Float
    override fun setColDiff(colDiff: Float)
    override fun getRowDiff(): Float
    override fun setRowDiff(rowDiff: Float)
    /**
     * The end row and end column pair with OleObject's start row and column to give the cells the
     * image spans.
     */
    fun getEndRow(): Int
    fun setEndRow(endRow: Int)
    override fun getHeight(): Float
    override fun setHeight(height: Float)
    override fun getWidth(): Float
    override fun setWidth(width: Float)
    override fun getName(): String?
    override fun setName(name: String?)
    override fun getActualHeight(): Float
    override fun setActualHeight(actualHeight: Float)
    override fun getActualWidth(): Float
    override fun setActualWidth(actualWidth: Float)
    fun getSheetImageId(): Int
    fun setSheetImageId(id: Int)
    override fun getZIndex(): Int
    fun setZIndex(zIndex: Int)
    override fun setImageResource(bitmap: Bitmap?)
    fun getSheetName():String?
    fun setSheetName(sheetName:String)
    fun getQudrantId(): Int
    /**
     * These split setters return Image?, so calls can be chained on the result with a safe call.
     */
    fun setQuadrantId(qid: Int): Image?
    fun setSplitRect(splitLeft: Float, splitTop: Float, splitRight: Float, splitBottom: Float): Image?
    fun getSplitValues(): FloatArray?
    fun setSplitQuadrants(ids: IntArray?): Image?
    override fun isSplit(): Boolean
    fun setSplit(split: Boolean)
    fun clearSplitQuadrants()
    override fun getSplitQuadrants(): IntArray?
    fun getSubtype(): Int
    fun clone(): Image?
}
