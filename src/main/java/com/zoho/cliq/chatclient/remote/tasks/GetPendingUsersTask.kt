/*
 * Fetches the users whose status is pending with one authenticated GET and wraps the outcome in a
 * CliqResponse. execute opens the connection through getURLConnection with the IAM token and reads
 * either the body or the error body. The finally block then turns the status and text into a
 * result code, and it runs even when an exception was caught.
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

class GetPendingUsersTask(cliqUser: CliqUser?) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {

        val cliqResponse = CliqResponse()
        // Stays 0 when no response code is obtained, so the caller then sees httpStatus 0 together
        // with GENERAL_ERROR.
        var httpStatus = 0
        var response: String? = null

        try {

            val connection = getURLConnection("${URLConstants.getResolvedUrl(cliqUser, "api/v2/users")}?status=pending", iamToken)
            // Timeouts are in milliseconds: 30 s to read and 15 s to connect.
            connection.readTimeout = 30000
            connection.connectTimeout = 15000
            connection.requestMethod = "GET"
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            // Reading responseCode sends the request, so the timeouts, method and header must be
            // set before this line.
            httpStatus = connection.responseCode

            if (httpStatus == HttpURLConnection.HTTP_OK || httpStatus == HttpURLConnection.HTTP_NO_CONTENT) {
                response = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8)).use { it.readText() }
            } else {
                // On any other status, for example 401, the status goes to checkandLogout first
                // and the server's error body is still kept as the response.
                IAMOAUTH2Util.checkandLogout(cliqUser, httpStatus)
                response = BufferedReader(InputStreamReader(connection.errorStream, Charsets.UTF_8)).use { it.readText() }
            }

        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        } finally {

            cliqResponse.httpStatus = httpStatus

            // A non-null response means the server answered, so the code follows its status: 200
            // or 204 give OK, while 401 gives NETWORK_ERROR with the error body in data.
            if (response != null) {
                cliqResponse.data = response
                cliqResponse.code =
                    if (httpStatus == HttpURLConnection.HTTP_OK ||  httpStatus == HttpURLConnection.HTTP_NO_CONTENT) CliqResponse.Code.OK else CliqResponse.Code.NETWORK_ERROR
            } else {
                cliqResponse.data = null
                cliqResponse.code = CliqResponse.Code.GENERAL_ERROR
            }
        }

        return cliqResponse
    }

}
