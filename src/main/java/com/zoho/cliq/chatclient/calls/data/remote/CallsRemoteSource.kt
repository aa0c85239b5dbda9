/*
 * Fetches call history, the missed-call summary, ongoing calls and call participants for the
 * current user from the mediasessions API, and clears the missed one-to-one call count through the
 * calls settings endpoint. Each public suspend method resolves its URL against the current user,
 * reads that user's OAuth token and makes one request on RetrofitBuilder.callsService inside
 * makeApiCall. makeApiCall turns the Retrofit Response into an APIResult, so callers get a success
 * or error result rather than an exception, except for cancellation. The class has no fields;
 * every request looks up the current user again.
 */
package com.zoho.cliq.chatclient.calls.data.remote

import android.util.Log
import com.zoho.cliq.chatclient.calls.data.remote.entities.ApiCallType
import com.zoho.cliq.chatclient.calls.data.remote.entities.CallsResponse
import com.zoho.cliq.chatclient.calls.data.remote.entities.MissedCallCountResponse
import com.zoho.cliq.chatclient.calls.data.remote.entities.OngoingCallsResponse
import com.zoho.cliq.chatclient.calls.data.remote.entities.ParticipantsResponse
import com.zoho.cliq.chatclient.calls.domain.entities.CallTabType
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.APIErrorResponse
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response

class CallsRemoteSource {

    /**
     * Asks for at most 100 entries of the chosen tab; to is passed through as is and from is sent
     * as lastModifiedTime.
     */
    suspend fun getCalls(callTabType: CallTabType, to: Long? = null, from: Long? = null): APIResult<CallsResponse, APIErrorResponse> {
        return makeApiCall {
            val api = RetrofitBuilder.callsService
            val url = URLConstants.getResolvedUrl(CommonUtil.getCurrentUser(), "api/v2/mediasessions")
            // If there is no current user or token, the !! below throws inside makeApiCall's try
            // block, and the caller receives an error result with code -1 instead of a crash.
            val oauthToken = CommonUtil.getCurrentUser()?.getOauthToken()
            api.getCalls(
                url,
                ZCUtil.getOAuthTokenForHeader(oauthToken!!),
                type = when(callTabType) {
                    CallTabType.All -> ApiCallType.All.type
                    CallTabType.MissedCall -> ApiCallType.MissedCall.type
                    CallTabType.Meeting -> ApiCallType.Meeting.type
                },
                limit = "100",
                to = to,
                filter = if(callTabType == CallTabType.MissedCall) ApiCallType.MissedCallFilter.type else null,
                lastModifiedTime = from
            )
        }
    }

    suspend fun getMissedCallsCount(): APIResult<MissedCallCountResponse, APIErrorResponse> {
        return makeApiCall {
            val api = RetrofitBuilder.callsService
            // Reads the summary endpoint, which is separate from the session list used by
            // getCalls.
            val url = URLConstants.getResolvedUrl(CommonUtil.getCurrentUser(), "api/v2/mediasessions/summary")
            val oauthToken = CommonUtil.getCurrentUser()?.getOauthToken()
            api.getMissedCallCount(url, ZCUtil.getOAuthTokenForHeader(oauthToken!!))
        }
    }

    suspend fun getOngoingCalls(): APIResult<OngoingCallsResponse, APIErrorResponse> {
        return makeApiCall {
            val api = RetrofitBuilder.callsService
            // Uses the same URL as getCalls but a different service method, with no tab type,
            // limit or time range.
            val url = URLConstants.getResolvedUrl(CommonUtil.getCurrentUser(), "api/v2/mediasessions")
            val oauthToken = CommonUtil.getCurrentUser()?.getOauthToken()
            api.getOngoingCalls(url, ZCUtil.getOAuthTokenForHeader(oauthToken!!))
        }
    }

    suspend fun getParticipants(nrsId: String): APIResult<ParticipantsResponse, APIErrorResponse> {
        return makeApiCall {
            val api = RetrofitBuilder.callsService
            // nrsId replaces the %1$s placeholder, and the request is limited to 50 participants.
            val url = URLConstants.getResolvedUrl(CommonUtil.getCurrentUser(), "api/v2/mediasessions/%1\$s/participants", nrsId)
            val oauthToken = CommonUtil.getCurrentUser()?.getOauthToken()
            api.getParticipants(url, ZCUtil.getOAuthTokenForHeader(oauthToken!!), 50)
        }
    }

    suspend fun updateMissedCallStatusAsRead(): APIResult<Unit, APIErrorResponse> {
        return makeApiCall {

            val jsonObject = JSONObject()
            // The request body is {"clear_missed_121_calls":true}.
            jsonObject.put("clear_missed_121_calls",true)

            val api = RetrofitBuilder.callsService
            val url = URLConstants.getResolvedUrl(CommonUtil.getCurrentUser(), "api/v2/settings/calls")
            val oauthToken = CommonUtil.getCurrentUser()?.getOauthToken()
            api.clearMissedCallCount(url, ZCUtil.getOAuthTokenForHeader(oauthToken!!), jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
        }
    }

    // Runs the request on the IO dispatcher and maps the response; cancellation propagates, any other failure yields an error result with code -1.
    private suspend inline fun <T> makeApiCall(crossinline call: suspend () -> Response<T>): APIResult<T, APIErrorResponse> {
        return try {
            withContext(Dispatchers.IO) {
                val response = call()
                if (response.isSuccessful) {
                    // The body can still be null on a success code, so callers must not assume
                    // data is present.
                    APIResult.success(response.code(), response.body(), response.headers())
                } else {
                    // If there is no error body, errorText is null and Gson returns null, so the
                    // error result has no APIErrorResponse.
                    val errorText = response.errorBody()?.charStream()?.readText()
                    APIResult.error(response.code(), RetrofitBuilder.gson.fromJson(errorText, APIErrorResponse::class.java), null, response.headers())
                }
            }
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation working; otherwise a cancelled request would
            // come back as an ordinary error.
            if (e is CancellationException) throw e
            Log.e("CallsRemoteSource", Log.getStackTraceString(e))
            // -1 is not an HTTP status. It marks a local failure, such as a missing token, a
            // network exception or an error body that cannot be parsed.
            APIResult.error(-1, null, null, null)
        }
    }
}
