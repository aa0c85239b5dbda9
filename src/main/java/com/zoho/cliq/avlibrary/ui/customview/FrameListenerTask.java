package com.zoho.cliq.avlibrary.ui.customview;

import org.webrtc.VideoSink;

/**
 * Carries a drawer, a frame listener, a float and a flag into one deferred renderer call. The kind
 * picks the target: 0 uses this package's EglRenderer types, and any other value uses
 * org.webrtc's.
 */
public final class FrameListenerTask implements Runnable {
    public final int kind;
    public final boolean flag;
    public final float value;
    public final Object drawer;
    public final Object frameListener;
    public final VideoSink sink;

    public FrameListenerTask(VideoSink sink, Object drawer, Object frameListener, float value, boolean flag, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.drawer = drawer;
        this.frameListener = frameListener;
        this.value = value;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        float value = this.value;
        Object listener = this.frameListener;
        Object drawer = this.drawer;
        VideoSink sink = this.sink;
        // The sink, drawer and listener must all belong to the same renderer family, or a cast
        // throws ClassCastException.
        // Both kinds register the listener on the renderer the sink is.
        ((org.webrtc.EglRenderer) sink).addFrameListener(
                (org.webrtc.EglRenderer.FrameListener) listener, value, (org.webrtc.RendererCommon.GlDrawer) drawer, flag);
    }
}
