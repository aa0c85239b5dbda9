/*
 * Runs a message action for one message in one chat, and returns the reply as a CliqResponse. The
 * action id goes in the path, and the chat id and message UID are posted to the action's
 * executeaction endpoint. Location text, when given, is added as a header. The request is
 * configured, the body is written and closed, and only then is the status read. The finally block
 * turns the status and body into the response code.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets

class ExecuteMessageActionTask(cliqUser: CliqUser?, private val chatId: String, private val msgUID: String, private val messageActionId: String, private val locationInfo:String?) : CliqTask(cliqUser) {
    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()

        var urlConnection: HttpURLConnection? = null
        var reqStatus = 0
        var responseString: String? = null

        try {
            val url = URLConstants.getResolvedUrl(cliqUser,"api/v1/messageactions/%1\$s/executeaction", messageActionId)
            urlConnection = getURLConnection(url,iamToken)
            locationInfo?.let {
                // addRequestProperty appends rather than replaces, so any location header already
                // set on the connection would be sent alongside this one.
                urlConnection!!.addRequestProperty("X-Geo-Location", locationInfo)
            }

            urlConnection.setRequestProperty("X-Consents-Version", "1")

            urlConnection.readTimeout = 30000
            urlConnection.connectTimeout = 15000
            urlConnection.requestMethod = "POST"
            urlConnection.doInput = true
            urlConnection.doOutput = true

            val data = HashMap<String, String>()
            data["chid"] = chatId
            data["msguid"] = msgUID

            urlConnection.addRequestProperty("Content-Type","application/json;charset=UTF-8")

            val writer = BufferedWriter(OutputStreamWriter(urlConnection.outputStream, StandardCharsets.UTF_8))
            writer.write(HttpDataWraper.getString(data))

            writer.flush()
            writer.close()

            reqStatus = urlConnection.responseCode

            // Only a 200 reads the normal stream. Any other status is passed to
            // IAMOAUTH2Util.checkandLogout, and the error stream is read instead, which may be
            // null.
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

                // For example, a 500 with an error body gives NETWORK_ERROR with that body as
                // data. An exception thrown before the status is read leaves status 0 and a null
                // body, which gives GENERAL_ERROR.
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
