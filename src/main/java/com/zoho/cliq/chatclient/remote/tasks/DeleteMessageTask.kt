/*
 * Deletes one chat message on the server with an HTTPS DELETE and reports the result as a
 * CliqResponse. The URL addresses the message by chatId and msgUID, while msgID travels in the
 * JSON body as msgack_key, together with the user's sid. A 204 reply becomes OK and any other
 * status becomes NETWORK_ERROR. A missing id or any exception becomes GENERAL_ERROR.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

class DeleteMessageTask(
    cliqUser: CliqUser?,
    private val chatId: String?,
    private val msgID: String,
    private val msgUID: String?
) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val mResponse = CliqResponse()
        var responseCode = 0
        var response: String? = null

        try {
            // Missing ids are raised as exceptions so they fall into the catch below, which
            // returns GENERAL_ERROR with httpStatus 0 without any network call.
            if (chatId == null) throw Exception("Chat ID null. API call skipped.")
            if (msgUID == null) throw Exception("msgUID null. API call skipped.")

            val url = URLConstants.getResolvedUrl(cliqUser, "api/v2/chats/%1\$s/messages/%2\$s", chatId, msgUID)
            val urlConnection: HttpsURLConnection = getURLConnection(url, iamToken)
            urlConnection.requestMethod = "DELETE"
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            urlConnection.setRequestProperty("Accept", "application/json")
            urlConnection.doOutput = true
            urlConnection.connect()
            val out =
                BufferedWriter(OutputStreamWriter(urlConnection.outputStream))
            val params = JSONObject()
            params.put("sid", ZCUtil.getSID(cliqUser))
            params.put("msgack_key", msgID)
            out.write(params.toString())
            out.flush()
            out.close()
            // Only 204 is treated as success; any other status is passed to
            // IAMOAUTH2Util.checkandLogout, and the error body is read instead.
            responseCode = urlConnection.responseCode
            if (responseCode == 204) {
                val reader = BufferedReader(InputStreamReader(urlConnection.inputStream, Charsets.UTF_8))
                response = reader.readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                val reader = BufferedReader(InputStreamReader(urlConnection.errorStream, Charsets.UTF_8))
                response = reader.readText()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            mResponse.httpStatus = responseCode
            mResponse.data = null
            mResponse.code = CliqResponse.Code.GENERAL_ERROR
            return mResponse
        }
        mResponse.httpStatus = responseCode
        // data carries the raw reply text for both success and failure statuses, so callers can
        // inspect the server's error body when code is NETWORK_ERROR.
        if (response != null) {
            mResponse.data = response!!
            if (responseCode == 204) {
                mResponse.code = CliqResponse.Code.OK
            } else {
                mResponse.code = CliqResponse.Code.NETWORK_ERROR
            }
        } else {
            mResponse.data = null
            mResponse.code = CliqResponse.Code.GENERAL_ERROR
        }
        return mResponse
    }

}
