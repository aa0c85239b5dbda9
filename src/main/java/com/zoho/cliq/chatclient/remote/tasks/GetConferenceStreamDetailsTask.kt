/*
 * Fetches conference details for a resource id with a GET and wraps the status and body in a
 * CliqResponse. The same id fills the URL path and the X-Streaming-Resource-Id header. Status 200
 * or 204 reads the input stream, while any other status is passed to IAMOAUTH2Util.checkandLogout
 * and the error stream is read instead. Only 200 with a body yields OK, and a thrown exception
 * leaves data null, which gives GENERAL_ERROR.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util

class GetConferenceStreamDetailsTask(cliqUser: CliqUser?, private val bid: String) :
    CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        var data: String? = null
        var httpCode = 0
        val cliqResponse = CliqResponse()
        try {
            val url =
                URLConstants.getResolvedUrl(cliqUser, "api/v2/conferences/%1\$s", bid)
            val con = getURLConnection(url, iamToken)
            con.addRequestProperty("X-Streaming-Resource-Id", bid)
            con.readTimeout = 30 * 1000
            con.connectTimeout = 15 * 1000
            con.requestMethod = "GET"
            // Reading responseCode sends the request, so no explicit connect call is made here.
            httpCode = con.responseCode
            data = if (httpCode == 200 || httpCode == 204) con.inputStream.bufferedReader()
                .readText() else {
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
