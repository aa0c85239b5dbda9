/*
 * Hosts one embedded sheet object, either an image (possibly one piece of a picture split across
 * grid quadrants) or a chart drawn by JavaScript in a WebView, and manages its loading, sizing,
 * selection frame and drag handles. The single-argument constructor builds the image view,
 * selection frame, progress overlay and eight handle circles. One of the initializeData overloads
 * then fixes the object's kind and its child views, and loadOleObject fetches its content. Image
 * bytes come back through onBitmapLoadedFromGraphite. A chart page instead reports readiness
 * through ChartInterface, which triggers loadChart. The isLoaded flag is shared with the presenter
 * model and gates repeat loads.
 */
package com.zoho.sheet.android.reader.feature.ole.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import com.zoho.grid.android.zgridview.GridViewLayout
import com.zoho.sheet.android.data.workbook.range.type.ole.ChartData
import com.zoho.sheet.android.data.workbook.range.type.ole.Image
import com.zoho.sheet.android.data.workbook.range.type.ole.OleObject
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.graphite.Graphite
import com.zoho.sheet.android.graphite.MutableBoolean
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.feature.grid.data.GridMetaDataImpl
import com.zoho.sheet.android.reader.feature.grid.helper.GridViewHelper
import com.zoho.sheet.android.reader.feature.ole.OlePresenterModel
import com.zoho.sheet.android.reader.feature.ole.OleUtil
import com.zoho.sheet.android.utils.JanalyticsEventUtil
import com.zoho.sheet.android.utils.ZSLogger
import com.zoho.sheet.android.viewer.R
import kotlin.math.abs

/**
 * A RelativeLayout whose children are swapped by the initializeData overloads: an image setup
 * leaves only the SplitImageView, a chart setup leaves only the chart WebView, and the progress
 * overlay and selection frame are added and removed on top of either.
 */
class OleView : RelativeLayout {
    lateinit var viewModel: OlePresenterModel
    lateinit var gridViewLayout : GridViewLayout
    /**
     * Replaced as a whole by addNeighbors, which stores the given list reference.
     */
    var neighbors : List<OleView> = ArrayList()
    /**
     * Z value applied while the view is selected, so it draws above sibling objects; actualZ keeps
     * the previous value for removeSelection to restore.
     */
    val maxZ = 999
    var actualZ = 0f

    lateinit var progressView : ViewGroup
    var oleHeight : Int = 0
    var oleWidth : Int = 0
    var imgViewHeight : Int = 0
    var imgViewWidth : Int = 0
    /**
     * Passed unchanged to the SplitImageView through setImageDetails.
     */
    var rid : StringBuffer? = null
    var imageDetails: Image? = null
    var chartData: ChartData? = null
    var isImage = false
    /**
     * True while an image request is in flight; set in loadOleObject and cleared by the
     * initializeData overloads or by reuse of a cached bitmap.
     */
    var loading = false
    var isChart = false
    var focused = false
    /**
     * Handed to Graphite by cancelLoading; this class never assigns it.
     */
    var requestId: Long = 0
    var chartView: CustomWebView? = null

    /**
     * Mirrors of the values given to setMinimumWidth and setMinimumHeight, kept so they can be
     * read back as plain fields.
     */
    var minWidth=0
    var minHeight=0
    lateinit var gridMetaData: GridMetaDataImpl

    /**
     * Created in the single-argument constructor and passed by reference to the presenter model
     * when an image load is triggered, so whatever sets its value there is seen here too; reads
     * use !!.
     */
    var isLoaded : MutableBoolean?=null
    /**
     * Notified once the image view has been added and laid out; see setupImageView.
     */
    var imageViewStateCallback: ImageViewStateCallback? = null
    /**
     * Which piece of a split image this view shows; setSelectionFrame places the progress bar by
     * this id (0 to 3).
     */
    var quadrantId = 0
    var isButton : Boolean = false

    fun chartViewRef(): WebView? = chartView

    fun isLoadedValue() = isLoaded!!.value
    var imageView: SplitImageView? = null
    var selectionFrame: SelectionFrame? = null

    var progressBar : ProgressBar? = null
    /**
     * Side of the square progress bar in pixels: 24 dp rounded, e.g. 72 at density 3.
     */
    var pdimen = 0


    /**
     * A square hit area at a drag handle. centerx and centery are in this view's pixel
     * coordinates, and type holds one of the companion constants. shiftsxy is passed as true only
     * for the top-left, top-right, bottom-left and left-middle handles.
     */
    inner class TouchCircle (var centerx : Int, var centery : Int, horiz : Boolean, vert : Boolean, var shiftsxy : Boolean, var type : Int){
        /**
         * Taken from the shared companion value at creation, so circles built before
         * touchCircleRadius is set keep a zero radius.
         */
        var radius : Int = touchCircleRadius
        // the horiz and vert arguments choose which axes the handle moves along
        var horiz : Boolean = horiz
        var vert : Boolean = vert

        /**
         * Returns the drag delta, with an axis zeroed when horiz or vert is off.
         */
        fun getDirectedDiffs(dx: Float, dy : Float) : FloatArray {
            return floatArrayOf(if (horiz) dx else 0F, if (vert) dy else 0F)
        }

        /**
         * Returns a shifted copy of this circle, leaving this one where it is. The float
         * offsets are truncated, so 2.7 moves by 2.
         */
        fun withOffset(xoff : Float, yoff : Float) : TouchCircle{
            return TouchCircle(centerx + xoff.toInt(), centery + yoff.toInt(), horiz, vert, shiftsxy, type).also { it.radius = radius }
        }

        /**
         * Tests a square, not a circle: a point at (centerx + radius, centery + radius) counts as
         * inside, and the bounds are inclusive.
         */
        fun isInside( x : Float, y : Float) : Boolean{
            return (centerx -radius <= x && x <= centerx +radius) && (centery-radius <= y && y <= centery+radius)
        }

        /**
         * True only when the centre lies in the lower-right quarter of this view, both coordinates
         * at or past half the measured size.
         */
        fun isRightToDiagonal() : Boolean{
            return centerx >= getMeasuredWidth() /2 && centery >= getMeasuredHeight() /2
        }

        override fun toString(): String {
            return "${centerx} $centery $radius"
        }
    }

