/*
 * Uploads prime time call statistics as a JSON body to the stats endpoint for bid, using POST when
 * isNetworkData is true and PUT otherwise. Only 204 counts as success and reads inputStream, while
 * any other status goes to checkandLogout and reads errorStream. The finally block sets
 * GENERAL_ERROR for any status but 204, then switches to NETWORK_ERROR whenever a non-empty body
 * came back, even under 204, so OK remains only for a 204 with an empty body.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

class SendPrimeTimeStats(
    cliqUser: CliqUser,
    private val bid: String,
    private val statsData: JSONObject,
    private val isNetworkData: Boolean
) : CliqTask(cliqUser) {

    override fun execute(currentuser: CliqUser, iamToken: String): CliqResponse {
        var con: HttpsURLConnection? = null
        var responseCode = 0
        var result: String? = null
        val response = CliqResponse()
        try {
            con = getURLConnection(
                URLConstants.getResolvedUrl(currentuser, "api/v2/primetimes/%1\$s/stats", bid),
                iamToken
            )
            con.readTimeout = 30 * 1000
            con.connectTimeout = 15 * 1000
            con.requestMethod = if (isNetworkData) "POST" else "PUT"
            con.doInput = true
            con.doOutput = true
            con.setRequestProperty(
                "Content-Type",
                "application/json;charset=utf-8"
            )
            val writer = BufferedWriter(
                OutputStreamWriter(
                    con.outputStream,
                    "UTF-8"
                )
            )
            writer.write(
                HttpDataWraper.getString(statsData)
            )
            writer.flush()
            writer.close()
            responseCode = con.responseCode
            // 204 means No Content, so inputStream normally yields an empty string and the OK code
            // set below stays in place.
            val stream = if (responseCode == 204) con.inputStream else {
                IAMOAUTH2Util.checkandLogout(currentuser, responseCode)
                con.errorStream
            }
            result = stream.bufferedReader().readText()
        } catch (ex: java.lang.Exception) {
            Log.getStackTraceString(ex)
        } finally {
            response.httpStatus = responseCode
            if (responseCode == 204)
                response.code = CliqResponse.Code.OK
            else
                response.code = CliqResponse.Code.GENERAL_ERROR
            if (result != null && result.isNotEmpty()) {
                response.data = result
                response.code = CliqResponse.Code.NETWORK_ERROR
            }
        }
        return response
    }
}
