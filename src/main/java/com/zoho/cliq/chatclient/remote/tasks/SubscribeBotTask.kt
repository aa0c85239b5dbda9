/*
 * Subscribes to or unsubscribes from a bot with a POST that has no body, choosing the endpoint
 * from isSubscribe. Only the subscribe path gets a consent_validation query. The HTTP outcome is
 * folded into a CliqResponse the same way in both directions.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import javax.net.ssl.HttpsURLConnection

internal class SubscribeBotTask(cliqUser: CliqUser?, private var isSubscribe: Boolean, private var botId: String) :
    CliqTask(cliqUser) {
    /**
     * Returns "?consent_validation=true" when subscribing and an empty string otherwise, since the
     * flag is only interpolated when it is true.
     */
    private fun getConsentValidation() : String {
        return if(isSubscribe)
            "?consent_validation=$isSubscribe"
        else
            ""
    }
    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var statusCode = 0
        var resp: String? = null
        try {
            // The query is appended after getResolvedUrl has resolved the path. For bot id b1,
            // subscribing targets "bots/b1/subscribe?consent_validation=true", while unsubscribing
            // targets "bots/b1/unsubscribe" with no query.
            val connection: HttpsURLConnection = getURLConnection(
                URLConstants.getResolvedUrl(cliqUser, if(isSubscribe) "api/v1/bots/%1\$s/subscribe" else "api/v1/bots/%1\$s/unsubscribe", botId) + getConsentValidation(),iamToken)
            connection.setReadTimeout(30000)
            connection.setConnectTimeout(15000)
            connection.setRequestMethod("POST")
            connection.setRequestProperty("X-Consents-Version","1")

            // Nothing is written to the connection, so getResponseCode is the call that connects
            // and sends the request.
            statusCode = connection.getResponseCode()

            if (statusCode == 200) {
                resp = connection.getInputStream().bufferedReader().readText()
            } else {
                IAMOAUTH2Util.checkandLogout(
                    cliqUser,
                    statusCode
                )
                resp = connection.getErrorStream().bufferedReader().readText()
            }
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        } finally {
            response.setHttpStatus(statusCode)
            if (resp != null) {
                response.setData(resp)
                if (statusCode == 200) {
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