    /**
     * The eight handles at the corners and edge midpoints; onSizeChanged keeps them on the view's
     * current edges.
     */
    var topleft : TouchCircle?=null
    var topmid : TouchCircle?=null
    var topright : TouchCircle?=null
    var bottomright : TouchCircle?=null
    var bottommid : TouchCircle?=null
    var bottomleft : TouchCircle?=null
    var midright : TouchCircle?=null
    var midleft : TouchCircle?=null
    /**
     * System touch slop in pixels, read once in the constructor.
     */
    var touchSlop = 0
    /**
     * Set from a class-wide counter, so views built with the single-argument constructor get "1",
     * "2", "3" and so on in creation order.
     */
    var viewId : String? = null

    companion object{
        /**
         * Handle type codes, distinct values 0 to 7 stored in TouchCircle.type.
         */
        const val LEFT_TOP = 0
        const val RIGHT_TOP = 2
        const val RIGHT_BOTTOM = 4
        const val LEFT_BOTTOM = 6
        const val TOP_MID = 5
        const val BOTTOM_MID = 7
        const val LEFT_MID = 1
        const val RIGHT_MID = 3
        /**
         * Shared by every instance; each call to the single-argument constructor recomputes and
         * overwrites both values.
         */
        var selectionHandleDiameter = 0
        var touchCircleRadius = 0
        private var viewCounter = 0
    }

    /**
     * Runs once a bitmap has arrived: shows the image view, records the bitmap and its pixel size
     * in the Image data, then updates the view and asks for a new layout.
     */
    private fun loadAfterLayout(bitmap : Bitmap){
        ZSLogger.LOGD("OleView", "loadAfterLayout isAttachedToWindow <" + imageView!!.isAttachedToWindow.toString() +"> setting bitmap " + bitmap + " visibility <"+(imageView!!.visibility == View.VISIBLE).toString()+"> progressView visible <"+(progressView.visibility == View.VISIBLE).toString()+"> selectionframe <" + (selectionFrame!!.visibility == View.VISIBLE).toString()+ "> ")
        imageView!!.visibility = View.VISIBLE
        // The size is stored before measureSrcRect is called, so the source rectangle is computed
        // against this bitmap's dimensions.
        imageDetails!!.setImageResource(bitmap)
        imageDetails!!.setActualWidth(bitmap.width.toFloat())
        imageDetails!!.setActualHeight(bitmap.height.toFloat())

        imageView!!.measureSrcRect()
        imageView!!.setImageBitmap(bitmap)
        imageView!!.requestLayout()
    }

    /**
     * Makes the image view the only child, with flip mirroring it horizontally through scaleX -1,
     * and sizes it to imgViewWidth by imgViewHeight centred in this view.
     */
    private fun setupImageView(flip : Boolean){
        if(imageView!=null){
            imageView!!.viewModel = viewModel
        }
        // Clears any previous drawable so a reused view does not show the old picture while the
        // new one loads.
        imageView!!.setImageDrawable(null)
        removeAllViews()
        isImage = true

        if(flip) imageView!!.scaleX = -1f
        else imageView!!.scaleX = 1f
        // The cast to RelativeLayout.LayoutParams below works because addView gives the child
        // layout params generated by this RelativeLayout.
        addView(imageView)
        ZSLogger.LOGD("Oleview", "setting layout params for imageview")
        val layoutParams = imageView!!.layoutParams as LayoutParams
        layoutParams.width = imgViewWidth
        layoutParams.height = imgViewHeight
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        imageView!!.scaleType = ImageView.ScaleType.FIT_XY
        imageView!!.setImageDetails(rid, imageDetails)
        imageView!!.layoutParams = layoutParams
        // Posted so the callback runs after the image view has been attached and passed through
        // the message queue, not during this setup call.
        imageView!!.post(object : Runnable{
            override fun run() {
                ZSLogger.LOGD("OleView", "run calling ImageStateCallbacks "+ quadrantId)
                imageViewStateCallback?.onImageViewAdded(this@OleView, imageView, imageDetails)
            }
        })
        // isButton is set from subtype 2 and is never reset to false here.
        if(imageDetails!!.getSubtype()==2) isButton = true
    }

    /**
     * The inner content takes width by height and the outer frame adds padding, e.g. 200 by 100
     * with padding 20 gives an outer frame of 220 by 120. The progress overlay and selection frame
     * follow the outer size.
     */
    fun setDimensions(width: Int, height: Int, padding: Int) {
        imgViewWidth = width
        imgViewHeight = height
        oleWidth = width + padding
        oleHeight = height + padding
        layoutParams.width = oleWidth
        layoutParams.height = oleHeight
        ZSLogger.LOGD("OleView", "setDimensions with padding $width $height")
        if(imageDetails!=null) {
            imageView!!.layoutParams.width = imgViewWidth
            imageView!!.layoutParams.height = imgViewHeight
        }
        if(chartData!=null){
            chartView!!.layoutParams.width = imgViewWidth
            chartView!!.layoutParams.height = imgViewHeight
        }
        // The overlay is resized only while it is attached, since a detached view may have no
        // layout params.
        if(progressView.parent != null){
            progressView.layoutParams.width = oleWidth
            progressView.layoutParams.height = oleHeight
        }
        if(selectionFrame!!.layoutParams != null){
            selectionFrame!!.layoutParams.width = oleWidth
            selectionFrame!!.layoutParams.height = oleHeight
        }
    }

