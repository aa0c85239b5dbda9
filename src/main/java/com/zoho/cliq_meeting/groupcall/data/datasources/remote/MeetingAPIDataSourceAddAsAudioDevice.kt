/*
 * Registers a device with a call as audio-only. It builds a JSON body that turns audio on and
 * video and screen off in both directions, then posts it through the meeting API service and wraps
 * the HTTP outcome in an AVResult. The token and session lambdas are evaluated only when the
 * request is made.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 *  To add this device as an audio device
 *
 *  @param callId
 *  @param deviceId
 *  @param oAuthToken
 *  @param sessionID
 *
 *  @return AVResult<Unit>
 */
internal suspend fun MeetingAPIDataSource.addAsAudioDevice(callId: String,
                                                    deviceId: String, oAuthToken: () -> String, sessionID: () -> String): AVResult<Unit> {
    val upStreamDetails = JSONObject()
    val downStreamDetails = JSONObject()

    // Up and down stream carry the same three flags, so the device both sends and receives audio
    // only.
    upStreamDetails.put("audio", true)
    upStreamDetails.put("video", false)
    upStreamDetails.put("screen", false)

    downStreamDetails.put("audio", true)
    downStreamDetails.put("video", false)
    downStreamDetails.put("screen", false)

    val requestData = JSONObject()
    requestData.put("up_stream", upStreamDetails)
    requestData.put("down_stream", downStreamDetails)

    val strRequestData = requestData.toString()
    val response = retrofitBuilder.meetingAPIService.addDevice(
        callId,
        oAuthToken(),
        sessionID(),
        deviceId,
        strRequestData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )
    return if (response.isSuccessful) AVResult.success(response.body())
    else AVResult.error(response.errorBody()?.string().orEmpty(), null)
}
