/*
 * Sends the answer-call request through the shared API data source and reports the outcome to the
 * caller's callbacks, trying at most twice. The counter i drives the loop. Each attempt raises it
 * to 1, and success or a final failure raises it again, so only a non-final failure leaves it at 1
 * and loops.
 */
package com.zoho.cliq.avlibrary.networkutils

import com.zoho.av_core.websocket.WebSocketConnectionHandler
import com.zoho.chat.zohocalls.*
import com.zoho.cliq.avlibrary.ZAVCallv2Util
import com.zoho.cliq.avlibrary.callbacks.AVCallAPICallbacks
import com.zoho.cliq.avlibrary.service.CallServiceV2
import com.zoho.cliq.avlibrary.utils.CallLogs
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import java.util.Date

internal suspend fun callAnswerCallRequest(
    call_id: String,
    bodyobject: Ref.ObjectRef<JSONObject>,
    currentUser: String,
    callback: AVCallAPICallbacks,
    isOfferPreviouslySet : Boolean
){
    var i = 0
    // Taken once before the loop, so a retried answer's timeTaken covers both attempts.
    val requestStartTime = Date().time
    // A failure with a message other than a final one is retried once
    do {
        i++
        val result =
            CallServiceV2.avAPICallDataSource?.run {
                // When WMS is enabled for the user, the websocket session id goes with the
                // request; otherwise null is passed.
                val changeMode = if (ZAVCallv2Util.getHandler()
                        ?.isAVLibraryWmsEnabledMobile(currentUser) == true
                ) {
                    WebSocketConnectionHandler.sessionId.value
                } else null
                callAnswerCall(
                call_id,
                bodyobject.element,
                changeMode
            ) }

        // A null result, which happens when no data source is set, goes to the else branch with a
        // null message and ends in initiateCallFailure.
        if (result != null && result.status == Result.Status.SUCCESS) {
            i++
            val timeTaken = Date().time - requestStartTime
            CallLogs.d(
                currentUser,
                "API request:- answerCall Success | Response  - ${result.data} TimeTaken $timeTaken"
            )
            with(callback) {
                val jsonObject = result.data
                // A success with null data calls no callback.
                jsonObject?.let {
                    answerCallSuccess(
                        it,
                        isOfferPreviouslySet,
                        timeTaken
                    )
                }
            }
        } else {
            logResultDebug("API request:- answerCall failed error: ", result, currentUser)
            val message = result?.message
            when (message) {
                "call_already_ended", "call_already_answered", null -> {
                    i++
                    with(callback) {
                        if (message != null) {
                            answerCallFailure(message)
                        } else {
                            initiateCallFailure()
                        }
                    }
                }
                else -> {
                    logDebug(
                        "ANSWER CALL API RETRY due to failure -> ",
                        message,
                        currentUser
                    )
                    // Trace: the first retryable failure leaves i at 1 and loops; on the second
                    // attempt i is 2, so the failure is reported and the loop ends.
                    if (i > 1) {
                        callback.answerCallFailure(message.toString())
                    }
                }
            }
        }
    } while (i == 1)
}
