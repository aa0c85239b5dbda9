/*
 * Fetches a chat's edited transcript with a GET and wraps the status and body in a CliqResponse,
 * optionally passing msguid as the sync_from query parameter. The steps are: build the URL, open
 * it through getURLConnection, set headers, connect, then read the input stream for 200 or 204 and
 * the error stream otherwise, after IAMOAUTH2Util.checkandLogout.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util

import java.net.URLEncoder

class GetEditedTranscriptTask(cliqUser: CliqUser?, private val chid:String,private val msguid: String?) :
    CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        var data: String? = null
        var httpCode = 0
        val cliqResponse = CliqResponse()

        try {
            var url = URLConstants.getResolvedUrl(cliqUser, "api/v2/chats/%1\$s/editedtranscript", chid)
            // With a null msguid no query string is added. Otherwise the value is URL-encoded so
            // that spaces or & cannot break the query; for example, 'a b' becomes sync_from=a+b.
            msguid?.let {
                val sync_from = URLEncoder.encode(it, "UTF-8")
                url+="?sync_from=$sync_from"
            }
            val con = getURLConnection(url, iamToken)

            con.requestMethod = "GET"
            con.setRequestProperty(
                "Content-Type",
                "application/x-www-form-urlencoded"
            )
            con.setRequestProperty("X-XHR-exception", "true")
            con.connect()

            httpCode = con.responseCode
            data = if (httpCode == 200 || httpCode == 204) {
                con.inputStream.bufferedReader().readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, httpCode)
                con.errorStream.bufferedReader().readText()
            }

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            // If an exception occurs before responseCode is read, httpStatus stays 0 and the code
            // is GENERAL_ERROR.
            cliqResponse.httpStatus = httpCode
            if (data != null) {
                cliqResponse.data = data
                if (httpCode == 200) cliqResponse.code = CliqResponse.Code.OK else cliqResponse.code =
                    CliqResponse.Code.NETWORK_ERROR
            } else {
                cliqResponse.data = null
                cliqResponse.code = CliqResponse.Code.GENERAL_ERROR
            }
        }

        return cliqResponse
    }
}
