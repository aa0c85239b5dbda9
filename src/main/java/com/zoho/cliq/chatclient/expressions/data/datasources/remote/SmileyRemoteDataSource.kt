/*
 * Fetches the user's frequently used emojis from the emojis endpoint on the user's app network URL
 * and wraps the HTTP outcome in an APIResult. The request runs on the IO dispatcher. The user's
 * OAuth token is passed through ZCUtil to build the header value. Any throwable except
 * cancellation ends as an error result with code -1.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.remote

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.FrequentSmileys
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.services.SmileyService
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SmileyRemoteDataSource(
        private val smileyService: SmileyService
) {
    private val emojiEndPoint = "api/v2/emojis"

    suspend fun getFrequentEmojis(cliqUser: CliqUser): APIResult<FrequentSmileys, Any> =
            try {
                withContext(Dispatchers.IO) {
                    // The URL is built inside the IO block and the try, so a failure while
                    // building it is also caught below.
                    val url =
                            URLConstants.getAppNetworkUrl(cliqUser) + "/" + emojiEndPoint
                    smileyService.getFrequentlyUsedEmojis(
                        url,
                        ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
                    ).let {
                        if (it.isSuccessful) {
                            APIResult.success(
                                responseCode = it.code(),
                                data = it.body(),
                                headers = it.headers()
                            )
                        } else {
                            // Non-2xx responses keep their status code and headers. The error body
                            // is parsed as generic JSON, and malformed JSON throws into the catch
                            // below.
                            APIResult.error(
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
            } catch (e: Throwable) {
                // Cancellation is rethrown instead of being reported as an error, so structured
                // cancellation of the caller still works.
                if (e is CancellationException) throw e
                Log.e("SmileyRemoteDataSource", Log.getStackTraceString(e))
                APIResult.error(-1, null, null, null)
            }
}
