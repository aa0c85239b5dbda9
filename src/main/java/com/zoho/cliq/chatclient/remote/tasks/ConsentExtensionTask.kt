/*
 * Fetches, by GET, the impacts listed for a consent key on a given application, and returns the
 * raw response text in a CliqResponse. Both identifiers are checked before any network work. A
 * missing one throws, which the catch absorbs, leaving status 0 and GENERAL_ERROR. On a 200 or 204
 * the success body is read; otherwise the status goes to IAMOAUTH2Util.checkandLogout and the
 * error body is read instead.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util

class ConsentExtensionTask(
    cliqUser: CliqUser?,
    private var storeAppId: String?,
    private var consentKey: String?
) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var responseCode = 0
        var data: String? = null

        try {
            if (consentKey.isNullOrEmpty()) {
                throw Exception("consentKey is empty. API call skipped.")
            }
            if (storeAppId.isNullOrEmpty()) {
                throw Exception("storeAppId is empty. API call skipped.")
            }
            // consentKey goes into the query string as is, while storeAppId is passed to fill the
            // %1$s path slot.
            val endPoint = "api/v1/applications/%1\$s/impacts?key=${consentKey}"
            val finalUrl = URLConstants.getResolvedUrl(cliqUser, endPoint, storeAppId)
            val connection = getURLConnection(finalUrl, iamToken);

            connection.requestMethod = "GET"
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.setRequestProperty("Accept", "application/json")
            connection.setRequestProperty("X-Consents-Version", "1")
            // Both timeouts are in milliseconds, 30000 being 30 seconds: one for connecting and
            // one for waiting on data.
            connection.connectTimeout = 30000 // 30
            connection.readTimeout = 30000 // 30
            connection.connect()


            // No body is written for this GET; reading the status sends the request.
            responseCode = connection.responseCode
            if (responseCode == 200 || responseCode == 204) {
                data = connection.inputStream.bufferedReader().readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                data = connection.errorStream.bufferedReader().readText()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            response.httpStatus = responseCode
            if (data != null) {
                response.data = data
                if (responseCode == 200 || responseCode == 204) {
                    response.code = CliqResponse.Code.OK
                } else {
                    response.code = CliqResponse.Code.NETWORK_ERROR
                }
            } else {
                response.data = null
                response.code = CliqResponse.Code.GENERAL_ERROR
            }
        }
        return response
    }
}
