/*
 * Paints one grid cell onto a Canvas from its screen rectangle, in a fixed order: background,
 * lock, note marker and sparkline first, then checkbox or text (or text spilling in from another
 * column of the row), then pick-list, filter, pivot-filter and icon-set images, borders and an
 * in-cell image. Cell data comes from gridMetaData, and sheet facts such as faults, locks, filters
 * and hidden rows come from sheetGridMeta, which default to off when it is null. Image bounds come
 * from use cases fed through reused input objects. Border line lists go to DrawBorder for each
 * non-merged cell and persist until clearBorderInfo.
 */
package com.zoho.grid.android.zgridview.grid

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path

import androidx.core.content.ContextCompat

import com.zoho.grid.android.zgridview.GridMetaData
import com.zoho.grid.android.zgridview.R
import com.zoho.grid.android.zgridview.SheetGridMeta
import com.zoho.grid.android.zgridview.data.CellContent
import com.zoho.grid.android.zgridview.grid.drawcomponent.DrawBorder
import com.zoho.grid.android.zgridview.grid.drawcomponent.DrawCellImage
import com.zoho.grid.android.zgridview.grid.drawcomponent.DrawSparkline
import com.zoho.grid.android.zgridview.grid.drawgrid.DrawGridComponent
import com.zoho.grid.android.zgridview.grid.drawtext.DrawText
import com.zoho.grid.android.zgridview.grid.usecase.FilterImgBoundsUseCase
import com.zoho.grid.android.zgridview.grid.usecase.GetFontSizeUseCase
import com.zoho.grid.android.zgridview.grid.usecase.IconSetImgBoundsUseCase
import com.zoho.grid.android.zgridview.grid.usecase.PickListImgBoundsUseCase
import com.zoho.grid.android.zgridview.grid.usecase.PivotFilterImgBoundsUseCase
import com.zoho.grid.android.zgridview.property.IconSetProperty
import com.zoho.grid.android.zgridview.utils.CellStyleUtil.checkForStyle
import com.zoho.grid.android.zgridview.utils.GridViewHolder
import com.zoho.grid.android.zgridview.utils.GridViewUtils.parseColor
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.BOTTOM_CENTER_ALIGN
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.BOTTOM_LEFT_ALIGN
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.BOTTOM_RIGHT_ALIGN
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.CENTER_ALIGN
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.CENTER_LEFT_ALIGN
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.CENTER_RIGHT_ALIGN
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.PANESIZE
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.TOP_CENTER_ALIGN
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.TOP_LEFT_ALIGN
import com.zoho.grid.android.zgridview.utils.ZGridConstants.Companion.TOP_RIGHT_ALIGN
import com.zoho.grid.android.zgridview.utils.multiplyFactor
import com.zoho.grid.android.zgridview.utils.setFillPaint
import com.zoho.grid.android.zgridview.utils.setStrokePaint

/**
 * Holds the per-cell painting steps; sheetGridMeta may be null, in which case every sheet-level
 * check below falls back to false or null and only plain content, background, note, sparkline,
 * text, icon set, non-merged borders and images can be painted.
 */
class PaintCellComponent(val gridMetaData: GridMetaData,private val sheetGridMeta: SheetGridMeta?, val context: Context) {

