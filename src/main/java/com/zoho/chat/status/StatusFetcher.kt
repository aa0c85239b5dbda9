/*
 * Fetches the user's status with an authenticated GET and stores it in that user's shared
 * preferences. refreshStatus builds the URL, calls get, parses the body as a StatusResponse and
 * writes code and message from every item that has objString. get turns the callback-based token
 * request into a coroutine on Dispatchers.IO and resumes it with either the response body or null.
 * Both functions give a failure value instead of throwing on token, network, HTTP or parse errors.
 */
package com.zoho.chat.status

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.remote.utils.RetrofitBuilder
import com.zoho.cliq.chatclient.status.data.datasources.remote.responses.StatusResponse
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Reads the user's status from the server ("getstatus.api") into the preferences the status views
 * read ("statuscode", "statusmsg"). The answer has the shape of a set-status answer.
 */
object StatusFetcher {

    /** True when a status was read and stored. */
    suspend fun refreshStatus(cliqUser: CliqUser): Boolean {
        // A null from get covers a missing token, a non-200 reply and a connection error, and ends
        // in false before any parsing.
        val body = get(cliqUser, URLConstants.getResolvedUrl(cliqUser, URLConstants.GETSTATUS)) ?: return false
        return try {
            // Gson gives null for an empty body, which also counts as failure.
            val response = RetrofitBuilder.gson.fromJson(body, StatusResponse::class.java) ?: return false
            val editor = CommonUtil.getMySharedPreference(cliqUser.zuid).edit()
            var stored = false
            // Every item with objString writes the same keys, so when there are several items the
            // last one wins.
            response.forEach { item ->
                item.objString?.let { status ->
                    editor.putString("statuscode", status.scode)
                    // The message is written only when present, so an item without one leaves the
                    // previously stored message in place.
                    status.smsg?.let { editor.putString("statusmsg", it) }
                    stored = true
                }
            }
            // commit writes synchronously, so the values are already saved when true comes back.
            editor.commit()
            // This is false when no item had objString, even though the empty edit was committed.
            stored
        } catch (e: Exception) {
            // A malformed body ends up here and gives false.
            Log.getStackTraceString(e)
            false
        }
    }

    /** GET with the user's sign-in token, on an IO thread; null on any failure. */
    suspend fun get(cliqUser: CliqUser, url: String): String? = withContext(Dispatchers.IO) {
        // Suspends until the token listener resumes the coroutine with a body or with null.
        suspendCoroutine { continuation ->
            IAMOAUTH2Util.getToken(cliqUser, object : IAMOAUTH2Util.Listener {
                override fun onComplete(token: String) {
                    var connection: HttpURLConnection? = null
                    val body = try {
                        connection = ChatServiceUtil.getURLConnection(cliqUser, url, token)
                        connection.requestMethod = "GET"
                        // Only HTTP 200 yields a body. Any other code, 204 included, yields null.
                        if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                            connection.inputStream.bufferedReader().use { it.readText() }
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        Log.getStackTraceString(e)
                        null
                    } finally {
                        // The connection is closed after a successful read and after a failure
                        // alike.
                        connection?.disconnect()
                    }
                    // Resuming after the finally block means the connection is already closed when
                    // the caller continues.
                    continuation.resume(body)
                }

                override fun onError() {
                    // A token failure is reported as null, the same as an HTTP failure, so
                    // refreshStatus returns false.
                    continuation.resume(null)
                }
            })
        }
    }
}
