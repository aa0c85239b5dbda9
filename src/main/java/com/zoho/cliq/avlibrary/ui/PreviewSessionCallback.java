package com.zoho.cliq.avlibrary.ui;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

/**
 * Session callback of VideoMessagesActivity.startPreview: once the preview session is configured
 * it keeps repeating the preview request and moves on, on the UI thread, to the recording
 * controls (VideoMessagesRunnable mode 1).
 */
public final class PreviewSessionCallback extends CameraCaptureSession.StateCallback {

    private final VideoMessagesActivity activity;
    private final CaptureRequest.Builder requestBuilder;

    public PreviewSessionCallback(VideoMessagesActivity activity, CaptureRequest.Builder requestBuilder) {
        this.activity = activity;
        this.requestBuilder = requestBuilder;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        if (activity.cameraDevice == null) {
            return;
        }
        activity.captureSession = session;
        try {
            session.setRepeatingRequest(requestBuilder.build(), null, activity.cameraHandler);
        } catch (CameraAccessException e) {
            return;
        }
        activity.uiHandler.post(new VideoMessagesRunnable(activity, 1));
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        activity.uiHandler.post(activity::finish);
    }

    /** Mode 0 of VideoMessagesRunnable: the recording time starts counting. */
    public static void postStartTimer(VideoMessagesActivity activity) {
        activity.startTimer();
    }

    /** Mode 1 of VideoMessagesRunnable: preview is up, so the recording controls show. */
    public static void postConfiguredOnUi(VideoMessagesActivity activity) {
        activity.onPreviewConfigured();
    }
}
