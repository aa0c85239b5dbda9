/*
 * Adds users to, or removes them from, a thread's followers with one request to the thread's
 * followers URL. The mode string picks the HTTP method, and the user id list goes in the JSON
 * body. Only a 204 reply changes the returned CliqResponse from its freshly built state.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.util.Hashtable

class AddThreadFollowersTask (
    var currentUser: CliqUser,
    var threadChatId: String,
    val zuidlist: List<String>,
    var mode: String
) : CliqTask(currentUser) {

    override fun execute(currentuser: CliqUser, iamToken: String?): CliqResponse {
        var cliqResponse = CliqResponse()
        try {
            // The thread id and the followers segment are appended after the base URL is resolved,
            // rather than passed as format arguments.
            val createThreadURL = URLConstants.getResolvedUrl(currentuser, "api/v2/threads") + "/" + threadChatId +"/followers"

            val httpURLConnection = getURLConnection(createThreadURL,iamToken)
            try {

            // Any mode other than exactly "add", such as "remove" or a misspelling, sends DELETE.
            if(mode == "add"){
                httpURLConnection.requestMethod = "POST"
            }else{
                httpURLConnection.requestMethod = "DELETE"
            }

            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            httpURLConnection.setRequestProperty("Accept", "application/json")
            httpURLConnection.doOutput = true
            httpURLConnection.connect()

            val outputStream = httpURLConnection.outputStream
            val writer = BufferedWriter(OutputStreamWriter(outputStream))
            val jsonObject = Hashtable<String, Any>().apply {
                put("user_ids", zuidlist)
            }

            val jsonBody: String = HttpDataWraper.getValuesAsString(jsonObject)

            // use closes the writer after flushing, so the body is complete before responseCode is
            // read.
            writer.use {
                it.write(jsonBody)
                it.flush()
            }

            // For a non-204 status or an exception, cliqResponse is returned exactly as built: no
            // code, HTTP status or data is set.
            if(httpURLConnection.responseCode == 204){
                cliqResponse.setCode(CliqResponse.Code.OK)
            }
            } finally {
                httpURLConnection.disconnect()
            }

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

        return cliqResponse
    }
}
