/*
 * Requests the time zone list from the v2 timezones endpoint, passing the caller's version so the
 * server can reply 304 Not Modified. The connection is configured and opened inside apply. The
 * body comes from the input stream or the error stream, and the finally block turns the status and
 * body into a CliqResponse even after an exception.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection

class GetTimeZonesTask (cliqUser: CliqUser?,
                        private val timeZoneVersion: Int): CliqTask(cliqUser) {

    override fun execute(
        cliqUser: CliqUser,
        iamToken: String
    ): CliqResponse {
        val cliqResponse = CliqResponse()
        var code = 0
        var response: String? = null

        try {

            // For example, timeZoneVersion 3 gives .../api/v2/timezones?version=3.
            val apiEndPoint = URLConstants.getResolvedUrl(cliqUser,
                "api/v2/timezones") + "?version=" + timeZoneVersion

            val connection = getURLConnection(apiEndPoint, iamToken).apply {
                requestMethod = "GET"
                setRequestProperty("Accept", "*/*")
                setRequestProperty("X-Consents-Version", "1")
                // Connecting and reading are each limited to 30 seconds.
                connectTimeout = 30000
                readTimeout = 30000
                connect()
            }

            code = connection.responseCode
            // 304 is treated like 200 and 204: the body is read from the input stream and the code
            // later becomes OK.
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_NO_CONTENT || code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                response = connection.inputStream.bufferedReader().readText()
            } else {
                // Every other status goes to checkandLogout first. If the error stream cannot be
                // read, the exception leaves response null.
                IAMOAUTH2Util.checkandLogout(cliqUser, code)
                response = connection.errorStream.bufferedReader().readText()
            }
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        } finally {
            cliqResponse.setHttpStatus(code)
            // A null response means an exception happened before any body was read. It gives
            // GENERAL_ERROR with whatever status was recorded, or 0 if none was.
            if (response != null) {
                cliqResponse.setData(response)
                if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_NO_CONTENT || code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    cliqResponse.setCode(CliqResponse.Code.OK)
                } else {
                    cliqResponse.setCode(CliqResponse.Code.NETWORK_ERROR)
                }
            } else {
                cliqResponse.setData(null)
                cliqResponse.setCode(CliqResponse.Code.GENERAL_ERROR)
            }
        }
        return cliqResponse
    }
}
