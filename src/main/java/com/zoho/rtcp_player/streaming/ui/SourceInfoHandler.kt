/*
 * Builds a timeline-change callback that reads an HLS media playlist and pushes what it finds to
 * the caller's callbacks; manifests of any other type are ignored. It reports the playlist start
 * time relative to the stream start, finishes the activity when the playlist is closed, and
 * reports viewer counts and a pop URL taken from tags. Viewer counts come from session data and
 * then from a custom tag, both into the same callback, so when both are present the tag value
 * arrives last. The pop URL is the text after the first "=" of a tag starting with
 * "X-WSS-POP-URL".
 */
package com.zoho.rtcp_player.streaming.ui

import android.app.Activity
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.zoho.media.player.getSessionData
import com.zoho.rtcp_player.streaming.domain.StreamData

fun sourceInfoHandler(
    onStartTimeChange: (Long) -> Unit,
    streamData: StreamData,
    activity: Activity,
    onViewerCountChange: (Int) -> Unit,
    onPopUrlChange: (String) -> Unit
): (Timeline, Int, Any?) -> Unit =
    { timeline, reason, manifest ->
        when (manifest) {
            is HlsManifest -> {
                val hlsManifest = (manifest as HlsManifest)
                hlsManifest
                    .mediaPlaylist
                    .partTargetDurationUs
                    .also {
                        // The start time is turned from microseconds into milliseconds and then
                        // offset by the stream's own start, e.g. startTimeUs 5,000,000,000 gives
                        // 5,000,000 ms, and a startTime of 4,990,000 yields 10,000.
                        hlsManifest.mediaPlaylist.tags.toString().also { tags ->
                            onStartTimeChange((hlsManifest.mediaPlaylist.startTimeUs / 1000) - streamData.startTime)
                            // An end tag means no more segments will be added, so the screen
                            // closes; this runs only after the start time has been reported.
                            if (hlsManifest.mediaPlaylist.hasEndTag) {
                                activity.finish()
                            }
                        }
                    }
                (manifest as HlsManifest)
                    .getSessionData()
                    .get("com.zoho.hls.viewercount")?.let {
                        // A value that is not an integer is dropped without calling the callback.
                        it.toIntOrNull()?.let(onViewerCountChange)
                    }

                // CUSTOM VIEWER COUNT
                (manifest as HlsManifest)
                    .mediaPlaylist
                    .tags
                    .firstOrNull {
                        // Only the first matching tag counts, and its value is the text after the
                        // first colon, e.g. "#EXT-X-CUSTOM-VIEWER-COUNT:42" reports 42.
                        it.startsWith("#EXT-X-CUSTOM-VIEWER-COUNT")
                    }?.substringAfter(":")
                    ?.toIntOrNull()
                    ?.let(onViewerCountChange)

                // WebSocket POP URL
                (manifest as HlsManifest)
                    .mediaPlaylist
                    .tags.firstOrNull { it.startsWith("X-WSS-POP-URL") && !it.startsWith("\$wss_pop_url\$") }
                    ?.substringAfter("=")
                    ?.let(onPopUrlChange)
            }
        }
    }