    /**
     * Subtracts the drag distance, so a negative distanceX widens the object: -12.0 adds 12 pixels
     * to both inner and outer width. The float is truncated, so 2.9 changes the width by 2.
     */
    fun resizeWidth(distanceX: Float) {
        imgViewWidth -= distanceX.toInt()
        oleWidth -= distanceX.toInt()
        layoutParams.width = oleWidth
        if(imageDetails!=null) imageView!!.layoutParams.width = imgViewWidth
        if(chartData!=null) chartView!!.layoutParams.width = imgViewWidth
        if(progressView.parent != null) progressView.layoutParams.width = oleWidth
        if(selectionFrame!!.layoutParams != null) {
            ZSLogger.LOGD("OleView", "resizeOleView ->resizeWidth selection frame " + selectionFrame!!.layoutParams.width+", padding = "+ selectionHandleDiameter)
            selectionFrame!!.layoutParams.width = oleWidth
            ZSLogger.LOGD("OleView", "resizeOleView resizeWidth after " + selectionFrame!!.layoutParams.width)
        }
    }

    /**
     * Same as resizeWidth for the vertical axis: imgViewHeight and oleHeight shrink by the
     * truncated distanceY.
     */
    fun resizeHeight(distanceY: Float) {
        imgViewHeight -= distanceY.toInt()
        oleHeight -= distanceY.toInt()
        layoutParams.height = oleHeight
        if(imageDetails!=null) imageView!!.layoutParams.height = imgViewHeight
        if(chartData!=null) chartView!!.layoutParams.height = imgViewHeight
        if(progressView.parent != null) progressView.layoutParams.height = oleHeight

        if(selectionFrame!!.layoutParams != null) selectionFrame!!.layoutParams.height = oleHeight
    }

    /**
     * Records the value and still passes it to the framework so measuring honours it.
     */
    override fun setMinimumHeight(minHeight: Int) {
        super.setMinimumHeight(minHeight)
        this.minHeight = minHeight
    }

    override fun setMinimumWidth(minWidth: Int) {
        super.setMinimumWidth(minWidth)
        this.minWidth = minWidth
    }

    /**
     * Always detaches the overlay from whatever parent holds it first, because addView fails on a
     * child that already has a parent. VISIBLE then re-adds it here filling this view, and any
     * other value removes it. The overlay is returned in both cases.
     */
    fun setProgressViewVisibility(visibility: Int): ViewGroup? {
        if (visibility == View.VISIBLE) {
            if (progressView.parent != null) {
                (progressView.parent as ViewGroup).removeView(progressView)
            }
            progressView.visibility = visibility
            addView(progressView)
            // Layout params exist after addView, so this block adjusts the params RelativeLayout
            // just generated.
            if(progressView.layoutParams!=null){
                val layoutParams : LayoutParams = progressView.layoutParams as LayoutParams
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                layoutParams.width = LayoutParams.MATCH_PARENT
                layoutParams.height = LayoutParams.MATCH_PARENT
            }
        } else {
            if (progressView.parent != null) {
                (progressView.parent as ViewGroup).removeView(progressView)
            }
            removeView(progressView)
        }
        return progressView
    }

    /**
     * Only full opacity (255) keeps the overlay and chart fully opaque; every other value, e.g.
     * 128 or 0, gives them alpha 0.25. The raw alpha goes to the image view.
     */
    fun setTransparency(alpha: Int) {
        val viewAlpha = if (alpha == 255) 1.0f else 0.25f
        progressView.alpha = viewAlpha
        imageView!!.setTransparency(alpha)
        chartView?.alpha = viewAlpha
        imageView!!.invalidate()
    }

