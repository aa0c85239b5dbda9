package com.zoho.cliq_meeting

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.ui.ConnectedViewType
import com.zoho.cliq_meeting.groupcall.utils.meetingLogE

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the result of the adhoc meeting start API call.
 * - Logs errors if any
 * - On success, switches the view type to CONNECTED with the active speaker layout
 */
internal class AdhocMeetingResultCollector(private val scope: CoroutineScope) : FlowCollector<AVResult<Unit>> {
    override suspend fun emit(result: AVResult<Unit>) {
        // Any status other than SUCCESS is logged as a failure. On success, viewType is set before
        // the connected sub-type, and both updates are skipped when meetingRepository is null.
        if(result.status == AVResult.Status.SUCCESS) {
            // Update the UI mode to CONNECTED so main call screen can render accordingly
            CliqMeeting.meetingRepository?.updateViewType("CONNECTED")
            // Set the connected sub-state to active speaker
            CliqMeeting.meetingRepository?.updateConnectedViewType(ConnectedViewType.ACTIVESPEAKER)
        } else {
            // On failure, just log it
            scope.meetingLogE("not able to startMeeting make api call ${result.data} && ${result.message} && ${result.status}")
        }
    }
}
