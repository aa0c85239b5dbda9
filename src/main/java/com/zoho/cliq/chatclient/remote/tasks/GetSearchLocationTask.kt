/*
 * Looks up locations that match a text query near a coordinate, using a GET to the v2 geolocations
 * endpoint, and wraps the result in a CliqResponse. execute builds the query string from the
 * constructor's query, lat and lng plus a fixed limit. It reads the body from the input stream on
 * success and from the error stream otherwise. Filling in the CliqResponse is left entirely to the
 * finally block, so it still happens after an exception; a status of 0 with no data means no HTTP
 * status was received.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection
import java.net.URLEncoder

class GetSearchLocationTask (cliqUser: CliqUser?,
                  private val query: String?,
                  private val lat: Double,
                  private val lng: Double) :
    CliqTask(cliqUser) {

    /**
     * Sent as the limit parameter and the same on every request.
     */
    private val limit = 10
    override fun execute(
        cliqUser: CliqUser,
        iamToken: String
    ): CliqResponse {

        val cliqResponse = CliqResponse()
        var code = 0
        var response: String? = null

        try {

            // A null or empty query throws straight into the catch, so no request is made and
            // finally records status 0 with GENERAL_ERROR.
            if (query.isNullOrEmpty()){
                throw (Exception("Invalid param values. API call skipped."))
            }

            // Only the query is URL-encoded. For example, query "new york", lat 12.5 and lng 80.2
            // give ...?query=new+york&limit=10&lat=12.5&lon=80.2; note that lng goes out under the
            // name lon.
            val apiEndPoint = URLConstants.getResolvedUrl(
                cliqUser,
                "api/v2/geolocations"
            ) + "?query=" + URLEncoder.encode(query, "UTF-8") + "&limit=" + limit + "&lat=" + lat + "&lon=" + lng

            val connection = getURLConnection(apiEndPoint, iamToken).apply {
                requestMethod = "GET"
                setRequestProperty("Accept", "*/*")
                setRequestProperty("X-Consents-Version", "1")
                connectTimeout = 30000
                readTimeout = 30000
                connect()
            }

            code = connection.responseCode
            if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_NO_CONTENT) {
                response = connection.inputStream.bufferedReader().use { it.readText() }
            } else {
                // A non-success status is passed to checkandLogout before the error body is read.
                IAMOAUTH2Util.checkandLogout(cliqUser, code)
                response = connection.errorStream.bufferedReader().use { it.readText() }
            }
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        } finally {
            cliqResponse.setHttpStatus(code)
            // response stays null if the request or a stream read threw, and that maps to
            // GENERAL_ERROR. Any body that was read maps to OK for 200 or 204 and to NETWORK_ERROR
            // for every other status.
            if (response != null) {
                cliqResponse.setData(response)
                if (code == HttpURLConnection.HTTP_OK || code == HttpURLConnection.HTTP_NO_CONTENT) {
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
