/*
 * Removes a star from a message by sending DELETE to the stars endpoint and wraps the server's
 * reply in a CliqResponse. The body comes from the input stream on 200 and from the error stream
 * otherwise, after checkandLogout sees the status. The finally block sets the code: OK for 200
 * with a body, NETWORK_ERROR for another status with a body, GENERAL_ERROR when no body was read.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import java.net.HttpURLConnection

class UnStarTask(cliqUser: CliqUser?, private val chatId: String?, private val msgUID: String?) : CliqTask(cliqUser) {
    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var resp : String? = null
        var httpresp = 0
        try {
            // The resource id is msgUID, an underscore, then chatId; msgUID "m1" and chatId "c9"
            // give .../api/v1/stars/m1_c9. String concatenation renders a null value as "null".
            val conn = getURLConnection(URLConstants.getResolvedUrl(cliqUser, "api/v1/stars") + "/" + msgUID + "_" + chatId, iamToken)
            conn.setRequestProperty("X-Consents-Version", "1")
            conn.readTimeout = 30000
            conn.connectTimeout = 15000
            conn.requestMethod = "DELETE"
            httpresp = conn.responseCode
            if (httpresp == HttpURLConnection.HTTP_OK) {
               resp = conn.inputStream.bufferedReader().readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, httpresp)
                resp = conn.errorStream.bufferedReader().readText()
            }
        } catch (e: Exception) {
            // After a swallowed exception, resp stays null unless a body was already read, so
            // finally reports GENERAL_ERROR.
            Log.getStackTraceString(e)
        } finally {
            response.httpStatus = httpresp
            if (resp != null) {
                response.data = resp
                if(httpresp == HttpURLConnection.HTTP_OK) {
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
