/*
 * Posts an emoji reaction to one chat message and turns the HTTP outcome into a CliqResponse.
 * execute checks the ids and builds the reactions URL. It writes a JSON body with the emoji code,
 * plus an is_linked_message flag when ThreadUtil reports the message as thread-linked, then reads
 * either the input or the error stream. Every path, including a thrown exception, ends in the
 * finally block, which picks the code from the status and from whether any body text was captured.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.ThreadUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.util.Hashtable

/**
 * chat_id and msgUID may be null at construction; execute rejects a null value before any request
 * is made.
 */
class AddReactionTask(
    cliqUser: CliqUser?,
    private val chat_id: String?,
    private val msgUID: String?,
    private val emojiCode: String
) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val cliqResponse = CliqResponse()
        var errorJsonString: String? = null
        var responseCode: Int = 0

        try {

            // A throw here goes straight to the catch with responseCode still 0 and
            // errorJsonString still null, so the caller gets GENERAL_ERROR and no request is sent.
            val chatId = chat_id ?: throw Exception("chat_id null. API call skipped.")
            val messageUid = msgUID ?: throw Exception("msguid null. API call skipped.")

            val urlString = URLConstants.getResolvedUrl(cliqUser, "api/v2/chats/%1\$s/messages/%2\$s/reactions", chatId, messageUid)
            val httpURLConnection = getURLConnection(urlString, iamToken).apply {
                readTimeout = 30000
                connectTimeout = 15000
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
            }

            BufferedWriter(OutputStreamWriter(httpURLConnection.outputStream)).run {
                val jsonObject = Hashtable<String, Any>().also {
                    it["emoji_code"] = emojiCode
                    if(ThreadUtil.isThreadLinkedMessage(msgUID,cliqUser)){
                        it["is_linked_message"] = true
                    }
                }
                val jsonBody = HttpDataWraper.getString(jsonObject)
                write(jsonBody)
                flush()
                // The writer is closed before responseCode is read, so the whole body is written
                // before the reply is awaited.
                close()
            }

            try {
                responseCode = httpURLConnection.responseCode
                // Only 204 counts as success, and its input stream is read so that errorJsonString
                // becomes non-null, which the finally block needs before it reports OK.
                if (responseCode == 204) {
                    errorJsonString = httpURLConnection.inputStream.bufferedReader().use { it.readText() }
                } else {
                    // Any other status, such as 401 or 500, is first passed to checkandLogout, and
                    // then the error body is kept for the caller.
                    IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                    errorJsonString = httpURLConnection.errorStream.bufferedReader().use { it.readText() }
                }
            } finally {
                httpURLConnection.disconnect()
            }


        } catch (exception: Exception) {
            Log.getStackTraceString(exception)
        } finally {
            cliqResponse.setHttpStatus(responseCode)
            cliqResponse.setData(errorJsonString)
            // A body read with status 204 gives OK, and a body read with any other status gives
            // NETWORK_ERROR. If nothing was read, for example because an exception happened before
            // or during reading, the result is GENERAL_ERROR.
            if (errorJsonString != null) {
                if (responseCode == 204) {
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
