/*
 * Sends an ICE candidate for a peer under bid to the server with a PUT that carries a JSON body.
 * execute puts bid and creator into the URL path and adds the session_id header. It serializes
 * ice_candidates and type through HttpDataWraper, then reads the status. Success here is 204
 * rather than 200: finally maps 204 to OK and every other status, including 0 after an exception,
 * to GENERAL_ERROR, storing whatever body was read.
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

class UpdateIceCandidateTask(
        cliqUser: CliqUser?,
        private val bid: String,
        private val creator: String,
        private val rawCandidate: String,
        private val iceRestart: Boolean
) : CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken: String): CliqResponse {
        val response = CliqResponse()
        var resp: String? = null
        var httpresp = 0
        try {
            val conn = getURLConnection(URLConstants.getResolvedUrl(cliqUser, "api/v2/primetimes/%1\$s/peers/%2\$s/icecandidate", bid, creator), iamToken)
            conn.setRequestProperty("session_id", ZCUtil.getSID(cliqUser))
            conn.readTimeout = 30000
            conn.connectTimeout = 15000
            conn.requestMethod = "PUT"
            conn.doInput = true
            conn.doOutput = true
            conn.setRequestProperty("User-Agent", "Android")
            val map: HashMap<String, Any?> = HashMap()
            map["ice_candidates"] = rawCandidate
            // type is "reinit" when iceRestart is true and "init" otherwise, so the server can
            // tell a restart from a first exchange.
            map["type"] = if (iceRestart) "reinit" else "init"
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8")
            // The writer is flushed and closed before responseCode is read, so the whole UTF-8
            // JSON body is sent before the request completes.
            val os = BufferedWriter(OutputStreamWriter(conn.outputStream, StandardCharsets.UTF_8))
            os.write(HttpDataWraper.getString(map))
            os.flush()
            os.close()

            httpresp = conn.responseCode
            if (httpresp == HttpURLConnection.HTTP_NO_CONTENT) {
                resp = conn.inputStream.bufferedReader().readText()
            } else {
                IAMOAUTH2Util.checkandLogout(cliqUser, httpresp)
                resp = conn.errorStream.bufferedReader().readText()
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        } finally {
            response.httpStatus = httpresp
            response.data = resp
            // The code depends only on the status, not on whether a body was read, so data may be
            // null or empty with either code.
            if(httpresp == HttpURLConnection.HTTP_NO_CONTENT) {
                response.code = CliqResponse.Code.OK
            } else {
                response.code = CliqResponse.Code.GENERAL_ERROR
            }
        }
        return response
    }


}
