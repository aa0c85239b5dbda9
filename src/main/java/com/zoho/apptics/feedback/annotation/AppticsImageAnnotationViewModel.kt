/*
 * Holds the state of an image annotation screen and turns touch events into drawn annotations:
 * arrows, blur strokes, scribbles and rectangles, each kept in separate portrait and landscape
 * lists. A touch down adds a new entry for the current draw style and records that style in
 * paintListMap under the next draw-order key. Later move events read the style stored under the
 * newest key and update only that entry. Blur strokes take a cropped region of blurredBitmap, so
 * blurredBitmap, emptyBitmap, imageStart and imageTop must be set before blurring. Smart mask
 * paths are copied into Original and Used lists, then filtered into a transform list per
 * orientation that single taps remove from, while many methods share the scratch rects.
 */
package com.zoho.apptics.feedback.annotation

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.DisplayMetrics
import android.view.MotionEvent
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.tan

/**
 * Every annotation list exists twice, once per orientation, and isPortraitMode picks which set
 * each touch, move or tap edits, so that flag must be correct before any event is handled.
 */
class AppticsImageAnnotationViewModel : ViewModel() {

    // region Variables



    // region Constants
    private var dp16 = 0
    // endregion

    // region starting x-y coordinates of any path
    private var startX = 0f
    /**
     * Set together with startX on each touch down; blur moves rebuild their line from this point,
     * so it must not change in the middle of a stroke.
     */
    private var startY = 0f
    // endregion

    // region Useful for SPC
    private val pathListSmartMaskPortraitOriginal = ArrayList<Path>()
    /**
     * The Original lists keep the paths as last given to addAllSmartMaskPath and are read only to
     * refill the Used lists when the smart mask is enabled again.
     */
    private val pathListSmartMaskLandscapeOriginal = ArrayList<Path>()

    // region Used for SPC
    private val pathListSmartMaskPortraitUsed = ArrayList<Path>()
    /**
     * The Used lists hold the same Path objects as the Originals, and taps remove from them, so
     * identity checks with === can match a transform path to its Used entry.
     */
    private val pathListSmartMaskLandscapeUsed = ArrayList<Path>()
    /**
     * Read through isSmartMaskEnabled; it starts true and changes only in enableSmartMask.
     */
    private var smartMaskEnabled = ObservableField(true)
    // endregion
    // endregion

    // region Temporary fast response methods
    fun addAllSmartMaskPath(path1: ArrayList<Path>, path2: ArrayList<Path>) {
        pathListSmartMaskLandscapeOriginal.clear()
        pathListSmartMaskPortraitOriginal.clear()
        pathListSmartMaskPortraitOriginal.addAll(path1)
        pathListSmartMaskLandscapeOriginal.addAll(path2)


        pathListSmartMaskPortraitUsed.clear()
        pathListSmartMaskLandscapeUsed.clear()
        pathListSmartMaskPortraitUsed.addAll(path1)
        pathListSmartMaskLandscapeUsed.addAll(path2)
    }

