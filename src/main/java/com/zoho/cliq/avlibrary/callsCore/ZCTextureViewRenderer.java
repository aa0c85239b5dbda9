/*
 * Renders WebRTC video into a TextureView. Frames enter through onFrame and go to a
 * TextureEglRenderer, which reports the first frame and any size or rotation change back to this
 * view. The view rotates those dimensions, stores them on the main thread, remeasures through
 * VideoLayoutMeasure and resizes the SurfaceTexture buffer. The EGL surface is created by init
 * when the texture already exists, otherwise by onSurfaceTextureAvailable, and it is released
 * synchronously when the texture is destroyed. Methods that check for the main thread throw when
 * called from another thread.
 */
package com.zoho.cliq.avlibrary.callsCore;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.GlRectDrawer;
import org.webrtc.Logging;
import org.webrtc.RendererCommon;
import org.webrtc.ThreadUtils;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

import java.util.concurrent.CountDownLatch;

/**
 * A TextureView that renders WebRTC video frames. It is the TextureView counterpart of
 * org.webrtc.SurfaceViewRenderer: frames go to an {@link EglRenderer} that draws on the view's
 * SurfaceTexture, and the view measures itself to the frame's aspect ratio. Unlike a SurfaceView it
 * can be moved, scaled and overlapped like any other view.
 */
