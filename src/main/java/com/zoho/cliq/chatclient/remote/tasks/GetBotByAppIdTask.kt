/*
 * Fetches the bot list from the api/v2/bots endpoint, optionally narrowed to one store app id, and
 * wraps the outcome in a CliqResponse. execute builds the URL, opens a GET through CliqTask's
 * getURLConnection, reads the body from the input or error stream depending on the status, and its
 * finally block maps status and body to a result code.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection

/**
 * Task to fetch bot by app id.
 */
class GetBotByAppIdTask(
    cliqUser: CliqUser?,
    private val storeAppId: String?
) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val cliqResponse = CliqResponse()

        // Status stays 0 and response stays null if anything throws before the server answers,
        // which the finally block turns into GENERAL_ERROR.
        var status = 0
        var response: String? = null
        try {
            val path = "api/v2/bots"
            var url = URLConstants.getResolvedUrl(cliqUser, path)
            // A null storeAppId leaves the bare endpoint, so nothing is filtered; otherwise the id
            // is appended unchanged as the only query parameter.
            storeAppId?.let {
                url = "$url?store_app_id=$it"
            }

            val urlConnection = getURLConnection(url, iamToken)
            urlConnection.apply {
                readTimeout = 30 * 1000 // milliseconds
                connectTimeout = 15 * 1000 // milliseconds
                requestMethod = "GET"
            }
            status = urlConnection.responseCode
            // Any status other than 200 or 204 reads the error stream, so a 404 with a body ends
            // as NETWORK_ERROR with httpStatus 404.
            response = if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_NO_CONTENT) {
                IAMOAUTH2Util.checkandLogout(cliqUser, status)
                urlConnection.errorStream.bufferedReader().readText()
            } else {
                urlConnection.inputStream.bufferedReader().readText()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            cliqResponse.httpStatus = status
            if (response != null) {
                cliqResponse.data = response
                if (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_NO_CONTENT) {
                    cliqResponse.code = CliqResponse.Code.OK
                } else {
                    cliqResponse.code = CliqResponse.Code.NETWORK_ERROR
                }
            } else {
                cliqResponse.data = null
                cliqResponse.code = CliqResponse.Code.GENERAL_ERROR
            }

        }
        return cliqResponse
    }
}
