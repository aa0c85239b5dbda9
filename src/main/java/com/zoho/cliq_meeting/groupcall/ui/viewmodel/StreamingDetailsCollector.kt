/*
 * Two flow collectors react to live streaming details. The first only shows a toast, on the main
 * dispatcher of its scope, when a stream has stopped. The second also mirrors the stream state and
 * link into the participants list view model and closes whichever start or stop confirmation box
 * no longer applies before showing the same toast.
 */
package com.zoho.cliq_meeting.groupcall.ui.viewmodel

import android.widget.Toast
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingDetails
import com.zoho.cliq_meeting.groupcall.domain.entities.StreamingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StreamingDetailsCollector(private val scope: CoroutineScope) :
    FlowCollector<StreamingDetails> {

    override suspend fun emit(streamingDetails: StreamingDetails) {
        if (streamingDetails.streamingState == StreamingState.STOPPED) {
            scope.launch(Dispatchers.Main) {
                Toast.makeText(
                    CliqMeeting.context,
                    CliqMeeting.context.getString(R.string.meeting_live_streaming_stopped_text),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}

internal class ParticipantsListStreamingDetailsCollector(private val viewModel: ParticipantsListUIViewModel, private val scope: CoroutineScope) :
    FlowCollector<StreamingDetails> {



    override suspend fun emit(value: StreamingDetails) {

        // Only STARTED sets the flag true; every other state, STOPPED included, sets it false.
        viewModel.isLiveStreaming.value = value.streamingState == StreamingState.STARTED
        viewModel.streamLink.value = value.streamingLink

        // Reads back the flag just set: while streaming the start box is closed, otherwise the
        // stop box is closed.
        if (viewModel.isLiveStreaming.value == true) {
            viewModel.startStreamingAlertBoxVisible.value = false
        } else {
            viewModel.stopStreamingAlertBoxVisible.value  = false

        }

        // The toast follows the STOPPED state rather than the false flag, so only STOPPED triggers
        // it.
        if (value.streamingState == StreamingState.STOPPED) {
            scope.launch(Dispatchers.Main) {
                Toast.makeText(
                    CliqMeeting.context, CliqMeeting.context.getString(
                        R.string.meeting_live_streaming_stopped_text),
                    Toast.LENGTH_SHORT
                ).show()
            }

        }
    }
}
