/*
 * Wraps the custom emoji and sticker HTTP calls in suspend functions that build a URL from the
 * user's app network base, attach an OAuth header and map the Retrofit response into an APIResult.
 * Two methods post to a by-key "/copy" path for one emoji or sticker. The other two fetch the
 * emoji or sticker listing, filtered by optional query parameters. Each call switches to
 * Dispatchers.IO, invokes CustomExpressionService, then returns success with body and headers, or
 * error with the Gson-parsed error body.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.remote

import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.Smiley
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.responses.SmileyData
import com.zoho.cliq.chatclient.expressions.data.datasources.remote.services.CustomExpressionService
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.NetworkingUtil
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Remote source for custom emoji and sticker endpoints; each call turns every outcome except
 * cancellation into an APIResult instead of throwing.
 */
class CustomExpressionsRemoteDataSource(
    private val customExpressionService: CustomExpressionService,
) {
    /**
     * Relative paths joined to URLConstants.getAppNetworkUrl with a "/". The two list endpoints
     * get a query string appended; the two by-key endpoints get a key and a "/copy" suffix.
     */
    private val customStickerEndPoint = "api/v2/stickers"
    private val customEmojisEndPoint = "api/v2/customemojis"
    private val customEmojiByKey = "api/v2/customemojisbykey"
    private val customStickerByKey = "api/v2/stickersbykey"

    suspend fun addEmojiToCollections(cliqUser: CliqUser, key: String): APIResult<Smiley, Error> {
        // Example: key "abc" gives base + "/api/v2/customemojisbykey/abc/copy". The key is
        // concatenated as given, so it must already be valid inside a path segment.
        val url = URLConstants.getAppNetworkUrl(cliqUser) + "/" + customEmojiByKey + "/" + key + "/copy"

        return try {
            withContext(Dispatchers.IO) {
                // getOauthToken()!! throws when the user has no token. That exception is caught
                // below and turns into error(-1) rather than reaching the caller.
                val response =
                    customExpressionService.addEmojiToCollections(
                        url,
                        ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
                    )
                // isSuccessful means a 2xx code. Otherwise the raw error text is parsed into
                // Error. A missing error body yields a null string, which Gson maps to a null
                // error object. A body that is not valid JSON throws and ends in the catch block.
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
        } catch (t: Throwable) {
            // Rethrowing keeps coroutine cancellation working. Without it, a cancelled caller
            // would receive error(-1) and go on running as if the request had failed.
            if (t is CancellationException) throw t
            Log.e(javaClass.simpleName, Log.getStackTraceString(t))
            // Code -1 marks a failure with no usable HTTP response. The error, extra field and
            // headers are all null, so callers cannot tell these cases apart.
            APIResult.error(-1, null, null, null)
        }
    }

    /**
     * Mirrors addEmojiToCollections against the sticker by-key path, with the same success, error
     * and -1 outcomes.
     */
    suspend fun addStickerToCollections(cliqUser: CliqUser, key: String): APIResult<Smiley, Error> {
        val url = URLConstants.getAppNetworkUrl(cliqUser) + "/" + customStickerByKey + "/" + key + "/copy"

        return try {
            withContext(Dispatchers.IO) {
                val response =
                    customExpressionService.addStickerToCollections(
                        url,
                        ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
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
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            Log.e(javaClass.simpleName, Log.getStackTraceString(t))
            APIResult.error(-1, null, null, null)
        }
    }

    /**
     * Every filter defaults to null, so a call with only cliqUser requests the unfiltered listing.
     */
    suspend fun getCustomEmojis(
        cliqUser: CliqUser,
        nextToken: String? = null,
        scope: String? = null,
        status: String? = null,
        searchKey: String? = null
    ): APIResult<SmileyData, Any> {

        // Only non-null, non-empty values become parameters. For example, scope = "org" with
        // everything else null or "" yields a map holding just scope. Pass the next_token taken
        // from an earlier page to continue paging.
        val queryObj = HashMap<String, String>()
        if (!nextToken.isNullOrEmpty())
            queryObj["next_token"] = nextToken
        if (!scope.isNullOrEmpty())
            queryObj["scope"] = scope
        if (!status.isNullOrEmpty())
            queryObj["status"] = status
        if (!searchKey.isNullOrEmpty())
            queryObj["search"] = searchKey

        // The map is turned into the suffix appended directly after the endpoint. The map is a
        // HashMap, so the parameter order is not fixed.
        val queryStr = NetworkingUtil.getQueryString(queryObj)
        val url = URLConstants.getAppNetworkUrl(cliqUser) + "/" + customEmojisEndPoint + queryStr

        return try {
            withContext(Dispatchers.IO) {
                val response = customExpressionService.getCustomEmojis(
                    url,
                    ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
                )
                if (response.isSuccessful) {
                    APIResult.success(response.code(), response.body(), response.headers())
                } else {
                    // The error body is parsed as Any rather than Error, so any JSON shape is
                    // accepted, usually as a map, list or primitive. A null body still gives a
                    // null error.
                    response.code().let { code ->
                        RetrofitBuilder.gson.fromJson(
                            response.errorBody()?.charStream()?.readText(),
                            Any::class.java
                        )
                            .let { errBody ->
                                APIResult.error(
                                    code,
                                    errBody,
                                    null,
                                    response.headers()
                                )
                            }
                    }
                }
            }
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            Log.e(javaClass.simpleName, Log.getStackTraceString(t))
            APIResult.error(-1, null, null, null)
        }
    }

    /**
     * Same query building and response mapping as getCustomEmojis, but against the stickers
     * endpoint and CustomExpressionService.getStickers.
     */
    suspend fun getCustomStickers(
        cliqUser: CliqUser,
        nextToken: String? = null,
        scope: String? = null,
        status: String? = null,
        searchKey: String? = null
    ): APIResult<SmileyData, Any> {

        val queryObj = HashMap<String, String>()
        if (!nextToken.isNullOrEmpty())
            queryObj["next_token"] = nextToken
        if (!scope.isNullOrEmpty())
            queryObj["scope"] = scope
        if (!status.isNullOrEmpty())
            queryObj["status"] = status
        if (!searchKey.isNullOrEmpty())
            queryObj["search"] = searchKey

        val queryStr = NetworkingUtil.getQueryString(queryObj)
        val url = URLConstants.getAppNetworkUrl(cliqUser) + "/" + customStickerEndPoint + queryStr

        return try {
            withContext(Dispatchers.IO) {
                val response = customExpressionService.getStickers(
                    url,
                    ZCUtil.getOAuthTokenForHeader(cliqUser.getOauthToken()!!)
                )
                if (response.isSuccessful) {
                    APIResult.success(response.code(), response.body(), response.headers())
                } else {
                    response.code().let { code ->
                        RetrofitBuilder.gson.fromJson(
                            response.errorBody()?.charStream()?.readText(),
                            Any::class.java
                        )
                            .let { errBody ->
                                APIResult.error(
                                    code,
                                    errBody,
                                    null,
                                    response.headers()
                                )
                            }
                    }
                }
            }
        } catch (t: Throwable) {
            // As in the other methods, only cancellation escapes; any other failure becomes
            // error(-1).
            if (t is CancellationException) throw t
            Log.e(javaClass.simpleName, Log.getStackTraceString(t))
            APIResult.error(-1, null, null, null)
        }
    }

}
