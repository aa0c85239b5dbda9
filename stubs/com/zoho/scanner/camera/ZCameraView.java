// Stand-in for the scanner's Camera1 engine view: the camera engine is not rebuilt; written from its callers in this tree.
// It keeps the settings the app makes and reports that no picture can be taken.
package com.zoho.scanner.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.TextureView;

import com.zoho.scanner.listeners.CameraListener;
import com.zoho.scanner.listeners.ZCameraCallback;
import com.zoho.scanner.model.ImageBitmapModel;
import com.zoho.scanner.ratio.AspectRatio;

import java.util.ArrayList;
import android.widget.RelativeLayout;

public class ZCameraView extends RelativeLayout {
    private final TextureView textureView;
    private boolean running;

    public ZCameraView(Context context) {
        super(context);
        textureView = new TextureView(context);
        addView(textureView);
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

    /**
     * No camera is opened by this stand-in, so no sizes are known and the listener is never asked
     * to pick one (it indexes into the list it gets).
     */
    public void getAvailableSize(CameraListener.PictureSizeListener listener) {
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

    private String captionTitle;
    private boolean captionLayoutVisible;
    private android.graphics.drawable.Drawable captionIcon;
    private boolean captionIconAnimate;
    private Paint edgeBorderPaint;

    public void setCaptionTitle(String title) { captionTitle = title; }
    public void setCaptionLayout(boolean visible) { captionLayoutVisible = visible; }
    public void setCaptionIcon(android.graphics.drawable.Drawable icon, boolean animate) {
        captionIcon = icon;
        captionIconAnimate = animate;
    }
    public void setEdgeBorderPaint(Paint paint) { edgeBorderPaint = paint; }

    public TextureView getTextureView() { return textureView; }
    public Bitmap getTransformImage() { return textureView.getBitmap(); }
    public void setCameraFlash(boolean enable) {
        if (flashListener != null) {
            flashListener.onFlashChanged(false);
        }
    }
    public void startCameraSource() { running = true; }
    public void stopCameraSource() { running = false; }
    public void pauseCameraSource() { running = false; }
    public void resumeCameraSource() { running = true; }
    public void setCaptionText(String text) { setCaptionTitle(text); }
    public void setDrawPoints(com.zoho.scanner.model.PolygonBounds bounds) { invalidate(); }
    public void setTextLayoutVisibility(int visibility) { setCaptionLayout(visibility == VISIBLE); }
    public void invalidateDraw() { invalidate(); }
}
