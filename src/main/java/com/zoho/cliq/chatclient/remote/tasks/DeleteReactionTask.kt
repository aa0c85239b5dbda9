/*
 * Removes one emoji reaction from a message through an HTTPS DELETE on the message's reactions
 * endpoint and wraps the outcome in a CliqResponse. The body names the emoji. For messages that
 * ThreadUtil reports as thread-linked, it also carries an is_linked_message flag. Status 204 maps
 * to OK and any other status to NETWORK_ERROR. A null id or any exception maps to GENERAL_ERROR
 * with the last known status.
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
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.Hashtable

class DeleteReactionTask(
    cliqUser: CliqUser?,
    private val chatId: String?,
    private val msgUID: String?,
    private val emojiCode: String
) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {

        val mResponse = CliqResponse()
        var responseCode = 0

        var response: String? = null

        try {
            // Null ids throw inside the try, so the catch returns GENERAL_ERROR with httpStatus 0
            // and no request is made.
            if (chatId == null) throw Exception("chat_id null. API call skipped.")
            if (msgUID == null) throw Exception("msguid null. API call skipped.")

            // For chatId "c1" and msgUID "m9" the path becomes
            // api/v2/chats/c1/messages/m9/reactions.
            val url = URLConstants.getResolvedUrl(cliqUser, "api/v2/chats/%1\$s/messages/%2\$s/reactions", chatId, msgUID)
            val urlConnection = getURLConnection(url, iamToken)
            urlConnection.setReadTimeout(30000)
            urlConnection.setConnectTimeout(15000)
            urlConnection.setRequestMethod("DELETE")
            urlConnection.setDoOutput(true)
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            val out =
                BufferedWriter(OutputStreamWriter(urlConnection.getOutputStream()))
            val params = Hashtable<String, Any>()
            params["emoji_code"] = emojiCode
            // The flag is added only when the check is true; for other messages the key is left
            // out of the body entirely.
            if (ThreadUtil.isThreadLinkedMessage(msgUID,cliqUser)){
                params["is_linked_message"]=true
            }
            // The parameter table is turned into the request body by HttpDataWraper.getString.
            out.write(HttpDataWraper.getString(params))
            out.flush()
            out.close()
            responseCode = urlConnection.responseCode
            if (responseCode == 204) {
                val reader = BufferedReader(InputStreamReader(urlConnection.inputStream, Charsets.UTF_8))
                response = reader.readText()
            } else {
                // On any non-204 status the code is passed to IAMOAUTH2Util.checkandLogout, and
                // the error body is still read, so it ends up in mResponse.data.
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
