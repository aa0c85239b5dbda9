/*
 * Fetches the dynamic actions for an unfurled URL with a GET to api/v2/oembed/actions, passing the
 * URL-encoded link and an optional chat id as query parameters. execute returns a CliqResponse
 * whose code is OK for 200 or 204, and NETWORK_ERROR for other statuses with a readable body. It
 * is GENERAL_ERROR when no body was read, which includes the case where the URL is null or empty
 * and the call is skipped.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log

import androidx.compose.runtime.internal.StabilityInferred

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.NetworkingUtil
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util

import java.net.URLEncoder

@StabilityInferred(parameters = 0)
class UrlDynamicActionTask( cliqUser: CliqUser?,private val unfurledUrl: String?, val chatId: String? = null ) : CliqTask(cliqUser) {
    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var responseCode = 0
        var responseText: String? = null
        try {
            // Throwing here skips the request; the catch swallows it, and with responseText still
            // null the finally block reports GENERAL_ERROR with status 0.
            if (unfurledUrl.isNullOrEmpty()) throw Exception("FormsValues is empty. API call skipped.")

            val requestMap = HashMap<String, String>()

            if (!unfurledUrl.isNullOrEmpty()) {
                val encodedUrl = URLEncoder.encode(unfurledUrl, "UTF-8")
                requestMap["url"] = encodedUrl
            }

            // chat_id is added only when it is non-null and non-empty.
            chatId?.let {
                if (it.isNotEmpty()) {
                    requestMap["chat_id"] = it
                }
            }

            // The query string built from requestMap is appended directly to the resolved endpoint
            // path.
            val urlConnection = getURLConnection(
                URLConstants.getResolvedUrl(cliqUser, "api/v2/oembed/actions") + NetworkingUtil.getQueryString(requestMap),
                iamToken
            )

            urlConnection.setRequestMethod("GET")
            urlConnection.setRequestProperty("Accept", "*/*")
            urlConnection.setRequestProperty("X-XHR-exception", "true")
            urlConnection.setRequestProperty("X-Consents-Version", "1")
            urlConnection.setConnectTimeout(30 * 1000)
            urlConnection.setReadTimeout(30 * 1000)

            urlConnection.connect()

            responseCode = urlConnection.responseCode
            // Both 200 and 204 read the normal input stream; any other code triggers
            // checkandLogout and reads the error stream.
            responseText = if (responseCode == 200 || responseCode == 204) {
                urlConnection.inputStream.bufferedReader().readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                urlConnection.errorStream.bufferedReader().readText()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            response.httpStatus = responseCode
            // A missing body takes precedence over the status: if reading either stream failed,
            // the result is GENERAL_ERROR even when the status code was known.
            if (responseText != null) {
                response.data = responseText
                if (responseCode == 200 || responseCode == 204) {
                    response.code = CliqResponse.Code.OK
                } else {
                    response.code = CliqResponse.Code.NETWORK_ERROR
                }
            } else {
                response.data = null
                response.code = CliqResponse.Code.GENERAL_ERROR
            }
        }
        return response
    }
}
