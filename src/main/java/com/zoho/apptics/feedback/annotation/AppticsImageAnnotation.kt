/*
 * Shows one bitmap centred in the view and draws annotations over it: rectangles, freehand
 * scribbles, filled arrows, blurred regions and tap-selected smart-mask blur. All state lives in
 * an AppticsImageAnnotationViewModel scoped to the hosting activity, so it outlives the view when
 * the activity is recreated. The image is loaded once the view has a measured size, either from
 * XML attributes in onLayout or from setViewFeatures after a layout pass. Loading then runs
 * setImageBitmapWithAdjustedDimensions, which records the image rectangle for the current
 * orientation. When the other orientation's rectangle is known, it maps that orientation's
 * annotations into separate transform lists, which onDraw paints after the current orientation's
 * own lists.
 */
package com.zoho.apptics.feedback.annotation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.ViewModelProvider
import com.zoho.apptics.feedback.R
import java.io.FileDescriptor
import kotlin.ExperimentalStdlibApi
import kotlin.math.pow
import kotlin.math.sqrt

class AppticsImageAnnotation : View {
    /**
     * Filled in every constructor from the activity's default display. The full display size is
     * used to size the export bitmap, and it is passed to each smart-mask call in the view model.
     */
    private val displayMetrics: DisplayMetrics
    /**
     * Scoped to the activity rather than the view, so a view rebuilt after rotation gets the same
     * instance with its annotation lists and reference rectangles. The context must be an
     * AppCompatActivity or this cast throws while the view is being constructed.
     */
    val viewModel: AppticsImageAnnotationViewModel = ViewModelProvider((context as AppCompatActivity)).get(
        AppticsImageAnnotationViewModel::class.java
    )

    /**
     * Decodes in two passes. The bounds-only pass fills options.outWidth and outHeight without
     * allocating pixels, and viewModel.getOptions then turns those bounds and the measured view
     * size into the options for the real decode. It must run after measurement, because
     * measuredWidth and measuredHeight are read here.
     */
    private fun getBitmapFromResource(imageBitmapRes: Int) {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(context.resources, imageBitmapRes, options)
        viewModel.image = BitmapFactory.decodeResource(
            context.resources,
            imageBitmapRes,
            viewModel.getOptions(options, measuredWidth, measuredHeight)
        )
    }

    /**
     * Uses the same two-pass decode as the resource path, reading one file descriptor twice with
     * dummyRect as the padding output. The `!!` throws if the resolver returns no descriptor. The
     * finally block closes the descriptor even when a decode throws.
     */
    private fun getBitmapFromUri(imageBitmapUri: Uri) {
        val parcelFileDescriptor =
            context.contentResolver.openFileDescriptor(imageBitmapUri, "r")!!
        try {
            val fileDescriptor: FileDescriptor = parcelFileDescriptor.fileDescriptor

            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFileDescriptor(fileDescriptor, viewModel.dummyRect, options)
            viewModel.image = BitmapFactory.decodeFileDescriptor(fileDescriptor, viewModel.dummyRect, viewModel.getOptions(options, measuredWidth, measuredHeight))
        } finally {
            parcelFileDescriptor.close()
        }
    }

