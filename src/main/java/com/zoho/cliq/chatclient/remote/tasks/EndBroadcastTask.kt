/*
 * Ends a broadcast on the server by sending a DELETE for the given bid and packing the outcome
 * into a CliqResponse. execute builds the connection with the user and token it is given, then
 * records the status and any body. The finally block fills the response whether the request
 * succeeded or threw.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection

class EndBroadcastTask(cliqUser: CliqUser?, private val bid: String) : CliqTask(cliqUser){
    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {

        val response = CliqResponse()
        var urlConnection: HttpURLConnection? = null
        var reqStatus = 0
        var responseString: String? = null
        try {
            urlConnection = getURLConnection(URLConstants.getResolvedUrl(cliqUser,"api/v2/primetimes/%1\$s", bid),iamToken)
            urlConnection.apply {
                readTimeout = 30000
                connectTimeout = 15000
                requestMethod = "DELETE"
            }
            reqStatus = urlConnection.responseCode
            // Only 204 counts as success, so a 200 or any other status takes the error branch. A
            // thrown exception leaves the status at 0, which also yields NETWORK_ERROR below.
            if (reqStatus == HttpURLConnection.HTTP_NO_CONTENT){
                responseString = urlConnection.getInputStream()?.bufferedReader()?.readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, reqStatus)
                responseString = urlConnection.getErrorStream()?.bufferedReader()?.readText()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            response.apply {
                httpStatus = reqStatus
                data = responseString
                code = if (reqStatus==HttpURLConnection.HTTP_NO_CONTENT) {
                    CliqResponse.Code.OK
                } else {
                    CliqResponse.Code.NETWORK_ERROR
                }
            }
        }
        return response
    }
}
