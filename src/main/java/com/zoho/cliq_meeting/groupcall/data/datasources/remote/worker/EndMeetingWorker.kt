/*
 * Runs under WorkManager to tell the meeting server that this participant is leaving a call,
 * reading every call detail from the worker's input data. From the stored meeting state and role
 * flags it makes one request (deleteDevice, endCall, leaveCall or declineCall) through a
 * MeetingAPIDataSource built from the base URL and user agent. It then maps that request's status
 * to success or failure.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources.remote.worker

import com.zoho.cliq_meeting.oAuthTokenForHeader
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zoho.av_core.AVResult
import com.zoho.cliq_meeting.CliqMeeting
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.MeetingAPIDataSource
import com.zoho.cliq_meeting.groupcall.data.datasources.remote.RetrofitBuilder
import java.util.Locale

class EndMeetingWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        return try {
            // Each getString with !! throws when its key is absent, and the catch below turns that
            // into Result.failure(). The assignHostId key is required even on paths that never use
            // it.
            val callId = inputData.getString("callId")!!
            val sessionId = inputData.getString("sessionId")!!
            val userId = inputData.getString("userId")!!
            val baseUrl = inputData.getString("baseUrl")!!
            val userAgent = inputData.getString("userAgent")!!
            val callState = inputData.getString("meetingState")!!
            val assignHostId = inputData.getString("assignHostId")!!

            val meetingApiDataSource =
                MeetingAPIDataSource(userId, RetrofitBuilder("${baseUrl.trim()}/", userAgent, inputData.getBoolean("enableLogs", false)))
            val addedAsDevice = inputData.getBoolean("addedAsDevice", false)
            // The state is compared with its lowercase form, so only the exact string "connected"
            // matches. "CONNECTED" would fall through to the last branch and succeed without any
            // request.
            if (callState == "CONNECTED".lowercase(Locale.ENGLISH)) {
                val outcome = if (addedAsDevice) {
                    val deviceId = inputData.getString("deviceId")!!
                    // The token is supplied through a lambda. If that lambda runs while
                    // meetingObserver or its token is null, the !! throws NullPointerException.
                    val result = meetingApiDataSource.deleteDevice(callId, deviceId,
                        accessToken = { CliqMeeting.meetingObserver?.oAuthTokenForHeader!! },
                        sessionId = { sessionId })
                    if (result.status == AVResult.Status.SUCCESS) Result.success()
                    else Result.failure()
                } else if (inputData.getBoolean("host", false)) {
                    // When assignHostId is empty, the host ends the call. Otherwise the host
                    // leaves, passing that id as leaveCall's second argument.
                    if (assignHostId.isEmpty()) {
                        val result = meetingApiDataSource.endCall(
                            callId,
                            null,
                            accessToken = { CliqMeeting.meetingObserver?.oAuthTokenForHeader!! },
                            sessionId = { sessionId })
                        if (result.status == AVResult.Status.SUCCESS) Result.success()
                        else Result.failure()
                    } else {
                        val result = meetingApiDataSource.leaveCall(
                            callId,
                            assignHostId,
                            null,
                            accessToken = { CliqMeeting.meetingObserver?.oAuthTokenForHeader!! },
                            sessionId = { sessionId })
                        if (result.status == AVResult.Status.SUCCESS) Result.success()
                        else Result.failure()
                    }
                } else {
                    // A participant who is neither an added device nor the host leaves with both
                    // optional arguments null.
                    val result = meetingApiDataSource.leaveCall(
                        callId,
                        null,
                        null,
                        accessToken = { CliqMeeting.meetingObserver?.oAuthTokenForHeader!! },
                        sessionId = { sessionId })
                    if (result.status == AVResult.Status.SUCCESS) Result.success()
                    else Result.failure()
                }
                outcome
            } else if (callState == "INCOMING_RINGING".lowercase(Locale.ENGLISH)) {
                // A call that is still ringing is declined rather than left.
                val result = meetingApiDataSource.declineCall(
                    callId,
                    null,
                    accessToken = { CliqMeeting.meetingObserver?.oAuthTokenForHeader!! },
                    sessionId = { sessionId })
                return if (result.status == AVResult.Status.SUCCESS) Result.success() else Result.failure()
            } else {
                // Any other state needs no server request, so the work succeeds.
                Result.success()
            }
        } catch (exp: Exception) {
            exp.localizedMessage
            // Returning failure rather than retry means WorkManager does not run this work again.
            return Result.failure()
        }

    }
}
