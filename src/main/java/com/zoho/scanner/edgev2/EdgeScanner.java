/*
 * Runs document edge detection on live camera previews and uses the latest detection to crop or
 * scale the corners of captured images. The class is a lazily created singleton that registers
 * with CameraManager as a frame callback. Camera-one frames (raw bytes) and camera-two frames
 * (view images) each post a detection task 200 ms later, and the scheduled flag blocks further
 * tasks until that task's onPostExecute clears it. Every task hands its result to the shared
 * callback, which stores it in edgeResult; the preview overlays, getCameraCropPoints and
 * BitmapEdgeTask all read that field. On the UI thread, each finished task draws the bounds,
 * tracks recent valid bounds to judge stability, counts stable frames towards auto-capture, and
 * can switch the view to manual mode after a timer or a frame count.
 */
package com.zoho.scanner.edgev2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.annotation.RequiresApi;

import boofcv.android.ConvertBitmap;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.Planar;

import com.zoho.scanner.camera.CameraManager;
import com.zoho.scanner.camera.ZCameraView;
import com.zoho.scanner.cameratwo.ZCameraTwoView;
import com.zoho.scanner.edgev2.detection.EdgeDetectionResult;
import com.zoho.scanner.edgev2.detect.EdgeDetector;
import com.zoho.scanner.listeners.FrameCallback;
import com.zoho.scanner.model.ImageBitmapModel;
import com.zoho.scanner.model.PolygonBounds;
import com.zoho.scanner.ratio.Size;
import com.zoho.scanner.utils.Log;
import com.zoho.scanner.xcamera.CameraXManager;
import com.zoho.scanner.zocr.RecognitionIntent;
import com.zoho.scanner.zocr.ZohoOCRPreference;
import com.zoho.scanner.zocr.ZohoScanEngine;

import georegression.struct.point.Point2D_F64;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Nested static task classes hold the scanner by weak reference and reach its state through the
 * static accessors near the end of the class.
 */
public class EdgeScanner implements FrameCallback {

    private static final String TAG = "a";

    /**
     * The callback overwrites edgeResult with every task result, including null when detection
     * fails or throws. It runs inside doInBackground, so the field is written from a background
     * thread.
     */
    private EdgeScanner() {
        boundsHistory = new ArrayList<>();
        callback = new EdgeCallback() {
            @Override
            public void onResult(EdgeDetectionResult result) {
                edgeResult = result;
            }
        };
    }
    /**
     * Returns the same object when angle is 0 and otherwise a new filtered bitmap, whose size is
     * swapped for 90 or 270 degrees (1920x1080 becomes 1080x1920). getCameraCropPoints compares
     * identity to decide whether to recycle the source.
     */
    private Bitmap rotateBitmap(Bitmap source, float angle){
        if(angle!=0)
        {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        else{
            return source;
        }
    }
    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static EdgeScanner getInstance() {
        if (instance == null ) {
            instance = new EdgeScanner();
        }
        return instance;
    }
    private static EdgeScanner instance;
    private Camera camera;
    private Timer timer;
    private List<PolygonBounds> boundsHistory;
    private EdgeDetectionResult edgeResult = null;
    /**
     * Holds the latest camera-one preview bytes. The delayed runnable reads this field when it
     * runs, so a task may process a later frame than the one that scheduled it.
     */
    private byte[] frameData;
    private ZohoOCRPreference preference = null;
    private EdgeDetector processor = null;
    /**
     * True from the moment a detection task is posted until its onPostExecute, so at most one
     * preview task is pending or running at a time.
     */
    private boolean scheduled;
    /**
     * Built with the no-argument constructor, so the delayed runnables run on the looper of the
     * thread that first created the scanner.
     */
    private Handler handler = new Handler();

    /**
     * A single detector is created lazily and shared by the preview tasks and the overlay
     * callbacks; BitmapEdgeTask creates its own.
     */
    private EdgeDetector getOrCreateProcessor() {
        if (processor == null) {
            processor = new EdgeDetector();
        }
        return processor;
    }

    private EdgeCallback callback;

    /**
     * Hooks this scanner into CameraManager's frame callbacks, then reports success through the
     * scan engine's init listener.
     */
    public void register() {
        CameraManager.getInstance().addBoofCVCallback(this);
        ZohoScanEngine.getInstance().getInitListener().onInitSuccess("Boofcv Edgev2 initiated success");
    }

    @Override
    public void getEdgeDataCallback(RecognitionIntent recognitionIntent, WeakReference weakReference, boolean isCameraTwoMode) {
        startBitmapEdgeTask(recognitionIntent, weakReference, isCameraTwoMode);
    }

    @Override
    public void getCameraOnePreviewCallback(ZCameraView cameraView) {
        // Acts only when the preference's camera mode equals 2. The texture bitmap is scaled to
        // edgeResult.rows wide by edgeResult.cols high before the overlay model is built. If no
        // result exists yet, the field access throws and the exception is logged. Only the texture
        // bitmap is recycled in finally, not the scaled copy.
        if (getOrCreatePreference().getCameraMode(cameraView.getContext()) == 2) {
            EdgeDetector processor = getOrCreateProcessor();
            Bitmap bitmap = null;
            try {
                bitmap = cameraView.getTextureView().getBitmap();
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, edgeResult.rows, edgeResult.cols, false);
                cameraView.previewCallback(getOrCreateProcessor().buildModel(edgeResult, scaledBitmap));
            } catch (Exception ex) {
                Log.w(TAG, "" + ex.getMessage());
            } finally {
                processor.recycleBitmap(bitmap);
            }
        }
    }

