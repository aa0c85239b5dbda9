/*
 * Wraps the remote-work REST endpoints for setting and clearing a user's status, remote check-in
 * and check-out, and fetching attendance details. Each public method builds its URL from the
 * user's app network URL and its auth header from the user's OAuth token, and passes the Retrofit
 * call to makeApiCall. makeApiCall runs that call on the IO dispatcher and turns the outcome,
 * including thrown exceptions, into an APIResult. The object keeps no state between calls.
 */
package com.zoho.cliq.chatclient.remote_work.data.datasources.remote

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.requests.GeoLocation
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.requests.UpdateStatusRequest
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses.CheckInOut
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses.Error
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses.RemoteWork
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses.Statuses
import com.zoho.cliq.chatclient.remote_work.domain.entities.GeoLocationData
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlin.io.readText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

object RemoteWorkRemoteDataSource {

    /**
     * Posts the status code and message to the statuses endpoint and returns the parsed Statuses
     * body on success.
     */
    suspend fun updateStatus(cliqUser: CliqUser, code: String, message: String) : APIResult<Statuses, Error>{
        return makeApiCall(block = {
            RetrofitBuilder.remoteWorkService.updateRemoteWorkStatus(
                "${URLConstants.getAppNetworkUrl(cliqUser)}/api/v2/statuses",
                authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                body = UpdateStatusRequest(code = code, message = message)
            )
        })
    }

    /**
     * Sends the same request body as updateStatus, plus an expiry, to the ephemeral statuses
     * endpoint; success carries no body, hence the Unit result.
     */
    suspend fun updateTimeOutStatus(cliqUser: CliqUser, code: String, expiry: Long, message: String) : APIResult<Unit, Error>{
        return makeApiCall(block = {
            RetrofitBuilder.remoteWorkService.updateTimedRemoteWorkStatus(
                "${URLConstants.getAppNetworkUrl(cliqUser)}/api/v2/statuses/ephemeral",
                authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                body = UpdateStatusRequest(code = code, message = message, expiry = expiry)
            )
        })
    }

    /**
     * Targets the same ephemeral URL as updateTimeOutStatus and sends no body, so it clears the
     * timed status that call sets.
     */
    suspend fun deleteTimedStatus(cliqUser: CliqUser): APIResult<Unit, Error> {
        return makeApiCall(block = {
            RetrofitBuilder.remoteWorkService.deleteTimedRemoteWorkStatus(
                "${URLConstants.getAppNetworkUrl(cliqUser)}/api/v2/statuses/ephemeral",
                authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
            )
        })
    }

    /**
     * A null location sends a null geo parameter rather than an empty JSON object. Otherwise
     * accuracy, latitude and longitude are serialized with the shared Gson instance.
     */
    suspend fun remoteCheckIn(cliqUser: CliqUser, location : GeoLocationData? = null) : APIResult<CheckInOut, Error> {
        return makeApiCall(block = {
            val geoLoc = location?.let { GeoLocation(it.accuracy, it.latitude,it.longitude) }
            RetrofitBuilder.remoteWorkService.remoteCheckIn(
                "${URLConstants.getAppNetworkUrl(cliqUser)}/api/v2/me/checkin",
                authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                if(geoLoc == null) null else RetrofitBuilder.gson.toJson(geoLoc)
            )
        })
    }

    suspend fun remoteCheckOut(cliqUser: CliqUser, location: GeoLocationData? = null) : APIResult<CheckInOut, Error> {
        // Unlike remoteCheckIn, the location is converted here, before makeApiCall, so this step
        // runs in the caller's context and outside makeApiCall's try block.
        val geoLocation = location?.let { GeoLocation(it.accuracy, it.latitude,it.longitude) }
        return makeApiCall(block = {
            RetrofitBuilder.remoteWorkService.remoteCheckout(
                "${URLConstants.getAppNetworkUrl(cliqUser)}/api/v2/me/checkout",
                authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                if(geoLocation == null) null else RetrofitBuilder.gson.toJson(geoLocation)
            )
        })
    }

    /**
     * The source=remote_tools query is fixed in the URL string itself, not passed as a Retrofit
     * query parameter.
     */
    suspend fun getUserAttendanceDetails(cliqUser: CliqUser) : APIResult<RemoteWork, Error>{
        return makeApiCall(block = {
            RetrofitBuilder.remoteWorkService.getUserAttendanceDetails(
                "${URLConstants.getAppNetworkUrl(cliqUser)}/api/v2/me?source=remote_tools",
                authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
            )
        })
    }

    // Runs the request on the IO dispatcher and maps the response (or any failure) to an APIResult
    private suspend inline fun <reified ResultType, reified ErrorType> makeApiCall(crossinline block: suspend () -> Response<ResultType>): APIResult<ResultType, ErrorType> {
        try {
            // Any throw inside here other than cancellation, including the `!!` on a missing OAuth
            // token in each block, lands in the catch below, so callers get an error result
            // instead of an exception.
            return withContext(Dispatchers.IO) {
                val result = block()
                // Retrofit treats only 2xx codes as successful. data may be null, for example when
                // the response has an empty body, as with Unit results.
                if (result.isSuccessful) {
                    APIResult.success(
                        responseCode = result.code(),
                        data = result.body()
                    )
                } else {
                    // The error body is read fully as text and parsed into ErrorType. If there is
                    // no error body, Gson receives a null string and returns null, so the error
                    // result holds only the HTTP code.
                    APIResult.error(
                        responseCode = result.code(),
                        error = RetrofitBuilder.gson.fromJson(
                            result.errorBody()?.charStream()?.readText(),
                            ErrorType::class.java
                        )
                    )
                }
            }
        } catch (throwable: Throwable) {
            // Rethrowing cancellation lets a cancelled coroutine stop normally instead of being
            // reported as a failed request.
            if (throwable is CancellationException) throw throwable
            Log.e("RemoteWorkRemoteDataSource", Log.getStackTraceString(throwable))
            // The code -1 marks a failure with no HTTP response at all, such as a network
            // exception, and no error payload is attached.
            return APIResult.error(
                responseCode = -1
            )
        }
    }
}
