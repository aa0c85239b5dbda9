/*
 * Loads the details of one prime time, identified by bid, through an authenticated GET and packs
 * the status and body into a CliqResponse. When isGuestLink is set it uses the guest-link endpoint
 * instead of the plain one. The finally block classifies the result whether the request succeeded,
 * returned an error status or threw.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import kotlin.io.readText

class GetPrimeTimeDetailsTask(cliqUser: CliqUser?, private val bid: String?, private val isGuestLink: Boolean = false) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {

        val cliqResponse = CliqResponse()
        var httpStatus = 0
        var response: String? = null

        try {

            // Guest links use the path ending in /details, other calls use the bare prime time
            // path, and in both bid is passed as the %1$s argument.
            val urlConnection = if (isGuestLink) {
                getURLConnection(URLConstants.getResolvedUrl(cliqUser, "api/v2/primetimes/%1\$s/details", bid), iamToken)
            } else {
                getURLConnection(URLConstants.getResolvedUrl(cliqUser, "api/v2/primetimes/%1\$s", bid), iamToken)
            }
            urlConnection.readTimeout = 30000
            urlConnection.connectTimeout = 15000
            urlConnection.requestMethod = "GET"

            // Requesting responseCode sends the request, so it has to come after the timeout and
            // method setup.
            httpStatus = urlConnection.responseCode

            if (httpStatus == HttpURLConnection.HTTP_OK || httpStatus == HttpURLConnection.HTTP_NO_CONTENT) {
                response = BufferedReader(InputStreamReader(urlConnection.inputStream, Charsets.UTF_8)).use { it.readText() }
            } else {
                // Statuses other than 200 and 204 go to checkandLogout before the error body is
                // read.
                IAMOAUTH2Util.checkandLogout(cliqUser, httpStatus)
                response = BufferedReader(InputStreamReader(urlConnection.errorStream, Charsets.UTF_8)).use { it.readText() }
            }

        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        } finally {

            cliqResponse.httpStatus = httpStatus

            if (response != null) {
                cliqResponse.data = response
                // Only 200 maps to OK here, so a 204 still has its body read above but ends as
                // NETWORK_ERROR.
                cliqResponse.code =
                    if (httpStatus == HttpURLConnection.HTTP_OK) CliqResponse.Code.OK else CliqResponse.Code.NETWORK_ERROR
            } else {
                // Reached when an exception occurred before any body was read; httpStatus then
                // holds 0, or the status if one was already obtained.
                cliqResponse.data = null
                cliqResponse.code = CliqResponse.Code.GENERAL_ERROR
            }
        }

        return cliqResponse
    }
}
