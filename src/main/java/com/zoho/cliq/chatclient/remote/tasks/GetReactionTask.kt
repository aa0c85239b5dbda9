/*
 * Fetches the reactions on one message in one chat with an authenticated GET and returns them as a
 * CliqResponse. A missing id aborts the call before any connection is made. The connection is
 * disconnected in finally on every path, and the status and body are then mapped to a result code.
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
import kotlin.io.readText

class GetReactionTask(cliqUser: CliqUser?, private val chatId: String?, private val msgUID: String?) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {

        val cliqResponse = CliqResponse()
        var httpStatus = 0
        var response: String? = null
        // Declared outside try so that finally can disconnect it; it stays null when an id check
        // throws.
        var connection: HttpURLConnection? = null

        try {

            // Throwing here skips the request; the catch swallows it, and finally reports
            // httpStatus 0 with GENERAL_ERROR and null data.
            chatId ?: throw Exception("chat_id null. API call skipped.")
            msgUID ?: throw Exception("msguid null. API call skipped.")

            // chatId and msgUID fill the %1$s and %2$s placeholders, in that order.
            connection = getURLConnection(URLConstants.getResolvedUrl(cliqUser, "api/v2/chats/%1\$s/messages/%2\$s/reactions", chatId, msgUID), iamToken)
            connection.readTimeout = 30000
            connection.connectTimeout = 15000
            connection.requestMethod = "GET"
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.connect()
            httpStatus = connection.responseCode
            // Only 200 counts as success here; any other status, 204 included, takes the
            // error-stream branch.
            if (httpStatus == HttpURLConnection.HTTP_OK) {
                response = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8)).use { it.readText() }
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, httpStatus)
                response = BufferedReader(InputStreamReader(connection.errorStream, Charsets.UTF_8)).use { it.readText() }
            }
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        } finally {

            // Runs on every path, including the early throws, which is why the null-safe call is
            // needed.
            connection?.disconnect()

            cliqResponse.httpStatus = httpStatus

            if (response != null) {
                cliqResponse.data = response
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
