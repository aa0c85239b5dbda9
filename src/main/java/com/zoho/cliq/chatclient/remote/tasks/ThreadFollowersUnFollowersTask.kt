/*
 * Fetches a thread's followers or unfollowers with a GET on a path built from threadChatId and
 * type. Only a 200 reply sets status, body and OK; any other status or exception returns the
 * CliqResponse exactly as constructed.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import java.net.HttpURLConnection

class ThreadFollowersUnFollowersTask(var currentUser: CliqUser,var threadChatId:String,var type:String) : CliqTask(currentUser) {
    override fun execute(currentuser: CliqUser, iamToken: String?): CliqResponse {
        val response = CliqResponse()
        try {
            // type is the last path segment, giving .../api/v2/threads/<threadChatId>/<type>.
            val conn = getURLConnection(URLConstants.getResolvedUrl(currentuser, "api/v2/threads") + "/" + threadChatId + "/" + type, iamToken)

            conn.requestMethod = "GET"

            conn.connect()
            if (conn.responseCode == HttpURLConnection.HTTP_OK) {

                val reader = conn.inputStream.bufferedReader()
                val resp =  reader.readText()
                response.httpStatus = conn.responseCode
                response.data = resp
                response.code = CliqResponse.Code.OK
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }


        return response
    }
}
