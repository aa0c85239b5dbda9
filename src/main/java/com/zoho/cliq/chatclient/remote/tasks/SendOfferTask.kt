/*
 * Sends a prime time offer: the session description (sdp) and raw ICE candidate are PUT as a JSON
 * body to the offer endpoint for bid. The session id goes in a session_id header and the request
 * carries an Android User-Agent. The status picks both the stream to read and the result code: 200
 * and 204 read inputStream and count as OK, while any other status runs checkandLogout and reads
 * errorStream as NETWORK_ERROR.
 */
package com.zoho.cliq.chatclient.remote.tasks

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.nio.charset.StandardCharsets
import java.util.HashMap
import javax.net.ssl.HttpsURLConnection

class SendOfferTask(
    cliqUser: CliqUser?,
    private val bid: String,
    private val sdp: String,
    private val rawCandidate: String,
    private val iceRestart: Boolean
) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        var con: HttpsURLConnection? = null
        var status = 0
        var result: String? = null
        val response = CliqResponse()
        try {
            con = getURLConnection(
                URLConstants.getResolvedUrl(cliqUser, "api/v2/primetimes/%1\$s/offer", bid),
                iamToken
            )
            // ZCUtil.getSID is called again here rather than reusing a stored value, so the header
            // reflects the session at send time.
            con.setRequestProperty(
                "session_id",
                ZCUtil.getSID(cliqUser)
            )
            con.readTimeout = 30 * 1000
            con.connectTimeout = 15 * 1000
            con.requestMethod = "PUT"
            con.doInput = true
            con.doOutput = true
            con.setRequestProperty(
                "User-Agent",
                "Android"
            )
            // type is reinit when iceRestart is true and init otherwise; data_mode is always
            // audiovideo.
            val params = HashMap<String, String?>()
            params["description"] = sdp
            params["ice_candidate"] = rawCandidate
            params["type"] = if (iceRestart) "reinit" else "init"
            params["data_mode"] = "audiovideo"
            con.addRequestProperty(
                "Content-Type",
                "application/json;charset=utf-8"
            )

            val writer = BufferedWriter(
                OutputStreamWriter(
                    con.outputStream,
                    StandardCharsets.UTF_8
                )
            )
            writer.write(
                HttpDataWraper.getString(params)
            )
            writer.flush()
            writer.close()
            status = con.responseCode
            // Only a 200 or 204 reads inputStream. Any other status runs checkandLogout and reads
            // errorStream.
            val stream = if (status == HttpURLConnection.HTTP_OK || status == 204) con.inputStream else {
                IAMOAUTH2Util.checkandLogout(cliqUser, status)
                con.errorStream
            }
            result = stream.bufferedReader().readText()
        } catch (ex: Exception) {
            Log.getStackTraceString(ex)
        } finally {
            // The finally block fills the response even after an exception: status then stays 0
            // and data null, and 0 is neither 200 nor 204, so the code becomes NETWORK_ERROR.
            response.httpStatus = status
            response.data = result
            if (status == HttpURLConnection.HTTP_OK || status == 204)
                response.code = CliqResponse.Code.OK
            else
                response.code = CliqResponse.Code.NETWORK_ERROR
        }
        return response
    }
}
