/*
 * Sizes video drawn into a TextureView so it fits inside or fills the view while keeping the media
 * aspect ratio. updateTextureSize stores the media size, and the surface listener and onLayout
 * call it again with that stored size and layoutChanged set. This redoes the scale whenever the
 * surface or the view bounds change.
 */
package com.zoho.media.player.ui

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.TextureView.SurfaceTextureListener

class MediaTextureView(context: Context) : TextureView(context) {
    /**
     * Nested type, separate from the package-level ScaleType with the same constants; the
     * scaleType property accepts only this one.
     */
    enum class ScaleType {
        Fit, Fill, Auto
    }
    var scaleType = ScaleType.Fit

    init {
        surfaceTextureListener = object :SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                updateTextureSize(textureWidth, textureHeight, true)
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                updateTextureSize(textureWidth, textureHeight, true)
            }

            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
    }


    private var textureWidth:Float = 0f
    private  var textureHeight:Float = 0f

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateTextureSize(textureWidth,textureHeight,true)
    }

     fun updateTextureSize(videoWidth: Float, videoHeight: Float,layoutChanged:Boolean = false) {

        // Skips the work only when the size is unchanged and no layout change is flagged; listener
        // and onLayout calls always recompute.
        if(!layoutChanged && videoWidth == textureWidth && videoHeight == textureHeight) return


        textureWidth = videoWidth
        textureHeight = videoHeight

        // View size after the view's own scaleX and scaleY, which the destructured scale values
        // declared below shadow.
        val scaledWidth = this.scaleX * this.width
        val scaledHeight = this.scaleY * this.height

        val displayMediaAspect = videoHeight/videoWidth
        // Auto fills when media and view share the same orientation, otherwise fits
        val scaleType = if(this.scaleType == ScaleType.Auto){
            val playerWindowAspect = scaledHeight/scaledWidth
            if((displayMediaAspect > 1f) == (playerWindowAspect > 1f)) ScaleType.Fill else ScaleType.Fit
        }else this.scaleType


        val matrix = Matrix()

        val sourceAspectWidthByHeightRatio = scaledWidth/videoWidth
        val sourceAspectHeightByWidthRatio = scaledHeight/videoHeight

        val (scaleX, scaleY) = if (scaleType == ScaleType.Fit) {
            // the largest size with the media aspect ratio that fits inside the view
            var viewHeight = scaledWidth * displayMediaAspect
            val viewWidth: Float
            // For a 1000x500 view and 1920x1080 media, 1000*0.5625 = 562.5 exceeds 500, so the
            // width becomes 500/0.5625 = 888.9, giving a scale of 0.889 by 1.
            if (scaledHeight > viewHeight) {
                viewWidth = scaledWidth
            } else {
                viewWidth = scaledHeight / displayMediaAspect
                viewHeight = scaledHeight
            }
            viewWidth / scaledWidth to viewHeight / scaledHeight
        } else if (sourceAspectWidthByHeightRatio > sourceAspectHeightByWidthRatio) {
            1f to videoHeight * sourceAspectWidthByHeightRatio / scaledHeight
        } else {
            videoWidth * sourceAspectHeightByWidthRatio / scaledWidth to 1f
        }
        // Pivot at the view centre, so the picture stays centred and any crop is split evenly.
        matrix.setScale(
            scaleX, scaleY,
            scaledWidth / 2f, scaledHeight / 2f)

        // setTransform runs later from the view's message queue, not inside the current layout or
        // surface callback.
        post { setTransform(matrix) }
    }
}
