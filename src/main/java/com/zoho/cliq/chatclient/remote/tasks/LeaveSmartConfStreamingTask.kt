/*
 * Posts a leave request to the conferences endpoint for bid and reports the result as a
 * CliqResponse. Status and body come from the try block. The finally block computes success once
 * and uses it both for the first code and for the body-based override.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util

class LeaveSmartConfStreamingTask(cliqUser: CliqUser?, private val bid: String) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var responseCode = 0
        var data: String? = null
        try {
            val url = URLConstants.getResolvedUrl(cliqUser, "api/v2/conferences/%1\$s/leave", bid)
            val connection = getURLConnection(url, iamToken)
            // Timeouts are 30 seconds for reads and 15 seconds for connecting. A failure before
            // the status arrives leaves responseCode at 0, which counts as not successful.
            connection.setReadTimeout(30000)
            connection.setConnectTimeout(15000)
            connection.setRequestMethod("POST")
            responseCode = connection.getResponseCode()

            if (responseCode == 200 || responseCode == 204) {
                data = connection.getInputStream().bufferedReader().readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                data = connection.getErrorStream().bufferedReader().readText()
            }
        } catch (e: java.lang.Exception) {
            Log.getStackTraceString(e)
        } finally {
            response.setHttpStatus(responseCode)
            // Both 200 and 204 map to OK here.
            val success = responseCode == 200 || responseCode == 204
            if (success) {
                response.setCode(CliqResponse.Code.OK)
            } else {
                response.setCode(CliqResponse.Code.NETWORK_ERROR)
            }
            // Data is set only when the body is non-empty. On failure it replaces NETWORK_ERROR
            // with GENERAL_ERROR, so a 500 with an error body ends as GENERAL_ERROR.
            if (data != null && data.isNotEmpty()) {
                response.setData(data)
                if (!success) {
                    response.setCode(CliqResponse.Code.GENERAL_ERROR)
                }
            }
        }
        return response
    }
}
