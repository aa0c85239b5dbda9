/*
 * Checks whether one message in a chat can be fetched with the caller's token, using a GET for
 * that message. The message JSON or the error body becomes the response data. Callers tell the
 * outcomes apart by the code: OK for 200, NETWORK_ERROR for any other status with a readable body,
 * and GENERAL_ERROR when nothing could be read.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection

class CheckIsChatAccessibleTask(
    cliqUser: CliqUser?,
    private val chatId: String?,
    private val msgUID: String?
) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val cliqResponse = CliqResponse()
        var data: String? = null
        var responseCode: Int = 0
        try {

            // A null chat id or message UID skips the request entirely, so responseCode stays 0,
            // data stays null, and the result is GENERAL_ERROR.
            val resolvedChatId = chatId ?: throw Exception("Chat ID null. API call skipped.")
            val messageUid = msgUID ?: throw Exception("msgUID null. API call skipped.")

            val urlString = URLConstants.getResolvedUrl(cliqUser, "api/v2/chats/%1\$s/messages/%2\$s", resolvedChatId, messageUid)

            val httpURLConnection = getURLConnection(urlString, iamToken).apply {
                requestMethod = "GET"
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
                setRequestProperty("Accept", "application/json")
            }

            httpURLConnection.connect()

            responseCode = httpURLConnection.responseCode

            // A reply such as 403 or 404 goes through checkandLogout, and its error body is still
            // returned so the caller can inspect the reason for the refusal.
            when (responseCode) {
                HttpURLConnection.HTTP_OK -> {
                    data = httpURLConnection.inputStream.bufferedReader().readText()
                }else -> {
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                data = httpURLConnection.errorStream.bufferedReader().readText()
            }
            }

        } catch (exception: Exception) {
            Log.getStackTraceString(exception)
        } finally {
            cliqResponse.setHttpStatus(responseCode)
            cliqResponse.setData(data)
            // The code mapping matches ChannelRenameTask: 200 with a body is OK, another status
            // with a body is NETWORK_ERROR, and a missing body is GENERAL_ERROR.
            if (data != null) {
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    cliqResponse.setCode(CliqResponse.Code.OK)
                } else {
                    cliqResponse.setCode(CliqResponse.Code.NETWORK_ERROR)
                }
            } else {
                cliqResponse.setCode(CliqResponse.Code.GENERAL_ERROR)
            }
        }

        return cliqResponse

    }

}
