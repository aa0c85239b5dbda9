/*
 * Tells the server that a call is reconnecting and in which connection mode, sent as a one-field
 * JSON body. The HTTP response becomes an AVResult in the same way as in the other meeting calls.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.groupcall.domain.constants.MeetingConnectionMode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.Locale

internal suspend fun sendReconnectionApiCall(
    dataSource: MeetingAPIDataSource,
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?,
    connectionMode: MeetingConnectionMode
): AVResult<Unit?> {
    // The enum constant's name is lowercased with a fixed English locale, so the value does not
    // depend on the device language; a constant named FOO is sent as "foo".
    val payload =
        JSONObject().also { it.put("connection_type", connectionMode.name.lowercase(Locale.ENGLISH)) }
            .toString()

    // The credentials are read from the lambdas at this point, so the latest token and session id
    // are used.
    val response = dataSource.retrofitBuilder.meetingAPIService.sendReconnection(
        callId, oAuthToken(), sessionID(), deviceId,
        payload.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    )

    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        // Non-success responses keep the raw error body text, and no second value is attached.
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
