/*
 * Adapts a video sink to the call session model: every frame is forwarded, together with the
 * model, to one of two static frame handlers, mode 0 to the first and any other value to the
 * second.
 */
package com.zoho.cliq.avlibrary.model;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public final class CallSessionVideoSink implements org.webrtc.VideoSink {

    public final CallSessionModel model;
    public final int mode;

    public CallSessionVideoSink(CallSessionModel model, int mode) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public final void onFrame(VideoFrame frame) {
        switch (mode) {
            case 0 -> CallSessionModel.onFirstSinkFrame(model, frame);
            default -> CallSessionModel.onSecondSinkFrame(model, frame);
        }
    }
}
