/*
 * Draws the contents of spreadsheet grid cells on an Android Canvas: fills, borders, plain,
 * wrapped and rotated text, checkboxes, filter and picker icons, conditional-format icon sets,
 * note markers, sparklines and lock overlays. Callers pass the cell edges as lp, tp, rp, bp, and
 * most methods save the canvas, clip to that rectangle, draw and restore, so nothing spills into
 * neighbouring cells and no transform outlives the call. Vector icons are loaded lazily and
 * rendered by getBitmap into a fresh bitmap of the requested size, with an optional tint, then
 * placed through the shared matrix, which is reset after every use. Sizes and positions for
 * checkboxes, the loading image, note triangles, the sheet lock and icon-set colours come from
 * use-case objects fed through single reused input objects, so concurrent calls would overwrite
 * each other's inputs.
 */
package com.zoho.grid.android.zgridview.grid.drawgrid

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.text.StaticLayout
import android.text.TextPaint

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.zoho.chat.zohocalls.scaleByDeviceDensity
import com.zoho.grid.android.zgridview.R
import com.zoho.grid.android.zgridview.grid.drawgrid.usecase.DrawImageUseCase
import com.zoho.grid.android.zgridview.grid.drawgrid.usecase.DrawLockUseCase
import com.zoho.grid.android.zgridview.grid.drawgrid.usecase.DrawNotePathUseCase
import com.zoho.grid.android.zgridview.grid.drawgrid.usecase.IconSetColorUseCase
import com.zoho.grid.android.zgridview.grid.selection.CustomSelectionBox
import com.zoho.grid.android.zgridview.utils.GridViewHolder
import com.zoho.grid.android.zgridview.utils.GridViewUtils

import kotlin.math.ceil

class DrawGridComponent(context: Context) {

