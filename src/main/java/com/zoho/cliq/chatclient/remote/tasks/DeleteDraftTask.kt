/*
 * Removes the saved draft of one chat by sending an HTTPS DELETE to that chat's draft endpoint and
 * wraps the outcome in a CliqResponse. execute opens the connection through the inherited
 * getURLConnection, writes a form-encoded body, and reads either the success or the error stream
 * into a string. Status 204 maps to OK, any other status to NETWORK_ERROR, and any exception to
 * GENERAL_ERROR.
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
import javax.net.ssl.HttpsURLConnection

class DeleteDraftTask(
    var currentuser: CliqUser,

    var chid: String
) :
    CliqTask(currentuser) {

    override fun execute(currentuser: CliqUser, iamToken: String?): CliqResponse {
        val mResponse = CliqResponse()
        // Stays 0 if an exception happens before the server answers, so callers then see
        // httpStatus 0 with GENERAL_ERROR.
        var status = 0
        var response: StringBuilder? = null
        var `in`: InputStream? = null
        try {
            // The %1$s placeholder is filled with chid, so for chid "abc" the request targets
            // api/v2/chats/abc/draft.
            val urlConnection: HttpsURLConnection = getURLConnection(
                URLConstants.getResolvedUrl(currentuser, "api/v2/chats/%1\$s/draft", chid),
                iamToken
            )
            urlConnection.readTimeout = 30000
            urlConnection.connectTimeout = 15000
            urlConnection.requestMethod = "DELETE"
            // doOutput is set because a request body is written below, built from a parameter map
            // that stays empty.
            urlConnection.doOutput = true

            val params = HashMap<String, String>()
            urlConnection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            val writer =
                BufferedWriter(OutputStreamWriter(urlConnection.outputStream, "UTF-8"))
            writer.write(ChatServiceUtil.getPostDataString(params)!!)
            writer.flush()
            writer.close()
            status = urlConnection.responseCode
            response = StringBuilder()
            // Only 204 counts as success here; any other status is handed to
            // IAMOAUTH2Util.checkandLogout, and the body is read from the error stream instead.
            if (status == 204) {
                `in` = BufferedInputStream(urlConnection.inputStream)
            } else {
                IAMOAUTH2Util.checkandLogout(currentuser, status)
                `in` = BufferedInputStream(urlConnection.errorStream)
            }
            val reader = BufferedReader(InputStreamReader(`in`, Charsets.UTF_8))
            response.append(reader.use { it.readText() })
        } catch (e: Exception) {
            Log.getStackTraceString(e)
            try {
                `in`!!.close()
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            mResponse.httpStatus = status
            mResponse.data = null
            mResponse.code = CliqResponse.Code.GENERAL_ERROR
            return mResponse
        } catch (e: Throwable) {
            try {
                `in`!!.close()
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            throw e
        }
        try {
            `in`!!.close()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        mResponse.httpStatus = status
        mResponse.data = response.toString()
        if (status == 204) {
            mResponse.code = CliqResponse.Code.OK
        } else {
            mResponse.code = CliqResponse.Code.NETWORK_ERROR
        }
        return mResponse
    }
}
