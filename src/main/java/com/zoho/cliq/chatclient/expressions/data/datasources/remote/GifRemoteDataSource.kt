/*
 * Fetches one page of GIFs from the user's app network URL, optionally filtered by a search term,
 * and wraps the outcome in an APIResult. The query map is turned into a query string and appended
 * to the endpoint. The request runs on the IO dispatcher through the injected GifService. Every
 * outcome returns as a success or error result, including thrown exceptions other than
 * cancellation.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.remote

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.GifResponse
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.services.GifService
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.NetworkingUtil
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import java.util.HashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GifRemoteDataSource(
    private val gifService: GifService
) {
    private val gifEndPoint = "api/v2/gifs"

    suspend fun getGifs(
        cliqUser: CliqUser,
        pageNo: Int = 1,
        searchKey: String? = null
    ): APIResult<GifResponse, Any> {
        // p_no is always sent. search is added only when the key is non-null and non-empty, so an
        // empty string fetches unfiltered results just like null.
        val queryMap = HashMap<String, String>().apply {
            pageNo.toString().let {
                put("p_no", it)
            }
            if (!searchKey.isNullOrEmpty()) {
                put("search", searchKey)
            }
        }

        // The query string is appended straight after the endpoint, and no separator is added
        // here.
        val queryString = NetworkingUtil.getQueryString(queryMap)

        val url = "${URLConstants.getAppNetworkUrl(cliqUser)}/$gifEndPoint${queryString}"

        // Any throwable except cancellation, including the non-null assertion on a missing OAuth
        // token, becomes an error result instead of propagating.
        return runCatching {
            withContext(Dispatchers.IO) {
                gifService.getGifs(url, authToken = cliqUser.getOauthToken()!!).let {
                    if (it.isSuccessful) {
                        APIResult.success<GifResponse, Any>(
                            responseCode = it.code(),
                            data = it.body(),
                            headers = it.headers()
                        )
                    } else {
                        // The error body is parsed as a generic JSON value. Malformed JSON throws
                        // here and is turned into the -1 error below.
                        APIResult.error<GifResponse, Any>(
                            it.code(),
                            RetrofitBuilder.gson.fromJson(
                                it.errorBody()?.charStream()?.readText(),
                                Any::class.java
                            ),
                            null,
                            it.headers()
                        )
                    }
                }
            }
        }.getOrElse {
            // Cancellation is rethrown so the calling coroutine still stops when its scope is
            // cancelled. -1 marks a failure where no HTTP response was obtained.
            if (it is CancellationException) throw it
            Log.e("GifRemoteDataSource", Log.getStackTraceString(it))
            APIResult.error(-1, null, null, null)
        }
    }
}
