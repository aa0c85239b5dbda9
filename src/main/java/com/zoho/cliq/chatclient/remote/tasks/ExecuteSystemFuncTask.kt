/*
 * Runs a system action by posting a form-encoded request to executesystemaction.api and returns
 * the outcome in a CliqResponse. The action is named by joining its type and value. The chat id
 * and, if present, the message UID go along as form fields. Unlike the path-based action tasks, no
 * id goes in the URL and no location header is sent. Headers and timeouts are set before the
 * output stream is opened, and the status is read after the body is closed.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets

class ExecuteSystemFuncTask(cliqUser: CliqUser?,private val chatId: String, private val msgUID: String?, private val apiType: String, private val apivalue: String) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()

        var urlConnection: HttpURLConnection? = null
        var reqStatus = 0
        var responseString: String? = null

        try {
            val url = URLConstants.getResolvedUrl(cliqUser,"executesystemaction.api")
            urlConnection = getURLConnection(url,iamToken)

            urlConnection.setRequestProperty("X-Consents-Version", "1")

            urlConnection.readTimeout = 30000
            urlConnection.connectTimeout = 15000
            urlConnection.requestMethod = "POST"
            urlConnection.doInput = true
            urlConnection.doOutput = true


            val data = HashMap<String, String>()
            // Type and value are joined with a slash, so a type a and a value b send api=a/b.
            data["api"] = "$apiType/$apivalue"
            data["chid"] = chatId
            // A null msgUID leaves the msguid field out of the form entirely, rather than sending
            // it with an empty value.
            if (msgUID != null)
                data["msguid"] = msgUID

            urlConnection.addRequestProperty("Content-Type","application/x-www-form-urlencoded")


            val postData = ChatServiceUtil.getPostDataString(data)

            // Content-Length is the UTF-8 byte size of the encoded form, which matches the charset
            // of the writer below.
            urlConnection.addRequestProperty("Content-Length", "" + postData.toByteArray().size)

            val writer = BufferedWriter(OutputStreamWriter(urlConnection.outputStream, StandardCharsets.UTF_8))
            writer.write(ChatServiceUtil.getPostDataString(data))

            writer.flush()
            writer.close()

            reqStatus = urlConnection.responseCode

            if (reqStatus == HttpURLConnection.HTTP_OK) {
                responseString = urlConnection.inputStream?.bufferedReader()?.readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser,reqStatus)
                responseString = urlConnection.errorStream?.bufferedReader()?.readText()
            }
        } catch (e: java.lang.Exception) {
            Log.getStackTraceString(e)
        } finally {

            response.apply {

                httpStatus = reqStatus

                // Status 0 with a null body after an exception maps to GENERAL_ERROR. A received
                // body maps to OK only when the status is 200.
                if (responseString != null) {
                    data = responseString
                    code = if (reqStatus == HttpURLConnection.HTTP_OK) {
                        CliqResponse.Code.OK
                    } else {
                        CliqResponse.Code.NETWORK_ERROR
                    }
                } else {
                    data = null
                    code = CliqResponse.Code.GENERAL_ERROR
                }

            }
        }

        return response
    }
}
