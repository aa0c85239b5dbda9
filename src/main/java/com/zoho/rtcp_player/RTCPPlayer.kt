/*
 * Defines the player's public entry points: joining and ending a live stream, playing a recording,
 * and drawing the streaming player in Compose. The Compose entry reports internet speed, base URL,
 * viewer count, start time and pop URL back to the caller through callbacks. Callers reach it
 * through one shared, lazily created instance.
 */
package com.zoho.rtcp_player

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zoho.media.player.ui.MediaPlayerState
import com.zoho.rtcp_player.recording.domain.RecordingData
import com.zoho.rtcp_player.streaming.domain.StreamData

abstract class RTCPPlayer {

    abstract fun joinStreaming(
        context: Context,
        streamData: StreamData,
        openChat: () -> Boolean = { true }
    )

    abstract fun endStreaming(
        endedBid:String
    )
    abstract fun playRecording(context: Context, recordingData: RecordingData)

    @Composable
    abstract fun LoadStreamingUI(
        playerState: MediaPlayerState,
        streamData: StreamData,
        headers: Map<String, String>,
        modifier: Modifier,
        onInternetSpeedChange: (Double) -> Unit,
        onBaseUrlChange: (String) -> Unit,
        onViewerCountChange: (Int) -> Unit,
        onStartTimeChange: (Long) -> Unit,
        onPopUrlChange: (String) -> Unit
    )

    // Define a companion object with a property to hold the instance
    companion object {
        // Created on first access and reused afterwards; lazy's default mode synchronizes that
        // first creation across threads.
        val instance: RTCPPlayer by lazy {
            RTCPPlayerImpl()
        }
    }
}
