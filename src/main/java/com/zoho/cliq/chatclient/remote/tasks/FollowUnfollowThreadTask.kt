/*
 * Posts a follow or unfollow request for one thread and reports success only when the server
 * answers 204.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import java.io.BufferedWriter
import java.io.OutputStreamWriter

class FollowUnfollowThreadTask(
    var currentUser: CliqUser,
    var threadChatId: String,
    var follow: Boolean,
) : CliqTask(currentUser) {

    override fun execute(currentuser: CliqUser, iamToken: String?): CliqResponse {


        val response = CliqResponse()
        try {
            val url=URLConstants.getResolvedUrl(currentuser, "api/v2/threads")

            // follow picks the path suffix. For example, threadChatId T1 with follow false posts
            // to .../api/v2/threads/T1/unfollow.
            val urlConnection = getURLConnection((if(follow){url+"/"+threadChatId+"/follow" }else{url+"/"+threadChatId+"/unfollow"}), iamToken)

            urlConnection.requestMethod = "POST"
            urlConnection.doOutput = true
            // No body is sent: the output stream is opened and closed empty before responseCode is
            // read.
            val writer = BufferedWriter(OutputStreamWriter(urlConnection.outputStream, "UTF-8"))
            writer.flush()
            writer.close()


            if (urlConnection.responseCode == 204) {
                response.code = CliqResponse.Code.OK
            }
        } catch (e: Exception) {
            Log.e("FollowUnfollowThreadTask", Log.getStackTraceString(e))
        }
        return response
    }
}
