/*
 * Receives camera opening and disconnect events forwarded from the cached capturer.
 */
package com.zoho.av_core.webrtcconnection

interface CameraStateCallback {
    fun onCameraConnect()
    fun onCameraDisconnect()
}