    /**
     * Removes the first path in the current orientation's smart mask transform list whose bounds,
     * widened by dp16 on every side, contain the tap moved into image coordinates by subtracting
     * imageStart and imageTop. Example: with dp16 48 and imageStart 20, a path spanning x 100 to
     * 200 and a tap at x 60 give 60 - 20 = 40, and 100 <= 40 + 48 holds, so x counts as a hit. At
     * most one path goes per tap, because the loop breaks right after removeAt shifts the later
     * indices.
     */
    @ExperimentalStdlibApi
    fun onSingleTapConfirmed(e: MotionEvent) {
        var isEdited = false
        if (isPortraitMode) {
            if (pathListSmartMaskPortraitTransform.size > 0) {
                for (pathIndex in 0 until pathListSmartMaskPortraitTransform.size) {
                    setRectForPath(pathListSmartMaskPortraitTransform[pathIndex])
                    if (rect.left <= e.x - imageStart + dp16 &&
                        rect.right >= e.x - imageStart - dp16 &&
                        rect.top <= e.y - imageTop + dp16 &&
                        rect.bottom >= e.y - imageTop - dp16
                    ) {
                        val removedPath = pathListSmartMaskPortraitTransform.removeAt(pathIndex)
                        try {
                            // Map keys are positions in the transform list as it was when last
                            // built, and values are indices into one of the Used lists. A mapped
                            // index that is out of range throws and is ignored, leaving that Used
                            // list as it was. An entry that is not the tapped path is kept.
                            mapSmartMaskPortraitTransformToActual[pathIndex]?.let{ index -> if (pathListSmartMaskPortraitUsed[index] === removedPath) pathListSmartMaskPortraitUsed.removeAt(index) }
                        } catch (exception: Exception) {

                        }
                        // A transform list can hold paths from both orientations' Used lists, so
                        // both maps are tried, and the identity check keeps an unrelated path at a
                        // mapped index.
                        try {
                            mapSmartMaskLandscapeTransformToActual[pathIndex]?.let{ index -> if (pathListSmartMaskLandscapeUsed[index] === removedPath) pathListSmartMaskLandscapeUsed.removeAt(index) }
                        } catch (exception: Exception) {

                        }
                        isEdited = true
                        break
                    }
                }
            }
        } else {
            // Mirrors the portrait branch, trying the landscape map first.
            if (pathListSmartMaskLandscapeTransform.size > 0) {
                for (pathIndex in 0 until pathListSmartMaskLandscapeTransform.size) {
                    setRectForPath(pathListSmartMaskLandscapeTransform[pathIndex])
                    if (rect.left <= e.x - imageStart + dp16 &&
                        rect.right >= e.x - imageStart - dp16 &&
                        rect.top <= e.y - imageTop + dp16 &&
                        rect.bottom >= e.y - imageTop - dp16
                    ) {
                        val removedPath = pathListSmartMaskLandscapeTransform.removeAt(pathIndex)
                        try {
                            mapSmartMaskLandscapeTransformToActual[pathIndex]?.let{ index -> if (pathListSmartMaskLandscapeUsed[index] === removedPath) pathListSmartMaskLandscapeUsed.removeAt(index) }
                        } catch (exception: Exception) {

                        }
                        try {
                            mapSmartMaskPortraitTransformToActual[pathIndex]?.let{ index -> if (pathListSmartMaskPortraitUsed[index] === removedPath) pathListSmartMaskPortraitUsed.removeAt(index) }
                        } catch (exception: Exception) {

                        }
                        isEdited = true
                        break
                    }
                }
            }
        }

        // After a removal the newest stroke is also dropped: its key is size - 1 because keys are
        // added as 0, 1, 2 in draw order, and the last entry of that style's lists for the current
        // orientation is removed. With an empty map the key is -1, the lookup gives null and only
        // a no-op remove runs.
        if(isEdited) {
            val key = paintListMap.size - 1
            val nullableDrawStyle = paintListMap[key]

            if (nullableDrawStyle != null && nullableDrawStyle == RECTANGLE_DRAW_STYLE) {
                if (isPortraitMode) {
                    // One rectangle is removed, matching the single map entry removed below.
                    pathListForRectangleForPortrait.removeLast()

                } else {
                    pathListForRectangleForLandscape.removeLast()
                }
            } else if (nullableDrawStyle != null && nullableDrawStyle == SCRIBBLE_DRAW_STYLE) {
                if (isPortraitMode) pathListForScribbleForPortrait.removeLast()
                else pathListForScribbleForLandscape.removeLast()
            } else if (nullableDrawStyle != null && nullableDrawStyle == BLUR_DRAW_STYLE) {
                // Blur paths and their bitmaps are parallel lists, so both lose their last element
                // together.
                if (isPortraitMode) {
                    pathListForBlurForPortrait.removeLast()
                    bitmapArrayForPortrait.removeLast()
                } else {
                    pathListForBlurForLandscape.removeLast()
                    bitmapArrayForLandscape.removeLast()
                }
            } else if (nullableDrawStyle != null && nullableDrawStyle == ARROW_DRAW_STYLE) {
                // Arrow points and arrow paths are parallel too, so both are trimmed.
                if (isPortraitMode) {
                    coordinatesListsForArrowForPortrait.removeLast()
                    pathListForArrowForPortrait.removeLast()
                } else {
                    coordinatesListsForArrowForLandscape.removeLast()
                    pathListForArrowForLandscape.removeLast()
                }

            }
            // Removing the highest key keeps the keys running from 0 without gaps, which the
            // size-based key in createPathOnTouchActionDown relies on.
            paintListMap.remove(key)
        }


    }
    // endregion

    // region gesture detectors
    internal lateinit var detector: GestureDetectorCompat
    // endregion

    // region dimension pixels
    internal var imageTop = 0f
    /**
     * Offsets of the image inside the view: subtracting them maps touch coordinates to image
     * coordinates, and adding them maps back.
     */
    internal var imageStart = 0f

    internal var resConfigOrient = 0
    internal var portWidth = 0
    internal var portHeight = 0

    internal var landWidth = 0
    internal var landHeight = 0

    internal var diagonalRatioLand = 0f
    internal var diagonalRatioPort = 0f
    // endregion

    // region orientation
    internal var isPortraitMode = false
    internal var initialOrientation = -1
    // endregion

    // region status var
    internal var hasTouchStoppedWhileDrawingArrow = false
    // endregion

    // region bitmap, image
    internal val matrix = Matrix()
    /**
     * Source for every blur crop; the methods below dereference it with !!, so it must be set
     * before blurring or building a smart mask transform.
     */
    internal var blurredBitmap: Bitmap? = null
    internal val dummyRect = Rect(-1, -1, -1, -1)
    /**
     * Placeholder added for each new blur stroke until setBitmapForBlurWithoutTransforms replaces
     * it with a crop; it must be non-null at a blur touch down.
     */
    internal var emptyBitmap: Bitmap? = null
    internal var image: Bitmap? = null
    internal var typedArray: TypedArray? = null



    // endregion

