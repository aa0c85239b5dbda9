/*
 * Sends network requests for the chat client: it builds query strings, joins a chat with a
 * hand-built form POST over a URL connection, and runs Retrofit calls on the IO dispatcher,
 * turning each Response or thrown error into an APIResult. doJoinChat needs the user's OAuth
 * token; without one it sends nothing and returns an empty CliqResponse. The two Retrofit wrappers
 * differ in how they handle errors: one keeps the raw error body, while the other parses it with
 * Gson into a reified error type and also carries the response headers.
 */
package com.zoho.cliq.chatclient.remote

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.ktx.getOauthToken
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.io.BufferedWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

@StabilityInferred(parameters = 0)
object NetworkingUtil {

    /**
     * Joins pairs in the map's iteration order with no URL encoding, and a null value is written
     * as "null"; for example {"a":"1","b":null} gives "?a=1&b=null", and an empty map gives "".
     */
    fun getQueryString(map: Map<String, String?>): String {
        var queryString: String = ""
        if (!map.isEmpty()) {
            queryString += "?"
            for ((key, value) in map) {
                // Right after the "?" the length is 1, so only the first pair goes without a
                // leading "&".
                queryString += ((if (queryString.length == 1) "" else "&") + key + "=" + value)
            }
        }
        return queryString
    }

    /**
     * Every exception is caught and logged, so the caller always gets a CliqResponse; if reading
     * the body fails, the status is already set but the data is not.
     */
    suspend fun doJoinChat(cliqUser: CliqUser, chatId: String): CliqResponse = withContext(Dispatchers.IO){
        var response = CliqResponse()
        try{
            val token = cliqUser.getOauthToken()
            // A null or empty token throws straight into the catch below, so no request is made.
            if (!token.isNullOrEmpty()) {
                val url = URLConstants.getResolvedUrl(cliqUser, "joinchat.api")
                val con = ChatServiceUtil.getURLConnection(cliqUser, url, token)
                con.setRequestMethod("POST")
                con.setRequestProperty("X-Consents-Version", "1")
                con.setRequestProperty("X-XHR-exception", "true")
                con.setConnectTimeout(30000)
                con.setReadTimeout(15000)
                con.setDoOutput(true)
                con.setDoInput(true)
                val data: HashMap<String, String> = HashMap<String, String>()
                data.put("chid", chatId)
                data.put("sid", ZCUtil.getSID(cliqUser))
                val postData: String = ChatServiceUtil.getPostDataString(data)
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                val postDataBytes = postData.toByteArray()
                // Kotlin's toByteArray() encodes in UTF-8, the same charset the writer uses, so
                // this length matches the bytes actually sent.
                con.setRequestProperty("Content-Length", postDataBytes.size.toString())
                val writer = BufferedWriter(
                    OutputStreamWriter(con.getOutputStream(), StandardCharsets.UTF_8)
                )
                writer.write(postData)
                writer.flush()
                writer.close()
                con.connect()
                var inputstream: InputStream? = null
                val httpStatusCode = con.getResponseCode()
                // Only 200 and 204 count as success; any other code is passed to checkandLogout,
                // and the body is read from the error stream, which may be null.
                if (httpStatusCode == 200 || httpStatusCode == 204) {
                    inputstream = con.getInputStream()
                } else {
                    IAMOAUTH2Util.checkandLogout(cliqUser, httpStatusCode)
                    inputstream = con.getErrorStream()
                }
                response.setHttpStatus(httpStatusCode)
                try {
                    if (inputstream != null) {
                        val inputStreamReader = InputStreamReader(inputstream, Charsets.UTF_8)
                        val result = inputStreamReader.use { it.readText() }
                        response.setData(result)
                    }
                } finally {
                    // Disconnects even if reading the body throws; that exception still reaches
                    // the outer catch.
                    con.disconnect()
                }
                return@withContext response
            } else {
                throw Exception()
            }
        }
        catch (e: Exception){
            Log.getStackTraceString(e)
        }
        return@withContext response
    }

    /**
     * The block is noinline because it is passed as a value into withContext; any throwable,
     * including a network failure, becomes an error with code -1.
     */
    suspend inline fun <ResultType : Any> makeApiCall(noinline block : suspend () -> Response<ResultType>) : APIResult<out ResultType , out Any> {
        return try {
            withContext(Dispatchers.IO){
                val response = block()
                if (response.isSuccessful) {
                    APIResult.success(response.code(), response.body())
                } else {
                    APIResult.error(response.code(), response.errorBody(), null)
                }
            }
        } catch (ex: Throwable) {
            Log.getStackTraceString(ex)
            APIResult.error(-1, null, null)
        }
    }

    /**
     * ErrorType must be reified so that ErrorType::class.java can be given to Gson; an error body
     * that fails to parse throws and ends up in the catch as code -1.
     */
    suspend inline fun <reified ResultType: Any, reified ErrorType: Any> makeApiCallWithErrorType(noinline block: suspend () -> Response<ResultType>):
            APIResult<out ResultType, out ErrorType> {
        return try {
            withContext(Dispatchers.IO) {
                val response = block()
                if (response.isSuccessful) {
                    APIResult.success(response.code(), response.body(), response.headers())
                } else {
                    // The error body is read in full as text; Gson returns null for a null string,
                    // so a missing error body gives a null error value.
                    APIResult.error(
                        response.code(), RetrofitBuilder.gson.fromJson(
                            response.errorBody()?.charStream()?.readText(),
                            ErrorType::class.java
                        ), null, response.headers()
                    )
                }
            }
        } catch (ex: Throwable) {
            Log.getStackTraceString(ex)
            APIResult.error(-1, null, null, null)
        }
    }
}