    /**
     * For split views: calculate the offset and move the progress bar accordingly
     */
    fun setSelectionFrame(layerDrawable: LayerDrawable?, vararg enabledCircles : Int){
        // Each border of the frame is shown only if the matching layer of the drawable has a
        // non-zero alpha.
        selectionFrame!!.setBordersVisible(
            layerDrawable!!.findDrawableByLayerId(R.id.top_edge).getAlpha() != 0,
            layerDrawable.findDrawableByLayerId(R.id.right_edge).getAlpha() != 0,
            layerDrawable.findDrawableByLayerId(R.id.bottom_edge).getAlpha() != 0,
            layerDrawable.findDrawableByLayerId(R.id.left_edge).getAlpha() != 0)
        selectionFrame!!.setImageDrawable(layerDrawable)
        // Charts and other non-image content stop after the frame update; the progress bar
        // repositioning below only applies to images.
        if(!isImage)  return
        val splitValues = imageDetails!!.getSplitValues()
        val imgwidth = imageDetails!!.getWidth()
        val imgheight = imageDetails!!.getHeight()
        val pdim = pdimen
        val pdim2: Int
        val splitQuadrants = imageDetails!!.getSplitQuadrants()
        if (splitQuadrants != null) {
            // With four pieces, each quadrant anchors the bar at the corner of its piece that
            // faces the split point: 0 at bottom-end, 1 at bottom-start, 2 at top-end, 3 at
            // top-start. The margin is minus half the bar size plus the split value's offset from
            // the image's half size, then half the handle diameter.
            when (splitQuadrants.size) {
                4 -> {
                    when (quadrantId) {
                        0 -> {
                            val diff2 = GridUtils.multiplyFactor(splitValues!![3] - imgheight / 2, 1f)
                            // Worked case: with pdim 72 and diff2 of 50, pdim2 = round(-36 + 50) =
                            // 14, and the bottom margin becomes 14 plus half the handle diameter.
                            // -pdim / 2 is integer division, so an odd pdim drops the half.
                            pdim2 = Math.round(-pdim / 2 + diff2)
                            val diffw = GridUtils.multiplyFactor(splitValues[2] - imgwidth / 2, 1f)
                            val pdimwh = Math.round(-pdim / 2 + diffw)
                            (progressBar!!.layoutParams as FrameLayout.LayoutParams).gravity =
                                Gravity.END or Gravity.BOTTOM
                            (progressBar!!.layoutParams as FrameLayout.LayoutParams).marginEnd =
                                pdimwh + selectionHandleDiameter / 2
                            (progressBar!!.layoutParams as FrameLayout.LayoutParams).bottomMargin =
                                pdim2 + selectionHandleDiameter / 2
                        }
                        // Quadrant 1 uses splitValues[0] with the sign of diffw reversed and
                        // anchors at the start edge instead of the end.
                        1 -> {
                            val diff2 = GridUtils.multiplyFactor(splitValues!![3] - imgheight / 2, 1f)
                            pdim2 = Math.round(-pdim / 2 + diff2)
                            val diffw = GridUtils.multiplyFactor(splitValues[0] - imgwidth / 2, 1f)
                            val pdimwh = Math.round(-pdim / 2 - diffw)
                            (progressBar!!.layoutParams as FrameLayout.LayoutParams).gravity =
                                Gravity.START or Gravity.BOTTOM
                            (progressBar!!.layoutParams as FrameLayout.LayoutParams).marginStart =
                                pdimwh + selectionHandleDiameter / 2
                            (progressBar!!.layoutParams as FrameLayout.LayoutParams).bottomMargin =
                                pdim2 + selectionHandleDiameter / 2
                        }
                        // Lower pieces measure from splitValues[1] and subtract the difference,
                        // anchoring at the top.
                        2 -> {
                            val diff2 = GridUtils.multiplyFactor(splitValues!![1] - imgheight / 2, 1f)
                            pdim2 = Math.round(-pdim / 2 - diff2)
                            val halfWidth = imgwidth / 2
                            val diffw = GridUtils.multiplyFactor(splitValues[2] - halfWidth, 1f)
                            val pdimwh = Math.round(-pdim / 2 + diffw)
                            (progressBar!!.layoutParams as FrameLayout.LayoutParams).gravity =
                                Gravity.END or Gravity.TOP
                            (progressBar!!.layoutParams as FrameLayout.LayoutParams).marginEnd =
                                pdimwh + selectionHandleDiameter / 2
                            (progressBar!!.layoutParams as FrameLayout.LayoutParams).topMargin =
                                pdim2 + selectionHandleDiameter / 2
                            ZSLogger.LOGD("OleView", "setSelectionFrame 2quad emargin " + (-pdimwh) + " " + selectionHandleDiameter / 2 + " w/2=" + halfWidth + " split[2]=" + splitValues[2] + " diff=" + diffw)
                        }
                        3 -> {
                            val diff2 = GridUtils.multiplyFactor(splitValues!![1] - imgheight / 2, 1f)
                            pdim2 = Math.round(-pdim / 2 - diff2)
                            val diffw = GridUtils.multiplyFactor(splitValues[0] - imgwidth / 2, 1f)
                            val pdimwh = Math.round(-pdim / 2 - diffw)
                            (progressBar!!.layoutParams as FrameLayout.LayoutParams).gravity =
                                Gravity.START or Gravity.TOP
                            (progressBar!!.layoutParams as FrameLayout.LayoutParams).marginStart =
                                pdimwh + selectionHandleDiameter / 2
                            (progressBar!!.layoutParams as FrameLayout.LayoutParams).topMargin =
                                pdim2 + selectionHandleDiameter / 2
                        }
                    }

                }
                // With two pieces, the bar is centred on the axis the split does not cut and
                // offset only on the one it does.
                2 -> {
                    val diff2: Float
                    val diffw: Float
                    val pdimwh: Int
                    val diffh = abs(splitQuadrants[1] - splitQuadrants[0])
                    // A gap of 2 between the two quadrant ids pairs an id from {0, 1} with one
                    // from {2, 3}, the groups that get bottom and top gravity respectively. The
                    // bar then moves vertically; any other gap moves it horizontally.
                    if (diffh == 2) {
                        when (quadrantId) {
                            0, 1 -> {
                                diff2 = GridUtils.multiplyFactor(splitValues!![3] - imgheight / 2, 1f)
                                // This vertical branch truncates with toInt() rather than
                                // rounding, so a sum of 13.8 gives 13.
                                pdim2 = (-pdim / 2 + diff2).toInt()
                                (progressBar!!.layoutParams as FrameLayout.LayoutParams).gravity =
                                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                                (progressBar!!.layoutParams as FrameLayout.LayoutParams).bottomMargin =
                                    pdim2 + selectionHandleDiameter / 2
                            }
                            else ->{
                                diff2 = GridUtils.multiplyFactor(splitValues!![1] - imgheight / 2, 1f)
                                pdim2 = (-pdim / 2 - diff2).toInt()
                                (progressBar!!.layoutParams as FrameLayout.LayoutParams).gravity =
                                    Gravity.TOP or Gravity.CENTER_HORIZONTAL
                                (progressBar!!.layoutParams as FrameLayout.LayoutParams).topMargin =
                                    pdim2 + selectionHandleDiameter / 2
                            }
                        }

                    } else {
                        // Horizontal case: ids 0 and 2 anchor at the end edge using
                        // splitValues[2]; the others anchor at the start using splitValues[0].
                        when (quadrantId) {
                            0, 2 -> {
                                diffw = GridUtils.multiplyFactor(splitValues!![2] - imgwidth / 2, 1f)
                                pdimwh = Math.round(-pdim / 2 + diffw)
                                (progressBar!!.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.END or Gravity.CENTER_VERTICAL
                                (progressBar!!.layoutParams as FrameLayout.LayoutParams).marginEnd = pdimwh + selectionHandleDiameter/2
                                ZSLogger.LOGD("OleView", "setSelectionFrame " + pdimwh)
                            }
                            else -> {
                                diffw = GridUtils.multiplyFactor(splitValues!![0] - imgwidth / 2, 1f)
                                pdimwh = Math.round(-pdim / 2 - diffw)
                                (progressBar!!.layoutParams as FrameLayout.LayoutParams).gravity =
                                    Gravity.START or Gravity.CENTER_VERTICAL
                                (progressBar!!.layoutParams as FrameLayout.LayoutParams).marginStart = pdimwh + selectionHandleDiameter/2
                            }
                        }
                    }
                }
            }
        }

        // Margin and gravity were changed on the existing params object, so a new layout pass is
        // requested explicitly.
        progressBar!!.requestLayout()
    }

    /**
     * Builds every child and the handles. The order matters: touchCircleRadius must be set before
     * the TouchCircle objects are made, because each copies it into its radius.
     */
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    constructor(context: Context) : super(context){
        selectionHandleDiameter = getContext().getResources().getDimension(R.dimen.ole_view_selection_handle_diameter).toInt()
        // 18 dp in pixels, e.g. 54 at density 3.
        touchCircleRadius = dptopx(getContext(), 18).toInt()

        // A fresh flag per view; it is later shared with the presenter model during image loads.
        isLoaded = MutableBoolean(false)
        imageView = SplitImageView(context)
        selectionFrame = SelectionFrame(getContext().getApplicationContext())
        selectionFrame!!.setScaleType(ImageView.ScaleType.FIT_XY)
        selectionFrame!!.setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setElevation(getContext().getResources().getDimension(R.dimen.ole_frame_elevation))
        setBackgroundColor(Color.TRANSPARENT)
        progressView = FrameLayout(context)
        progressView.setBackgroundResource(R.drawable.bg_ole_frame_border)
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleSmall)
        pdimen = Math.round(dptopx(getContext(), 24))
        progressBar!!.layoutParams = FrameLayout.LayoutParams(pdimen, pdimen)
        (progressBar!!.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.CENTER
        progressView.addView(progressBar)
        progressBar!!.setVisibility(View.VISIBLE)
        // Children may draw outside this view's bounds, which the selection frame and handles can
        // need.
        setClipChildren(false)

        // Measured sizes are still zero during construction, so every handle starts at or near the
        // origin; onSizeChanged moves them to the real edges.
        topleft = TouchCircle(0, 0, true, true, true, LEFT_TOP)
        topmid = TouchCircle(measuredWidth / 2, 0, false, true, false, TOP_MID)
        topright = TouchCircle(measuredWidth, 0, true, true, true, RIGHT_TOP)
        bottomright = TouchCircle(measuredWidth, measuredHeight, true, true, false, RIGHT_BOTTOM)
        bottommid = TouchCircle(measuredWidth / 2, measuredHeight, false, true, false, BOTTOM_MID)
        bottomleft = TouchCircle(0, measuredHeight, true, true, true, LEFT_BOTTOM)
        midright = TouchCircle(measuredWidth, measuredHeight / 2, true, false, false, RIGHT_MID)
        midleft = TouchCircle(0, measuredHeight / 2, true, false, true, LEFT_MID)
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop()
        // Pre-increment, so the first view gets "1".
        viewId = (++viewCounter).toString()
    }

    /**
     * The attribute-based constructors only call super; they do not create the child views, flag
     * or handles that the single-argument constructor builds.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    fun addNeighbors(nlist : List<OleView>){
        neighbors = nlist
    }

    /**
     * Each call returns shifted copies; the shared circle objects are not moved.
     */
    fun getTouchCircles(xoffset : Float, yoffset : Float) : Array<TouchCircle>{
        // Returned order is the four corners clockwise from top-left, then top-mid, bottom-mid,
        // mid-left, mid-right; callers indexing the array depend on it.
        return arrayOf(
            topleft!!.withOffset(xoffset, yoffset), topright!!.withOffset(xoffset, yoffset),
            bottomright!!.withOffset(xoffset, yoffset), bottomleft!!.withOffset(xoffset, yoffset),
            topmid!!.withOffset(xoffset, yoffset),
            bottommid!!.withOffset(xoffset, yoffset),midleft!!.withOffset(xoffset, yoffset),midright!!.withOffset(xoffset, yoffset)
        )
    }

    /**
     * Creates the chart WebView with JavaScript on, scrolling, focus and clicks off, and a
     * transparent background. Touches on it are forwarded to the grid, and ChartInterface is
     * exposed to the page under the name "Android". This must run before the chart overload of
     * initializeData, which uses chartView with !!.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupChartView(context: Context){
        chartView = CustomWebView(context)
        chartView!!.webViewClient = WebViewClient()
        chartView!!.webChromeClient = WebChromeClient()
        chartView!!.settings.javaScriptEnabled = true
        // safeBrowsingEnabled exists only from API 26 (O), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            chartView!!.settings.safeBrowsingEnabled = false
        }
        chartView!!.isVerticalScrollBarEnabled = false
        chartView!!.isHorizontalScrollBarEnabled = false
        chartView!!.isFocusable = false
        chartView!!.isFocusableInTouchMode = false
        chartView!!.isScrollContainer = false
        chartView!!.setBackgroundColor(Color.TRANSPARENT)
        chartView!!.isClickable = false

        // map the touch from chart coordinates to grid coordinates and hand it to the grid
        chartView!!.setOnTouchListener { view, event ->
            val currentSheet = viewModel.getCurrentSheet()!!
            // Each touch reads the current sheet's scroll and zoom, so the mapping follows the
            // grid as it scrolls.
            val viewportBoundaries = currentSheet.getViewportBoundaries()
            val rowheaderwidth = gridMetaData.rowHeaderWidth.toInt()
            val colheaderheight = gridMetaData.colHeaderHeight.toInt()

            val chartPosition = OleUtil.getObjectRelativePosition(currentSheet, chartData, GridUtils.isDeviceRtl(context))
            // Scroll is measured from the grid's minimum scroll position, then passed through
            // multiplyFactor with the sheet zoom.
            val xgridscroll: Float = viewportBoundaries.horizontalScroll - GridViewHelper.getMinHorizontalScroll(currentSheet, gridMetaData)
            val ygridscroll: Float = viewportBoundaries.verticalScroll - GridViewHelper.getMinVerticalScroll(currentSheet, gridMetaData)
            val xscroll: Float = GridUtils.multiplyFactor(xgridscroll, currentSheet.getZoom())
            val yscroll: Float = GridUtils.multiplyFactor(ygridscroll, currentSheet.getZoom())

            // Grid x = chart left + touch x + row header width - scroll, e.g. 100 + 20 + 40 - 30 =
            // 130.
            var mx: Float = chartPosition!![0] + event.getX() + rowheaderwidth - xscroll
            // In right-to-left mode the touch x is mirrored across the chart's width first: with
            // width 300 and touch x 20 the offset becomes 280 instead of 20.
            if (currentSheet.isRtl() || GridUtils.isDeviceRtl(context)) mx = view.getWidth() - event.getX() + chartPosition[0] + rowheaderwidth - xscroll
            val my: Float = chartPosition[1] + event.getY() + colheaderheight - yscroll
            // Frozen panes shift the grid content, so their size is added on each axis that has
            // one.
            event.setLocation(
                if (gridViewLayout.getFreezePaneWidth() > 0) mx + gridViewLayout.getFreezePaneWidth() else mx,
                if (gridViewLayout.getFreezePaneHeight() > 0) my + gridViewLayout.getFreezePaneHeight() else my
            )
            // The same MotionEvent, now relocated, is handed to the grid, and true marks it
            // consumed so the WebView never handles it.
            gridViewLayout.getTopViewOnTouchEvent(event)
            true
        }
        // The page calls Android.postMessage, which reaches ChartInterface below.
        chartView!!.addJavascriptInterface(ChartInterface(context), "Android")
    }

    inner class ChartInterface(var context : Context?){
        @JavascriptInterface
        fun postMessage(message: String?) {
            // Posted to the UI thread because WebView calls and view state must be used there.
            this@OleView.post {
                // The chart id goes through jsString so any character outside the allowed set is
                // escaped before it is placed in JavaScript source.
                chartView!!.loadUrl("javascript:ZSChart.Action.AssignChartId(" + jsString(chartData!!.chartId) + ")")
                // fetch current sheet and load chart
                viewModel.getCurrentSheet()?.let { loadChart(it) }
                // Marks the chart as loaded so later loadOleObject calls do not reload the page.
                isLoaded!!.value = true
            }
        }
    }

    /**
     * Images: subtype 2 is marked loaded and drawn with a fixed background resource. Otherwise, if
     * the flag is unset and no drawable is shown, a bitmap already held by the Image is reused;
     * failing that, the progress overlay is shown and the presenter model is asked to fetch by
     * URL. Charts load the chart page if the flag is unset. freshLoad is only passed through to
     * the presenter model.
     */
    fun loadOleObject(freshLoad : Boolean) {
        if(isImage) {
            val imgname = imageDetails!!.getName()
            val alreadyLoaded = isLoaded!!.value
            ZSLogger.LOGD("OleView", "loadImage called freshLoad = $freshLoad $imgname alreadyLoaded = $alreadyLoaded imageView drawable is: " + imageView!!.drawable)
            // With no bitmap in this path, the nominal width and height are copied into the actual
            // size fields.
            if (imageDetails!!.getSubtype()==2) {
                isLoaded!!.value = true
                imageView!!.setCustomResource(R.drawable.ole_btn_bg)
                imageView!!.setBackgroundTintList(ContextCompat.getColorStateList(context, android.R.color.white))
                imageView!!.elevation = dptopx(context, 1)
                imageDetails!!.setActualWidth(imageDetails!!.getWidth())
                imageDetails!!.setActualHeight(imageDetails!!.getHeight())
                ZSLogger.LOGD("OleView", "loadOleObject button " + imageDetails!!.getImageResource())
                ZSLogger.LOGD("OleView", "loadOleObject button " + imageView!!.getMeasuredWidth() + " " + imageView!!.getMeasuredHeight() + " " + imageDetails!!.getWidth() + " " + imageDetails!!.getHeight())
            }else if (!isLoaded!!.value) {
                if(imageView!!.drawable==null) { //bitmap not set yet, load now
                    // Fast path: a bitmap kept on the Image data is set directly, with no request,
                    // and the view is marked loaded.
                    if(imageDetails!!.getImageResource() != null && imageView!!.bitmap == null) { //image resource exists but is not set on the view yet
                        val colname = imageDetails!!.getImageResource().toString()
                        ZSLogger.LOGD(
                            "OleView",
                            "loadOleObject faster load cloned image object added " + colname +" "+imageView!!.bitmap
                        )
                        val bm = imageDetails!!.getImageResource()!!
                        imageView!!.setImageBitmap(bm)
                        imageView!!.measureSrcRect()
                        imageView!!.requestLayout()
                        isLoaded!!.value = true
                        loading = false
                        return
                    }
                    // Without a URL nothing can be fetched, so the view stays empty apart from the
                    // logged event.
                    if(TextUtils.isEmpty(imageDetails!!.getUrl())){
                        JanalyticsEventUtil.addEvent("FATAL loadOleObject IMAGE URL EMPTY", "IMAGE_LOAD")
                        return
                    }
                    loading = true
                    if (progressView.parent != null) {
                        (progressView.parent as ViewGroup).removeView(progressView)
                    }
                    imageDetails?.let{ img->
                        if(!img.isSplit()) addView(progressView)
                    }
                    setProgressViewVisibility(VISIBLE)
                    // isLoaded is passed by reference so the presenter model can read or update
                    // the same flag this view checks.
                    viewModel.triggerImageLoadingRequest(imageDetails,freshLoad,isLoaded)
                }
            }
        } else if(isChart){
            if(!isLoaded!!.value) {
                // The chart page is read from the app's files directory, where a file named
                // Chart.html is expected.
                val urlpath = "file:///" + getContext().getFilesDir().toString()+"/"+"Chart.html"
                chartView!!.loadUrl(urlpath)
            }
        }
    }

    /**
     * An image takes priority: chartData is returned only when imageDetails is null.
     */
    fun getData() : OleObject?{
        return if(imageDetails==null) chartData else imageDetails
    }

    /**
     * Uses whatever requestId holds at the time of the call.
     */
    fun cancelLoading(){
        Graphite.getInstance(getContext().getApplicationContext()).cancelRequest(
            requestId
        )
    }

    /**
     * A null result hides the overlay, copies the nominal size into the actual size fields and
     * shows the failure vector instead. A bitmap hides the overlay and is applied through
     * loadAfterLayout.
     */
    fun onBitmapLoadedFromGraphite(result: Bitmap?){

        if(result == null) {
            ZSLogger.LOGD("OleView", "onLoadFinished FATAL BITMAP NULL")
            setProgressViewVisibility(GONE)
            imageDetails!!.setActualWidth(imageDetails!!.getWidth())
            imageDetails!!.setActualHeight(imageDetails!!.getHeight())
            imageView!!.setVectorResource(R.drawable.zs_ph_img_loading_failed)
            JanalyticsEventUtil.addEvent(" bitmap null on loading image ", "IMAGE_LOAD")
            return
        }

        val quad : Int = quadrantId
        val bitmap = result

        ZSLogger.LOGD("OleView", "onLoadFinished posting runnable iv lies in quadrant " + quad + " imageView " + imageView!!.getMeasuredWidth() + " " + imageView!!.getMeasuredHeight() + " parent "  + getMeasuredWidth() + " " + getMeasuredHeight())
        setProgressViewVisibility(GONE)
        loadAfterLayout( bitmap)
    }

    /**
     * The Boolean is sent as the quoted string 'true' or 'false', not a JavaScript boolean.
     */
    fun changeAnimation(switchAnimation : Boolean){
        if(chartView!=null){
            chartView!!.loadUrl("javascript:ZSChart.Action.ChangeAnimation('$switchAnimation')")
        }
    }

    private fun jsString(value: Any?): String {
        val text = value.toString()
        val sb = StringBuilder(text.length + 2)
        sb.append('\'')
        for (c in text) {
            if ((c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9') || c == '.' || c == '_' || c == '-' || c == ',') {
                sb.append(c)
            } else {
                sb.append(String.format("\\u%04x", c.code))
            }
        }
        sb.append('\'')
        return sb.toString()
    }

    /**
     * Produces JavaScript that parses the escaped text as JSON at run time, so structured data
     * reaches the page as an object rather than a string.
     */
    private fun jsJson(value: Any?): String {
        return "JSON.parse(" + jsString(value) + ")"
    }

    /**
     * Sends one LoadChart call, then applies the sheet's zoom. The arguments are chart id and
     * chart data as parsed JSON, the thousand and decimal separators as strings, then the fixed
     * literals null, null, null, false, true, false.
     */
    fun loadChart(sheet : Sheet){
        val chartid = jsJson(chartData!!.chartId) + ","
        val chartdata = jsJson(chartData!!.chartData) + ","
        val thousandSeprator = jsString(chartData!!.thousandSeparator)
        val decimalSeparator = jsString(chartData!!.decimalSeparator)
        // Fixed argument literals; the trailing commas inside set1 and set2 and after chartid and
        // chartdata build the argument separators.
        val dimension = "null"
        val set1 = "null" +","
        val set2 = "null" +","
        val threeD = "false"
        val animation = "true"
        val sheetDimension = "false"

        chartView!!.loadUrl("javascript:ZSChart.Action.LoadChart(" +
                chartid + chartdata +
                thousandSeprator + "," + decimalSeparator + "," + dimension + "," + set1 + set2 + threeD + "," +
                animation + "," + sheetDimension + ")")
        // Zoom is applied after loading so a newly loaded chart matches the sheet's current zoom.
        zoomChart(chartData!!.chartId!!,sheet.getZoom())
    }

    /**
     * Clears the chart on the page, detaches the JavaScript bridge and removes the WebView from
     * this layout; it does nothing if no chart view was made.
     */
    fun removeChart(chartId : String){
        if(chartView!=null){
            chartView!!.loadUrl("javascript:ZSChart.Action.Clear(" + jsString(chartId) + ")")
            chartView!!.removeJavascriptInterface("Android")
            removeView(chartView)
        }
    }

    /**
     * Each chart action below acts only when a chart view exists and the given id matches this
     * view's chart; other ids are ignored.
     */
    fun renderChart(chartId : String){
        if(chartView!=null){
            if(chartData!!.chartId == chartId)chartView!!.loadUrl("javascript:ZSChart.Action.Render()")
        }
    }

    /**
     * Height is passed before width, both as quoted strings.
     */
    fun resizeChart(chartId : String){
        if(chartView!=null){
            if(chartData!!.chartId == chartId) {
                val height = chartData!!.getHeight()
                val width = chartData!!.getWidth()
                chartView!!.loadUrl("javascript:ZSChart.Action.ResizeChart(" + jsString(height) + "," + jsString(width) + ")")
            }
        }
    }

    fun moveChart(chartId : String){
        if(chartView!=null){
            if(chartData!!.chartId == chartId)chartView!!.loadUrl("javascript:ZSChart.Action.MoveChart("+jsString(chartData!!.chartData) +")")
        }
    }

    /**
     * The zoom factor is sent as quoted text, e.g. 1.5 becomes '1.5'.
     */
    fun zoomChart(chartId : String, zoomvalue : Float){
        if(chartView!=null){
            if(chartData!!.chartId == chartId)chartView!!.loadUrl("javascript:ZSChart.Action.Zoom("+jsString(zoomvalue)+","+jsString(chartData!!.chartId) +")")
        }
    }

    /**
     * Image setup that starts unloaded: resets both flags, stores the data and callback, and
     * rebuilds the image view. loadOleObject must still be called to fetch the picture.
     */
    fun initializeData(resid : StringBuffer?, imageinfo : Image?, quadrantId: Int, callback: ImageViewStateCallback?, flipView: Boolean) {
        this.quadrantId = quadrantId
        this.rid = resid
        this.loading = false
        this.isLoaded!!.value = false
        this.imageDetails = imageinfo
        imageViewStateCallback = callback

        setupImageView(flipView)
    }

    /**
     * Image setup with a bitmap in hand: marks the view loaded so loadOleObject will not fetch
     * again.
     */
    fun initializeData(resId : StringBuffer?, bitmap : Bitmap, image: Image?, quadrantId: Int, callback: ImageViewStateCallback?, flipView: Boolean) {
        this.quadrantId = quadrantId
        this.rid = resId
        this.isLoaded!!.value = true
        this.loading = false
        this.imageDetails = image
        imageViewStateCallback = callback

        setupImageView(flipView)
        // Set after setupImageView, which clears the drawable, so this bitmap is what remains
        // displayed.
        imageView!!.setImageBitmap(bitmap)
    }

    /**
     * Chart setup: makes the chart WebView the only child, filling this view and mirrored when
     * flipView is true. It needs setupChartView to have run first.
     */
    fun initializeData(resId: StringBuffer?, chartData: ChartData?, quadrantId: Int, flipView: Boolean) {
        this.quadrantId = quadrantId
        this.rid = resId
        this.loading = false
        this.isLoaded!!.value = false
        this.chartData = chartData
        removeAllViews()
        isChart = true
        if(flipView) chartView!!.scaleX = -1f
        else chartView!!.scaleX = 1f
        addView(chartView)
        chartView!!.layoutParams.height = LayoutParams.MATCH_PARENT
        chartView!!.layoutParams.width = LayoutParams.MATCH_PARENT
        val layoutParams = chartView!!.layoutParams as LayoutParams
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)

    }

    /**
     * Replaces the data reference only; the page is not redrawn until one of the chart actions is
     * called.
     */
    fun updateChartData(data : ChartData?){
        this.chartData = data
    }

    /**
     * The new Image inherits the bitmap already held by the old one, so the picture is kept
     * without reloading, then the view's source rectangle is recomputed.
     */
    fun updateImageDetails(image: Image){
        image.setImageResource(imageDetails!!.getImageResource())
        this.imageDetails = image
        imageView!!.setImageDetails(rid, image)
        imageView!!.measureSrcRect()
    }

    /**
     * Moves the handles to the new edges, e.g. w 200 and h 100 put topmid at (100, 0), midright at
     * (200, 50) and bottomright at (200, 100). The top-left handle stays at the origin.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ZSLogger.LOGD("OleView", "onSizeChanged "+w+" "+h)
        topmid!!.centerx = (w/2)
        topright!!.centerx = (w)
        bottomright!!.centerx = (w)
        bottomright!!.centery = (h)
        bottommid!!.centerx = (w/2); bottommid!!.centery = (h)
        bottomleft!!.centery = (h)
        midright!!.centerx = (w); midright!!.centery = ((h)/2)
        midleft!!.centerx = (0); midleft!!.centery = ((h)/2)
    }

    /**
     * Raises the view to maxZ, remembering the old z, and places the selection frame as the top
     * child, centred.
     */
    fun addSelection() {
        if(selectionFrame == null) {
            ZSLogger.LOGD("OleView", "Selection frame not initialized. Call setSelectionFrame before adding it")
            return
        }
        focused = true
        // actualZ is overwritten on every call.
        actualZ = z
        z = maxZ.toFloat()
        if(isImage){
            if(imageDetails!!.getSubtype()==0) imageView!!.setBackgroundColor(Color.TRANSPARENT)
            else selectionFrame!!.elevation = dptopx(context, 4)
        }
        // Removed from any other parent first, because adding a view that still has a parent
        // fails.
        if(selectionFrame!!.parent != null){
            (selectionFrame!!.parent as ViewGroup).removeView(selectionFrame) // detach from any other parent
        }
        removeView(selectionFrame)
        addView(selectionFrame)
        (selectionFrame!!.layoutParams as LayoutParams).addRule(
            RelativeLayout.CENTER_IN_PARENT
        )
    }

    /**
     * Only acts while focused, so a second call is a no-op; it removes the frame and restores the
     * z saved by addSelection.
     */
    fun removeSelection() {
        if (focused) {
            focused = false
            removeView(selectionFrame)
            if(selectionFrame!!.parent != null){
                (selectionFrame!!.parent as ViewGroup).removeView(selectionFrame) // remove again
            }
            if(isImage) {
                if(imageDetails!!.getSubtype()==0) imageView!!.setBackgroundColor(Color.TRANSPARENT)
                else selectionFrame!!.elevation = dptopx(context, 4)
            }
            z = actualZ
        }
    }

    /**
     * Density-scaled pixels, e.g. 18 dp at density 2.5 gives 45.0.
     */
    fun dptopx(context: Context, dp:Int) : Float{return dp*(context.resources.displayMetrics.density)}

    /**
     * Receives the host view, its image view and the image data once setupImageView's posted
     * runnable runs.
     */
    interface ImageViewStateCallback {
        fun onImageViewAdded(parent: OleView, imageView: SplitImageView?, imageInfo: Image?)
    }
}
