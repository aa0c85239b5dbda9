/*
 * Marks a reminder as incomplete with a PUT to its reminder URL and reports the server's reply as
 * a CliqResponse. The connection is configured before responseCode is read, because that read
 * sends the request. Choosing the body by status and mapping the outcome to OK, NETWORK_ERROR or
 * GENERAL_ERROR in the finally block follow the same pattern as the other tasks here.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection

class InCompleteReminderTask(cliqUser : CliqUser?,private val reminder_id :String) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var responseCode = 0
        var responseData: String? = null
        try {
            // reminder_id is the argument for the %1$s placeholder in the path template.
            val connection = getURLConnection(URLConstants.getResolvedUrl(cliqUser, "api/v2/reminders/%1\$s/incomplete",reminder_id),iamToken)
            connection.apply {
                doOutput = true
                doInput = true
                requestMethod = "PUT"
                // The connect timeout is 10 seconds. No read timeout is set here, so reads use
                // whatever the connection already has.
                connectTimeout = 10000
            }
            responseCode = connection.responseCode
            if ((responseCode == HttpURLConnection.HTTP_OK) || (responseCode == HttpURLConnection.HTTP_NO_CONTENT)) {
                responseData = connection.inputStream.bufferedReader(Charsets.UTF_8).readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                responseData = connection.errorStream.bufferedReader(Charsets.UTF_8).readText()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            response.setHttpStatus(responseCode)
            // Both 200 and 204 count as success. A null responseData means an exception cut the
            // request short.
            if (responseData != null) {
                response.setData(responseData)
                if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                    response.setCode(CliqResponse.Code.OK)
                } else {
                    response.setCode(CliqResponse.Code.NETWORK_ERROR)
                }
            } else {
                response.setData(null)
                response.setCode(CliqResponse.Code.GENERAL_ERROR)
            }
        }
        return response
    }
}
