/*
 * Fetches one user's full profile, including check-in status, and wraps the result in a
 * CliqResponse. execute builds the user URL and reads the body from the input or error stream
 * depending on the status. The finally block alone sets the data and the code, so every path
 * returns a filled-in response.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection

class GetUserInfoTask (cliqUser : CliqUser?,private val userId :String?) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var responseCode = 0
        var responseData: String? = null
        try {

            // A null id is thrown so that the local catch handles it. responseData stays null, and
            // the result is GENERAL_ERROR with status 0.
            if (userId == null) {
                throw Exception("User ID null. API call skipped.")
            }
            // For userId "42", this requests the resolved users base followed by
            // /42?fields=all,checkin_status.
            val connection = getURLConnection(URLConstants.getResolvedUrl(cliqUser, "api/v2/users")+"/"+userId+"?fields=all,checkin_status",iamToken)
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8")
            connection.connect()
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
            if (responseData != null) {
                response.setData(responseData)
                // Only a 200 maps to OK. Any other status whose body was read, 204 included, gets
                // NETWORK_ERROR.
                if (responseCode == HttpURLConnection.HTTP_OK) {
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
