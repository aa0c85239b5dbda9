/*
 * Looks up a channel by its name through api/v1/channelsbyname and wraps the reply in a
 * CliqResponse. execute builds the URL, sends a GET, and reads the body from the success or error
 * stream; the finally block then decides the code from status and body.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection

class GetChannelByNameTask(
    cliqUser: CliqUser?,
    private val name: String,
) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val cliqResponse = CliqResponse()

        var status = 0
        var response: String? = null
        try {
            // The name is placed into the %1$s slot of the path, and this constructor parameter is
            // non-null, so there is no empty-name check before the call.
            val url = URLConstants.getResolvedUrl(cliqUser,"api/v1/channelsbyname/%1\$s", name)

            val urlConnection = getURLConnection(url, iamToken)
            urlConnection.apply {
                readTimeout = 30 * 1000 // milliseconds
                connectTimeout = 15 * 1000 // milliseconds
                requestMethod = "GET"
            }
            status = urlConnection.responseCode
            // A 401, for example, is passed to checkandLogout and its error body is returned with
            // code NETWORK_ERROR.
            response = if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_NO_CONTENT) {
                IAMOAUTH2Util.checkandLogout(cliqUser, status)
                urlConnection.errorStream.bufferedReader().readText()
            } else {
                urlConnection.inputStream.bufferedReader().readText()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            // Runs on every path, so httpStatus is always set: 0 if the request never got a
            // status.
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
