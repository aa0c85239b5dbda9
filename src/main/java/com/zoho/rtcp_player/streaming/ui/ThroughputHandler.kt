/*
 * Builds a load-completion callback that estimates download speed from each finished load and
 * forwards a base URL and a viewer count taken from response headers. The speed is in kilobits per
 * second, and the last value is kept in a shared holder so that repeated equal values are not
 * reported.
 */
package com.zoho.rtcp_player.streaming.ui

import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import kotlin.jvm.internal.Ref

fun throughputHandler(
    lastInternetSpeed: Ref.DoubleRef,
    onInternetSpeedChange: (Double) -> Unit,
    onBaseUrlChange: (String) -> Unit,
    onViewerCountChange: (Int) -> Unit
): (LoadEventInfo, MediaLoadData) -> Unit =
    { loadEventInfo, mediaLoadData ->
        val bitsLoaded = loadEventInfo.bytesLoaded * 8 / 1000.0
        val loadDurationSeconds = loadEventInfo.loadDurationMs / 1000.0

        if (bitsLoaded > 25 && loadDurationSeconds > 0) {
            // Example: 250,000 bytes loaded in 500 ms gives 2000 kilobits over 0.5 s, which is
            // 4000.
            val currentSpeed = bitsLoaded / loadDurationSeconds
            if (lastInternetSpeed.element != currentSpeed) {
                onInternetSpeedChange(currentSpeed)
            }
            lastInternetSpeed.element = currentSpeed
        } else {
            // Loads of at most 25 kilobits (3125 bytes) or of zero duration report
            // Double.MAX_VALUE and leave the stored last speed unchanged.
            onInternetSpeedChange(Double.MAX_VALUE)
        }
        if (loadEventInfo.responseHeaders.contains("X-URL")) {
            loadEventInfo.responseHeaders["X-URL"]?.get(0)?.let {
                onBaseUrlChange("https://$it")
            }
        }
        if (loadEventInfo.responseHeaders.contains("x-viewer-count")) {
            loadEventInfo.responseHeaders["x-viewer-count"]?.get(0)?.let {
                // The header value must be a decimal integer, because toInt throws otherwise and
                // nothing here catches it.
                onViewerCountChange(it.toInt())
            }
        }
    }
