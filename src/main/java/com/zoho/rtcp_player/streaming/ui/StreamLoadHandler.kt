/*
 * Builds a load-completion callback that parses each loaded URL's query and records the latest
 * audio and video chunk numbers and the session id in Ref holders. The caller owns these holders,
 * and they are changed in place on every call, so the same instances must be passed in for values
 * to carry over between loads. The whole body runs inside runCatching, so any exception ends
 * processing of that event without reaching the caller.
 */
package com.zoho.rtcp_player.streaming.ui

import androidx.compose.runtime.State
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.zoho.media.player.ui.MediaPlayerState
import com.zoho.media.player.ui.PlaybackPosition
import java.net.URLEncoder
import kotlin.jvm.internal.Ref

fun streamLoadHandler(
    playerState: MediaPlayerState,
    streamAudioChunk: Ref.IntRef,
    streamVideoChunk: Ref.IntRef,
    streamingSid: Ref.ObjectRef<String>,
    lastAudioChunk: Ref.IntRef,
    lastVideoChunk: Ref.IntRef,
    positionState: State<PlaybackPosition>
): (LoadEventInfo, MediaLoadData) -> Unit =
    { loadEventInfo, mediaLoadData ->
        runCatching {
            val url = loadEventInfo.dataSpec.uri

            if (!playerState.currentTimeLine.isEmpty) {
                val period = Timeline.Period()
                playerState.currentTimeLine.let { timeline ->
                    if (!timeline.isEmpty) {
                        var backDelay = positionState.value.currentPosition
                        backDelay =
                            timeline.getPeriod(playerState.currentPeriodIndex, period).let { currentPeriod ->
                                currentPeriod.getPositionInWindowMs() // Position of the current period in its window
                            }
                    }
                }
            }

            // For an "f" value such as "seg_media1_123.ts", the text before the first dot is split
            // on underscores into ["seg", "media1", "123"], giving chunk 123 of type "media1".
            url.getQueryParameter("f")?.let { query ->
                val parts = query.split(".").first().split("_")
                // A last part that is not numeric throws here, and runCatching swallows it, so
                // neither chunk nor sid is updated for that load.
                val chunk = parts.last().toInt()

                // A name without an underscore has no second-to-last part, so type is null and
                // neither counter changes.
                val type = parts.getOrNull(parts.size - 2)

                // Types starting with "media1" count as audio and types ending with "media0" count
                // as video; any other type leaves both counters unchanged.
                if (type != null && type.startsWith("media1")) {
                    streamAudioChunk.element = chunk
                } else if (type != null && type.endsWith("media0")) {
                    streamVideoChunk.element = chunk
                }

                url.getQueryParameter("sid")?.let { newSid ->
                    if (streamingSid.element != newSid) {
                        // The sid is stored URL-encoded with UTF-8, e.g. "a b+c" becomes
                        // "a+b%2Bc".
                        streamingSid.element = URLEncoder.encode(newSid, "UTF-8")
                    }
                }

                // Audio/video chunk sync check; currently takes no action.
                if (lastAudioChunk.element != -1 && lastVideoChunk.element != -1) {
                    if (lastAudioChunk.element
                        != streamAudioChunk.element
                        && streamAudioChunk.element > streamVideoChunk.element
                    ) {
                    }
                }
            }
        }
    }
