package com.zoho.scanner.cameratwo;

import android.content.Context;
import android.view.TextureView;

/**
 * The surface the Camera2 preview is drawn on; CameraTwoPreview measures it to the preview ratio.
 */
public class CameraTextureView extends TextureView {
    public CameraTextureView(Context context) {
        super(context);
    }
}
