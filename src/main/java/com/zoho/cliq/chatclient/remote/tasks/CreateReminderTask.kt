/*
 * Creates a reminder by POSTing a JSON body to api/v2/reminders. The constructors set different
 * mixes of optional content, time, recipient ids with their AssignTo kind, and a message reference
 * made of chatId, messageId and senderId. Unset fields stay null and are left out of the body.
 * execute refuses to call the server without an ack key, builds the body from whichever fields are
 * present, and maps the outcome in its finally block. Only status 200 counts as OK, and a missing
 * body gives GENERAL_ERROR.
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
import java.io.InputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import java.util.Hashtable
import javax.net.ssl.HttpsURLConnection

class CreateReminderTask : CliqTask {

    /**
     * content and ackKey are set by every constructor, while the other fields keep their null
     * default unless that constructor sets them.
     */
    private val content: String?
    private var time:Long?= null
    private val ackKey: String?
    private var chatId: String? = null
    /**
     * This field decides only which key the ids are sent under, and it is ignored when ids is null
     * or empty.
     */
    private var assignTo: AssignTo? = null
    private var ids: ArrayList<String>? = null
    private var messageId: String? = null
    private var senderId: String? = null

    /**
     * CHAT sends ids as chat_ids. USER, or a null assignTo, sends them as user_ids.
     */
    enum class AssignTo{
        USER,
        CHAT;
    }

    /**
     * This is the smallest form: only content and ack key, with no time, recipients or message
     * link.
     */
    constructor(cliqUser: CliqUser?, content: String?, ack_key: String?): super(cliqUser){
        this.content = content
        this.ackKey = ack_key;
    }


    constructor(cliqUser: CliqUser?, content: String?, time: Long?, ackKey: String?): super(cliqUser){
        this.content = content
        this.time = time
        this.ackKey = ackKey;
    }


    constructor(cliqUser: CliqUser?, content: String?, ids: ArrayList<String>?, assignTo: AssignTo?, ack_key: String?): super(cliqUser){
        this.content = content
        this.ids = ids
        this.assignTo = assignTo
        this.ackKey = ack_key;
    }


    constructor(cliqUser: CliqUser?, content: String?, time: Long?, ids: ArrayList<String>?, assignTo: AssignTo?, ackKey: String?): super(cliqUser){
        this.content = content
        this.time = time
        this.ids = ids
        this.assignTo = assignTo
        this.ackKey = ackKey;
    }

    /**
     * This form links the reminder to a message and has no time or recipients. The message part is
     * sent only if all three of its ids are non-null.
     */
    constructor(cliqUser: CliqUser?, content: String?, chatId: String?, messageId: String?,  senderId: String?, ackKey: String?): super(cliqUser){
        this.content = content
        this.chatId = chatId
        this.messageId = messageId
        this.senderId = senderId
        this.ackKey = ackKey;
    }

    constructor(cliqUser: CliqUser?, content: String?, time: Long?, chatId: String?, messageId: String?,  senderId: String?, ackKey: String?): super(cliqUser){
        this.content = content
        this.time = time
        this.chatId = chatId
        this.messageId = messageId
        this.senderId = senderId
        this.ackKey = ackKey;
    }


    constructor(cliqUser: CliqUser?, content: String?, ids: ArrayList<String>?, assignTo: AssignTo?, chatId: String?, messageId: String?,  senderId: String?, ackKey: String?): super(cliqUser){
        this.content = content
        this.ids = ids
        this.assignTo = assignTo
        this.chatId = chatId
        this.messageId = messageId
        this.senderId = senderId
        this.ackKey = ackKey;
    }


    constructor(cliqUser: CliqUser?, content: String?, time: Long?, ids: ArrayList<String>?, assignTo: AssignTo?, chatId: String?, messageId: String?,  senderId: String?, ackKey: String?): super(cliqUser){
        this.content = content
        this.time = time
        this.ids = ids
        this.assignTo = assignTo
        this.chatId = chatId
        this.messageId = messageId
        this.senderId = senderId
        this.ackKey = ackKey;
    }



    override fun execute(
        cliqUser: CliqUser,
        iamToken: String
    ): CliqResponse {
        val cliqResponse = CliqResponse()

        var connection: HttpsURLConnection? = null
        var responseCode = 0
        var isInputStream: InputStream? = null
        var writer: BufferedWriter? = null
        var responseString: String? = null

        try {
            // The throw lands in this method's own catch, so no connection is opened. The result
            // is then status 0 and GENERAL_ERROR.
            if(ackKey.isNullOrEmpty()){
                throw Exception("ack_key is NULL/EMPTY. API call skipped");
            }

            val url = URLConstants.getResolvedUrl(cliqUser, "api/v2/reminders")
            connection = getURLConnection(url, iamToken)
            connection.requestMethod = "POST"
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.doOutput = true
            connection.connect()

            // No charset is given, so the platform default is used. That default is UTF-8 on
            // Android and matches the Content-Type header.
            writer = BufferedWriter(OutputStreamWriter(connection.outputStream))

            // Hashtable throws NullPointerException on a null value, which is why every optional
            // put below is guarded by a null check.
            val data = Hashtable<String, Any?>()

            data.put("parse_content", true)
            data.put("ack_key", ackKey)

            // An empty content string is treated like null and the key is omitted.
            if(!content.isNullOrEmpty()){
                data.put("content", content)
            }

            if(time != null){
                data.put("time", time)
            }

            if (ids != null)
            {
                // An empty list sends neither chat_ids nor user_ids.
                if (ids!!.isNotEmpty())
                {
                    if (assignTo == AssignTo.CHAT)
                        data.put("chat_ids", ids)
                    else
                        data.put("user_ids", ids)
                }
            }

            // If any of the three ids is null, the whole message object is omitted. The message's
            // "time" key carries messageId.
            if(chatId != null && messageId != null && senderId != null){
                val message = Hashtable<String, Any?>();
                message.put("chat_id", chatId)
                message.put("time", messageId)
                message.put("sender_id", senderId)
                data.put("message", message)
            }



            writer.write(HttpDataWraper.getString(data))
            writer.flush()
            writer.close()
            responseCode = connection.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK) {
                isInputStream = connection.getInputStream()
                responseString = isInputStream.bufferedReader(StandardCharsets.UTF_8).readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                //error
                isInputStream = connection.getErrorStream()
                responseString = isInputStream.bufferedReader(StandardCharsets.UTF_8).readText()
            }

        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        } finally {
            try {
                writer?.close()
            } catch (ex: Exception) {
                Log.getStackTraceString(ex)
            }
            try {
                isInputStream?.close()
            } catch (ex: Exception) {
                Log.getStackTraceString(ex)
            }
            connection?.disconnect()
            cliqResponse.httpStatus = responseCode
            // A body read from the error stream still counts as a body, so a 4xx reply gives
            // NETWORK_ERROR with its text in data.
            responseString?.let {
                cliqResponse.data = it
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    cliqResponse.code = CliqResponse.Code.OK
                }else {
                    cliqResponse.code = CliqResponse.Code.NETWORK_ERROR
                }
            } ?: run {
                cliqResponse.data = null
                cliqResponse.code = CliqResponse.Code.GENERAL_ERROR
            }
        }
        return cliqResponse
    }

}
