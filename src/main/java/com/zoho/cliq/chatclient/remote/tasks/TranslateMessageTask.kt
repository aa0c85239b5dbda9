/*
 * Asks the server to translate one message into a target language by POSTing a form body to that
 * message's translations endpoint. execute checks that chid, msguid and target are non-empty and
 * fills them into the URL's %1$s and %2$s placeholders. It then writes target_language and reads
 * the success or error body. The finally block turns status and body into the response code, so a
 * thrown exception still returns a response, with GENERAL_ERROR.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection

class TranslateMessageTask(
        cliqUser: CliqUser?,
        var chid: String?, var msguid: String?, var target: String?
) : CliqTask(cliqUser) {


    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var resp: String? = null
        var httpresp = 0
        try {
            // A missing or empty value throws before connecting. The exception is caught, resp
            // stays null and the result is GENERAL_ERROR with status 0.
            if (chid.isNullOrEmpty() || msguid.isNullOrEmpty() || target.isNullOrEmpty()) {
                throw Exception("value null. API call skipped.")
            }
            val conn = getURLConnection(URLConstants.getResolvedUrl(cliqUser, "api/v2/chats/%1\$s/messages/%2\$s/translations", chid, msguid), iamToken)
            conn.requestMethod = "POST"

            // Headers must be set before connect(). The body names the language to translate into.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
            conn.setRequestProperty("Accept", "*/*")
            conn.setRequestProperty("X-Consents-Version", "1")
            conn.connectTimeout = 30000
            conn.readTimeout = 30000
            conn.doOutput = true
            // URL-encoding keeps characters such as & or spaces in target from splitting the form
            // field. use closes the stream before responseCode is read.
            conn.outputStream.use { it.write(("target_language=" + java.net.URLEncoder.encode(target, "UTF-8")).toByteArray()) }
            // Reading responseCode completes the request. A non-200 status goes through
            // checkandLogout before the error body is read.
            httpresp = conn.responseCode
            if (httpresp == HttpURLConnection.HTTP_OK) {
                resp = conn.inputStream.bufferedReader().readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, httpresp)
                resp = conn.errorStream.bufferedReader().readText()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            response.httpStatus = httpresp
            // Any body read from either stream counts as a server reply: 200 gives OK and any
            // other status gives NETWORK_ERROR.
            if (resp != null) {
                response.data = resp
                if (httpresp == HttpURLConnection.HTTP_OK) {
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
