/*
 * Runs one GET for a message's parsed time and packs the outcome into a CliqResponse. An HTTP 200
 * gives the body with OK, and any other status gives the error body with NETWORK_ERROR. When no
 * body could be read, the result has no data and GENERAL_ERROR.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection

/**
 * Asks the server for a date/time mentioned in one message (the message is named by its chat and
 * its time), for the "smart time" row of the set-reminder sheet. The reply's "data" table carries
 * the parsed "time" in epoch milliseconds when one was found. Both ids are required.
 */
class ParseTimeTask(cliqUser: CliqUser?, private val chatId: String?, private val messageTime: String?) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val cliqResponse = CliqResponse()
        var httpStatus = 0
        var response: String? = null
        var openConnection: HttpURLConnection? = null
        try {
            // A null id throws straight into the catch, so no request is sent and the result is
            // GENERAL_ERROR with status 0.
            chatId ?: throw Exception("chat_id null. API call skipped.")
            messageTime ?: throw Exception("message time null. API call skipped.")
            // chatId and messageTime fill the two path placeholders, in that order.
            val connection = getURLConnection(URLConstants.getResolvedUrl(cliqUser, "api/v2/chats/%1\$s/messages/%2\$s/parsetime", chatId, messageTime), iamToken)
            openConnection = connection
            connection.readTimeout = 30000
            connection.connectTimeout = 15000
            connection.requestMethod = "GET"
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.connect()
            httpStatus = connection.responseCode
            if (httpStatus == HttpURLConnection.HTTP_OK) {
                response = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8)).use { it.readText() }
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, httpStatus)
                // If there is no error stream the reader throws, response stays null, and the
                // result falls to GENERAL_ERROR while keeping the real status.
                response = BufferedReader(InputStreamReader(connection.errorStream, Charsets.UTF_8)).use { it.readText() }
            }
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        } finally {
            // Disconnects on every path, including a connect that failed.
            openConnection?.disconnect()
            cliqResponse.httpStatus = httpStatus
            if (response != null) {
                cliqResponse.data = response
                // For example, a 401 with a body gives that body as data, NETWORK_ERROR as the
                // code and 401 as httpStatus.
                cliqResponse.code =
                    if (httpStatus == HttpURLConnection.HTTP_OK) CliqResponse.Code.OK else CliqResponse.Code.NETWORK_ERROR
            } else {
                cliqResponse.data = null
                cliqResponse.code = CliqResponse.Code.GENERAL_ERROR
            }
        }
        return cliqResponse
    }
}