    // region Portrait paths
    internal val bitmapArrayForPortrait = ArrayList<Bitmap>(2)
    internal val bitmapArrayForPortraitTransform = ArrayList<Bitmap>()

    internal val pathListForScribbleForPortrait = ArrayList<Path>(2)
    /**
     * Pairs by index with bitmapArrayForPortrait, one bitmap per blur path.
     */
    internal val pathListForBlurForPortrait = ArrayList<Path>(2)
    internal val pathListForArrowForPortrait = ArrayList<Path>(2)
    /**
     * Each rectangle is two mutable corner points: the touch-down point at index 0 and the current
     * drag point at index 1.
     */
    internal val pathListForRectangleForPortrait = ArrayList<ArrayList<Point>>(2)

    /**
     * Each arrow is a two-point list, tail then tip, paired by index with
     * pathListForArrowForPortrait.
     */
    internal val coordinatesListsForArrowForPortrait = ArrayList<ArrayList<Point>>(2)

    // transform
    internal val pathListForScribbleForPortraitTransform = ArrayList<Path>()
    internal val pathListForBlurForPortraitTransform = ArrayList<Path>()
    /**
     * Both smart mask transform lists are rebuilt by the make...ListTransform methods and can mix
     * paths taken from both orientations' Used lists.
     */
    internal val pathListSmartMaskPortraitTransform = ArrayList<Path>()
    internal val pathListSmartMaskLandscapeTransform = ArrayList<Path>()
    internal val pathListForArrowForPortraitTransform = ArrayList<Path>()
    internal val pathListForRectangleForPortraitTransform = ArrayList<Path>()

    // endregion

    // region Landscape paths
    internal val bitmapArrayForLandscape = ArrayList<Bitmap>(2)
    internal val bitmapArrayForLandscapeTransform = ArrayList<Bitmap>()

    internal var pathListForScribbleForLandscape = ArrayList<Path>(2)
    /**
     * Pairs by index with bitmapArrayForLandscape, one bitmap per blur path.
     */
    internal var pathListForBlurForLandscape = ArrayList<Path>(2)
    internal var pathListForArrowForLandscape = ArrayList<Path>(2)

    /**
     * Pairs by index with pathListForArrowForLandscape, tail then tip in each list.
     */
    internal var coordinatesListsForArrowForLandscape = ArrayList<ArrayList<Point>>(2)

    internal var pathListForRectangleForLandscape = ArrayList<ArrayList<Point>>(2)

    // transform
    internal val pathListForScribbleForLandscapeTransform = ArrayList<Path>()
    internal val pathListForBlurForLandscapeTransform = ArrayList<Path>()
    internal val pathListForArrowForLandscapeTransform = ArrayList<Path>()
    internal val pathListForRectangleForLandscapeTransform = ArrayList<Path>()
    // endregion

    // region Portrait bitmap rect
    internal val portRectFOfBitmap = RectF()

    internal var portStartX = 0f
    internal var portStartY = 0f

    //endregion

    // region Landscape bitmap rect
    internal val landRectFOfBitmap = RectF()

    internal var landStartX = 0f
    internal var landStartY = 0f

    //endregion

    internal var rect = RectF()
    /**
     * rect is shared scratch: each setRect... method overwrites it, and
     * getBitmapWithTheCorrectRegion and shouldAddForSmartMaskTransform read it and may change it,
     * so a bounds call must come right before its reader; rectCopy keeps bounds in screen
     * coordinates.
     */
    internal val rectCopy = RectF()

    // region Arrow angles
    private val headBigAngle = Math.PI / 6
    /**
     * In radians: head big is 30 degrees, head small 20, tail small 4 and tail big 8.
     */
    private val headSmallAngle = headBigAngle * 2/3
    private val tailSmallAngle = headSmallAngle * 1/5
    private val tailBigAngle = headSmallAngle * 2/5
    // endregion

    internal var paintListMap = HashMap<Int, Int>()
    /**
     * paintListMap maps draw order, 0 for the first stroke, to that stroke's style, one map for
     * both orientations; drawStyle is the style used at the next touch down.
     */
    internal var drawStyle = ObservableField(SCRIBBLE_DRAW_STYLE)

    // region Paints
    internal val scribblePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    internal val rectanglePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    internal val arrowPaintFilled = Paint(Paint.ANTI_ALIAS_FLAG)
    // endregion

    // region Transform only for smart mask paths
    private val mapSmartMaskPortraitTransformToActual = HashMap<Int, Int>()
    private val mapSmartMaskLandscapeTransformToActual = HashMap<Int, Int>()
    // endregion


    // endregion Variables

    // region Method
    fun getDrawStyle(): ObservableField<Int> {
        return drawStyle
    }

    fun setDrawStyleValue(drawStyleValue: Int) {
        // Any value outside the four style constants throws a RuntimeException, so this setter
        // only ever stores 0 to 3.
        if (drawStyleValue != ARROW_DRAW_STYLE && drawStyleValue != BLUR_DRAW_STYLE &&
            drawStyleValue != SCRIBBLE_DRAW_STYLE && drawStyleValue != RECTANGLE_DRAW_STYLE
        ) {
            throw RuntimeException("You are trying to set an invalid drawStyleValue : $drawStyleValue")
        }
        drawStyle.set(drawStyleValue)
    }

