/*
 * Sends the in-memory connection and WMS data stats for the current call, with its device id,
 * through the remote data source, and does nothing when there is no call id.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.chat.zohocalls.getCallIdValue

internal suspend fun MeetingRepository.punchMeetingStats(){
    val callIdValue = getCallIdValue() ?: return
    // The sixth parameter keeps its default value
    remoteDataSource.punchStats(callIdValue,
        EndMeetingOAuthTokenProvider,
        EndMeetingSessionIdProvider,
        inMemoryDataSource.meetingConnectionStats,
        inMemoryDataSource.meetingWmsDataStats,
        deviceId = inMemoryDataSource.deviceId)
}
