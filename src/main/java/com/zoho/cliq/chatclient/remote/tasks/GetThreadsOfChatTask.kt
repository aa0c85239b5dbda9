/*
 * Fetches the threads under a parent chat in a given state with a GET to the v2 threads endpoint,
 * optionally continuing from a page token or a sync token. The constructor copies its arguments
 * into mutable properties. execute takes the chat id, state and tokens from those properties,
 * while the URL base is resolved from its own currentuser parameter. Unlike the other tasks here,
 * status, data and code are set only when the response is a 200.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.HttpURLConnection

class GetThreadsOfChatTask(currentuser: CliqUser,
                           parentchid: String,
                           mode: String,
                           syncToken: String?,
                           nextToken: String?) : CliqTask(currentuser){

    /**
     * Declared as var, so the id, state and tokens can be reassigned after construction and before
     * execute reads them.
     */
    var currentuser: CliqUser
    var parentchid: String
    var mode: String
    var syncToken: String?
    var nextToken: String?

    init {
        this.currentuser = currentuser
        this.parentchid = parentchid
        this.mode = mode
        this.syncToken = syncToken
        this.nextToken = nextToken
    }

    override fun execute(
        currentuser: CliqUser,
        iamToken: String?
    ): CliqResponse {

        val cliqResponse = CliqResponse()
        var urlPostFix = ""

        try {
            val apiEndPoint =
                URLConstants.getResolvedUrl(currentuser, "api/v2/threads")
            // parentchid and mode are inserted into the URL without encoding.
            urlPostFix = "$apiEndPoint?parent_chat_id=$parentchid&state=$mode"

            // nextToken takes precedence over syncToken. With both non-empty, only &next_token=...
            // is appended; with both null or empty, neither is.
            if (nextToken != null && nextToken != "") {
                urlPostFix += "&next_token=" + nextToken
            } else if (syncToken != null && syncToken != "") {
                urlPostFix += "&sync_token=" + syncToken
            }

            val connection = getURLConnection(urlPostFix, iamToken)
            connection.requestMethod = "GET"
            connection.connect()

            val responseCode = connection.responseCode

            // Any status other than 200, including 204, returns the bare CliqResponse with no
            // status, data or code set.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return cliqResponse
            }

            // The whole body is read into one string, and use closes the reader before the string
            // is stored as data.
            val strbuffer = StringBuilder()
            val inputStream: InputStream = BufferedInputStream(connection.inputStream)
            inputStream.bufferedReader().use {
                it.readText()
            }.also { String ->
                strbuffer.append(String)
            }
            cliqResponse.setHttpStatus(responseCode)
            cliqResponse.setData(strbuffer.toString())
            if (responseCode == HttpURLConnection.HTTP_OK) {
                cliqResponse.setCode(CliqResponse.Code.OK)
            }
        }catch (ex: Exception) {
            // An exception is logged under this class name, and the response is returned in
            // whatever state it had reached.
            Log.e("GetThreadsOfChatTask", Log.getStackTraceString(ex))
        }
        return cliqResponse
    }
}
