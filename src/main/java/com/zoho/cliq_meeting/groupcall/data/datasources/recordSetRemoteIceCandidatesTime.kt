/*
 * Measures how long a remote ICE candidates message took to arrive, using server time if available
 * and the local clock otherwise, and keeps only non-negative delays in the in-memory stats.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.SetRemoteIceCandidatesMessage

internal fun recordSetRemoteIceCandidatesTime(
    repository: MeetingRepository,
    message: SetRemoteIceCandidatesMessage,
) {
    val serverTime = CliqMeeting.meetingObserver?.getServerTime()
        ?: System.currentTimeMillis()
    // Delay between the message being sent and its handling here
    val difference = serverTime - message.messageTime

    // For example, serverTime 1000 and messageTime 1200 give -200, which is not recorded.
    if (difference >= 0) {
        repository.inMemoryDataSource.meetingWmsDataStats.apply {
            setRemoteIceCandidates.add(difference)
        }
    }
}
