/*
 * Invokes an applet button by POSTing the button and cache ids to the applet's actions endpoint
 * and returns the server reply as a CliqResponse. All three ids must be non-empty or no request is
 * made. The request body is written after connect and before the status is read. The finally block
 * maps the result to OK for 200, 204 or 304, NETWORK_ERROR for any other status with a readable
 * body, and GENERAL_ERROR when no body was read.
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
import java.net.HttpURLConnection
import java.util.Hashtable
import kotlin.io.readText

class GetAppletButtonInvokeFunctionTask(cliqUser: CliqUser?, private val appletId : String?, private val cacheId : String?, private val buttonId : String?) : CliqTask(cliqUser) {
    override fun execute(cliqUser : CliqUser,iamToken : String): CliqResponse {
        val response = CliqResponse()
        var responseString : String? = null
        var responseCode = 0
        try {
            if(appletId.isNullOrEmpty() || buttonId.isNullOrEmpty() || cacheId.isNullOrEmpty()) throw java.lang.Exception("Invalid param values. API call skipped.")
            val con = getURLConnection(URLConstants.getResolvedUrl(cliqUser,"api/v2/applets/%1\$s/actions",appletId),iamToken)
            con.requestMethod = "POST"
            con.doOutput = true
            con.setRequestProperty("Content-Type", "application/json")
            con.setRequestProperty("Accept", "*/*")
            con.setRequestProperty("X-Consents-Version", "1")
            con.connectTimeout = 30000
            con.readTimeout = 30000
            con.connect()
            val out = BufferedWriter(OutputStreamWriter(con.outputStream))
            // Hashtable rejects null values, so the earlier non-empty check is what keeps these
            // two puts from throwing.
            val hashtable = Hashtable<String,String?>()
            hashtable["button_id"] = buttonId
            hashtable["cache_id"] = cacheId
            out.write(HttpDataWraper.getString(hashtable))
            out.flush()
            out.close()
            // Reading the status only after the writer is closed makes sure the whole body is sent
            // before the response is awaited.
            responseCode = con.responseCode
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                responseString = con.inputStream.bufferedReader().readText()
            } else {
                // Any status other than 200 or 204 is handed to IAMOAUTH2Util.checkandLogout
                // before the error body is read.
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                responseString = con.errorStream.bufferedReader().readText()
            }
        }catch (ex: java.lang.Exception) {
            Log.getStackTraceString(ex)
        }
        finally {
            response.httpStatus = responseCode
            if(responseString != null){
                response.data = responseString
                if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_NO_CONTENT || responseCode == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    response.code = CliqResponse.Code.OK
                } else {
                    response.code = CliqResponse.Code.NETWORK_ERROR
                }
            }else{
                response.data = null
                response.code = CliqResponse.Code.GENERAL_ERROR
            }
        }
        return  response
    }
}
