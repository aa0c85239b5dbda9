/*
 * Joins the broadcast identified by bid by POSTing the creator and the session id to its join
 * endpoint, and returns the reply as a CliqResponse. The constructor values are copied into
 * mutable fields that execute reads. The URL is resolved for the cliqUser passed to execute, but
 * currentuser supplies the SID and is the user passed to the logout check. The response text is
 * collected into a StringBuilder; the catch sets it to null, and that null tells the finally block
 * to report GENERAL_ERROR instead of data.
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
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.util.HashMap

class JoinBroadcast(currentuser : CliqUser, bid : String, creator : String) : CliqTask(currentuser) {

    var creator: String
    var bid : String
    var currentuser : CliqUser

    init {
        this.creator = creator
        this.bid = bid
        this.currentuser = currentuser
    }

    override fun execute(cliqUser: CliqUser, iamToken: String?): CliqResponse {
        val responseModel = CliqResponse()
        var responseCode = 0
        var inputstream: InputStream? = null
        var out: StringBuilder? = null
        try {
            val url = URLConstants.getResolvedUrl(cliqUser, "api/v2/primetimes/%1\$s/join",bid)
            val httpConnection = getURLConnection(url, iamToken)
            // Reads may wait 30 seconds and connecting 15 seconds before a timeout exception ends
            // in GENERAL_ERROR.
            httpConnection.readTimeout = 30000
            httpConnection.connectTimeout = 15000
            httpConnection.requestMethod = "POST"
            httpConnection.doInput = true
            httpConnection.doOutput = true
            httpConnection.setRequestProperty("User-Agent", "Android")
            // The request body has two keys: creator as given, and sid looked up for currentuser.
            val data = HashMap<String, Any>().apply {
                put("creator", creator)
                put("sid", ZCUtil.getSID(currentuser))
            }
            // Write json data
            httpConnection.addRequestProperty("Content-Type", "application/json;charset=utf-8")
            val outputStream =
                BufferedWriter(OutputStreamWriter(httpConnection.outputStream, "UTF-8"))
            // The !! turns a null serialization into an exception, so nothing is written and the
            // caller gets GENERAL_ERROR.
            val outputString = HttpDataWraper.getString(data)!!
            outputStream.write(outputString)
            outputStream.flush()
            outputStream.close()
            // Reading the status after the body has been written and closed is what completes the
            // POST. Only 200 counts as success, and every other code goes to
            // IAMOAUTH2Util.checkandLogout.
            responseCode = httpConnection.responseCode
            if ((responseCode == HttpURLConnection.HTTP_OK)) {
            } else {
                IAMOAUTH2Util.checkandLogout(currentuser, responseCode)
            }
            out = StringBuilder()
            inputstream = if ((responseCode == HttpURLConnection.HTTP_OK)) {
                BufferedInputStream(httpConnection.inputStream)
            } else {
                BufferedInputStream(httpConnection.errorStream)
            }
            // The body is read through an 8192-character buffer from whichever stream the status
            // picked, and use closes the reader after readText.
            val responseString = BufferedReader(InputStreamReader(inputstream, Charsets.UTF_8), 8 * 1024).use { it.readText() }
            out.append(responseString)
        } catch (e : Exception){
            Log.getStackTraceString(e)
            out = null
        }
        finally {
            try {
                inputstream?.close()
            } catch (e: Exception) {
                Log.getStackTraceString(e)
            }
            responseModel.setHttpStatus(responseCode)
            if (out != null) {
                responseModel.setData(out.toString())
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    responseModel.setCode(CliqResponse.Code.OK)
                } else {
                    // something went wrong
                   responseModel.setCode(CliqResponse.Code.NETWORK_ERROR)
                }
            } else {
                // something went wrong
                responseModel.setData(null)
                responseModel.setCode(CliqResponse.Code.GENERAL_ERROR)
            }
        }
        return responseModel
    }
}