    /**
     * Returns the region of the blurred bitmap bounded by rect, or null if that region is empty.
     */
    private fun getBitmapWithTheCorrectRegion(): Bitmap? {


        // Negative rect edges are clamped to 0 before subtracting. Example: rect left 10.7, right
        // 50.2, top -5, bottom 30 on a 40 by 100 bitmap gives x 10, y 0, width 40 and height 30.
        var region_width = abs((if (rect.right.toInt() > 0) rect.right.toInt() else 0) -
                (if (rect.left.toInt() > 0) rect.left.toInt() else 0))

        var region_height = abs((if (rect.bottom.toInt() > 0) rect.bottom.toInt() else 0) -
                (if (rect.top.toInt() > 0) rect.top.toInt() else 0))

        var region_x = if (rect.left.toInt() > 0) rect.left.toInt() else 0
        var region_y = if (rect.top.toInt() > 0) rect.top.toInt() else 0


        // The width is cut at the bitmap's right edge: in the example 10 + 40 > 40, so the width
        // becomes 30.
        if (region_x + region_width > blurredBitmap!!.width) {
            region_width = blurredBitmap!!.width - region_x
        }


        if (region_y + region_height > blurredBitmap!!.height) {
            region_height = blurredBitmap!!.height - region_y
        }


        // The crop starts one pixel further left and up when it can and grows by one, keeping its
        // right or bottom edge; in the example it is x 9, y 0, width 31, height 31. A zero width
        // or height returns null and nothing is cropped.
        return if (region_width > 0 && region_height > 0)
            Bitmap.createBitmap(
                blurredBitmap!!,
                if (region_x > 0) region_x - 1 else 0,
                if (region_y > 0) region_y - 1 else 0,
                if (region_x > 0) region_width + 1 else minOf(region_width + 1, blurredBitmap!!.width),
                if (region_y > 0) region_height + 1 else minOf(region_height + 1, blurredBitmap!!.height)
            )
        else {
            null
        }
    }

    /**
     * Returns an empty path
     */
    private fun getEmptyPath() = Path()

    /**
     * Sets the rect globally for the path provided
     * by calling the computeBounds method of this
     * function.
     */
    private fun setRectForPath(path: Path) {
        rect.setEmpty()
        path.computeBounds(rect, true)
    }

    /**
     * Sets the rect for the path with origin as (0, 0)
     */
    private fun setRectForPathWithOriginAtZero(path: Path) {
        // rectCopy keeps the unshifted screen bounds while rect is moved into image coordinates,
        // which is the space the blurred bitmap crop is taken in.
        rect.setEmpty()
        rectCopy.setEmpty()
        path.computeBounds(rect, true)
        path.computeBounds(rectCopy, true)

        rect.left -= imageStart
        rect.right -= imageStart
        rect.top -= imageTop
        rect.bottom -= imageTop
    }

    /**
     * Sets the rect for the path with origin as image start of actual bitmap.
     */
    internal fun setRectForPathWithOriginAsImageStart(path: Path) {
        // Reverses the shift made by setRectForPathWithOriginAtZero.
        rect.setEmpty()
        path.computeBounds(rect, true)
        rect.left += imageStart
        rect.right += imageStart
        rect.top += imageTop
        rect.bottom += imageTop
    }
    /**
     * Sets the rect for the path with origin as origin of screen.
     */
    internal fun setRectCopyForPath(path: Path) {
        rectCopy.setEmpty()
        path.computeBounds(rectCopy, true)
    }

    /**
     * Adds the blurred bitmap region bounded by rect to the transform bitmap list
     * of the current orientation.
     */
    internal fun addBitmapForBlurWithTransforms() {
        // Nothing is added when the crop is empty, so this bitmap list can end up shorter than its
        // path list.
        getBitmapWithTheCorrectRegion()?.let {
            (if (isPortraitMode) bitmapArrayForPortraitTransform
            else bitmapArrayForLandscapeTransform).add(it)
        }
    }

    /**
     * Returns true if rect starts inside the blurred bitmap, clipping rect to the bitmap's bounds,
     * otherwise false.
     */
    internal fun shouldAddForSmartMaskTransform(): Boolean {
        // A rect starting right of or below the bitmap is rejected; one starting inside but
        // running past is clipped in place, and only rect changes, never the path. Example: with a
        // bitmap 100 wide, a rect from 80 to 130 gets its right edge set to 100 and the result is
        // true.
        return when {
            blurredBitmap!!.width < rect.left -> false
            blurredBitmap!!.height < rect.top -> false

            else -> {
                if (blurredBitmap!!.width < rect.left + rect.width()) rect.right =
                    blurredBitmap!!.width.toFloat()
                if (blurredBitmap!!.height < rect.top + rect.height()) rect.bottom =
                    blurredBitmap!!.height.toFloat()
                true
            }
        }
    }

