/*
 * Sends a chat message, or edits an attachment's caption, over HTTPS and wraps the server reply in
 * a CliqResponse. When isAttachmentCaptionEdited is true, every field goes into the query string
 * of a PUT to the attachments endpoint and no body is written. Otherwise the message table, plus
 * the session id when no commandid is present, is form-encoded and POSTed to the resolved send
 * endpoint. Both paths then read the status code and take the body from inputStream on 200, or
 * from errorStream after checkandLogout, and map it to OK or NETWORK_ERROR.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.HashMap
import java.util.Hashtable
import javax.net.ssl.HttpsURLConnection

/**
 * The edit path reads attachment_id, msguid, msg, chid and notifyedit from msgTable, while the
 * send path copies every entry into the body; a non-null locationInfo is sent as the
 * X-Geo-Location header.
 */
class SendMessageTask(cliqUser: CliqUser?, private val msgTable: Hashtable<String, String>, private val locationInfo : String?,private val isAttachmentCaptionEdited:Boolean) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        var con: HttpsURLConnection? = null
        var status = 0
        var result: String? = null
        val response = CliqResponse()
        try {
            if(isAttachmentCaptionEdited){
                // Without an attachment_id, resID is null and string concatenation writes the text
                // null into the path.
                val resID : String? = if(msgTable.containsKey("attachment_id")){
                    msgTable.get("attachment_id")
                }else{
                    null
                }
                // Only msguid and msg are URL-encoded; chid and notifyedit are appended as they
                // stand.
                val encodedMsgUid = URLEncoder.encode(msgTable.get("msguid"), "UTF-8")
                val encodedComment = URLEncoder.encode(msgTable.get("msg"), "UTF-8")
                val notifyedit = msgTable.get("notifyedit")
                con = getURLConnection(
                    URLConstants.getAppNetworkUrl(cliqUser) + "/api/v1/attachments/" + resID + "?chid=" + msgTable.get("chid")
                        .toString() + "&comment=" + encodedComment + "&msguid=" + encodedMsgUid + "&notifyedit=" + notifyedit,
                    iamToken
                )
                if (locationInfo != null) {
                    con.addRequestProperty("X-Geo-Location", locationInfo)
                }
                con.setRequestProperty("X-Consents-Version", "1")
                con.setRequestProperty("X-XHR-exception", "true")
                // Reads wait up to 30 000 ms and connects up to 15 000 ms, the same limits as the
                // send path.
                con.readTimeout = 30 * 1000
                con.connectTimeout = 15 * 1000
                con.requestMethod = "PUT"
                con.doInput = true
                con.doOutput = true
                con.addRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            }else{
                con = getURLConnection(
                    URLConstants.getResolvedUrl(
                        cliqUser,
                        "sendofficechatmessage.api"
                    ), iamToken
                )
                if (locationInfo != null) {
                    con.addRequestProperty("X-Geo-Location", locationInfo)
                }
                con.setRequestProperty("X-Consents-Version", "1")
                con.setRequestProperty("X-XHR-exception", "true")
                con.readTimeout = 30 * 1000
                con.connectTimeout = 15 * 1000
                con.requestMethod = "POST"
                con.doInput = true
                con.doOutput = true
                val dataMap = HashMap<String, String?>()
                // The sid is added only when one exists and the message carries no commandid;
                // putAll runs afterwards, so a sid key in msgTable overrides it.
                if (ZCUtil.getSID(cliqUser) != null && !msgTable.containsKey("commandid")) {
                    dataMap["sid"] = ZCUtil.getSID(cliqUser)
                }
                dataMap.putAll(msgTable)
                con.addRequestProperty(
                    "Content-Type",
                    "application/x-www-form-urlencoded"
                )
                // Content-Length counts the UTF-8 bytes of the encoded string, matching the
                // writer's charset, so a non-ASCII character counts as two to four bytes.
                val data = ChatServiceUtil.getPostDataString(dataMap)
                con.addRequestProperty(
                    "Content-Length",
                    data.toByteArray().size.toString()
                )
                val writer = BufferedWriter(
                    OutputStreamWriter(
                        con.outputStream,
                        StandardCharsets.UTF_8
                    )
                )
                // The body is rebuilt from the same map, so it must equal data for the declared
                // length to match.
                writer.write(ChatServiceUtil.getPostDataString(dataMap))
                writer.flush()
                writer.close()
            }
            status = con.responseCode
            // Only 200 is success; any other status goes first to checkandLogout, then the error
            // body is read so the caller gets the server's message.
            if (status == 200) {
                result = con.inputStream.bufferedReader().use { it.readText() }
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, status)
                result = con.errorStream.bufferedReader().use { it.readText() }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            response.httpStatus = status
        }
        if (result != null) {
            response.data = result
            if (status == 200) {
                response.code = CliqResponse.Code.OK
            } else {
                response.code = CliqResponse.Code.NETWORK_ERROR
            }
        }
        return response
    }

    /**
     * ignorePassCode is declared on CliqTask; these accessors only read and write it.
     */
    fun getIgnorePassCode(): Boolean {
        return ignorePassCode
    }

    fun setIgnorePassCode(ignorePassCode: Boolean) {
        this.ignorePassCode = ignorePassCode
    }
}
