/*
 * Implements the player by forwarding each call to helpers on the streaming and recording
 * activities and to the StreamingPlayer composable. Joining a stream hands the stream data and
 * chat callback to the streaming activity, and playing a recording hands the recording data to the
 * recording activity. Ending a stream passes only the ended id.
 */
package com.zoho.rtcp_player

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zoho.media.player.ui.MediaPlayerState
import com.zoho.rtcp_player.recording.domain.RecordingData
import com.zoho.rtcp_player.recording.ui.RecordingActivity
import com.zoho.rtcp_player.streaming.domain.StreamData
import com.zoho.rtcp_player.streaming.ui.StreamingActivity
import com.zoho.rtcp_player.streaming.ui.StreamingPlayer
import java.util.Objects

class RTCPPlayerImpl : RTCPPlayer(){
    /**
     * An override cannot declare defaults, so callers that omit openChat get the base
     * declaration's lambda returning true.
     */
    override fun joinStreaming(
        context: Context,
        streamData : StreamData,
        openChat: () -> Boolean
    ) {
        StreamingActivity.joinStreaming(context, streamData, openChat)
        Objects.toString(streamData)
    }

    override fun endStreaming(endedBid: String) {
        StreamingActivity.endStreaming(endedBid)
    }

    override fun playRecording(context: Context, recordingData: RecordingData) {
        RecordingActivity.playRecording(context, recordingData)
        Objects.toString(recordingData)
    }

    @Composable
    override fun LoadStreamingUI(
        playerState: MediaPlayerState,
        streamData : StreamData,
        headers: Map<String, String>,
        modifier: Modifier,
        onInternetSpeedChange: (Double) -> Unit,
        onBaseUrlChange: (String) -> Unit,
        onViewerCountChange: (Int) -> Unit,
        onStartTimeChange: (Long) -> Unit,
        onPopUrlChange: (String) -> Unit
    ) {
        // Arguments are passed by position in parameter order, so reordering either signature
        // could swap the two String callbacks without a compile error.
        StreamingPlayer(playerState, streamData, headers, modifier,onInternetSpeedChange, onBaseUrlChange, onViewerCountChange, onStartTimeChange, onPopUrlChange)
    }
}
