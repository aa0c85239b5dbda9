package com.zoho.grid.android.zgridview.grid.drawtext

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

import com.zoho.grid.android.zgridview.GridMetaData
import com.zoho.grid.android.zgridview.SheetGridMeta
import com.zoho.grid.android.zgridview.data.CellContent
import com.zoho.grid.android.zgridview.grid.ComputeGridData
import com.zoho.grid.android.zgridview.grid.drawgrid.DrawGridComponent
import com.zoho.grid.android.zgridview.grid.drawtext.usecase.CalcTextPointsUseCase
import com.zoho.grid.android.zgridview.grid.drawtext.usecase.ComputeTextPointsWithIconsUseCase
import com.zoho.grid.android.zgridview.utils.CellStyleUtil
import com.zoho.grid.android.zgridview.utils.GridViewHolder

/**
 * All the functions related to drawing of simple and rotated cell text.
 *
 * @param computeGridData    computeGridData
 * @param drawGridComponent    drawGridComponent
 * @param canvas             the view to which Sheets is drawn
 * @param gridMetaData     gridMetaData
 * @param sheetGridMeta      sheetGridMeta
 */
class DrawText internal constructor(

        /** the ComputeGridData for initialization */
        private var computeGridData: ComputeGridData,

        /** the Canvas to which sheets get drawn   */
        internal var canvas: Canvas,

        /** the grid meta data passed to the text drawers */
        internal var gridMetaData: GridMetaData,

        /** the sheetGridMeta providing the text paddings */
        private var sheetGridMeta: SheetGridMeta?,

        private val drawGridComponent: DrawGridComponent
) {

    /** The drawTextSimple  for Drawing Simple Sheets Text*/
    var drawSimpleText: DrawSimpleText?=null

    /** The drawTextRotation for Drawing Rotated Sheets Text*/
    var drawTextRotation: DrawRotatedText?=null

    /** Whether the current cell text is rotated */
    var isRotated = false

    /** The coLeftPoint, coRightPoint, for Handling rotation  */
    internal var coRightPoint = -1.0f
    /**
     * Both stay -1 until setCoLeftPoint or setCoRightPoint is called.
     */
    internal var coLeftPoint = -1.0f

    /** The defaultTextPaint for Drawing cell text */
    private var tempTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)

    /**
     * This runs before the initializers of the use cases and input objects declared below. While
     * the two drawers are built with this, those fields are not yet set.
     */
    init {
        init()
    }

    /** The horizontal padding between the cell border and its text */
    val horizontalTextPadding: Float
        get() {
            // A density of 3.0 makes the fallback padding 6 px.
            return if (sheetGridMeta != null) {
                sheetGridMeta!!.horizontalTextPadding.toFloat()
            } else {
                2 * computeGridData.context.resources.displayMetrics.density
            }
        }

    /** The vertical padding between the cell border and its text */
    val verticalTextPadding: Float
        get() {
            return if (sheetGridMeta != null) {
                sheetGridMeta!!.verticalTextPadding.toFloat()
            } else {
                2 * computeGridData.context.resources.displayMetrics.density
            }
        }

    private val calcTextPointsUseCase: CalcTextPointsUseCase = CalcTextPointsUseCase()

    private val computeTextPointsWithIconsUseCase: ComputeTextPointsWithIconsUseCase = ComputeTextPointsWithIconsUseCase()

    /**
     * One input object is reused and overwritten on every calcTextPoints call. Values from the
     * previous cell remain until they are reassigned.
     */
    private val calcTextPointsInput = object:CalcTextPointsUseCase.CalcTextPointsInput() {
        override var horizontalTextPadding:Float = 0f
        get() {
            return field
        }
        set(value) {
            field = value
        }
        override var verticalTextPadding:Float = 0f
        get() {
            return field
        }
        set(value) {
            field = value
        }
       override var topPoint:Float = 0f
       get() {
           return field
       }
       set(value) {
           field = value
       }
       override var leftPoint:Float = 0f
       get() {
           return field
       }
       set(value) {
           field = value
       }
       override var bottomPoint:Float = 0f
       get() {
           return field
       }
       set(value) {
           field = value
       }
       override var rightPoint:Float = 0f
       get() {
           return field
       }
       set(value) {
           field = value
       }

    }

    /**
     * Reused across cells like calcTextPointsInput, so every var field must be assigned before
     * each computeTextPointsWithIcons call.
     */
    private val computeTextPointsWithIconsInput = object:ComputeTextPointsWithIconsUseCase.ComputeTextPointsWithIconsInput(){
        override val deviceDensity:Float
            get() {
                // Read from GridViewHolder on each access rather than stored.
                return GridViewHolder.instance.deviceDensity
            }
        override var hasPickList:Boolean = false
       get() {
           return field
       }
       set(value) {
           field = value
       }
        override var isFilterApplied:Boolean = false
        get() {
            return field
        }
        set(value) {
            field = value
        }
        override var isIconSetApplied:Boolean = false
       get() {
           return field
       }
       set(value) {
           field = value
       }
        override var leftPoint:Float = 0f
       get() {
           return field
       }
       set(value) {
           field = value
       }
        override var rightPoint:Float = 0f
        get() {
            return field
        }
        set(value) {
            field = value
        }
        override var textSize:Float = 0f
        get() {
            return field
        }
        set(value) {
            field = value
        }

    }

    /**
     * Apply bold & italic styles for the cell text
     *
     * @param cellContent  cellContent
     * @param tempTextPaint  The temporary text paint for cell text
     */
    private fun applyBoldItalic(cellContent: CellContent, tempTextPaint: TextPaint) {
        if (cellContent.getBold() && cellContent.getItalic()) {
            // The style is derived from the current typeface, so it builds on whatever family
            // applyFontFamily has already set.
            tempTextPaint.typeface = Typeface.create(tempTextPaint.typeface, Typeface.BOLD_ITALIC)
        } else if (cellContent.getBold()) {
            tempTextPaint.typeface = Typeface.create(tempTextPaint.typeface, Typeface.BOLD)
        } else if (cellContent.getItalic()) {
            tempTextPaint.typeface = Typeface.create(tempTextPaint.typeface, Typeface.ITALIC)
        }
    }

    /**
     * Apply font family for the Cell Text
     *
     * @param cellContent  cellContent
     * @param tempTextPaint  The temporary text paint for cell text
     */
    private fun applyFontFamily(cellContent: CellContent, tempTextPaint: TextPaint) {
        if ( cellContent.getFontFamily() != null) {
            tempTextPaint.typeface = cellContent.getFontFamily()
        }
    }

    /**
     * Apply foreground color for the Cell Text
     *
     * @param cellContent  cellContent
     * @param tempTextPaint  The temporary text paint for cell text
     * @param isHyperLink  isHyperLink
     */
    private fun applyForeColor(cellContent: CellContent, tempTextPaint: TextPaint, isHyperLink: Boolean) {
        // For hyperlinks the color is left alone, keeping the blue set in calcTextPoints. Other
        // cells fall back to black when no usable foreColor is given.
        if (CellStyleUtil.checkForStyle(cellContent.getForeColor()) && cellContent.getForeColor() != "UNDEFINED" && !isHyperLink) {
            tempTextPaint.color = CellStyleUtil.convertColorCodeToInt(cellContent.getForeColor())
        } else if (!isHyperLink) {
            tempTextPaint.color = Color.BLACK
        }
    }

    /**
     * Apply strike through for the Cell Text
     *
     * @param cellContent  cellContent
     * @param tempTextPaint  The temporary text paint for cell text
     */
    private fun applyStrikeThrough(cellContent: CellContent, tempTextPaint: TextPaint) {
        if (cellContent.getStrikeThrough()) {
            // This only ever switches strike-through on. It relies on the fresh paint made in
            // calcTextPoints to start with it off.
            tempTextPaint.isStrikeThruText = true
        }
    }

    /**
     * Apply text styles for the Cell Text
     *
     * @param cellContent  cellContent
     * @param leftPoint	left border pixel position complies to the left edge of a specific cell
     * @param topPoint	top border pixel position complies to the top edge of a specific cell
     * @param rightPoint	right border pixel position complies to the right edge of a specific cell
     * @param bottomPoint	bottom border pixel position complies to the bottom edge of a specific cell
     * @param row		specifies the row index of the cell
     * @param col		specifies the column index of the cell
     * @param isMerged	specifies whether the mentioned cell is merged
     * @param text	the text value of the cell to be drawn
     * @param textAlign The textAlign defines whether the text has to be aligned to middle, end or start direction.
     * @param tempTextPaint  The temporary text paint for cell text
     * @param isHyperlink indicates the given text value is hyperLink or not
     * @param isIconSetApplied indicates the iconSet is Applied or not.
     */
    private fun applyTextStyles(cellContent: CellContent, leftPoint: Float, topPoint: Float, rightPoint: Float, bottomPoint: Float, row: Int, col: Int, isMerged: Boolean, text: String, textAlign: String, tempTextPaint: TextPaint,
                        isHyperlink: Boolean, isIconSetApplied: Boolean, hasPickList: Boolean, key: String, isFilterApplied: Boolean,
                        textSize:Float, overlayedCell:Boolean) {
        // The font family must be applied before bold/italic. Done the other way, the family
        // typeface would replace the bold or italic style.
        applyFontFamily(cellContent, tempTextPaint)
        applyBoldItalic(cellContent, tempTextPaint)
        applyForeColor(cellContent, tempTextPaint, isHyperlink)
        applyStrikeThrough(cellContent, tempTextPaint)
        applyUnderline(cellContent, tempTextPaint, isHyperlink)
        computeTextPointsWithIconsInput.hasPickList = hasPickList
        computeTextPointsWithIconsInput.isFilterApplied = isFilterApplied
        computeTextPointsWithIconsInput.isIconSetApplied = isIconSetApplied
        computeTextPointsWithIconsInput.leftPoint = leftPoint
        computeTextPointsWithIconsInput.rightPoint = rightPoint
        // This is the paint size that calcTextPoints set from its textSize argument before this
        // call.
        computeTextPointsWithIconsInput.textSize = tempTextPaint.textSize
        val computeTextPointsWithIconsOutput = computeTextPointsWithIconsUseCase.computeTextPointsWithIcons(computeTextPointsWithIconsInput)

        // Only left and right are adjusted for icons; top and bottom pass through unchanged.
        val finalrightPoint = computeTextPointsWithIconsOutput.rightPoint
        val finalleftPoint = computeTextPointsWithIconsOutput.leftPoint
        // isRotated is decided per cell in calcTextPoints before this runs.
        if (isRotated) {
            drawTextRotation?.applyTextRotatedStyles(cellContent, finalleftPoint, topPoint, finalrightPoint, bottomPoint, text, textAlign, tempTextPaint, textSize, overlayedCell, key)
        } else {
            drawSimpleText?.applyTextStyles(cellContent, finalleftPoint, topPoint, finalrightPoint, bottomPoint, row, col, isMerged, text, textAlign, tempTextPaint, isIconSetApplied, key, textSize, overlayedCell)
        }
    }

    /**
     * Apply underline for the Cell Text
     *
     * @param cellContent  cellContent
     * @param tempTextPaint The temporary text paint for cell text
     * @param isHyperLink isHyperLink
     */
    private fun applyUnderline(cellContent: CellContent, tempTextPaint: TextPaint, isHyperLink: Boolean) {
        if (cellContent.getUnderLine() || isHyperLink) {
            // Hyperlinks are underlined even when the cell has no underline style.
            tempTextPaint.isUnderlineText = true
        }
    }

    private fun init(){
         drawSimpleText= DrawSimpleText(this,drawGridComponent,computeGridData,canvas,gridMetaData,sheetGridMeta)
         drawTextRotation= DrawRotatedText( this,canvas,drawGridComponent,gridMetaData,computeGridData,sheetGridMeta)
    }

    /**
     * The calcTextPoints Method for Calculating the required sheet values
     * Call the drawSimpleText(canvas) for Default Top Rotate Sheets
     * Call the drawTextRotation(canvas) for other rotated values
     *
     *
     * @param leftPoint	left border pixel position complies to the left edge of a specific cell
     * @param topPoint	top border pixel position complies to the top edge of a specific cell
     * @param rightPoint	right border pixel position complies to the right edge of a specific cell
     * @param bottomPoint	bottom border pixel position complies to the bottom edge of a specific cell
     * @param row		specifies the row index of the cell
     * @param col		specifies the column index of the cell
     * @param cellContent	the CellContent to be validated for content existing in the cell
     * @param isMerged	specifies whether the mentioned cell is merged
     * @param text	the text value of the cell to be drawn
     * @param textAlign The textAlign defines whether the text has to be aligned to middle, end or start direction.
     * @param isIconSetApplied indicates the iconSet is Applied or. Not
     */

    fun calcTextPoints(leftPoint: Float, topPoint: Float, rightPoint: Float, bottomPoint: Float, row: Int, col: Int, cellContent: CellContent, textSize:Float, isMerged: Boolean, text: String,
                       textAlign: String, isIconSetApplied: Boolean, hasPickList: Boolean, isOverlayedCell: Boolean, key: String, isFilterApplied: Boolean) {


        // rotatedDegree must run first, because isRotated is read from drawTextRotation right
        // after it. The !! throws if drawTextRotation is null.
        drawTextRotation?.rotatedDegree(cellContent)

        isRotated = drawTextRotation?.isRotated!!
        if (isRotated){
            // Rotation values are set up for this row and column, and dimensions from the previous
            // rotated cell are cleared, before any rotated drawing.
            drawTextRotation?.initializeTextRotationValues(row, col)
            drawTextRotation?.resetCalculatedDimensions()
        }

        calcTextPointsInput.bottomPoint = bottomPoint
        calcTextPointsInput.leftPoint = leftPoint
        calcTextPointsInput.rightPoint = rightPoint
        calcTextPointsInput.topPoint = topPoint
        // The padding comes from sheetGridMeta, or is 2 density-scaled pixels when there is none.
        calcTextPointsInput.horizontalTextPadding = horizontalTextPadding
        calcTextPointsInput.verticalTextPadding = verticalTextPadding
        val calcTextPointsOutput = calcTextPointsUseCase.calcTextPoints(calcTextPointsInput)
        val _rightPoint = calcTextPointsOutput.rp
        val _leftPoint = calcTextPointsOutput.lp
        val _topPoint = calcTextPointsOutput.tp
        val _bottomPoint = calcTextPointsOutput.bp

        // A new paint per cell keeps the previous cell's typeface, color, underline and
        // strike-through from carrying over. The style helpers only set these, they never reset
        // them.
        tempTextPaint = TextPaint()
        tempTextPaint.flags = Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG

        var isHyperlink = false
        // The blue is set before the style helpers run because applyForeColor leaves the color
        // untouched for hyperlinks.
        if (cellContent.getHyperLink() != null && cellContent.getHyperLink()?.isNotEmpty() == true) {
            isHyperlink = true
            tempTextPaint.color = Color.BLUE
        }
        // This must be set before applyTextStyles, because the icon computation reads
        // tempTextPaint.textSize.
        tempTextPaint.textSize = textSize
        applyTextStyles(cellContent, _leftPoint, _topPoint, _rightPoint, _bottomPoint, row, col, isMerged, text, textAlign, tempTextPaint, isHyperlink,
                isIconSetApplied, hasPickList, key, isFilterApplied, textSize, isOverlayedCell)
    }


    internal fun setCoLeftPoint(value: Int) {
        coLeftPoint = value.toFloat()
    }

    internal fun setCoRightPoint(value: Int) {
        coRightPoint = value.toFloat()
    }



}
