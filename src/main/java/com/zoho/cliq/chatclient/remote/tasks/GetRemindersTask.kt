/*
 * Fetches one page of the reminders list per task with an authenticated GET and returns that
 * page's body and status in a CliqResponse. A null nextSetToken requests the first page. A token
 * taken from an earlier page is sent as next_set_token to get the following page.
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

class GetRemindersTask(cliqUser: CliqUser?, private val nextSetToken: String?) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {

        val cliqResponse = CliqResponse()
        var httpStatus = 0
        var response: String? = null

        try {

            val url = URLConstants.getResolvedUrl(cliqUser, "advancedapi/v2/reminders")
            // For example, token "abc" yields the reminders URL followed by ?next_set_token=abc;
            // the token is appended exactly as given.
            val connection = getURLConnection(if (nextSetToken != null) "$url?next_set_token=$nextSetToken" else "$url", iamToken)
            connection.readTimeout = 30000
            connection.connectTimeout = 15000
            connection.requestMethod = "GET"

            // Reading responseCode triggers the request, so it must follow the timeout and method
            // settings.
            httpStatus = connection.responseCode

            if (httpStatus == HttpURLConnection.HTTP_OK || httpStatus == HttpURLConnection.HTTP_NO_CONTENT) {
                response = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8)).use { it.readText() }
            } else {
                // For error statuses the session check runs before the error body is read into
                // response.
                IAMOAUTH2Util.checkandLogout(cliqUser, httpStatus)
                response = BufferedReader(InputStreamReader(connection.errorStream, Charsets.UTF_8)).use { it.readText() }
            }

        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        } finally {

            cliqResponse.httpStatus = httpStatus

            // 200 and 204 give OK, any other status with a readable body gives NETWORK_ERROR, and
            // no body at all, as after an exception, gives GENERAL_ERROR.
            if (response != null) {
                cliqResponse.data = response
                cliqResponse.code =
                    if (httpStatus == HttpURLConnection.HTTP_OK || httpStatus == HttpURLConnection.HTTP_NO_CONTENT) CliqResponse.Code.OK else CliqResponse.Code.NETWORK_ERROR
            } else {
                cliqResponse.data = null
                cliqResponse.code = CliqResponse.Code.GENERAL_ERROR
            }
        }

        return cliqResponse
    }
}
