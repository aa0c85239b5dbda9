// Stand-in for the scanner's CameraX preview screen: the camera engine is not rebuilt; written from its callers in this tree.
package com.zoho.scanner.xcamera;

import android.app.Activity;
import android.widget.Toast;

public class CameraxPreview extends Activity {
    /** The preview task would start the camera with the given mode; the stand-in reports that no camera engine is present. */
    public static void runPreviewTask(CameraxPreview preview, String mode) {
        Toast.makeText(preview, "Camera engine not available", Toast.LENGTH_SHORT).show();
        preview.finish();
    }
}