    /**
     * Called from every onLayout, but it does work only while typedArray is non-null, and onLayout
     * clears it after the first call. Any exception here, such as a bad URI or a failed decode, is
     * printed and dropped, and the view stays without an image.
     */
    private fun initViewPropertiesFromAttributeSet(){
        if(viewModel.typedArray != null) {
            try {
                // Each colour falls back to a library colour resource when the attribute is
                // absent. Stroke style is forced so the same paint object renders outlines.
                viewModel.scribblePaint.apply {
                    color = viewModel.typedArray!!.getColor(
                        R.styleable.AppticsImageAnnotation_scribblePaintColor,
                        ContextCompat.getColor(this@AppticsImageAnnotation.context, R.color.apptics_scribble_color)
                    )
                    style = Paint.Style.STROKE
                }

                viewModel.rectanglePaint.apply {
                    color = viewModel.typedArray!!.getColor(
                        R.styleable.AppticsImageAnnotation_rectanglePaintColor,
                        ContextCompat.getColor(
                            this@AppticsImageAnnotation.context,
                            R.color.apptics_box_color
                        )
                    )
                    style = Paint.Style.STROKE
                }

                // Arrows are filled shapes, so this paint uses FILL. onDraw changes only its alpha
                // on each draw.
                viewModel.arrowPaintFilled.apply {
                    color = viewModel.typedArray!!.getColor(
                        R.styleable.AppticsImageAnnotation_arrowFillColor,
                        ContextCompat.getColor(
                            this@AppticsImageAnnotation.context,
                            R.color.apptics_arrow_color
                        )
                    )
                    style = Paint.Style.FILL
                }

                // A drawable attribute takes precedence over a URI attribute; if neither is set,
                // no image is loaded. The stroke widths are passed rectangle first and scribble
                // second, matching featureVars[0] and featureVars[1], with defaults of 10 and 20.
                if (viewModel.typedArray!!.hasValue(R.styleable.AppticsImageAnnotation_appticsDrawable)) {
                    getBitmapFromResource(
                        viewModel.typedArray!!.getResourceId(
                            R.styleable.AppticsImageAnnotation_appticsDrawable,
                            0
                        )
                    )

                    setImageBitmapWithAdjustedDimensions(
                        viewModel.typedArray!!.getFloat(
                            R.styleable.AppticsImageAnnotation_rectanglePaintStrokeWidth,
                            10.0f
                        ),
                        viewModel.typedArray!!.getFloat(
                            R.styleable.AppticsImageAnnotation_scribblePaintStrokeWidth,
                            20.0f
                        )
                    )
                } else if (viewModel.typedArray!!.hasValue(R.styleable.AppticsImageAnnotation_appticsUri)) {
                    getBitmapFromUri(Uri.parse(viewModel.typedArray!!.getString(R.styleable.AppticsImageAnnotation_appticsUri)))

                    setImageBitmapWithAdjustedDimensions(
                        viewModel.typedArray!!.getFloat(
                            R.styleable.AppticsImageAnnotation_rectanglePaintStrokeWidth,
                            10.0f
                        ),
                        viewModel.typedArray!!.getFloat(
                            R.styleable.AppticsImageAnnotation_scribblePaintStrokeWidth,
                            20.0f
                        )
                    )
                }
            }
            catch (e : Exception){
                println("Error while inflating bitmap from TypedArray")
            }
        }
    }

    /**
     * Produces a blurred copy of the whole image for onDraw to sample from. The input is scaled to
     * the image's own size, so the input and output allocations have equal dimensions. U8_4
     * matches the four bytes per pixel of ARGB_8888. A radius of 25 is the largest
     * ScriptIntrinsicBlur accepts. All RenderScript objects are destroyed after the result is
     * copied out, and a new context is created on each call.
     */
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private fun blurRenderScript() : Bitmap {

        val smallBitmap = Bitmap.createScaledBitmap(viewModel.image!!, viewModel.image!!.width, viewModel.image!!.height, true)
        val bitmapOut = Bitmap.createBitmap(viewModel.image!!.width, viewModel.image!!.height, Bitmap.Config.ARGB_8888)
        val RS = RenderScript.create(context)
        val script = ScriptIntrinsicBlur.create(RS, Element.U8_4(RS));
        val inAlloc = Allocation.createFromBitmap(RS, smallBitmap)
        val outAlloc = Allocation.createFromBitmap(RS, bitmapOut)
        script.setRadius(25f)
        script.setInput(inAlloc)
        script.forEach(outAlloc)
        outAlloc.copyTo(bitmapOut)
        inAlloc.destroy()
        outAlloc.destroy()
        script.destroy()
        RS.destroy()
        return bitmapOut
    }

