/*
 * Fetches tab lists and form view details for a CliqUser from the server and wraps each outcome in
 * an APIResult. Each of the three calls resolves a user-specific URL, adds the user's OAuth
 * header, runs the Retrofit call on Dispatchers.IO and maps the HTTP response to success or error.
 * HTTP failures keep their status code and headers. Thrown exceptions collapse into an error with
 * code -1 and no body, so callers can tell local or transport failures from server rejections by
 * the code. Coroutine cancellation is the one exception passed through unchanged.
 */
package com.zoho.cliq.chatclient.supportmain

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses.Error
import com.zoho.cliq.chatclient.supportmain.response.FormViewResponse
import com.zoho.cliq.chatclient.supportmain.response.GetTabResponse
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlin.io.readText
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state; each call takes its inputs from its arguments and the shared RetrofitBuilder
 * service and Gson instance.
 */
object MainDataSource {

    /**
     * Sends only client=mobile as the query, while getAllowedTabs adds allowed=true.
     */
    suspend fun getNavigationTabs(
        cliqUser: CliqUser,
    ): APIResult<GetTabResponse, Error?> {
        return try {
            withContext(Dispatchers.IO) {
                val endpoint = URLConstants.getResolvedUrl(
                    cliqUser,
                    "api/v2/tabs"
                ) + "?client=mobile"
                // The !! throws if the user has no OAuth token; the catch below turns that
                // exception into a -1 result instead of letting it reach the caller.
                val response = RetrofitBuilder.mainService.getNavigationTabs(
                    url = endpoint,
                    authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
                )
                if (response.isSuccessful) {
                    // Retrofit's body() can be null even on a 2xx response, for example a 204, so
                    // a success result may carry no GetTabResponse.
                    APIResult.success(response.code(), response.body(), response.headers())
                } else {
                    // Error bodies are parsed into the remote Error model
                    APIResult.error(
                        response.code(),
                        RetrofitBuilder.gson.fromJson(
                            response.errorBody()?.charStream()?.readText(),
                            Error::class.java
                        ),
                        null,
                        response.headers()
                    )
                }
            }

        } catch (e: Throwable) {
            // Rethrowing keeps structured cancellation working; without it a cancelled caller
            // would receive an ordinary -1 error result and keep running.
            if (e is CancellationException) throw e
            Log.e("MainDataSource", "getNavigationTabs failed", e)
            APIResult.error(-1, null, null, null)
        }
    }

    /**
     * Uses the same service method and response handling as getNavigationTabs; only the
     * allowed=true query parameter differs.
     */
    suspend fun getAllowedTabs(
        cliqUser: CliqUser,
    ): APIResult<GetTabResponse, Error?> {
        return try {
            withContext(Dispatchers.IO) {
                val endpoint = URLConstants.getResolvedUrl(
                    cliqUser,
                    "api/v2/tabs"
                ) + "?client=mobile&allowed=true"
                val response = RetrofitBuilder.mainService.getNavigationTabs(
                    url = endpoint,
                    authToken = ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
                )
                if (response.isSuccessful) {
                    APIResult.success(response.code(), response.body(), response.headers())
                } else {
                    // When the error response has no body, readText is skipped and Gson gets null,
                    // which gives a null Error alongside the real status code.
                    APIResult.error(
                        response.code(),
                        RetrofitBuilder.gson.fromJson(
                            response.errorBody()?.charStream()?.readText(),
                            Error::class.java
                        ),
                        null,
                        response.headers()
                    )
                }
            }

        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Log.e("MainDataSource", "getAllowedTabs failed", e)
            APIResult.error(-1, null, null, null)
        }
    }

    /**
     * Requests the view action of one form; formId goes into the URL path and paramMap supplies
     * optional parameters.
     */
    suspend fun getFormViewDetails(
        cliqUser: CliqUser,
        formId:String,
        paramMap:HashMap<String,String>
    ): APIResult<FormViewResponse, Error?> {
        return try {
            withContext(Dispatchers.IO) {
                val endpoint = URLConstants.getResolvedUrl(
                    cliqUser,
                    "api/v2/forms/%1\$s/actions/view",formId
                )
                // associate builds a new map, so later changes to the caller's HashMap do not
                // affect this request.
                val params = paramMap.entries.associate { it.key to it.value }
                // ifEmpty swaps an empty map for null, so FormViewParams gets null rather than an
                // empty map when the caller passes no parameters.
                val response = RetrofitBuilder.mainService.getFormViewDetailsWithParams(
                    endpoint,
                    ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!),
                    FormViewParams(params.ifEmpty {null} )
                )
                if (response.isSuccessful) {
                    APIResult.success(response.code(), response.body(), response.headers())
                } else {
                    APIResult.error(
                        response.code(),
                        RetrofitBuilder.gson.fromJson(
                            response.errorBody()?.charStream()?.readText(),
                            Error::class.java
                        ),
                        null,
                        response.headers()
                    )
                }
            }

        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Log.e("MainDataSource", "getFormViewDetails failed", e)
            // Same fallback as the tab calls: code -1 with no error model and no headers.
            APIResult.error(-1, null, null, null)
        }
    }
}