    /**
     * Sets the rect for the blur path at index and, for the last path while blurring,
     * stores the blurred bitmap region of that rect.
     */
    internal fun setBitmapForBlurWithoutTransforms(index: Int, size: Int) {
        // rect is updated for every index so the caller can read it, but only the last path gets a
        // crop, and only while the blur tool is selected; a null crop leaves the placeholder
        // bitmap at that index.
        val path = (if (isPortraitMode) pathListForBlurForPortrait
        else pathListForBlurForLandscape)[index]
        setRectForPathWithOriginAtZero(path)
        if (index == size - 1) {
            if (drawStyle.get()!! == BLUR_DRAW_STYLE) {
                getBitmapWithTheCorrectRegion()?.let {
                    (if (isPortraitMode) bitmapArrayForPortrait
                    else bitmapArrayForLandscape)[index] = it
                }
            }
        }

    }

    /**
     * Sets the rect for the portrait transform blur path at index, with origin as (0, 0).
     */
    internal fun setBitmapForBlurForPortraitTransform(index: Int) {
        val path = pathListForBlurForPortraitTransform[index]
        setRectForPathWithOriginAtZero(path)

    }


    /**
     * Sets the rect for the landscape transform blur path at index, with origin as (0, 0).
     */
    internal fun setBitmapForBlurForLandscapeTransform(index: Int) {
        val path = pathListForBlurForLandscapeTransform[index]
        setRectForPathWithOriginAtZero(path)

    }

    /**
     * Clears all drawn paths, bitmaps and the paint list
     */
    internal fun clearPaths() {
        // Smart mask lists are kept; only drawn annotations and the style history are reset.
        pathListForScribbleForPortrait.clear()
        pathListForBlurForPortrait.clear()
        pathListForRectangleForPortrait.clear()
        pathListForArrowForPortrait.clear()
        bitmapArrayForPortrait.clear()
        coordinatesListsForArrowForPortrait.clear()

        pathListForScribbleForPortraitTransform.clear()
        pathListForBlurForPortraitTransform.clear()
        pathListForRectangleForPortraitTransform.clear()
        pathListForArrowForPortraitTransform.clear()
        bitmapArrayForPortraitTransform.clear()

        pathListForScribbleForLandscape.clear()
        pathListForBlurForLandscape.clear()
        pathListForArrowForLandscape.clear()
        pathListForRectangleForLandscape.clear()
        bitmapArrayForLandscape.clear()
        coordinatesListsForArrowForLandscape.clear()

        pathListForScribbleForLandscapeTransform.clear()
        pathListForBlurForLandscapeTransform.clear()
        pathListForRectangleForLandscapeTransform.clear()
        pathListForArrowForLandscapeTransform.clear()
        bitmapArrayForLandscapeTransform.clear()



        paintListMap.clear()
        hasTouchStoppedWhileDrawingArrow = true
    }

    /**
     * Converts the 16 dp in physical pixels and sets global value as a Class variable
     */
    internal fun convertDpToPixels(context: Context) {
        val metrics = context.resources.displayMetrics
        // Integer math with the product taken before the division: at 480 dpi this gives 480 * 16
        // / 160 = 48 pixels, and at 420 dpi 42.
        dp16 = metrics.densityDpi * 16 / DisplayMetrics.DENSITY_DEFAULT
    }

    /**
     * Starts a stroke at the touch point for the current draw style, adding its entries to the
     * current orientation's lists, then records the style under the next key. drawStyle must be
     * non-null. Example: after two strokes the map holds keys 0 and 1, so this stroke gets key 2.
     */
    internal fun createPathOnTouchActionDown(event: MotionEvent) {
        startX = event.x
        startY = event.y
        when (drawStyle.get()!!) {
            SCRIBBLE_DRAW_STYLE -> {
                val path = getEmptyPath()
                path.moveTo(startX, startY)
                if (isPortraitMode) {
                    pathListForScribbleForPortrait.add(path)
                } else {
                    pathListForScribbleForLandscape.add(path)
                }
            }

            BLUR_DRAW_STYLE -> {
                val path = getEmptyPath()
                path.moveTo(startX, startY)

                if (isPortraitMode) {
                    pathListForBlurForPortrait.add(path)
                    // The placeholder keeps the bitmap and path lists the same length until a real
                    // crop is set.
                    bitmapArrayForPortrait.add(emptyBitmap!!)
                } else {
                    pathListForBlurForLandscape.add(path)
                    bitmapArrayForLandscape.add(emptyBitmap!!)
                }
            }


            ARROW_DRAW_STYLE -> {
                // Both points start at the touch point and only the second moves; the path stays
                // empty here.
                hasTouchStoppedWhileDrawingArrow = false
                val coordinates = ArrayList<Point>(4)
                coordinates.add(Point(startX, startY))
                coordinates.add(Point(startX, startY))

                if (isPortraitMode) {
                    coordinatesListsForArrowForPortrait.add(coordinates)
                    pathListForArrowForPortrait.add(Path())
                } else {
                    coordinatesListsForArrowForLandscape.add(coordinates)
                    pathListForArrowForLandscape.add(Path())
                }
            }

            RECTANGLE_DRAW_STYLE -> {
                val coordinates = ArrayList<Point>(4)
                coordinates.add(Point(startX, startY))
                coordinates.add(Point(startX, startY))
                if (isPortraitMode) {
                    pathListForRectangleForPortrait.add(coordinates)
                } else {
                    pathListForRectangleForLandscape.add(coordinates)
                }
            }

        }
        // Recorded for every style, so move events and tap undo can find which lists hold the
        // newest stroke.
        paintListMap[paintListMap.size] = drawStyle.get()!!
    }


