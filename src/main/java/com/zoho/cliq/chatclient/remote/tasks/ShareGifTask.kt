/*
 * Posts a GIF share request to a chat and turns the HTTP outcome into a CliqResponse. The
 * constructor holds the chat, the GIF URL, its size and the message ids. execute runs with a user
 * and token passed in by CliqTask: it rewrites the chat id for thread replies, sends the fields as
 * the POST body, and maps the status and body to a result code in its finally block. chatId is a
 * var because execute may overwrite it, so a second call on the same instance sees the already
 * stripped id.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.util.Hashtable
import javax.net.ssl.HttpsURLConnection

internal class ShareGifTask(
    cliqUser: CliqUser?,
    private var chatId: String,
    private val url: String,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val msgId: String,
    private val threadMsgId: String?
) :
    CliqTask(cliqUser) {
    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var statusCode = 0
        var resp: String? = null
        try {
            if (threadMsgId != null && threadMsgId.isNotEmpty()) {
                // Thread replies drop an "FT/" prefix. For example, "FT/123" splits on "/" into
                // ["FT", "123"], and index 1 gives "123". Only the second segment is kept, so
                // "FT/a/b" becomes "a".
                if (chatId.startsWith("FT/")) {
                    // Keep only the part after the "FT/" prefix
                    var paramId: String = chatId
                    paramId = paramId.split("/".toRegex()).toTypedArray().get(1)
                    this.chatId = paramId
                }
            }

            val connection: HttpsURLConnection = getURLConnection(
                URLConstants.getResolvedUrl(
                    cliqUser,
                    "api/v1/chats/%1\$s/sharegif",
                    chatId
                ), iamToken
            )
            connection.setReadTimeout(30000)
            connection.setConnectTimeout(15000)
            connection.setRequestMethod("POST")
            connection.setRequestProperty("Content-Type","application/json; charset=utf-8")
            // Request properties have to be set before getOutputStream opens the connection, which
            // is why the content type is set first.
            val writer: BufferedWriter = BufferedWriter(OutputStreamWriter(connection.getOutputStream()))
            val contextParams = Hashtable<String, String?>()
            contextParams["msgid"] =msgId
            contextParams["url"] =url
            contextParams["sid"]=ZCUtil.getSID(cliqUser)
            contextParams["width"]=imageWidth.toString() + ""
            contextParams["height"]=imageHeight.toString() + ""
            // These fields are added for any non-null threadMsgId, including an empty one, whereas
            // the prefix stripping above requires it to be non-empty.
            if (threadMsgId != null) {
                contextParams.put("thread_message_id", threadMsgId!!)
                contextParams.put("post_in_parent", "false")
            }
            writer.write(HttpDataWraper.getString(contextParams))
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
            // The exception is swallowed. Any failure before resp is assigned leaves it null, so
            // the finally block reports GENERAL_ERROR, with statusCode 0 if no response code had
            // been read yet.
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
