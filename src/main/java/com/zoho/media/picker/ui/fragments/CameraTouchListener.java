/*
 * Sends touch events to CameraFragment: type 0 goes to the preview view handler and any other type
 * goes to the capture button handler.
 */
package com.zoho.media.picker.ui.fragments;

import android.view.MotionEvent;
import android.view.View;

public final class CameraTouchListener implements View.OnTouchListener {
    public final int type;
    public final CameraFragment source;

    public CameraTouchListener(CameraFragment cameraFragment, int i) {
        this.type = i;
        this.source = cameraFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.type;
        CameraFragment cameraFragment = this.source;
        switch (i) {
            case 0:
                return cameraFragment.onTouchPreviewView(view, motionEvent);
            default:
                cameraFragment.onTouchCaptureBtn(view, motionEvent);
                // This branch always reports the event as consumed, so the view keeps receiving
                // the rest of the gesture.
                return true;
        }
    }
}
