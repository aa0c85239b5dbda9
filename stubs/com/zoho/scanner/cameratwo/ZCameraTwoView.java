// Stand-in for the scanner's Camera2 engine view: the camera engine is not rebuilt; written from its callers in this tree.
// It lays out the project's preview (CameraTwoPreview) but opens no camera session.
package com.zoho.scanner.cameratwo;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.TextureView;

import com.zoho.scanner.listeners.CameraListener;
import com.zoho.scanner.listeners.ZCameraCallback;
import com.zoho.scanner.model.ImageBitmapModel;
import com.zoho.scanner.ratio.AspectRatio;

import java.util.ArrayList;
import com.zoho.scanner.ratio.Size;

public class ZCameraTwoView extends CameraTwoPreview {
    public ZCameraTwoView(Context context) {
        super(context);
    }

    public boolean isPicProgress;
    public boolean isShakenProgress;
    public int suggestFrameCount;
    public int mFrameCount;
    /** Stable frames needed before auto capture fires. */
    public int edgeFrameQueue;

    private CameraListener.CameraFlashListener flashListener;
    private CameraListener.CameraAutoFrameTrigger autoFrameTrigger;
    private CameraListener.CameraManualModeListener manualModeListener;
    private ZCameraCallback.CameraImageCallback imageCaptureCallback;
    private ZCameraCallback.CameraRawImageCallBack rawImageCallBack;
    private ZCameraCallback.BarcodeDataCallback barcodeCallback;
    private boolean autoSwitchInFrames;
    private boolean autoSwitchInSeconds;
    private int frameAfterSwitch;
    private int secondsAfterSwitch;
    private boolean edgeEnabled;
    private boolean autoCapture;
    private boolean cropEnabled;
    private int scanMode;
    private int cameraFacing;
    private AspectRatio cameraRatio = AspectRatio.getDefaultRatio();
    private boolean imagePreviewAnimate;
    private ArrayList<Integer> previewImages;

    public void setFlashListener(CameraListener.CameraFlashListener listener) { flashListener = listener; }
    public void setAutoFrameListener(CameraListener.CameraAutoFrameTrigger trigger) { autoFrameTrigger = trigger; }
    public void setImageCaptureCallback(ZCameraCallback.CameraImageCallback callback) { imageCaptureCallback = callback; }
    public void setCameraRawImageCallBack(ZCameraCallback.CameraRawImageCallBack callback) { rawImageCallBack = callback; }
    public void setBarcodeCallback(ZCameraCallback.BarcodeDataCallback callback) { barcodeCallback = callback; }

    public void autoSwitchToManualModeInFrame(boolean enabled, int frames, CameraListener.CameraManualModeListener listener) {
        autoSwitchInFrames = enabled;
        frameAfterSwitch = frames;
        manualModeListener = listener;
    }

    public void autoSwitchToManualModeInSec(boolean enabled, int seconds, CameraListener.CameraManualModeListener listener) {
        autoSwitchInSeconds = enabled;
        secondsAfterSwitch = seconds;
        manualModeListener = listener;
    }

    public boolean isAutoSwitchManualEnabledInFrames() { return autoSwitchInFrames; }
    public boolean isAutoSwitchManualEnabledInSeconds() { return autoSwitchInSeconds; }
    public int getFrameAfterSwitch() { return frameAfterSwitch; }
    public int getSecondsAfterSwitch() { return secondsAfterSwitch; }

    /** Auto capture gave up: switch to manual capture and tell the listener. */
    public void setManualModeFromListener() {
        autoCapture = false;
        suggestFrameCount = 0;
        if (manualModeListener != null) {
            manualModeListener.onManualModeSwitched();
        }
    }

    public void isEdgeEnabled(boolean enabled) { edgeEnabled = enabled; }
    public boolean isEdgeEnable() { return edgeEnabled; }
    public void setAutoCapture(boolean enabled) { autoCapture = enabled; }
    public boolean isNeedAutoCapture() { return autoCapture; }
    public void enableCameraCropImage(boolean enabled) { cropEnabled = enabled; }
    public void setEdgeFrameQueue(int count) { edgeFrameQueue = count; }
    public int getEdgeFrameQueue() { return edgeFrameQueue; }
    public void setScanMode(int mode) { scanMode = mode; }
    public void setCameraFacing(int facing) { cameraFacing = facing; }
    public void setCameraRatio(AspectRatio ratio) { cameraRatio = ratio; }

    public void setImagePreviewAnimate(boolean animate, ArrayList<Integer> images) {
        imagePreviewAnimate = animate;
        previewImages = images;
    }

    /** The picture size the listener picked from the camera's sizes. */
    private Size pictureSize;

    /**
     * Asks the listener to pick from the picture sizes the camera reported; with no camera session
     * in this stand-in there are none, and the listener (which indexes into the list) is not asked.
     */
    public void getAvailableSize(CameraListener.PictureSizeListener listener) {
        ArrayList<Size> sizes = new ArrayList<>();
        for (AspectRatio ratio : getmPictureSizes().ratios()) {
            sizes.addAll(getmPictureSizes().sizes(ratio));
        }
        if (!sizes.isEmpty()) {
            pictureSize = listener.onAvailableSizes(sizes);
        }
    }

    /** No camera to focus: the touch is not consumed. */
    public boolean focusOnTouch(MotionEvent event, float x, float y) {
        return false;
    }

    /** Without a camera engine no picture can be taken; the capture callback is told so. */
    public void takePicture() {
        if (imageCaptureCallback != null) {
            imageCaptureCallback.onImageFailed("Camera engine not available");
        }
    }

    public void previewCallback(ImageBitmapModel model) {
        if (imageCaptureCallback != null) {
            imageCaptureCallback.onPreviewImageCaptured(model);
        }
    }

    public void onImageCropped(ImageBitmapModel model) {
        isPicProgress = false;
        if (imageCaptureCallback != null) {
            imageCaptureCallback.onImageCaptured(model);
        }
    }

    /** No session: the stand-in has no camera engine. */
    @Override
    public void createCameraSession() {
        isPicProgress = false;
    }

    /** Null until the camera reports preview sizes, which the stand-in never does. */
    @Override
    public Size getPreviewRatioSize() {
        return getmPreviewSizes().ratios().isEmpty() ? null : chooseOptimalRatioSize(getWidth(), getHeight());
    }

    public void setCaptionTitle(String title) { setMainCaption_text(title); }

    /** Without a camera engine there is no session to start, pause or stop. */
    public void startCamera2Source() { createCameraSession(); }
    public void pauseCamera2Source() { isPicProgress = false; }
    public void stopCamera2Source() { isPicProgress = false; }
    public void setCamera2FlashEnable(boolean enable) {
        if (flashListener != null) {
            flashListener.onFlashChanged(false);
        }
    }

    public TextureView getTextureView() { return getAutoFitTextureView(); }
    public Bitmap getTransformImage() { return getAutoFitTextureView().getBitmap(); }
    public int getPictureRotateDegree() { return 0; }
}
