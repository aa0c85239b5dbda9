/*
 * Uploads a call's client log file as a multipart part and turns the HTTP response into an
 * AVResult, carrying the body on success.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote

import com.zoho.av_core.AVResult
import okhttp3.MultipartBody

internal suspend fun MeetingAPIDataSource.uploadMeetingLogs(
  callId : String,
  oAuthToken : () -> String,
  sessionID : () -> String,
  logFile: MultipartBody.Part
): AVResult<Unit> {
  val service = retrofitBuilder.meetingAPIService
  // The token lambdas run only now, so each upload sends their current values.
  val response = service.sendMeetingClientLogs(callId,
    oAuthToken.invoke(),
    sessionID.invoke(),
    logFile)

  return if (response.isSuccessful) {
    AVResult.success(response.body())
  } else {
    AVResult.error(response.errorBody()?.string() ?: "", null)
  }
}
