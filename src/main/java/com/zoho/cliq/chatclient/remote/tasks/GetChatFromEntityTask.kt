/*
 * Fetches chatlet data for one entity id from v2/chatlets and returns it as a CliqResponse. Unlike
 * the sibling tasks, it reads a body only on a 200 and does not consult the logout check.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import java.net.HttpURLConnection

class GetChatFromEntityTask(
    var currentuser: CliqUser,
    var chatletId: String
) : CliqTask(currentuser) {
    /**
     * iamToken is nullable here and is handed to getURLConnection as is.
     */
    override fun execute(currentuser: CliqUser, iamToken: String?): CliqResponse {
        val response = CliqResponse()
        var httpStatus = 0
        var debugText: String? = null
        try {
            // chatletId is appended unchanged as the entity_ids query value.
            val url = URLConstants.getResolvedUrl(currentuser, "v2/chatlets") + "?entity_ids=" + chatletId
            val urlConnection = getURLConnection(url, iamToken)
            urlConnection.apply {
                requestMethod = "GET"
                connectTimeout = 30 * 1000 // milliseconds
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connect()
            }
            httpStatus = urlConnection.responseCode
            // Any other status, 204 included, leaves debugText null, so the result is
            // GENERAL_ERROR with the real status still in httpStatus.
            if (httpStatus == HttpURLConnection.HTTP_OK) {
                debugText = urlConnection.inputStream.bufferedReader().readText()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            response.httpStatus = httpStatus
            // Since debugText is set only after a 200, reaching this branch means the code becomes
            // OK.
            if (debugText != null) {
                response.data = debugText
                if (httpStatus == HttpURLConnection.HTTP_OK) {
                    response.code = CliqResponse.Code.OK
                } else {
                    response.code = CliqResponse.Code.NETWORK_ERROR
                }
            } else {
                response.data = null
                response.code = CliqResponse.Code.GENERAL_ERROR
            }
        }
        return response
    }
}
