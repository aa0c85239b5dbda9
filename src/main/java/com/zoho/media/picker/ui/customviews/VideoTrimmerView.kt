/*
 * Hosts the VideoTrimmer composable inside a classic Android view, so view-based screens can
 * configure and observe a trim selection. Setters write into private mirror fields. Once
 * composition has stored a VideoTrimmerState, they also write into that state, and values set
 * earlier become the initial arguments to rememberVideoTrimmerState. Dragged selections flow back
 * through the onSelectionChanged callback into the mirror fields, the state and the registered
 * listener. Position and progress-bar calls reach only an existing state and are dropped before
 * composition.
 */
package com.zoho.media.picker.ui.customviews

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import com.zoho.media.picker.ui.composable.VideoTrimmer
import com.zoho.media.picker.ui.composable.VideoTrimmerState
import com.zoho.media.picker.ui.composable.rememberVideoTrimmerState

class VideoTrimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Holds the composable to render; Content draws nothing while it is null, and setContent fills
     * it once from init.
     */
    private val content = mutableStateOf<(@Composable () -> Unit)?>(null)
    /**
     * Stays null until ViewContent first composes, so every setter uses a safe call and before
     * then only updates the mirror fields.
     */
    private var state: VideoTrimmerState? = null

    /**
     * Starts false and is switched on in setContent, so a composition is created only after
     * content has been assigned.
     */
    override var shouldCreateCompositionOnAttachedToWindow: Boolean = false
        private set

    private var totalDuration: Long = 0
    private var minSelectionDuration: Long = 1000
    private var maxSelectionDuration: Long = 30000
    private var startTime: Long = -1
    private var endTime: Long = -1
    private var trimListener: ((startTime: Long, endTime: Long) -> Unit)? = null
    /**
     * Backed by Compose state, so assigning a new bitmap recomposes the background slot with no
     * other call.
     */
    private var trimmerBgImage: Bitmap? by mutableStateOf(null)

    init {
        setContent()
    }

    @Composable
    override fun Content() {
        content.value?.invoke()
    }

    @Composable
    private fun ViewContent() {
        val trimmerState =
            rememberVideoTrimmerState(
                totalDuration,
                minSelectionDuration,
                maxSelectionDuration,
                startTime,
                endTime,
                showProgress = false,
                "$this"
            )
        // Keeps the remembered state so the imperative setters below can drive it after
        // composition.
        state = trimmerState
        VideoTrimmer(
            state = trimmerState,
            modifier = Modifier.fillMaxSize(),
            cornerSize = CornerSize(8.dp),
            borderStroke = BorderStroke(2.dp, Color.Black),
            sliderBorderStroke = BorderStroke(2.dp, Color(0xFFFFD700)),
            onSelectionChanged = { startTime, endTime ->
                this@VideoTrimmerView.startTime = startTime
                this@VideoTrimmerView.endTime = endTime
                state?.setSelection(startTime, endTime)
                trimListener?.invoke(startTime, endTime)
            },
            background = {
                trimmerBgImage?.let { bitmap ->
                    Image(
                        bitmap = bitmap.asImageBitmap(),
                        contentDescription = "Video Trimmer Background",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        )
    }

    private fun setContent() {
        shouldCreateCompositionOnAttachedToWindow = true
        content.value = {
            ViewContent()
        }
        // An already attached view gets no new attach event, so the composition is created here
        // directly.
        if (isAttachedToWindow) {
            createComposition()
        }
    }

    fun onSelectionChanged(listener : ((startTime : Long, endTime : Long) -> Unit)? = null) {
        this.trimListener = listener
    }

    fun setBackgroundImage(image : Bitmap?) {
        trimmerBgImage = image
    }

    fun setSelection(startTime: Long, endTime: Long) {
        this.startTime = startTime
        this.endTime = endTime
        state?.setSelection(startTime, endTime)
    }

    fun setSelectionDuration(min: Long, max: Long) {
        state?.setAllowedSelectionDuration(min, max)
        minSelectionDuration = min
        maxSelectionDuration = max
    }

    fun setTotalDuration(duration: Long) {
        this.totalDuration = duration
        state?.totalDuration = duration
    }

    fun setVideoCurrentPosition(position: Long) {
        // No mirror field exists for position or progress visibility, so these calls do nothing
        // until the state exists.
        state?.progress = position
    }

    fun showProgressBar(show: Boolean) {
        state?.showProgress = show
    }
}