    /**
     * Updates only the newest stroke, using the style recorded for it rather than the current
     * drawStyle, so switching tools mid-stroke does not redirect moves. With no strokes the key is
     * -1, the lookup gives null and nothing changes.
     */
    internal fun changePathOnTouchActionMove(event: MotionEvent) {

        val nullableDrawStyle = paintListMap[paintListMap.size - 1]

        if (nullableDrawStyle != null && nullableDrawStyle == RECTANGLE_DRAW_STYLE) {

            if (isPortraitMode) {
                // Index 1 is the drag corner; index 0 stays at the touch-down point.
                pathListForRectangleForPortrait.last()[1].x = event.x
                pathListForRectangleForPortrait.last()[1].y = event.y
            } else {
                pathListForRectangleForLandscape.last()[1].x = event.x
                pathListForRectangleForLandscape.last()[1].y = event.y

            }
        } else if (nullableDrawStyle != null && nullableDrawStyle == SCRIBBLE_DRAW_STYLE) {
            if (isPortraitMode) pathListForScribbleForPortrait.last().lineTo(event.x, event.y)
            else pathListForScribbleForLandscape.last().lineTo(event.x, event.y)
        } else if (nullableDrawStyle != null && nullableDrawStyle == BLUR_DRAW_STYLE) {
            if (isPortraitMode) {
                // A blur stroke is one straight segment: each move replaces the path with a line
                // from the touch-down point to the current point, dropping earlier moves.
                pathListForBlurForPortrait.last().let {
                    Path().apply {
                        reset()
                        moveTo(startX, startY)
                        lineTo(event.x, event.y)
                        it.set(this)
                    }
                }
            } else {

                pathListForBlurForLandscape.last().let {
                    Path().apply {
                        reset()
                        moveTo(startX, startY)
                        lineTo(event.x, event.y)
                        it.set(this)
                    }
                }
            }
        } else if (nullableDrawStyle != null && nullableDrawStyle == ARROW_DRAW_STYLE) {
            if (isPortraitMode) {
                // Only the tip moves; the arrow outline is computed from these points by
                // getArrowPath.
                coordinatesListsForArrowForPortrait.last()[1].x = event.x
                coordinatesListsForArrowForPortrait.last()[1].y = event.y
            }
            else {
                coordinatesListsForArrowForLandscape.last()[1].x = event.x
                coordinatesListsForArrowForLandscape.last()[1].y = event.y
            }
        }
    }
    /**
     * Method to get updated options to be used in BitmapFactory#decodeStream method
     */
    internal fun getOptions(
        options: BitmapFactory.Options,
        viewWidth: Int,
        viewHeight: Int
    ): BitmapFactory.Options {
        // outWidth and outHeight must come from an earlier bounds-only decode; inJustDecodeBounds
        // is cleared at the end so the next decode returns pixels.
        if (options.outWidth <= viewWidth && options.outHeight <= viewHeight) {
            options.inScaled = false
        } else {
            // With inScaled set, BitmapFactory scales by inTargetDensity / inDensity. Example: a
            // 2000 by 1000 image in a 1000 by 1000 view gives height ratio 1 and width ratio 2, so
            // inDensity 2000 and inTargetDensity 1000 decode it at 1000 by 500.
            options.inScaled = true
            val heightRatio = options.outHeight.toDouble() / viewHeight

            val widthRatio = options.outWidth.toDouble() / viewWidth

            // The larger ratio picks the dimension to fit, which keeps the other dimension within
            // the view as well.
            if (heightRatio > widthRatio) {
                if (viewHeight >= options.outHeight) {
                    options.inDensity = options.outWidth
                    options.inTargetDensity = viewWidth
                } else {
                    options.inDensity = options.outHeight
                    options.inTargetDensity = viewHeight
                }
            } else {
                if (viewWidth >= options.outWidth) {
                    options.inDensity = options.outHeight
                    options.inTargetDensity = viewHeight
                } else {
                    options.inDensity = options.outWidth
                    options.inTargetDensity = viewWidth
                }
            }

        }
        options.inJustDecodeBounds = false
        return options
    }
    /**
     * Function that returns the Path of the arrow with given starting point and ending point
     */
    internal fun getArrowPath(arrowCoordinates: ArrayList<Point>): Path {

        // arrowCoordinates needs at least two points: index 0 is the tail, index 1 the tip.
        val startX = arrowCoordinates[0].x
        val startY = arrowCoordinates[0].y

        val endX = arrowCoordinates[1].x
        val endY = arrowCoordinates[1].y

        val deltaX = (endX - startX).toDouble()
        // atan of the slope gives an angle between -90 and 90 degrees; the lines built from it are
        // the same for either direction, so arrows pointing left work too. A vertical arrow
        // divides by a zero deltaX and gets plus or minus 90 degrees, while a zero-length arrow
        // gets 0/0, so every computed point is NaN.
        val angle = atan((endY - startY) / deltaX)
        val startMinusEndY = (startY - endY).toDouble()


        // region angles
        val rotatedTailBigAngleCounterClock = angle + tailBigAngle
        val tanRotatedTailBigAngleCounterClock = tan(rotatedTailBigAngleCounterClock)

        val rotatedHeadBigAngleClock = angle - headBigAngle
        val tanRotatedHeadBigAngleClock = tan(rotatedHeadBigAngleClock)

        val rotatedTailBigAngleClock = angle - tailBigAngle
        val tanRotatedTailBigAngleClock = tan(rotatedTailBigAngleClock)

        val rotatedHeadBigAngleCounterClock = angle + headBigAngle
        val tanHeadBigAnglePlus = tan(rotatedHeadBigAngleCounterClock)
        // endregion

        // region equation constants
        val constant1 = tanRotatedHeadBigAngleClock - tanRotatedTailBigAngleCounterClock
        val constant4 = tanHeadBigAnglePlus - tanRotatedTailBigAngleClock

        // Each point is where a line through the tail at one rotated angle meets a line through
        // the tip at another: x = (t2 * endX - t1 * startX + startY - endY) / (t2 - t1), with t1
        // the tail slope and t2 the tip slope.
        val x3 = ((tanRotatedHeadBigAngleClock * endX) + (startMinusEndY - (tanRotatedTailBigAngleCounterClock * startX))) / constant1
        val x4 = ((tanHeadBigAnglePlus * endX) + (startMinusEndY - (tanRotatedTailBigAngleClock * startX))) / constant4
        // endregion

        // region y equations
        val y3 = ((tanRotatedTailBigAngleCounterClock * deltaX * tanRotatedHeadBigAngleClock) + ((startY * tanRotatedHeadBigAngleClock) - (endY * tanRotatedTailBigAngleCounterClock))) / constant1
        val y4 = ((tanRotatedTailBigAngleClock * deltaX * tanHeadBigAnglePlus) + ((startY * tanHeadBigAnglePlus) - (endY * tanRotatedTailBigAngleClock))) / constant4
        // endregion

        // region rotated small angles
        val rotatedSmallTailAngleCounterClock = angle + tailSmallAngle

        val tanRotatedTailSmallAngleCounterClock = tan(rotatedSmallTailAngleCounterClock)

        val rotatedSmallHeadAngleClock = angle - headSmallAngle
        val tanRotatedSmallHeadAngleClock = tan(rotatedSmallHeadAngleClock)

        val rotatedSmallTailAngleClock = angle - tailSmallAngle
        val tanRotatedTailSmallAngleClock = tan(rotatedSmallTailAngleClock)

        val rotatedSmallHeadAngleCounterClock = angle + headSmallAngle
        val tanRotatedHeadSmallAngleCounterClock = tan(rotatedSmallHeadAngleCounterClock)
        // endregion

        // region small equation constants
        val constantSmall1 = tanRotatedSmallHeadAngleClock - tanRotatedTailSmallAngleCounterClock

        val constantSmall4 = tanRotatedHeadSmallAngleCounterClock - tanRotatedTailSmallAngleClock

        // The small angles meet nearer the shaft, giving the inner corners where the head joins
        // it.
        val x7 = ((tanRotatedSmallHeadAngleClock * endX) + (startMinusEndY - (tanRotatedTailSmallAngleCounterClock * startX))) / constantSmall1

        val x8 = ((tanRotatedHeadSmallAngleCounterClock * endX) + (startMinusEndY - (tanRotatedTailSmallAngleClock * startX))) / constantSmall4
        // endregion

        // region small y equations
        val y7 = ((tanRotatedTailSmallAngleCounterClock * deltaX * tanRotatedSmallHeadAngleClock) + ((startY * tanRotatedSmallHeadAngleClock) - (endY * tanRotatedTailSmallAngleCounterClock))) / constantSmall1

        val y8 = ((deltaX * tanRotatedTailSmallAngleClock * tanRotatedHeadSmallAngleCounterClock) + ((startY * tanRotatedHeadSmallAngleCounterClock) - (endY * tanRotatedTailSmallAngleClock))) / constantSmall4
        // endregion


        val path = getEmptyPath().apply {
            // Example: tail (0, 0) and tip (100, 0) give angle 0 and the outline (0, 0), (83.9,
            // -5.9), (80.4, -11.3), (100, 0), (80.4, 11.3), (83.9, 5.9): a shaft widening from the
            // tail into a head whose barbs reach 11.3 from the axis.
            moveTo(startX, startY)
            lineTo(x8.toFloat(), y8.toFloat()) // 4
            lineTo(x4.toFloat(), y4.toFloat()) // 5
            lineTo(endX, endY)                     // 6
            lineTo(x3.toFloat(), y3.toFloat()) // 7
            lineTo(x7.toFloat(), y7.toFloat()) // 8
            lineTo(startX, startY)                 // 1
            close()
        }


        return path
    }

