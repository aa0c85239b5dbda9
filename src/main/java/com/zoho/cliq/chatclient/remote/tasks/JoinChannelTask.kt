/*
 * Posts a join request for one channel and wraps the outcome in a CliqResponse. The try block
 * gathers a status code and a body. The finally block always turns them into status, data and
 * code, so a response comes back even when an exception interrupts the request.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util

class JoinChannelTask(cliqUser: CliqUser?, private val ocId: String?) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var jsonResponseString: String? = null
        var responseCode = 0

        try {
            // A null or empty ID throws straight into the catch, so no connection opens and the
            // result is status 0, null data and GENERAL_ERROR.
            if (ocId == null || ocId.isEmpty()) {
                throw java.lang.Exception("Channel ID null/Empty. API call skipped.")
            }
            // The ID is passed both for the path placeholder and as the id query parameter.
            val url = URLConstants.getResolvedUrl(cliqUser, "api/v1/channels/%1\$s/join", ocId) + "?id=" + ocId
            val connection = getURLConnection(url, iamToken)
            connection.setRequestMethod("POST")
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.setRequestProperty("Accept", "application/json")
            connection.setDoOutput(true)
            connection.connect()

            responseCode = connection.getResponseCode()
            if (responseCode == 200 || responseCode == 204) {
                val inputStream = connection.getInputStream()
                jsonResponseString = inputStream.bufferedReader().readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                val errorStream = connection.getErrorStream()
                jsonResponseString = errorStream.bufferedReader().readText()
            }
            connection.disconnect()
        } catch (e: java.lang.Exception) {
            Log.getStackTraceString(e)
        } finally {
            response.setHttpStatus(responseCode)
            // Whether a body was read decides the code. A body with 200 or 204 gives OK, and a
            // body with any other status gives NETWORK_ERROR. No body at all gives GENERAL_ERROR,
            // for example when reading a stream throws.
            if (jsonResponseString != null) {
                response.setData(jsonResponseString)
                if (responseCode == 200 || responseCode == 204) {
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
