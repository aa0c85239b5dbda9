/*
 * Lists the users allowed into a restricted channel, identified by ocId, through an authenticated
 * GET on a v1 endpoint and wraps the status and body in a CliqResponse. A null ocId stops the call
 * before connecting. Otherwise the response is read, the connection is disconnected in finally,
 * and the result is classified there.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import kotlin.io.readText

class GetRestrictedChannelMembersTask(cliqUser: CliqUser?, private val ocId: String?) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {

        val cliqResponse = CliqResponse()
        var httpStatus = 0
        var response: String? = null
        // Kept outside try so that finally can close it; it stays null when the ocId check throws.
        var connection: HttpURLConnection? = null

        try {

            // The thrown exception is caught below, leaving httpStatus 0 and response null, so the
            // result is GENERAL_ERROR.
            ocId ?: throw Exception("Channel ocID null. API call skipped.")

            // ocId fills the %1$s placeholder of the allowedusers path.
            connection = getURLConnection(URLConstants.getResolvedUrl(cliqUser, "api/v1/channels/%1\$s/allowedusers", ocId), iamToken)
            connection.readTimeout = 30000
            connection.connectTimeout = 15000
            connection.requestMethod = "GET"

            // Reading responseCode sends the request with the timeouts and method set above.
            httpStatus = connection.responseCode

            if (httpStatus == HttpURLConnection.HTTP_OK || httpStatus == HttpURLConnection.HTTP_NO_CONTENT) {
                response = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8)).use { it.readText() }
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, httpStatus)
                response = BufferedReader(InputStreamReader(connection.errorStream, Charsets.UTF_8)).use { it.readText() }
            }

        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        } finally {

            // Runs before the result is built, on success, on an error status and after an
            // exception alike.
            connection?.disconnect()

            cliqResponse.httpStatus = httpStatus

            if (response != null) {
                cliqResponse.data = response
                // For example, 204 gives OK with the body read from the input stream, while 403
                // gives NETWORK_ERROR with the error body as data.
                cliqResponse.code =
                    if (httpStatus == HttpURLConnection.HTTP_OK || httpStatus == HttpURLConnection.HTTP_NO_CONTENT) CliqResponse.Code.OK else CliqResponse.Code.NETWORK_ERROR
            } else {
                cliqResponse.data = null
                cliqResponse.code = CliqResponse.Code.GENERAL_ERROR
            }
        }

        return cliqResponse
    }
}
