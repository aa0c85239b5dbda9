/*
 * Posts the given params as a join request to the networks join endpoint and wraps the outcome in
 * a CliqResponse. The URL and the response status are each passed to AcknowledgementUtil. On 200
 * the body comes from the input stream; on any other status, checkandLogout receives the status
 * and the body comes from the error stream. The finally block disconnects and maps the outcome: a
 * body with 200 gives OK, a body with another status gives NETWORK_ERROR, and no body gives
 * GENERAL_ERROR.
 */
package com.zoho.cliq.chatclient.networkonboarding

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.AcknowledgementUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedWriter
import java.io.InputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.util.Hashtable
import javax.net.ssl.HttpsURLConnection

class NetworkJoinTask(cliqUser: CliqUser, val params: Hashtable<String, String>) : CliqTask(cliqUser) {


    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse{
        val cliqResponse = CliqResponse()
        // Stays 0 if an exception is thrown before a status is read, so httpStatus is reported as
        // 0 in that case.
        var responeCode = 0
        var response: String? = null
        var connection: HttpURLConnection? = null
        try {
            val networkJoinApiUrl = URLConstants.getResolvedUrl(cliqUser, "api/v2/networks" )+ "/join"
            AcknowledgementUtil(cliqUser, "networkjoinapi url : $networkJoinApiUrl").start();

            var urlConnection = getURLConnection(networkJoinApiUrl, iamToken)
            // Kept outside the try so that the finally block can still disconnect after a failure.
            connection = urlConnection
            urlConnection.setRequestProperty("X-Consents-Version", "1")
            urlConnection.setReadTimeout(30000)
            urlConnection.setConnectTimeout(15000)
            urlConnection.setRequestMethod("POST")
            urlConnection.setDoInput(true)
            urlConnection.setDoOutput(true)
            val postString = HttpDataWraper.getString(params)
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            urlConnection.setRequestProperty("Accept", "application/json")
            // The writer is closed before getResponseCode, so the whole body has been written
            // before the status is read.
            val writer = BufferedWriter(OutputStreamWriter(urlConnection.getOutputStream()))
            writer.write(postString)
            writer.flush()
            writer.close()
            responeCode = urlConnection.getResponseCode()
            AcknowledgementUtil(cliqUser, "networkjoinapi response : $responeCode").start();
            if (responeCode == HttpsURLConnection.HTTP_OK) {
                val iStream: InputStream = urlConnection.getInputStream()
                response = iStream.use { it.bufferedReader().readText() }
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, responeCode)
                response = urlConnection.getErrorStream().use { it.bufferedReader().readText() }
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            connection?.disconnect()
            cliqResponse.httpStatus = responeCode
            // For example, a 403 with an error body gives httpStatus 403, that body as data and
            // NETWORK_ERROR.
            if (response != null) {
                cliqResponse.setData(response)
                cliqResponse.code =
                    if (responeCode == 200) CliqResponse.Code.OK else CliqResponse.Code.NETWORK_ERROR
            } else {
                cliqResponse.data = null
                cliqResponse.code = CliqResponse.Code.GENERAL_ERROR
            }
        }
        return cliqResponse

    }
}