    /**
     * Fill paint reused by drawBackgroundColor; only its colour changes per call, and the style is
     * set to FILL in init.
     */
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val zoomTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG)
    private val zoomLayoutPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val gridLinePaintStroke = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Shared transform for bitmap icons. Each user adds scale and translate to it, draws, then
     * resets it, so every method relies on finding it at identity on entry.
     */
    internal var matrix: Matrix = Matrix()

    /**
     * Drawables load on first access and are cached for the life of the component. getBitmap draws
     * a mutated copy, so tinting a bitmap leaves these cached instances unchanged.
     */
    private val filterDownImg : Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.zs_ic_filter_down)
    }
    private val filterWithArrowImg : Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.zs_ic_filter_with_arrow)
    }
    private val lockSheetlImg : Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.zs_ic_lock_sheet)
    }
    private val checkBoxOnImg : Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.zs_ic_check_on)
    }
    private val checkBoxOffImg : Drawable? by lazy {
        ContextCompat.getDrawable(context,R.drawable.zs_ic_check_off)
    }
    private val pivotFilterSortDownImg : Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.zs_ic_filter_arrow_down)
    }
    private val pivotFilterSortUpImg : Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.zs_ic_filter_arrow_up)
    }
    private val filterAndSortDownImg : Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.zs_ic_down_filter_img)
    }
    private val filterAndSortUpImg : Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.zs_ic_up_filter_img)
    }
    private val pickListImg : Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.zs_ic_arrow_drop_down_black)
    }
    private val loadingImg : Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.zs_ic_image_load)
    }

    /**
     * Declared before protectedCell because Kotlin runs property initializers in declaration
     * order, and loadProtectedCellBitmap writes to this paint while protectedCell is being built.
     */
    private val lockcellPaint = Paint()

    private val lockcellIcon : Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.zs_ic_lock_cell_icon)
    }

    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.LINEAR_TEXT_FLAG or Paint.SUBPIXEL_TEXT_FLAG)

    private val borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    /**
     * One 10x10 tile repeated in both directions, so any cell size is covered by the stripe
     * pattern without scaling the tile.
     */
    private val protectedCell = BitmapDrawable(context.resources, loadProtectedCellBitmap()).apply {
        setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
    }

    private var drawCheckBoxUseCase = DrawImageUseCase()

    /**
     * Single input object reused by drawCheckBox and drawImage. Its fields are overwritten before
     * each drawImage call, so the values of one call are never kept for the next.
     */
    private var drawCheckBoxInput = object : DrawImageUseCase.DrawImageInput() {
        override var bp: Float = 0f
        override var lp: Float = 0f
        override var rp: Float = 0f
        // Read through a getter, so a density change in GridViewHolder is seen on the next call
        // without rebuilding this object.
        override val deviceDensity: Float
            get() = GridViewHolder.instance.deviceDensity
        override var tp: Float = 0f
        override var zoomVal: Float = 0f
    }

    private var drawNotePathUseCase =  DrawNotePathUseCase()

    /**
     * Only rp and tp are refreshed per call, by drawNotePath, because that is all this input
     * carries besides density.
     */
    private var drawNotePathInput =  object : DrawNotePathUseCase.DrawNotePathInput(){
        override var rp: Float = 0F

        override var tp: Float = 0F

        override val deviceDensity: Float
            get() = GridViewHolder.instance.deviceDensity

    }


    private var iconSetColorUseCase =  IconSetColorUseCase()

    /**
     * drawIconSets fills color and name before each iconSetColor call, so stale values from an
     * earlier cell never reach the use case.
     */
    private var iconSetColorInput =  object : IconSetColorUseCase.IconSetColorInput(){
        override var color: String? = null

        override var name: String = ""

    }

    private var drawLockUseCase =  DrawLockUseCase()

    /**
     * drawLockSheet sets size, centre and the lock drawable's minimum size before asking the use
     * case for the image bounds.
     */
    private var drawLockInput  =  object : DrawLockUseCase.DrawLockInput(){
        override var ht: Int = 0

        override var imgMinHt: Int = 0

        override var imgMinWt: Int = 0

        override var rectCenterX: Int = 0

        override var rectCenterY: Int = 0

        override val deviceDensity: Float
            get() = GridViewHolder.instance.deviceDensity

        override var wt: Int = 0


    }


    init {
        bgPaint.style= Paint.Style.FILL
        borderPaint.style = Paint.Style.STROKE
        // Text size grows with screen density: at density 2 it is 40 pixels.
        zoomTextPaint.textSize = 20 * GridViewHolder.instance.deviceDensity
        zoomTextPaint.color = Color.WHITE
        // setFillPaint returns the paint, so the alpha of 100 (of 255) applies to the same black
        // fill paint.
        zoomLayoutPaint.setFillPaint(Color.BLACK).alpha = 100
        gridLinePaintStroke.setStrokePaint(1.5f, ContextCompat.getColor(context, R.color.header_divider), true)
    }

    /**
     * Renders the first drawable of iconImg as a tinted bitmap at (lp, tp), rotated about the
     * icon's centre. The rotation stays on the canvas until the caller's restore in drawIconSets
     * undoes it, so it must be called between save and restore.
     */
    private fun drawIconSetsUsingBitmap(
        canvas: Canvas,
        color: String?,
        rotation: Float,
        iconWidth: Float,
        iconHeight: Float,
        lp: Float,
        rp: Float,
        tp: Float,
        bp: Float,
        iconImg: Array<Drawable?>,
        iconName:String?
    ) {
        iconImg[0]?.let { drawIcon ->
            val bitmap = getBitmap(drawIcon as VectorDrawable, iconWidth, iconHeight, iconName, color)
            val imageRect = Rect(lp.toInt(), tp.toInt(), (lp + iconWidth).toInt(), (tp + iconHeight).toInt())
            // The pivot is the centre of the truncated integer rect: for lp 10, tp 20 and a 24x24
            // icon it is (22, 32), so the arrow turns in place.
            canvas.rotate(rotation, (imageRect.left + imageRect.width() / 2).toFloat(), (imageRect.top + imageRect.height() / 2).toFloat())
            canvas.drawBitmap(bitmap, lp, tp, iconPaint)
        }
    }

    /**
     * Draws a filled right triangle in the cell's top-left corner, then a small lock icon inside
     * it. The caller's path is reset after drawing, so it can be reused.
     */
    private fun drawLockCellIcon(canvas: Canvas, paint: Paint, path :Path, lp : Float, tp : Float, zoomVal : Float){
        // Leg length of the triangle scales with density and zoom: at density 2 and zoom 1.5 it is
        // 16 * 2 * 1.5 = 48 pixels.
        val cellSize          = 16.0f * GridViewHolder.instance.deviceDensity
        val triangleOffsetLP  = cellSize * zoomVal
        val lhsTP             = tp + triangleOffsetLP

        path.moveTo(lp, tp)                               // start at the top-left cell coordinate
        path.lineTo(lp + triangleOffsetLP, tp)          // top right point
        path.lineTo(lp, lhsTP)                            // Left bottom point
        canvas.drawPath(path, paint)
        path.reset()
        // The clip keeps the lock icon inside the triangle's bounding box when zoom makes the icon
        // large relative to the triangle.
        canvas.save()
        canvas.clipRect(
            lp,tp,lp + triangleOffsetLP,lhsTP)
        val iconOffsetLP      = 5 * zoomVal
        val iconOffsetTP      = 5 * zoomVal

        val mIconLeft         = lp + iconOffsetLP
        val mIconTop          = tp + iconOffsetTP
        // Truncated before being multiplied by density: at zoom 1.5 this is 9, so the icon is 18
        // pixels wide at density 2, set 7.5 pixels in from each edge at that zoom.
        val lockIconSize      = (6 * zoomVal).toInt()
        // With no lock drawable only the triangle is drawn; the clip is still restored below.
        if (lockcellIcon != null) {
            lockcellIcon?.setBounds(
                mIconLeft.toInt(),
                mIconTop.toInt(),
                (mIconLeft + lockIconSize * GridViewHolder.instance.deviceDensity).toInt(),
                (mIconTop + lockIconSize * GridViewHolder.instance.deviceDensity).toInt()
            )
            lockcellIcon?.draw(canvas)
        }
        canvas.restore()
    }

    /**
     * Draws an outer shape tinted with the icon-set colour, then, when a second drawable exists, a
     * white symbol inset by 5 pixels on each side.
     */
    private fun drawSymbolsIconSetsUsingBitmap(
        canvas: Canvas,
        color: String?,
        rotation: Float,
        iconWidth: Float,
        iconHeight: Float,
        lp: Float,
        rp: Float,
        tp: Float,
        bp: Float,
        iconImage: Array<Drawable?>,
        name:String?
    ) {
        iconImage[0]?.let { drawIcon ->
            val bitmap = getBitmap(drawIcon as VectorDrawable, iconWidth, iconHeight, name, color)
            val imageRect = Rect(lp.toInt(), tp.toInt(), (lp + iconWidth).toInt(), (tp + iconHeight).toInt())
            canvas.drawBitmap(bitmap, imageRect.left.toFloat(), imageRect.top.toFloat(), iconPaint)
            // the inner symbol is only drawn on top of an existing background icon
            iconImage[1]?.let { drawIcon ->
                val bitmap = getBitmap(drawIcon as VectorDrawable, iconWidth - 10, iconHeight - 10, name, "#ffffff")
                val imageRect = Rect(lp.toInt() + 10 / 2, tp.toInt() + 10 / 2, (lp + iconWidth).toInt() - 10 / 2, (tp + iconHeight).toInt() - 10 / 2)
                canvas.drawBitmap(bitmap, imageRect.left.toFloat(), imageRect.top.toFloat(), iconPaint)
            }
        }
    }

    /**
     * Traffic-light variant: the housing in iconImg[0] keeps its own colours (no tint), and only
     * the inner lamp in drawIcon[1] is tinted with the computed colour.
     */
    private fun drawTrafficIconSetsUsingBitmap(
        canvas: Canvas,
        name: String?,
        color: String?,
        rotation: Float,
        iconWidth: Float,
        iconHeight: Float,
        lp: Float,
        rp: Float,
        tp: Float,
        bp: Float,
        drawIcon: Array<Drawable?>
    ) {
        var imageRect = Rect()
        drawIcon[0]?.let { icon ->
            val bitmap = getBitmap(icon as VectorDrawable, iconWidth, iconHeight, null,null)
            imageRect = Rect(lp.toInt(), tp.toInt(), (lp + iconWidth).toInt(), (tp + iconHeight).toInt())
            canvas.drawBitmap(bitmap, imageRect.left.toFloat(), imageRect.top.toFloat(), iconPaint)
            drawIcon[1]?.let { icon ->
                val bitmap = getBitmap(icon as VectorDrawable, iconWidth - 10, iconHeight - 10, null, color)
                // Shrinks the outer rect by 5 on every side, so the 10-pixel-smaller lamp bitmap
                // starts at the housing's left plus 5 and top plus 5 and sits centred inside it.
                imageRect = Rect(imageRect.left + 10 / 2, imageRect.top + 10 / 2, imageRect.right - 10 / 2, imageRect.bottom - 10 / 2)
                canvas.drawBitmap(bitmap, imageRect.left.toFloat(), imageRect.top.toFloat(), iconPaint)
            }
        }
    }

    /**
     * Renders a vector drawable into a new ARGB_8888 bitmap of the given size, optionally tinted,
     * and returns it. A new bitmap is allocated on every call.
     */
    private fun getBitmap(vectorDrawable: VectorDrawable, iconWd: Float, iconHt: Float, iconName: String?, color: String?): Bitmap {
        // Sizes are truncated to whole pixels, and zero or negative sizes fall back to 1 pixel
        // because createBitmap rejects non-positive dimensions: 24.9 gives 24, and 0 gives 1.
        val bitmap =
            Bitmap.createBitmap(
                if (iconWd > 0) iconWd.toInt() else 1,
                if (iconHt > 0) iconHt.toInt() else 1,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // newDrawable().mutate() gives a copy with its own state, so the bounds and tint set here
        // do not change the cached drawable shared by later calls. If the drawable has no constant
        // state, dr is null and the bitmap is returned fully transparent.
        val dr: Drawable? =  vectorDrawable.constantState?.run { newDrawable()?.mutate() }
        dr?.setBounds(0, 0, canvas.width, canvas.height)
        // Colour strings are parsed by GridViewUtils.parseColor; with a null colour the drawable
        // keeps its own colours.
        if(color != null) {
            dr?.let {
                DrawableCompat.setTint(it, GridViewUtils.parseColor(color))
            }
        }
        dr?.draw(canvas)
        return bitmap
    }

    // 10x10 gray tile with a white outline, repeated over protected cells
    private fun loadProtectedCellBitmap(): Bitmap {
        // Fill first: the paint starts in its default FILL style, so this paints the whole tile
        // grey before the style is switched.
        lockcellPaint.color = Color.LTGRAY
        val bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawRect(0f, 0f, 10f, 10f, lockcellPaint)
        // The stroke is drawn from 0 to 9 so that a pixel outline stays inside the 10-pixel tile;
        // the paint stays in STROKE style with a white colour afterwards.
        lockcellPaint.style = Paint.Style.STROKE
        lockcellPaint.color = Color.WHITE
        canvas.drawRect(0f, 0f, 9f, 9f, lockcellPaint)
        return bitmap
    }

    /**
     * Extension that switches a paint to a solid fill in the given colour. Anti-alias is only ever
     * turned on here, never off, and the paint is returned so calls can be chained.
     */
    private fun Paint.setFillPaint(paintColor : Int, isAntiAlias : Boolean = false) :  Paint {
        color = paintColor
        this.style = Paint.Style.FILL
        if(isAntiAlias){
            this.isAntiAlias = true
        }
        return this
    }

    /**
     * Stroke counterpart of setFillPaint: sets colour, STROKE style and width, and can only enable
     * anti-alias, never disable it.
     */
    private fun Paint.setStrokePaint(strokeWidth : Float, paintcolor: Int, isAntiAlias : Boolean = false) : Paint {
        color = paintcolor
        this.style = Paint.Style.STROKE
        this.strokeWidth = strokeWidth
        if(isAntiAlias){
            this.isAntiAlias = true
        }
        return this
    }

    /**
     * Fills a cell with a solid colour, rounding every edge up to the next whole pixel.
     */
    fun drawBackgroundColor(
        canvas: Canvas,
        color: Int, lp: Float,
        tp: Float,
        rp: Float,
        bp: Float
    ) {
        bgPaint.color = color
        // Rounding all four edges up keeps the cell's size while snapping it to the pixel grid, so
        // adjacent fills meet without seams: lp 10.2 and rp 50.7 become 11 and 51.
        canvas.drawRect(
            ceil(lp.toDouble()).toInt().toFloat(),
            ceil(tp.toDouble()).toInt().toFloat(),
            ceil(rp.toDouble()).toInt().toFloat(),
            ceil(bp.toDouble()).toInt().toFloat(),
            bgPaint
        )
    }

    /**
     * Draws a straight border segment with the caller's paint; no clip or save is applied.
     */
    fun drawBorderLine(
        canvas: Canvas,
        lp: Float,
        tp: Float,
        rp: Float,
        bp: Float,
        borderPaint: Paint
    ) {
        canvas.drawLine(lp, tp, rp, bp, borderPaint)
    }


    /**
     * Draws a checked box when text equals TRUE in any letter case, otherwise an unchecked box. It
     * is centred on the point and scaled by the factor returned by DrawImageUseCase, and clipped
     * to the cell.
     */
    fun drawCheckBox(

        canvas: Canvas,
        text : String,
        zoomVal : Float, lp: Float,
        tp: Float,
        rp: Float,
        bp: Float
    ) {
        canvas.save()
        canvas.clipRect(lp, tp, rp, bp)
        drawCheckBoxInput.bp  = bp
        drawCheckBoxInput.lp = lp
        drawCheckBoxInput.rp = rp
        drawCheckBoxInput.tp = tp
        drawCheckBoxInput.zoomVal = zoomVal
        // The use case supplies the centre (cX, cY), the bitmap side imgSize and scaleVal for the
        // current cell and zoom.
        val drawOutput = drawCheckBoxUseCase.drawImage(drawCheckBoxInput)
        val cx = drawOutput.cX
        val cy = drawOutput.cY
        val imgSize = drawOutput.imgSize
        val bitmap : Bitmap
        if("TRUE".equals(text, ignoreCase = true)){
            bitmap = getBitmap(checkBoxOnImg as VectorDrawable, imgSize.toFloat(), imgSize.toFloat(), "checkBoxOnImg", null)
        }
        else{
            bitmap = getBitmap(checkBoxOffImg as VectorDrawable, imgSize.toFloat(), imgSize.toFloat(), "checkBoxOffImg", null)
        }
        // postScale then postTranslate: the bitmap is scaled about its own origin first, then its
        // top-left is moved to the centre minus half of the unscaled size.
        matrix.postScale(drawOutput.scaleVal, drawOutput.scaleVal)
        matrix.postTranslate((cx - (imgSize) / 2).toFloat(), (cy - (imgSize) / 2).toFloat())
        canvas.drawBitmap(bitmap, matrix, bitmapPaint)
        // Reset so the next user of the shared matrix starts from identity.
        matrix.reset()
        canvas.restore()
    }

    /**
     * Draws a circle clipped to the cell, so any part that extends past the cell edges is cut off.
     */
    fun drawCircle(
        canvas: Canvas,
        cx: Float,
        cy: Float,
        radius: Float,
        p: Paint, lp: Float,
        tp: Float,
        rp: Float,
        bp: Float
    ) {
        canvas.save()
        canvas.clipRect(lp, tp, rp, bp)
        canvas.drawCircle(cx, cy, radius, p)
        canvas.restore()
    }

    /**
     * Draws one segment through a Path rather than drawLine, then resets the caller's path so it
     * can be reused.
     */
    fun drawDashedBorderLine(
        canvas: Canvas,
        dashPath: Path,
        lp: Float,
        tp: Float,
        rp: Float,
        bp: Float,
        borderPaint: Paint
    ) {
        dashPath.moveTo(lp, tp)
        dashPath.lineTo(rp, bp)
        canvas.drawPath(dashPath, borderPaint)
        dashPath.reset()
    }

    /**
     * Draws the filter icon in the cell's bottom-right corner: filter-with-arrow when text equals
     * TRUE in any letter case, otherwise the plain filter-down icon.
     */
    fun drawFilterImg(
        canvas: Canvas,
        text : String,
        zoomVal : Float,
        lp: Float,
        tp: Float,
        rp: Float,
        bp: Float,
        imgSize: Int
    ) {
        canvas.save()
        canvas.clipRect(lp, tp, rp, bp)
        val bitmap : Bitmap
        if("TRUE".equals(text, ignoreCase = true)){
            bitmap = getBitmap(filterWithArrowImg as VectorDrawable, imgSize.toFloat(), imgSize.toFloat(), "filterWithArrowImg", null)
        }
        else{
            bitmap = getBitmap(filterDownImg as VectorDrawable, imgSize.toFloat(), imgSize.toFloat(), "filterDownImg", null)
        }
        // Dividing by 1.0f leaves zoomVal unchanged, so the imgSize bitmap is scaled by the
        // current zoom.
        val xScale = zoomVal / 1.0f
        val yScale = zoomVal / 1.0f
        matrix.postScale(xScale, yScale)
        // The top-left is placed at (rp - imgSize, bp - imgSize), truncated to whole pixels,
        // before drawing.
        matrix.postTranslate(
            ((rp - imgSize)).toInt().toFloat(),(
                    bp - imgSize).toInt().toFloat())
        canvas.drawBitmap(bitmap, matrix, bitmapPaint)
        matrix.reset()
        canvas.restore()
    }

    /**
     * Draws one conditional-format icon clipped to the cell. The drawing routine is picked by
     * substrings of name, tested in order: Arrows, then 3TrafficLights, then 3Symbols, and any
     * other name uses the plain routine.
     */
    fun drawIconSets(
        canvas: Canvas,
        name: String,
        color: String,
        rotation: Float,
        iconWidth: Float,
        iconHeight: Float,
        lp: Float,
        tp: Float,
        rp: Float,
        bp: Float,
        drawIcon: Array<Drawable?>
    ){
        canvas.save()
        canvas.clipRect(lp, tp, rp, bp)
        // An empty drawable array draws nothing; save and restore still pair up.
        if (drawIcon.isNotEmpty()) {

            // The tint comes from IconSetColorUseCase, based on both the given colour and the set
            // name.
            iconSetColorInput.color  = color
            iconSetColorInput.name  = name
            val iconColor = iconSetColorUseCase.iconSetColor(iconSetColorInput)

            if (name.contains("Arrows")) {
                drawIconSetsUsingBitmap(
                    canvas, iconColor, rotation, iconWidth, iconHeight, lp, rp, tp, bp, drawIcon,name
                )}
            else if(name.contains("3TrafficLights")){
                drawTrafficIconSetsUsingBitmap(
                    canvas, name, iconColor, rotation, iconWidth, iconHeight, lp, rp, tp, bp, drawIcon
                )
            }
            else if(name.contains("3Symbols")){
                drawSymbolsIconSetsUsingBitmap(
                    canvas, iconColor, rotation, iconWidth, iconHeight, lp, rp, tp, bp, drawIcon,
                    name
                )
            }
            else{
                drawIconSetsUsingBitmap(
                    canvas, iconColor, rotation, iconWidth, iconHeight, lp, rp, tp, bp, drawIcon,
                    name
                )
            }
        }
        // Also undoes the rotation applied by drawIconSetsUsingBitmap for arrow icons.
        canvas.restore()
    }

    /**
     * Draws the image-loading placeholder with the same centre, size and scale as a checkbox in
     * that cell, clipped to the cell.
     */
    fun drawImage(
        canvas: Canvas,
        zoomVal : Float,
        lp: Float,
        tp: Float,
        rp: Float,
        bp: Float
    ) {
        canvas.save()
        canvas.clipRect(lp, tp, rp, bp)
        drawCheckBoxInput.bp  = bp
        drawCheckBoxInput.lp = lp
        drawCheckBoxInput.rp = rp
        drawCheckBoxInput.tp = tp
        drawCheckBoxInput.zoomVal = zoomVal
        // Reuses the checkbox input and use case, so this placeholder and checkboxes share one
        // layout rule.
        val drawOutput = drawCheckBoxUseCase.drawImage(drawCheckBoxInput)

        val cx = drawOutput.cX
        val cy = drawOutput.cY
        val imgSize = drawOutput.imgSize

        val bitmap  = getBitmap(loadingImg as VectorDrawable, imgSize.toFloat(), imgSize.toFloat(), "loadImg",null)
        matrix.postScale(drawOutput.scaleVal, drawOutput.scaleVal)
        matrix.postTranslate((cx - (imgSize) / 2).toFloat(), (cy - (imgSize) / 2).toFloat())
        canvas.drawBitmap(bitmap, matrix, bitmapPaint)
        matrix.reset()
        canvas.restore()
    }

    /**
     * Unclipped line with the caller's paint; identical in effect to drawBorderLine.
     */
    fun drawLine(
        canvas: Canvas,
        lp: Float,
        tp: Float,
        rp: Float,
        bp: Float, paint:Paint
    ) {
        canvas.drawLine(lp, tp, rp, bp, paint)
    }


    /**
     * Draws a sparkline path already built by the caller, clipped to the cell. Path coordinates
     * are taken as canvas coordinates; no translation is applied.
     */
    fun drawLineChart(
        canvas: Canvas,
        path: Path,
        sparklinePaint: Paint, lp: Float,
        rp: Float,
        tp: Float,
        bp: Float
    ) {
        canvas.save()
        canvas.clipRect(lp, tp, rp, bp)
        canvas.drawPath(path, sparklinePaint)
        canvas.restore()
    }

    /**
     * Covers a protected cell with the repeating grey tile, with edges truncated to whole pixels.
     */
    fun drawLockCell(
        canvas: Canvas,
        lp: Float,
        tp: Float,
        rp: Float,
        bp: Float
    ) {
        protectedCell.setBounds(lp.toInt(), tp.toInt(), rp.toInt(), bp.toInt())
        // 150 of 255 keeps the underlying cell content visible through the stripe pattern.
        protectedCell.alpha = 150
        protectedCell.draw(canvas)
    }

    /**
     * Path reused across calls to drawLockCellSelection; it is reset before each use and again
     * inside drawLockCellIcon.
     */
    private val lockcellPath = Path()
    /**
     * Outlines the selection box and, when it is larger than 5 pixels in both directions, adds the
     * corner lock triangle in the box's stroke colour.
     */
    fun drawLockCellSelection(csb: CustomSelectionBox, canvas: Canvas, zoomVal: Float) {
        canvas.drawRect(
            csb.getmLeft(), csb.getmTop(),
            csb.getmLeft() + csb.wt,
            csb.getmTop() + csb.ht, csb.paintStroke
        )
        if (csb.wt > 5 && csb.ht > 5) {
            val fillPaint = csb.fillPaintStroke
            // Writes the stroke colour into the selection box's own fill paint, so that paint
            // keeps this colour after the call.
            fillPaint.color = csb.paintStroke.color
            lockcellPath.reset()
            drawLockCellIcon(canvas, fillPaint, lockcellPath, csb.getmLeft(), csb.getmTop(), zoomVal)
        }
    }

    /**
     * Centres the sheet-lock image on a wt by ht area starting at the origin, with position and
     * size computed by DrawLockUseCase from the image's minimum size. Nothing is drawn when the
     * drawable cannot be loaded.
     */
    fun drawLockSheet(canvas: Canvas, wt: Int, ht: Int) {
        drawLockInput.ht = ht
        drawLockInput.wt = wt
        // For wt 400 and ht 300 the centre passed on is (200, 150).
        val rect = Rect(0, 0, wt, ht)
        drawLockInput.rectCenterX  = rect.centerX()
        drawLockInput.rectCenterY = rect.centerY()
        if (lockSheetlImg != null) {
            drawLockInput.imgMinWt  = lockSheetlImg?.minimumWidth ?: 0
            drawLockInput.imgMinHt = lockSheetlImg?.minimumHeight ?: 0
            val drawOutput = drawLockUseCase.drawLock(drawLockInput)
            val left = drawOutput.leftPos
            val top = drawOutput.topPos
            val right = left + drawOutput.imgWt
            val bottom = top + drawOutput.imgHt
            lockSheetlImg?.setBounds(left, top, right, bottom)
            // Partial alpha on the cached drawable itself, so it is set again before every draw.
            lockSheetlImg?.alpha = 150
            lockSheetlImg?.draw(canvas)
        }
    }

    /**
     * Draws one line of rotated text, clipped to the cell, so several calls with different offsets
     * can build multi-line rotated text.
     */
    fun drawMultilineRotatedText(
        canvas: Canvas,
        clipRect: Boolean,
        text: String,
        paint: Paint,
        originX: Float,
        originY: Float, lp: Float,
        tp: Float,
        rp: Float,
        bp: Float,
        degree: Double,
        xPoint: Float,
        yPoint: Float
    ) {
        canvas.save()
        canvas.clipRect(lp, tp, rp, bp)
        // Rotation is about the origin point; the offsets below are then applied in the rotated
        // frame, moving along and across the text direction.
        canvas.rotate(degree.toFloat(), originX, originY)
        canvas.drawText(text, originX + xPoint, originY + yPoint, paint)
        canvas.restore()
    }

    /**
     * Adds the note marker: a filled triangle in the cell's top-right corner whose corner points
     * come from DrawNotePathUseCase, using rp and tp.
     */
    fun drawNotePath(
        canvas: Canvas,
        p: Paint,
        dashPath: Path, lp: Float,
        tp: Float,
        rp: Float,
        bp: Float
    ) {
        drawNotePathInput.rp = rp
        drawNotePathInput.tp = tp
        val noteOutput = drawNotePathUseCase.drawNotePath(drawNotePathInput)
        // The closed outline runs from (startX, tp) to (rp, stopY), up to the corner (rp, tp) and
        // back to the start.
        dashPath.moveTo(noteOutput.startX, noteOutput.tp)
        dashPath.lineTo(noteOutput.rp, noteOutput.stopY)
        dashPath.lineTo(noteOutput.rp.toFloat(), noteOutput.tp)
        dashPath.lineTo(noteOutput.startX, noteOutput.tp)
        canvas.drawPath(dashPath, p )
        // Reset so the caller's path is empty for the next cell.
        dashPath.reset()
    }

    /**
     * Draws a caller-built path without clipping.
     */
    internal fun drawPath(canvas: Canvas, path: Path, p: Paint) {
        canvas.drawPath(path, p)
    }

    /**
     * Draws the picklist drop-down arrow in the cell's bottom-right corner, scaled by zoom and
     * clipped to the cell.
     */
    fun drawPickerImg(
        canvas: Canvas,
        zoomVal: Float,
        lp: Float,
        tp: Float,
        rp: Float,
        bp: Float,
        imgSize: Int
    ) {
        canvas.save()
        canvas.clipRect(lp, tp, rp, bp)
        val bitmap = getBitmap(pickListImg as VectorDrawable, imgSize.toFloat(), imgSize.toFloat(),"pickListDropDownArrow", null)
        val xScale = zoomVal / 1.0f
        val yScale = zoomVal / 1.0f
        pickListImg?.alpha = 150
        matrix.postScale(xScale, yScale)
        matrix.postTranslate(
            ((rp - imgSize)).toInt().toFloat(),(
                    bp - imgSize).toInt().toFloat())
        canvas.drawBitmap(bitmap, matrix, bitmapPaint)
        matrix.reset()
        canvas.restore()
    }

    /**
     * Draws a pivot header icon flush with the cell's bottom-right corner. iconType 0 to 5 picks
     * filter down, filter with arrow, sort up, sort down, filter-and-sort down or filter-and-sort
     * up; any other value falls back to filter with arrow.
     */
    fun drawPivotFilterImg(canvas: Canvas, iconType: Int, zoomVal: Float, lp: Float, tp: Float, rp: Float, bp: Float) {
        canvas.save()
        canvas.clipRect(lp, tp, rp, bp)
        // Zoom is built into the bitmap size itself (15 * zoomVal passed through
        // GridViewHolder.scaleByDeviceDensity, then truncated), so the matrix below needs no
        // scaling.
        val iconSize : Int = GridViewHolder.scaleByDeviceDensity(15f * zoomVal).toInt()
        val bitmap = when(iconType){
            0 -> getBitmap(filterDownImg as VectorDrawable, iconSize.toFloat(), iconSize.toFloat(),"filterDownImage", null)
            1 -> getBitmap(filterWithArrowImg as VectorDrawable, iconSize.toFloat(), iconSize.toFloat(),"filterWithArrowImage", null)
            2 -> getBitmap(pivotFilterSortUpImg as VectorDrawable, iconSize.toFloat(), iconSize.toFloat(),"pivotFilterSortUpImage", null)
            3 -> getBitmap(pivotFilterSortDownImg as VectorDrawable, iconSize.toFloat(), iconSize.toFloat(),"pivotFilterSortUpImage", null)
            4 -> getBitmap(filterAndSortDownImg as VectorDrawable, iconSize.toFloat(), iconSize.toFloat(),"filterAndSortDownImg", null)
            5 -> getBitmap(filterAndSortUpImg as VectorDrawable, iconSize.toFloat(), iconSize.toFloat(),"filterAndSortUpImg", null)
            else -> getBitmap(filterWithArrowImg as VectorDrawable, iconSize.toFloat(), iconSize.toFloat(),"filterWithArrowImage", null)
        }
        // Identity scale: the bitmap is already the final size, so translating by its own size
        // puts its corner exactly at (rp, bp).
        val xScale = 1.0f
        val yScale = 1.0f
        matrix.postScale(xScale, yScale)
        matrix.postTranslate(
            ((rp - iconSize).toInt().toFloat()),(
                bp - iconSize).toInt().toFloat())
        canvas.drawBitmap(bitmap, matrix, bitmapPaint)
        matrix.reset()
        canvas.restore()
    }


    /**
     * Draws a rectangle with its own clip rectangle, separate from the rectangle's bounds, so a
     * shape can be partly hidden by a different region, such as the visible cell.
     */
    fun drawRectangle(
        canvas: Canvas,
        lp: Float,
        tp: Float,
        rp: Float,
        bp: Float, paint: Paint, clipLeft :Float, clipTop :Float,clipRight :Float,clipBottom :Float) {
        canvas.save()
        canvas.clipRect(clipLeft, clipTop, clipRight, clipBottom)
        canvas.drawRect(lp, tp, rp, bp, paint)
        canvas.restore()
    }

    /**
     * Rotated icon-set label: like drawRotatedText, but shifted by dx along the rotated baseline
     * so the text clears the icon.
     */
    fun drawRotatedIconSetText(
        canvas: Canvas,
        clipRect: Boolean,
        text: String,
        paint: Paint,
        originX: Float,
        originY: Float, lp: Float,
        tp: Float,
        rp: Float,
        bp: Float,
        degree: Double,
        dx: Float
    ) {
        canvas.save()
        canvas.clipRect(lp, tp, rp, bp)
        // Rotating about (originX, originY) makes the dx shift follow the text direction rather
        // than the screen's x axis.
        canvas.rotate(degree.toFloat(), originX, originY)
        canvas.drawText(text, originX + dx, originY, paint)
        canvas.restore()
    }

    /**
     * Draws text rotated by degree about its own start point, clipped to the cell rectangle.
     */
    fun drawRotatedText(
        canvas: Canvas,
        clipRect: Boolean,
        text: String,
        paint: Paint,
        originX: Float,
        originY: Float, lp: Float,
        tp: Float,
        rp: Float,
        bp: Float,
        degree: Double
    ) {
        canvas.save()
        canvas.clipRect(lp, tp, rp, bp)
        canvas.rotate(degree.toFloat(), originX, originY)
        canvas.drawText(text, originX, originY, paint)
        canvas.restore()
    }

    /**
     * Draws single-line text at (sX, sY), which is the baseline start for Canvas.drawText,
     * clipping to the cell only when clipRect is true.
     */
    fun drawText(
        canvas: Canvas,
        clipRect: Boolean,
        text: String,
        paint: Paint, sX: Float,
        sY: Float, lp: Float,
        tp: Float,
        rp: Float,
        bp: Float
    ) {
        // Without clipping, save and restore are skipped, since nothing on the canvas changes.
        if (clipRect) {
            canvas.save()
            canvas.clipRect(lp, tp, rp, bp)
            canvas.drawText(text, sX, sY, paint)
            canvas.restore()
        } else {
            canvas.drawText(text, sX, sY, paint)
        }
    }

    /**
     * Draws a pre-built StaticLayout with its top-left at (tx, ty), optionally clipped to the
     * cell.
     */
    fun drawWrapText(
        canvas: Canvas,
        sl: StaticLayout, lp: Float,
        tp: Float,
        rp: Float,
        bp: Float,
        tx: Float, ty: Float, clipRect: Boolean
    ) {
        canvas.save()
        if (clipRect) {
            // The clip is set before translating, so lp, tp, rp and bp stay in canvas coordinates
            // while the layout draws in its own coordinates.
            canvas.clipRect(lp, tp, rp, bp)
        }
        // StaticLayout draws from the origin, so translating here sets where the wrapped block
        // lands; restore removes both the clip and the translation.
        canvas.translate(tx, ty)
        sl.draw(canvas)
        canvas.restore()
    }

}
