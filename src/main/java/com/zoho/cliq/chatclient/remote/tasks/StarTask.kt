/*
 * Sends a star request for one message, identified by chat id and message UID, to the stars
 * endpoint as a form-encoded POST. The star type is sent as its decimal string. execute then reads
 * the reply stream chosen by status and converts it into a CliqResponse. Its code reflects whether
 * a body arrived and whether the status was 200.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.HashMap
import javax.net.ssl.HttpsURLConnection

internal class StarTask(cliqUser: CliqUser?, private val chatId: String?, private val msgUID: String?, private val starType: Int) :
    CliqTask(cliqUser) {
    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var statusCode = 0
        var resp: String? = null
        try {
            val connection: HttpsURLConnection = getURLConnection(
                URLConstants.getResolvedUrl(cliqUser, "api/v1/stars"),
                iamToken
            )
            // All request headers, Content-Length included, are set before getOutputStream,
            // because HttpURLConnection rejects header changes once it has connected.
            connection.setRequestProperty("X-Consents-Version","1")
            connection.setReadTimeout(30000)
            connection.setConnectTimeout(15000)
            connection.setRequestMethod("POST")
            connection.setDoInput(true)
            connection.setDoOutput(true)
            connection.setRequestProperty("X-Reader-Version","1")
            val params : HashMap<String, String?> =  HashMap()
            params["chid"] = chatId
            params["msguid"] = msgUID
            // A starType of 2 becomes the string "2"; the value is not range-checked here.
            params["type"] = starType.toString()
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // The declared length is the byte count of the same form string written below.
            // toByteArray defaults to UTF-8, which matches the writer's charset. If the params map
            // changed between the two getPostDataString calls, the length would no longer match
            // the body.
            connection.setRequestProperty("Content-Length",""+ ChatServiceUtil.getPostDataString(params).toByteArray().size)
            val writer = BufferedWriter(
                OutputStreamWriter(
                    connection.getOutputStream(),
                    StandardCharsets.UTF_8
                )
            )
            writer.write(ChatServiceUtil.getPostDataString(params))
            writer.flush()
            writer.close()
            statusCode = connection.getResponseCode()

            if (statusCode == 200) {
                resp = connection.getInputStream().bufferedReader().readText()
            } else {
                IAMOAUTH2Util.checkandLogout(
                    cliqUser,
                    statusCode
                )
                resp = connection.getErrorStream().bufferedReader().readText()
            }
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        } finally {
            response.setHttpStatus(statusCode)
            if (resp != null) {
                response.setData(resp)
                if (statusCode == 200) {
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
