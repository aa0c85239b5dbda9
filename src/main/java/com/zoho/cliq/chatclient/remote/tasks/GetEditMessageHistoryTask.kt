/*
 * Requests the edit history of one message with a GET on a transcript path built from chatId and
 * msgUID, and wraps the result in a CliqResponse. The request carries a form content type and an
 * X-XHR-exception header, although no body is written. A 200 or 204 reads the input stream, and
 * other statuses go through IAMOAUTH2Util.checkandLogout before the error stream is read.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util

class GetEditMessageHistoryTask(cliqUser: CliqUser?, private val chatId: String?, private val msgUID:String?) :
    CliqTask(cliqUser) {
    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        var data: String? = null
        var httpCode = 0
        val cliqResponse = CliqResponse()
        try {
            val url =
                URLConstants.getResolvedUrl(cliqUser, "api/v2/chats/%1\$s/transcript/%2\$s", chatId, msgUID)
            val con = getURLConnection(url, iamToken)
            con.requestMethod = "GET"
            con.setRequestProperty(
                "Content-Type",
                "application/x-www-form-urlencoded"
            )
            con.setRequestProperty("X-XHR-exception", "true")
            con.connect()
            httpCode = con.responseCode
            data = if (httpCode == 200 || httpCode == 204) con.inputStream.bufferedReader()
                .readText() else {
                IAMOAUTH2Util.checkandLogout(cliqUser, httpCode)
                con.errorStream.bufferedReader().readText()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            // Set on every path: non-null data with 200 gives OK, non-null data with any other
            // status gives NETWORK_ERROR, and null data after an exception gives GENERAL_ERROR.
            cliqResponse.httpStatus = httpCode
            if (data != null) {
                cliqResponse.data = data
                if (httpCode == 200) cliqResponse.code =
                    CliqResponse.Code.OK else cliqResponse.code =
                    CliqResponse.Code.NETWORK_ERROR
            } else {
                cliqResponse.data = null
                cliqResponse.code = CliqResponse.Code.GENERAL_ERROR
            }
        }
        return cliqResponse
    }
}