public class ZCTextureViewRenderer extends TextureView
        implements TextureView.SurfaceTextureListener, VideoSink, RendererCommon.RendererEvents {

    private static final String TAG = "ZCTextureViewRenderer";

    private final String resourceName;
    private final RendererCommon.VideoLayoutMeasure videoLayoutMeasure =
            new RendererCommon.VideoLayoutMeasure();
    /**
     * It is built in the constructor and reused across init and release cycles. The view passes
     * itself as the renderer's RendererEvents, so the renderer's callbacks come back here.
     */
    private final TextureEglRenderer eglRenderer;

    private RendererCommon.RendererEvents rendererEvents;
    /**
     * Frame size after rotation, written only on the main thread. It stays 0x0 until the first
     * resolution report.
     */
    private int rotatedFrameWidth;
    private int rotatedFrameHeight;
    private boolean enableFixedSize;
    /**
     * Buffer size last applied in fixed-size mode, so an unchanged size does not reset the buffer.
     * 0 means no fixed size is in force.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    public ZCTextureViewRenderer(Context context) {
        super(context);
        // With the one-argument constructor the view has no id yet, so the lookup fails and the
        // name used in log lines is empty.
        this.resourceName = getResourceName();
        this.eglRenderer = new TextureEglRenderer(resourceName);
        setSurfaceTextureListener(this);
    }

    public ZCTextureViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.resourceName = getResourceName();
        this.eglRenderer = new TextureEglRenderer(resourceName);
        setSurfaceTextureListener(this);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        // Uses a plain EGL config and a new GlRectDrawer.
        init(sharedContext, rendererEvents, EglBase.CONFIG_PLAIN, new GlRectDrawer());
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents,
                     int[] configAttributes, RendererCommon.GlDrawer drawer) {
        ThreadUtils.checkIsOnMainThread();
        this.rendererEvents = rendererEvents;
        // Cleared so that sizing waits for the new stream's first resolution report instead of
        // using the last stream's frame size.
        rotatedFrameWidth = 0;
        rotatedFrameHeight = 0;
        eglRenderer.init(sharedContext, this, configAttributes, drawer);
        // The texture may already be available when the renderer is initialised after layout.
        SurfaceTexture surfaceTexture = getSurfaceTexture();
        if (surfaceTexture != null && isAvailable()) {
            // The surface is recorded at the view's current size because no size callback comes
            // for a texture that already exists.
            surfaceWidth = getWidth();
            surfaceHeight = getHeight();
            eglRenderer.createEglSurface(surfaceTexture);
        }
    }

    /**
     * Blocks until the EGL resources are released. The view can be initialised again afterwards.
     */
    public void release() {
        eglRenderer.release();
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale,
                                 RendererCommon.GlDrawer drawerParam) {
        eglRenderer.addFrameListener(listener, scale, drawerParam);
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        eglRenderer.addFrameListener(listener, scale);
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        eglRenderer.removeFrameListener(listener);
    }

    /**
     * With the hardware scaler the SurfaceTexture buffer is sized to the frame, fitted into the
     * view, instead of to the view itself.
     */
    public void setEnableHardwareScaler(boolean enabled) {
        ThreadUtils.checkIsOnMainThread();
        enableFixedSize = enabled;
        updateSurfaceSize();
    }

    public void setMirror(boolean mirror) {
        eglRenderer.setMirror(mirror);
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        ThreadUtils.checkIsOnMainThread();
        // A null scaling type is ignored, while the two-argument overload passes its values
        // straight to VideoLayoutMeasure.
        if (scalingType == null) {
            return;
        }
        videoLayoutMeasure.setScalingType(scalingType);
        requestLayout();
    }

    public void setScalingType(RendererCommon.ScalingType scalingTypeMatchOrientation,
                               RendererCommon.ScalingType scalingTypeMismatchOrientation) {
        ThreadUtils.checkIsOnMainThread();
        videoLayoutMeasure.setScalingType(scalingTypeMatchOrientation, scalingTypeMismatchOrientation);
        requestLayout();
    }

    public void setFpsReduction(float fps) {
        eglRenderer.setFpsReduction(fps);
    }

    public void disableFpsReduction() {
        eglRenderer.disableFpsReduction();
    }

    public void pauseVideo() {
        eglRenderer.pauseVideo();
    }

    public void clearImage() {
        eglRenderer.clearImage();
    }

    @Override
    public void onFrame(VideoFrame frame) {
        eglRenderer.onFrame(frame);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        ThreadUtils.checkIsOnMainThread();
        // Measured from the rotated frame size. For example, a 640x480 frame at rotation 90 is
        // measured as 480x640.
        Point size = videoLayoutMeasure.measure(widthSpec, heightSpec, rotatedFrameWidth, rotatedFrameHeight);
        setMeasuredDimension(size.x, size.y);
        logD("onMeasure(). New size: " + size.x + "x" + size.y);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ThreadUtils.checkIsOnMainThread();
        // Width divided by height of the new bounds, for example 1080/1920 = 0.5625 for a portrait
        // tile. The renderer uses it to fit the frame to the layout.
        eglRenderer.setLayoutAspectRatio((right - left) / (float) (bottom - top));
        updateSurfaceSize();
    }

    private void updateSurfaceSize() {
        ThreadUtils.checkIsOnMainThread();
        SurfaceTexture surfaceTexture = getSurfaceTexture();
        if (surfaceTexture == null) {
            return;
        }
        // The buffer is fitted to the frame only when the hardware scaler is on and both the frame
        // size and the view size are known. Otherwise the buffer follows the view.
        if (enableFixedSize && rotatedFrameWidth != 0 && rotatedFrameHeight != 0
                && getWidth() != 0 && getHeight() != 0) {
            final float layoutAspectRatio = getWidth() / (float) getHeight();
            final float frameAspectRatio = rotatedFrameWidth / (float) rotatedFrameHeight;
            final int drawnFrameWidth;
            final int drawnFrameHeight;
            // The side of the frame that is too long for the layout's aspect ratio is cropped. In
            // a 1000x500 view (ratio 2.0), a 1280x480 frame (ratio 2.67) gives 960x480. A 640x480
            // frame (ratio 1.33) gives 640x320.
            if (frameAspectRatio > layoutAspectRatio) {
                drawnFrameWidth = (int) (rotatedFrameHeight * layoutAspectRatio);
                drawnFrameHeight = rotatedFrameHeight;
            } else {
                drawnFrameWidth = rotatedFrameWidth;
                drawnFrameHeight = (int) (rotatedFrameWidth / layoutAspectRatio);
            }
            // The buffer is never made larger than the layout.
            final int width = Math.min(getWidth(), drawnFrameWidth);
            final int height = Math.min(getHeight(), drawnFrameHeight);
            logD("updateSurfaceSize. Layout size: " + getWidth() + "x" + getHeight()
                    + ", frame size: " + rotatedFrameWidth + "x" + rotatedFrameHeight
                    + ", requested surface size: " + width + "x" + height
                    + ", old surface size: " + surfaceWidth + "x" + surfaceHeight);
            // setDefaultBufferSize is called only when the fitted size differs from the last one
            // applied.
            if (width != surfaceWidth || height != surfaceHeight) {
                surfaceWidth = width;
                surfaceHeight = height;
                surfaceTexture.setDefaultBufferSize(width, height);
            }
        } else {
            // Zeroing the recorded size makes sure the next fixed-size pass resizes the buffer,
            // even when it works out the same size it had before.
            surfaceWidth = surfaceHeight = 0;
            surfaceTexture.setDefaultBufferSize(getWidth(), getHeight());
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        ThreadUtils.checkIsOnMainThread();
        // Records the size the texture was created with, before the EGL surface is made on it.
        surfaceWidth = width;
        surfaceHeight = height;
        eglRenderer.createEglSurface(surfaceTexture);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        ThreadUtils.checkIsOnMainThread();
        logD("surfaceChanged: size: " + width + "x" + height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        ThreadUtils.checkIsOnMainThread();
        // Blocks the main thread until the latch is counted down, so the texture is not handed
        // back while EGL may still draw on it. Returning true lets the TextureView release the
        // SurfaceTexture.
        final CountDownLatch completionLatch = new CountDownLatch(1);
        eglRenderer.releaseEglSurface(new LatchCountDownRunnable(completionLatch, 0));
        ThreadUtils.awaitUninterruptibly(completionLatch);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    private String getResourceName() {
        try {
            return getResources().getResourceEntryName(getId());
        } catch (Resources.NotFoundException e) {
            // A view whose id has no resource entry is logged under an empty name.
            return "";
        }
    }

    @Override
    public void onFirstFrameRendered() {
        if (rendererEvents != null) {
            rendererEvents.onFirstFrameRendered();
        }
    }

    /**
     * Reached from TextureEglRenderer on the thread that calls onFrame. The caller's listener is
     * told first, on that thread.
     */
    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
        if (rendererEvents != null) {
            rendererEvents.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
        }
        // The renderer reports buffer dimensions without rotation, so they are swapped for 90 and
        // 270. For example, 640x480 at rotation 90 becomes 480x640.
        int rotatedWidth = rotation == 0 || rotation == 180 ? videoWidth : videoHeight;
        int rotatedHeight = rotation == 0 || rotation == 180 ? videoHeight : videoWidth;
        // Layout must happen on the main thread; frames arrive on the render thread.
        postOrRun(() -> {
            rotatedFrameWidth = rotatedWidth;
            rotatedFrameHeight = rotatedHeight;
            updateSurfaceSize();
            requestLayout();
        });
    }

    private void postOrRun(Runnable r) {
        // This matches Looper.getMainLooper's thread, so calls made on the main thread, such as
        // those from init, update at once rather than a frame later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
        } else {
            post(r);
        }
    }

    private void logD(String string) {
        Logging.d(TAG, resourceName + ": " + string);
    }

    /**
     * EglRenderer that reports the first rendered frame and every change of frame size or rotation
     * to the view, which relays them to its {@link RendererCommon.RendererEvents}.
     */
    public static class TextureEglRenderer extends EglRenderer {
        /**
         * Guards the first-frame flag and the last frame dimensions. Frames update them on the
         * frame thread, while init and the fps and pause calls reset them on other threads.
         */
        private final Object layoutLock = new Object();
        private RendererCommon.RendererEvents rendererEvents;
        private boolean isFirstFrameRendered;
        private int rotatedFrameWidth;
        private int rotatedFrameHeight;
        private int frameRotation;

        public TextureEglRenderer(String name) {
            super(name);
        }

        /**
         * Opens the latch that a caller waits on while the EGL surface is released.
         */
        public static void releaseLatch(CountDownLatch latch) {
            latch.countDown();
        }

        public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents,
                         int[] configAttributes, RendererCommon.GlDrawer drawer) {
            ThreadUtils.checkIsOnMainThread();
            this.rendererEvents = rendererEvents;
            synchronized (layoutLock) {
                isFirstFrameRendered = false;
                // Zero dimensions make the stream's first real frame count as a resolution change,
                // so its size is always reported.
                rotatedFrameWidth = 0;
                rotatedFrameHeight = 0;
                frameRotation = 0;
            }
            // Calls EglRenderer's three-argument init directly, not the override below, so the two
            // overloads do not call each other in a loop.
            super.init(sharedContext, configAttributes, drawer);
        }

        @Override
        public void init(EglBase.Context sharedContext, int[] configAttributes, RendererCommon.GlDrawer drawer) {
            // Initialising through the EglRenderer signature leaves the renderer with no events
            // listener, so nothing is reported.
            init(sharedContext, null, configAttributes, drawer);
        }

        @Override
        public void setFpsReduction(float fps) {
            synchronized (layoutLock) {
                // Clearing the flag makes the next frame be reported as a first frame again.
                // pauseVideo and disableFpsReduction do the same.
                isFirstFrameRendered = false;
            }
            super.setFpsReduction(fps);
        }

        @Override
        public void disableFpsReduction() {
            synchronized (layoutLock) {
                isFirstFrameRendered = false;
            }
            super.disableFpsReduction();
        }

        @Override
        public void pauseVideo() {
            synchronized (layoutLock) {
                isFirstFrameRendered = false;
            }
            super.pauseVideo();
        }

        @Override
        public void onFrame(VideoFrame frame) {
            // Events are reported before the frame is passed to EglRenderer. So "first frame
            // rendered" fires as the frame is queued for drawing, not after it is drawn.
            updateFrameDimensionsAndReportEvents(frame);
            super.onFrame(frame);
        }

        private void updateFrameDimensionsAndReportEvents(VideoFrame frame) {
            synchronized (layoutLock) {
                if (!isFirstFrameRendered) {
                    isFirstFrameRendered = true;
                    if (rendererEvents != null) {
                        rendererEvents.onFirstFrameRendered();
                    }
                }
                // Each frame's rotated size and rotation are compared with the last ones reported.
                // A rotation change alone, for example 0 to 180 at the same size, still fires a
                // report.
                if (rotatedFrameWidth != frame.getRotatedWidth()
                        || rotatedFrameHeight != frame.getRotatedHeight()
                        || frameRotation != frame.getRotation()) {
                    if (rendererEvents != null) {
                        rendererEvents.onFrameResolutionChanged(
                                frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), frame.getRotation());
                    }
                    rotatedFrameWidth = frame.getRotatedWidth();
                    rotatedFrameHeight = frame.getRotatedHeight();
                    frameRotation = frame.getRotation();
                }
            }
        }
    }
}