    /**
     * These three lists are passed to DrawBorder.applyBorder for every non-merged cell and are
     * emptied only by clearBorderInfo, so whatever they hold carries over between
     * paintCellComponent calls until then.
     */
    internal var gridLineArray: ArrayList<Any> = arrayListOf()
    internal var borderLineArray: ArrayList<Any> = arrayListOf()
    internal var dashedBorderLineArray : ArrayList<Any> = arrayListOf()
    /**
     * Created on first use, so a grid with no sparkline or in-cell image never builds these
     * drawers.
     */
    private val drawSparkline : DrawSparkline by lazy { DrawSparkline(context) }
    private val drawCellImage : DrawCellImage by lazy { DrawCellImage() }
    /**
     * Reused for the faulty-cell rectangle, switched from fill to stroke between its two draws on
     * every call.
     */
    private val greyPaint = Paint()
    private val getFontSizeUseCase = GetFontSizeUseCase()
    /**
     * A single input object whose fontSize is overwritten on each getFontSize call; the use case
     * must read it before the next call replaces it.
     */
    private val fontSizeInput : GetFontSizeUseCase.FontSizeInput = object : GetFontSizeUseCase.FontSizeInput(){
        override var fontSize: String? = null
    }
    private val pickListBoundsUseCase = PickListImgBoundsUseCase()
    /**
     * Only vertical bounds, align and vertical padding are set per call; deviceDensity is read
     * live from GridViewHolder through the getter rather than stored.
     */
    private val pickListBoundsInput = object : PickListImgBoundsUseCase.PickListBoundsInput(){
        override var topPoint: Float = 0f
        override var bottomPoint: Float = 0f
        override var align: String = ""
        override val deviceDensity: Float
            get() = GridViewHolder.instance.deviceDensity
        override var verticalTextPadding: Float = 0f
    }
    private val pivotFilterImgBoundsUseCase = PivotFilterImgBoundsUseCase()
    /**
     * Like the other input objects below, every field is overwritten before each use case call, so
     * values left from a previous cell never leak into the next result.
     */
    private val pivotFilterImgBoundsInput = object : PivotFilterImgBoundsUseCase.PivotFilterImgBoundsInput(){
        override var leftPoint: Float = 0f
        override var rightPoint: Float = 0f
        override var topPoint: Float =0f
        override var bottomPoint: Float = 0f
        override var verticalTextPadding: Float = 0f
        override var horizontalTextPadding: Float = 0f
        override var deviceDensity: Float = 0f
        override var align: String = ""
    }
    private val iconSetImgBoundsUseCase = IconSetImgBoundsUseCase()
    private val iconSetImgBoundsInput = object : IconSetImgBoundsUseCase.IconSetImgBoundsInput(){
        override var leftPoint: Float = 0f
        override var rightPoint: Float = 0f
        override var topPoint: Float = 0f
        override var bottomPoint: Float = 0f
        override var horizontalTextPadding: Float = 0f
        override var verticalTextPadding: Float = 0f
        override var isCellContentHidden: Boolean = false
        override var iconHeight: Float = 0f
        override var iconWidth: Float = 0f
        override var align: String = ""
    }
    private val filterImgBoundsUseCase = FilterImgBoundsUseCase()
    private val filterImgBoundsInput = object : FilterImgBoundsUseCase.FilterImgBoundsInput(){
        override var leftPoint: Float = 0f
        override var rightPoint: Float = 0f
        override var topPoint: Float = 0f
        override var bottomPoint: Float = 0f
        override var horizontalTextPadding: Float = 0f
        override var verticalTextPadding: Float = 0f
        override var deviceDensity: Float = 0f
        override var align: String = ""
    }
    /**
     * Returns true only when the background was actually painted; paintCellComponent passes this
     * flag on to applyBorder so borders know the cell has a fill.
     */
    private fun applyBackgroundColor(canvas : Canvas ,cellContent: CellContent, leftPoint: Float, topPoint: Float, rightPoint: Float, bottomPoint: Float , row: Int , col: Int , drawGridComponent: DrawGridComponent) : Boolean{
        val cellColor = cellContent.getBackgroundColor()
        if (checkForStyle(cellColor)) {
            drawGridComponent.drawBackgroundColor(
                canvas, parseColor(cellColor), leftPoint, topPoint, rightPoint, bottomPoint
            )
            return true
        }
        return false
    }

    private fun applyIconSet(canvas: Canvas , leftPoint: Float ,
                             rightPoint: Float ,
                             topPoint: Float,
                             bottomPoint: Float,
                             align: String,
                             isCellContentHidden : Boolean,
                             iconWidth : Float,
                             iconHeight : Float,
                             iconSet: IconSetProperty?,
                             drawGridComponent: DrawGridComponent){
        // Bounds are computed even when iconSet is null, but nothing is drawn in that case because
        // the draw call sits inside iconSet?.run.
        iconSetImgBoundsInput.apply {
            this.leftPoint = leftPoint
            this.rightPoint = rightPoint
            this.topPoint = topPoint
            this.bottomPoint = bottomPoint
            this.horizontalTextPadding = this@PaintCellComponent.horizontalTextPadding
            this.verticalTextPadding = this@PaintCellComponent.verticalTextPadding
            this.iconHeight = iconHeight
            this.iconWidth = iconWidth
            this.align = align
            this.isCellContentHidden = isCellContentHidden
        }
        val iconSetPropertyResult = iconSetImgBoundsUseCase.getIconSetBounds(iconSetImgBoundsInput)
        // The icon's size is the already scaled width and height from the caller, while its
        // position comes from the use case result's startX, startY, rightPoint and bottomPoint.
        iconSet?.run {
            return drawGridComponent.drawIconSets(canvas,
                getIconName(),
                getIconColor(),
                getRotation().toFloat(),
                iconWidth,
                iconHeight,
                iconSetPropertyResult.startX,
                iconSetPropertyResult.startY,
                iconSetPropertyResult.rightPoint, iconSetPropertyResult.bottomPoint, iconSet.getDrawable())
        }
    }

