/*
 * Records how long a conference-start message took to arrive, measured against server time or else
 * the device clock.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.serverTime
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.services.api.responses.HandleConferenceStartMessage

internal fun recordConferenceStartLatency(message: HandleConferenceStartMessage, repository: MeetingRepository) {
    val serverTime = (CliqMeeting.meetingObserver?.serverTime ?: System.currentTimeMillis())
    val timeTaken = serverTime - message.messageTime
    // A negative gap is dropped; for example, now 1000 and message time 1200 gives -200.
    if (timeTaken >= 0) {
        repository.inMemoryDataSource.meetingWmsDataStats.handleConferenceStart.add(timeTaken)
    }
}
