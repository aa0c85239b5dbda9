/*
 * Holds one image placed on a sheet: its anchor cell, its offsets into that cell, its size,
 * descriptive text, styles, stacking order, and an optional split rectangle with the quadrant ids
 * it spans. Nearly every member is a plain getter or setter over an internal field. The logic
 * lives in getRange, which turns the anchor, offsets and size into a cell range using the sheet's
 * row and column positions, and in clone, which builds a field-by-field copy. The split flag is
 * set by setSplitRect or setSplit, and clone reads it to decide whether to copy the rectangle.
 */
package com.zoho.sheet.android.data.workbook.range.type.ole

import android.graphics.Bitmap

import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.sheet.Sheet

open class SheetImageImpl : Image {

   /**
    * Quadrant id returned by getQudrantId; it is set only through setQuadrantId and is not copied
    * by clone, so a copy reports 0.
    */
   private var qid: Int = 0
   internal var splitQuadrants: IntArray? = null

   /**
    * colDiff is added to the start column's left edge and rowDiff to the start row's top in
    * getRange, which places the image inside its anchor cell.
    */
   internal var colDiff = 0f
   internal var rowDiff = 0f
   internal var startCol = 0
   internal var startRow = 0
   internal var sheetImageId: Int = 0

   internal var actualHeight: Float = 0f
   internal var actualWidth: Float = 0f

   /**
    * Stored end cell; getRange does not read these and derives its end from the anchor, the
    * offsets and width/height instead.
    */
   internal var endCol = 0
   internal var endRow = 0
   internal var height = 0f
   internal var width = 0f
   internal var hyperLink: String? = null

   internal var id: Int = 0
   internal var imageResource: Bitmap? = null

   /**
    * True once setSplitRect runs or setSplit(true) is called; setSplit(false) clears only the flag
    * and leaves the split values in place.
    */
   private var split = false

   internal var name: String? = null
   internal var description: String? = null
   internal var title: String? = null
   internal var url: String? = null
   internal var sheetName: String? = null

   internal var splitLeft = 0f
   internal var splitTop = 0f
   internal var splitRight = 0f
   internal var splitBottom = 0f

   private var isValidationRequired: Boolean = false

   internal var imageStyleName: String? = null
   internal var textStyleName: String? = null

   internal var zIndex: Int = 0

   override fun clearSplitQuadrants() {
      splitQuadrants = null
   }

   override fun clone(): Image? {
      // Scalars and strings are copied by value, but the Bitmap and the split quadrant array are
      // the same objects as in this instance, so changes to them show through both.
      val image = SheetImageImpl()
      image.colDiff = colDiff
      image.rowDiff = rowDiff
      image.startCol = startCol
      image.startRow = startRow
      image.imageResource = imageResource
      image.name = name
      image.actualHeight = actualHeight
      image.actualWidth = actualWidth

      image.height = height
      image.width = width
      image.description = description
      image.endCol = endCol
      image.endRow = endRow
      image.hyperLink = hyperLink
      image.id = id
      image.imageStyleName = imageStyleName
      image.textStyleName = textStyleName
      image.title = title
      image.isValidationRequired = isValidationRequired
      image.url = url
      image.zIndex = zIndex
      // The rectangle is copied only while split; otherwise the copy keeps zero split values and
      // an unset flag.
      if (isSplit()) {
         image.setSplitRect(splitLeft, splitTop, splitRight, splitBottom)
      }
      image.setSplitQuadrants(splitQuadrants)
      if (sheetName != null) {
         image.sheetName = sheetName
      }
      image.sheetImageId = sheetImageId
      return image
   }

   override fun getActualHeight(): Float {
      return actualHeight
   }

   override fun getActualWidth(): Float {
      return actualWidth
   }

   override fun getColDiff(): Float {
      return colDiff
   }

   override fun getDescription(): String? {
      return description
   }

   override fun getEndCol(): Int {
      return endCol
   }

   override fun getEndRow(): Int {
      return endRow
   }

   override fun getHeight(): Float {
      return height
   }

   override fun getHyperLink(): String? {
      return hyperLink
   }

   override fun getId(): Int {
      return id
   }

   override fun getImageResource(): Bitmap? {
      return imageResource
   }

   override fun getImageStyleName(): String? {
      return imageStyleName
   }

   override fun getName(): String? {
      return name
   }