    /**
     * featureVars[0] is the rectangle stroke width and featureVars[1] is the scribble stroke
     * width. viewModel.image must already be decoded, since it is dereferenced with `!!`
     * throughout.
     */
    private fun setImageBitmapWithAdjustedDimensions(vararg featureVars : Float){
        // Created only once per view model, as a 1x1 ARGB bitmap.
        if(viewModel.emptyBitmap == null)
            viewModel.emptyBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

        viewModel.resConfigOrient = resources.configuration.orientation

        // -1 marks "not yet recorded". Because the view model survives rotation, the first
        // orientation ever seen stays the reference that the stroke-width scaling below compares
        // against.
        if (viewModel.initialOrientation == -1)
            viewModel.initialOrientation = viewModel.resConfigOrient

        viewModel.isPortraitMode = viewModel.resConfigOrient == Configuration.ORIENTATION_PORTRAIT

        // Centres the image in the view. For example, a view 1080 wide and an image 900 wide give
        // imageStart = 90. An image larger than the view gives a negative offset.
        viewModel.imageStart = ((measuredWidth - viewModel.image!!.width).toFloat() / 2)
        viewModel.imageTop = ((measuredHeight - viewModel.image!!.height).toFloat() / 2)

        // Rebuilt on every call, so smart-mask sampling always matches the image decoded for the
        // current size.
        viewModel.blurredBitmap = blurRenderScript()

        if (viewModel.isPortraitMode) {

            // A fresh RectF of zeros counts as empty, so the portrait rectangle is captured only
            // the first time portrait is laid out. Later portrait layouts reuse it as the fixed
            // target for mapping landscape annotations.
            if(viewModel.portRectFOfBitmap.isEmpty){
                viewModel.portWidth = viewModel.image!!.width
                viewModel.portHeight = viewModel.image!!.height
                viewModel.portStartX = viewModel.imageStart
                viewModel.portStartY = viewModel.imageTop

                viewModel.portRectFOfBitmap.left = viewModel.portStartX
                viewModel.portRectFOfBitmap.top = viewModel.portStartY
                viewModel.portRectFOfBitmap.right = viewModel.portStartX + viewModel.portWidth
                viewModel.portRectFOfBitmap.bottom = viewModel.portStartY + viewModel.portHeight
            }

            // Ratio of the portrait image diagonal to the landscape one. For example, 600x800
            // (diagonal 1000) against 750x1000 (diagonal 1250) gives 0.8. A landWidth of 0 means
            // landscape was never recorded, and the guard also avoids dividing by zero.
            if (viewModel.landWidth != 0) {
                viewModel.diagonalRatioPort = (sqrt(
                    (viewModel.portWidth.toDouble()).pow(2.0) + (viewModel.portHeight.toDouble()).pow(2.0)
                ) / sqrt(
                    (viewModel.landWidth.toDouble()).pow(2.0) + (viewModel.landHeight.toDouble()).pow(2.0)
                )).toFloat()
            }

            // Maps landscape image coordinates onto the portrait image rectangle with CENTER,
            // which applies a uniform scale plus a translation. setRectToRect returns false when
            // it cannot build the mapping, and that case throws here.
            if (!viewModel.landRectFOfBitmap.isEmpty) {
                //To get Transformation Matrix from Landscape View to Portrait View
                if (!viewModel.matrix.setRectToRect(
                        viewModel.landRectFOfBitmap,
                        viewModel.portRectFOfBitmap,
                        Matrix.ScaleToFit.CENTER
                    )
                ) {
                    throw RuntimeException()
                }

                // The transform lists are rebuilt from scratch on each call, so repeated layouts
                // do not stack duplicate copies of the same annotations.
                viewModel.pathListForScribbleForPortraitTransform.clear()
                viewModel.pathListForArrowForPortraitTransform.clear()
                viewModel.pathListForRectangleForPortraitTransform.clear()
                viewModel.pathListForBlurForPortraitTransform.clear()
                viewModel.bitmapArrayForPortraitTransform.clear()

                //Landscape to Portrait Scribble Transform
                val np1 = viewModel.pathListForScribbleForLandscape.size
                if (np1 > 0) {
                    for (i in 0 until np1) {
                        // transform(matrix, dst) writes into a new path and leaves the landscape
                        // original unchanged, so it still draws correctly after rotating back.
                        val a = Path()
                        (viewModel.pathListForScribbleForLandscape[i] as Path).transform(viewModel.matrix, a)
                        viewModel.pathListForScribbleForPortraitTransform.add(a)
                    }
                }

                //Landscape to Portrait Rectangle Transform
                val s1 = viewModel.pathListForRectangleForLandscape.size
                if (s1 > 0) {
                    for (i in 0 until s1) {
                        val a = Path()
                        (viewModel.pathListForRectangleForLandscape[i] as ArrayList<Point>).also {
                            a.moveTo(it[0].x,it[0].y)
                            a.lineTo(it[0].x,it[1].y)
                            a.lineTo(it[1].x,it[1].y)
                            a.lineTo(it[1].x,it[0].y)
                        }
                        a.close()
                        a.transform(viewModel.matrix)
                        viewModel.pathListForRectangleForPortraitTransform.add(a)
                    }
                }

                //Landscape to Portrait Arrow Transform
                val np2 = viewModel.pathListForArrowForLandscape.size
                if (np2 > 0){
                    for (i in 0 until np2){
                        val a = Path()
                        (viewModel.pathListForArrowForLandscape[i] as Path).transform(viewModel.matrix, a)
                        viewModel.pathListForArrowForPortraitTransform.add(a)
                    }
                }

                //Landscape to Portrait Blur Transform
                val np3 = viewModel.pathListForBlurForLandscape.size
                if (np3 > 0){
                    for (i in 0 until np3){
                        val a = Path()
                        (viewModel.pathListForBlurForLandscape[i] as Path).transform(viewModel.matrix, a)
                        viewModel.pathListForBlurForPortraitTransform.add(a)
                        // These two view-model calls run once per blur path, right after index i
                        // is added, so the blur bitmap work follows the same order as the
                        // transformed path list.
                        viewModel.setBitmapForBlurForPortraitTransform(i)
                        viewModel.addBitmapForBlurWithTransforms()
                    }
                }
            }
            // Runs even when no landscape rectangle exists, so the smart-mask transform list is
            // always refreshed for portrait.
            viewModel.makeSmartMaskPortraitListTransform(displayMetrics)
        } else {

            // Mirrors the portrait branch: the landscape rectangle is captured only on the first
            // landscape layout and then serves as the mapping target.
            if(viewModel.landRectFOfBitmap.isEmpty){
                viewModel.landWidth = viewModel.image!!.width
                viewModel.landHeight = viewModel.image!!.height
                viewModel.landStartX = viewModel.imageStart
                viewModel.landStartY = viewModel.imageTop

                viewModel.landRectFOfBitmap.left = viewModel.landStartX
                viewModel.landRectFOfBitmap.top = viewModel.landStartY
                viewModel.landRectFOfBitmap.right = viewModel.landRectFOfBitmap.left + viewModel.landWidth
                viewModel.landRectFOfBitmap.bottom = viewModel.landRectFOfBitmap.top + viewModel.landHeight
            }

            // Landscape-over-portrait diagonal ratio. With the numbers above, 1250 / 1000 gives
            // 1.25. Skipped while portrait is unrecorded.
            if (viewModel.portWidth != 0) {
                viewModel.diagonalRatioLand = (sqrt(
                    (viewModel.landWidth.toDouble()).pow(2.0) + (viewModel.landHeight.toDouble()).pow(2.0)
                ) / sqrt(
                    (viewModel.portWidth.toDouble()).pow(2.0) + (viewModel.portHeight.toDouble()).pow(2.0)
                )).toFloat()
            }

            // Maps portrait annotations into landscape coordinates. It throws in the same way as
            // the portrait branch when setRectToRect fails.
            if (!viewModel.portRectFOfBitmap.isEmpty) {
                //To get Transform Matrix from Portrait View to Landscape View
                if (!viewModel.matrix.setRectToRect(
                        viewModel.portRectFOfBitmap,
                        viewModel.landRectFOfBitmap,
                        Matrix.ScaleToFit.CENTER
                    )
                ) {
                    throw RuntimeException()
                }

                // Cleared before being refilled, for the same reason as the portrait lists.
                viewModel.pathListForScribbleForLandscapeTransform.clear()
                viewModel.pathListForArrowForLandscapeTransform.clear()
                viewModel.pathListForRectangleForLandscapeTransform.clear()
                viewModel.pathListForBlurForLandscapeTransform.clear()
                viewModel.bitmapArrayForLandscapeTransform.clear()

                //Portrait to Landscape Scribble Transform
                val np2 = viewModel.pathListForScribbleForPortrait.size
                if (np2 > 0) {
                    for (i in 0 until np2) {
                        val a = Path()
                        (viewModel.pathListForScribbleForPortrait[i] as Path).transform(viewModel.matrix, a)
                        viewModel.pathListForScribbleForLandscapeTransform.add(a)
                    }
                }

                //Portrait to Landscape Rectangle Transform
                val s2 = viewModel.pathListForRectangleForPortrait.size
                if (s2 > 0) {
                    for (i in 0 until s2) {
                        val a = Path()
                        (viewModel.pathListForRectangleForPortrait[i] as ArrayList<Point>).also {
                            a.moveTo(it[0].x, it[0].y)
                            a.lineTo(it[0].x, it[1].y)
                            a.lineTo(it[1].x, it[1].y)
                            a.lineTo(it[1].x, it[0].y)
                        }
                        a.close()
                        a.transform(viewModel.matrix)
                        viewModel.pathListForRectangleForLandscapeTransform.add(a)
                    }
                }

                //Portrait to Landscape Arrow Transform
                val np3 = viewModel.pathListForArrowForPortrait.size
                if (np3 > 0) {
                    for (i in 0 until np3) {
                        val a = Path()
                        (viewModel.pathListForArrowForPortrait[i] as Path).transform(viewModel.matrix, a)
                        viewModel.pathListForArrowForLandscapeTransform.add(a)
                    }
                }

                //Portrait to Landscape Blur Transform
                val np4 = viewModel.pathListForBlurForPortrait.size
                if (np4 > 0) {
                    for (i in 0 until np4) {
                        val a = Path()
                        (viewModel.pathListForBlurForPortrait[i] as Path).transform(viewModel.matrix, a)
                        viewModel.pathListForBlurForLandscapeTransform.add(a)
                        viewModel.setBitmapForBlurForLandscapeTransform(i)
                        viewModel.addBitmapForBlurWithTransforms()
                    }
                }
            }
            // The landscape counterpart of the smart-mask refresh, run on every landscape call.
            viewModel.makeSmartMaskLandscapeListTransform(displayMetrics)
        }

        // The width is left unscaled in the first-seen orientation and multiplied by the diagonal
        // ratio otherwise. For example, a scribble width of 20 with portrait ratio 0.8 gives 16
        // when the app started in landscape and is now portrait.
        viewModel.scribblePaint.strokeWidth = if (viewModel.resConfigOrient == viewModel.initialOrientation) {
            featureVars[1]
        } else {
            if(viewModel.isPortraitMode)
                featureVars[1]*viewModel.diagonalRatioPort
            else
                featureVars[1]*viewModel.diagonalRatioLand
        }

        // Applies the same rule to the rectangle stroke, using featureVars[0].
        viewModel.rectanglePaint.strokeWidth = if (viewModel.resConfigOrient == viewModel.initialOrientation) {
            featureVars[0]
        } else {
            if(viewModel.isPortraitMode)
                featureVars[0]*viewModel.diagonalRatioPort
            else
                featureVars[0]*viewModel.diagonalRatioLand
        }
    }

