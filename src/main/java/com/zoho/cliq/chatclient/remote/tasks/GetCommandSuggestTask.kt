/*
 * Posts a chat id, the typed message and any previously chosen suggestions to a command's
 * suggestions endpoint, then wraps the reply in a CliqResponse. execute opens the connection
 * through getURLConnection from CliqTask, sets headers and timeouts, writes a form-encoded body,
 * then reads either the input stream or the error stream. The finally block maps the outcome: a
 * body with status 200 is OK, a body with any other status is NETWORK_ERROR, and no body at all is
 * GENERAL_ERROR.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.Suggestions
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper

import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

/**
 * commandId fills the path placeholder, while chatId, msg and selectedSuggestions go into the POST
 * body and locationInfo into a header.
 */
class GetCommandSuggestTask(
    cliqUser: CliqUser?,
    private val chatId: String,
    private val commandId: Long,
    private val msg: String?,
    private val locationInfo: String?,
    private val selectedSuggestions: ArrayList<Suggestions?>?
) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {

        var data: String? = null
        // Stays 0 if an exception is thrown before responseCode is read, so the caller then sees
        // httpStatus 0 together with GENERAL_ERROR.
        var httpCode = 0
        val cliqResponse = CliqResponse()

        try {
            val url = URLConstants.getResolvedUrl(cliqUser, "api/v1/commands/%1\$s/suggestions", commandId)
            val con = getURLConnection(url, iamToken)

            // The geo header is sent only when locationInfo is non-null.
            locationInfo?.let {
                con.setRequestProperty("X-Geo-Location", it)
            }
            con.setRequestProperty("X-Consents-Version", "1")

            // Timeouts are in milliseconds: 30000 for reads and 15000 for connecting.
            con.readTimeout = 30 * 1000
            con.connectTimeout = 15 * 1000
            con.requestMethod = "POST"
            con.doInput = true
            con.doOutput = true

            val params: HashMap<String, String?> = HashMap()
            params["chid"] = chatId
            params["message"] = msg

            // The selections field is left out for a null or empty list, and a null entry becomes
            // a null element in the serialized list.
            if (selectedSuggestions != null && selectedSuggestions.size > 0) {
                val selections: ArrayList<Any?> = ArrayList()
                for (s in selectedSuggestions) {
                    selections.add(s?.map)
                }
                params["selections"] = HttpDataWraper.getString(selections)
            }
            con.addRequestProperty(
                "Content-Type",
                "application/x-www-form-urlencoded"
            )
            val postDataBytes: ByteArray = ChatServiceUtil.getPostDataString(params).toByteArray(Charsets.UTF_8)
            con.addRequestProperty("Content-Length", "" + postDataBytes.size)
            val wr = BufferedWriter(
                OutputStreamWriter(
                    con.outputStream,
                    StandardCharsets.UTF_8
                )
            )
            // use closes the writer, and with it the output stream, so the whole body is sent
            // before responseCode is requested.
            wr.use {
                wr.write(ChatServiceUtil.getPostDataString(params))
                wr.flush()
            }

            httpCode = con.responseCode
            data = if (httpCode == 200) {
                con.inputStream.bufferedReader().readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, httpCode)
                con.errorStream.bufferedReader().readText()
            }

        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            cliqResponse.httpStatus = httpCode
            if (data != null) {
                cliqResponse.data = data
                if (httpCode == 200) cliqResponse.code =
                    CliqResponse.Code.OK else cliqResponse.code =
                    CliqResponse.Code.NETWORK_ERROR
            } else {
                cliqResponse.data = null
                cliqResponse.code = CliqResponse.Code.GENERAL_ERROR
            }
        }

        return cliqResponse
    }
}
