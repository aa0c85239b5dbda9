/*
 * Routes view clicks to one of several CameraFragment actions, chosen by an integer type fixed at
 * construction. One listener class thereby serves the back, permission, system UI, capture, camera
 * switching and flash buttons.
 */
package com.zoho.media.picker.ui.fragments;

import android.view.View;

public final class CameraClickListener implements View.OnClickListener {
    public final int type;
    public final CameraFragment source;

    public CameraClickListener(CameraFragment cameraFragment, int i) {
        this.type = i;
        this.source = cameraFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 goes back, 1 requests permission, 2 hides system UI, 3 takes a picture, 4 toggles
        // camera switching and 5 changes flash mode. Any other value, including negatives, goes to
        // the face-switch handler.
        switch (this.type) {
            case 0:
                CameraFragment cameraFragment = this.source;
                cameraFragment.onBackPressed();
                return;
            case 1:
                CameraFragment cameraFragment2 = this.source;
                cameraFragment2.requestCameraPermission();
                return;
            case 2:
                CameraFragment cameraFragment3 = this.source;
                cameraFragment3.hideSystemUI();
                return;
            case 3:
                CameraFragment cameraFragment4 = this.source;
                cameraFragment4.takePicture();
                return;
            case 4:
                CameraFragment cameraFragment5 = this.source;
                cameraFragment5.toggleSwitchCameraEnabled();
                return;
            case 5:
                CameraFragment cameraFragment6 = this.source;
                cameraFragment6.toggleFlashMode();
                return;
            default:
                CameraFragment cameraFragment7 = this.source;
                // This is the only branch that passes the clicked view on to the fragment.
                cameraFragment7.handleSwitchCameraFaceClick(view);
                return;
        }
    }
}
