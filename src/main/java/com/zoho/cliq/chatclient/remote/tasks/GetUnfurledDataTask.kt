/*
 * Asks the server for unfurl data for one link by POSTing it as a form field to
 * getunfurleddata.api. The body is a map holding a single link entry, encoded through
 * ChatServiceUtil.getPostDataString both to size the Content-Length header and to write the body.
 * The response code is read only after the writer is closed, and the finally block maps the status
 * and body to a CliqResponse.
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

class GetUnfurledDataTask(cliqUser: CliqUser?, private val entityChatUrl: String) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {

        val cliqResponse = CliqResponse()
        var code = 0
        var response:String? = null
        try {

            val finalurl = URLConstants.getResolvedUrl(cliqUser, "getunfurleddata.api")

            val connection = getURLConnection(finalurl, iamToken)
            // Reads may take up to 30 seconds; connecting is limited to 15.
            connection.readTimeout = 30000
            connection.connectTimeout = 15000
            connection.requestMethod = "POST"
            // doOutput has to be enabled before the output stream is requested for the form body.
            connection.doInput = true
            connection.doOutput = true
            val data: HashMap<String, String> = HashMap()
            data["link"] = entityChatUrl
            connection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            // The length is a byte count of the encoded string, which matches what the UTF-8
            // writer sends even for non-ASCII links.
            val length: Int = ChatServiceUtil.getPostDataString(data).toByteArray().size
            connection.addRequestProperty("Content-Length", length.toString())
            val writer =
                BufferedWriter(OutputStreamWriter(connection.outputStream, StandardCharsets.UTF_8))
            writer.write(ChatServiceUtil.getPostDataString(data))
            writer.flush()
            // Closing the writer flushes and ends the body. Reading responseCode next sends the
            // request and waits for the reply.
            writer.close()
            code = connection.responseCode
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_NO_CONTENT) {
                response = connection.inputStream.bufferedReader().readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, code)
                response = connection.errorStream.bufferedReader().readText()
            }
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        } finally {
            cliqResponse.setHttpStatus(code)
            if (response != null) {
                cliqResponse.setData(response)
                // Only 200 gives OK here, so a 204 whose body was read is recorded as
                // NETWORK_ERROR.
                if (code == HttpURLConnection.HTTP_OK ) {
                    cliqResponse.setCode(CliqResponse.Code.OK)
                } else {
                    cliqResponse.setCode(CliqResponse.Code.NETWORK_ERROR)
                }
            } else {
                cliqResponse.setData(null)
                cliqResponse.setCode(CliqResponse.Code.GENERAL_ERROR)
            }
        }
        return cliqResponse
    }
}
