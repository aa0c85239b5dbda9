/*
 * Fetches the user field definitions from the v2 userfields endpoint and wraps the body and status
 * in a CliqResponse. Nothing is written and connect is never called; reading responseCode opens
 * the connection and sends the request. The finally block then sets the status, data and code
 * whatever happened.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection

class GetUserFieldTask (cliqUser: CliqUser?): CliqTask(cliqUser) {

    override fun execute(
        cliqUser: CliqUser,
        iamToken: String
    ): CliqResponse {
        val cliqResponse = CliqResponse()
        var code = 0
        var response: String? = null

        try {
            val apiEndPoint =URLConstants.getResolvedUrl(cliqUser, "api/v2/userfields")

            val connection = getURLConnection(apiEndPoint, iamToken).apply {
                // Only a JSON content type header is added here; no request method or timeouts are
                // set in this task.
                setRequestProperty("Content-Type","application/json;charset=utf-8")
            }

            code = connection.responseCode

            // 200 and 204 read the input stream. Any other status goes to checkandLogout and then
            // to the error stream.
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_NO_CONTENT) {
                response = connection.inputStream.bufferedReader().readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, code)
                response = connection.errorStream.bufferedReader().readText()
            }
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        } finally {
            cliqResponse.setHttpStatus(code)
            if (response != null) {
                cliqResponse.setData(response)
                // Only 200 counts as OK. A 204 whose body was read is recorded as NETWORK_ERROR,
                // and a null response left by any exception is recorded as GENERAL_ERROR.
                if (code == HttpURLConnection.HTTP_OK) {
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
