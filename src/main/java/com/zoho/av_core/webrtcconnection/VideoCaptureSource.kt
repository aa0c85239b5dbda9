package com.zoho.av_core.webrtcconnection

/**
 * Where a local video track takes its frames from: the device camera or the screen being shared.
 */
enum class VideoCaptureSource {
    CAMERA,
    SCREEN
}