    private fun applyPickList(canvas: Canvas , leftPoint: Float, topPoint: Float, rightPoint: Float, bottomPoint: Float , align: String , drawGridComponent: DrawGridComponent){
        // Left and right edges pass straight through to drawPickerImg unchanged; only the top,
        // bottom and image size come from the use case, so the picker spans the full cell width.
        pickListBoundsInput.apply {
            this.topPoint = topPoint
            this.bottomPoint = bottomPoint
            this.align = align
            this.verticalTextPadding = this@PaintCellComponent.verticalTextPadding
        }
        val pickListBound = pickListBoundsUseCase.getPickListBounds(pickListBoundsInput)
        drawGridComponent
            .drawPickerImg(
                canvas,
                1f,
                leftPoint,
                pickListBound.topPoint,
                rightPoint,
                pickListBound.bottomPoint,
                pickListBound.imgSize)
    }

    private fun applyPivotFilter(canvas: Canvas ,
                         leftPoint: Float,
                         topPoint: Float,
                         rightPoint: Float,bottomPoint: Float,
                         row: Int,
                         col: Int,
                         align: String,
                         drawGridComponent: DrawGridComponent) {
        // Null when sheetGridMeta is null; together with -1 it means the cell gets no pivot filter
        // image, though bounds are still computed below.
        val pivotImgType = sheetGridMeta?.getPivotFilterType(row, col)
        pivotFilterImgBoundsInput.apply {
            this.bottomPoint = bottomPoint
            this.rightPoint  = rightPoint
            this.leftPoint = leftPoint
            this.topPoint = topPoint
            this.verticalTextPadding = this@PaintCellComponent.verticalTextPadding
            this.horizontalTextPadding = this@PaintCellComponent.horizontalTextPadding
            this.deviceDensity = GridViewHolder.instance.deviceDensity
            this.align = align
        }
        val pivotFilterBound = pivotFilterImgBoundsUseCase.getPivotFilterBounds(pivotFilterImgBoundsInput)
        // For example, a type of 2 draws the matching image at the computed bounds, while null or
        // -1 skips drawing entirely.
        if (pivotImgType != null && pivotImgType != -1) {
            drawGridComponent.drawPivotFilterImg(canvas,
                pivotImgType,
                1f,
                pivotFilterBound.startX,
                pivotFilterBound.startY,
                pivotFilterBound.rightPointY,
                pivotFilterBound.bottomPointY)
        }
    }