    /**
     * Disabling only clears the flag and leaves every list as it is. Enabling restores the Used
     * lists from the Originals, which brings back paths removed by taps, and rebuilds only the
     * current orientation's transform list.
     */
    fun enableSmartMask(isEnabled: Boolean, displayMetrics: DisplayMetrics) {
        smartMaskEnabled.set(isEnabled)
        if(isEnabled) {
            pathListSmartMaskPortraitUsed.clear()
            pathListSmartMaskLandscapeUsed.clear()
            pathListSmartMaskPortraitUsed.addAll(pathListSmartMaskPortraitOriginal)
            pathListSmartMaskLandscapeUsed.addAll(pathListSmartMaskLandscapeOriginal)

            if(isPortraitMode) makeSmartMaskPortraitListTransform(displayMetrics)
            else makeSmartMaskLandscapeListTransform(displayMetrics)
        }
    }

    val isSmartMaskEnabled: Boolean
        get() = smartMaskEnabled.get()!!

    /**
     * Rebuilds the landscape transform list from both Used lists, landscape first, then portrait,
     * keeping each path whose bounds start inside blurredBitmap and mapping its transform position
     * to its Used index. Example: two landscape paths and one portrait path, all in range, give
     * [L0, L1, P0] with 0 to 0, 1 to 1 and 2 to 0. blurredBitmap must be set.
     */
    internal fun makeSmartMaskLandscapeListTransform(metrics: DisplayMetrics) {

        pathListSmartMaskLandscapeTransform.clear()


        matrix.setScale(landWidth.toFloat()/metrics.widthPixels, landHeight.toFloat()/metrics.heightPixels)
        if (pathListSmartMaskLandscapeUsed.size > 0) {
            pathListSmartMaskLandscapeUsed.forEachIndexed { index, path ->
                setRectForPath(path)
                if (shouldAddForSmartMaskTransform()) {
                    mapSmartMaskLandscapeTransformToActual[pathListSmartMaskLandscapeTransform.size] = index
                    pathListSmartMaskLandscapeTransform.add(pathListSmartMaskLandscapeUsed[index])
                }
            }
        }

        // From original height and width to landscape height and width
        matrix.setScale(landWidth.toFloat()/metrics.heightPixels, landHeight.toFloat()/metrics.widthPixels)
        if (pathListSmartMaskPortraitUsed.size > 0) {
            pathListSmartMaskPortraitUsed.forEachIndexed { index, path ->
                setRectForPath(path)
                if (shouldAddForSmartMaskTransform()) {
                    mapSmartMaskLandscapeTransformToActual[pathListSmartMaskLandscapeTransform.size] = index
                    pathListSmartMaskLandscapeTransform.add(pathListSmartMaskPortraitUsed[index])
                }
            }
        }
    }