    /**
     * Invalidates so the cleared state is painted at once.
     */
    fun clearPaths() {
        viewModel.clearPaths()
        invalidate()
    }

    /**
     * Does not invalidate, so the change shows on the next draw, for example the next touch.
     */
    fun enableSmartMask(enabled: Boolean) {
        viewModel.enableSmartMask(enabled, displayMetrics)
    }

    /**
     * Exports the annotated image. It scales the image to the display size and makes a mutable
     * ARGB copy, because Canvas needs a mutable bitmap. It draws the whole view into that copy and
     * crops an image-sized area at the image offset, clamped at 0. For example, imageStart 90 and
     * imageTop 200 with a 900x1200 image crop (90,200) with size 900x1200.
     */
    fun getBitmapOfZAImageAnnotation(): Bitmap {
        val scaledBitmap = Bitmap.createScaledBitmap(viewModel.image!!,
            displayMetrics.widthPixels, displayMetrics.heightPixels, true)
        val b = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true)

        val canvas = Canvas(b)
        this@AppticsImageAnnotation.draw(canvas)
        val finalBitmap = Bitmap.createBitmap(b,
            if(viewModel.imageStart.toInt() > 0) (viewModel.imageStart).toInt() else 0,
            if(viewModel.imageTop.toInt() > 0) (viewModel.imageTop).toInt() else 0, viewModel.image!!.width, viewModel.image!!.height)

