/*
 * Starts an outgoing call through the shared API data source and records the start time in the
 * caller-supplied reference, so the caller can read it too. Success hands the parsed response and
 * elapsed time to initiateCallSuccess. Any failure runs initiateCallFailure except a blocked-user
 * error.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.cliq.avlibrary.callbacks.AVCallAPICallbacks
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import com.zoho.chat.zohocalls.*
import kotlin.jvm.internal.Ref
import org.json.JSONObject

internal suspend fun initiateCallRequest(
    requestStartTime: Ref.LongRef,
    userId: String,
    currentUser: String,
    callType: String,
    clientSupport: JSONObject,
    isArattaiSecretChatCall: Boolean?,
    callback: AVCallAPICallbacks
) {
    requestStartTime.element = System.currentTimeMillis()
    val result =
        CallServiceV2.avAPICallDataSource?.initiateAVCall(
            userId,
            currentUser,
            callType,
            clientSupport,
            isArattaiSecretChatCall
        )
    if (result != null && result.status == Result.Status.SUCCESS) {
        val timeTaken = System.currentTimeMillis() - requestStartTime.element
        CallLogs.d(
            currentUser,
            "Http request:- CALL_INITIATED Success ${result.data} | timeTaken - $timeTaken"
        )
        with(callback) {
            initiateCallSuccess(JSONObject(result.data.toString()), timeTaken)
        }
    } else {
        // A null result, which happens when no data source is set, also arrives here with a null
        // message.
        logResultDebug("Http request:- CALL_INITIATED Failed ", result, currentUser)
        try {
            val message = result?.message
            // The error message is read as JSON. If parsing throws, the catch below logs it and
            // runs the failure callback.
            val jsonObject = if (message != null) {
                JSONObject(message)
            } else null
            // A null message or a missing code gives a null reason.
            val blocked_reason = if (jsonObject != null && jsonObject.has("code")) {
                jsonObject.getString("code")
            } else {
                null
            }
            // A null reason compares unequal, so the failure is reported; only a code of
            // blocked_user suppresses the callback.
            if(!blocked_reason.equals("blocked_user")){
                with(callback) { initiateCallFailure() }
            }
            } catch (e: Exception) {
            CallLogs.d(currentUser, "Error Message for initiate call $e}")
            with(callback) { initiateCallFailure() }
        }
    }
}
