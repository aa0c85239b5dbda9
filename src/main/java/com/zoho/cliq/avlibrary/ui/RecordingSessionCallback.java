package com.zoho.cliq.avlibrary.ui;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

/**
 * Session callback of VideoMessagesActivity.startRecordingVideo: once the session feeding both the
 * preview and the recorder is configured, it repeats the record request and starts the recorder on
 * the UI thread (VideoMessagesRunnable mode 2).
 */
public final class RecordingSessionCallback extends CameraCaptureSession.StateCallback {

    private final VideoMessagesActivity activity;
    private final CaptureRequest.Builder requestBuilder;

    public RecordingSessionCallback(VideoMessagesActivity activity, CaptureRequest.Builder requestBuilder) {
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
        activity.uiHandler.post(new VideoMessagesRunnable(activity, 2));
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        activity.uiHandler.post(activity::finish);
    }

    /** Mode 2 of VideoMessagesRunnable: the recorder starts. */
    public static void startRecording(VideoMessagesActivity activity) {
        if (activity.mediaRecorder != null) {
            activity.beginRecording();
        }
    }
}
