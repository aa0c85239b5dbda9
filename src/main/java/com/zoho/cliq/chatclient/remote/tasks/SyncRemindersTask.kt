/*
 * Requests reminders changed since a given time with a GET and wraps the outcome in a
 * CliqResponse. execute first validates the timestamp. It then resolves the sync URL for the user,
 * reads the body or the error stream depending on the status, and copies the response headers. The
 * result is classified in finally, so every path, including thrown exceptions, returns a filled
 * response: OK for 200 with a body, NETWORK_ERROR for another status with a body, GENERAL_ERROR
 * when no body was read.
 */
package com.zoho.cliq.chatclient.remote.tasks

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection

class SyncRemindersTask(
    cliqUser: CliqUser?,
    private val lastModifiedTime: Long?
) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var resp: String? = null
        var httpStatus = 0
        val headersMap = HashMap<String?, Any?>()
        try {
            // A null, zero or negative timestamp throws before any connection is opened. The catch
            // swallows it, so httpStatus stays 0, resp stays null and finally reports
            // GENERAL_ERROR; for example, lastModifiedTime = 0 yields status 0 and GENERAL_ERROR.
            if (lastModifiedTime == null || lastModifiedTime <= 0L) {
                throw Exception("last_modified_time is invalid: $lastModifiedTime. API call skipped.")
            }

            val baseUrl = URLConstants.getResolvedUrl(cliqUser, "advancedapi/v2/reminders/sync")
            val url = "$baseUrl?last_modified_time=${lastModifiedTime}"

            val conn = getURLConnection(url, iamToken)
            conn.readTimeout = 30_000
            conn.connectTimeout = 15_000
            conn.requestMethod = "GET"

            // Reading responseCode sends the request. Any status other than 200 is passed to
            // checkandLogout before the error body is read.
            httpStatus = conn.responseCode
            if (httpStatus == HttpURLConnection.HTTP_OK) {
                resp = conn.inputStream.bufferedReader().readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, httpStatus)
                resp = conn.errorStream.bufferedReader().readText()
            }

            // Each non-null header name maps to the single value from getHeaderField. The null
            // key, which HttpURLConnection uses for the status line, is skipped.
            val headers = conn.headerFields
            if (headers != null && headers.isNotEmpty()) {
                headers.forEach { (key, _) ->
                    if (key != null) {
                        headersMap[key] = conn.getHeaderField(key)
                    }
                }
            }

        } catch (e: Exception) {
            android.util.Log.getStackTraceString(e)
        } finally {
            // Status and headers are set even after an exception, so callers may see status 0 and
            // an empty header map.
            response.setHttpStatus(httpStatus)
            response.setResponseHeaders(headersMap)
            if (resp != null) {
                response.setData(resp)
                if (httpStatus == HttpURLConnection.HTTP_OK) {
                    response.setCode(CliqResponse.Code.OK)
                } else {
                    response.setCode(CliqResponse.Code.NETWORK_ERROR)
                }
            } else {
                response.setData(null)
                response.setCode(CliqResponse.Code.GENERAL_ERROR)
            }
        }
        return response
    }
}
