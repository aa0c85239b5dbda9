/*
 * Sends a PUT request that updates the current user's record through the users API, with the given
 * params as the request body, and turns the reply into a CliqResponse. A 200 reply gives code OK
 * and the reply body as data. Any other status gives code NETWORK_ERROR and the error body as
 * data. An exception before a body is read gives code GENERAL_ERROR and null data.
 */
package com.zoho.cliq.chatclient.networkonboarding

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.constants.URLConstants
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util
import com.zoho.wms.common.HttpDataWraper
import java.io.BufferedWriter
import java.io.OutputStreamWriter
import java.util.Hashtable
import kotlin.io.readText

class UpdateNetworkProfileTask(cliqUser: CliqUser, val params:Hashtable<String, String>): CliqTask(cliqUser) {

    override fun execute(cliqUser: CliqUser, iamToken:String): CliqResponse
    {
        var out:String?= null
        var responseCode:Int = 0
        var response = CliqResponse()
        try {
            // The user's zuid is appended after a slash, so the update targets only the signed-in
            // user's record.
            var urlStr = URLConstants.getResolvedUrl(cliqUser,"api/v2/users")+"/"+cliqUser.zuid
            var urlConnection = getURLConnection(urlStr,iamToken)
            urlConnection.setRequestProperty("X-Consents-Version", "1")
            urlConnection.readTimeout = 30000
            urlConnection.connectTimeout = 15000
            urlConnection.requestMethod = "PUT"
            urlConnection.doInput = true
            urlConnection.doOutput = true
            // The unchecked cast lets the String map go to HttpDataWraper.getString, which takes
            // Any values. The resulting string is the body, sent under the JSON content type set
            // below.
            val data = HttpDataWraper.getString(params as Hashtable<String, Any>?)
            urlConnection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            urlConnection.setRequestProperty("Accept", "application/json")
            // Headers and timeouts must be set before outputStream is opened, because
            // HttpURLConnection rejects request properties once the connection has started.
            val writer = BufferedWriter(OutputStreamWriter(urlConnection.outputStream))
            writer.write(data)
            writer.flush()
            writer.close()
            // The body stream is closed before responseCode is read, which makes the request
            // complete first.
            responseCode = urlConnection.responseCode
            if(responseCode == 200){
                out = urlConnection.inputStream.bufferedReader().readText()
            }else{
                // A non-200 code goes to checkandLogout before the error body is read, so a reply
                // such as 401 still returns its body as data.
                IAMOAUTH2Util.checkandLogout(cliqUser, responseCode)
                out = urlConnection.errorStream.bufferedReader().readText()
            }
        }catch (e:Exception){
            Log.getStackTraceString(e)
        }
        // httpStatus stays 0 when the failure came before a response code was read. For example, a
        // connect timeout gives httpStatus 0 with GENERAL_ERROR.
        response.httpStatus = responseCode
        return if(out != null) {
            response.data = out
            if (responseCode == 200) response.setCode(CliqResponse.Code.OK) else response.setCode(CliqResponse.Code.NETWORK_ERROR)
            response
        }else {
            response.data = null
            response.setCode(CliqResponse.Code.GENERAL_ERROR)
            response
        }

    }

}
