/*
 * Shows a live camera preview on a SurfaceView, feeds its frames to a barcode detector and hands
 * the first batch of codes found to a BarcodeReaderListener on the main thread. The detector and
 * CameraSource are built once by startCamera, which onResume calls after the camera permission
 * check or which the permission result calls after a grant. The preview runs only while the
 * fragment is resumed and the surface exists. Whichever of onResume and surfaceCreated comes last
 * starts it, and onPause or surfaceDestroyed stops it. The scanning flag is shared between the
 * lifecycle methods and the detection callback, and it lets exactly one result through per resume.
 */
package com.zoho.accounts.oneauth.v2.utils.qr;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Camera preview that reads barcodes with the vision barcode detector and reports them to its
 * listener. Scanning stops after a result until onResume is called again.
 */
public class BarcodeReaderFragment extends Fragment implements SurfaceHolder.Callback {

    /**
     * onScanned and onScannedMultiple arrive through the main-thread handler. onScanError and
     * onCameraPermissionDenied are called directly from startCamera, startPreview and the
     * permission result.
     */
    public interface BarcodeReaderListener {
        void onScanned(Barcode barcode);

        void onScannedMultiple(List<Barcode> barcodes);

        void onBitmapScanned(SparseArray<Barcode> sparseArray);

        void onScanError(String errorMessage);

        void onCameraPermissionDenied();
    }

    private static final String KEY_AUTO_FOCUS = "key_auto_focus";
    private static final String KEY_USE_FLASH = "key_use_flash";
    /**
     * Request code checked in onRequestPermissionsResult, so results of other permission requests
     * made by the host are ignored.
     */
    private static final int CAMERA_PERMISSION_REQUEST = 1208;

    /**
     * Detections are delivered off the main thread, so results are posted through this handler
     * before the listener sees them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BarcodeReaderListener listener;
    private SurfaceView surfaceView;
    private CameraSource cameraSource;
    private BarcodeDetector detector;
    /**
     * Set and cleared by the surface callbacks. startCamera and surfaceCreated test it so that
     * cameraSource.start is only given a surface that exists.
     */
    private boolean surfaceReady;
    /**
     * Volatile because the detection callback reads and clears it while onResume and onPause set
     * it. true means the next non-empty detection is reported.
     */
    private volatile boolean scanning;

    /**
     * The flags go into the arguments bundle, so a fragment that is recreated still finds them.
     * startCamera reads the auto-focus flag.
     */
    public static BarcodeReaderFragment newInstance(boolean autoFocus, boolean useFlash) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_AUTO_FOCUS, autoFocus);
        args.putBoolean(KEY_USE_FLASH, useFlash);
        BarcodeReaderFragment fragment = new BarcodeReaderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(BarcodeReaderListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code, and registering this fragment as the holder callback lets
        // surface creation and destruction drive the preview.
        surfaceView = new SurfaceView(requireContext());
        surfaceView.getHolder().addCallback(this);
        return surfaceView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-armed on every resume, so after a result the screen scans again only once the
        // fragment has been paused and resumed.
        scanning = true;
        // Without the permission, the camera start is left to onRequestPermissionsResult, which
        // runs startCamera on a grant.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
            return;
        }
        startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that late detections are dropped. The camera is only stopped, not released,
        // so that onResume can restart it.
        scanning = false;
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Both are released and nulled, so any later startCamera would build a fresh detector and
        // source.
        super.onDestroy();
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
        if (detector != null) {
            detector.release();
            detector = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != CAMERA_PERMISSION_REQUEST) {
            return;
        }
        // An empty grantResults array, which is what a cancelled request gives, is treated like a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else if (listener != null) {
            listener.onCameraPermissionDenied();
        }
    }

    /**
     * The cameraSource null check makes the build happen once. Later calls, for example on each
     * resume, only restart the preview.
     */
    private void startCamera() {
        if (cameraSource == null) {
            detector = new BarcodeDetector.Builder(requireContext()).setBarcodeFormats(Barcode.ALL_FORMATS).build();
            detector.setProcessor(new Detector.Processor<Barcode>() {
                @Override
                public void release() {
                }

                @Override
                public void receiveDetections(@NonNull Detector.Detections<Barcode> detections) {
                    // A batch is reported only when scanning is armed and the batch has items.
                    // Clearing the flag before posting means every later frame is ignored until
                    // onResume.
                    SparseArray<Barcode> items = detections.getDetectedItems();
                    if (!scanning || items.size() == 0) {
                        return;
                    }
                    scanning = false;
                    // The items are copied into a list that the posted runnable owns.
                    List<Barcode> barcodes = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        barcodes.add(items.valueAt(i));
                    }
                    mainHandler.post(() -> {
                        if (listener == null) {
                            return;
                        }
                        // With more than one code, the listener gets onScannedMultiple with all of
                        // them and then onScanned with the first. For example, two codes in one
                        // frame give two calls.
                        if (barcodes.size() > 1) {
                            listener.onScannedMultiple(barcodes);
                        }
                        listener.onScanned(barcodes.get(0));
                    });
                }
            });
            // When the detector is not usable it is released and the error is reported.
            // cameraSource stays null, so the next startCamera tries the whole build again.
            if (!detector.isOperational()) {
                detector.release();
                detector = null;
                if (listener != null) {
                    listener.onScanError("Barcode detector is not available");
                }
                return;
            }
            // Auto focus is off when the fragment has no arguments or the key is missing.
            boolean autoFocus = getArguments() != null && getArguments().getBoolean(KEY_AUTO_FOCUS, false);
            // Uses the back camera and asks for 15 frames per second.
            cameraSource = new CameraSource.Builder(requireContext(), detector)
                    .setFacing(CameraSource.CAMERA_FACING_BACK)
                    .setRequestedFps(15f)
                    .setAutoFocusEnabled(autoFocus)
                    .build();
        }
        // If the surface does not exist yet, surfaceCreated starts the preview later.
        if (surfaceReady) {
            startPreview();
        }
    }

    private void startPreview() {
        // cameraSource is null when the detector was not operational. The permission is checked
        // again because this method is also reached from surfaceCreated.
        if (cameraSource == null || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            cameraSource.start(surfaceView.getHolder());
        } catch (IOException | SecurityException e) {
            if (listener != null) {
                listener.onScanError(e.getMessage());
            }
        }
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        // A surface created before the fragment is resumed waits for onResume, which reaches
        // startPreview through startCamera.
        if (isResumed()) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        // The camera is stopped when its surface goes away, and a new surfaceCreated while resumed
        // starts it again.
        surfaceReady = false;
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }
}
