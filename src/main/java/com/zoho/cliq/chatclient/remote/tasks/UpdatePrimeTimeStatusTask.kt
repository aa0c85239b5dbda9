/*
 * Reports a user's audio and video mute state for the prime time identified by bid by POSTing a
 * JSON body, then turns the HTTP outcome into a CliqResponse. execute builds the connection
 * through the inherited getURLConnection, writes the body, and reads the success or error stream
 * depending on the status code. Only a 204 counts as success, and any non-empty body that is read
 * afterwards overrides the code with GENERAL_ERROR.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log

import androidx.compose.runtime.internal.StabilityInferred

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper

import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets

@StabilityInferred(parameters = 0)
class UpdatePrimeTimeStatusTask( cliqUser: CliqUser?, private val bid:String, private val audioMuted:Boolean, private val videoMuted:Boolean) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        // Stays 0 if an exception is thrown before the status is read, which the finally block
        // then maps to NETWORK_ERROR.
        var responseCode = 0
        var responseText: String? = null
        try {
            // The bid fills the %1$s placeholder, so bid "123" gives
            // api/v2/primetimes/123/updateconnectionstatus, resolved against the user's base URL.
            val urlConnection =  getURLConnection(URLConstants.getResolvedUrl(cliqUser, "api/v2/primetimes/%1\$s/updateconnectionstatus", bid), iamToken)
            urlConnection.setRequestProperty("session_id", ZCUtil.getSID(cliqUser))
            urlConnection.readTimeout = 30000
            urlConnection.connectTimeout = 15000
            urlConnection.requestMethod = "POST"
            urlConnection.doInput = true
            urlConnection.doOutput = true
            urlConnection.setRequestProperty("User-Agent", "Android")
            val audiomap = HashMap<String,Any>()
            audiomap["muted"] = audioMuted
            val videomap = HashMap<String,Any>()
            videomap["muted"] = videoMuted
            val map = HashMap<String,Any>()
            // The body has the shape {time, audio:{muted}, video:{muted}}, with time taken as the
            // device's epoch milliseconds at send time.
            map["time"] = System.currentTimeMillis()
            map["audio"] = audiomap
            map["video"] = videomap
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8")
            val writer = BufferedWriter(OutputStreamWriter(urlConnection.outputStream, StandardCharsets.UTF_8))
            writer.write(HttpDataWraper.getString(map))
            writer.flush()
            writer.close()
            // The body must be fully written before the status is read, because reading
            // responseCode completes the request.
            responseCode = urlConnection.responseCode
            try {
                responseText =
                    if (responseCode == 204) urlConnection.inputStream.bufferedReader().readText()
                    else {
                        // Any non-204 status is passed to checkandLogout before the error body is
                        // read.
                        IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                        urlConnection.errorStream.bufferedReader().readText()
                    }
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            response.httpStatus = responseCode
            // Success depends on the status alone here, so even a 200 yields NETWORK_ERROR.
            if (responseCode == 204) {
                response.code = CliqResponse.Code.OK
            } else {
                response.code = CliqResponse.Code.NETWORK_ERROR
            }
        }
        // Runs after finally, so a non-empty body, whether from the error stream or a 204 that
        // carried content, replaces OK or NETWORK_ERROR with GENERAL_ERROR and is returned as
        // data.
        if (!responseText.isNullOrEmpty()) {
            response.data = responseText
            response.code = CliqResponse.Code.GENERAL_ERROR
        }

        return response
    }

}
