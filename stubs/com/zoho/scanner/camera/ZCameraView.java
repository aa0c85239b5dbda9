// Stand-in for the scanner's Camera1 engine view: the camera engine is not rebuilt; written from its callers in this tree.
// It keeps the settings the app makes and plays a device's camera: a capture takes a plain picture (a white page on a
// grey table, drawn in code) and hands it back through the capture callback as the engine does; while it runs, it
// feeds preview frames of that table and page (640x480 NV21 from the platform's Camera) to the frame consumers
// registered with CameraManager (the edge scanner), which detect the page and auto-capture it.
package com.zoho.scanner.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.TextureView;

import com.zoho.scanner.listeners.CameraListener;
import com.zoho.scanner.listeners.FrameCallback;
import com.zoho.scanner.listeners.ZCameraCallback;
import com.zoho.scanner.model.ImageBitmapModel;
import com.zoho.scanner.ratio.AspectRatio;
import com.zoho.scanner.zocr.ZohoOCRPreference;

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

    /** Like a camera's viewfinder, it takes the room it is given and shows the table and page a capture takes. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightSpec), MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        canvas.drawColor(Color.GRAY);
        Paint page = new Paint();
        page.setColor(Color.WHITE);
        canvas.drawRect(getWidth() / 6f, getHeight() / 6f, getWidth() * 5 / 6f, getHeight() * 5 / 6f, page);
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
    /** The mode goes where the edge scanner reads it; edge mode (2) turns edge detection on. */
    public void setScanMode(int mode) {
        scanMode = mode;
        new ZohoOCRPreference().putCameraMode(getContext(), mode);
        edgeEnabled = mode == 2;
    }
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

    /** Takes the stand-in's picture (a white page on a grey table) and hands it back as taken, uncropped. */
    public void takePicture() {
        // The edge scanner marks an auto capture with isShakenProgress before it calls this.
        if (isShakenProgress && autoCapture && autoFrameTrigger != null) {
            autoFrameTrigger.onAutoFrameTriggered();
        }
        isPicProgress = true;
        Bitmap picture = Bitmap.createBitmap(900, 1200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.GRAY);
        Paint page = new Paint();
        page.setColor(Color.WHITE);
        canvas.drawRect(150, 200, 750, 1000, page);
        ImageBitmapModel model = new ImageBitmapModel();
        model.setImageID(System.currentTimeMillis());
        model.setUnCroppedBitmap(picture);
        onImageCropped(model);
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
    public void startCameraSource() { startPreview(); }
    public void stopCameraSource() { stopPreview(); }
    public void pauseCameraSource() { stopPreview(); }
    public void resumeCameraSource() { startPreview(); }

    private final Handler previewHandler = new Handler(Looper.getMainLooper());
    private Camera previewCamera;
    private byte[] previewData;

    /** One preview frame every 100 ms while running, to every registered frame consumer. */
    private final Runnable previewFrame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (previewCamera == null) {
                previewCamera = Camera.open();
                Camera.Size size = previewCamera.getParameters().getPreviewSize();
                previewData = nv21Page(size.width, size.height);
            }
            for (FrameCallback callback : CameraManager.getInstance().getFrameCallbacks()) {
                callback.onPreviewFrame(previewData, previewCamera, ZCameraView.this);
            }
            previewHandler.postDelayed(this, 100);
        }
    };

    private void startPreview() {
        running = true;
        previewHandler.removeCallbacks(previewFrame);
        previewHandler.post(previewFrame);
    }

    private void stopPreview() {
        running = false;
        previewHandler.removeCallbacks(previewFrame);
        if (previewCamera != null) {
            previewCamera.release();
            previewCamera = null;
        }
    }

    /** The table (dark) and the page (light) as an NV21 frame: luma per pixel, then neutral chroma. */
    private static byte[] nv21Page(int width, int height) {
        byte[] data = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            boolean pageRow = y >= height / 6 && y < height * 5 / 6;
            for (int x = 0; x < width; x++) {
                boolean page = pageRow && x >= width / 6 && x < width * 5 / 6;
                data[y * width + x] = (byte) (page ? 235 : 110);
            }
        }
        java.util.Arrays.fill(data, width * height, data.length, (byte) 128);
        return data;
    }
    public void setCaptionText(String text) { setCaptionTitle(text); }
    public void setDrawPoints(com.zoho.scanner.model.PolygonBounds bounds) { invalidate(); }
    public void setTextLayoutVisibility(int visibility) { setCaptionLayout(visibility == VISIBLE); }
    public void invalidateDraw() { invalidate(); }
}
