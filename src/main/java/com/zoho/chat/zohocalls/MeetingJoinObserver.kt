/*
 * Forwards meeting start and join errors and successes to the given lambdas. onStartedOrJoined
 * ignores the conference id.
 */
package com.zoho.chat.zohocalls

import com.zoho.cliq_meeting.MeetingStartJoinObserver

class MeetingJoinObserver(
    private val onEventFailure :()->Unit,
    private val onEventSuccess :()->Unit,
):MeetingStartJoinObserver {
    override fun onError() {
        onEventFailure.invoke()
    }

    override fun onStartedOrJoined(conferenceId: String) {
    }

    override fun onSuccess() {
        onEventSuccess.invoke()
    }
}
