/*
 * Loads the tabs of one channel from api/v2/channels/{id}/tabs and returns them as a CliqResponse.
 * execute checks the id, opens a GET with explicit headers and timeouts, reads the reply, and the
 * finally block sets httpStatus, data and code from whatever was read. The status, body and
 * result-code handling matches the other tasks shown here.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection

class GetChannelAppletsTabsTask(
    cliqUser: CliqUser?,
    private val channelId: String?,
) : CliqTask(cliqUser){

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val cliqResponse = CliqResponse()

        var status = 0
        var response: String? = null
        try {
            // A null or empty channelId throws before any connection is made, so the caught
            // exception leaves status 0 and the result is GENERAL_ERROR.
            if(channelId.isNullOrEmpty()) throw Exception("channel id is empty. API call skipped.")
            // channelId fills the %1$s placeholder in the path.
            val url = URLConstants.getResolvedUrl(cliqUser,"api/v2/channels/%1\$s/tabs", channelId)

            val urlConnection = getURLConnection(url, iamToken)
            urlConnection.requestMethod = "GET"
            urlConnection.setRequestProperty("Accept", "*/*")
            urlConnection.setRequestProperty("X-Consents-Version", "1")
            urlConnection.connectTimeout = 30 * 1000 // milliseconds
            urlConnection.readTimeout = 30 * 1000 // milliseconds
            // The request is opened explicitly here; reading responseCode next waits for the
            // server's reply.
            urlConnection.connect()

            status = urlConnection.responseCode
            // For statuses other than 200 and 204, checkandLogout is called before the error
            // stream is read; if that stream is null, the exception is caught and the result
            // becomes GENERAL_ERROR while httpStatus keeps the server's status.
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
