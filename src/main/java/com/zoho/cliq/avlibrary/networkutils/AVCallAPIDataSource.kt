package com.zoho.cliq.avlibrary.networkutils

import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import org.json.JSONObject
import retrofit2.Response

/**
 * Thin wrapper over avRetrofitBuilder.apiService: every endpoint goes through makeApiCall, so each
 * method returns a Result instead of throwing.
 */
class AVCallAPIDataSource(
    var userId: String,
    val avRetrofitBuilder: AVRetrofitBuilder,
) {

    // Runs the request on the IO dispatcher; any failure becomes an error result with its message.
    private suspend inline fun <ResultType> makeApiCall(
        crossinline block: suspend () -> Response<ResultType>
    ): Result<ResultType> {
        // The try wraps the whole withContext call, so a failure from the context switch or from
        // block both land in the same catch.
        return try {
            withContext(Dispatchers.IO) {
                val response = block()
                if (response.isSuccessful) {
                    // body() is null when the response has no body, as the Unit endpoints may;
                    // that null is passed on unchanged.
                    Result.success(response.body())
                } else {
                    // Only the HTTP status text is kept, not the error body, and the text can be
                    // empty.
                    Result.error(response.message(), null)
                }
            }
        } catch (e: Throwable) {
            // An exception with no message becomes an error with an empty string.
            Result.error(e.message ?: "", null)
        }
    }

    suspend fun addUsersInAVCall(callId: String, requestBody: JSONObject, sessionId: String?): Result<Unit> =
        makeApiCall {
            avRetrofitBuilder.apiService.addUsersInAVCall(callId, requestBody, sessionId)
        }

    suspend fun avStatus(callId: String, requestBody: JSONObject, sessionId: String?): Result<Unit> =
        makeApiCall {
            avRetrofitBuilder.apiService.avStatus(callId, requestBody, sessionId)
        }

    suspend fun calculateCDNRTT(url: String): Result<Unit> = makeApiCall {
        avRetrofitBuilder.apiService.calculateCDNRTT(url)
    }

    suspend fun callAVSendIceCandidates(callId: String, requestBody: JSONObject?, sessionId: String?): Result<Unit> = makeApiCall {
        avRetrofitBuilder.apiService.callAVSendIceCandidates(callId, requestBody, sessionId)
    }

    suspend fun callAnswerCall(callId: String, requestBody: JSONObject?, sessionId: String?): Result<JSONObject> = makeApiCall {
        avRetrofitBuilder.apiService.callAnswerCall(callId, requestBody, sessionId)
    }

    suspend fun callReceived(callId: String, requestBody: JSONObject, sessionId: String?): Result<JsonObject> = makeApiCall {
        avRetrofitBuilder.apiService.callReceived(callId, requestBody, sessionId)
    }

    suspend fun camUpdate(callId: String, requestBody: JSONObject?, sessionId: String?): Result<Unit> = makeApiCall {
        avRetrofitBuilder.apiService.camUpdate(callId, requestBody, sessionId)
    }

    suspend fun cancelCall(callId: String, sessionId: String?): Result<Unit> = makeApiCall {
        avRetrofitBuilder.apiService.cancelCall(callId, sessionId)
    }

    suspend fun declineCall(callId: String, sessionId: String?): Result<Unit> = makeApiCall {
        avRetrofitBuilder.apiService.declineCall(callId, sessionId)
    }

    suspend fun endCall(callId: String, sessionId: String?): Result<Unit> = makeApiCall {
        avRetrofitBuilder.apiService.endCall(callId, sessionId)
    }

    suspend fun endCallWithUrl(url: String, sessionId: String?): Result<Unit> = makeApiCall {
        avRetrofitBuilder.apiService.endCallWithUrl(url, sessionId)
    }

    suspend fun frequentPolling(callId: String, sequenceNo: Int, sessionId: String?): Result<JsonObject> = makeApiCall {
        avRetrofitBuilder.apiService.frequentPolling(callId, sequenceNo, sessionId)
    }

    /**
     * This is the only call here that sends no sessionId.
     */
    suspend fun handOffCall(callId: String, requestBody: JSONObject?): Result<JsonObject> = makeApiCall {
        avRetrofitBuilder.apiService.handOffCall(callId, requestBody)
    }

    suspend fun holdStatusUpdate(callId: String, requestBody: JSONObject?, sessionId: String?): Result<Unit> = makeApiCall {
        avRetrofitBuilder.apiService.holdStatusUpdate(callId, requestBody, sessionId)
    }

    /**
     * The parameter userId shadows the class property of the same name.
     */
    suspend fun initiateAVCall(
        userId: String,
        currentUserId: String,
        callType: String,
        clientSupport: JSONObject,
        isSecretChatCall: Boolean?
    ): Result<JsonObject> = makeApiCall {
        // currentUserId goes before userId here, the reverse of this method's own parameter order;
        // keep the mapping if either list changes.
        avRetrofitBuilder.apiService.initiateAVCall(currentUserId, userId, callType, clientSupport, isSecretChatCall)
    }

    suspend fun micUpdate(callId: String, requestBody: JSONObject?, sessionId: String?): Result<Unit> = makeApiCall {
        avRetrofitBuilder.apiService.micUpdate(callId, requestBody, sessionId)
    }

    suspend fun pullOfferSdp(callId: String, sessionId: String?): Result<JsonObject> = makeApiCall {
        avRetrofitBuilder.apiService.pullOfferSdp(callId, sessionId)
    }

    suspend fun punchEvents(callId: String, requestBody: JSONObject?, sessionId: String?): Result<Unit> = makeApiCall {
        avRetrofitBuilder.apiService.punchEvents(callId, requestBody, sessionId)
    }

    suspend fun punchEventsOnCallEnd(callId: String, requestBody: JSONObject?, sessionId: String?): Result<Unit> = makeApiCall {
        avRetrofitBuilder.apiService.punchEventsOnCallEnd(callId, requestBody, sessionId)
    }

    suspend fun sendAVCallOfferSdp(callId: String, requestBody: JSONObject, sessionId: String?): Result<Unit> = makeApiCall {
        avRetrofitBuilder.apiService.sendAVCallOfferSdp(callId, requestBody, sessionId)
    }

    suspend fun sendAnswerSdp(callId: String, requestBody: JSONObject, sessionId: String?): Result<Unit> = makeApiCall {
        avRetrofitBuilder.apiService.sendAnswerSdp(callId, requestBody, sessionId)
    }

    suspend fun sendClientLog(callId: String, sessionId: String?): Result<Unit> = makeApiCall {
        avRetrofitBuilder.apiService.sendClientLog(callId, sessionId)
    }

    suspend fun sendFeedBack(callId: String, requestBody: JSONObject?, sessionId: String?): Result<Unit> = makeApiCall {
        avRetrofitBuilder.apiService.sendFeedBack(callId, requestBody, sessionId)
    }

    suspend fun stats(callId: String, requestBody: JSONObject, sessionId: String?): Result<Unit> = makeApiCall {
        avRetrofitBuilder.apiService.stats(callId, requestBody, sessionId)
    }

    suspend fun uploadClientLogs(callId: String, sessionId: String?, logFile: MultipartBody.Part): Result<Unit> = makeApiCall {
        avRetrofitBuilder.apiService.uploadClientLogs(callId, sessionId, logFile)
    }
}
