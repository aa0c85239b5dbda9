/*
 * Sends one forward request for messages of chatId on a background thread and reports the outcome
 * to a single listener. run() first asks IAMOAUTH2Util for a token; only inside its onComplete is
 * the JSON body built from whichever of the target chat ids, user ids and message ids are
 * non-null, then POSTed. The listener field is read only at callback time, so it can be replaced
 * until a result arrives. sortMSGId puts the message ids in numeric order before they go into the
 * body.
 */
package com.zoho.cliq.chatclient.utils.remote

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.util.ArrayList
import java.util.Collections
import kotlin.io.readText
import org.json.JSONObject

/**
 * Runs on its own thread: gets a token, then POSTs a forward of messages from chatId. Set
 * the listener (setForwardUtilListener) before start(), because callbacks are skipped while it is null.
 */
class ForwardUtil(private val cliqUser: CliqUser, private val chatId: String, private val forwardChatIdsList: String?, private val userIdList: String?, private val msgUIDList: String?, private val retainTrace: Boolean) : Thread() {
    private var forwardUtilListener : ForwardUtilListener? = null

    fun setForwardUtilListener(listener: ForwardUtilListener?) {
        forwardUtilListener = listener
    }

    override fun run() {
        IAMOAUTH2Util.getToken(cliqUser,object : IAMOAUTH2Util.Listener{
            override fun onComplete(iamOauthToken: String?) {
                try {
                    // The path template still carries the %1$s placeholder, and chatId is passed
                    // next to it into getResolvedUrl; the outer String.format gets no extra
                    // arguments.
                    val baseUrl = String.format(URLConstants.getResolvedUrl(cliqUser,"api/v1/chats/%1\$s/forward",chatId))
                    val connectionUrl = ChatServiceUtil.getURLConnection(cliqUser,baseUrl,iamOauthToken)
                    connectionUrl.requestMethod = "POST"
                    connectionUrl.setRequestProperty("Content-Type",
                        "application/json; charset=utf-8")
                    connectionUrl.setRequestProperty("Accept","*/*")
                    connectionUrl.setRequestProperty("X-Consents-Version",
                        "1")
                    connectionUrl.setRequestProperty("X-XHR-exception",
                        "true")
                    // doOutput must be set before connect() so the body can be written to
                    // outputStream.
                    connectionUrl.doOutput = true
                    val forwardJson = JSONObject()
                    if(forwardChatIdsList != null) {
                        forwardJson.put("fwdchidlists",forwardChatIdsList)
                    }
                    // The user ids always go together with fwdasgroup sent as the string "false",
                    // and that flag is never sent without them.
                    if(userIdList != null) {
                        forwardJson.put("userids",userIdList)
                        forwardJson.put("fwdasgroup","false")
                    }
                    // The sid comes from the shared preferences of this user's zuid and is null
                    // when none is stored.
                    forwardJson.put("sid", CommonUtil.getMySharedPreference(cliqUser.zuid).getString("sid", null))
                    forwardJson.put("retain_trace",retainTrace)
                    if(msgUIDList != null) {
                        // The value is a string, not a JSON array: for example "[1_4,1_30]" after
                        // sorting.
                        forwardJson.put("ids","[${sortMSGId(msgUIDList)}]")
                    }
                    connectionUrl.addRequestProperty("Content-Length",forwardJson.toString().length.toString())
                    connectionUrl.connect()
                    try {
                        // use closes the writer, and with it the request stream, before
                        // responseCode is read, so the whole body is sent first.
                        BufferedWriter(OutputStreamWriter(connectionUrl.outputStream)).use { outputStream ->
                            outputStream.write(forwardJson.toString())
                            outputStream.flush()
                        }
                        // Both 200 and 204 count as success; anything else is a failure.
                        if (connectionUrl.responseCode == 200 || connectionUrl.responseCode == 204) {
                            forwardUtilListener?.onForwardSuccess(connectionUrl.inputStream.reader().use { it.readText() })
                        } else {
                            // errorStream can be null, and then the listener receives null.
                            forwardUtilListener?.onForwardFailed(connectionUrl.errorStream?.reader()?.use { it.readText() })
                        }
                    } finally {
                        // Runs after the listener returns, because the callbacks above are made
                        // inside this try.
                        connectionUrl.disconnect()
                    }
                } catch (e: Exception) {
                    // When an exception is caught here, the listener gets failure with a null error response.
                    Log.getStackTraceString(e)
                    forwardUtilListener?.onForwardFailed(null)
                }
            }

            override fun onError() {
                // A token failure gives the same null failure as an exception, so the listener
                // cannot tell the two apart.
                forwardUtilListener?.onForwardFailed(null)
            }
        })
    }
    /**
     * Wraps the comma-separated input in brackets, parses it with HttpDataWraper.getObject into a
     * list of strings, sorts it and joins it back with commas and no quotes. For example, "1_30"
     * and "1_4" compare as 30 against 4, so "1_4" comes first, where string order would put "1_30"
     * first. If an id has no underscore or a non-numeric part, the exception is caught and the
     * input is returned as it was.
     */
    fun sortMSGId(msgIdList:String):String{
        try{
        var msgID = "[${msgIdList}]"
        val sortedList = HttpDataWraper.getObject(msgID) as ArrayList<String>
        // Orders ids by the numeric part after the first underscore
        Collections.sort(sortedList) { msgID1, msgID2 ->
            val msgID1Split = msgID1.split("_".toRegex()).toTypedArray()
            val msgID2Split = msgID2.split("_".toRegex()).toTypedArray()
            val firstMsgId = msgID1Split[1]
            val secondMsgId = msgID2Split[1]
            val result: Int
            if (firstMsgId.toLong() > secondMsgId.toLong()) {
                result = 1
            } else {
                result = if (firstMsgId.toLong() == secondMsgId.toLong()) {
                    0
                } else {
                    -1
                }
            }
            result
        }
        // Stays null until the first id, which starts the builder; every later id is appended
        // after a comma.
        var sortedMSGids:StringBuilder? = null
        for(msgId in sortedList){
            sortedMSGids?.let {
                it.append(",${msgId}")
            }?: run{
                sortedMSGids = StringBuilder(msgId)
            }
        }
        return sortedMSGids.toString()
        }
        catch (E:Exception){
            Log.getStackTraceString(E)
        }
        return msgIdList
    }

}

/** Result of a forward: the server's reply body on success (empty for 204), its error body otherwise. */
interface ForwardUtilListener {
    fun onForwardSuccess(response: String)

    fun onForwardFailed(errorResponse: String?)
}
