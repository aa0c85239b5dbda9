/*
 * Marks a channel, identified by ocId, as seen by POSTing to markcomponentasseen.api with id and
 * type in the query string and no request body. execute validates the id, sends the request, and
 * reads the body from the success or error stream depending on the status. The finally block
 * builds the CliqResponse from the status and body: OK only for 200, NETWORK_ERROR for any other
 * code that produced a body, and GENERAL_ERROR when no body was read.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection

class ReadNewChannelTask(cliqUser: CliqUser?, private val ocId: String?) : CliqTask(cliqUser) {
    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {

        val response = CliqResponse()

        var httpCode = 0
        var responseBody: String? = null
        var inputReader: BufferedReader?
        
        try {

                // A null or empty id throws before any network work. The catch absorbs it, so the
                // caller gets status 0 and GENERAL_ERROR.
                if (ocId.isNullOrEmpty()) throw Exception("Channel ID null/Empty. API call skipped.")

                // All parameters travel in the query string, and type=2 is passed exactly as
                // written.
                val serviceUrl = URLConstants.getResolvedUrl(cliqUser, "markcomponentasseen.api") + "?id=$ocId&type=2"

                val urlConnection = getURLConnection(serviceUrl, iamToken)

                urlConnection.requestMethod = "POST"

                urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                urlConnection.setRequestProperty("Accept", "application/json")
                urlConnection.doOutput = true
                // connect opens the link explicitly; no body is written even though doOutput is
                // set.
                urlConnection.connect()



                httpCode = urlConnection.responseCode

                if (httpCode == HttpURLConnection.HTTP_NO_CONTENT || httpCode == HttpURLConnection.HTTP_OK) {
                    //success
                    inputReader = BufferedReader(InputStreamReader(urlConnection.inputStream, Charsets.UTF_8))
                    responseBody = inputReader.readText()

                } else {
                    //failure

                    IAMOAUTH2Util.checkandLogout(cliqUser, httpCode)

                    inputReader = BufferedReader(InputStreamReader(urlConnection.errorStream, Charsets.UTF_8))
                    responseBody = inputReader.readText()
                }

                try {
                    // Disconnect sits inside the try, so it runs only when both the request and
                    // the read complete.
                    urlConnection.disconnect()
                } catch (e: Exception) {
                    Log.getStackTraceString(e)
                }

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            // Runs on every path, including the skipped-id case, so httpCode here is either the
            // server's code or 0.
            response.setHttpStatus(httpCode)
            
                if (responseBody != null) {
                response.setData(responseBody)

                if (httpCode == HttpURLConnection.HTTP_OK) {
                    response.setCode(CliqResponse.Code.OK)
                } else {
                    response.setCode(CliqResponse.Code.NETWORK_ERROR)
                }

            } else {

                response.setData(null)
                response.setCode(CliqResponse.Code.GENERAL_ERROR)
            }
        }

        return response
    }
}
