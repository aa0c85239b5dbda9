/*
 * Asks the server through createim.api to create a one-to-one chat with the user given by zuid,
 * using a form-encoded POST. execute builds the form, sends it with an explicit byte length, and
 * keeps the body from either the input stream or the error stream. The finally block sets the
 * result code: with no body read it is GENERAL_ERROR, with a body and status 200 it is OK, and
 * with any other status it is NETWORK_ERROR. toCommonResponse reads the stored body afterwards, so
 * it depends on execute having stored a String.
 */
package com.zoho.cliq.chatclient.remote.tasks

import com.zoho.cliq.chatclient.remote.response.CommonResponse
import com.zoho.cliq.chatclient.remote.response.CreateChatResponse
import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import java.io.BufferedWriter
import java.io.InputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import javax.net.ssl.HttpsURLConnection

class CreateChatTask(cliqUser: CliqUser?, private val zuid: String) :
    CliqTask(cliqUser) {

    override fun execute(
        cliqUser: CliqUser,
        iamToken: String
    ): CliqResponse {
        val cliqResponse = CliqResponse()
        var connection: HttpsURLConnection? = null
        var responseCode = 0
        var isInputStream: InputStream? = null
        var writer: BufferedWriter? = null
        var responseString: String? = null

        try {

            val url = URLConstants.getResolvedUrl(cliqUser, "createim.api")
            connection = getURLConnection(url, iamToken)
            connection.setRequestProperty("X-Consents-Version", "1")
            connection.setReadTimeout(30000)
            connection.setConnectTimeout(15000)
            connection.setRequestMethod("POST")
            connection.setDoInput(true)
            connection.setDoOutput(true)
            val postDataParams = HashMap<String, String>()
            // The sid field is left out of the form when no session id is available, and the rest
            // of the form is sent unchanged.
            if(ZCUtil.getSID(cliqUser) != null)
                postDataParams.put("sid", ZCUtil.getSID(cliqUser))
            // The "" + zuid form turns zuid into its string form, so userList carries exactly one
            // user.
            postDataParams.put("userList", "" + zuid)
            postDataParams.put("autojoin", "false")
            postDataParams.put("type", "im")
            connection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.addRequestProperty(
                "Content-Length",
                "" + ChatServiceUtil.getPostDataString(postDataParams).toByteArray().size
            )
            writer = BufferedWriter(OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8))
            writer.write(ChatServiceUtil.getPostDataString(postDataParams))
            writer.flush()
            writer.close()
            responseCode = connection.getResponseCode()
            if (responseCode == HttpURLConnection.HTTP_OK) {
                isInputStream = connection.getInputStream()
                responseString = isInputStream.bufferedReader(StandardCharsets.UTF_8).readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                //error
                isInputStream = connection.getErrorStream()
                responseString = isInputStream.bufferedReader(StandardCharsets.UTF_8).readText()
            }

        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        } finally {
            try {
                isInputStream?.close()
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            connection?.disconnect()
            cliqResponse.httpStatus = responseCode
            // Having a body decides between OK and NETWORK_ERROR. Having none, as when an
            // exception hits before reading, gives GENERAL_ERROR with the status, possibly 0,
            // still recorded.
            responseString?.let {
                cliqResponse.data = it
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    cliqResponse.code = CliqResponse.Code.OK
                }else {
                    cliqResponse.code = CliqResponse.Code.NETWORK_ERROR
                }
            } ?: run {
                cliqResponse.data = null
                cliqResponse.code = CliqResponse.Code.GENERAL_ERROR
            }
        }
        return cliqResponse
    }

    /**
     * The new chat's id and title, read from the reply body.
     */
    override fun toCommonResponse(response: CliqResponse): CommonResponse {
        // The cast expects the String stored by execute. Call it only on a response whose body was
        // read.
        return CreateChatResponse.parse(response.data as String)
    }
}
