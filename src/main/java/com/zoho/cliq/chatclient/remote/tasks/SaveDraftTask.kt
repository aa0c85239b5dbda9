/*
 * Saves a chat's draft message, and optionally the id it replies to, as a form-encoded POST to
 * that chat's draft endpoint, and wraps the outcome in a CliqResponse. execute opens the
 * connection through the inherited getURLConnection with the given token, writes the body, reads
 * the status, then reads the normal or the error body into the response data. Any status other
 * than 200 is first passed to IAMOAUTH2Util.checkandLogout. An Exception yields GENERAL_ERROR with
 * null data, while other Throwables are rethrown.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil

import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.util.HashMap

import kotlin.text.Charsets

class SaveDraftTask(var currentuser: CliqUser, var chid: String, var msg: String, var replied_to:String?) : CliqTask(currentuser) {

    override fun execute(currentuser: CliqUser, iamToken: String?): CliqResponse {
        val ctresponse = CliqResponse()
        // status stays 0 if the failure comes before responseCode is read, so such a GENERAL_ERROR
        // result carries HTTP status 0.
        var status = 0
        var inStream: InputStream? = null
        var response: StringBuilder? = null
        try {
            val postData: String?
            val postDataParams = HashMap<String, String?>()

            val urlConnection = getURLConnection(
                URLConstants.getResolvedUrl(currentuser, "api/v2/chats/%1\$s/draft", chid), iamToken
            )
            urlConnection.readTimeout = 30000
            urlConnection.connectTimeout = 15000
            urlConnection.requestMethod = "POST"
            urlConnection.doInput = true //is default
            urlConnection.doOutput = true // false default

            postDataParams["message"] = msg
            // When replied_to is null the key is left out of the form entirely, not sent empty.
            if(replied_to != null) postDataParams["replied_to"] = replied_to;

            urlConnection.addRequestProperty("Content-Type",
                "application/x-www-form-urlencoded; charset=UTF-8")

            // Encoding post data and writing it to the stream.
            val writer = BufferedWriter(
                OutputStreamWriter(
                    urlConnection.outputStream, "UTF-8"))
            postData = ChatServiceUtil.getPostDataString(postDataParams)
            writer.write(postData!!)
            writer.flush()
            // The body must be fully written before responseCode is read, because reading it
            // completes the request.
            writer.close()
            status = urlConnection.responseCode
            response = StringBuilder()
            if (status != 200) {
                IAMOAUTH2Util.checkandLogout(currentuser, status)
            }
            // For a non-200 status the body comes from errorStream, so the caller still gets the
            // server's error text as data.
            inStream = BufferedInputStream(if (status == 200) urlConnection.inputStream else urlConnection.errorStream)
            // use closes the reader, and with it inStream, once the whole body has been read as
            // UTF-8.
            val responseStr: String = BufferedReader(InputStreamReader(inStream, Charsets.UTF_8)).use { it.readText() }
            response.append(responseStr)
        } catch (e: Exception) {
            android.util.Log.getStackTraceString(e)
            try {
                inStream?.close()
            } catch (ex: Exception) {
                android.util.Log.getStackTraceString(ex)
            }
            ctresponse.setHttpStatus(status)
            ctresponse.data = null
            ctresponse.code = CliqResponse.Code.GENERAL_ERROR
            return ctresponse
        } catch (e: Throwable) {
            // Close the stream before propagating non-exception failures
            try {
                inStream?.close()
            } catch (ex: Exception) {
                android.util.Log.getStackTraceString(ex)
            }
            throw e
        }
        try {
            inStream?.close()
        } catch (e: Exception) {
            android.util.Log.getStackTraceString(e)
        }
        ctresponse.setHttpStatus(status)
        if (response != null) {
            ctresponse.data = response.toString()
            // For example, a 401 first goes through checkandLogout, then returns NETWORK_ERROR
            // with the error body as data and status 401.
            ctresponse.code = if ((status == 200)) CliqResponse.Code.OK else CliqResponse.Code.NETWORK_ERROR
        } else {
            ctresponse.data = null
            ctresponse.code = CliqResponse.Code.GENERAL_ERROR
        }
        return ctresponse
    }
}
