package com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.mediaservices

import android.content.Context
import com.zoho.cliq.avlibrary.callsCore.ZCTextureViewRenderer
import android.util.AttributeSet
import com.zoho.av_core.webrtcconnection.ProxyVideoSink
import org.webrtc.EglBase
import org.webrtc.RendererCommon

/**
 * A customizable view that encapsulates ZCTextureViewRenderer and ProxyVideoSink.
 * [ZCVideoTextureView] can be used to manage and render video streams.
 */
open class ZCVideoTextureView : ZCTextureViewRenderer {

    private var proxyVideoSink: ProxyVideoSink? = null
    var initiated:Boolean = false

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
        // The first call wires the listener into init. Later calls skip init, so resolution
        // changes keep going to the listener from that first call.
        if (!initiated) {
            initiated = true
            setScalingType(scalingType)
            init(eglBaseContext, object : RendererCommon.RendererEvents {
                override fun onFirstFrameRendered() {
                    rendererListener?.onFirstFrameReceived()
                }

                override fun onFrameResolutionChanged(
                    videoWidth: Int, videoHeight: Int, rotation: Int
                ) {
                    rendererListener?.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
                }
            })
        } else {
            // Already initialised, so this listener is told of the first frame at once. It never
            // gets resolution changes.
            rendererListener?.onFirstFrameReceived()
        }
    }

    /**
     * Constructor for ZCVideoTextureView.
     *
     * @param context   The context in which the view is created.
     * @param attrs     The attribute set for the view.
     */
    constructor(context: Context?, attrs: AttributeSet? = null) : super(context, attrs)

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
    fun setSecondaryTarget(proxySink: ProxyVideoSink) {

        // Unhooks this view from the previous sink before the field is replaced. That sink is not
        // referenced here afterwards.
        proxyVideoSink?.setBackground(null)
        proxyVideoSink?.removeTarget(this@ZCVideoTextureView)
        proxyVideoSink = proxySink
        proxyVideoSink?.setBackground(this@ZCVideoTextureView)

    }

    /**
     * Sets the target for the proxy video sink.
     *
     * @param proxySink The proxy video sink to set as the target.
     */
    fun setTarget(proxySink: ProxyVideoSink) {

        // The field holds whichever sink either setter stored last. Only the target role is
        // cleared on it here.
        proxyVideoSink?.setTarget(null)
        proxyVideoSink = proxySink
        proxyVideoSink?.setTarget(this@ZCVideoTextureView)

    }
}
