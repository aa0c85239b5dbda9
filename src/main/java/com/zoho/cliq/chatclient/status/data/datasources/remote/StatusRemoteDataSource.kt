/*
 * Exposes the app's status network calls as suspend functions that return APIResult values. The
 * mobile-settings fetch and the two quiet-DND updates each build a Retrofit request inside
 * makeApiCall. That request uses the user's app network URL plus an OAuth header, and makeApiCall
 * turns the response or any error into a result. setStatus instead hands the work to the
 * callback-based SetStatusUtil and suspends until its listener reports back.
 */
package com.zoho.cliq.chatclient.status.data.datasources.remote

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.status.data.datasources.local.requests.QuietDays
import com.zoho.cliq.chatclient.status.data.datasources.local.requests.QuietHours
import com.zoho.cliq.chatclient.status.data.datasources.remote.responses.StatusResponse
import com.zoho.cliq.chatclient.utils.MobilePreferences
import com.zoho.cliq.chatclient.utils.SetStatusUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import retrofit2.Response

object StatusRemoteDataSource {

    // Runs the request on the IO dispatcher; any thrown error other than cancellation becomes an
    // error result with code -1.
    private suspend inline fun <reified ResultType, ErrorType> makeApiCall(
        crossinline block: suspend () -> Response<ResultType>
    ): APIResult<ResultType, ErrorType> {
        return try {
            withContext(Dispatchers.IO) {
                val response = block()
                // A non-2xx response is not thrown, so the caller gets an error carrying the real
                // HTTP code, such as 401, with no body, rather than -1.
                if (response.isSuccessful)
                    APIResult.success(response.code(), response.body())
                else {
                    APIResult.error(response.code(), null, null)
                }
            }
        } catch (exception: Throwable) {
            // Rethrowing cancellation lets a cancelled caller stop normally; catching it here
            // would turn cancellation into an ordinary -1 error result.
            if (exception is CancellationException) throw exception
            Log.e("StatusRemoteDataSource", Log.getStackTraceString(exception))
            APIResult.error(-1, null, null)
        }
    }

    suspend fun getMobileSettings(cliqUser: CliqUser) = makeApiCall<MobilePreferences, Any> {
        // If the user has no OAuth token, the !! throws inside the block, and makeApiCall reports
        // that as an error with code -1.
        RetrofitBuilder
            .statusService.getMobileSettings(
                URLConstants.getAppNetworkUrl(cliqUser) + "/getmobilepreferences.api",
                ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
            )
    }

    /**
     * The codes are fixed here: 200 for success and 400 for any failure, because the listener
     * passes no HTTP code. The coroutine stays suspended until SetStatusUtil calls one of the two
     * listener methods.
     */
    suspend fun setStatus(
        cliqUser : CliqUser,
        statusCode: Int,
        statusMessage: String?
    ) = suspendCancellableCoroutine<APIResult<StatusResponse, Any>> { continuation ->
        SetStatusUtil(
            cliqUser,
            null,
            statusCode,
            statusMessage,
            object : SetStatusUtil.Listener {
                override fun onStatusUpdateSuccess(statusResponse: StatusResponse) {
                    continuation.resume(
                        APIResult.success(
                            200,
                            statusResponse
                        )
                    )
                }

                override fun onStatusUpdateFailure() {
                    continuation.resume(
                        APIResult.error(
                            400,
                            null,
                            null
                        )
                    )
                }

            }
        ).start()
    }

    suspend fun updateQuietDNDDays(
        cliqUser: CliqUser,
        quietDays : String = ""
    ) = makeApiCall<Unit, Any> {
        val map = mutableMapOf<String, String>()
        val quietDay = QuietDays(quietDays)
        // The QuietDays object is turned into a JSON string with the shared Gson instance and sent
        // as the single dnd field of the request map.
        map["dnd"] = RetrofitBuilder.gson.toJson(quietDay)
        RetrofitBuilder
            .statusService
            .updateQuietDND(
                URLConstants.getAppNetworkUrl(cliqUser) + "/updatemobilesettings.api",
                ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                map
            )
    }

    suspend fun updateQuietDNDHours(
        cliqUser: CliqUser,
        quietHours : String = ""
    ) = makeApiCall<Unit, Any> {
        // This builds the same request as updateQuietDNDDays, except that QuietHours wraps the
        // string, so days and hours share both the endpoint and the dnd key.
        val map = mutableMapOf<String, String>()
        val quietHour = QuietHours(quietHours)
        map["dnd"] = RetrofitBuilder.gson.toJson(quietHour)
        RetrofitBuilder
            .statusService
            .updateQuietDND(
                URLConstants.getAppNetworkUrl(cliqUser) + "/updatemobilesettings.api",
                ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                map
            )
    }
}