    /**
     * Same as the landscape builder, but portrait Used paths come first and the landscape ones
     * follow.
     */
    internal fun makeSmartMaskPortraitListTransform(metrics: DisplayMetrics) {

        pathListSmartMaskPortraitTransform.clear()

        matrix.setScale(portWidth.toFloat()/metrics.widthPixels, portHeight.toFloat()/metrics.heightPixels)
        if (pathListSmartMaskPortraitUsed.size > 0) {
            pathListSmartMaskPortraitUsed.forEachIndexed { index, path ->
                setRectForPath(path)
                if (shouldAddForSmartMaskTransform()) {
                    mapSmartMaskPortraitTransformToActual[pathListSmartMaskPortraitTransform.size] = index
                    pathListSmartMaskPortraitTransform.add(pathListSmartMaskPortraitUsed[index])
                }
            }
        }

        // From original height and width to portrait height and width
        matrix.setScale(portWidth.toFloat()/metrics.heightPixels, portHeight.toFloat()/metrics.widthPixels)
        if (pathListSmartMaskLandscapeUsed.size > 0) {
            pathListSmartMaskLandscapeUsed.forEachIndexed { index, path ->
                setRectForPath(path)
                if (shouldAddForSmartMaskTransform()) {
                    mapSmartMaskPortraitTransformToActual[pathListSmartMaskPortraitTransform.size] = index
                    pathListSmartMaskPortraitTransform.add(pathListSmartMaskLandscapeUsed[index])
                }
            }
        }
    }
    // endregion Method

    companion object {
        // Draw styles, in the order of the tool icons: 0 arrow, 1 blur, 2 scribble, 3 rectangle.
        const val ARROW_DRAW_STYLE = 0
        const val BLUR_DRAW_STYLE = 1
        const val SCRIBBLE_DRAW_STYLE = 2
        const val RECTANGLE_DRAW_STYLE = 3
    }
}
