package com.zoho.cliq.avlibrary.ui.customview;

import org.webrtc.VideoSink;

/**
 * Holds four float arguments for one deferred renderer call. The kind picks the target: 0 casts
 * the sink to this package's EglRenderer, and any other value casts it to org.webrtc.EglRenderer.
 */
public final class RendererRegionTask implements Runnable {
    public final int kind;
    public final float firstValue;
    public final float secondValue;
    public final float thirdValue;
    public final float fourthValue;
    public final VideoSink sink;

    public RendererRegionTask(VideoSink sink, float firstValue, float secondValue, float thirdValue, float fourthValue, int kind) {
        this.kind = kind;
        this.sink = sink;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        float second = this.secondValue;
        float first = this.firstValue;
        float fourth = this.fourthValue;
        float third = this.thirdValue;
        VideoSink sink = this.sink;
        // The sink must be an instance of the class the kind selects, or the cast throws
        // ClassCastException.
        // Both kinds clear the renderer's image to the given colour (red, green, blue, alpha).
        ((org.webrtc.EglRenderer) sink).clearImage(first, second, third, fourth);
    }
}