    /**
     * Builds a fresh anti-aliased Paint of the given color and style; used for the note marker, so
     * each noted cell allocates a new Paint per paint pass.
     */
    private fun createPaintObj(color: Int, fill: Paint.Style): Paint {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.isAntiAlias = true
            it.color = color
            it.style = fill
        }
        return paint
    }

    /**
     * Method to get the font size of cellContent
     */
    private fun getFontSize(cellContent: CellContent?) : Float{
        // Writes the content's font size into the shared input, or null when cellContent is null,
        // and lets the use case turn it into a Float.
        return fontSizeInput.let { it.fontSize = cellContent?.getFontSize()
            getFontSizeUseCase.getFontSize(it)
        }
    }

    internal fun applyFilter( canvas: Canvas ,
                     leftPoint: Float,
                     topPoint: Float,
                     rightPoint: Float,
                     bottomPoint: Float,
                     row: Int,
                     col: Int,
                     align: String,
                     isFilterApplied: Boolean,
                     drawGridComponent: DrawGridComponent
    ){
        // Bounds are computed for every cell, but an image is drawn only when isFilterApplied is
        // true.
        filterImgBoundsInput.apply {
            this.deviceDensity = GridViewHolder.instance.deviceDensity
            this.bottomPoint  = bottomPoint
            this.rightPoint = rightPoint
            this.leftPoint = leftPoint
            this.topPoint = topPoint
            this.horizontalTextPadding = this@PaintCellComponent.horizontalTextPadding
            this.verticalTextPadding = this@PaintCellComponent.verticalTextPadding
            this.align = align
        }
        val imgBoundResult = filterImgBoundsUseCase.getFilterImgBounds(filterImgBoundsInput)
        if (isFilterApplied) {
            // The string passed depends on whether filter criteria are applied on this column's
            // header: true gives "TRUE", while false or a null sheetGridMeta gives "FALSE". Both
            // variants share the same bounds and the constant 1f argument.
            if(sheetGridMeta?.isFilterCriteriaAppliedHeader(col) == true){
                drawGridComponent.drawFilterImg(
                    canvas,
                    "TRUE",
                    1f,
                    imgBoundResult.startX,
                    imgBoundResult.startY,
                    imgBoundResult.rightPointY,
                    imgBoundResult.bottomPointY,
                    imgBoundResult.imgSize
                )
            }else{
                drawGridComponent.drawFilterImg(
                    canvas,
                    "FALSE",
                    1f,
                    imgBoundResult.startX,
                    imgBoundResult.startY,
                    imgBoundResult.rightPointY,
                    imgBoundResult.bottomPointY,
                    imgBoundResult.imgSize)

            }
        }
    }
    /**
     * Method which holds the logic to paint all the cell related components in the grid
     */
    internal fun paintCellComponent(
        drawGridComponent: DrawGridComponent,
        canvas: Canvas,
        leftpoint : Float,
        rightPoint : Float,topPoint : Float,
        bottomPoint : Float, row : Int, col : Int,
        isMerged : Boolean, colEndPaint : Int,
        scrollTop : Float,scrollLeft : Float,
        drawText : DrawText,
        drawBorder : DrawBorder,
        key : StringBuilder
    ) {

        // A faulty cell is filled with the grey background colour, then outlined with the grey
        // rectangle colour, and nothing else about it is painted.
        if (sheetGridMeta?.isFaulty(row, col) == true) {
            setFillPaint(greyPaint, ContextCompat.getColor(context, R.color.grey_area_bg_color), true)
            canvas.drawRect(leftpoint, topPoint, rightPoint, bottomPoint, greyPaint)
            setStrokePaint(greyPaint, ContextCompat.getColor(context, R.color.grey_area_rect), false)
            canvas.drawRect(leftpoint, topPoint, rightPoint, bottomPoint, greyPaint)
            return
        }
        // Rows or columns past the last index are skipped, e.g. with rowCount 10, row 10 returns
        // at once while row 9 is painted.
        if (row > gridMetaData.rowCount - 1 || col> gridMetaData.colCount -1) return
        val cellContent = gridMetaData.getCellContent(row, col)
        if (cellContent != null) {

            var containsColorPaint = applyBackgroundColor(canvas , cellContent , leftpoint, topPoint, rightPoint, bottomPoint ,row, col,drawGridComponent )
            val cellValue = cellContent.getDisplayValue()

            // A missing sheetGridMeta counts as unlocked; the same null fallback to false applies
            // to hidden content, checkbox, pick list and filter below.
            val isSheetCellAreaLocked = sheetGridMeta?.cellContainsLock(row, col) ?: false
            // lock the cell
            if (isSheetCellAreaLocked) {
                drawGridComponent.drawLockCell(canvas, leftpoint , topPoint, rightPoint, bottomPoint)
            }
            if (cellContent.hasNote()) {
                // A new Path and Paint are built each time a noted cell is painted; the stroke
                // width of 2f makes the filled note marker's edge a little heavier.
                val notePaintPath = Path()
                var notePaint = createPaintObj(
                    context.resources.getColor(R.color.cell_note_color),
                    Paint.Style.FILL_AND_STROKE
                )
                notePaint.strokeWidth = 2f
                drawGridComponent.drawNotePath(canvas, notePaint, notePaintPath, leftpoint , topPoint, rightPoint, bottomPoint)
            }

            if (cellContent.containsSparkline()){
                drawSparkline.drawSparkline(drawGridComponent,canvas,leftpoint,topPoint,rightPoint,bottomPoint,cellContent.getSparklineProperty())
            }

            val isCellContentHidden = sheetGridMeta?.isCellContentHidden(row, col) ?: false
            // Alignment defaults to top-left when the cell has none; it may later be replaced by
            // the overlay source's alignment, which then steers the pick-list, filter, pivot and
            // icon placement below.
            var align = gridMetaData.getCellContent(row, col)?.getAlign() ?: TOP_LEFT_ALIGN
            val cellTextFontSize: Float = getFontSize(cellContent)
            val showCheckBox = sheetGridMeta?.hasCheckbox(row, col) ?: false
            val showPickList = sheetGridMeta?.hasPickList(row, col) ?: false
            // A checkbox cell with a non-empty hyperlink is treated as a link: it skips the
            // checkbox branch and is painted as text instead.
            val isCheckboxLink = cellContent.getHyperLink().let {
                showCheckBox && (!it.isNullOrEmpty())
            }
            val isIconSetApplied = cellContent.isIconSetApplied()
            val isFilterApplied = sheetGridMeta?.isFilterApplied(row, col) ?: false
            // A plain checkbox cell draws only the checkbox, and only when its display value is
            // non-null; no text is drawn for it.
            if (showCheckBox && !isCheckboxLink) {
                cellValue?.let {
                    drawGridComponent.drawCheckBox(
                        canvas,
                        cellValue,
                        1f,
                        leftpoint,topPoint,rightPoint,bottomPoint
                    )
                }
            } else if (cellValue != null
                && cellValue.isNotEmpty() && !isCellContentHidden) {
                // The false argument marks this as the cell's own text rather than overlaid text
                // from another column.
                drawText.calcTextPoints(leftpoint,topPoint,rightPoint,bottomPoint,
                    row,col,cellContent,cellTextFontSize,isMerged,cellValue,align,isIconSetApplied,showPickList,false,key.toString(),isFilterApplied)
            } else {
                // Reached when the cell shows no text of its own (empty, null or hidden value);
                // the content may record a source column, keyed by "row:col", whose text spills
                // into this cell, with -1 meaning none.
                var overLayMapKey = "$row:$col"

                if(cellContent.getCellOverLaySourceVal(overLayMapKey) != -1){
                    var overLayColNum = cellContent.getCellOverLaySourceVal(overLayMapKey)
                    // A source column past the last index returns from the whole method, so pick
                    // list, filter, icon set, border and image steps are also skipped for this
                    // cell.
                    if(overLayColNum > gridMetaData.colCount -1){
                        return
                    }

                    val isOverLaySourceAcrossMerge = sheetGridMeta?.getMergeCell(row,overLayColNum)
                    val overlaySourceFaulty = sheetGridMeta?.isFaulty(row,overLayColNum) ?: false
                    val overlaySourcHidden = sheetGridMeta?.isColumnHidden(overLayColNum) ?: false
                    if(overlaySourceFaulty || isOverLaySourceAcrossMerge != null || overlaySourcHidden){ // Column from where overlay must occur is faulty, merged or hidden so don't draw overLay
                        // Writing -1 into the overlay map makes later paints of this cell skip the
                        // overlay lookup altogether.
                        cellContent.setCellOverLayMapVal(overLayMapKey,-1)
                    } else {
                        cellContent.let {
                            val overLayCellContent = it.let {
                                gridMetaData.getCellContent(row,overLayColNum)
                            }
                            if (overLayCellContent != null) {
                                val overLayCellAlign = gridMetaData.getCellContent(row,overLayColNum)?.getAlign() ?: TOP_LEFT_ALIGN
                                // Because && binds tighter than ||, left and right alignments
                                // always qualify, while centred ones qualify only when the source
                                // column differs from col; for source 3 and col 5 the inner test
                                // is false, its negation true, so centred text is drawn, but for
                                // col 3 it is not.
                                if(overLayCellAlign == BOTTOM_LEFT_ALIGN || overLayCellAlign == TOP_LEFT_ALIGN ||
                                    overLayCellAlign == CENTER_LEFT_ALIGN || overLayCellAlign == BOTTOM_RIGHT_ALIGN
                                    || overLayCellAlign == TOP_RIGHT_ALIGN || overLayCellAlign == CENTER_RIGHT_ALIGN ||
                                    (overLayCellAlign == CENTER_ALIGN || overLayCellAlign == TOP_CENTER_ALIGN || overLayCellAlign == BOTTOM_CENTER_ALIGN) && !(overLayColNum >= col && col >= overLayColNum)
                                ){
                                    // In left-to-right mode the source column's left is its scaled
                                    // left minus scrollLeft, e.g. scaled left 300 and scrollLeft
                                    // 120 give 180; in right-to-left mode the column is mirrored
                                    // from scrollLeft plus PANESIZE minus its scaled right edge.
                                    // The right point is always left plus the scaled width.
                                    val overLayLeftPoint =  if(gridMetaData.renderRtl()) scrollLeft +
                                            PANESIZE - multiplyFactor(gridMetaData.getColLeft(overLayColNum) + gridMetaData.getColWidth(overLayColNum)) else
                                        multiplyFactor(gridMetaData.getColLeft(overLayColNum)) - scrollLeft
                                    val overLayRightPoint = overLayLeftPoint + multiplyFactor(gridMetaData.getColWidth(overLayColNum))
                                    val overLayCellFontSize = getFontSize(overLayCellContent)
                                    val overLayCellDisplayValue = overLayCellContent.getDisplayValue()
                                    val isIconSetAppliedForOverlaySource = gridMetaData.getCellContent(row,overLayColNum)?.isIconSetApplied() == true
                                    if(overLayCellDisplayValue != null){
                                        val isPickListCellOverlaySource = sheetGridMeta?.hasPickList(row,overLayColNum) ?: false
                                        // Text is laid out across the source column's horizontal
                                        // bounds with this cell's top and bottom; the true
                                        // argument marks it as overlay text, and the filter and
                                        // pick-list flags are those of the source column.
                                        drawText.calcTextPoints(
                                            overLayLeftPoint,
                                            topPoint,
                                            overLayRightPoint,
                                            bottomPoint,
                                            row,
                                            overLayColNum,
                                            overLayCellContent,
                                            overLayCellFontSize,
                                            isMerged,
                                            overLayCellDisplayValue,
                                            overLayCellAlign,
                                            isIconSetAppliedForOverlaySource,
                                            isPickListCellOverlaySource,
                                            true,
                                            key.toString(),
                                            sheetGridMeta?.isFilterApplied(row, overLayColNum) ?: false
                                        )
                                    }else{
                                        cellContent.setCellOverLayMapVal(overLayMapKey,-1)
                                    }
                                    // Set even when the source value was null, so the source
                                    // alignment still drives the image placement that follows.
                                    align = overLayCellAlign
                                }
                            }else{
                                cellContent.setCellOverLayMapVal(overLayMapKey,-1)
                            }
                        }
                    }
                }
            }
            if(sheetGridMeta?.hasPickList(row, col) == true){
                // Named arguments leave the trailing align and drawGridComponent positional, which
                // Kotlin accepts because each named argument sits in its own position.
                applyPickList(canvas, leftPoint = leftpoint, topPoint = topPoint, rightPoint =rightPoint , bottomPoint =bottomPoint,align,drawGridComponent)
            }
            applyFilter(canvas, leftPoint = leftpoint, topPoint = topPoint, rightPoint =rightPoint , bottomPoint =bottomPoint,row, col,align,isFilterApplied,drawGridComponent)
            applyPivotFilter(canvas, leftPoint = leftpoint, topPoint = topPoint, rightPoint =rightPoint , bottomPoint =bottomPoint,row, col, align,drawGridComponent)
            val iconSetStyle = cellContent.getIconSetStyle()
            if (iconSetStyle != null) {
                // Icons are skipped on checkbox cells. When drawText holds a coRightPoint other
                // than -1f, that value replaces the cell's right edge as the icon's right bound;
                // otherwise the cell's own rightPoint is used.
                if(!showCheckBox && isIconSetApplied){
                    val iconWidth = iconSetStyle.getIconWidth()
                    val iconHeight = iconSetStyle.getIconHeight()
                    // Icon sizes from the style are scaled by multiplyFactor before bounds are
                    // computed, so the icon scales with the same factor as column positions.
                    val scaledWidth = multiplyFactor(iconWidth)
                    val scaledHeight = multiplyFactor(iconHeight)
                    if(drawText.coRightPoint != -1f){
                        applyIconSet(canvas , leftpoint , drawText.coRightPoint , topPoint , bottomPoint , align , isCellContentHidden , scaledWidth , scaledHeight , cellContent.getIconSetStyle(), drawGridComponent)
                    }else{
                        applyIconSet(canvas,leftpoint , rightPoint, topPoint, bottomPoint, align , isCellContentHidden , scaledWidth , scaledHeight , cellContent.getIconSetStyle(), drawGridComponent )
                    }
                }
            }

            // Merged cells get no border handling here; for others, the bottom and right flags are
            // true only when the neighbour exists, has a background colour and is not hidden. With
            // a null sheetGridMeta, null == false is false, so both flags stay false.
            if (!isMerged) {
                val bottomCheckForRowCountAndMerge = row != gridMetaData.rowCount -1 && cellContainsBgColor(
                    row + 1,
                    col
                ) && (sheetGridMeta?.isRowHidden(row+1) == false)
                val rightCheckForColCountAndMerge = col != gridMetaData.colCount -1 && cellContainsBgColor(
                    row,
                    col + 1
                ) && (sheetGridMeta?.isColumnHidden(col+1) == false)
                // Right-to-left rendering swaps the left and right points given to applyBorder, so
                // the same BOTTOM_RIGHT_BORDER request lands on the mirrored edge.
                if(gridMetaData.renderRtl()){
                    drawBorder.applyBorder(cellContent,rightPoint,topPoint,leftpoint,bottomPoint,containsColorPaint,row,col,ComputeGridData.BorderType.BOTTOM_RIGHT_BORDER , gridLineArray,borderLineArray,dashedBorderLineArray , bottomCheckForRowCountAndMerge,rightCheckForColCountAndMerge)
                }else{
                    drawBorder.applyBorder(cellContent,leftpoint,topPoint,rightPoint,bottomPoint,containsColorPaint,row,col,ComputeGridData.BorderType.BOTTOM_RIGHT_BORDER , gridLineArray,borderLineArray,dashedBorderLineArray , bottomCheckForRowCountAndMerge,rightCheckForColCountAndMerge)
                }
            }
            val cellImage = cellContent.getImageInCell()
            if(cellImage != null){
                // Drawn last so the in-cell image sits above the background, text and icons
                // painted earlier.
                drawCellImage.drawImage(
                    drawGridComponent,canvas,cellContent.getVerticalAlign(),
                    cellContent.getHorizontalAlign(),leftpoint,topPoint,rightPoint,
                    bottomPoint,cellImage,1f)
            }
        }
    }

    /**
     * Out-of-range indices and empty cells both report false, so callers can probe row + 1 or col
     * + 1 at the grid edge without extra checks.
     */
    internal fun cellContainsBgColor(row: Int, col: Int): Boolean {
        if (row > gridMetaData.rowCount -1 || col > gridMetaData.colCount-1) return false
        val cellContent = gridMetaData.getCellContent(row, col)
        if (cellContent != null) {
            val bgcolor = cellContent.getBackgroundColor()
            if (checkForStyle(bgcolor)) {
                return true
            }
        }
        return false
    }

    /**
     * Empties all three border lists together, resetting the state that applyBorder receives on
     * later paintCellComponent calls.
     */
    internal fun clearBorderInfo(){
        gridLineArray.clear()
        borderLineArray.clear()
        dashedBorderLineArray.clear()

    }

    /**
     * Uses the sheet's padding when sheetGridMeta exists, otherwise two density-independent
     * pixels, e.g. 6 pixels at density 3.
     */
    val horizontalTextPadding: Float
        get() {
            return if(sheetGridMeta!=null){
                sheetGridMeta!!.horizontalTextPadding.toFloat()
            }else{
                2 * context.resources.displayMetrics.density
            }
        }

    /**
     * Uses the sheet's padding when sheetGridMeta exists; otherwise the fallback is always 0
     * whatever the density.
     */
    val verticalTextPadding: Float
        get() {
            return if(sheetGridMeta!=null){
                sheetGridMeta!!.verticalTextPadding.toFloat()
            }else{
                0*context.resources.displayMetrics.density
            }
        }
}
