/*
 * Builds the client sync request for a user, sends it through the injected ClientManagerService
 * with an OAuth Authorization header, and converts the Retrofit response into an APIResult. A
 * success carries the code, body and headers, and an HTTP error carries the code, the error body
 * text and headers. The network work runs on the IO dispatcher.
 */
package com.zoho.cliq.chatclient.clientmanager.data.datasource.remote

import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.data.datasource.remote.services.ClientManagerService
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.NetworkingUtil
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.utils.ZCUtil

import kotlin.io.readText

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClientManagerRemoteDataSource(
    private val clientManagerRemoteDataSource: ClientManagerService
) {

    /**
     * lastModifiedTime defaults to 0, which leaves lastsynctime out of the query; passing 1234
     * adds lastsynctime=1234 next to client_type=android.
     */
    suspend fun getClientSync(
        cliqUser: CliqUser,
        lastModifiedTime: Long = 0
    ): APIResult<String, String> {
        // Every failure other than cancellation, including a missing OAuth token tripping the !! below, is caught and
        // returned as an error result with code -1 instead of being thrown.
        return try {
            withContext(Dispatchers.IO) {
                val baseUrl = URLConstants.getAppNetworkUrl(cliqUser)
                val params = hashMapOf("client_type" to "android")

                //Last sync time is sent only when one is known
                when {
                    lastModifiedTime > 0 -> {
                        params.put("lastsynctime", lastModifiedTime.toString())
                    }
                }

                // The clientsync path is appended to the user's network base URL, followed by the
                // query string built from params.
                val url = baseUrl + "/api/v2/clientsync" + NetworkingUtil.getQueryString(params)
                // The raw token is formatted by ZCUtil into the value sent as the Authorization
                // header.
                val requestOauth =
                    ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)

                val response = clientManagerRemoteDataSource.getClientSync(url, requestOauth)

                when {
                    response.isSuccessful -> {
                        // The body is passed on as is, so a success result may still hold a null
                        // body.
                        APIResult.success(response.code(), response.body(), response.headers())
                    }
                    else -> APIResult.error(
                        response.code(),
                        error = response.errorBody()?.charStream()?.readText(),
                        headers = response.headers()
                    )
                }
            }

        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the caller's coroutine still cancels instead of
            // receiving an error result.
            if (throwable is CancellationException) throw throwable
            Log.e("ClientManagerRemoteDataSource", Log.getStackTraceString(throwable))
            APIResult.error(
                responseCode = -1,
            )
        }
    }

}
