/*
 * Shows WebRTC video inside Compose by wrapping a ZCVideoTextureView in AndroidView or a view
 * binding, then pointing a MeetingVideo's proxyVideoSink at that view. The composables follow the
 * same order. The factory or binding block releases the view and initializes its renderer with the
 * video's EGL context, then links the view and the sink. The update block re-links the sink and
 * applies mirroring. A DisposableEffect keyed on Unit bumps an invalidate counter so update runs
 * again, and on dispose it releases the view and detaches it from the sink. ZoomXMLLayout adds a
 * zoom container driven by tap gestures.
 */
package com.zoho.cliq_meeting.groupcall.ui

import android.content.res.Resources
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.AndroidViewBinding
import com.zoho.av_core.webrtcconnection.MeetingVideo
import com.zoho.cliq_meeting.databinding.SurfaceviewZoomLayoutBinding
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.mediaservices.VideoRendererListener
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.mediaservices.ZCVideoTextureView
import com.zoho.cliq_meeting.groupcall.domain.entities.StagePlayer
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlin.math.roundToInt
import org.webrtc.RendererCommon

/**
 * Takes the video as a lambda, so each call reads the current MeetingVideo. When it returns null,
 * the view is still created but nothing is initialized or attached, and only an explicit
 * mirrorVideo is applied.
 */
@Composable
fun MeetingVideoRenderer(
    meetingVideo : () -> MeetingVideo?,
    modifier: Modifier=Modifier,
    mirrorVideo: Boolean? = null
){

    // Set by the factory so that the DisposableEffect below can target and release the same view.
    var textureViewRenderer: ZCVideoTextureView?=null

    // Read inside update so the update block subscribes to it; incrementing it makes update run
    // again even when no other input changed.
    val invalidate= remember { mutableStateOf(0) }

    AndroidView(
        factory = { context ->
            ZCVideoTextureView(context).apply {
                // Setup failures are caught and logged, so the view is still returned and the sink
                // can still be pointed at it.
                try {
                    // Releases any earlier renderer state before initRenderer runs on this view.
                    this.release()
                    // initRenderer is skipped when there is no EGL context, but the view is still
                    // stored and targeted below.
                    meetingVideo()?.eglBase?.eglBaseContext?.let { eglContext ->
                        this.initRenderer(
                            meetingVideo()?.eglBase?.eglBaseContext, object : VideoRendererListener {
                                override fun onFirstFrameReceived() {
                                    this@apply.width
                                    this@apply.height
                                }

                                override fun onFrameResolutionChanged(
                                    videoWidth: Int,
                                    videoHeight: Int,
                                    rotation: Int) {

                                }

                            },
                            RendererCommon.ScalingType.SCALE_ASPECT_FIT
                        )
                    }
                }catch (ex : Exception){
                    this.meetingLogD("MeetingVideoRenderer init exception due to ${ex.message}")
                }
                textureViewRenderer=this

                // A null proxyVideoSink leaves the view without a target until update or the
                // effect finds one.
                meetingVideo()?.proxyVideoSink?.let {
                    textureViewRenderer?.setTarget(it)
                }

            }
        },
        modifier = modifier,

        update = { renderer ->
            invalidate.value
            meetingVideo.toString()

            meetingVideo()?.proxyVideoSink?.let {
                // Re-linked on every update, so a different MeetingVideo returned by the lambda is
                // routed to this same view.
                renderer.setTarget(it)
            }
            (mirrorVideo ?: meetingVideo()?.mirrorVideo)?.let {
                // An explicit mirrorVideo overrides the video's own flag; if both are null the
                // mirror setting is left as it was.
                renderer.setMirror(it)
            }

        },

    )

    // Keyed on Unit, so the body runs once when the composable enters composition, and onDispose
    // runs once when it leaves.
    DisposableEffect(Unit) {

        try {

            //if the value is same then update block won't call so if we try to manually trigger ui state update.
            invalidate.value++

            meetingVideo()?.proxyVideoSink?.let {
                // The sink is linked to the view here as well as in factory, and then the sink is
                // added to the video track, so frames go track to proxyVideoSink to view.
                textureViewRenderer?.setTarget(it)
            }

            // if we have video track then add the sink
            meetingVideo()?.videoTrack?.addSink(meetingVideo()?.proxyVideoSink)

        }catch (ex : Exception){
            this.meetingLogD("MeetingVideoRenderer DisposableEffect exception due to ${ex.message}")
        }

        onDispose {
            this.meetingLogD("Meeting video renderer on release called ")
            textureViewRenderer?.release()
            // Clears the sink's target so it no longer refers to the view released just above.
            meetingVideo()?.proxyVideoSink?.setTarget(null)
        }
    }
}

