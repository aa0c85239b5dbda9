/*
 * Posts an invitation request for the primetime identified by bid and returns the HTTP status and
 * response body in a CliqResponse. The request sends no body, only the session_id header from
 * ZCUtil.getSID, a User-Agent header and fixed timeouts. A non-success status is passed to the
 * logout check before the error body is read.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.io.InputStreamReader

class SendInvitationTask(cliqUser: CliqUser?, private val bid: String) : CliqTask(cliqUser) {
    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val cliqResponse = CliqResponse()
        var responseStr: String? = null
        var code = 0
        try {
            // bid fills the %1$s slot, so bid "42" gives a path of
            // api/v2/primetimes/42/invitation.
            val url = URLConstants.getResolvedUrl(cliqUser, "api/v2/primetimes/%1\$s/invitation", bid)
            val connection = getURLConnection(url, iamToken)
            connection.setRequestProperty("session_id", ZCUtil.getSID(cliqUser))
            connection.readTimeout = 30000
            connection.connectTimeout = 15000
            connection.requestMethod = "POST"
            connection.setRequestProperty("User-Agent", "Android")
            // Reading responseCode sends the request. If it throws, code stays 0.
            code = connection.responseCode
            responseStr = if (code == 200 || code == 204) {
                val inputStream = InputStreamReader(connection.inputStream, Charsets.UTF_8)
                inputStream.buffered().use { it.readText() }
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, code)
                val errorStream = InputStreamReader(connection.errorStream, Charsets.UTF_8)
                errorStream.buffered().use { it.readText() }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        cliqResponse.httpStatus = code
        cliqResponse.data = responseStr

        // The outcome depends only on the status. An exception before the status is known leaves
        // code 0, which gives NETWORK_ERROR with null data, so this task never reports
        // GENERAL_ERROR.
        cliqResponse.code = if (code != 200 && code != 204) CliqResponse.Code.NETWORK_ERROR else CliqResponse.Code.OK
        return cliqResponse
    }

}
