/*
 * Picks and caches one WebRTC camera capturer for the whole process, preferring a front-facing
 * camera and falling back to a back-facing one. createCameraCapture builds the capturer once and
 * stores it, so later calls return the same instance until resetCameraCapturer clears it. While
 * choosing, it records camera device names and whether the chosen camera faces front. Camera
 * opening and disconnect events from the capturer are forwarded to whatever CameraStateCallback is
 * registered when they fire.
 */
package com.zoho.av_core.webrtcconnection

import android.content.Context
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.VideoCapturer

object CameraCapturerUtil {
    /**
     * Set only while enumerating; see the front-camera loop for which names end up stored.
     */
    var frontCamName: String?= null
    var backCamName: String?= null
    /**
     * True when the cached capturer uses a front-facing device; reset restores true.
     */
    var frontCam = true
    private var camCapturer: VideoCapturer?= null
    /**
     * Read each time an event fires, so a callback registered after the capturer exists still gets
     * later events.
     */
    private var cameraStateCallback: CameraStateCallback?= null

    fun setCameraStateCallback(cameraStateCallback: CameraStateCallback) {
        this.cameraStateCallback = cameraStateCallback
    }

    fun createCameraCapture(context: Context): VideoCapturer? {
        val enumerator = Camera2Enumerator(context)
        val deviceNames = enumerator.deviceNames
        // When a capturer is cached, enumeration is skipped and the cached one is returned, so a
        // different context has no effect.
        if (camCapturer == null) {
            // First, try to find front facing camera
            for (deviceName in deviceNames) {
                // The loop returns at the first front device that yields a capturer, so later
                // devices are never seen; with [back0, front1, back2] this stores frontCamName
                // front1 and backCamName back0, and back2 is never recorded.
                if (enumerator.isFrontFacing(deviceName)) {
                    frontCamName = deviceName
                } else {
                    backCamName = deviceName
                }
                if (enumerator.isFrontFacing(deviceName)) {
                    frontCam = true
                    // Only camera opening and disconnect are forwarded to the callback; the other
                    // events are ignored.
                    camCapturer = enumerator.createCapturer(deviceName, object : CameraVideoCapturer.CameraEventsHandler {
                        override fun onCameraError(errorDescription: String?) {}

                        override fun onCameraDisconnected() {
                            cameraStateCallback?.let {
                                it.onCameraDisconnect()
                            }
                        }

                        override fun onCameraFreezed(s: String?) {}

                        override fun onCameraOpening(cameraName: String?) {
                            cameraStateCallback?.let {
                                it.onCameraConnect()
                            }
                        }

                        override fun onFirstFrameAvailable() {}

                        override fun onCameraClosed() {

                        }
                    })
                    // If createCapturer gives null, the loop moves on to the next front-facing
                    // device.
                    if (camCapturer != null) {
                        return camCapturer
                    }
                }
            }

            // Front facing camera not found, try a back facing one
            if (camCapturer == null) {
                // Reached only when no front-facing device produced a capturer; the first
                // back-facing device that does is cached and returned.
                for (deviceName in deviceNames) {
                    if (!enumerator.isFrontFacing(deviceName)) {
                        frontCam = false
                        camCapturer = enumerator.createCapturer(deviceName, object : CameraVideoCapturer.CameraEventsHandler {
                            override fun onCameraError(errorDescription: String?) {}

                            override fun onCameraDisconnected() {
                                cameraStateCallback?.let {
                                    it.onCameraDisconnect()
                                }
                            }

                            override fun onCameraFreezed(s: String?) {}

                            override fun onCameraOpening(cameraName: String?) {
                                cameraStateCallback?.let {
                                    it.onCameraConnect()
                                }
                            }

                            override fun onFirstFrameAvailable() {}

                            override fun onCameraClosed() {

                            }
                        })
                        if (camCapturer != null) {
                            return camCapturer
                        }
                    }
                }
            }
        }
        // The cached capturer, or null when no device produced one.
        return camCapturer
    }

    /**
     * Drops only the cached reference and recorded names; the next createCameraCapture enumerates
     * again and builds a new capturer.
     */
    fun resetCameraCapturer(){
        camCapturer = null
        frontCamName = null
        backCamName = null
        frontCam = true
    }

}
