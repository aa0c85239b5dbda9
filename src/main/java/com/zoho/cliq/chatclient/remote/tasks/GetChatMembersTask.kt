/*
 * Fetches the participants of one chat from api/v1/chats/{id}/participants and returns them as a
 * CliqResponse. execute rejects a missing id, sends a GET, and reads the body from the input
 * stream on 200 or 204, otherwise from the error stream after passing the status to
 * checkandLogout. The finally block records the status and picks OK, NETWORK_ERROR or
 * GENERAL_ERROR.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection

class GetChatMembersTask(
    cliqUser: CliqUser?,
    private val chatId: String?,
) : CliqTask(cliqUser){
    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val cliqResponse = CliqResponse()

        var status = 0
        var response: String? = null
        try {
            // A null or empty chatId throws before any network work; the catch leaves status 0 and
            // response null, which yields GENERAL_ERROR.
            if(chatId.isNullOrEmpty()) throw Exception("Chat ID null. API call skipped.")
            val url = URLConstants.getResolvedUrl(cliqUser,"api/v1/chats/%1\$s/participants", chatId)

            val urlConnection = getURLConnection(url, iamToken)
            urlConnection.apply {
                readTimeout = 30 * 1000 // milliseconds
                connectTimeout = 15 * 1000 // milliseconds
                requestMethod = "GET"
            }
            status = urlConnection.responseCode
            // For a 403 with a body, data holds that body and the code is NETWORK_ERROR.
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
                // Reached when nothing was read, for example after a timeout or a missing id.
                cliqResponse.data = null
                cliqResponse.code = CliqResponse.Code.GENERAL_ERROR
            }
        }
        return cliqResponse
    }
}
