package com.zoho.cliq.avlibrary.callsCore;

import android.content.Context;
import android.util.AttributeSet;

import org.webrtc.SurfaceViewRenderer;

/**
 * Video tile of the group call grid: a WebRTC SurfaceViewRenderer, released when the tile stops
 * showing video or is recycled.
 */
public class ZCVideoView extends SurfaceViewRenderer {

    public ZCVideoView(Context context) {
        super(context);
    }

    public ZCVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