        return finalBitmap
    }

    /**
     * Changes only colour and style; stroke widths come from setImageBitmapWithAdjustedDimensions.
     * None of these setters invalidates.
     */
    fun setArrowPaintProperties(paintColor: Int) {
        viewModel.arrowPaintFilled.apply {
            color = paintColor
            style = Paint.Style.FILL
        }
    }

    fun setRectanglePaintProperties(paintColor: Int) {
        viewModel.rectanglePaint.apply {
            color = paintColor
            style = Paint.Style.STROKE
        }
    }

    fun setScribblePaintProperties(paintColor: Int) {
        viewModel.scribblePaint.apply {
            color = paintColor
            style = Paint.Style.STROKE
        }
    }

    /**
     * Defers loading until a layout pass reports a non-zero measured width, because decoding and
     * centring need the view's size. The listener removes itself after its first successful run,
     * so later layouts do not reload the image or reset stroke widths. If the tree observer is not
     * alive, nothing is scheduled.
     */
    fun setViewFeatures(@DrawableRes imageBitmapRes : Int, rectangleStrokeWidth : Float, scribbleStrokeWidth : Float){
        if (viewTreeObserver.isAlive)
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (measuredWidth > 0) {
                        getBitmapFromResource(imageBitmapRes)
                        setImageBitmapWithAdjustedDimensions(rectangleStrokeWidth, scribbleStrokeWidth)
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
    }

    /**
     * Same as the resource overload, but reads the image through the content resolver. Both stroke
     * widths default to 0.
     */
    fun setViewFeatures(imageBitmapUri : Uri, rectangleStrokeWidth : Float = 0.0f, scribbleStrokeWidth : Float = 0.0f){
        if (viewTreeObserver.isAlive)
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (measuredWidth > 0) {
                        getBitmapFromUri(imageBitmapUri)
                        setImageBitmapWithAdjustedDimensions(rectangleStrokeWidth, scribbleStrokeWidth)
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
    }

    //Constructors
    constructor(context: Context): super(context) {
        // The context must be an Activity to read display metrics. The viewModel property has
        // already been initialised by the time this body runs.
        displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

        // The inner listener lets single taps reach the view model's smart-mask handling.
        viewModel.detector = GestureDetectorCompat(context, SmartMaskGestureListener())
        viewModel.convertDpToPixels(context)
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

        viewModel.detector = GestureDetectorCompat(context, SmartMaskGestureListener())
        viewModel.convertDpToPixels(context)

        // Kept in the view model until onLayout reads it and then recycles it.
        viewModel.typedArray =
            context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.AppticsImageAnnotation,
                0,
                0
            )
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle : Int): super(context, attributeSet, defStyle) {
        displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

        viewModel.detector = GestureDetectorCompat(context, SmartMaskGestureListener())
        viewModel.convertDpToPixels(context)

        // defStyle is passed as the default style attribute, so themed defaults can supply values
        // missing from the XML.
        viewModel.typedArray =
            context.theme.obtainStyledAttributes(
                attributeSet,
                R.styleable.AppticsImageAnnotation,
                defStyle,
                0
            )
    }

    /**
     * Paints the image, then only the current orientation's annotation lists and their transform
     * lists, in this order: smart mask, blurs, rectangles, scribbles, arrows. Later items are
     * painted over earlier ones, so strokes and arrows stay visible on top of blurred areas.
     */
    override fun onDraw(canvas: Canvas) {
        // Until an image has been decoded, only the default view drawing happens.
        if (viewModel.image == null) {
            super.onDraw(canvas)
            return
        }
        canvas.drawBitmap(viewModel.image!!, viewModel.imageStart, viewModel.imageTop, null)

        if(viewModel.isPortraitMode) {

            if (viewModel.isSmartMaskEnabled) {
                val smp = viewModel.pathListSmartMaskPortraitTransform.size
                if (smp > 0){
                    for (i in 0 until smp){
                        // The view model derives rect and rectCopy from the mask path. rectCopy,
                        // rounded outward to whole pixels, selects the source area in the blurred
                        // image, and rect is where that area is drawn on the canvas.
                        viewModel.setRectForPathWithOriginAsImageStart(viewModel.pathListSmartMaskPortraitTransform[i])
                        viewModel.setRectCopyForPath(viewModel.pathListSmartMaskPortraitTransform[i])
                        canvas.drawBitmap(viewModel.blurredBitmap!!, Rect().also { viewModel.rectCopy.roundOut(it) }, viewModel.rect, null)
                    }
                }
            }

            //Portrait Blurring
            val np5 = viewModel.pathListForBlurForPortrait.size
            if (np5 > 0){
                for (i in 0 until np5){
                    // Each blur bitmap is placed at rectCopy's top-left as it stands after the
                    // preceding call, clamped so it never starts left of or above the image. For
                    // example, rectCopy.left 50 with imageStart 90 draws at x = 90.
                    viewModel.setBitmapForBlurWithoutTransforms(i, viewModel.pathListForBlurForPortrait.size)

                    canvas.drawBitmap(viewModel.bitmapArrayForPortrait[i],
                        if(viewModel.rectCopy.left >= viewModel.imageStart) viewModel.rectCopy.left else viewModel.imageStart,
                        if(viewModel.rectCopy.top >= viewModel.imageTop) viewModel.rectCopy.top else viewModel.imageTop, null)
                }
            }

            //Transformed Blurring in Portrait
            val np8 = viewModel.pathListForBlurForPortraitTransform.size
            if (np8 > 0){
                for (i in 0 until np8){
                    viewModel.setBitmapForBlurForPortraitTransform(i)

                    canvas.drawBitmap(viewModel.bitmapArrayForPortraitTransform[i],
                        if(viewModel.rectCopy.left >= viewModel.imageStart) viewModel.rectCopy.left else viewModel.imageStart,
                        if(viewModel.rectCopy.top >= viewModel.imageTop) viewModel.rectCopy.top else viewModel.imageTop, null)
                    }
            }

            //Drawing Rectangles of Portrait
            val s1 = viewModel.pathListForRectangleForPortrait.size
            if (s1 > 0){
                for (i in 0 until s1){
                    (viewModel.pathListForRectangleForPortrait[i] as ArrayList<Point>).also {
                        canvas.drawRect(it[0].x, it[0].y, it[1].x, it[1].y, viewModel.rectanglePaint)
                    }
                }
            }

            //Drawing Transformed Rectangles in Portrait
            val s3 = viewModel.pathListForRectangleForPortraitTransform.size
            if (s3 > 0) {
                for (i in 0 until s3)
                    canvas.drawPath(viewModel.pathListForRectangleForPortraitTransform[i], viewModel.rectanglePaint)
            }

            //Drawing Scribble of Portrait
            val np2 = viewModel.pathListForScribbleForPortrait.size
            if (np2 > 0){
                for (i in 0 until np2)
                    canvas.drawPath(viewModel.pathListForScribbleForPortrait[i], viewModel.scribblePaint)
            }

            //Drawing Transformed Scribbles in Portrait
            val np4 = viewModel.pathListForScribbleForPortraitTransform.size
            if (np4 > 0){
                for (i in 0 until np4)
                    canvas.drawPath(viewModel.pathListForScribbleForPortraitTransform[i], viewModel.scribblePaint)
            }

            //Drawing Arrow of Portrait
            val np1 = viewModel.pathListForArrowForPortrait.size
            if (np1 > 0){
                for (i in 0 until np1){
                    // Every arrow except the last is drawn from its stored path at full opacity.
                    // Alpha is set on every draw because the paint is shared with the in-progress
                    // arrow.
                    if(i < viewModel.pathListForArrowForPortrait.size - 1){
                        canvas.drawPath(viewModel.pathListForArrowForPortrait[i], viewModel.arrowPaintFilled.also { it.alpha=255 })
                    } else {
                        // The last arrow is still being drawn: semi-transparent until the touch ends
                        val np1Arrow = viewModel.getArrowPath(viewModel.coordinatesListsForArrowForPortrait[i])

                        // After ACTION_UP the rebuilt arrow is drawn opaque and written back into
                        // the list, replacing the stored path for that index.
                        if(viewModel.hasTouchStoppedWhileDrawingArrow) {
                            canvas.drawPath(np1Arrow, viewModel.arrowPaintFilled.also { it.alpha=255 } )
                            viewModel.pathListForArrowForPortrait[i] = np1Arrow
                        }
                        else canvas.drawPath(np1Arrow, viewModel.arrowPaintFilled.also { it.alpha=128 })
                    }
                }
            }

            //Transformed Arrows in Portrait
            val np7 = viewModel.pathListForArrowForPortraitTransform.size
            if (np7 > 0){
                for (i in 0 until np7)
                    canvas.drawPath(viewModel.pathListForArrowForPortraitTransform[i], viewModel.arrowPaintFilled.also { it.alpha=255 })
            }
        } else {
            // Landscape follows the same order and rules as the portrait branch, using the
            // landscape lists and the portrait-to-landscape transforms.
            if (viewModel.isSmartMaskEnabled) {
                val sml = viewModel.pathListSmartMaskLandscapeTransform.size
                if (sml > 0){
                    for (i in 0 until sml) {
                        viewModel.setRectForPathWithOriginAsImageStart(viewModel.pathListSmartMaskLandscapeTransform[i])
                        viewModel.setRectCopyForPath(viewModel.pathListSmartMaskLandscapeTransform[i])
                        canvas.drawBitmap(viewModel.blurredBitmap!!, Rect().also { viewModel.rectCopy.roundOut(it) }, viewModel.rect, null)
                    }
                }
            }

            //Landscape Blurring
            val np6 = viewModel.pathListForBlurForLandscape.size
            if (np6 > 0){
                for (i in 0 until np6){
                    // The list size is passed along with the index, as in the portrait branch.
                    viewModel.setBitmapForBlurWithoutTransforms(i, viewModel.pathListForBlurForLandscape.size)

                    canvas.drawBitmap(viewModel.bitmapArrayForLandscape[i],
                        if(viewModel.rectCopy.left >= viewModel.imageStart) viewModel.rectCopy.left else viewModel.imageStart,
                        if(viewModel.rectCopy.top >= viewModel.imageTop) viewModel.rectCopy.top else viewModel.imageTop, null)
                }
            }

            //Transformed Blurring in Landscape
            val np9 = viewModel.pathListForBlurForLandscapeTransform.size
            if (np9 > 0){
                for (i in 0 until np9){
                    viewModel.setBitmapForBlurForLandscapeTransform(i)

                    canvas.drawBitmap(viewModel.bitmapArrayForLandscapeTransform[i],
                        if(viewModel.rectCopy.left >= viewModel.imageStart) viewModel.rectCopy.left else viewModel.imageStart,
                        if(viewModel.rectCopy.top >= viewModel.imageTop) viewModel.rectCopy.top else viewModel.imageTop, null)
                }
            }

            //Drawing Rectangles of Landscape
            val s2 = viewModel.pathListForRectangleForLandscape.size
            if (s2 > 0){
                for(i in 0 until s2){
                    (viewModel.pathListForRectangleForLandscape[i] as ArrayList<Point>).also {
                        canvas.drawRect(it[0].x, it[0].y, it[1].x, it[1].y, viewModel.rectanglePaint)
                    }
                }
            }

            //Drawing Transformed Rectangles in Landscape
            val s4 = viewModel.pathListForRectangleForLandscapeTransform.size
            if (s4 > 0) {
                for (i in 0 until s4)
                    canvas.drawPath(viewModel.pathListForRectangleForLandscapeTransform[i], viewModel.rectanglePaint)
            }

            //Drawing Scribble of Landscape
            val np1 = viewModel.pathListForScribbleForLandscape.size
            if (np1 > 0){
                for (i in 0 until np1) {
                    canvas.drawPath(viewModel.pathListForScribbleForLandscape[i], viewModel.scribblePaint)
                }
            }

            //Drawing Transformed Scribbles in Landscape
            val np3 = viewModel.pathListForScribbleForLandscapeTransform.size
            if (np3 > 0){
                for (i in 0 until np3)
                    canvas.drawPath(viewModel.pathListForScribbleForLandscapeTransform[i], viewModel.scribblePaint)
            }

            //Drawing Arrow of Landscape
            val np2 = viewModel.pathListForArrowForLandscape.size
            if (np2 > 0){
                for (i in 0 until np2)
                    // Only the last landscape arrow is rebuilt from its coordinates and can be
                    // semi-transparent.
                    if(i < viewModel.pathListForArrowForLandscape.size - 1){
                        canvas.drawPath(viewModel.pathListForArrowForLandscape[i], viewModel.arrowPaintFilled.also { it.alpha=255 })
                    }
                    else{
                        val np2Arrow = viewModel.getArrowPath(viewModel.coordinatesListsForArrowForLandscape[i])

                        if(viewModel.hasTouchStoppedWhileDrawingArrow){
                            canvas.drawPath(np2Arrow, viewModel.arrowPaintFilled.also { it.alpha=255 })
                            viewModel.pathListForArrowForLandscape[i] = np2Arrow
                        }
                        else{
                            canvas.drawPath(np2Arrow, viewModel.arrowPaintFilled.also { it.alpha=128 })
                        }
                    }
            }

            //Transformed Arrows in Landscape
            val np8 = viewModel.pathListForArrowForLandscapeTransform.size
            if (np8 > 0){
                for (i in 0 until np8)
                    canvas.drawPath(viewModel.pathListForArrowForLandscapeTransform[i], viewModel.arrowPaintFilled.also { it.alpha=255 })
            }
        }
        super.onDraw(canvas)
    }

    /**
     * Attribute-driven loading runs here because the view is measured by now. Nulling typedArray
     * after recycling makes later layouts skip attribute processing, and recycle is never called
     * twice on the same array.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        initViewPropertiesFromAttributeSet()

        try{
            viewModel.typedArray?.recycle()
            // A recycled TypedArray goes back to the pool and must not be read again
            viewModel.typedArray = null
        }
        catch(e: Exception){ }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewModel.detector.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> viewModel.createPathOnTouchActionDown(event)
            MotionEvent.ACTION_MOVE -> viewModel.changePathOnTouchActionMove(event)
            MotionEvent.ACTION_UP -> viewModel.hasTouchStoppedWhileDrawingArrow = true
        }

        invalidate()
        return true
    }

    /**
     * onSingleTapConfirmed fires only once the detector has ruled out a double tap. The tap is
     * then handed to the view model and the view redraws.
     */
    inner class SmartMaskGestureListener : GestureDetector.SimpleOnGestureListener() {
        @ExperimentalStdlibApi
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            viewModel.onSingleTapConfirmed(e)
            invalidate()
            return true
        }
    }
}
