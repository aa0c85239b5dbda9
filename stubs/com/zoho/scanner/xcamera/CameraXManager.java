// Stand-in for the scanner's CameraX engine: the camera engine is not rebuilt; written from its callers in this tree.
package com.zoho.scanner.xcamera;

import com.google.common.util.concurrent.ListenableFuture;

public class CameraXManager {
    private Object cameraProvider;

    /** Keeps the provider once the future is done; a failed future leaves no provider. */
    public static void onCameraProviderReady(CameraXManager manager, ListenableFuture future) {
        try {
            manager.cameraProvider = future.get();
        } catch (Exception e) {
            manager.cameraProvider = null;
        }
    }
}
