package com.zoho.cliq_meeting

import com.zoho.cliq_meeting.groupcall.utils.meetingLogD

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

/**
 * Calls `joinMeeting` with the user's initial audio/video state.
 *
 * @param audioVideoState A JSON describing mic/cam enabled flags.
 * @param handleDownstreamMessage If non-null, forwarded to the repository as a downstream connected message.
 */
internal suspend fun CoroutineScope.makeJoinMeetingCall(audioVideoState: JSONObject, handleDownstreamMessage: String?) {

    // Log attempt to join meeting
    meetingLogD("making join meeting api")

    // Fetch repository; if missing, abort
    val meetingRepository = CliqMeeting.meetingRepository ?: return

    // Convert "enabled" flags to "disabled" values by inverting booleans
    val isMicDisabled = !audioVideoState.getBoolean("isMicEnable")
    // getBoolean throws JSONException if either key is missing or is not a boolean, so
    // audioVideoState must carry both. If joinMeeting returns null, nothing is collected and the
    // downstream message is never forwarded.
    val isCamDisabled = !audioVideoState.getBoolean("isCamEnable")

    // Call the repository join method and collect the result via a custom FlowCollector
    meetingRepository.joinMeeting(isMicDisabled, isCamDisabled)?.collect(
        ConvertedMeetingJoinCollector(
            this,
            handleDownstreamMessage
        )
    )
}
