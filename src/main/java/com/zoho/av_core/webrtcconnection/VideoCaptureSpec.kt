/*
 * Holds the requested capture width, height and frame rate.
 */
package com.zoho.av_core.webrtcconnection

data class VideoCaptureSpec(var width: Int, var height: Int, var fps: Int)
