/*
 * Drops the upstream media connection first, then sends the silent-switch acknowledgement with the
 * checked call id and this device's id.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.CliqMeeting

suspend fun MeetingRepository.sendSwitchSilentAckBlock() {
    mediaConnectionDataSource.disposeUpStreamConnection()
    // The token and session id are passed as lambdas, so they are read only when invoked, and a
    // null token throws at that point.
    remoteDataSource.sendSwitchSilentAck(
        getCheckedCallId(this) as String,
        inMemoryDataSource.deviceId,
        { CliqMeeting.meetingObserver?.oAuthTokenForHeader!! },
        { CliqMeeting.getSessionId() }
    )
}
