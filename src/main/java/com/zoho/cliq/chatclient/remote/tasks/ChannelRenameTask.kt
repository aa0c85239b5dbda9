/*
 * Renames a channel with a PUT to the v1 channel URL, passing the new name as a query parameter
 * rather than in a body. The reply body, whether success or error text, becomes the response data.
 * The code is chosen from the status and from whether that body was read.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection

class ChannelRenameTask(
   cliqUser: CliqUser?,
   private val channelId: String,
   private val name: String
) : CliqTask(cliqUser) {
    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val cliqResponse = CliqResponse()
        var data: String? = null
        var responseCode: Int = 0
        try {

            // The channel id is filled in through the format string, while the name query is
            // appended to the resolved URL.
            val urlString = URLConstants.getResolvedUrl(cliqUser, "api/v1/channels/%1\$s",channelId) + "?name=" + name

            val httpURLConnection = getURLConnection(urlString, iamToken).apply {
                requestMethod = "PUT"
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
                setRequestProperty("Accept", "application/json")
            }

            httpURLConnection.connect()

            responseCode = httpURLConnection.responseCode
            // Only 200 counts as success here, not the 204 used by the reaction and block tasks.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                data = httpURLConnection.inputStream.bufferedReader().readText()
            } else {
                // If the error stream can't be read, the exception leaves data null and the result
                // becomes GENERAL_ERROR.
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                data = httpURLConnection.errorStream.bufferedReader().readText()
            }

        } catch (exception: Exception) {
            Log.getStackTraceString(exception)
        } finally {
            cliqResponse.setHttpStatus(responseCode)
            cliqResponse.setData(data)
            // A body read with status 200 gives OK, a body read with any other status gives
            // NETWORK_ERROR, and no body gives GENERAL_ERROR.
            if (data != null) {
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    cliqResponse.setCode(CliqResponse.Code.OK)
                } else {
                    cliqResponse.setCode(CliqResponse.Code.NETWORK_ERROR)
                }
            } else {
                cliqResponse.setCode(CliqResponse.Code.GENERAL_ERROR)
            }
        }
        return cliqResponse
    }

}