/**
 * Stage-player variant that composes nothing when stagePlayer.meetingVideo is null. It links the
 * view with setSecondaryTarget instead of setTarget and never adds the sink to the video track.
 */
@Composable
fun SecondaryMeetingVideoRenderer(
    stagePlayer: StagePlayer,
    modifier: Modifier=Modifier,
    mirrorVideo: Boolean? = null)
{
    val meetingVideo = stagePlayer.meetingVideo

    if (meetingVideo != null) {
        var textureViewRenderer: ZCVideoTextureView? = remember { null }
        val invalidate = remember { mutableStateOf(0) }

        AndroidView(
            factory = { context ->
                ZCVideoTextureView(context).apply {
                    this.release()

                    this.initRenderer(
                        meetingVideo.eglBase?.eglBaseContext,
                        object : VideoRendererListener {
                            override fun onFirstFrameReceived() {

                            }

                            override fun onFrameResolutionChanged(
                                videoWidth: Int,
                                videoHeight: Int,
                                rotation: Int
                            ) {


                            }

                        },
                        RendererCommon.ScalingType.SCALE_ASPECT_FIT
                    )

                    textureViewRenderer = this

					// Linked right after init so the view is attached before the first update
					// pass.
					setSecondaryTarget(meetingVideo.proxyVideoSink)

                }
            },
            modifier = modifier,
            update = { renderer ->
                invalidate.value
                meetingVideo.toString()
                renderer.setSecondaryTarget(meetingVideo.proxyVideoSink)
                renderer.setMirror(mirrorVideo ?: meetingVideo.mirrorVideo)

            }
        )

        // Only bumps invalidate so that update re-applies the secondary target and mirroring once
        // the view exists.
        DisposableEffect(Unit) {


            //if the value is same then update block won't call so if we try to manually trigger ui state update.
            invalidate.value++


            onDispose {
                this.meetingLogD("Meeting video renderer on release called ")
                textureViewRenderer?.release()
				meetingVideo.proxyVideoSink.setBackground(null)
            }
        }
    }
}

/**
 * The binding block runs on inflation and can run again on recomposition. Each run releases and
 * re-initializes the renderer, links sink, view and track, and reapplies every zoom setting.
 */
@Composable
fun ZoomXMLLayout(
    modifier: () -> Modifier = { Modifier },
    showControlsAction : () -> Unit = {},
    meetingVideo: () -> MeetingVideo?,
    orientation: Int
) {
    var textureView : ZCVideoTextureView? = null
    // Double-tap and pinch zoom work only when orientation equals 2; any other value disables
    // them.
    val zoomEnabled = orientation== 2

    AndroidViewBinding(modifier = modifier(), factory = SurfaceviewZoomLayoutBinding::inflate) {

        // Cast so the bound view can be released, initialized and stored for onDispose.
        textureView = avVideoView as ZCVideoTextureView?
        avVideoView?.visibility = View.VISIBLE
        screenShareZoomLayout.visibility = View.VISIBLE

        // Released before each init because this block can run again for the same view.
        textureView?.release()

        try {
            // Initialize the WebRTC video renderer
            meetingVideo()?.eglBase?.eglBaseContext?.let {  eglContext ->
                textureView?.initRenderer(
                    eglContext,
                    object : VideoRendererListener {
                        override fun onFirstFrameReceived() {
                            this.meetingLogD("ZoomXMLLayout onFirstFrameReceived ")
                        }

                        override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
                            // Sizes are converted to dp only for the log line; they do not change
                            // layout.
                            val width = videoWidth.pxTodp()
                            val height = videoHeight.pxTodp()
                            this.meetingLogD("ZoomXMLLayout onFrameResolutionChanged $width $height")
                        }

                    },
                    RendererCommon.ScalingType.SCALE_ASPECT_FIT
                )
            }

            // Set the proxy video sink to handle the video rendering
            meetingVideo()?.proxyVideoSink?.setTarget(textureView)

            // Add the video sink to the video track if available
            meetingVideo()?.videoTrack?.addSink(meetingVideo()?.proxyVideoSink)
            this.meetingLogD("ZoomXMLLayout addSink ")

            // Always unmirrored, unlike the other renderers, which take mirrorVideo or the video's
            // flag.
            textureView?.setMirror(false)


            // Detects single taps, which show the controls, and double taps, which toggle zoom; it
            // receives events from the zoom layout's touch listener.
            val gestureDetector = GestureDetector(textureView?.context, object :
                GestureDetector.SimpleOnGestureListener() {


                override fun onSingleTapConfirmed(event: MotionEvent?): Boolean {
                    showControlsAction()
                    return super.onSingleTapConfirmed(event)
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    e.toString()
                    screenShareZoomLayout.engine.zoom
                    // Double tap resets the zoom when zoomed in, otherwise zooms in by a fixed step
                    if (zoomEnabled) {
                        // Rounds the zoom level. At 1.4 it rounds to 1, so the tap zooms in with
                        // zoomBy(3f); at 1.6 it rounds to 2, so the tap animates back to 1.
                        if (screenShareZoomLayout.engine.zoom.roundToInt() > 1) {
                            screenShareZoomLayout.engine.zoomTo(1f, true)
                        } else {
                            screenShareZoomLayout.engine.zoomBy(3f, true)

                        }
                    }
                    // Consumes the double tap even when zoom is disabled.
                    return true
                }
            }
            )

            // Starts at zoom 1 without animation, and limits zoom to the range 1 to 5 with no
            // over-pinch or over-scroll.
            screenShareZoomLayout.zoomTo(1f, false)
            screenShareZoomLayout.setOverPinchable(false)
            screenShareZoomLayout.setMaxZoom(5f)

            screenShareZoomLayout.setOverScrollHorizontal(false)
            screenShareZoomLayout.setOverScrollVertical(false)
            screenShareZoomLayout.setMinZoom(1f)

            // Returns the detector's result as the touch listener's consumed flag.
            screenShareZoomLayout.setOnTouchListener { _, event -> // detection for single and double taps

                gestureDetector.onTouchEvent(event)

            }
            screenShareZoomLayout.setZoomEnabled(zoomEnabled)


        } catch (ex: Exception) {
            this@AndroidViewBinding.meetingLogD("ZoomLayout init exception due to ${ex.message}")
        }

    }

    // Nothing is set up here, since the binding block already did it; the effect only releases the
    // view and clears the sink's target when it leaves.
    DisposableEffect(Unit) {

        onDispose {
            this.meetingLogD("Meeting video renderer on release called ")
            textureView?.release()
            meetingVideo()?.proxyVideoSink?.setTarget(null)
        }
    }
}

