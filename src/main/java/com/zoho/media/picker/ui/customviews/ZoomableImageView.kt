/*
 * Keeps its transform in three matrices. baseMatrix fits and centres the drawable in the view.
 * zoomMatrix collects pinch, pan and double-tap changes in view coordinates. applyMatrix combines
 * them into drawMatrix and installs it as the image matrix. currentScale tracks only the zoom
 * factor, so clamping never reads a matrix back. resetZoom rebuilds the fit and drops all zoom
 * whenever the drawable or the view size changes.
 */
package com.zoho.media.picker.ui.customviews

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that fits its drawable and lets it be pinch-zoomed (1x..4x), panned while zoomed, and
 * toggled between fit and 2x by a double tap.
 */
class ZoomableImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    private val baseMatrix = Matrix()
    private val zoomMatrix = Matrix()
    private val drawMatrix = Matrix()
    /**
     * The zoom on top of the fit, kept between MIN_SCALE and MAX_SCALE. The fit scale from
     * baseMatrix is not included.
     */
    private var currentScale = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // At 3.5x, a pinch factor of 1.5 would give 5.25, which is clamped to 4. The factor
            // applied is then 4 / 3.5 ≈ 1.14, so the matrix stops exactly at the limit.
            val newScale = (currentScale * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            val factor = newScale / currentScale
            currentScale = newScale
            // Scaling about the focus point keeps the spot between the fingers in place on screen.
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyMatrix()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At fit scale, drags are not consumed, so panning works only while zoomed.
            if (currentScale <= MIN_SCALE) return false
            // The scroll distances run from the new touch position to the old one, so they are
            // negated to make the image follow the finger.
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            applyMatrix()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // Any zoom above fit, including one from a pinch such as 1.5x, resets to fit. At fit,
            // the image zooms to 2x about the tapped point.
            if (currentScale > MIN_SCALE) {
                zoomMatrix.reset()
                currentScale = MIN_SCALE
            } else {
                zoomMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.x, e.y)
                currentScale = DOUBLE_TAP_SCALE
            }
            applyMatrix()
            return true
        }
    })

    init {
        // With MATRIX scale type, ImageView draws with the image matrix set in applyMatrix instead
        // of its own fitting.
        scaleType = ScaleType.MATRIX
    }

    @Suppress("SENSELESS_COMPARISON")
    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // The base constructor may call this before the matrices below are initialised.
        if (drawMatrix != null) resetZoom()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new size changes the fit, so the base is recomputed and any zoom is dropped.
        resetZoom()
    }

    private fun resetZoom() {
        zoomMatrix.reset()
        currentScale = MIN_SCALE
        val d = drawable
        baseMatrix.reset()
        // Without a drawable, a laid-out size or a positive intrinsic size (drawables with no
        // intrinsic size report -1), the base stays the identity matrix.
        if (d != null && width > 0 && height > 0 && d.intrinsicWidth > 0 && d.intrinsicHeight > 0) {
            // A 1000×500 image in a 500×500 view gives a scale of min(0.5, 1.0) = 0.5, so it is
            // drawn at 500×250 and shifted down by (500 − 250) / 2 = 125.
            val scale = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
            baseMatrix.postScale(scale, scale)
            baseMatrix.postTranslate((width - d.intrinsicWidth * scale) / 2f, (height - d.intrinsicHeight * scale) / 2f)
        }
        applyMatrix()
    }

    private fun applyMatrix() {
        // The base comes first and the zoom is post-concatenated, so zoom steps act in view
        // coordinates on the already fitted image.
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(zoomMatrix)
        imageMatrix = drawMatrix
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both detectors see every event, so a pinch and a drag can be recognised from the same
        // stream.
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed, the parent is asked not to intercept, so that a scrolling container
        // doesn't take over the pan.
        if (currentScale > MIN_SCALE) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        // Always returning true keeps the view receiving the rest of each gesture.
        return true
    }

    private companion object {
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 4f
        const val DOUBLE_TAP_SCALE = 2f
    }
}
