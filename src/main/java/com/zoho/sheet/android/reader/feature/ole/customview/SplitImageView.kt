/*
 * Shows a bitmap that can be cropped to a split region of an OLE image and drawn with a chosen
 * layer alpha. For one image subtype, it also draws the image title on top. The bitmap comes from
 * `setVectorResource`, `setCustomResource` or `setImageBitmap`, and each of these recomputes the
 * crop rectangle through `measureSrcRect`. `onSizeChanged` sets the destination rectangle to the
 * full view. `setImageDetails` must supply the image before either resource method runs, because
 * both dereference it.
 */
package com.zoho.sheet.android.reader.feature.ole.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zoho.sheet.android.common.ZSheetConstants
import com.zoho.sheet.android.data.workbook.range.type.ole.Image
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.feature.ole.OlePresenterModel
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R

class SplitImageView : AppCompatImageView {
    var wt: Int = 0
    var ht: Int = 0
    var image: Image? = null
    var rid: StringBuffer? = null
    var textPaint: Paint? = null
    var textX: Float = 0f
    var textY: Float = 0f
    var defTextSize = 0
    var viewModel: OlePresenterModel? = null
    var textbound: Rect = Rect()
    var src: Rect? = null
    var dst: Rect? = null
    var bitmap: Bitmap? = null
    /**
     * Layer alpha used by `onDraw`, from 0 to 255; the default of 255 draws fully opaque.
     */
    var alphaT: Int = 255
    /**
     * Reused on every draw so that `onDraw` allocates no rectangle for the layer bounds.
     */
    var canvasRect: RectF = RectF()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        textPaint = Paint()
        textPaint!!.setColor(ContextCompat.getColor(context, R.color.black_87_percent))
        this.defTextSize = Math.round(context.resources.getDimension(R.dimen.text_size_14sp))
        textPaint!!.setTypeface(SpreadsheetHolder.getInstance().getFont("Roboto-Regular"))
    }

    /**
     * Converts the image's split values from image units to bitmap pixels through a percentage of
     * the image size. For example, with an image width of 200, a split left of 50 and a bitmap
     * width of 400: 25% gives 100 px. Indices 2 and 3 become the right and bottom edges of the
     * Rect. A null `src` makes `onDraw` draw the whole bitmap. If the image or bitmap is missing,
     * `src` is left unchanged, but the view is still invalidated.
     */
    fun measureSrcRect() {
        if (this.image != null && bitmap != null) {
            val splitPoints = this.image!!.getSplitValues()
            // A zero right or bottom edge means there is no crop region.
            if (splitPoints!![2] != 0f && splitPoints[3] != 0f) {
                if (this.image!!.isSplit()) {
                    val w = bitmap!!.getWidth().toFloat()
                    val h = bitmap!!.getHeight().toFloat()
                    val ratio = FloatArray(4)
                    ratio[0] = 100.0f * (splitPoints[0] / this.image!!.getWidth())
                    ratio[1] = 100.0f * (splitPoints[1] / this.image!!.getHeight())
                    ratio[2] = 100.0f * (splitPoints[2] / this.image!!.getWidth())
                    ratio[3] = 100.0f * (splitPoints[3] / this.image!!.getHeight())
                    // These writes change the array returned by `getSplitValues` in place.
                    splitPoints[0] = ratio[0] * w / 100
                    splitPoints[1] = ratio[1] * h / 100
                    splitPoints[2] = w * ratio[2] / 100
                    splitPoints[3] = ratio[3] * h / 100
                    this.src = Rect(splitPoints[0].toInt(), splitPoints[1].toInt(), splitPoints[2].toInt(), splitPoints[3].toInt())
                } else {
                    this.src = null
                }
            } else {
                this.src = null
            }
        }
        invalidate()
    }

    /**
     * Without a bitmap, normal ImageView drawing is used. Otherwise the bitmap is drawn inside an
     * alpha layer, which `canvas.restore` at the end closes.
     */
    override fun onDraw(canvas: Canvas) {
        if (bitmap == null) {
            super.onDraw(canvas)
            return
        }
        canvasRect.set(0f, 0f, canvas.getWidth().toFloat(), canvas.getHeight().toFloat())
        canvas.saveLayerAlpha(canvasRect, this.alphaT)
        if (width > 0 && height > 0) {
            if (bitmap != null) {
                // This relies on `dst` having been set by `onSizeChanged`; the guard on a positive
                // view size keeps this call from running before layout.
                canvas.drawBitmap(bitmap!!, src, dst!!, null)
            }
        }
        if (image != null && image!!.getSubtype() == 2) {
            var canvasScale = ZSheetConstants.DEFAULT_BITMAP_ZOOM
            // The sheet zoom replaces the default constant; 1.2 is used when no workbook or active
            // sheet is available.
            canvasScale = viewModel?.workbook?.getActiveSheet()?.getZoom() ?: 1.2f
            textPaint!!.setTextSize(defTextSize * canvasScale)
            textPaint!!.getTextBounds(image!!.getTitle(), 0, image!!.getTitle()!!.length, textbound)
            val offsetpt = image!!.getSplitValues()
            // Centers the title horizontally within the image's scaled pixel width by subtracting
            // the midpoint of the text bounds.
            textX = image!!.getWidth().toFloat() * SpreadsheetHolder.getInstance().getDeviceDensity() * canvasScale / 2f - (textbound.left + textbound.right) / 2
            // Subtracting half of descent plus ascent, whose sum is usually negative, moves the
            // baseline so the text sits vertically centered.
            textY = image!!.getHeight().toFloat() * SpreadsheetHolder.getInstance().getDeviceDensity() * canvasScale / 2f - (textPaint!!.descent() + textPaint!!.ascent()) / 2f
            // When the image is cropped, the title is shifted by the split offset so it stays
            // aligned with the visible part.
            if (this.src != null) {
                textX -= offsetpt!![0] * SpreadsheetHolder.getInstance().getDeviceDensity() * canvasScale
                textY -= offsetpt[1] * SpreadsheetHolder.getInstance().getDeviceDensity() * canvasScale
            }
            canvas.drawText(image!!.getTitle()!!, textX, textY, textPaint!!)
        }
        canvas.restore()
    }

    /**
     * Stores the alpha only; the new value shows on the next redraw because this method does not
     * invalidate.
     */
    fun setTransparency(value: Int) {
        this.alphaT = value
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        wt = w
        ht = h
        // The destination always covers the whole view, so the cropped source is scaled to fill
        // it.
        dst = Rect(0, 0, width, height)
        measureSrcRect()
    }

    /**
     * Stores the data without redrawing; the image must be set before either resource method is
     * called.
     */
    fun setImageDetails(rid: StringBuffer?, image: Image?) {
        this.rid = rid
        this.image = image
    }

    /**
     * Renders the vector drawable into a bitmap sized from the image,
     * or from the measured view size when the image size is unknown.
     * Does nothing if a bitmap is already set.
     */
    fun setVectorResource(resId: Int) {
        if(this.bitmap!=null) return
        // For example, an image of 100 by 50 at density 2 gives a 200 by 100 bitmap.
        var calculatedWidth = Math.round(this.image!!.getWidth() * resources.displayMetrics.density)
        var calculatedHeight = Math.round(this.image!!.getHeight() * resources.displayMetrics.density)
        ZSLogger.LOGD("SplitImageView", "setVectorResource $calculatedWidth $calculatedHeight")
        if(calculatedWidth<=0 || calculatedHeight <=0){
            // The fallback derives its size from the measured view, so it gives zero until the
            // view has been measured, and then nothing is drawn.
            calculatedWidth = (measuredWidth * ZSheetConstants.MAXSCALE / resources.displayMetrics.density).toInt()
            calculatedHeight = (measuredHeight * ZSheetConstants.MAXSCALE/ resources.displayMetrics.density).toInt()
            ZSLogger.LOGD("SplitImageView", "setVectorResource image dimens unknown - calculate from view $calculatedWidth $calculatedHeight")
        }
        if (calculatedWidth > 0 && calculatedHeight > 0) {
            val newResId = resId
            val drawable = ContextCompat.getDrawable(
                context!!, newResId)!!
            drawable.setBounds(0, 0, calculatedWidth, calculatedHeight)
            this.bitmap = Bitmap.createBitmap(calculatedWidth, calculatedHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap!!)
            drawable.draw(canvas)
            measureSrcRect()
            // This sets the bitmap again through the override below, which runs `measureSrcRect` a
            // second time.
            setImageBitmap(bitmap!!)
        }
    }

    /**
     * Unlike `setVectorResource`, this replaces any existing bitmap and has no fallback size. A
     * zero or negative image size leaves the current bitmap in place.
     */
    fun setCustomResource(resId: Int) {
        val drawable = ContextCompat.getDrawable(context, resId)
        val calculatedWidth = Math.round(this.image!!.getWidth() * resources.displayMetrics.density)
        val calculatedHeight = Math.round(this.image!!.getHeight() * resources.displayMetrics.density)
        if (calculatedWidth > 0 && calculatedHeight > 0) {
            this.bitmap = Bitmap.createBitmap(calculatedWidth, calculatedHeight, Bitmap.Config.ARGB_8888)
            drawable!!.setBounds(0, 0, calculatedWidth, calculatedHeight)
            val canvas = Canvas(bitmap!!)
            drawable.draw(canvas)
            measureSrcRect()
            setImageBitmap(bitmap!!)
        }
    }

    /**
     * Does not call super, so ImageView never receives the drawable; `onDraw` draws the stored
     * bitmap itself.
     */
    override fun setImageBitmap(bm: Bitmap) {
        this.bitmap = bm
        measureSrcRect()
    }
}
