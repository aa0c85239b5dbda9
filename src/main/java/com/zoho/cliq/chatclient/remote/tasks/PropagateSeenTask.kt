/*
 * Marks the messages of one chat as seen on the server by POSTing the chat id as a form field to
 * the resolved propagatemsgseen.api URL. execute sets up the connection, writes a fixed-length
 * form body, then reads either the success stream or the error stream. The finally block closes
 * the reader, disconnects, and turns whatever was collected into a CliqResponse. Exceptions are
 * swallowed, so the caller always gets a response object back.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.util.Hashtable

class PropagateSeenTask(cliqUser: CliqUser?, private val chatId: String) :CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {

        val response = CliqResponse()

        var inputReader : BufferedReader? = null
        var responseBody: String? = null
        // Stays 0 when the call fails before a response code arrives, and that 0 is what
        // setHttpStatus then reports.
        var httpCode = 0
        // Held outside the try so that finally can disconnect even when a later step throws.
        var connection: HttpURLConnection? = null

        try {

            val serviceURL = URLConstants.getResolvedUrl(cliqUser, "propagatemsgseen.api")

            val urlConnection = getURLConnection(serviceURL, iamToken)
            connection = urlConnection

            urlConnection.readTimeout = 30 * 1000
            urlConnection.connectTimeout = 15 * 1000
            urlConnection.requestMethod = "POST"
            urlConnection.doOutput = true

            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")


            val requestBodyParams = Hashtable<String, String>()
            requestBodyParams["chid"] = chatId

            val postData = ChatServiceUtil.createQueryStringForParameters(requestBodyParams)

            // The length is counted in UTF-8 bytes rather than characters; the writer uses
            // Android's default charset, which is UTF-8, so a non-ASCII id still matches.
            // Fixed-length mode must be set before outputStream is opened.
            urlConnection.setFixedLengthStreamingMode(postData.toByteArray(Charsets.UTF_8).size)

            val out = BufferedWriter(OutputStreamWriter(urlConnection.outputStream))
            out.write(ChatServiceUtil.createQueryStringForParameters(requestBodyParams))
            out.flush()
            out.close()

            // Reading responseCode sends the request and blocks for up to the 30 s read timeout.
            httpCode = urlConnection.responseCode

            // A 204 also counts as success here. Its body reads as an empty string, which the
            // finally block maps to NETWORK_ERROR because only 200 gives OK.
            if (httpCode == HttpURLConnection.HTTP_NO_CONTENT || httpCode == HttpURLConnection.HTTP_OK) {
                //success

                inputReader = BufferedReader(InputStreamReader(urlConnection.inputStream, Charsets.UTF_8))
                responseBody = inputReader.readText()
                
            } else {
                //failure
                IAMOAUTH2Util.checkandLogout(cliqUser, httpCode)

                // If the server sent no error body, errorStream is null, building the reader
                // throws, and the catch leaves responseBody null.
                inputReader = BufferedReader(InputStreamReader(urlConnection.errorStream, Charsets.UTF_8))
                responseBody = inputReader.readText()
            }

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {

            try {
                inputReader?.close()
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            connection?.disconnect()

            response.setHttpStatus(httpCode)
            
            // For example, 200 with a body gives OK, 404 with an error body gives NETWORK_ERROR,
            // and a timeout gives GENERAL_ERROR with status 0.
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
