package com.zoho.cliq_meeting

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.entities.MeetingDetails
import com.zoho.cliq_meeting.groupcall.domain.usecases.GetMeetingDetailsUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fetches meeting details for the given call id, notifies the observer, and opens the appropriate activity.
 *
 * @param callId The call id to set on the repository before fetching details.
 * @param meetingJoinObserver Observer callback to report success/error of the fetch.
 */
internal suspend fun CoroutineScope.openJoinPage(callId: String, meetingJoinObserver: MeetingStartJoinObserver?) {
    // The call id has to be set before the use case runs, because the details fetch goes through
    // this same repository.
    CliqMeeting.meetingRepository?.updateCallId(callId)
    val useCase = GetMeetingDetailsUseCase(CliqMeeting.meetingRepository)

    // A null response counts as a failure and is reported through onError.
    useCase(true).also { response: AVResult<MeetingDetails>? ->
        if (response?.status == AVResult.Status.SUCCESS) {
            meetingJoinObserver?.onSuccess()

            // Missing data defaults to inactive, so the observer can get onSuccess even though no
            // screen opens.
            val isActive = response.data?.is_active ?: false
            val isParticipant = response.data?.isParticipant ?: false

            // The activity start is posted to the main thread, and this function returns without
            // waiting for it.
            launch(Dispatchers.Main) {
                startJoinActivity(isActive, isParticipant)
            }
        } else {
            meetingJoinObserver?.onError()
        }
    }
}
