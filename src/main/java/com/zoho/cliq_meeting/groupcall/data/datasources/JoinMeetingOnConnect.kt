/*
 * Joins the group call through the remote data source, using the call id, type, encrypted meeting
 * id, device id, grid size and HD flag read from inMemoryDataSource. It then emits the result on
 * the producer's channel. On an error it ends the meeting locally before emitting, and it waits
 * 800 ms first if the server's JSON error code is conference_access_restricted.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.cliq_meeting.sessionId
import com.zoho.cliq_meeting.oAuthTokenForHeader
import com.zoho.av_core.AVResult
import com.zoho.chat.zohocalls.getCheckedCallId
import com.zoho.cliq_meeting.CliqMeeting
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import org.json.JSONObject

internal  suspend fun MeetingRepository.joinMeetingOnConnect(
    isAudioMuted: Boolean,
    isVideoMuted: Boolean,
    scope: ProducerScope<AVResult<Unit>>
) {

    val callID = getCheckedCallId()
    val type = inMemoryDataSource.groupCallType
    val encryptedMeetingId: String? =
        inMemoryDataSource.encryptedMeetingId

    // The token and session id are passed as lambdas, so they are read only when the remote call
    // asks for them. The cast makes the result match the channel's element type.
    val callJoinResult = remoteDataSource.joinGroupCall(
        callID,
        type,
        isAudioMuted,
        isVideoMuted,
        inMemoryDataSource.deviceId,
        encryptedMeetingId,
        inMemoryDataSource.gridLayoutSize,
        inMemoryDataSource.isHdVideoQuality,
        { CliqMeeting.meetingObserver?.oAuthTokenForHeader!! },
        { CliqMeeting.sessionId }
    ) as AVResult<Unit>

    when (callJoinResult.status) {

        AVResult.Status.ERROR -> {
            try {
                val errorJson = callJoinResult.message
                    ?.let { JSONObject(it) }

                // JSONObject throws on a message that is not JSON, and get throws on a missing
                // code key. Both cases skip the wait.
                when (errorJson?.get("code")) {
                    "conference_access_restricted" -> {
                        delay(800)
                    }
                }
            } catch (e: CancellationException) {
                // Rethrowing lets a cancellation during the wait stop here, before endMeeting
                // runs.
                throw e
            } catch (e: Exception) {
                e.stackTrace
            }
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
