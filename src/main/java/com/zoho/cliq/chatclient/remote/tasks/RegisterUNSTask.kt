/*
 * Registers or unregisters this device with the service behind registermobileinpns.api. Every
 * parameter is sent in the query string of a POST: the serialized device info from data, a filters
 * map enabling group call notifications, the unregister flag, and a priority. The priority depends
 * on whether notifications are enabled for the app context, and that flag is saved to preferences
 * before the connection opens. The response is read from the success or error stream, and the
 * finally block closes, disconnects, and maps the status and body to a CliqResponse code.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.NotificationUtil
import com.zoho.cliq.chatclient.utils.preferences.CommonPrefUtilsKt.storeNotificationPriority
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URLEncoder
import java.util.Hashtable

class RegisterUNSTask(cliqUser: CliqUser?, private val data: Hashtable<*, *>, private val isRegister: Boolean) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {

        val response = CliqResponse()
        var responseBody: String? = null
        var httpCode = 0

        var inputReader: BufferedReader? = null
        var connection: HttpURLConnection? = null

        try {

            // data is serialized by HttpDataWraper.getString and URL-encoded as UTF-8, so
            // separators inside it cannot split the query.
            var baseUrl = URLConstants.getResolvedUrl(cliqUser, "registermobileinpns.api") + "?deviceInfo=" + URLEncoder.encode(HttpDataWraper.getString(data), "UTF-8")

            val filters = Hashtable<String,String>()
            filters["groupcallnotification"] = "true"

            baseUrl+="&filters="+URLEncoder.encode(HttpDataWraper.getString(filters), "UTF-8")

            // The flag is inverted: isRegister true sends unregister=false, and false sends
            // unregister=true.
            baseUrl += "&unregister=${!isRegister}"

            val notificationEnabled = NotificationUtil.isNotificationEnabled(CliqSdk.appContext)

            // Example: with notifications enabled this appends priority=HIGH; with them disabled
            // it appends priority=NORMAL.
            baseUrl += "&priority=${if(notificationEnabled) "HIGH" else "NORMAL"}"

            // This is saved before the request goes out, so the stored value stays updated even if
            // the network call then fails.
            storeNotificationPriority(CliqSdk.appContext,notificationEnabled)

            val urlConnection = getURLConnection(baseUrl, iamToken)
            connection = urlConnection

            urlConnection.requestMethod = "POST"

            urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            urlConnection.setRequestProperty("X-XHR-exception", "true")

            urlConnection.connect()

            httpCode = urlConnection.responseCode

            // Both 204 and 200 read inputStream, but only 200 later yields OK; a 204 with an empty
            // body ends as NETWORK_ERROR.
            if (httpCode == HttpURLConnection.HTTP_NO_CONTENT || httpCode == HttpURLConnection.HTTP_OK) {
                //success
                inputReader = BufferedReader(InputStreamReader(urlConnection.inputStream, Charsets.UTF_8))
                responseBody = inputReader.readText()

            } else {
                //failure
                IAMOAUTH2Util.checkandLogout(cliqUser, httpCode)

                // A missing errorStream makes this line throw, which leaves responseBody null and
                // leads to GENERAL_ERROR.
                inputReader = BufferedReader(InputStreamReader(urlConnection.errorStream, Charsets.UTF_8))
                responseBody = inputReader.readText()
            }


        } catch (e: Exception) {

            Log.getStackTraceString(e)

            // Exceptions here are reported to CliqSdk as non-fatal as well as passed to the
            // logging call.
            CliqSdk.setNonFatalException(e)
        } finally {

            try {
                inputReader?.close()
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            connection?.disconnect()

            // The status is always recorded, and it is 0 when the failure happened before a
            // response code was read.
            response.setHttpStatus(httpCode)
            
                if (responseBody != null) {
                response.setData(responseBody)

                if (httpCode == HttpURLConnection.HTTP_OK) {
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
