/*
 * Runs a bot action on the server by posting the action's exec id, and an optional sub action
 * index, to the bot's executeaction endpoint, and returns the reply in a CliqResponse. Optional
 * location text travels as a header. Headers, timeouts and the method are all set before the
 * output stream is opened, because opening it connects and HttpURLConnection then rejects further
 * changes. The status is read only after the body is written and closed.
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

class ExecuteBotActionTask(
    cliqUser: CliqUser?,
    private val botid: String,
    private val botactionid: String,
    private val locationInfo: String?,
    private val subActionIndex: Int
) : CliqTask(cliqUser) {
    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {

        val response = CliqResponse()

        var urlConnection: HttpURLConnection? = null
        var reqStatus = 0
        var responseString: String? = null

        try {

            val url = URLConstants.getResolvedUrl(cliqUser, "api/v1/bots/%1\$s/executeaction", botid)
            urlConnection = getURLConnection(url, iamToken)
            locationInfo?.let {
                urlConnection!!.setRequestProperty("X-Geo-Location", locationInfo)
            }

            urlConnection.setRequestProperty("X-Consents-Version", "1")

            urlConnection.readTimeout = 30000
            urlConnection.connectTimeout = 15000
            urlConnection.requestMethod = "POST"
            urlConnection.doInput = true
            urlConnection.doOutput = true

            val data = HashMap<String, String>()
            data["exec_id"] = botactionid

            // -1 means no sub action
            if (subActionIndex != -1) {
                // Any value other than -1 is sent as its decimal text, so an index of 2 sends "2"
                // and a stray -2 would be sent as "-2".
                data["sub_action_index"] = subActionIndex.toString()
            }

            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8")

            // The length counts bytes, not characters, because toByteArray defaults to UTF-8 like
            // the writer below. A body holding one é is one byte longer than its character count.
            urlConnection.setRequestProperty("Content-Length", HttpDataWraper.getString(data).toByteArray().size.toString())

            val writer = BufferedWriter(OutputStreamWriter(urlConnection.outputStream, StandardCharsets.UTF_8))

            val bodyToSend = HttpDataWraper.getString(data)
            writer.write(bodyToSend)

            writer.flush()
            // Closing the writer finishes the body before responseCode is read, and reading it
            // sends the request and waits for the status.
            writer.close()

            reqStatus = urlConnection.responseCode
            if (reqStatus == HttpURLConnection.HTTP_OK) {
                responseString = urlConnection.inputStream?.bufferedReader()?.readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, reqStatus)
                responseString = urlConnection.errorStream?.bufferedReader()?.readText()
            }

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            response.apply {
                httpStatus = reqStatus
                data = responseString

                // A null body means the request threw or no readable stream came back, so it maps
                // to GENERAL_ERROR even when a status was received. An empty body reads as an
                // empty string and is still mapped by status.
                if (responseString != null)
                    code = if (reqStatus == HttpURLConnection.HTTP_OK) {
                        CliqResponse.Code.OK
                    } else {
                        CliqResponse.Code.NETWORK_ERROR
                    }
                else
                    code = CliqResponse.Code.GENERAL_ERROR
            }
        }
        return response
    }
}
