/*
 * Sends a POST that forks a chat and wraps the reply in a CliqResponse, building the form fields
 * from the optional constructor arguments. execute writes the body and reads either the success
 * stream or the error stream, depending on the status. After the try block it maps status and body
 * to OK, NETWORK_ERROR or GENERAL_ERROR. Exceptions return early with GENERAL_ERROR and no data.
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
import java.net.HttpURLConnection
import java.util.Hashtable

class ForkTask(cliqUser: CliqUser?,
               private val chatId: String?,
               private val title: String?,
               private val messageId: String?,
               private val includeParticipants: Boolean,
               private val userIds: String?,
               private val sid: String?) : CliqTask(cliqUser) {
    override fun execute(cliqUser : CliqUser, iamToken : String): CliqResponse {
        var responseStatus = 0
        var stringData: String? = null
        val response = CliqResponse()
        try {
            // A null chatId throws into the catch below, so no request is made and the result is
            // GENERAL_ERROR with status 0.
            chatId ?: throw Exception("Chat ID null. API call skipped.")
            // chatId fills %1$s in the v1 fork path.
            val connection = getURLConnection(URLConstants.getResolvedUrl(cliqUser, "api/v1/chats/%1\$s/fork", chatId), iamToken)
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.setRequestProperty("Accept", "application/json")
            connection.doOutput = true
            connection.connect()
            val writer = BufferedWriter(OutputStreamWriter(connection.outputStream))

            // includeparticipants is always sent as "true" or "false". The other keys appear only
            // when their argument is non-null, so a null title is simply left out.
            var data = Hashtable<String, String>()
            if (includeParticipants) {
                data.put("includeparticipants", "true")
            } else {
                data.put("includeparticipants", "false")
            }
            if(userIds != null) {
                data.put("userids", userIds)
            }
            if(sid != null) {
                data.put("sid", sid)
            }
            if(messageId != null) {
                data.put("msguid", messageId)
            }
            if(title != null) {
                data.put("title", title)
            }
            val postreq = HttpDataWraper.getString(data)
            writer.write(postreq)
            writer.flush()
            writer.close()
            val responseCode = connection.responseCode
            responseStatus = responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = connection.inputStream
                stringData = inputStream.bufferedReader().use { it.readText() }
            }
            else {
                // Every non-200 status is passed to IAMOAUTH2Util.checkandLogout before the error
                // body is read.
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                val inputStream = connection.errorStream
                stringData = inputStream.bufferedReader().use { it.readText() }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            response.setHttpStatus(responseStatus)
            response.setData(null)
            response.setCode(CliqResponse.Code.GENERAL_ERROR)
            return response
        }

        // stringData now holds either the success body or the error body. So a 404 with a body
        // becomes NETWORK_ERROR carrying that body, while a 200 becomes OK.
        response.setHttpStatus(responseStatus)
        if (stringData != null) {
            response.setData(stringData)
            if (responseStatus == HttpURLConnection.HTTP_OK) {
                response.setCode(CliqResponse.Code.OK)
            } else {
                response.setCode(CliqResponse.Code.NETWORK_ERROR)
            }
        } else {
            response.setData(stringData)
            response.setCode(CliqResponse.Code.GENERAL_ERROR)
        }
        return response

    }
}