    @Override
    public void getCameraTwoPreviewCallback(ZCameraTwoView cameraView) {
        // Same flow as the camera-one overlay, but the source image comes from the camera-two
        // view's transformed image.
        if (getOrCreatePreference().getCameraMode(cameraView.getContext()) == 2) {
            EdgeDetector processor = getOrCreateProcessor();
            Bitmap bitmap = null;
            try {
                bitmap = cameraView.getTransformImage();
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, edgeResult.rows, edgeResult.cols, false);
                cameraView.previewCallback(getOrCreateProcessor().buildModel(edgeResult, scaledBitmap));
            } catch (Exception ex) {
                Log.w(TAG, "" + ex.getMessage());
            } finally {
                processor.recycleBitmap(bitmap);
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera, ZCameraView cameraView) {
        this.frameData = data;
        this.camera = camera;
        // Mode, frame and camera are recorded on every frame, but a task is posted only if mode is
        // 2, no task is scheduled, no picture is in progress and edge detection is enabled on the
        // view.
        boolean isEdgeMode = getOrCreatePreference().getCameraMode(cameraView.getContext()) == 2;
        this.edgeMode = isEdgeMode;
        boolean allowComputation = isEdgeMode && !scheduled && !cameraView.isPicProgress && cameraView.isEdgeEnable();
        if (allowComputation) {
            // The runnable builds the task 200 ms later using the frame, camera and sensor
            // orientation current at that moment. The execute argument 0 becomes the task's
            // imageID.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new CameraOneEdgeTask(getCallback(EdgeScanner.this), getFrameData(EdgeScanner.this), getCamera(EdgeScanner.this), EdgeScanner.this, cameraView,
                            (getPreference(EdgeScanner.this)).getCameraSensorOrientation(cameraView.getContext())).execute((long) 0);
                }
            }, 200);
            // Set right after posting, before the runnable runs, so frames arriving during the 200
            // ms delay do not post a second task.
            scheduled = true;
        }
    }
    @Override
    public void onPreviewCameraXFrame(CameraXManager cameraView){

    }

    /**
     * Detects document edges in one camera-one preview frame off the UI thread, then applies the
     * result to the view on the UI thread.
     */
    public static class CameraOneEdgeTask extends AsyncTask<Long, Void, EdgeDetectionResult> {

        private static final String TAG = "g";

        byte[] frameData;
        Camera camera;

        int rotation = 0;
        EdgeCallback callback;
        WeakReference<EdgeScanner> ownerRef;
        WeakReference<ZCameraView> viewRef;

        public CameraOneEdgeTask(EdgeCallback callback, byte[] frameData, Camera camera, EdgeScanner scanner, ZCameraView view, int rotation) {
            this.frameData = frameData;
            this.camera = camera;
            this.rotation = rotation;
            this.callback = callback;
            this.ownerRef = new WeakReference<>(scanner);
            this.viewRef = new WeakReference<>(view);
        }
        @Override
        public EdgeDetectionResult doInBackground(Long... lneg) {
            Long imageID = lneg[0];
            EdgeDetectionResult output = null;
            try {
                ZCameraView zCameraView = viewRef.get();
                EdgeDetector processor = getProcessor(ownerRef.get());
                output = processor.loadFromPreview(new EdgeDetectionResult(), frameData, camera, rotation);
                if(output != null){
                    int previewScaleHeight = zCameraView.getTextureView().getHeight();
                    output.sampleCount = rotation;
                    output = processor.computeScale(output, previewScaleHeight);
                }
            } catch (Exception ex) {
                Log.w(TAG, ex.getMessage());
            }
            if (callback != null) {
                callback.onResult(output);
            }
            return output;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Repeats the flag set by onPreviewFrame, so the flag is held while the task runs.
            setScheduled(ownerRef.get(), true);
        }


        @Override
        public void onPostExecute(EdgeDetectionResult edgeScanResult) {
            super.onPostExecute(edgeScanResult);
            EdgeScanner scanner = ownerRef.get();
            if(edgeScanResult != null) {
                ZCameraView zCameraView = viewRef.get();
                EdgeDetector edgeDetector = getProcessor(scanner);
                // The caption shows the detector's hint for this result. It is hidden again below
                // when the bounds are valid.
                String captionMessage = edgeDetector.getHintMessage(edgeScanResult, zCameraView.getContext());
                zCameraView.setCaptionText(captionMessage);
                zCameraView.setTextLayoutVisibility(View.VISIBLE);
                if(edgeScanResult.bounds  != null) {
                    // Only one timer exists at a time. It fires setManualModeFromListener on the
                    // Timer thread after getSecondsAfterSwitch() seconds, so 5 gives 5000 ms.
                    // cancellingTimer nulls the timer so the next bounds can start a new one.
                    if ((getTimer(scanner) == null) && zCameraView.isAutoSwitchManualEnabledInSeconds()) {
                        setTimer(scanner, new Timer());
                        Log.d("ScanTracker", "timer initiated.....");
                        getTimer(scanner).schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Log.d("ScanTracker", "timer run called.....");
                                zCameraView.setManualModeFromListener();
                            }
                        }, ((zCameraView.getSecondsAfterSwitch())*1000));
                    }
                    zCameraView.setDrawPoints(edgeScanResult.bounds);
                    if (edgeScanResult.valid) {
                        // The bounds are added before isStable runs, so isStable compares the
                        // newest entry with the one before it.
                        getBoundsHistory(scanner).add(edgeScanResult.bounds);
                        if (zCameraView.isNeedAutoCapture() && isStable(edgeScanResult.bounds, scanner)) {
                            zCameraView.mFrameCount++;
                            // Capture fires when the stable-frame count equals edgeFrameQueue
                            // exactly. With a queue of 3, the third consecutive stable valid frame
                            // takes the picture. Clearing the history means stability must be
                            // rebuilt from two fresh entries.
                            if (zCameraView.mFrameCount == zCameraView.edgeFrameQueue && !zCameraView.isPicProgress && !zCameraView.isShakenProgress) {
                                zCameraView.mFrameCount = 0;
                                zCameraView.suggestFrameCount = 0;
                                getBoundsHistory(scanner).clear();
                                zCameraView.isShakenProgress = true;
                                zCameraView.takePicture();
                            }
                        } else {
                            // An unstable frame, or auto-capture being off, restarts the stable
                            // count. When frame-based switching is on, each such frame is counted
                            // instead; with getFrameAfterSwitch() at 10, the tenth one switches to
                            // manual mode.
                            zCameraView.mFrameCount = 0;
                            if(zCameraView.isAutoSwitchManualEnabledInFrames()) {
                                zCameraView.suggestFrameCount++;
                                Log.d("suggest", "count:" + zCameraView.suggestFrameCount);
                                if (zCameraView.suggestFrameCount == zCameraView.getFrameAfterSwitch()) {
                                    zCameraView.suggestFrameCount = 0;
                                    Log.d("suggest", "Switch to Mode");
                                    zCameraView.setManualModeFromListener();
                                }
                            }
                        }
                        zCameraView.setTextLayoutVisibility(View.GONE);
                    } else {
                        // Invalid bounds are still drawn, but they break any stable run.
                        getBoundsHistory(scanner).clear();
                        zCameraView.mFrameCount = 0;
                    }
                }
                else {
                    // Losing the bounds entirely also resets isShakenProgress, so a later stable
                    // run can start another capture.
                    getBoundsHistory(scanner).clear();
                    zCameraView.setDrawPoints(null);
                    getBoundsHistory(scanner).clear();
                    zCameraView.mFrameCount = 0;
                    zCameraView.isShakenProgress = false;
                }
                zCameraView.invalidateDraw();
            }
            // Cleared whether or not a result arrived, which lets the next preview frame schedule
            // a task.
            setScheduled(ownerRef.get(), false);
        }

        // stable when every corner moved less than 50 from the previous bounds
        private boolean isStable(PolygonBounds bounds, EdgeScanner scanner) {
            if (getBoundsHistory(scanner).size() > 1) {
                PolygonBounds pastBounds = (PolygonBounds) getBoundsHistory(scanner).get(getBoundsHistory(scanner).size() - 2);
                if (50f > Math.abs(pastBounds.getTopLeftX() - bounds.getTopLeftX()) && 50f > Math.abs(pastBounds.getTopLeftY() - bounds.getTopLeftY()) &&
                        50f > Math.abs(pastBounds.getTopRightX() - bounds.getTopRightX()) && 50f > Math.abs(pastBounds.getTopRightY() - bounds.getTopRightY()) &&
                        50f > Math.abs(pastBounds.getBottomRightX() - bounds.getBottomRightX()) && 50f > Math.abs(pastBounds.getBottomRightY() - bounds.getBottomRightY()) &&
                        50f > Math.abs(pastBounds.getBottomLeftX() - bounds.getBottomLeftX()) && 50f > Math.abs(pastBounds.getBottomLeftY() - bounds.getBottomLeftY()))
                    return true;
                else {
                    getBoundsHistory(scanner).clear();
                    getBoundsHistory(scanner).add(bounds);
                }
            }
            return false;
        }
    }
    @Override
    public void cancellingTimer(){
        Log.d("ScanTracker" , "timer cancel Method.....");
        if(timer != null) {
            Log.d("ScanTracker", "timer cancelled");
            timer.cancel();
            timer = null;
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onPreviewFrame(ZCameraTwoView cameraView) {

        // Same gate as the camera-one path. No frame bytes are stored, because the task reads its
        // image from the view.
        boolean isEdgeMode = getOrCreatePreference().getCameraMode(cameraView.getContext()) == 2;
        this.edgeMode = isEdgeMode;
        boolean allowComputation = isEdgeMode && !scheduled && !cameraView.isPicProgress && cameraView.isEdgeEnable();
        if(allowComputation){
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The rotation is read from the view when the runnable runs, 200 ms after the
                    // frame.
                    new CameraTwoEdgeTask(getCallback(EdgeScanner.this), cameraView, EdgeScanner.this, cameraView.getPictureRotateDegree()).execute((long) 0);
                }
            }, 200);
            scheduled = true;
        }
    }
    @Override
    public void getCameraXPreviewCallback(CameraXManager cameraXManager) {

    }


    /**
     * Created on first use and reused for every mode and orientation query.
     */
    private ZohoOCRPreference getOrCreatePreference() {
        if (preference == null) {
            preference = new ZohoOCRPreference();
        }
        return preference;
    }
    private boolean edgeMode;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static class CameraTwoEdgeTask extends AsyncTask<Long, Void, EdgeDetectionResult>{

        private static final String TAG = "f";

        EdgeDetector processor;
        WeakReference<ZCameraTwoView> viewRef;
        WeakReference<EdgeScanner> ownerRef;
        EdgeCallback callback;
        int rotation;
        int previewHeight;
        Size previewSize;
        public CameraTwoEdgeTask(EdgeCallback defaultCallback, ZCameraTwoView cameraView, EdgeScanner edgeScanner, int rotation){
            this.viewRef = new WeakReference<>(cameraView);
            this.ownerRef = new WeakReference<>(edgeScanner);
            this.callback = defaultCallback;
            this.rotation = rotation;
        }
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPreExecute(){
            super.onPreExecute();
            setScheduled(ownerRef.get(), true);

            previewHeight = viewRef.get().getAutoFitTextureView().getHeight();
            previewSize = viewRef.get().getPreviewRatioSize();
        }
        @SuppressLint("WrongThread")
        @Override
        public EdgeDetectionResult doInBackground(Long... ipol) {

            EdgeDetectionResult output = null;
            Bitmap bitmap = null;
            try{
                processor = getProcessor(ownerRef.get());
                bitmap = viewRef.get().getTransformImage();

                output = processor.loadFromBitmap(new EdgeDetectionResult(), bitmap, previewSize, rotation);
                if(output != null){
                    output.sampleCount = rotation;
                    output = processor.computeScale(output, previewHeight);
                }
            } catch (Exception e){
                Log.w(TAG, e.getMessage());
            } finally {
                if(bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
            }
            if(callback != null){
                callback.onResult(output);
            }
            return output;
        }

        @Override
        public void onPostExecute(EdgeDetectionResult result){
            super.onPostExecute(result);
            EdgeScanner scanner = ownerRef.get();
            if(result != null){
                ZCameraTwoView zCameraView = viewRef.get();
                EdgeDetector edgeDetector = getProcessor(scanner);
                String captionText = edgeDetector.getHintMessage(result, zCameraView.getContext());
                zCameraView.setCaptionText(captionText);
                zCameraView.setTextLayoutVisibility(View.VISIBLE);
                if (result.bounds   != null) {
                    if ((getTimer(scanner) == null) && zCameraView.isAutoSwitchManualEnabledInSeconds()) {
                        setTimer(scanner, new Timer());
                        Log.d("ScanTracker", "timer initiated.....");
                        getTimer(scanner).schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Log.d("ScanTracker", "timer run called.....");
                                zCameraView.setManualModeFromListener();
                            }
                        }, ((zCameraView.getSecondsAfterSwitch())*1000));
                    }
                    zCameraView.setDrawPoints(result.bounds);
                    if (result.valid) {
                        getBoundsHistory(scanner).add(result.bounds);
                        // The last history element is result.bounds, added on the line above.
                        if (zCameraView.isNeedAutoCapture() && isStable((PolygonBounds) getBoundsHistory(scanner).get(getBoundsHistory(scanner).size() - 1), scanner)) {
                            zCameraView.mFrameCount++;
                            // Same exact-equality trigger as camera one: capture happens when the
                            // stable count reaches edgeFrameQueue and no capture or shake is in
                            // progress.
                            if (zCameraView.mFrameCount == zCameraView.edgeFrameQueue && !zCameraView.isPicProgress && !zCameraView.isShakenProgress) {
                                zCameraView.mFrameCount = 0;
                                zCameraView.suggestFrameCount = 0;
                                getBoundsHistory(scanner).clear();
                                zCameraView.isShakenProgress = true;
                                zCameraView.takePicture();
                            }
                        } else {
                            zCameraView.mFrameCount = 0;
                            if(zCameraView.isAutoSwitchManualEnabledInFrames()) {
                                zCameraView.suggestFrameCount++;
                                Log.d("suggest", "count:" + zCameraView.suggestFrameCount);
                                if (zCameraView.suggestFrameCount == zCameraView.getFrameAfterSwitch()) {
                                    zCameraView.suggestFrameCount = 0;
                                    Log.d("suggest", "Switch to Mode");
                                    zCameraView.setManualModeFromListener();
                                }
                            }
                        }
                        zCameraView.setTextLayoutVisibility(View.GONE);
                    } else {
                        getBoundsHistory(scanner).clear();
                        zCameraView.mFrameCount = 0;
                    }
                }
                else {
                    // Clearing the overlay and history and resetting isShakenProgress lets a later
                    // stable run trigger capture again.
                    zCameraView.setDrawPoints(null);
                    getBoundsHistory(scanner).clear();
                    zCameraView.mFrameCount = 0;
                    zCameraView.isShakenProgress = false;
                }
                zCameraView.invalidateDraw();
            }
            // Always cleared at the end, so preview frames can schedule the next task.
            setScheduled(ownerRef.get(), false);
        }
        // stable when every corner moved less than 50 from the previous bounds
        private boolean isStable(PolygonBounds bounds, EdgeScanner scanner) {
            if (getBoundsHistory(scanner).size() > 1) {
                PolygonBounds pastBounds = (PolygonBounds) getBoundsHistory(scanner).get(getBoundsHistory(scanner).size() - 2);
                if (50f > Math.abs(pastBounds.getTopLeftX() - bounds.getTopLeftX()) && 50f > Math.abs(pastBounds.getTopLeftY() - bounds.getTopLeftY()) &&
                        50f > Math.abs(pastBounds.getTopRightX() - bounds.getTopRightX()) && 50f > Math.abs(pastBounds.getTopRightY() - bounds.getTopRightY()) &&
                        50f > Math.abs(pastBounds.getBottomRightX() - bounds.getBottomRightX()) && 50f > Math.abs(pastBounds.getBottomRightY() - bounds.getBottomRightY()) &&
                        50f > Math.abs(pastBounds.getBottomLeftX() - bounds.getBottomLeftX()) && 50f > Math.abs(pastBounds.getBottomLeftY() - bounds.getBottomLeftY()))
                    return true;
                else {
                    getBoundsHistory(scanner).clear();
                    getBoundsHistory(scanner).add(bounds);
                }
            }
            return false;
        }
    }

    /**
     * Takes a captured bitmap and the detection result given at construction. It rotates the
     * bitmap, and when corners exist it perspective-crops the bitmap, then hands the model to the
     * view.
     */
    public static class BitmapEdgeTask extends AsyncTask<Object, Void, ImageBitmapModel>{
        Bitmap bitmap;
        Long imageId = (long) 0;
        EdgeDetectionResult edgeResult;

        int rotation = 0;
        WeakReference viewRef;
        boolean isCameraTwo;
        public BitmapEdgeTask(Bitmap bitmap, boolean isNeedPreviewAnimation, EdgeDetectionResult result, int rotation, WeakReference viewRef, boolean mistakenPlace){
            this.bitmap = bitmap;
            this.rotation = rotation;
            this.edgeResult = result;
            this.viewRef = viewRef;
            this.isCameraTwo = mistakenPlace;
        }

        @Override
        public ImageBitmapModel doInBackground(Object... objInfo){
            // objInfo[0] must be a Long image id; startBitmapEdgeTask passes the context second.
            imageId = (Long) objInfo[0];
            ImageBitmapModel outputBitmaps = new ImageBitmapModel();
            EdgeDetector edgeProcessor = new EdgeDetector();
            outputBitmaps.setImageID (imageId);
            Log.d("ScanTracker", "start Image planar rotate Degree " + rotation);
            // The bitmap is converted to planar gray bands, rotated in that form, then converted
            // back. The uncropped rotated bitmap is set in both branches.
            Planar<GrayU8> yuv = ConvertBitmap.bitmapToPlanar (bitmap, null, GrayU8.class, null);
            Planar<GrayU8> rotatedYUV = edgeProcessor.rotatePlanar (yuv, rotation);
            Bitmap uncrop = edgeProcessor.toBitmap (rotatedYUV);
            Log.d("ScanTracker", "finish planar rotate");
            // With no detection or no corners the model is marked rotated but not cropped.
            if( (edgeResult == null) || (edgeResult.corners == null) ){
               outputBitmaps.setCropped (false);
                outputBitmaps.setUnCroppedBitmap (uncrop);
                outputBitmaps.setRotated (true);
            }
            else {
                outputBitmaps.setCropped (true);
                outputBitmaps.setRotated (true);
                outputBitmaps.setUnCroppedBitmap (uncrop);
                // Corners are in detection scale, so they are scaled by the rotated height over
                // edgeResult.cols. Height 4000 with cols 800 gives 5, so corner (100, 200) becomes
                // (500, 1000). The list must hold at least four corners.
                float rotateRatio = ((float) uncrop.getHeight()) / edgeResult.cols;
                outputBitmaps.setScaleRatio (rotateRatio);
                List<Point2D_F64> cornerPoints = new ArrayList<>(edgeResult.corners);
                Point2D_F64 rotatePoint1 = new Point2D_F64(cornerPoints.get(0).x * rotateRatio, cornerPoints.get(0).y * rotateRatio);
                Point2D_F64 rotatePoint2 = new Point2D_F64 (cornerPoints.get(1).x * rotateRatio, cornerPoints.get(1).y * rotateRatio);
                Point2D_F64 rotatePoint3 = new Point2D_F64 (cornerPoints.get(2).x * rotateRatio, cornerPoints.get(2).y * rotateRatio);
                Point2D_F64 rotatePoint4 = new Point2D_F64 (cornerPoints.get(3).x * rotateRatio, cornerPoints.get(3).y * rotateRatio);

                // Writes the scaled points into a copy of the corner list, so the shared result
                // keeps the detection-scale points.
                cornerPoints.set(0, rotatePoint1);
                cornerPoints.set(1, rotatePoint2);
                cornerPoints.set(2, rotatePoint3);
                cornerPoints.set(3, rotatePoint4);

                outputBitmaps.setScaleRatio (rotateRatio);
                // The crop uses the rotated planar image and the scaled corners, so both are in
                // full-image pixels.
                Bitmap cropped = edgeProcessor.cropPerspective (rotatedYUV, cornerPoints);
                outputBitmaps.setPointList (cornerPoints);
                outputBitmaps.setCroppedBitmap (cropped);
            }
            // The input bitmap is recycled after conversion, so the caller must not use it once
            // the task runs.
            bitmap.recycle();
            return  outputBitmaps;
        }

        @Override
        public void onPostExecute( ImageBitmapModel bitmaps){
            super.onPostExecute( bitmaps);
            Log.d ("ScanTracker", "edge detection finished..");
            deliverResult(bitmaps, isCameraTwo);
        }
        /**
         * The camera-two handler is used only when the flag is set and the referenced view is a
         * ZCameraTwoView; otherwise the view is cast to ZCameraView.
         */
        private void deliverResult(ImageBitmapModel bitmaps, boolean mistakenPlace){
            if(mistakenPlace && (viewRef.get() instanceof ZCameraTwoView)) {
                ((ZCameraTwoView) viewRef.get()).onImageCropped(bitmaps);
            }
            else {
                ((ZCameraView) viewRef.get()).onImageCropped(bitmaps);
            }
        }
    }
    @Override
    public ImageBitmapModel getCameraCropPoints(Long imageID, int rotation, Bitmap image) {
        if((image != null) && (!image.isRecycled())){
            ImageBitmapModel outputBitmaps = new ImageBitmapModel();
            outputBitmaps.setImageID (imageID);
            Log.d ("ScanTracker", "start Image rotate Degree " + rotation);
            Bitmap rotate = rotateBitmap(image, rotation);
            Log.d ("ScanTracker", "finish rotate");
            if (rotate != image) {
                image.recycle();
            }
            if((edgeResult == null) || (edgeResult.corners == null) ){
                outputBitmaps.setCropped (false);
                outputBitmaps.setUnCroppedBitmap (rotate);
                outputBitmaps.setRotated (true);
            }
            else {
                outputBitmaps.setCropped (true);
                outputBitmaps.setRotated (true);
                outputBitmaps.setUnCroppedBitmap (rotate);
                // Uses the same scaling as BitmapEdgeTask: rotated height 3000 over cols 600 gives
                // 5, applied to both x and y of each of the first four corners.
                float rotateRatio = ((float) rotate.getHeight()) / edgeResult.cols;
                List<Point2D_F64> cornerPoints = new ArrayList<>(edgeResult.corners);
                Point2D_F64 rotatePoint1 = new Point2D_F64(cornerPoints.get(0).x * rotateRatio, cornerPoints.get(0).y * rotateRatio);
                Point2D_F64 rotatePoint2 = new Point2D_F64 (cornerPoints.get(1).x * rotateRatio, cornerPoints.get(1).y * rotateRatio);
                Point2D_F64 rotatePoint3 = new Point2D_F64 (cornerPoints.get(2).x * rotateRatio, cornerPoints.get(2).y * rotateRatio);
                Point2D_F64 rotatePoint4 = new Point2D_F64 (cornerPoints.get(3).x * rotateRatio, cornerPoints.get(3).y * rotateRatio);
                // Writes into a copy, so edgeResult keeps the detection-scale points.
                cornerPoints.set(0, rotatePoint1);
                cornerPoints.set(1, rotatePoint2);
                cornerPoints.set(2, rotatePoint3);
                cornerPoints.set(3, rotatePoint4);
                outputBitmaps.setScaleRatio (rotateRatio);
                outputBitmaps.setPointList (cornerPoints);
            }
            return outputBitmaps;
        }
        return null;
    }
    public static byte[] getFrameData(EdgeScanner cropManger) {
        return cropManger.frameData;
    }

    /**
     * Returns the value it stored. Tasks call it with true in onPreExecute and false at the end of
     * onPostExecute.
     */
    public static boolean setScheduled(EdgeScanner edgeScanner, boolean b) {
        edgeScanner.scheduled = b;
        return b;
    }

    public static Camera getCamera(EdgeScanner cropManger) {
        return cropManger.camera;
    }

    public static EdgeCallback getCallback(EdgeScanner cropManger) {
        return cropManger.callback;
    }



    public static ZohoOCRPreference getPreference(EdgeScanner cropManger) {
        return cropManger.getOrCreatePreference();
    }

    public static EdgeDetector getProcessor(EdgeScanner cropManger) {
        return cropManger.getOrCreateProcessor();
    }
    /**
     * Stores and returns the timer; onPostExecute sets it only while no timer exists.
     */
    public static Timer setTimer(EdgeScanner scanner , Timer timer){
        scanner.timer = timer;
        return timer;
    }
    public static Timer getTimer(EdgeScanner scanner){
        return scanner.timer;
    }

    /**
     * Receives each preview task's result from the background thread before onPostExecute runs.
     */
    public interface EdgeCallback {
        void onResult(EdgeDetectionResult result);
    }
    /**
     * Passes the edgeResult reference held at this moment, so a later preview task replacing the
     * field does not change which detection this crop uses. Nothing happens if the image is null
     * or recycled.
     */
    private void startBitmapEdgeTask(RecognitionIntent recognitionIntent, WeakReference weakReference, boolean isCameraTwoMode) {
        Long imageID = recognitionIntent.getImageID();
        Bitmap image = (Bitmap) recognitionIntent.getObjectToRecognize( );

        if(image != null && !image.isRecycled()) {
            new BitmapEdgeTask(image, recognitionIntent.isNeedPreviewAnimation( ), edgeResult, recognitionIntent.getCameraTwoDegree( ), weakReference, isCameraTwoMode).execute(imageID, recognitionIntent.getContext());
        }
    }
    /**
     * Returns the live history list, not a copy; the tasks add to it and clear it directly.
     */
    public static List getBoundsHistory(EdgeScanner scanner) {
        return scanner.boundsHistory;
    }
}
