/*
 * Copies the screen-share stream id from a media callback result onto the local participant row
 * for the given screen-share user in the current call.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

import com.zoho.av_core.AVResult
import com.zoho.av_core.webrtcconnection.MediaCallback
import com.zoho.chat.zohocalls.getCallIdValue
import com.zoho.cliq_meeting.groupcall.utils.meetingLogD
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.updateScreenShareStreamId(
    response: AVResult<MediaCallback>,
    repository: MeetingRepository,
    screenShareUserId: String
) {
    // response.data must be non-null here; a null stream id means there is nothing to record, so
    // the update is skipped.
    val screenStreamId = response.data!!.screenShareStreamId
    if (screenStreamId != null) {
        // Without a current call id the row cannot be found, so nothing is written.
        val callId = repository.getCallIdValue() as String?
        if (callId != null) {
            this.meetingLogD("REMOTE_VIDEO stream id $screenStreamId")
            repository.localDataSource.updateScreenShareStreamId(
                callId,
                screenShareUserId,
                screenStreamId
            )
        }
    }
}
