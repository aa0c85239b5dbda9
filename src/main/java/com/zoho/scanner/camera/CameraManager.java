package com.zoho.scanner.camera;

import com.zoho.scanner.listeners.FrameCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide registry of the frame consumers (the edge scanner) that the camera views feed.
 */
public class CameraManager {
    private static final CameraManager INSTANCE = new CameraManager();

    private final List<FrameCallback> frameCallbacks = new CopyOnWriteArrayList<>();

    public static CameraManager getInstance() {
        return INSTANCE;
    }

    /** A callback registered twice is kept once. */
    public void addBoofCVCallback(FrameCallback callback) {
        if (!frameCallbacks.contains(callback)) {
            frameCallbacks.add(callback);
        }
    }

    public List<FrameCallback> getFrameCallbacks() {
        return frameCallbacks;
    }
}
