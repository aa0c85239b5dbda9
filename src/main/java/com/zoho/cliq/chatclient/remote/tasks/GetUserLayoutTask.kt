/*
 * Requests the layout named by unique_name profile_details_android from the users endpoint and
 * returns it in a CliqResponse. The status decides whether the body comes from the input or the
 * error stream. Non-success statuses are also passed to IAMOAUTH2Util.checkandLogout, and the
 * finally block maps the outcome to a code.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection

class GetUserLayoutTask  (cliqUser : CliqUser?) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        // The status starts at 0, so a failure before any reply reports 0.
        var responseCode = 0
        var responseData: String? = null

        try {
            val connection = getURLConnection(
                URLConstants.getResolvedUrl(cliqUser, "api/v2/users") + "/layout?unique_name=profile_details_android",
                iamToken
            )
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8")
            // There is no explicit connect() call here: reading responseCode makes
            // HttpURLConnection connect and send the request first.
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
            // responseData is null only when something threw, which yields GENERAL_ERROR. Any body
            // that was read is kept, and both 200 and 204 count as OK.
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
