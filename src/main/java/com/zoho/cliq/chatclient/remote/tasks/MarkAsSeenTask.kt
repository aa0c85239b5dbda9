/*
 * Posts a mark-read request for one message in a chat and returns the outcome as a CliqResponse.
 * Parameters are checked first. The connection is kept in a nullable variable so the finally block
 * can disconnect it on every path. The code is set from the status before a non-empty body may
 * switch a failure to GENERAL_ERROR.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import javax.net.ssl.HttpsURLConnection

class MarkAsSeenTask(cliqUser: CliqUser?, private val chid: String?,  private val to_msguid: String?) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var responseCode = 0
        var responseData: String? = null
        var connection: HttpsURLConnection? = null

        try {
            // Both IDs must be non-empty. Otherwise the throw skips the request, and the caller
            // gets status 0 with NETWORK_ERROR, since no body was read.
            if (chid == null || chid.isEmpty() || to_msguid == null || to_msguid.isEmpty()) {
                throw java.lang.Exception("invalid param values. API call skipped.")
            }
            val url = URLConstants.getResolvedUrl(
                cliqUser,
                "api/v2/chats/%1\$s/messages/%2\$s/markread",
                chid,
                to_msguid
            )
            connection = getURLConnection(url, iamToken)
            connection.setRequestMethod("POST")
            connection.setRequestProperty("Content-Type", "application/json")
            connection.setRequestProperty("Accept", "*/*")
            connection.setRequestProperty("X-Consents-Version", "1")
            connection.setConnectTimeout(30000)
            connection.setReadTimeout(30000)
            connection.connect()

            responseCode = connection.getResponseCode()


            if (responseCode == 200 || responseCode == 204) {
                // use closes each reader after the whole body has been read.
                responseData = connection.getInputStream().bufferedReader().use { it.readText() }
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                responseData = connection.getErrorStream().bufferedReader().use { it.readText() }
            }
        } catch (e: java.lang.Exception) {
            Log.getStackTraceString(e)
        } finally {
            // Disconnecting here runs after success, failure or a thrown exception. connection
            // stays null if the failure came before getURLConnection returned.
            connection?.disconnect()
            response.setHttpStatus(responseCode)
            // Both 200 and 204 count as OK here.
            if (responseCode == 200 || responseCode == 204) {
                response.setCode(CliqResponse.Code.OK)
            } else {
                response.setCode(CliqResponse.Code.NETWORK_ERROR)
            }
            if (responseData != null && responseData.isNotEmpty()) {
                response.setData(responseData)
                if (responseCode != 200 && responseCode != 204) {
                    response.setCode(CliqResponse.Code.GENERAL_ERROR)
                }
            }
        }
        return response
    }
}
