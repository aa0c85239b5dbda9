/*
 * Camera preview container that picks one of two camera views when it is built and then forwards
 * every camera request to that view. During construction it resets the stored camera mode and
 * flash preference. If the device reports any camera, it adds the Camera2-based view when
 * CameraUtils says Camera2 is supported, and the legacy view otherwise, as its child. Most public
 * methods check whether child 0 is a ZCameraTwoView and call the matching method on that view or
 * on the legacy view. Setters also keep a copy of the value so the getters here can return it
 * without asking the child.
 */
package com.zoho.scanner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zoho.scanner.camera.ZCameraView;
import com.zoho.scanner.cameratwo.ZCameraTwoView;
import com.zoho.scanner.listeners.CameraListener;
import com.zoho.scanner.listeners.ZCameraCallback;
import com.zoho.scanner.ratio.AspectRatio;
import com.zoho.scanner.utils.CameraUtils;
import com.zoho.scanner.utils.Log;
import com.zoho.scanner.zocr.ZohoOCRPreference;

import java.util.ArrayList;

/**
 * ZCamera Display UI manager
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class ZCameraViewManager extends FrameLayout {
    private static final String TAG = ZCameraViewManager.class.getSimpleName();
    /**
     * Created lazily by getzCameraTwoView; init attaches it only on the Camera2 path, so on the
     * other path it stays null until some method asks for it.
     */
    private ZCameraTwoView zCameraTwoView;
    private ZCameraView zCameraView;
    /**
     * Stays at its default of 0 until setCameraFacing accepts a value; a rejected front-camera
     * request leaves it unchanged.
     */
    private int mCameraFacing;
    private boolean autoSwitchManual;
    /**
     * Starting values for the auto-switch thresholds; the two autoSwitchToManualMode methods
     * overwrite them, and only frame has a getter.
     */
    private int frame = 10, intervalSeconds = 5;
    private CameraListener.CameraFlashListener mCameraFlashListener;
    private CameraListener.CameraAutoFrameTrigger mAutoFrameTrigger;
    private ZCameraCallback.CameraRawImageCallBack mRawImageCallback;
    private ZCameraCallback.CameraImageCallback mImageCaptureCallback;
    private ZCameraCallback.BarcodeDataCallback mBarcodeCallback;
    /**
     * Fields from here through mCaptionLayoutVisible hold the last value passed to the matching
     * setter, so the getters reflect what was requested rather than the child view's state.
     */
    private boolean doImagePreviewAnimation;
    private int mEdgeFrameQueueCountAutoMode;
    private boolean needAutoCapture;
    private String mCaptionText;
    private boolean mDoIconAnimate;
    private boolean mCaptionLayoutVisible;
    /**
     * Created fresh in initObject on every construction; it backs getCurrentCameraMode and
     * setCameraMode.
     */
    private ZohoOCRPreference prefUtils;

    /**
     * Every constructor ends in init, so each way of creating the layout, in code or from XML,
     * resets the preferences and adds the camera child.
     */
    public ZCameraViewManager(@NonNull Context context) {
        super(context);
        init();
    }

    public ZCameraViewManager(@NonNull Context context, @Nullable AttributeSet attr) {
        super(context, attr);
        init();
    }

    public ZCameraViewManager(@NonNull Context context, @Nullable AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ZCameraViewManager(@NonNull Context context, @Nullable AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        init();
    }

    private View getCurrentAttachedView() {
        // Init adds exactly one child, so index 0 is the chosen camera view. When no camera was
        // found nothing is added, this returns null, and every instanceof ZCameraTwoView check
        // below takes the legacy branch.
        return getChildAt(0);
    }

    private void init() {
        // Runs before the camera choice so the mode and flash preferences are reset even on
        // devices without a camera.
        initObject();
        if (hasCamera()) {
            RelativeLayout parent;
            // The API choice is made once here; later methods learn which view is in use from the
            // attached child, not by asking CameraUtils again.
            if (CameraUtils.isCamera2ApiSupported(getContext())) {
                Log.d(TAG, "ZCamera v2 initiated");
                parent = getzCameraTwoView();
            } else {
                Log.d(TAG, "ZCamera v1 initiated");
                parent = getzCameraView();
            }
            // The view is created through its getter so the same instance is cached in the field
            // and later calls reach the attached view.
            addView(parent);
            requestLayout();
        } else {
            Log.e(TAG, "Camera feature not found in your device");
        }
    }

    private void initObject() {
        prefUtils = new ZohoOCRPreference();
        // Mode 1 and flash off are written to shared preferences, overwriting whatever was stored
        // before. setCameraMode compares against this value, so a freshly built layout treats a
        // request for mode 1 as no change.
        prefUtils.putCameraMode(getContext(), 1);
        prefUtils.putCameraFlashMode(getContext(), false);
    }

    /**
     * Set auto detect to switch manual capture
     */
    public void autoSwitchToManualModeInFrame(boolean isAutoSwitchManual, int frame, CameraListener.CameraManualModeListener autoSwitchModeListener) {
        // The flag and frame count are recorded before forwarding, so isAutoSwitchManual and
        // getFrame report them even when the legacy branch handles the call.
        this.autoSwitchManual = isAutoSwitchManual;
        this.frame = frame;
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().autoSwitchToManualModeInFrame(isAutoSwitchManual, frame, autoSwitchModeListener);
        else
            getzCameraView().autoSwitchToManualModeInFrame(isAutoSwitchManual, frame, autoSwitchModeListener);
    }

    /**
     * Set auto detect to switch manual capture
     */
    public void autoSwitchToManualModeInSeconds(boolean isAutoSwitchManual, int seconds, CameraListener.CameraManualModeListener autoSwitchModeListener) {
        this.autoSwitchManual = isAutoSwitchManual;
        // Uses the same flag as the frame-based variant, so calling either method overwrites the
        // flag set by the other.
        this.intervalSeconds = seconds;
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().autoSwitchToManualModeInSec(isAutoSwitchManual, seconds, autoSwitchModeListener);
        else
            getzCameraView().autoSwitchToManualModeInSec(isAutoSwitchManual, seconds, autoSwitchModeListener);
    }

    /**
     * capture image  from camera
     */
    public void captureImage() {
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().takePicture();
        else
            getzCameraView().takePicture();
    }

    /**
     * Enable cropping of captured images
     */
    public void enableCameraCropImage(boolean enableCrop) {
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().enableCameraCropImage(enableCrop);
        else
            getzCameraView().enableCameraCropImage(enableCrop);
    }

    /**
     * Focus camera on touched point
     */
    public boolean focusOnTouch(MotionEvent motionEvent, float x, float y) {
        // The boolean comes straight from the child view's focusOnTouch; nothing is added or
        // changed here.
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            return getzCameraTwoView().focusOnTouch(motionEvent, x, y);
        else
            return getzCameraView().focusOnTouch(motionEvent, x, y);
    }

    /**
     * Get available picture sizes
     */
    public void getAvailableSize(CameraListener.PictureSizeListener listener) {
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().getAvailableSize(listener);
        else
            getzCameraView().getAvailableSize(listener);
    }

    public int getCurrentCameraMode() {
        // Reads the value kept in ZohoOCRPreference, which initObject sets to 1 on construction.
        return prefUtils.getCameraMode(getContext());
    }

    public int getEdgeFrameQueue() {
        // Unlike getmEdgeFrameQueueCountAutoMode, this asks the active child, so it can differ
        // from the value last passed to setEdgeFrameQueue.
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            return getzCameraTwoView().getEdgeFrameQueue();
        else
            return getzCameraView().getEdgeFrameQueue();
    }

    public int getFrame() {
        return frame;
    }

    public CameraListener.CameraAutoFrameTrigger getmAutoFrameTrigger() {
        return mAutoFrameTrigger;
    }

    public int getmCameraFacing() {
        return mCameraFacing;
    }

    public CameraListener.CameraFlashListener getmCameraFlashListener() {
        return mCameraFlashListener;
    }

    public String getmCaptionText() {
        return mCaptionText;
    }

    public int getmEdgeFrameQueueCountAutoMode() {
        return mEdgeFrameQueueCountAutoMode;
    }

    public ZCameraCallback.CameraImageCallback getmImageCaptureCallback() {
        return mImageCaptureCallback;
    }

    public ZCameraCallback.CameraRawImageCallBack getmRawImageCallback() {
        return mRawImageCallback;
    }

    public ZCameraTwoView getzCameraTwoView() {
        // Lazily builds the view with this layout's context and returns the same instance on later
        // calls; it is public, so callers can reach the child directly.
        if (zCameraTwoView == null)
            zCameraTwoView = new ZCameraTwoView(getContext());
        return zCameraTwoView;
    }

    public ZCameraView getzCameraView() {
        if (zCameraView == null)
            zCameraView = new ZCameraView(getContext());
        return zCameraView;
    }

    public boolean hasCamera() {
        // FEATURE_CAMERA_ANY is true for any front, back or external camera, so a device with only
        // a front camera still gets a camera view.
        return getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public boolean hasFrontCamera() {
        return getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public boolean isAutoSwitchManual() {
        return autoSwitchManual;
    }

    /**
     * Is image preview animation enabled
     */
    public boolean isDoImagePreviewAnimation() {
        return doImagePreviewAnimation;
    }

    /**
     * Is auto capture enabled
     */
    public boolean isNeedAutoCapture() {
        return needAutoCapture;
    }

    public boolean isNeedFocusBeforeCapture() {
        return needAutoCapture;
    }

    public boolean ismCaptionLayoutVisible() {
        return mCaptionLayoutVisible;
    }

    public boolean ismDoIconAnimate() {
        return mDoIconAnimate;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // System.gc only asks the runtime to collect garbage; it is called after the superclass
        // has finished its detach work.
        System.gc();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Pause camera source
     */
    public void pause() {
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().pauseCamera2Source();
        else
            getzCameraView().pauseCameraSource();
    }

    /**
     * Resume camera source
     */
    public void resume() {
        // On the Camera2 path, resume calls the same startCamera2Source as start, while the legacy
        // view has separate start and resume methods.
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().startCamera2Source();
        else
            getzCameraView().resumeCameraSource();
    }

    /**
     * Set ratio for camera displayed
     */
    public void setAspectRatio(String ratio) {
        // The raw string goes to AspectRatio.parse, and the resulting ratio is handed to whichever
        // view is active.
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().setCameraRatio(AspectRatio.parse(ratio));
        else
            getzCameraView().setCameraRatio(AspectRatio.parse(ratio));
    }

    /**
     * Enable or disable auto capture
     */
    public void setAutoCapture(boolean enableAutoCapture) {
        // Stored first so isNeedAutoCapture reflects the request regardless of which view receives
        // it.
        this.needAutoCapture = enableAutoCapture;
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().setAutoCapture(enableAutoCapture);
        else
            getzCameraView().setAutoCapture(enableAutoCapture);
    }

    /**
     * Set auto frame listener
     */
    @SuppressLint("NewApi")
    public void setAutoFrameListener(@NonNull CameraListener.CameraAutoFrameTrigger autoFrameListener) {
        // The listener is kept in a field and forwarded, so getmAutoFrameTrigger returns the last
        // listener set here.
        this.mAutoFrameTrigger = autoFrameListener;
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().setAutoFrameListener(this.mAutoFrameTrigger);
        else
            getzCameraView().setAutoFrameListener(this.mAutoFrameTrigger);
    }

    /**
     * Callback for barcode data
     */
    public void setBarcodeResultCallback(ZCameraCallback.BarcodeDataCallback barcodeCallback) {
        this.mBarcodeCallback = barcodeCallback;
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().setBarcodeCallback(this.mBarcodeCallback);
        else
            getzCameraView().setBarcodeCallback(this.mBarcodeCallback);
    }

    /**
     * Set camera lens facing, front or back
     */
    public void setCameraFacing(int facing) {
        // A facing of 1 is treated as the front lens. If the device lacks FEATURE_CAMERA_FRONT,
        // the call only logs and returns, so neither mCameraFacing nor the child changes. For
        // example, setCameraFacing(1) on a back-camera-only device leaves getmCameraFacing at its
        // previous value.
        if (facing == 1 && !hasFrontCamera()) {
            Log.e(TAG, "Front Camera not found in your device");
            return;
        }
        this.mCameraFacing = facing;
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().setCameraFacing(this.mCameraFacing);
        else
            getzCameraView().setCameraFacing(this.mCameraFacing);

    }

    public void setCameraMode(int mode) {
        // The call is skipped when the requested mode matches the stored one. For example, right
        // after construction setCameraMode(1) does nothing because initObject stored 1. This
        // method does not write the new mode to preferences itself.
        if (getCurrentCameraMode() != mode) {
            // Unlike most methods, this one routes to the Camera2 view whenever Camera2 is
            // supported or the child is not a ZCameraView. With no child attached, that means the
            // Camera2 view is created and called even though it was never added.
            if (CameraUtils.isCamera2ApiSupported(getContext()) || !(getCurrentAttachedView() instanceof ZCameraView))
                getzCameraTwoView().setScanMode(mode);
            else
                getzCameraView().setScanMode(mode);
        }
    }

    /**
     * Callback for raw image
     */
    public void setCameraRawImageCallBack(ZCameraCallback.CameraRawImageCallBack rawImageCallback) {
        this.mRawImageCallback = rawImageCallback;
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().setCameraRawImageCallBack(this.mRawImageCallback);
        else
            getzCameraView().setCameraRawImageCallBack(this.mRawImageCallback);
    }

    public void setCaptionIcon(Drawable defaultIconRes, boolean doIconAnimate) {
        this.mDoIconAnimate = doIconAnimate;
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().setCaptionIcon(defaultIconRes, mDoIconAnimate);
        else
            getzCameraView().setCaptionIcon(defaultIconRes, mDoIconAnimate);
    }

    /**
     * Caption layout visibility
     */
    public void setCaptionLayoutVisible(boolean visible) {
        this.mCaptionLayoutVisible = visible;
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().setCaptionLayout(mCaptionLayoutVisible);
        else
            getzCameraView().setCaptionLayout(mCaptionLayoutVisible);
    }

    /**
     * Caption layout title
     */
    public void setCaptionTitle(@NonNull String title) {
        this.mCaptionText = title;
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().setCaptionTitle(mCaptionText);
        else
            getzCameraView().setCaptionTitle(mCaptionText);
    }

    /**
     * Edge detection paint
     */
    public void setEdgeBorderPaint(Paint edgePaint) {
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().setEdgeBorderPaint(edgePaint);
        else
            getzCameraView().setEdgeBorderPaint(edgePaint);
    }

    /**
     * Detection queue count
     */
    public void setEdgeFrameQueue(int queueCount) {
        // The count is stored for getmEdgeFrameQueueCountAutoMode and then passed to the active
        // view.
        this.mEdgeFrameQueueCountAutoMode = queueCount;
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().setEdgeFrameQueue(mEdgeFrameQueueCountAutoMode);
        else
            getzCameraView().setEdgeFrameQueue(mEdgeFrameQueueCountAutoMode);
    }

    public void setFlashEnable(boolean enable) {
        // Flash state is not stored here; the two views use differently named setters for it.
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().setCamera2FlashEnable(enable);
        else
            getzCameraView().setCameraFlash(enable);
    }

    /**
     * Set flash listener
     */
    public void setFlashListener(@NonNull CameraListener.CameraFlashListener flashListener) {
        this.mCameraFlashListener = flashListener;
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().setFlashListener(this.mCameraFlashListener);
        else
            getzCameraView().setFlashListener(this.mCameraFlashListener);
    }

    /**
     * Set image capture callback
     */
    public void setImageCaptureCallback(ZCameraCallback.CameraImageCallback imageCaptureCallback) {
        this.mImageCaptureCallback = imageCaptureCallback;
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().setImageCaptureCallback(this.mImageCaptureCallback);
        else
            getzCameraView().setImageCaptureCallback(this.mImageCaptureCallback);
    }

    /**
     * Enable animation for given image list and enable boolean
     */
    public void setImagePreviewAnimate(boolean animate, @NonNull ArrayList imageList) {
        // Only the animate flag is kept; the image list is passed straight through to the child.
        this.doImagePreviewAnimation = animate;
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().setImagePreviewAnimate(doImagePreviewAnimation, imageList);
        else
            getzCameraView().setImagePreviewAnimate(doImagePreviewAnimation, imageList);
    }

    /**
     * Start camera source
     */
    public void start() {
        // Pairs with stop and pause; the Camera2 path uses startCamera2Source for both start and
        // resume.
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().startCamera2Source();
        else
            getzCameraView().startCameraSource();
    }


    /**
     * Enable edge detection
     */
    public void startEdgeDetection() {
        // Uses the same routing as setCameraMode: the Camera2 view is chosen unless Camera2 is
        // unsupported and the attached child is a ZCameraView.
        if (CameraUtils.isCamera2ApiSupported(getContext()) || !(getCurrentAttachedView() instanceof ZCameraView))
            getzCameraTwoView().isEdgeEnabled(true);
        else
            getzCameraView().isEdgeEnabled(true);
    }

    /**
     * Stop camera source
     */
    public void stop() {
        if (getCurrentAttachedView() instanceof ZCameraTwoView)
            getzCameraTwoView().stopCamera2Source();
        else
            getzCameraView().stopCameraSource();
    }

    /**
     * Disable edge detection
     */
    public void stopEdgeDetection() {
        // Mirrors startEdgeDetection with false, using the same routing so that both calls reach
        // the same view.
        if (CameraUtils.isCamera2ApiSupported(getContext()) || !(getCurrentAttachedView() instanceof ZCameraView))
            getzCameraTwoView().isEdgeEnabled(false);
        else
            getzCameraView().isEdgeEnabled(false);
    }
}