   /**
    * Example: startRow 2 with a top of 40, rowDiff 5 and height 100 gives a bottom edge of 145,
    * which getRowHeaderPosition turns into the end row; columns work the same way with left,
    * colDiff and width. The start cell is the stored anchor, not a looked-up value.
    */
   override fun getRange(sheet: Sheet): Range<Any>? {
      val top = sheet.getRowTop(startRow)
      val left = sheet.getColumnLeft(startCol)
      val endRow = sheet.getRowHeaderPosition(top + rowDiff + height)
      val endCol = sheet.getColHeaderPosition(left + colDiff + width)
      return RangeImpl(startRow, startCol, endRow, endCol)
   }

   override fun getRowDiff(): Float {
      return rowDiff
   }

   override fun getSheetImageId(): Int {
      return sheetImageId
   }

   override fun getSheetName(): String? {
      return sheetName
   }

   override fun getStartCol(): Int {
      return startCol
   }

   override fun getStartRow(): Int {
      return startRow
   }

   override fun getTextStyleName(): String? {
      return textStyleName
   }

   override fun getTitle(): String? {
      return title
   }

   /**
    * Both type and subtype are fixed at 0 for this class.
    */
   override fun getType(): Int {
      return 0
   }

   override fun getSubtype(): Int {
      return 0
   }

   override fun getUrl(): String? {
      return url
   }

   override fun getWidth(): Float {
      return width
   }

   override fun getZIndex(): Int {
      return zIndex
   }

   /**
    * Builds a new array in left, top, right, bottom order on each call, and returns it even when
    * isSplit is false.
    */
   override fun getSplitValues(): FloatArray? {
      return floatArrayOf(splitLeft, splitTop, splitRight, splitBottom)
   }

   override fun getSplitQuadrants(): IntArray? {
      return splitQuadrants
   }

   override fun getQudrantId(): Int {
      return qid
   }

   override fun setActualHeight(actualHeight: Float) {
      this.actualHeight = actualHeight
   }

   override fun setActualWidth(actualWidth: Float) {
      this.actualWidth = actualWidth
   }

   override fun setColDiff(colDiff: Float) {
      this.colDiff = colDiff
   }

   override fun setDescription(description: String?) {
      this.description = description
   }

   override fun setEndCol(endCol: Int) {
      this.endCol = endCol
   }

   override fun setEndRow(endRow: Int) {
      this.endRow = endRow
   }

   override fun setHeight(height: Float) {
      this.height = height
   }

   override fun setHyperLink(hyperLink: String?) {
      this.hyperLink = hyperLink
   }

   override fun setId(id: Int) {
      this.id = id
   }

   override fun setImageResource(imageResource: Bitmap?) {
      this.imageResource = imageResource
   }

   override fun setImageStyleName(imageStyleName: String?) {
      this.imageStyleName = imageStyleName
   }

   override fun setName(name: String?) {
      this.name = name
   }

   override fun setRowDiff(rowDiff: Float) {
      this.rowDiff = rowDiff
   }

   override fun setSheetImageId(id: Int) {
      sheetImageId = id
   }

   override fun setSheetName(sheetName: String) {
      this.sheetName = sheetName
   }

   override fun setStartCol(startCol: Int) {
      this.startCol = startCol
   }

   override fun setStartRow(startRow: Int) {
      this.startRow = startRow
   }

   override fun setTextStyleName(textStyleName: String?) {
      this.textStyleName = textStyleName
   }

   override fun setTitle(title: String?) {
      this.title = title
   }

   override fun setUrl(url: String?) {
      this.url = url
   }

   override fun setWidth(width: Float) {
      this.width = width
   }

   override fun setZIndex(zIndex: Int) {
      this.zIndex = zIndex
   }

   /**
    * Always false here; setImageData below ignores its argument.
    */
   override fun isImageData(): Boolean {
      return false
   }

   override fun setImageData(isImageData: Boolean) {
      //NOP
   }

   /**
    * These setters return this so calls can be chained.
    */
   override fun setQuadrantId(qid: Int): Image? {
      this.qid = qid
      return this
   }

   override fun setSplitQuadrants(ids: IntArray?): Image? {
      this.splitQuadrants = ids
      return this
   }

   /**
    * Setting the rectangle also marks the image as split, which clone and isSplit rely on.
    */
   override fun setSplitRect(left: Float, top: Float, right: Float, bottom: Float): Image? {
      this.splitLeft = left
      this.splitTop =  top
      this.splitRight = right
      this.splitBottom = bottom
      this.split = true
      return this
   }

   override fun isSplit(): Boolean {
      return split
   }

   override fun setSplit(split: Boolean) {
      this.split = split
   }

   override fun setIsValidationRequired(isRequired: Boolean) {
      this.isValidationRequired = isRequired
   }

   override fun isValidationRequired(): Boolean {
      return isValidationRequired
   }

}
