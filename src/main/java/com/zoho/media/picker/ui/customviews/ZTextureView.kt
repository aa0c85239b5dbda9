/*
 * Scales a video or camera frame of a given size into this TextureView using Fit, Fill or an
 * automatic choice between them. The view registers itself as the platform surface listener and
 * forwards each callback to the listener stored by the overridden setter. updateCameraFrameSize
 * stores the frame size, computes per-axis stretch factors against the view's scaled size and
 * posts a transform matrix. Layout and scaleType changes rerun it with the stored size.
 */
package com.zoho.media.picker.ui.customviews

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import android.view.TextureView.SurfaceTextureListener

class ZTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : TextureView(
    context,
    attrs,
    defStyle,
    defStyleRes
), TextureView.SurfaceTextureListener {

    /**
     * Setting it recomputes the transform at once with the last stored frame size.
     */
    var scaleType: ScaleType = ScaleType.Auto
        set(value) {
            field = value
            updateCameraFrameSize()
        }

    private var textureListener : SurfaceTextureListener? = null


    private var rotatedFrameWidth: Float = 0.0F
    private var rotatedFrameHeight: Float = 0.0F
    private var viewWidth: Float = 0.0F
    private var viewHeight: Float = 0.0F


    init {
        // Calls the superclass setter directly because the override below only stores the outer
        // listener and would not register this view.
        super.setSurfaceTextureListener(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        updateCameraFrameSize()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        textureListener?.onSurfaceTextureAvailable(surface, width, height)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        textureListener?.onSurfaceTextureSizeChanged(surface, width, height)
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        // With no outer listener, returning true tells the platform it may release the
        // SurfaceTexture itself.
        return textureListener?.onSurfaceTextureDestroyed(surfaceTexture) ?: true
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        textureListener?.onSurfaceTextureUpdated(surfaceTexture)
    }

    override fun setSurfaceTextureListener(listener: SurfaceTextureListener?) {
        textureListener = listener
    }


    /**
     * The defaults reuse the last stored frame size, which is how onLayout and the scaleType
     * setter recompute.
     */
    fun updateCameraFrameSize(
        videoWidth: Float = rotatedFrameWidth,
        videoHeight: Float = rotatedFrameHeight
    ) {
        this.rotatedFrameWidth = videoWidth
        this.rotatedFrameHeight = videoHeight
        viewWidth = width * scaleX
        viewHeight = height * scaleY
        val windowRatio = viewWidth / viewHeight

        val isHorizontalWindow = windowRatio > 1
        val isHorizontalVideo = (videoWidth / videoHeight) > 1f

        val resultScaleType = when (scaleType) {
            ScaleType.Auto -> {
                // Auto fills when frame and window share an orientation and fits otherwise; an
                // exactly square window counts as vertical.
                if (isHorizontalWindow == isHorizontalVideo) ScaleType.Fill else ScaleType.Fit
            }

            else -> scaleType
        }
        val windowWidth = viewWidth

        val matrix = Matrix()
        // These locals shadow the view's own scale properties and hold view-to-frame size ratios.
        val scaleX = windowWidth / rotatedFrameWidth
        val scaleY = viewHeight / rotatedFrameHeight

        // The frame is stretched to the view bounds, so each pair corrects one axis back to the
        // frame's aspect. Fit example: view 1080x1920 with frame 1920x1080 gives scaleX 0.5625 and
        // scaleY 1.78, so the result is 1 to 0.316, a 1080x607 band.
        val (extraScaleX, extraScaleY) = when (resultScaleType) {
            ScaleType.Fit -> {
                val x = when {
                    viewHeight > viewWidth -> 1f to (rotatedFrameWidth / viewWidth)
                    else -> (viewHeight / rotatedFrameHeight) to 1f
                }

                when {
                    // window is narrower than video
                    scaleX < scaleY -> 1f to rotatedFrameHeight * scaleX / viewHeight
                    else -> (rotatedFrameWidth * scaleY) / viewWidth to 1f
                }
            }

            else -> when {
                // Fill enlarges instead: view 1080x2000 with frame 1080x1920 gives scaleX 1 and
                // scaleY 1.042, so x stretches by 1.042 and the sides are cropped.
                scaleX > scaleY -> 1f to rotatedFrameHeight * scaleX / viewHeight
                else -> (scaleY * rotatedFrameWidth) / viewWidth to 1f
            }
        }

        // Pivoting at the view centre keeps the scaled frame centred.
        matrix.setScale(
            extraScaleX,
            extraScaleY,
            viewWidth / 2,
            viewHeight / 2
        )

        // Posting defers the transform to the UI thread queue, after the current layout pass.
        post {
            setTransform(matrix)
        }
    }


    enum class ScaleType {
        /*Use fit form predefined frame size*/
        Fit,

        /*Use fill form predefined frame size*/
        Fill,

        /*Picks fit or fill from the view and video orientations*/
        Auto
    }


}
