package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.mediaservices

import android.content.Context
import com.zoho.cliq.avlibrary.callsCore.ZCTextureViewRenderer
import android.util.AttributeSet
import com.zoho.av_core.webrtcconnection.MeetingVideo
import com.zoho.av_core.webrtcconnection.ProxyVideoSink
import org.webrtc.EglBase
import org.webrtc.RendererCommon

/**
 * A customizable view that encapsulates ZCTextureViewRenderer and ProxyVideoSink.
 * [ZCVideoTextureViewV2] can be used to manage and render video streams.
 */
open class ZCVideoTextureViewV2 : ZCTextureViewRenderer {

    private var proxyVideoSink: ProxyVideoSink? = null
    private var backgroundVideoSink: ProxyVideoSink? = null
    var initiated:Boolean = false

    /**
     * Constructor for ZCVideoTextureViewV2.
     *
     * @param context       The context in which the view is created.
     * @param attrs         The attribute set for the view.
     * @param meetingVideo  MeetingVideo object whose proxy sink is attached to its video track
     */
    constructor(context: Context?, attrs: AttributeSet? = null, meetingVideo:MeetingVideo) : super(
        context,
        attrs
    ) {
        // Attaches the meeting's own proxy sink to its track. Any exception is caught, so the view
        // is still built if attaching fails.
        try {
            meetingVideo.videoTrack.addSink(meetingVideo.proxyVideoSink)
        } catch (exception:Exception){
            exception.toString()
        }
    }

    /**
     * Initializes the video renderer with the specified [eglBaseContext], [rendererListener], and [scalingType].
     *
     * @param eglBaseContext    The EGL context for rendering.
     * @param rendererListener  Listener for video renderer events.
     * @param scalingType       The scaling type for the renderer.
     *
     * If the renderer is not already initiated, it initializes with the provided scaling type.
     * Otherwise the listener is notified of the first frame right away.
     */
    fun initRenderer(
        eglBaseContext: EglBase.Context?,
        rendererListener: VideoRendererListener? = null,
        scalingType: RendererCommon.ScalingType? = RendererCommon.ScalingType.SCALE_ASPECT_FILL
    ) {
        if (!initiated) {
            initiated = eglBaseContext != null
            setScalingType(scalingType)
            // With a null context, init is skipped and initiated stays false, so a later call
            // can still init.
            eglBaseContext?.let {
                init(
                    eglBaseContext,
                    object :
                        RendererCommon.RendererEvents {
                        override fun onFirstFrameRendered() {
                            rendererListener?.onFirstFrameReceived()
                        }

                        override fun onFrameResolutionChanged(
                            videoWidth: Int,
                            videoHeight: Int,
                            rotation: Int)
                        {
                            rendererListener?.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
                        }
                    }
                )
            }
        } else {
            // Already initialised, so this listener is told of the first frame at once. Resolution
            // changes still go to the first call's listener.
            rendererListener?.onFirstFrameReceived()
        }
        // These two run on every call, whether or not init ran.
        setFpsReduction(30F)
        setEnableHardwareScaler(true)
    }

    /**
     * Releases resources associated with the view.
     */
    override fun release() {
        // Clearing the flag lets the next initRenderer run setScalingType and init again.
        initiated = false
        super.release()
    }

    /**
     * Sets a secondary target for the proxy video sink.
     *
     * @param proxySink The proxy video sink to set as the secondary target.
     */
    fun setBackground(proxySink: ProxyVideoSink) {

        // The background sink is kept apart from the target sink. Here only the background role
        // is cleared on the previous background sink.
        backgroundVideoSink?.setBackground(null)
        backgroundVideoSink = proxySink
        backgroundVideoSink?.setBackground(this@ZCVideoTextureViewV2)

    }

    /**
     * Sets the target for the proxy video sink.
     *
     * @param proxySink The proxy video sink to set as the target.
     */
    fun setTarget(proxySink: ProxyVideoSink) {

        proxyVideoSink?.setTarget(null)
        proxyVideoSink = proxySink
        proxyVideoSink?.setTarget(this@ZCVideoTextureViewV2)

    }
}
