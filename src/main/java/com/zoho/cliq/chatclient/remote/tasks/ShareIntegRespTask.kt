/*
 * Asks the server to share an integration response message in a chat, sending only the message id
 * as a POST body. execute resolves the chat-specific endpoint and writes the body in UTF-8. It
 * then reads the success or error stream according to the status and folds the outcome into a
 * CliqResponse in its finally block.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.HashMap
import javax.net.ssl.HttpsURLConnection

internal class ShareIntegRespTask(cliqUser: CliqUser?, private val chatId: String?, private val msgId: String?) :
    CliqTask(cliqUser) {
    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var statusCode = 0
        var resp: String? = null
        try {
            // chatId is nullable and is substituted into the path placeholder exactly as passed
            // in; nothing here checks it first.
            val connection: HttpsURLConnection = getURLConnection(
                URLConstants.getResolvedUrl(
                    cliqUser,
                    "api/v1/chats/%1\$s/shareintegrationresponse",
                    chatId
                ), iamToken
            )


            connection.setReadTimeout(30000)
            connection.setConnectTimeout(15000)
            connection.setRequestMethod("POST")
            connection.setDoInput(true)
            connection.setDoOutput(true)
            val params : MutableMap<String, String?> =  HashMap()
            // A null msgId is still stored as a map entry, since HashMap accepts null values; how
            // that entry is written depends on HttpDataWraper.
            params["msgid"] = msgId
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8")
            val writer = BufferedWriter(
                OutputStreamWriter(
                    connection.getOutputStream(),
                    StandardCharsets.UTF_8
                )
            )
            writer.write(HttpDataWraper.getString(params))
            writer.flush()
            writer.close()
            statusCode = connection.getResponseCode()

            // Only 200 counts as success. Any other code, 201 or 204 included, is passed to
            // checkandLogout, and its error stream becomes the response body.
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
            // A body with status 200 gives OK, and a body with any other status gives
            // NETWORK_ERROR. No body, meaning an exception was thrown before resp was set, gives
            // GENERAL_ERROR with data null.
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