/**
 * Divides by the system display density and truncates. With density 2.75, 1080 px becomes 392.7,
 * stored as 392.
 */
fun Int.pxTodp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * StagePlayer overload with the same flow as the lambda version. It reads meetingVideo once per
 * composition, composes nothing when it is null, and does not add the sink to the video track.
 */
@Composable
fun MeetingVideoRenderer(
    stagePlayer: StagePlayer,
    modifier: Modifier=Modifier,
    mirrorVideo: Boolean? = null
){
    val meetingVideo = stagePlayer.meetingVideo

    if (meetingVideo !=null) {
        var textureViewRenderer: ZCVideoTextureView? = remember { null }
        // Remembered so the count survives recomposition; the DisposableEffect increments it once.
        val invalidate = remember { mutableStateOf(0) }


        AndroidView(
            factory = { context ->
                ZCVideoTextureView(context).apply {
                    this.release()

                    // Skips initRenderer when eglBase or its context is null, yet still stores and
                    // targets the view.
                    meetingVideo.eglBase?.eglBaseContext?.let { eglBaseContext ->
                        this.initRenderer(
                            meetingVideo.eglBase?.eglBaseContext, object : VideoRendererListener {
                                override fun onFirstFrameReceived() {

                                }

                                override fun onFrameResolutionChanged(
                                    videoWidth: Int,
                                    videoHeight: Int,
                                    rotation: Int) {

                                }

                            },
                            RendererCommon.ScalingType.SCALE_ASPECT_FIT
                        )
                    }
                    textureViewRenderer=this

                    this.setTarget(meetingVideo.proxyVideoSink)

                }
            },
            modifier = modifier,

            update = { renderer ->
                invalidate.value
                meetingVideo.toString()
                renderer.setTarget(meetingVideo.proxyVideoSink)
                renderer.setMirror(  mirrorVideo ?: meetingVideo.mirrorVideo)

            },

        )

        // Forces one extra update pass after the view is created so target and mirroring are
        // applied again.
        DisposableEffect(Unit) {


            //if the value is same then update block won't call so if we try to manually trigger ui state update.
            invalidate.value++


            onDispose {
                this.meetingLogD("Meeting video renderer on release called ")
                textureViewRenderer?.release()
                // Detaches the sink from the released view so it stops pointing at it.
                meetingVideo.proxyVideoSink.setTarget(null)
            }
        }
    }
}
