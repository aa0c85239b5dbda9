package com.zoho.cliq_meeting

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that handles emitted join results for a converted call.
 *
 * Logs each result and, if a downstream message is present, forwards it to the
 * meeting repository as a "handleDownstreamConnected" WMS message.
 */
internal class ConvertedMeetingJoinCollector(
    private val scope: CoroutineScope,
    private val handleDownstreamMessage: String?
) : FlowCollector<AVResult<Unit>> {

    /**
     * Runs once per emitted result, so the downstream message is forwarded again on every
     * emission, whether that result succeeded or failed.
     */
    override suspend fun emit(result: AVResult<Unit>) {
        // Log the join result
        scope.meetingLogD("making join meeting api for converted call $result")

        // If there is downstream message info, forward it to the repository using a specific event type
        if (handleDownstreamMessage != null) {
            // Skipped silently when meetingRepository is null.
            CliqMeeting.meetingRepository?.onWMSMessage("handleDownstreamConnected", handleDownstreamMessage, false)
        }
    }
}
