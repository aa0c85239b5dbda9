/*
 * Creates an audio/video broadcast scoped to one chat by POSTing a JSON body to the primetimes
 * endpoint, then wraps the reply in a CliqResponse. execute gets the connection from the inherited
 * getURLConnection, writes the body, and reads either the input stream or the error stream
 * depending on the status. The finally block fills the response even after an exception: status
 * 200, 202 or 204 becomes OK, and any other status becomes NETWORK_ERROR.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ChatConstants
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedWriter
import java.io.InputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import javax.net.ssl.HttpsURLConnection

class CreateBroadcastTask(cliqUser: CliqUser?, private val chatId: String?, private val title: String?, private val mode: String?, private val isRecordingEnabled: Boolean): CliqTask(cliqUser) {

    override fun execute(
        cliqUser: CliqUser,
        iamToken: String
    ): CliqResponse {
        val cliqResponse= CliqResponse()
        var connection: HttpsURLConnection?=null
        // Stays 0 when an exception happens before getResponseCode, and the finally block then
        // reports NETWORK_ERROR with status 0.
        var responseCode = 0
        var isInputStream: InputStream?=null
        var writer: BufferedWriter?=null
        var responseString: String? = null
        try{

            val url = URLConstants.getResolvedUrl(cliqUser,  "api/v2/primetimes")
            connection = getURLConnection(url, iamToken)
            connection.addRequestProperty("session_id", ZCUtil.getSID(cliqUser))
            connection.setReadTimeout(30000)
            connection.setConnectTimeout(15000)
            connection.setRequestMethod("POST")
            connection.setDoInput(true)
            connection.setDoOutput(true)
            connection.setRequestProperty("User-Agent", "Android")
            // The serialized body looks like {"title":…, "mode":…, "data_mode":"audiovideo",
            // "scope":{"type":"chat","chat_id":…}}, plus recording_index when recording is on.
            val reqObject = HashMap<String, Any?>()
            reqObject["title"] = title;
            reqObject["mode"] = mode;
            reqObject["data_mode"] = "audiovideo"
            val scope = HashMap<String, Any?>()
            scope["type"] = "chat"
            scope["chat_id"] = chatId;
            reqObject["scope"] = scope
            if(isRecordingEnabled){
                // The key is sent only when recording is enabled, and its value is the server time
                // taken from ChatConstants at request time.
                reqObject["recording_index"] = ChatConstants.getServerTime(cliqUser)
            }
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8")
            writer = BufferedWriter(OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8))
            val data = HttpDataWraper.getString(reqObject)
            writer.write(data)
            writer.flush()
            writer.close()
            responseCode = connection.getResponseCode()
            // A 204 still reads the input stream here, which for a 204 gives an empty body rather
            // than null.
            if ((responseCode == HttpURLConnection.HTTP_OK) || (responseCode == HttpURLConnection.HTTP_ACCEPTED) || (responseCode == HttpURLConnection.HTTP_NO_CONTENT)) {
                isInputStream = connection.getInputStream()
                responseString = isInputStream.bufferedReader(StandardCharsets.UTF_8).readText()
            } else {
                // Non-success statuses go to checkandLogout before the error body is read, so an
                // auth failure can end the session here.
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                //error
                isInputStream = connection.getErrorStream()
                responseString = isInputStream.bufferedReader(StandardCharsets.UTF_8).readText()
            }

        }catch (ex:Exception){
            Log.getStackTraceString(ex)
        } finally {
            // Runs on every path, so data is null when no body was read, for example after a
            // connection failure.
            cliqResponse.httpStatus = responseCode
            cliqResponse.data = responseString
            if ((responseCode == HttpURLConnection.HTTP_OK) || (responseCode == HttpURLConnection.HTTP_ACCEPTED) || (responseCode == HttpURLConnection.HTTP_NO_CONTENT)) {
                cliqResponse.code = CliqResponse.Code.OK
            }else {
                cliqResponse.code = CliqResponse.Code.NETWORK_ERROR
            }
            try {
                isInputStream?.close()
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            connection?.disconnect()
        }
        return cliqResponse
    }

}
