/*
 * Implemented by the frame consumer that the camera views get from CameraManager. Each of the
 * Camera1, Camera2 and CameraX paths has one method that hands over its view or manager and one
 * per-frame method. Only Camera1 passes the frame bytes, so the Camera2 and CameraX versions must
 * read the frame from the object they are given.
 */
package com.zoho.scanner.listeners;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.zoho.scanner.camera.ZCameraView;
import com.zoho.scanner.cameratwo.ZCameraTwoView;
import com.zoho.scanner.model.ImageBitmapModel;
import com.zoho.scanner.xcamera.CameraXManager;
import com.zoho.scanner.zocr.RecognitionIntent;

import java.lang.ref.WeakReference;

/**
 * Preview frames and captured pictures handed by the camera views to the edge scanner
 * (registered through CameraManager).
 */
public interface FrameCallback {
    void getEdgeDataCallback(RecognitionIntent recognitionIntent, WeakReference weakReference, boolean isCameraTwoMode);

    void getCameraOnePreviewCallback(ZCameraView cameraView);

    void getCameraTwoPreviewCallback(ZCameraTwoView cameraView);

    void getCameraXPreviewCallback(CameraXManager cameraXManager);

    void onPreviewFrame(byte[] data, Camera camera, ZCameraView cameraView);

    void onPreviewFrame(ZCameraTwoView cameraView);

    void onPreviewCameraXFrame(CameraXManager cameraView);

    void cancellingTimer();

    /**
     * Returns the corner model for a captured picture.
     */
    ImageBitmapModel getCameraCropPoints(Long imageID, int rotation, Bitmap image);
}
