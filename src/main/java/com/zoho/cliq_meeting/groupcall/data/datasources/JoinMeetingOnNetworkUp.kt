/*
 * Runs the same join request and reports its result on the producer channel, for the point when
 * the network comes back up. Every field except the two mute flags comes from inMemoryDataSource.
 * The token and session id are read lazily through callbacks. An error result ends the meeting
 * locally and is then emitted, while any other status is emitted unchanged.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.CliqMeeting
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import org.json.JSONObject

internal suspend fun MeetingRepository.joinMeetingOnNetworkUp(
    isAudioMuted: Boolean,
    isVideoMuted: Boolean,
    scope: ProducerScope<AVResult<Unit>>
) {

    val callID = getCheckedCallId()
    val type = inMemoryDataSource.groupCallType
    val encryptedMeetingId: String? =
        inMemoryDataSource.encryptedMeetingId

    val callJoinResult = remoteDataSource.joinGroupCall(
        callID, type, isAudioMuted, isVideoMuted, inMemoryDataSource.deviceId, encryptedMeetingId, inMemoryDataSource.gridLayoutSize,isHdVideoQuality = inMemoryDataSource.isHdVideoQuality,
        onTokenRequest = { CliqMeeting.meetingObserver?.oAuthTokenForHeader!! },

        onSessionIdRequest = { CliqMeeting.sessionId }
    ) as AVResult<Unit>
    when (callJoinResult.status) {
        AVResult.Status.ERROR -> {
            try {
                // A message that is not JSON, or has no code key, throws into the catch below, so
                // no wait happens.
                val o = callJoinResult.message?.let { JSONObject(it) }
                when (o?.get("code")) {
                    "conference_access_restricted" -> {
                        // This 800 ms wait is the only extra step for a restricted-access error
                        // before the meeting is ended.
                        delay(800)
                    }
                }
            } catch (ex: Exception) {
                ex.stackTrace
            }
            // Any error result reaches this point, whether or not its message could be parsed.
            endMeeting(isRemoteEnd = false)
            callJoinResult.toString()
            scope.trySendBlocking(callJoinResult)
        }
        else -> {
            callJoinResult.toString()
            scope.trySendBlocking(callJoinResult)
        }
    }
}
