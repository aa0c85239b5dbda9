/*
 * Sends a map of reaction keys to counts for a call as a JSON object body. It reports success with
 * the response body or failure with the server's error text.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.util.HashMap

internal suspend fun sendReactionsApiCall(
    dataSource: MeetingAPIDataSource,
    callId: String,
    oAuthToken: () -> String,
    sessionID: () -> String,
    deviceId: String?,
    reactionsMap: HashMap<String, Int>
): AVResult<Unit?> {
    // The cast lets JSONObject accept the HashMap as a Map, so a map of "a" to 2 is sent as
    // {"a":2} with a JSON content type.
    val response = dataSource.retrofitBuilder.meetingAPIService.sendReactions(callId, oAuthToken(), sessionID(), deviceId,
        JSONObject(reactionsMap as Map<String, Int>).toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))

    return if (response.isSuccessful) {
        AVResult.success(response.body())
    } else {
        // The error result carries only the error body text, with a null second argument.
        AVResult.error(response.errorBody()?.string() ?: "", null)
    }
}
