/*
 * Marks a single reminder complete with a PUT that carries no body, and maps the result into a
 * CliqResponse, treating only status 204 as success. The connection is configured but never
 * explicitly connected; reading responseCode sends the request. Outcomes map as follows: a body
 * plus 204 gives OK, a body with any other status gives NETWORK_ERROR, and no body gives
 * GENERAL_ERROR.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util

class CompleteReminderTask(
    cliqUser: CliqUser?,
    private val reminder_id: String
) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var responseCode = 0
        var data: String? = null

        try {
            val endPoint = "api/v2/reminders/%1\$s/complete"
            // reminder_id is passed along with the template so the %1$s slot in the endpoint can
            // take it.
            val finalUrl = URLConstants.getResolvedUrl(cliqUser, endPoint, reminder_id)

            val connection = getURLConnection(finalUrl, iamToken).apply {
                doOutput = true
                doInput = true
                requestMethod = "PUT"
                // The value is in milliseconds, so the connection attempt gives up after 10
                // seconds.
                connectTimeout = 10000
            }

            responseCode = connection.responseCode
            // A 200 here counts as a failure and is routed to checkandLogout and the error stream.
            if (responseCode == 204) {
                data = connection.inputStream.bufferedReader().readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                data = connection.errorStream.bufferedReader().readText()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            response.httpStatus = responseCode
            if (data != null) {
                response.data = data
                if (responseCode == 204) {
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
